// Stand-in for the Minecraft client: a real GLFW window with no OpenGL, its input, the 50 ms ticks,
// the frames (printed as plain lines when they change) and the world. It renders nothing itself.
package net.minecraft;

import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

import org.lwjgl.glfw.GLFW;

public class class_310 {
    private static class_310 instance;
    public final Window window = new Window();
    public final TextRenderer field_1772 = new TextRenderer();
    public final Options field_1690 = new Options();
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public Object field_1765;
    public List<String> frame = List.of();
    private final class_9975 sky = new class_9975();
    private final TickCounter tickCounter = new TickCounter();
    private double mouseX, mouseY;
    private boolean mouseDown;
    private int fps, frames;
    private long second = System.currentTimeMillis();

    public class_310() {
        instance = this;
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW cannot start: no display");
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        long handle = window.handle = GLFW.glfwCreateWindow(854, 480, "Minecraft stand-in", 0, 0);
        // Only GLFW_PRESS reaches key(), so repeats and releases are dropped; Minecraft's keyboard
        // handler also acts on releases.
        GLFW.glfwSetKeyCallback(handle, (w, key, scancode, action, mods) -> { if (action == GLFW.GLFW_PRESS) key(key); });
        GLFW.glfwSetCharCallback(handle, (w, codepoint) -> type(codepoint));
        GLFW.glfwSetMouseButtonCallback(handle, (w, button, action, mods) -> { if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) mouse(action == GLFW.GLFW_PRESS); });
        GLFW.glfwSetCursorPosCallback(handle, (w, x, y) -> move(x, y));
    }

    public static class_310 method_1551() { return instance; }

    public Window method_22683() { return window; }

    public int method_47599() { return fps; }

    public void key(int key) {
        if (field_1755 != null) field_1755.method_25404(new class_11908(key));
        else for (class_304 binding : KeyBindingHelper.BINDINGS) if (binding.code == key) binding.presses++;
    }

    public void type(int codepoint) { if (field_1755 != null && field_1755.focused != null) field_1755.focused.type((char) codepoint); }

    public void mouse(boolean press) {
        mouseDown = press;
        class_11909 click = new class_11909(mouseX, mouseY);
        if (field_1755 == null) { if (press) method_1536(); }
        else if (press) field_1755.method_25402(click, false);
        else field_1755.method_25406(click);
    }

    public void move(double x, double y) {
        double dx = x - mouseX, dy = y - mouseY;
        mouseX = x;
        mouseY = y;
        if (mouseDown && field_1755 != null) field_1755.method_25403(new class_11909(x, y), dx, dy);
    }

    public boolean method_1536() { return field_1765 instanceof class_3966; }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen == null) return;
        screen.field_22787 = this;
        screen.field_22789 = 854;
        screen.field_22790 = 480;
        screen.field_22793 = field_1772;
        screen.method_25426();
    }

    /**
     * This runs only the end-of-tick listeners, whereas Minecraft's client tick also advances the
     * world, the player and the open screen.
     */
    public void tick() { for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners) listener.onEndTick(this); }

    public void frame() {
        class_332 context = new class_332(854);
        if (!field_1690.field_1842) for (HudRenderCallback listener : HudRenderCallback.EVENT.listeners) listener.onHudRender(context, tickCounter);
        if (field_1755 != null) field_1755.method_25394(context, (int) mouseX, (int) mouseY, 0);
        class_12076 state = new class_12076();
        sky.method_74926(field_1687, 0, new class_4184(), state);
        context.lines.add(String.format("sky #%06X", state.field_63097 & 0xFFFFFF));
        class_2338 pos = new class_2338(field_1724.method_31477(), field_1724.method_31478(), field_1724.method_31479());
        context.lines.add(String.format("water #%06X", class_1163.method_4961(field_1687, pos) & 0xFFFFFF));
        for (class_742 player : field_1687.method_18456()) context.lines.add("player " + player.name + " effects " + player.effects.keySet());
        frames++;
        if (System.currentTimeMillis() - second >= 1000) { fps = frames; frames = 0; second = System.currentTimeMillis(); }
        if (!context.lines.equals(frame)) System.out.println(String.join("\n", context.lines) + "\n");
        frame = context.lines;
    }

    public void run() throws InterruptedException {
        long nextTick = System.currentTimeMillis();
        while (!GLFW.glfwWindowShouldClose(window.handle)) {
            GLFW.glfwPollEvents();
            if (System.currentTimeMillis() >= nextTick) { tick(); nextTick += 50; }
            frame();
            Thread.sleep(10);
        }
    }

    public static final class Window {
        long handle;

        public long method_4490() { return handle; }
    }

    public static final class TextRenderer {
        /**
         * Width is six pixels per character here, whereas Minecraft's text renderer adds up each
         * glyph's own width.
         */
        public int width(String text) { return text.length() * 6; }
    }

    public static final class Options {
        public boolean field_1842;
    }

    public static final class NetworkHandler {
        public void method_45730(String command) { System.out.println("server: command " + command); }
    }

    public static final class TickCounter {}
}
