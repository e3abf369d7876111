// Stand-in for Minecraft's draw context: records each fill and text with its coordinates, colour and string, as plain lines.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> lines = new ArrayList<>();
    private final int width;

    public class_332(int width) { this.width = width; }

    public int method_51421() { return width; }

    /**
     * Fills and texts are only recorded as lines, never drawn as Minecraft's draw context does.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) { lines.add(String.format("fill %d %d %d %d #%08X", x1, y1, x2, y2, color)); }

    public void method_25303(class_310.TextRenderer renderer, String text, int x, int y, int color) { lines.add(String.format("text %d %d #%08X %s", x, y, color, text)); }

    public void method_27535(class_310.TextRenderer renderer, class_2561 text, int x, int y, int color) { method_25303(renderer, text.string(), x, y, color); }

    public void method_27534(class_310.TextRenderer renderer, class_2561 text, int centerX, int y, int color) { method_25303(renderer, text.string(), centerX - renderer.width(text.string()) / 2, y, color); }
}
