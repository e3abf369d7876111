// Stand-in for Minecraft's local player, with its network handler.
package net.minecraft;

public class class_746 extends class_742 {
    public final class_310.NetworkHandler field_3944 = new class_310.NetworkHandler();

    public class_746(String name, double x, double y, double z, float health) { super(name, x, y, z, health); }
}
