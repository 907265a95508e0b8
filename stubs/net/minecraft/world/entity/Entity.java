// Stand-in for Minecraft's entity.
package net.minecraft.world.entity;

public class Entity {

    public boolean inLava;

    public boolean isInLava() {
        return inLava;
    }
}
