/*
 * Static fields start the game once for all tests, and resetGame returns it to one known state
 * before each test. Most helpers call the client's input, tick and frame methods directly. realKey
 * instead goes through the operating system and GLFW polling, so it needs a display and a focused
 * window.
 */
package com.beldator.niki_visuals_ultimate;

import java.awt.Robot;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import launcher.Launcher;
import net.minecraft.class_2874;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_742;

import org.junit.jupiter.api.BeforeEach;
import org.lwjgl.glfw.GLFW;

/**
 * Starts the mod once per test JVM as the launcher does, and drives the stand-in game through its own
 * input, tick and frame code.
 */
abstract class GameTest {
    /**
     * Static fields initialise in textual order, so the entrypoints have run before CONFIG and the
     * players below are read.
     */
    static final class_310 client = start();
    static final NikiConfig config = NikiVisualsUltimateClient.CONFIG;
    static final Path FILE = Path.of("config", "niki-visuals-ultimate.json");
    /**
     * 854 / 2 − 190 = 237, the control centre's left x in the 854-pixel window.
     */
    static final int LEFT = 854 / 2 - 190;
    static final List<class_742> players = client.field_1687.method_18456();
    private static Robot robot;

    private static class_310 start() {
        try { return Launcher.start(); } catch (Exception e) { throw new IllegalStateException(e); }
    }

    @BeforeEach
    void resetGame() {
        // The screen is closed first because, with a screen open, key() feeds the screen instead
        // of the key bindings.
        client.method_1507(null);
        config.reset();
        // The defaults are also saved, because tests read the saved settings back with
        // NikiConfig.load().
        config.save();
        players.forEach(player -> player.effects.clear());
        // This puts Sam 40 blocks from the local player at x 0.5, beyond the nearby count.
        players.get(2).x = 40.5;
        client.field_1765 = new class_3966(players.get(1));
        client.field_1690.field_1842 = false;
        client.field_1687.skybox = class_2874.class_12326.NORMAL;
        client.tick();
    }

    static void press(int key) { client.key(key); client.tick(); }

    static void open() { press(GLFW.GLFW_KEY_V); }

    static void click(double x, double y) { client.move(x, y); client.mouse(true); client.mouse(false); }

    static void drag(double fromX, double fromY, double toX, double toY) { client.move(fromX, fromY); client.mouse(true); client.move(toX, toY); client.mouse(false); }

    static List<String> frame() { client.frame(); return client.frame; }

    static boolean shows(String text) { return frame().stream().anyMatch(line -> line.endsWith(" " + text)); }

    /** Presses or releases a real key with Robot and ticks until GLFW sees it. */
    static void realKey(int key, boolean down) throws Exception {
        if (robot == null) robot = new Robot();
        if (down) robot.keyPress(key); else robot.keyRelease(key);
        long end = System.currentTimeMillis() + 3000;
        // Letter VK codes equal GLFW key codes (both are 75 for K), so one code serves both Robot
        // and glfwGetKey. After 3 seconds the loop stops waiting without failing.
        do { Thread.sleep(10); GLFW.glfwPollEvents(); client.tick(); }
        while ((GLFW.glfwGetKey(client.method_22683().method_4490(), key) == GLFW.GLFW_PRESS) != down && System.currentTimeMillis() < end);
    }

    static void tapKey(int key) throws Exception { realKey(key, true); realKey(key, false); }

    /** The commands that the server receives while the action runs. */
    static List<String> commandsSent(Action action) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try { action.run(); } finally { System.setOut(out); }
        // substring(16) cuts off the 16-character prefix.
        return Arrays.stream(printed.toString().split("\n")).filter(line -> line.startsWith("server: command ")).map(line -> line.substring(16)).toList();
    }

    interface Action { void run() throws Exception; }
}
