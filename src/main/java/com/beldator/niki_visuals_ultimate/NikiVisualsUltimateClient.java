/*
 * Fabric client entry point. It loads the shared CONFIG when the class initialises, registers six
 * key bindings and the HUD renderer, and runs one handler at the end of every client tick. That
 * handler re-parses the hex colors, acts on the menu, night vision and quick HUD bindings, and
 * polls the three custom command keys itself. It then keeps status effects applied, sets the
 * cursor shape and advances the TargetHud countdown. The HUD and the screens read and write the
 * same CONFIG object, so its state is shared between all of them.
 */
package com.beldator.niki_visuals_ultimate;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_742;

import org.lwjgl.glfw.GLFW;

public final class NikiVisualsUltimateClient implements ClientModInitializer {
    /**
     * Loaded once, when this class initialises; it is final, so other code must change it in
     * place, as NikiConfig.reset does.
     */
    public static final NikiConfig CONFIG = NikiConfig.load();
    private static class_304 menuKey;
    private static class_304 nightVisionKey;
    private static class_304 quickHudKey;
    private static class_304 commandKKey;
    private static class_304 commandLKey;
    private static class_304 commandBKey;
    /**
     * Last seen down state for each GLFW key code, so that a command fires only on the transition
     * from up to down.
     */
    private static final Map<Integer, Boolean> keyStates = new HashMap<>();
    /**
     * GLFW cursor handle currently in use; it stays 0 until the first tick creates one.
     */
    private static long standardCursor;
    /**
     * -1 matches no GLFW shape, so the first updateCursor call always creates a cursor.
     */
    private static int standardCursorShape = -1;

    private static final class_304.class_11900 CATEGORY = class_304.class_11900.method_74698(class_2960.method_60655("niki_visuals_ultimate", "visuals"));

    @Override
    public void onInitializeClient() {
        menuKey = register("key.niki_visuals.menu", GLFW.GLFW_KEY_V);
        nightVisionKey = register("key.niki_visuals.night_vision", GLFW.GLFW_KEY_G);
        quickHudKey = register("key.niki_visuals.quick_hud", GLFW.GLFW_KEY_H);
        commandKKey = register("key.niki_visuals.command_k", GLFW.GLFW_KEY_K);
        commandLKey = register("key.niki_visuals.command_l", GLFW.GLFW_KEY_L);
        commandBKey = register("key.niki_visuals.command_b", GLFW.GLFW_KEY_B);

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            CONFIG.syncColors();
            while (menuKey.method_1436()) client.method_1507(new VisualsScreen(null));
            while (nightVisionKey.method_1436()) { CONFIG.nightVision = !CONFIG.nightVision; CONFIG.save(); }
            // showCoords copies the new showFps, so both end up equal: with showFps true and
            // showCoords false, one press turns both off.
            while (quickHudKey.method_1436()) { CONFIG.showFps = !CONFIG.showFps; CONFIG.showCoords = CONFIG.showFps; CONFIG.save(); }
            customCommand(client, CONFIG.commandKKey, CONFIG.commandK);
            customCommand(client, CONFIG.commandLKey, CONFIG.commandL);
            customCommand(client, CONFIG.commandBKey, CONFIG.commandB);

            if (client.field_1724 != null) {
                // The 220-tick effect is re-applied every tick, so it never runs out while enabled and
                // never falls under the 200 ticks at which the game dims and pulses night vision.
                // Disabling removes the effect whatever its source.
                if (CONFIG.nightVision) client.field_1724.method_6092(new class_1293(class_1294.field_5925, 220, 0, false, false, false));
                else if (client.field_1724.method_6059(class_1294.field_5925)) client.field_1724.method_6016(class_1294.field_5925);
            }
            // Each other player in the world's list gets a 30-tick effect, renewed every tick
            // while enabled. Nothing removes it, so it lapses within 30 ticks after the option is
            // turned off.
            if (CONFIG.playerEffects && client.field_1687 != null) {
                for (class_742 player : client.field_1687.method_18456()) {
                    if (player != client.field_1724) player.method_6092(new class_1293(class_1294.field_5912, 30, 0, false, false, false));
                }
            }
            updateCursor(client);
            TargetHud.tick();
        });

        VisualHud.register();
    }

    // Polls the raw key state so that commands fire once per press
    private static void customCommand(class_310 client, int code, String command) {
        // Codes outside GLFW's key range are rejected before glfwGetKey is called, so a value such
        // as -1 acts as unbound.
        if (code < 0 || code > GLFW.GLFW_KEY_LAST) return;
        long handle = client.method_22683().method_4490();
        boolean down = GLFW.glfwGetKey(handle, code) == GLFW.GLFW_PRESS;
        boolean previous = keyStates.getOrDefault(code, false);
        // The state is stored before the field_1755 check, so a key held while a screen closes
        // does not fire afterwards; a fresh press is needed.
        keyStates.put(code, down);
        if (down && !previous && client.field_1755 == null) runCommand(client, command);
    }

    private static void updateCursor(class_310 client) {
        long handle = client.method_22683().method_4490();
        // Style 1 maps to horizontal resize, 2 to hand, and any other value to arrow.
        int shape = CONFIG.cursorStyle == 1 ? GLFW.GLFW_HRESIZE_CURSOR : CONFIG.cursorStyle == 2 ? GLFW.GLFW_HAND_CURSOR : GLFW.GLFW_ARROW_CURSOR;
        // The standard cursor is only recreated when the chosen shape changes
        if (shape != standardCursorShape) {
            // The previous cursor is destroyed before it is replaced, so each shape change frees
            // the old handle.
            if (standardCursor != 0L) GLFW.glfwDestroyCursor(standardCursor);
            standardCursor = GLFW.glfwCreateStandardCursor(shape);
            standardCursorShape = shape;
        }
        // Applied on every tick, not only when the shape changes.
        GLFW.glfwSetCursor(handle, standardCursor);
    }

    private static void runCommand(class_310 client, String command) {
        if (client.field_1724 == null || command == null || command.isBlank()) return;
        // Only one leading slash is removed: "/gamemode creative" is sent as "gamemode creative".
        String clean = command.startsWith("/") ? command.substring(1) : command;
        client.field_1724.field_3944.method_45730(clean);
    }

    private static class_304 register(String id, int key) {
        // Keyboard-type binding in the mod's visuals category, registered through Fabric's helper,
        // which returns it.
        return KeyBindingHelper.registerKeyBinding(new class_304(id, class_3675.class_307.field_1668, key, CATEGORY));
    }

    public static class_310 client() { return class_310.method_1551(); }
}
