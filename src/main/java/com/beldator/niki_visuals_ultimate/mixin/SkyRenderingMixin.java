/*
 * After method_74926 fills the class_12076 state, overwrites its field_63097 with the configured
 * skyColor. If the state's field_64464 is class_2874.class_12326.field_64387, the value the
 * original method computed is kept instead.
 */
package com.beldator.niki_visuals_ultimate.mixin;

import com.beldator.niki_visuals_ultimate.NikiVisualsUltimateClient;

import net.minecraft.class_12076;
import net.minecraft.class_2874;
import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_9975;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_9975.class)
public abstract class SkyRenderingMixin {
    /**
     * The hook runs at RETURN, after the original method has written the state. The world,
     * tickProgress and camera parameters are not read.
     */
    @Inject(method = "method_74926", at = @At("RETURN"), remap = false)
    private void niki$skyColor(class_638 world, float tickProgress, class_4184 camera, class_12076 state, CallbackInfo ci) {
        if (state.field_64464 != class_2874.class_12326.field_64387) {
            state.field_63097 = NikiVisualsUltimateClient.CONFIG.skyColor;
        }
    }
}
