/*
 * Registers a HUD render callback that draws the mod's panel at the configured position, with a
 * title, a status line and an optional nearby-player count. It also draws coordinates and FPS near
 * the top right. The TargetHud panel is drawn from here too, so the early returns skip everything
 * together.
 */
package com.beldator.niki_visuals_ultimate;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;

final class VisualHud {
    private VisualHud() {}

    static void register() {
        HudRenderCallback.EVENT.register((context, tickCounter) -> render(context));
    }

    static void render(class_332 context) {
        class_310 mc = class_310.method_1551();
        // Nothing is drawn without a player, or while field_1842 of the options is set.
        if (mc.field_1724 == null || mc.field_1690.field_1842) return;
        NikiConfig config = NikiVisualsUltimateClient.CONFIG;
        if (!config.hudVisible) return;

        int x = config.hudX;
        int y = config.hudY;
        context.method_25294(x - 5, y - 5, x + 142, y + 42, 0xA8151630);
        int border = 0xFF22D3EE;
        // Four one-pixel lines frame the panel from x-5 to x+142 and from y-5 to y+43, the same
        // outer extent as the preview in HudPlacementScreen.
        context.method_25294(x - 5, y - 5, x + 142, y - 4, border);
        context.method_25294(x - 5, y + 42, x + 142, y + 43, border);
        context.method_25294(x - 5, y - 5, x - 4, y + 43, border);
        context.method_25294(x + 141, y - 5, x + 142, y + 43, border);
        context.method_25303(mc.field_1772, "NIKI-VISUALS", x, y, 0xFF67E8F9);
        class_746 player = mc.field_1724;

        context.method_25303(mc.field_1772, "STATUS  ONLINE", x, y + 14, 0xFFFF6B9D);

        // Coordinates and FPS sit 150 pixels from the right edge and ignore hudX/hudY, so moving
        // the panel leaves them in place.
        if (config.showCoords) context.method_25303(mc.field_1772, String.format("XYZ  %d %d %d", player.method_31477(), player.method_31478(), player.method_31479()), context.method_51421() - 150, 10, 0xFFB794F4);
        if (config.showFps) context.method_25303(mc.field_1772, "FPS  " + mc.method_47599(), context.method_51421() - 150, 23, 0xFF67E8F9);

        TargetHud.render(context);

        if (config.nearbyPlayers && mc.field_1687 != null) {
            // Counts players other than the local one whose distance is strictly under 32.
            long nearby = mc.field_1687.method_18456().stream().filter(other -> other != mc.field_1724 && other.method_5739(mc.field_1724) < 32.0F).count();
            context.method_25303(mc.field_1772, "NEARBY PLAYERS  " + nearby, x, y + 28, 0xFFFFB6C2);
        }
    }
}
