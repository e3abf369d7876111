/*
 * Lets the player place the HUD by dragging. Each frame draws a preview box at CONFIG.hudX/hudY. A
 * press anywhere outside the bottom button row starts a drag, and each drag event moves
 * CONFIG.hudX/hudY to the clamped cursor, so the preview follows live. YES saves the moved
 * position. NO writes back the values captured when the screen was built and saves those. Both
 * return to the parent screen.
 */
package com.beldator.niki_visuals_ultimate;

import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public final class HudPlacementScreen extends class_437 {
    private final class_437 parent;
    /**
     * Position at construction time, written back by NO so that a cancelled move leaves the config
     * as it was.
     */
    private final int oldX;
    private final int oldY;
    /**
     * Set by any press outside the button row and cleared on release; drag events move the HUD
     * only while it is set.
     */
    private boolean dragging;

    public HudPlacementScreen(class_437 parent) {
        super(class_2561.method_43470("Move HUD"));
        this.parent = parent;
        this.oldX = NikiVisualsUltimateClient.CONFIG.hudX;
        this.oldY = NikiVisualsUltimateClient.CONFIG.hudY;
    }

    @Override
    public void method_25394(class_332 context, int mx, int my, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xB9080C18);
        context.method_27534(this.field_22793, class_2561.method_43470("MOVE HUD"), this.field_22789 / 2, 22, 0xFFFF315A);
        context.method_27534(this.field_22793, class_2561.method_43470("Drag the HUD with your mouse. Press ESC to leave."), this.field_22789 / 2, 40, 0xFFFFA5B4);

        int x = NikiVisualsUltimateClient.CONFIG.hudX;
        int y = NikiVisualsUltimateClient.CONFIG.hudY;
        // The preview spans x-5 to x+142 and y-5 to y+43, the same outer extent as the live HUD
        // frame, so the placed box lines up with the in-game panel.
        context.method_25294(x - 5, y - 5, x + 142, y + 43, 0xDD24152A);
        context.method_25294(x - 5, y - 5, x + 142, y - 3, 0xFFFF315A);
        context.method_25294(x - 5, y + 41, x + 142, y + 43, 0xFFFF315A);
        context.method_25303(this.field_22793, "NIKI-VISUALS", x, y, 0xFFFFFFFF);
        context.method_25303(this.field_22793, "DRAG ME", x, y + 16, 0xFFFFA5B4);

        button(context, "YES", this.field_22789 / 2 - 92, this.field_22790 - 48, 82, mx, my);
        button(context, "NO", this.field_22789 / 2 + 10, this.field_22790 - 48, 82, mx, my);
        super.method_25394(context, mx, my, delta);
    }

    private void button(class_332 context, String label, int x, int y, int w, int mx, int my) {
        // The hover test uses the same width w and 24-pixel height as the fill below.
        boolean hot = mx >= x && mx <= x + w && my >= y && my <= y + 24;
        context.method_25294(x, y, x + w, y + 24, hot ? 0xFFD52A4C : 0xA51C1725);
        context.method_27534(this.field_22793, class_2561.method_43470(label), x + w / 2, y + 8, 0xFFFFFFFF);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        int mx = (int) click.comp_4798();
        int my = (int) click.comp_4799();
        // These bounds match the buttons drawn by render: YES spans width/2-92 to width/2-10 and
        // NO spans width/2+10 to width/2+92. A click in this row but in the 20-pixel gap between
        // them is consumed without starting a drag.
        if (my >= this.field_22790 - 48 && my <= this.field_22790 - 24) {
            if (mx >= this.field_22789 / 2 - 92 && mx < this.field_22789 / 2 - 10) {
                NikiVisualsUltimateClient.CONFIG.save();
                this.field_22787.method_1507(parent);
            } else if (mx >= this.field_22789 / 2 + 10 && mx < this.field_22789 / 2 + 92) {
                NikiVisualsUltimateClient.CONFIG.hudX = oldX;
                NikiVisualsUltimateClient.CONFIG.hudY = oldY;
                NikiVisualsUltimateClient.CONFIG.save();
                this.field_22787.method_1507(parent);
            }
            return true;
        }
        // Any other press starts a drag, even away from the preview box, and the box then jumps so
        // that its top-left corner sits at the cursor.
        dragging = true;
        return true;
    }

    @Override
    public boolean method_25403(class_11909 click, double dx, double dy) {
        if (dragging) {
            // The clamps keep the box on screen: with a width of 427, x stays within 0 to 282. On
            // a screen narrower than 145, min goes negative and max pulls the result back to 0.
            NikiVisualsUltimateClient.CONFIG.hudX = Math.max(0, Math.min(this.field_22789 - 145, (int) click.comp_4798()));
            NikiVisualsUltimateClient.CONFIG.hudY = Math.max(0, Math.min(this.field_22790 - 55, (int) click.comp_4799()));
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25406(class_11909 click) {
        dragging = false;
        return true;
    }

    @Override
    public boolean method_25404(class_11908 input) {
        // Leaving with escape keeps the dragged position in CONFIG but neither saves it nor
        // restores the old one.
        if (input.comp_4795() == GLFW.GLFW_KEY_ESCAPE) {
            this.field_22787.method_1507(parent);
            return true;
        }
        return super.method_25404(input);
    }
}
