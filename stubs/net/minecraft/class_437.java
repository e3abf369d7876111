// Stand-in for Minecraft's screen: the default handling that the mod's screens fall back to.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public abstract class class_437 {
    public final class_2561 title;
    public class_310 field_22787;
    public int field_22789, field_22790;
    public class_310.TextRenderer field_22793;
    final List<class_342> children = new ArrayList<>();
    class_342 focused;

    protected class_437(class_2561 title) { this.title = title; }

    protected void method_25426() {}

    protected void method_37067() { children.clear(); focused = null; }

    protected <T extends class_342> T method_37063(T widget) { children.add(widget); return widget; }

    public void method_25394(class_332 context, int mx, int my, float delta) { for (class_342 child : children) child.draw(context); }

    public boolean method_25402(class_11909 click, boolean doubled) {
        focused = null;
        for (class_342 child : children) if (child.contains(click.comp_4798(), click.comp_4799())) focused = child;
        return focused != null;
    }

    public boolean method_25403(class_11909 click, double dx, double dy) { return false; }

    public boolean method_25406(class_11909 click) { return false; }

    /**
     * Escape closes with no close-on-escape check, and only backspace reaches the focused field,
     * while Minecraft's screen also handles navigation keys.
     */
    public boolean method_25404(class_11908 input) {
        if (input.comp_4795() == GLFW.GLFW_KEY_ESCAPE) method_25419();
        else if (input.comp_4795() == 259 && focused != null) focused.backspace();
        else return false;
        return true;
    }

    public void method_25419() { field_22787.method_1507(null); }
}
