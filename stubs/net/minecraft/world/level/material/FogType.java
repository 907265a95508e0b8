// Stand-in for Minecraft's fog type.
package net.minecraft.world.level.material;

public enum FogType { LAVA, WATER, NONE }
