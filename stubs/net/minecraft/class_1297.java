// Stand-in for Minecraft's entity: a name and a position.
package net.minecraft;

public class class_1297 {
    public final String name;
    /**
     * In this stub the position is public and settable, so tests move an entity by assigning x;
     * Minecraft's entity keeps its position in a private field.
     */
    public double x, y, z;

    public class_1297(String name, double x, double y, double z) { this.name = name; this.x = x; this.y = y; this.z = z; }

    public class_2561 method_5476() { return class_2561.method_43470(name); }

    public float method_5739(class_1297 other) { return (float) Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z)); }

    public int method_31477() { return (int) Math.floor(x); }

    public int method_31478() { return (int) Math.floor(y); }

    public int method_31479() { return (int) Math.floor(z); }
}
