// Stand-in for Minecraft's client world: its players and its skybox type.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 implements class_1920 {
    public final List<class_742> players = new ArrayList<>();
    public class_2874.class_12326 skybox = class_2874.class_12326.NORMAL;

    public List<class_742> method_18456() { return players; }
}
