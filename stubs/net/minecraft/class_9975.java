// Stand-in for Minecraft's sky rendering: fills the state with the world's skybox and a plain sky colour.
package net.minecraft;

public class class_9975 {
    public void method_74926(class_638 world, float tickProgress, class_4184 camera, class_12076 state) {
        state.field_64464 = world.skybox;
        state.field_63097 = 0x78A7FF;
    }
}
