// Stand-in for Minecraft's key mapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {

    public enum Category { MISC }

    public int clicks; // presses not yet consumed

    public KeyMapping(String name, InputConstants.Type type, int keyCode, Category category) {
    }

    public boolean consumeClick() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }
}
