// Stand-in for Minecraft's player: the action bar is a printed line.
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class LocalPlayer extends Entity {

    public void sendOverlayMessage(Component message) {
        System.out.println("[action bar] " + message.key());
    }
}
