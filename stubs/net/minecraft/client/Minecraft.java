// Stand-in for Minecraft's client. Its start runs the client entrypoints in fabric.mod.json, then a tick
// for each argument, with that many presses of each key queued before it.
package net.minecraft.client;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player; // null while no world is loaded
    public final List<KeyMapping> keyMappings = new ArrayList<>();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Entity getCameraEntity() {
        return player;
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.forEach(listener -> listener.onEndTick(this));
    }

    public static void main(String[] args) throws Exception {
        var mod = JsonParser.parseReader(new InputStreamReader(Minecraft.class.getResourceAsStream("/fabric.mod.json")))
                .getAsJsonObject();
        for (var entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance())
                    .onInitializeClient();
        }
        INSTANCE.player = new LocalPlayer();
        for (String presses : args) {
            INSTANCE.keyMappings.forEach(keyMapping -> keyMapping.clicks = Integer.parseInt(presses));
            INSTANCE.tick();
        }
    }
}
