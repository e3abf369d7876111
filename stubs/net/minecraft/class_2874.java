// Stand-in for Minecraft's dimension type: the skybox types.
package net.minecraft;

public final class class_2874 {
    public enum class_12326 { field_64387, NORMAL }
}
