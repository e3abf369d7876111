/*
 * Draws a four-tab settings panel and turns mouse clicks and key presses into edits of the shared
 * CONFIG object, saving after each edit. Each render pass redraws the header, tabs, page body and
 * footer from the current state. The click handler hit-tests the same hard-coded coordinates, so
 * any layout change has to be made in both places. The fields page, captureSlot and paletteTarget
 * carry state from clicks into later draws and key presses. Command text lives in three text
 * fields that are built only on the commands page and copied into CONFIG when the screen closes.
 */
package com.beldator.niki_visuals_ultimate;

import static com.beldator.niki_visuals_ultimate.NikiVisualsUltimateClient.CONFIG;

import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public final class VisualsScreen extends class_437 {
    private final class_437 parent;
    /**
     * Index 0 to 3 into the tab order VISUALS, HUD, PERFORMANCE, COMMANDS; drawRows, value and
     * clickRow all branch on it.
     */
    private int page;
    /**
     * -1 means no key capture is pending; 0, 1 or 2 picks which command key the next key press
     * binds.
     */
    private int captureSlot = -1;
    private int paletteTarget = 2; // 2=sky, 3=water
    private float[] press = new float[16];
    /**
     * These stay null until the commands page is first built, and switching to another tab does
     * not clear them.
     */
    private class_342 commandK, commandL, commandB;

    public VisualsScreen(class_437 parent) { super(class_2561.method_43470("NIKI Visuals Control Center")); this.parent = parent; }

    /**
     * Runs again on every tab switch and on RESET. Text fields exist only while page is 3; their y
     * values step by 42, matching the key boxes and the slot math in the click handler.
     */
    @Override protected void method_25426() {
        method_37067();
        if (page == 3) {
            commandK = field("Command 1", CONFIG.commandK, 132); commandL = field("Command 2", CONFIG.commandL, 174); commandB = field("Command 3", CONFIG.commandB, 216);
        }
    }
    /**
     * Placed at width / 2 - 165, which is 25 px right of the panel's left edge. Input is capped at
     * 160 characters, and a null config value shows as empty.
     */
    private class_342 field(String hint, String value, int y) { class_342 f = new class_342(field_22793, field_22789 / 2 - 165, y, 238, 24, class_2561.method_43470(hint)); f.method_1880(160); f.method_1852(value == null ? "" : value); method_37063(f); return f; }

    /**
     * The call to super comes last, so widgets such as the text fields are drawn over the panel.
     */
    @Override public void method_25394(class_332 c, int mx, int my, float delta) {
        // left centres a panel 380 px wide; bottom is the screen height, and the footer is
        // measured up from it.
        int left = field_22789 / 2 - 190, top = 18, bottom = field_22790, bright = -52902, soft = -23116;
        c.method_25294(0, 0, field_22789, field_22790, -184021992);
        rounded(c, left - 2, top, left + 382, top + 34, -652994776, 8); c.method_25294(left, top + 1, left + 380, top + 3, bright);
        c.method_27534(field_22793, class_2561.method_43470("NIKI VISUALS"), field_22789 / 2, top + 9, bright);
        c.method_27534(field_22793, class_2561.method_43470("ULTIMATE  //  CLIENT CONTROL CENTER"), field_22789 / 2, top + 22, soft);
        String[] tabs = {"VISUALS", "HUD", "PERFORMANCE", "COMMANDS"};
        for (int i = 0; i < tabs.length; i++) {
            // Tabs step by 96 px but are 92 px wide. A click in the 4 px gap still selects the tab
            // on its left: mx = left + 94 gives 94 / 96 = 0.
            int x = left + i * 96; boolean hot = mx >= x && mx <= x + 92 && my >= 58 && my <= 80;
            rounded(c, x, 58, x + 92, 80, page == i ? -650440671 : hot ? -651422683 : -1525541595, 7); if (page == i) c.method_25294(x + 3, 77, x + 89, 79, bright);
            c.method_27534(field_22793, class_2561.method_43470(tabs[i]), x + 46, 65, page == i || hot ? soft : -4741971);
        }
        // Pages 0 to 2 share one row layout; only page 3 draws the command editor.
        if (page < 3) drawRows(c, left, mx, my); else drawCommands(c, left, mx, my);
        c.method_25294(left, bottom - 39, left + 380, bottom - 38, -4909507);
        action(c, "SAVE", left, bottom - 30, 90, mx, my); action(c, "RESET", left + 98, bottom - 30, 90, mx, my); action(c, "DONE", left + 290, bottom - 30, 90, mx, my);
        super.method_25394(c, mx, my, delta);
    }
    private void drawRows(class_332 c, int x, int mx, int my) {
        // The order of each label list must match the index branches in value and clickRow.
        String[] labels = page == 0 ? new String[]{"Night vision", "Realistic shader color grade", "Sky color", "Water color", "Cinematic bars removed"} : page == 1 ? new String[]{"Coordinates", "FPS counter", "Show / hide HUD", "Nearby player detection", "Glow effect for all players"} : new String[]{"Focus FPS mode  (hide unseen mobs)", "Adaptive FPS", "Clouds", "Particles", "FPS limit"};
        // Row i sits at y = 92 + 34 * i and is 27 px high, so the five rows end at y = 255. Values
        // are drawn at x + 268.
        for (int i = 0; i < labels.length; i++) { int y = 92 + i * 34; boolean hot = mx >= x && mx <= x + 380 && my >= y && my <= y + 27; rounded(c, x, y, x + 380, y + 27, hot ? -651422683 : -1474881240, 6); c.method_25294(x, y, x + 3, y + 27, hot ? -52902 : -8579019); c.method_27535(field_22793, class_2561.method_43470(labels[i]), x + 14, y + 9, hot ? -18750 : -1714214); c.method_27535(field_22793, class_2561.method_43470(value(i)), x + 268, y + 9, -39296); }
        if (page == 0) drawPalette(c, x, mx, my);
        // This button's box, left + 238 to left + 370 at y 270, matches the MOVE HUD hit test in
        // the click handler.
        if (page == 1) { action(c, "MOVE HUD", x + 238, 270, 132, mx, my); c.method_27535(field_22793, class_2561.method_43470("Drag each HUD element in the editor, then choose YES or NO."), x, 308, -4746072); }
    }
    /**
     * Swatches sit six to a row, 43 px apart across and 26 px down. Swatch 7 is drawn at x + 43, y
     * 314. The colour array must stay identical to the one in applyPalette.
     */
    private void drawPalette(class_332 c, int x, int mx, int my) { c.method_27535(field_22793, class_2561.method_43470("COLOR PALETTE  |  target: " + targetName()), x, 270, -23116); int[] colors = {-52902, -38091, -14249, -8519829, -14494738, -13058568, -11567873, -6595329, -45149, -1, -4671288, -14671830}; for (int i = 0; i < colors.length; i++) { int xx = x + i % 6 * 43, yy = 288 + i / 6 * 26; boolean hot = mx >= xx && mx <= xx + 34 && my >= yy && my <= yy + 20; rounded(c, xx, yy, xx + 34, yy + 20, colors[i], hot ? 6 : 4); if (hot) c.method_25294(xx - 2, yy - 2, xx + 36, yy, -1); } action(c, "SKY", x + 258, 270, 55, mx, my); action(c, "WATER", x + 318, 270, 62, mx, my); }
    private String targetName() { return paletteTarget == 2 ? "SKY" : paletteTarget == 3 ? "WATER" : "SKY"; }
    /**
     * Page 0 rows 2 and 3 show colours as hex rather than YES/NO. On page 2, the last row shows an
     * fpsLimit of 0 as UNLIMITED.
     */
    private String value(int i) { NikiConfig s = CONFIG; if (page == 0) return i == 0 ? on(s.nightVision) : i == 1 ? on(s.shaderMode) : i == 4 ? on(s.cinemaMode) : i == 2 ? hex(s.skyColor) : hex(s.waterColor); if (page == 1) return i < 2 ? on(i == 0 ? s.showCoords : s.showFps) : i == 2 ? (s.hudVisible ? "YES" : "NO") : on(i == 3 ? s.nearbyPlayers : s.playerEffects); return i == 0 ? on(s.entityFocusFps) : i == 1 ? on(s.adaptiveFps) : i == 2 ? on(s.clouds) : i == 3 ? on(s.particles) : s.fpsLimit == 0 ? "UNLIMITED" : String.valueOf(s.fpsLimit); }
    /**
     * The mask drops the alpha byte, so -1 formats as #FFFFFF.
     */
    private String hex(int rgb) { return String.format("#%06X", rgb & 0xFFFFFF); }
    private String on(boolean b) { return b ? "YES" : "NO"; }
    /**
     * Key boxes sit at y 134, 176 and 218, two pixels below their text fields.
     */
    private void drawCommands(class_332 c, int x, int mx, int my) { c.method_27535(field_22793, class_2561.method_43470("KEY COMMANDS"), x, 92, -52902); c.method_27535(field_22793, class_2561.method_43470("Type any command, click its key box, then press any keyboard key."), x, 110, -4741971); keyBox(c, x + 250, 134, keyName(CONFIG.commandKKey), 0, mx, my); keyBox(c, x + 250, 176, keyName(CONFIG.commandLKey), 1, mx, my); keyBox(c, x + 250, 218, keyName(CONFIG.commandBKey), 2, mx, my); c.method_27535(field_22793, class_2561.method_43470("Examples: /gamemode creative   /time set noon"), x, 262, -6520439); }
    private void action(class_332 c, String text, int x, int y, int w, int mx, int my) { boolean hot = mx >= x && mx <= x + w && my >= y && my <= y + 22; rounded(c, x, y, x + w, y + 22, hot ? -2807220 : -1524885723, 7); c.method_27534(field_22793, class_2561.method_43470(text), x + w / 2, y + 7, hot ? -1 : -23116); }
    /**
     * The box whose slot is waiting for a key press keeps the bright fill until a key is bound.
     */
    private void keyBox(class_332 c, int x, int y, String key, int slot, int mx, int my) { boolean hot = mx >= x && mx <= x + 62 && my >= y && my <= y + 24; rounded(c, x, y, x + 62, y + 24, captureSlot == slot ? -52902 : hot ? -2807220 : -1524885723, 6); c.method_27534(field_22793, class_2561.method_43470(key), x + 31, y + 8, -1); }
    /**
     * The tab strip is tested first. The clamp keeps page in 0 to 3, and rebuilding creates or
     * drops the command fields for the new page.
     */
    @Override public boolean method_25402(class_11909 click, boolean doubled) { double mx = click.comp_4798(), my = click.comp_4799(); int left = field_22789 / 2 - 190; if (my >= 58 && my <= 82 && mx >= left && mx < left + 380) { page = Math.min(3, Math.max(0, (int)((mx - left) / 96))); method_25426(); return true; }
        // Passes this screen as the parent of the placement screen.
        if (page == 1 && mx >= left + 238 && mx <= left + 370 && my >= 270 && my <= 294) { if (field_22787 != null) field_22787.method_1507(new HudPlacementScreen(this)); return true; }
        // The slot is (my - 128) / 42: my = 180 gives 52 / 42 = 1, the second command. The hit
        // area spans left + 245 to left + 325, wider than the boxes.
        if (page == 3 && mx >= left + 245 && mx <= left + 325 && my >= 128 && my < 250) { captureSlot = Math.min(2, Math.max(0, (int)((my - 128) / 42))); return true; }
        // The swatch index is the row (my - 288) / 26 times 6 plus the column (mx - left) / 43.
        // For my = 300 and mx = left + 100 that is 0 * 6 + 2 = 2. Gaps between swatches count as
        // the swatch to their upper left.
        if (page == 0) { if (mx >= left + 258 && mx < left + 313 && my >= 270 && my < 294) { paletteTarget = 2; return true; } if (mx >= left + 318 && mx < left + 380 && my >= 270 && my < 294) { paletteTarget = 3; return true; } if (my >= 288 && my < 340 && mx >= left && mx < left + 258) { int i = ((int)my - 288) / 26 * 6 + ((int)mx - left) / 43; applyPalette(i); return true; } }
        // The footer is tested before the rows. RESET drops the command fields and rebuilds the
        // screen, so on the commands page they show the reset text and on another page closing
        // does not copy the old text back. DONE takes everything right of left + 280.
        if (my >= field_22790 - 35 && my <= field_22790 - 5) { if (mx >= left && mx < left + 90) { CONFIG.save(); } else if (mx >= left + 98 && mx < left + 188) { CONFIG.reset(); CONFIG.save(); commandK = commandL = commandB = null; method_25426(); } else if (mx >= left + 280) { method_25419(); } return true; }
        // Rows are only reached below the palette and footer tests. my = 261 gives 169 / 34 = 4,
        // so the index runs 0 to 4.
        if (page < 3 && mx >= left && mx <= left + 380 && my >= 92 && my < 262) { clickRow((int)((my - 92) / 34)); return true; } return super.method_25402(click, doubled); }
    /**
     * Writes both the int colour and its hex string, then saves. Any target other than 2 changes
     * water.
     */
    private void applyPalette(int i) { int[] colors = {-52902, -38091, -14249, -8519829, -14494738, -13058568, -11567873, -6595329, -45149, -1, -4671288, -14671830}; if (i < 0 || i >= colors.length) return; if (paletteTarget == 2) { CONFIG.skyColor = colors[i]; CONFIG.colorSky = hex(colors[i]); } else { CONFIG.waterColor = colors[i]; CONFIG.colorWater = hex(colors[i]); } CONFIG.save(); }
    /**
     * Every click saves, including page 0 rows 2 and 3, which toggle nothing. fpsLimit cycles 0,
     * 60, 120, then back to 0, and any other value also goes to 0.
     */
    private void clickRow(int i) { NikiConfig s = CONFIG; if (page == 0) { if (i == 0) s.nightVision = !s.nightVision; else if (i == 1) s.shaderMode = !s.shaderMode; else if (i == 4) s.cinemaMode = !s.cinemaMode; } else if (page == 1) { if (i == 0) s.showCoords = !s.showCoords; else if (i == 1) s.showFps = !s.showFps; else if (i == 2) s.hudVisible = !s.hudVisible; else if (i == 3) s.nearbyPlayers = !s.nearbyPlayers; else s.playerEffects = !s.playerEffects; } else { if (i == 0) s.entityFocusFps = !s.entityFocusFps; else if (i == 1) s.adaptiveFps = !s.adaptiveFps; else if (i == 2) s.clouds = !s.clouds; else if (i == 3) s.particles = !s.particles; else s.fpsLimit = s.fpsLimit == 0 ? 60 : s.fpsLimit == 60 ? 120 : 0; } s.save(); }
    /**
     * Escape is never bound, and it goes to the default handling with the capture still pending.
     */
    @Override public boolean method_25404(class_11908 input) { if (captureSlot >= 0 && input.comp_4795() != GLFW.GLFW_KEY_ESCAPE) { if (captureSlot == 0) CONFIG.commandKKey = input.comp_4795(); if (captureSlot == 1) CONFIG.commandLKey = input.comp_4795(); if (captureSlot == 2) CONFIG.commandBKey = input.comp_4795(); captureSlot = -1; CONFIG.save(); return true; } return super.method_25404(input); }
    /**
     * Printable ASCII codes show as that character, so a GLFW letter key such as A (65) shows as
     * "A". Any other code shows as "KEY".
     */
    private String keyName(int key) { return key >= 32 && key < 127 ? Character.toString((char) key) : "KEY"; }
    /**
     * Corners are faked by drawing two overlapping rectangles, leaving a radius-sized square notch
     * at each corner. On close, command text is copied back only if the commands page was built at
     * least once and not reset since.
     */
    private void rounded(class_332 c,int x1,int y1,int x2,int y2,int color,int radius){c.method_25294(x1+radius,y1,x2-radius,y2,color);c.method_25294(x1,y1+radius,x2,y2-radius,color);}    @Override public void method_25419() { if (commandK != null) { CONFIG.commandK = commandK.method_1882(); CONFIG.commandL = commandL.method_1882(); CONFIG.commandB = commandB.method_1882(); } CONFIG.save(); if (field_22787 != null) field_22787.method_1507(parent); }
}
