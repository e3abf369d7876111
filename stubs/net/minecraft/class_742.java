// Stand-in for Minecraft's player on the client.
package net.minecraft;

public class class_742 extends class_1309 {
    public class_742(String name, double x, double y, double z, float health) { super(name, x, y, z, health); }
}
