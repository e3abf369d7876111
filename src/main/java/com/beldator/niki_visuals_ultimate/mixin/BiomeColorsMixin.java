/*
 * Replaces the integer returned by class_1163.method_4961 with the configured waterColor on every
 * call, so the world and position passed in never affect the result.
 */
package com.beldator.niki_visuals_ultimate.mixin;

import com.beldator.niki_visuals_ultimate.NikiVisualsUltimateClient;

import net.minecraft.class_1163;
import net.minecraft.class_1920;
import net.minecraft.class_2338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1163.class)
public abstract class BiomeColorsMixin {
    /**
     * The hook runs at RETURN, so the original method still runs first. cancellable must be true
     * because setReturnValue cancels the callback, and Mixin throws on a non-cancellable one.
     */
    @Inject(method = "method_4961", at = @At("RETURN"), cancellable = true, remap = false)
    private static void niki$waterColor(class_1920 world, class_2338 pos, CallbackInfoReturnable<Integer> cir) {
        cir.setReturnValue(NikiVisualsUltimateClient.CONFIG.waterColor);
    }
}
