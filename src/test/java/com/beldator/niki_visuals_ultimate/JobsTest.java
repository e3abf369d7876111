/*
 * Each test drives one feature through the game as a player would, starting from GameTest's reset
 * state. It then checks the settings, the saved file, the player effects or the printed frame
 * lines.
 */
package com.beldator.niki_visuals_ultimate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_304;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** One test for each job in JOBS.md, in its order. */
class JobsTest extends GameTest {
    @Test
    void startRegistersKeyBindingsTickHandlerAndHud() {
        // Bindings come back in registration order. Each code is a letter whose GLFW key code
        // equals its ASCII value, so Character.toString gives the letter.
        assertEquals(List.of("V", "G", "H", "K", "L", "B"), KeyBindingHelper.BINDINGS.stream().map(binding -> Character.toString(binding.code)).toList());
        for (class_304 binding : KeyBindingHelper.BINDINGS) assertEquals("niki_visuals_ultimate:visuals", binding.category.id().toString());
        // There must be exactly one listener each, since a second registration would run the tick
        // handler or draw the HUD twice.
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners.size());
        assertEquals(1, HudRenderCallback.EVENT.listeners.size());
    }

    @Test
    void settingsAreSavedAsPrettyJsonAfterAChange() throws Exception {
        press(GLFW.GLFW_KEY_G);
        // The two-space indent, the field on its own line and the trailing comma show pretty
        // printing.
        assertTrue(Files.readString(FILE).contains("\n  \"nightVision\": true,\n"));
        assertTrue(NikiConfig.load().nightVision);
    }

    @Test
    void menuKeyOpensTheControlCenter() {
        open();
        assertInstanceOf(VisualsScreen.class, client.field_1755);
    }

    @Test
    void nightVisionKeyTogglesAHiddenEffectOnTheLocalPlayer() {
        press(GLFW.GLFW_KEY_G);
        // Record equality checks each part: 220 ticks, amplifier 0, and no ambient flag, particles
        // or icon.
        assertEquals(new class_1293(class_1294.field_5925, 220, 0, false, false, false), client.field_1724.effects.get(class_1294.field_5925));
        press(GLFW.GLFW_KEY_G);
        assertFalse(client.field_1724.method_6059(class_1294.field_5925));
    }

    @Test
    void quickHudKeyTogglesFpsAndSetsCoordinatesToTheSameState() {
        config.showCoords = false;
        // FPS starts on after reset, so the first press turns it off and copies that to
        // coordinates, leaving both off; the second press turns both on.
        press(GLFW.GLFW_KEY_H);
        assertFalse(config.showFps || config.showCoords);
        press(GLFW.GLFW_KEY_H);
        assertTrue(config.showFps && config.showCoords);
    }

    @Test
    void commandKeySendsItsCommandOncePerPress() throws Exception {
        assertEquals(List.of("gamemode creative"), commandsSent(() -> {
            // The real key goes through the GLFW callback, which counts only the press action, so
            // holding K over five ticks still sends one command.
            realKey(KeyEvent.VK_K, true);
            for (int i = 0; i < 5; i++) client.tick();
            realKey(KeyEvent.VK_K, false);
        }));
    }

    @Test
    void playerGlowGoesToEveryOtherPlayer() {
        config.playerEffects = true;
        client.tick();
        assertFalse(client.field_1724.method_6059(class_1294.field_5912));
        assertTrue(players.get(1).method_6059(class_1294.field_5912) && players.get(2).method_6059(class_1294.field_5912));
    }

    @Test
    void cursorStyleChoosesTheStandardCursor() throws Exception {
        Field shape = NikiVisualsUltimateClient.class.getDeclaredField("standardCursorShape");
        shape.setAccessible(true);
        int[] cursors = {GLFW.GLFW_ARROW_CURSOR, GLFW.GLFW_HRESIZE_CURSOR, GLFW.GLFW_HAND_CURSOR};
        // Style n must select cursors[n]: 0 gives the arrow, 1 the horizontal resize cursor and 2
        // the hand.
        for (int style = 2; style >= 0; style--) {
            config.cursorStyle = style;
            client.tick();
            assertEquals(cursors[style], shape.get(null));
        }
    }

    @Test
    void colourStringsAreParsedEachTickAndABadOneKeepsTheOldValue() {
        // Alpha in an eight-digit string is dropped, so #FF123456 gives 0x123456. #GGGGGG is not
        // hex, so waterColor keeps the 0xABCDEF set by hand.
        config.colorSky = "#FF123456";
        config.colorWater = "#GGGGGG";
        config.waterColor = 0xABCDEF;
        client.tick();
        assertEquals(0x123456, config.skyColor);
        assertEquals(0xABCDEF, config.waterColor);
    }

    @Test
    void hudShowsThePanelReadoutsAndNearbyPlayers() {
        config.hudX = 20;
        config.hudY = 30;
        List<String> frame = frame();
        // Rows are 14 pixels apart starting from hudY: 30, 44, 58. Only Alex, 10 blocks off (dx 6,
        // dz 8), counts as nearby. XYZ shows the floors of 0.5, 64 and 0.5.
        assertTrue(frame.contains("text 20 30 #FF67E8F9 NIKI-VISUALS"));
        assertTrue(frame.contains("text 20 44 #FFFF6B9D STATUS  ONLINE"));
        assertTrue(frame.contains("text 20 58 #FFFFB6C2 NEARBY PLAYERS  1"));
        assertTrue(frame.contains("text 704 10 #FFB794F4 XYZ  0 64 0"));
        assertTrue(frame.stream().anyMatch(line -> line.startsWith("text 704 23 #FF67E8F9 FPS  ")));
    }

    @Test
    void attackShowsTheTargetsNameAndHealth() {
        // With no screen open, a click counts as an attack on Alex, who was targeted by resetGame
        // and has 14 of 20 health.
        click(300, 200);
        List<String> frame = frame();
        assertTrue(frame.contains("text 341 42 #FFFFFFFF Alex"));
        assertTrue(frame.contains("fill 341 58 461 65 #FFFF4F9A"));
        assertTrue(frame.contains("text 341 69 #FFFFB6D5 14.0 / 20.0 HP"));
    }

    @Test
    void controlCenterRowsAndPaletteChangeAndSaveSettings() {
        open();
        assertTrue(frame().contains("text " + (LEFT + 268) + " 237 #FFFF6680 NO"));
        // Rows begin at y 92 and step 34, so row 4 starts at 228 and its value reads at 237. Tabs
        // sit along y 70, 96 pixels apart.
        click(LEFT + 10, 92 + 4 * 34 + 10);
        assertTrue(NikiConfig.load().cinemaMode && frame().contains("text " + (LEFT + 268) + " 237 #FFFF6680 YES"));
        click(LEFT + 10, 100);
        assertTrue(NikiConfig.load().nightVision);
        click(LEFT + 96 + 10, 70);
        click(LEFT + 10, 92 + 34 + 10);
        assertFalse(NikiConfig.load().showFps);
        assertTrue(frame().contains("text " + (LEFT + 268) + " 135 #FFFF6680 NO"));
        click(LEFT + 10, 70);
        click(LEFT + 318 + 10, 280);
        click(LEFT + 43 + 10, 295);
        // The tick turns the chosen colorWater into the water colour that the frame reports.
        client.tick();
        assertTrue(frame().contains("water #FF6B35"));
        assertEquals("#FF6B35", NikiConfig.load().colorWater);
    }

    @Test
    void commandsPageFieldsAndKeyBoxesGoToTheSettingsOnLeaving() {
        open();
        click(LEFT + 3 * 96 + 10, 70);
        // Typed text goes to the field this click focused, and J fills the key box clicked next.
        // Escape must then close the screen and save both.
        click(LEFT + 30, 174 + 10);
        "say hi".chars().forEach(client::type);
        click(LEFT + 250 + 10, 134 + 10);
        client.key(GLFW.GLFW_KEY_J);
        client.key(GLFW.GLFW_KEY_ESCAPE);
        assertNull(client.field_1755);
        assertEquals("say hi", NikiConfig.load().commandL);
        assertEquals(GLFW.GLFW_KEY_J, NikiConfig.load().commandKKey);
        open();
        click(LEFT + 3 * 96 + 10, 70);
        click(LEFT + 10, 70);
        // Reset followed by Done puts the command back to its default, the empty string.
        click(LEFT + 98 + 10, 460);
        click(LEFT + 285, 460);
        assertEquals("", NikiConfig.load().commandL);
    }

    @Test
    void hudPlacementDragsThePanelAndYesSaves() {
        open();
        click(LEFT + 96 + 10, 70);
        click(LEFT + 238 + 10, 280);
        assertInstanceOf(HudPlacementScreen.class, client.field_1755);
        // The panel follows the cursor, not the drag distance: starting from 10, 10 it lands on
        // 300, 200. YES then returns to the control centre.
        drag(100, 100, 300, 200);
        click(854 / 2 - 80, 480 - 40);
        assertInstanceOf(VisualsScreen.class, client.field_1755);
        assertEquals(300, NikiConfig.load().hudX);
        assertEquals(200, NikiConfig.load().hudY);
    }

    @Test
    void waterColourLookupsReturnTheSetting() {
        config.waterColor = 0x123456;
        assertTrue(frame().contains("water #123456"));
    }

    @Test
    void skyColourInTheRenderStateIsTheSetting() {
        config.skyColor = 0x123456;
        assertTrue(frame().contains("sky #123456"));
    }
}
