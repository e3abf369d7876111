/*
 * These tests check the edges under each feature. They cover loading and resetting settings,
 * filtering command keys, hit-box limits, the FPS cycle, placement clamping and cancelling, and
 * when HUD readouts show.
 */
package com.beldator.niki_visuals_ultimate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2874;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The rules, branches and error paths that the jobs rest on. */
class RulesTest extends GameTest {
    private static final Gson GSON = new Gson();
    /**
     * A fresh NikiConfig serialised lists every default in field order, so equal JSON means every
     * field is equal.
     */
    private static final String DEFAULTS = GSON.toJson(new NikiConfig());

    // Settings

    @Test
    void missingEmptyOrBrokenFileGivesDefaultsAndAPartialOneKeepsTheRest() throws Exception {
        Files.delete(FILE);
        assertEquals(DEFAULTS, GSON.toJson(NikiConfig.load()));
        // An empty file and a cut-off object both fail to parse and give the defaults.
        for (String text : new String[] {"", "{\"hudX\": "}) {
            Files.writeString(FILE, text);
            assertEquals(DEFAULTS, GSON.toJson(NikiConfig.load()));
        }
        Files.writeString(FILE, "{\"hudX\": 40}");
        NikiConfig partial = NikiConfig.load();
        // The partial file kept hudX at 40 and gave defaults everywhere else, so putting back the
        // default 10 must make the two equal.
        partial.hudX = 10;
        assertEquals(DEFAULTS, GSON.toJson(partial));
    }

    @Test
    void resetRestoresEveryField() {
        JsonObject changed = GSON.fromJson(DEFAULTS, JsonObject.class);
        for (String name : List.copyOf(changed.keySet())) {
            JsonPrimitive value = changed.getAsJsonPrimitive(name);
            // Every field changes: booleans flip, numbers rise by one and strings become x.
            changed.add(name, value.isBoolean() ? new JsonPrimitive(!value.getAsBoolean()) : value.isNumber() ? new JsonPrimitive(value.getAsInt() + 1) : new JsonPrimitive("x"));
        }
        NikiConfig settings = GSON.fromJson(changed, NikiConfig.class);
        settings.reset();
        assertEquals(DEFAULTS, GSON.toJson(settings));
    }

    // Command keys

    @Test
    void commandKeysStripOneSlashSkipBlanksBadCodesAndScreens() throws Exception {
        config.commandL = "//say hi";
        config.commandB = " ";
        // A code above GLFW_KEY_LAST makes glfwGetKey raise a GLFW error, so the empty error list
        // shows it is never asked for.
        config.commandKKey = GLFW.GLFW_KEY_LAST + 1;
        List<String> errors = new ArrayList<>();
        GLFW.glfwSetErrorCallback((code, description) -> errors.add("GLFW error " + code));
        List<String> sent = commandsSent(() -> {
            // Two L presses must give one command. Nothing is sent while the screen is open or for
            // the key still held after it closes, and blank B sends nothing. What goes out is
            // "/say hi", with one slash stripped.
            open();
            realKey(KeyEvent.VK_L, true);
            client.method_1507(null);
            for (int i = 0; i < 3; i++) client.tick();
            realKey(KeyEvent.VK_L, false);
            tapKey(KeyEvent.VK_B);
            tapKey(KeyEvent.VK_L);
        });
        GLFW.glfwSetErrorCallback(null);
        assertEquals(List.of("/say hi"), sent);
        assertEquals(List.of(), errors);
    }

    // Control center

    @Test
    void tabRowPaletteAndKeyBoxHitTesting() {
        open();
        // Edges count as hits: LEFT + 191 is the last pixel before tab 2, (LEFT + 380, 227) is the
        // last pixel of row 3, and (LEFT, 228) is the first pixel of row 4.
        click(LEFT + 96 + 95, 82);
        assertTrue(shows("Coordinates"));
        click(LEFT + 380, 92 + 3 * 34 + 33);
        click(LEFT, 92 + 4 * 34);
        assertFalse(config.nearbyPlayers);
        assertTrue(config.playerEffects);
        click(LEFT, 58);
        click(LEFT + 216, 314);
        assertEquals("#20202A", config.colorSky);
        click(LEFT + 3 * 96, 70);
        click(LEFT + 245, 170);
        client.key(GLFW.GLFW_KEY_J);
        assertEquals(GLFW.GLFW_KEY_J, config.commandLKey);
        // Escape while this box waits keeps K and still closes the screen.
        click(LEFT + 325, 128);
        client.key(GLFW.GLFW_KEY_ESCAPE);
        assertNull(client.field_1755);
        assertEquals(GLFW.GLFW_KEY_K, config.commandKKey);
    }

    @Test
    void fpsLimitCyclesThroughSixtyAndOneHundredTwenty() {
        open();
        click(LEFT + 2 * 96 + 10, 70);
        List<Integer> limits = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            click(LEFT + 10, 92 + 4 * 34 + 10);
            limits.add(NikiConfig.load().fpsLimit);
        }
        config.fpsLimit = 30;
        click(LEFT + 10, 92 + 4 * 34 + 10);
        limits.add(config.fpsLimit);
        // From reset the row steps through 60, 120 and 0; a value outside the cycle, such as 30,
        // goes to 0.
        assertEquals(List.of(60, 120, 0, 0), limits);
    }

    @Test
    void saveResetAndDone() {
        open();
        config.hudX = 99;
        // Save writes the in-memory 99, Reset restores and saves 10, and Done closes the screen.
        click(LEFT + 10, 460);
        assertEquals(99, NikiConfig.load().hudX);
        click(LEFT + 98 + 10, 460);
        assertEquals(10, NikiConfig.load().hudX);
        click(LEFT + 285, 460);
        assertNull(client.field_1755);
    }

    // HUD placement

    @Test
    void placementIsClampedNoRestoresAndEscapeDoesNotSave() {
        open();
        click(LEFT + 96 + 10, 70);
        click(LEFT + 238 + 10, 280);
        drag(100, 100, 900, 700);
        // The drop point is clamped to 854 − 145 = 709 and 480 − 55 = 425.
        assertEquals(854 - 145, config.hudX);
        assertEquals(480 - 55, config.hudY);
        // NO sets the position back to 10, 10.
        click(854 / 2 + 20, 480 - 40);
        assertEquals(10, config.hudX);
        assertEquals(10, config.hudY);
        click(LEFT + 238 + 10, 280);
        drag(100, 100, 50, 60);
        // Escape keeps the dragged 50 in memory but writes nothing to the file.
        client.key(GLFW.GLFW_KEY_ESCAPE);
        assertEquals(50, config.hudX);
        assertEquals(10, NikiConfig.load().hudX);
    }

    // HUD

    @Test
    void nearbyCountLeavesOutTheLocalPlayerAndPlayersThirtyTwoBlocksAway() {
        // At x 32.5 Sam is exactly 32 blocks away and must not count.
        players.get(2).x = 32.5;
        assertTrue(shows("NEARBY PLAYERS  1"));
    }

    @Test
    void nothingIsDrawnWithHudVisibleOffOrTheGamesHudHidden() {
        click(300, 200);
        config.hudVisible = false;
        assertTrue(frame().stream().noneMatch(line -> line.startsWith("text")));
        config.hudVisible = true;
        client.field_1690.field_1842 = true;
        assertTrue(frame().stream().noneMatch(line -> line.startsWith("text")));
    }

    @Test
    void targetPanelLastsOneHundredTicksAndAMissKeepsTheLastTarget() {
        click(300, 200);
        // The hit starts the count. After 99 ticks and a missed click Alex still shows, and the
        // 100th tick hides him.
        for (int i = 0; i < 99; i++) client.tick();
        client.field_1765 = null;
        click(300, 200);
        assertTrue(shows("Alex"));
        client.tick();
        assertFalse(shows("Alex"));
    }

    // Sky

    @Test
    void skyOverrideIsSkippedForSkyboxField64387() {
        client.field_1687.skybox = class_2874.class_12326.field_64387;
        assertTrue(frame().contains("sky #78A7FF"));
    }
}
