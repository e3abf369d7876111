/*
 * Keeps one living target on screen for a limited time. setTarget stores it and arms a 100-tick
 * countdown. tick, called once per client tick, counts down and then drops the target. render
 * draws a panel centred at the top with the target's name, a health bar and its health as numbers.
 */
package com.beldator.niki_visuals_ultimate;

import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_332;

public final class TargetHud {
    private static class_1309 target;
    private static int ticks;

    private TargetHud() {}

    public static void setTarget(class_1309 entity) {
        target = entity;
        ticks = 100;
    }

    public static void tick() {
        // Once the count reaches zero, the next call clears the target and releases the entity
        // reference.
        if (ticks > 0) ticks--;
        else target = null;
    }

    public static void render(class_332 context) {
        if (target == null || ticks <= 0 || !target.method_5805()) return;
        class_310 mc = class_310.method_1551();
        int w = 190;
        int h = 48;
        // Centred horizontally: a 480-pixel-wide screen gives x = (480 - 190) / 2 = 145.
        int x = (context.method_51421() - w) / 2;
        int y = 34;
        context.method_25294(x, y, x + w, y + h, 0xD9101633);
        context.method_25294(x, y, x + w / 2, y + 2, 0xFF67E8F9);
        context.method_25294(x + w / 2, y, x + w, y + 2, 0xFFB794F4);
        context.method_27535(mc.field_1772, target.method_5476(), x + 9, y + 8, 0xFFFFFFFF);
        // The ratio is clamped to 0..1; with 10 of 20 health it fills 86 of the 172-pixel bar.
        float ratio = Math.max(0.0f, Math.min(1.0f, target.method_6032() / target.method_6063()));
        context.method_25294(x + 9, y + 24, x + w - 9, y + 31, 0xFF32162D);
        context.method_25294(x + 9, y + 24, x + 9 + (int) ((w - 18) * ratio), y + 31, 0xFFFF4F9A);
        context.method_25303(mc.field_1772, String.format("%.1f / %.1f HP", target.method_6032(), target.method_6063()), x + 9, y + 35, 0xFFFFB6D5);
    }
}
