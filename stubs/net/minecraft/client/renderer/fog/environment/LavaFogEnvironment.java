// Stand-in for Minecraft's lava fog: thick, one block deep.
package net.minecraft.client.renderer.fog.environment;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.fog.FogData;

public class LavaFogEnvironment {

    /**
     * Ignores every argument but the fog data and always sets the same distances, unlike
     * Minecraft, which makes lava fog wider for spectators and under fire resistance.
     */
    public void setupFog(FogData fog, Camera camera, ClientLevel level, float renderDistance, DeltaTracker delta) {
        fog.environmentalStart = 0.25f;
        fog.environmentalEnd = fog.skyEnd = fog.cloudEnd = 1f;
    }
}
