// Stand-in for Fabric API's HUD callback; the game stand-in calls it each frame unless the HUD is hidden.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_332;

public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = new Event<>();

    void onHudRender(class_332 drawContext, class_310.TickCounter tickCounter);
}
