// Stand-in for Minecraft's fog distances, in blocks.
package net.minecraft.client.renderer.fog;

public class FogData {

    public float environmentalStart;
    public float environmentalEnd;
    public float skyEnd;
    public float cloudEnd;
}
