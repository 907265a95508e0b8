/*
 * Drives the mod through the stub client. The start runs the mod's entrypoint against a freshly
 * deleted config file, press queues key clicks and runs one tick, and call invokes a mixin handler
 * by reflection with a callback seeded with the game's value. All tests share one config object,
 * one player and one config file, so tests set the fields they depend on rather than relying on a
 * reset.
 */
package dev.sakura.lavavision;

import static org.junit.jupiter.api.Assertions.*;

import dev.sakura.lavavision.LavaVisionConfig.Mode;
import dev.sakura.lavavision.mixin.*;

import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.minecraft.client.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.client.renderer.fog.environment.LavaFogEnvironment;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.material.FogType;

import org.junit.jupiter.api.*;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class LavaVisionTest {

    /**
     * Relative to the working directory, matching the stub loader's config folder, so it is the
     * file the mod reads and writes.
     */
    static final Path FILE = Path.of("config/lavavision.json");
    static final Minecraft MC = Minecraft.getInstance();
    /**
     * Filled by PLAYER's overlay override; press clears it and returns this same list, not a copy.
     */
    static final List<Component> shown = new ArrayList<>();
    static final LocalPlayer PLAYER = new LocalPlayer() {
        @Override
        public void sendOverlayMessage(Component message) {
            shown.add(message);
        }
    };
    static LavaVisionConfig config;

    @BeforeAll
    static void start() throws Exception {
        // Deleting first makes the start write a new file, whose existence the first test checks.
        Files.deleteIfExists(FILE);
        Minecraft.main(new String[0]);
        config = LavaVision.config();
        // Replaces the plain player the stub start installed, so toggle messages land in shown.
        MC.player = PLAYER;
    }

    static List<Component> press(int times) {
        shown.clear();
        // Only the first mapping gets clicks; another test expects exactly one mapping.
        MC.keyMappings.get(0).clicks = times;
        MC.tick();
        return shown;
    }

    static String text(String resource) throws Exception {
        return new String(Minecraft.class.getResourceAsStream(resource).readAllBytes());
    }

    // Calls a mixin's handler as woven game code would, once the mod's mixin config lists it.
    static CallbackInfoReturnable<Object> call(Object mixin, Object returned, Object... args) throws Exception {
        // Instance handlers are called on an anonymous subclass of the abstract mixin, so the
        // mixin is its superclass; a static handler's class is passed directly.
        Class<?> type = mixin instanceof Class<?> c ? c : mixin.getClass().getSuperclass();
        assertTrue(text("/fabric.mod.json").contains("\"lavavision.mixins.json\"")
                && text("/lavavision.mixins.json").contains('"' + type.getSimpleName() + '"'));
        // Takes the first declared method, so each mixin must declare only its handler.
        var handler = type.getDeclaredMethods()[0];
        // Cancellable and holding the value the target returned, which a handler can read and
        // replace.
        var ci = new CallbackInfoReturnable<>("", true, returned);
        handler.setAccessible(true);
        // The callback goes after the target's own arguments; for a static handler, reflection
        // ignores the receiver.
        handler.invoke(mixin, Stream.concat(Stream.of(args), Stream.of(ci)).toArray());
        return ci;
    }

    static List<Float> fog(float fogDistance) throws Exception {
        config.fogDistance = fogDistance;
        var fog = new FogData();
        // The stub's lava fog runs first, so the handler alters those values, using the same
        // render distance of 96.
        new LavaFogEnvironment().setupFog(fog, null, null, 96f, null);
        call(new LavaFogEnvironmentMixin() {}, null, fog, null, null, 96f, null);
        return List.of(fog.environmentalStart, fog.environmentalEnd, fog.skyEnd, fog.cloudEnd);
    }

    @Test
    void startCreatesTheConfigAndRegistersTheKeyOnce() {
        assertTrue(Files.exists(FILE));
        assertEquals(1, MC.keyMappings.size());
    }

    @Test
    void togglesSaveAndShowTheMessage() throws Exception {
        config.enabled = true;
        var disabled = List.of(Component.translatable("message.lavavision.disabled"));
        assertEquals(disabled, press(1));
        assertFalse(LavaVisionConfig.load().enabled);
        Files.delete(FILE);
        // Two clicks in one tick toggle twice and end disabled, yet only one message is expected.
        assertEquals(disabled, press(2));
        Files.delete(FILE);
        MC.player = null;
        // With no player the toggle must still run without throwing.
        press(1);
        MC.player = PLAYER;
        config.showToggleMessage = false;
        assertEquals(List.of(), press(1));
        // Silent toggles still save: the file deleted above has been written again.
        assertTrue(Files.exists(FILE));
    }

    @Test
    void emptyModelessOrUnreadableConfigFallsBack() throws Exception {
        Files.writeString(FILE, "");
        assertTrue(LavaVisionConfig.load().enabled);
        // An empty file gives defaults and is not rewritten.
        assertEquals("", Files.readString(FILE));
        Files.writeString(FILE, "{\"enabled\": false, \"mode\": null}");
        assertEquals(Mode.FULL, LavaVisionConfig.load().mode);
        Files.writeString(FILE, "{\"enabled\": false,");
        // Truncated JSON yields all defaults, so enabled is true even though the text sets false.
        assertTrue(LavaVisionConfig.load().enabled);
    }

    @Test
    void fullModeSeesOnlyLavaAsNoFluid() throws Exception {
        config.enabled = PLAYER.inLava = true;
        config.mode = Mode.FULL;
        var camera = new CameraMixin() {};
        // The stub camera reports LAVA because PLAYER, the camera entity, is in lava.
        assertEquals(FogType.NONE, call(camera, new Camera().getFluidInCamera()).getReturnValue());
        assertEquals(FogType.WATER, call(camera, FogType.WATER).getReturnValue());
        config.mode = Mode.FOG_ONLY;
        assertEquals(FogType.LAVA, call(camera, FogType.LAVA).getReturnValue());
    }

    @Test
    void fogOnlyWidensTheLavaFog() throws Exception {
        config.enabled = true;
        config.mode = Mode.FOG_ONLY;
        // The set distance becomes every end distance, and zero expects the 96 render distance
        // instead; the start is -8 both times.
        assertEquals(List.of(-8f, 48f, 48f, 48f), fog(48f));
        assertEquals(List.of(-8f, 96f, 96f, 96f), fog(0f));
    }

    @Test
    void fireOverlayIsHiddenInLava() throws Exception {
        config.enabled = config.hideFireOverlay = PLAYER.inLava = true;
        assertTrue(call(ScreenEffectRendererMixin.class, null).isCancelled());
        PLAYER.inLava = false;
        assertFalse(call(ScreenEffectRendererMixin.class, null).isCancelled());
    }
}
