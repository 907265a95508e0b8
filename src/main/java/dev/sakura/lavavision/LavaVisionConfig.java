package dev.sakura.lavavision;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class LavaVisionConfig {

    public enum Mode { FULL, FOG_ONLY }

    /** Activo / Desactivado. Se cambia con la tecla configurable. */
    public boolean enabled = true;

    /** Estrategia de visión cuando está activo. Por defecto: FULL. */
    public Mode mode = Mode.FULL;

    /** Distancia final (end) del fog de lava en bloques. 0 = usar valor natural del fog. */
    public float fogDistance = 0.0f;

    /** Ocultar la capa de fuego de pantalla mientras la cámara está en lava (con el mod activo). */
    public boolean hideFireOverlay = true;

    /** Mostrar un mensaje en la barra de acción al activar/desactivar. */
    public boolean showToggleMessage = true;

    /**
     * serializeNulls writes null fields into the file instead of omitting them.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().serializeNulls().create();

    private static Path configPath() {
        return FabricLoader.getInstance().getConfigDir().resolve("lavavision.json");
    }

    public static LavaVisionConfig load() {
        Path path = configPath();
        // A missing file is created with the defaults, so the player gets a file to edit.
        if (!Files.exists(path)) {
            LavaVisionConfig fresh = new LavaVisionConfig();
            fresh.save();
            return fresh;
        }
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            LavaVisionConfig cfg = GSON.fromJson(reader, LavaVisionConfig.class);
            // An empty file makes Gson return null. The defaults are used but not written back.
            if (cfg == null) return new LavaVisionConfig();
            // A mode missing from the file reads as null; FULL is restored so the mode checks
            // always compare against a real value.
            if (cfg.mode == null) cfg.mode = Mode.FULL;
            return cfg;
        } catch (Exception e) {
            LavaVision.LOGGER.warn("[LavaVision] No se pudo leer {}, usando valores por defecto", path, e);
            return new LavaVisionConfig();
        }
    }

    public void save() {
        Path path = configPath();
        try {
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            // Failures are only logged, so the toggle keeps working in memory for this session.
            LavaVision.LOGGER.warn("[LavaVision] No se pudo guardar {}", path, e);
        }
    }
}
