// Stand-in for Minecraft's camera.
package net.minecraft.client;

import net.minecraft.world.level.material.FogType;

public class Camera {

    public FogType getFluidInCamera() {
        // Uses the camera entity's lava flag, unlike Minecraft, which checks the fluid at the
        // camera's position.
        return Minecraft.getInstance().getCameraEntity().isInLava() ? FogType.LAVA : FogType.NONE;
    }
}
