// Stand-in for Minecraft's text field: keeps its text within its cap and takes typed characters and backspace.
package net.minecraft;

public class class_342 {
    final int x, y, width, height;
    private String text = "";
    private int maxLength = 32;

    public class_342(class_310.TextRenderer renderer, int x, int y, int width, int height, class_2561 hint) { this.x = x; this.y = y; this.width = width; this.height = height; }

    /**
     * Unlike Minecraft's text field, lowering the cap here leaves longer text already held
     * untrimmed.
     */
    public void method_1880(int maxLength) { this.maxLength = maxLength; }

    public void method_1852(String text) { this.text = text.length() > maxLength ? text.substring(0, maxLength) : text; }

    public String method_1882() { return text; }

    void type(char c) { method_1852(text + c); }

    void backspace() { if (!text.isEmpty()) text = text.substring(0, text.length() - 1); }

    boolean contains(double mx, double my) { return mx >= x && mx < x + width && my >= y && my < y + height; }

    void draw(class_332 context) {
        context.method_25294(x, y, x + width, y + height, 0xFF000000);
        context.method_25303(null, text, x + 4, y + (height - 8) / 2, 0xFFE0E0E0);
    }
}
