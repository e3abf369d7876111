// Stand-in for Minecraft's biome colours: a plain water colour.
package net.minecraft;

public final class class_1163 {
    public static int method_4961(class_1920 world, class_2338 pos) { return 0x3F76E4; }
}
