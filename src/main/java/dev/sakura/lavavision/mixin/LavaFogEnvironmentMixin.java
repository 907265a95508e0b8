package dev.sakura.lavavision.mixin;

import dev.sakura.lavavision.LavaVision;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.client.renderer.fog.environment.LavaFogEnvironment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Modo FOG_ONLY: ensancha el fog de lava para que se vea más lejos.
 *
 * Los parámetros se ajustan DESPUÉS de que {@code LavaFogEnvironment#setupFog} haya corrido
 * (inyección en TAIL).
 */
@Mixin(LavaFogEnvironment.class)
public abstract class LavaFogEnvironmentMixin {

    /**
     * Runs at TAIL so these values overwrite the ones the vanilla lava fog setup just computed.
     */
    @Inject(method = "setupFog", at = @At("TAIL"))
    private void lavavision$widenLavaFog(FogData fogData, Camera camera, ClientLevel level,
                                         float renderDistance, DeltaTracker deltaTracker, CallbackInfo ci) {
        if (!LavaVision.shouldWidenLavaFog()) return;

        // When fogDistance is 0, the render distance becomes the fog end.
        float end = LavaVision.lavaFogEnd(renderDistance);

        // Inicio fijo del fog; el final usa la distancia configurada.
        fogData.environmentalStart = -8.0f;
        fogData.environmentalEnd = end;
        // Sky and clouds share the same end so they fade at the same distance as the lava fog.
        fogData.skyEnd = end;
        fogData.cloudEnd = end;
    }
}
