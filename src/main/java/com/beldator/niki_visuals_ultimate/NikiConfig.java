/*
 * Holds every mod setting as a public field and stores them as pretty-printed JSON in the Fabric
 * config directory. load builds the instance, falling back to constructor defaults. save writes
 * all non-static fields back, and reset restores defaults in place. syncColors turns the editable
 * hex strings into packed integer colors, so each of the four colors exists twice and the string
 * wins whenever syncColors runs.
 */
package com.beldator.niki_visuals_ultimate;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.fabricmc.loader.api.FabricLoader;

import org.lwjgl.glfw.GLFW;

public final class NikiConfig {
    /**
     * Static, so Gson leaves it out of the JSON it writes and reads.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Packed RGB without alpha. syncColors overwrites these from the colorX strings below, so a
     * direct change here lasts only until the next sync if the matching string parses.
     */
    public int skyColor = 0x38BDF8;
    public int waterColor = 0x22D3EE;
    public int fogColor = 0x8B5CF6;
    public int ambientColor = 0xC4B5FD;

    public float fireAlpha = 0.75f;
    public float precipitationAlpha = 0.8f;
    public float brightness = 0.15f;

    public boolean nightVision = false;
    public boolean showHealth = true;
    public boolean showHunger = true;
    public boolean showCoords = true;
    public boolean showFps = true;
    public boolean cinemaMode = false;
    public boolean resourceSaver = false;
    public boolean clouds = true;
    public boolean shadows = true;
    public boolean particles = true;
    public boolean adaptiveFps = true;
    public boolean shaderMode = true;
    public boolean entityFocusFps = false;
    public boolean crosshairGlow = true;
    public boolean nearbyPlayers = true;
    public boolean playerEffects = false;
    public boolean hudVisible = true;
    public int hudX = 10;
    public int hudY = 10;
    public int crosshairColor = 0xFFFF315A;
    public int cursorStyle = 0; // 0 = arrow, 1 = horizontal resize, 2 = hand

    public String commandK = "/gamemode creative";
    public String commandL = "";
    public String commandB = "";
    /**
     * GLFW key codes polled directly for the matching command strings; a code below zero or above
     * GLFW_KEY_LAST disables that command.
     */
    public int commandKKey = GLFW.GLFW_KEY_K;
    public int commandLKey = GLFW.GLFW_KEY_L;
    public int commandBKey = GLFW.GLFW_KEY_B;

    /**
     * Hex text form of the four int colors above, with the same defaults; the # is optional.
     */
    public String colorSky = "#38BDF8";
    public String colorWater = "#22D3EE";
    public String colorFog = "#8B5CF6";
    public String colorAmbient = "#C4B5FD";

    public int fpsLimit = 0;

    /**
     * Resolved anew on each call, so load and save name the same file.
     */
    private static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve("niki-visuals-ultimate.json");
    }

    /**
     * A read or parse error, or a file that parses to null (for example an empty file), silently
     * yields defaults. Fields missing from the file keep the constructor defaults, because Gson
     * uses the no-argument constructor. A file that fails to read or parse is copied to a .bak file
     * beside it, so the next save does not lose it.
     */
    public static NikiConfig load() {
        try {
            // A missing file yields defaults without creating one; the file first appears on the
            // next save.
            if (Files.exists(path())) {
                NikiConfig loaded = GSON.fromJson(Files.readString(path()), NikiConfig.class);
                if (loaded != null) return loaded;
            }
        } catch (Exception e) {
            try { Files.copy(path(), path().resolveSibling(path().getFileName() + ".bak"), StandardCopyOption.REPLACE_EXISTING); }
            catch (Exception ignored) {}
        }
        return new NikiConfig();
    }

    public void save() {
        // Creates the config directory if needed, then writes the whole object. Any failure is
        // dropped, so callers get no sign that the write was lost.
        try { Files.createDirectories(path().getParent()); Files.writeString(path(), GSON.toJson(this)); }
        catch (Exception ignored) {}
    }

    public void reset() {
        // Copies each field from a fresh instance instead of replacing the object, so the shared
        // final CONFIG reference sees the defaults. Nothing is saved here, and a field added to
        // the class must also be added below to be reset.
        NikiConfig fresh = new NikiConfig();
        skyColor = fresh.skyColor; waterColor = fresh.waterColor; fogColor = fresh.fogColor; ambientColor = fresh.ambientColor;
        fireAlpha = fresh.fireAlpha; precipitationAlpha = fresh.precipitationAlpha; brightness = fresh.brightness;
        nightVision = fresh.nightVision; showHealth = fresh.showHealth; showHunger = fresh.showHunger;
        showCoords = fresh.showCoords; showFps = fresh.showFps; cinemaMode = fresh.cinemaMode; resourceSaver = fresh.resourceSaver;
        clouds = fresh.clouds; shadows = fresh.shadows; particles = fresh.particles; adaptiveFps = fresh.adaptiveFps; fpsLimit = fresh.fpsLimit;
        shaderMode = fresh.shaderMode; entityFocusFps = fresh.entityFocusFps; crosshairGlow = fresh.crosshairGlow;
        hudX = fresh.hudX; hudY = fresh.hudY; crosshairColor = fresh.crosshairColor;
        commandK = fresh.commandK; commandL = fresh.commandL; commandB = fresh.commandB;
        commandKKey = fresh.commandKKey; commandLKey = fresh.commandLKey; commandBKey = fresh.commandBKey;
        colorSky = fresh.colorSky; colorWater = fresh.colorWater; colorFog = fresh.colorFog; colorAmbient = fresh.colorAmbient;
        nearbyPlayers = fresh.nearbyPlayers; playerEffects = fresh.playerEffects; hudVisible = fresh.hudVisible; cursorStyle = fresh.cursorStyle;
    }

    public void syncColors() {
        skyColor = parse(colorSky, skyColor);
        waterColor = parse(colorWater, waterColor);
        fogColor = parse(colorFog, fogColor);
        ambientColor = parse(colorAmbient, ambientColor);
    }

    private static int parse(String value, int fallback) {
        // Every # is removed, then the rest is read as unsigned hex and cut to 24 bits: #38BDF8
        // gives 0x38BDF8, and FF38BDF8 also gives 0x38BDF8 because the top byte is masked off.
        // Null, empty, non-hex or more than eight digits throw, and the fallback, the current
        // value, is kept.
        try { return Integer.parseUnsignedInt(value.replace("#", ""), 16) & 0xFFFFFF; }
        catch (Exception ignored) { return fallback; }
    }
}
