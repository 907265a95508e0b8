/*
 * Changes the value getFluidInCamera returns: when LavaVision asks for spoofing and the computed
 * value is lava, the camera reports no fluid, while every other type passes through unchanged.
 */
package dev.sakura.lavavision.mixin;

import dev.sakura.lavavision.LavaVision;

import net.minecraft.client.Camera;
import net.minecraft.world.level.material.FogType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Modo FULL: en lava la cámara ve como si no hubiera fluido. */
@Mixin(Camera.class)
public abstract class CameraMixin {

    @Inject(method = "getFluidInCamera", at = @At("RETURN"), cancellable = true)
    private void lavavision$spoofLava(CallbackInfoReturnable<FogType> cir) {
        // Injecting at RETURN lets the game compute the fluid first, so only a lava result is
        // replaced.
        if (LavaVision.shouldSpoofCameraFluid() && cir.getReturnValue() == FogType.LAVA) {
            cir.setReturnValue(FogType.NONE);
        }
    }
}
