// Stand-in for Minecraft's living entity: health and the status effects it keeps.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    public float health;
    /**
     * This stub fixes the maximum at 20 for every entity, whereas Minecraft takes it from the
     * entity's attributes.
     */
    public final float maxHealth = 20;
    public final Map<class_1294, class_1293> effects = new EnumMap<>(class_1294.class);

    public class_1309(String name, double x, double y, double z, float health) { super(name, x, y, z); this.health = health; }

    public boolean method_5805() { return health > 0; }

    public float method_6032() { return health; }

    public float method_6063() { return maxHealth; }

    public boolean method_6092(class_1293 effect) { effects.put(effect.effect(), effect); return true; }

    public boolean method_6059(class_1294 effect) { return effects.containsKey(effect); }

    public boolean method_6016(class_1294 effect) { return effects.remove(effect) != null; }
}
