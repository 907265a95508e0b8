/*
 * Client-side setup: loads the saved settings into a shared static config and registers a toggle
 * key with no default binding. At the end of each client tick, queued presses flip the enabled
 * flag, and the result is saved and optionally announced. The static predicates read that shared
 * config, so rendering code can ask which lava effect applies and what fog end to use.
 * onInitializeClient must run before ticks reach toggleKey.
 */
package dev.sakura.lavavision;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LavaVision implements ClientModInitializer {

    public static final String MOD_ID = "lavavision";
    public static final Logger LOGGER = LoggerFactory.getLogger("LavaVision");

    /**
     * A default instance keeps config() non-null before onInitializeClient replaces it with the
     * loaded file.
     */
    private static LavaVisionConfig config = new LavaVisionConfig();
    private static KeyMapping toggleKey;

    public static LavaVisionConfig config() {
        return config;
    }

    @Override
    public void onInitializeClient() {
        config = LavaVisionConfig.load();

        toggleKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.lavavision.toggle",
                InputConstants.Type.KEYSYM,
                InputConstants.UNKNOWN.getValue(),
                KeyMapping.Category.MISC
        ));

        ClientTickEvents.END_CLIENT_TICK.register(LavaVision::onEndTick);
        LOGGER.info("[LavaVision] Cargado (enabled={}, mode={})", config.enabled, config.mode);
    }

    private static void onEndTick(Minecraft mc) {
        boolean toggled = false;
        // Drains every queued click, so two presses in one tick cancel out (true→false→true) but
        // still save and show a message.
        while (toggleKey.consumeClick()) {
            config.enabled = !config.enabled;
            toggled = true;
        }
        // Skipping save when nothing was pressed avoids writing the file every tick.
        if (!toggled) return;

        config.save();
        if (config.showToggleMessage && mc.player != null) {
            mc.player.sendOverlayMessage(Component.translatable(
                    config.enabled ? "message.lavavision.enabled" : "message.lavavision.disabled"
            ));
        }
    }

    /** Activo cuando el mod está prendido y el modo es FULL. */
    public static boolean shouldSpoofCameraFluid() {
        return config.enabled && config.mode == LavaVisionConfig.Mode.FULL;
    }

    /** Fog visual de lava cuando el modo es FOG_ONLY. */
    public static boolean shouldWidenLavaFog() {
        // FULL and FOG_ONLY are exclusive, so at most one of these two predicates is true.
        return config.enabled && config.mode == LavaVisionConfig.Mode.FOG_ONLY;
    }

    /** Ocultar el fuego de pantalla mientras la cámara está en lava, con el mod activo. */
    public static boolean shouldHideFireOverlay() {
        if (config.enabled && config.hideFireOverlay) {
            Entity cameraEntity = Minecraft.getInstance().getCameraEntity();
            return cameraEntity != null && cameraEntity.isInLava();
        }
        return false;
    }

    /** Distancia final (end) del fog de lava en bloques. 0 => usar el valor natural del fog. */
    public static float lavaFogEnd(float naturalEnd) {
        // Any value at or below zero falls back: fogDistance 0 with naturalEnd 32 gives 32, while
        // fogDistance 24 gives 24.
        return config.fogDistance > 0f ? config.fogDistance : naturalEnd;
    }
}
