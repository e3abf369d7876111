// Stand-in for Minecraft's status effects: the two that the mod gives.
package net.minecraft;

public enum class_1294 {
    field_5925("night_vision"), field_5912("glowing");

    private final String name;

    class_1294(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
