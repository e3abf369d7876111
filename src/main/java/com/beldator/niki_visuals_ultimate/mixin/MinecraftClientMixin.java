/*
 * Before each call of method_1536 on the client, reads the current hit result in field_1765. If it
 * is a class_3966 whose entity is a class_1309, that entity goes to TargetHud.setTarget; otherwise
 * the earlier target is left unchanged.
 */
package com.beldator.niki_visuals_ultimate.mixin;

import com.beldator.niki_visuals_ultimate.TargetHud;

import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_3966;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_310.class)
public abstract class MinecraftClientMixin {
    /**
     * This is a HEAD injection that is not cancellable, so the original method always continues
     * and its return value is untouched.
     */
    @Inject(method = "method_1536", at = @At("HEAD"), remap = false)
    private void niki$rememberTarget(CallbackInfoReturnable<Boolean> cir) {
        // The cast goes through Object because the mixin class is not a subtype of class_310 at
        // compile time.
        final class_310 client = (class_310) (Object) this;

        if (client.field_1765 instanceof class_3966 hitResult) {
            if (hitResult.method_17782() instanceof class_1309 livingTarget) {
                TargetHud.setTarget(livingTarget);
            }
        }
    }
}
