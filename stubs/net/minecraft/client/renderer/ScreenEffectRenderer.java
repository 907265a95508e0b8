// Stand-in for Minecraft's screen effects.
package net.minecraft.client.renderer;

public class ScreenEffectRenderer {

    public static void renderFire() {
    }
}
