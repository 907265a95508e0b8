/*
 * Skips drawing the on-screen fire by cancelling renderFire before its body runs whenever
 * LavaVision says the overlay should be hidden.
 */
package dev.sakura.lavavision.mixin;

import dev.sakura.lavavision.LavaVision;

import net.minecraft.client.renderer.ScreenEffectRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Oculta el fuego de pantalla mientras la cámara está en lava. */
@Mixin(ScreenEffectRenderer.class)
public abstract class ScreenEffectRendererMixin {

    @Inject(method = "renderFire", at = @At("HEAD"), cancellable = true)
    private static void lavavision$hideFireOverlay(CallbackInfo ci) {
        // When the check is false the call goes on and the game draws the fire as usual.
        if (LavaVision.shouldHideFireOverlay()) ci.cancel();
    }
}
