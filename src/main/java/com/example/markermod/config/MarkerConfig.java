/*
 * Keeps the mod's settings in one shared object: get() creates it on the first call, filling it
 * from the JSON file with Gson when the file exists. save() writes that same object back whole,
 * creating the config folder first. Callers change its public fields directly and then call
 * save(); nothing reaches the disk until they do.
 */
package com.example.markermod.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * The mod's settings, kept as JSON in config/markermod.json under the game's folder. Each field
 * starts at the default that ModMenuIntegration's reset offers, so a missing file or key gives it.
 */
public class MarkerConfig {

    /**
     * Relative, so it resolves against the process's working directory.
     */
    private static final Path FILE = Path.of("config", "markermod.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    // Package-private: tests forget it to act as a new start.
    static MarkerConfig instance;

    public boolean enabled = true;
    public List<String> friends = new ArrayList<>();

    public int maxMarkersPerPlayer = 5;
    public int lifetimeSeconds = 40;
    public int heightBlocks = 5;
    public double beamThickness = 0.3;
    public int myColor = 0x0F_FC_A8;
    public int textColor = 0xFF_FF_FF;

    public int renderDistance = 0;
    public boolean showBeam = true;
    public int diamondColor = 0xC0_C0_C0;
    public int diamondSize = 4;
    public double diamondHeight = 0.15;
    public boolean showCoordinates = false;
    public boolean showDistance = true;
    public boolean removeOnStepOn = true;
    public boolean showOwnerHead = true;
    public int ownerHeadSize = 8;

    public double volume = 1.0;

    public String whisperCommand = "msg";
    public String teamChatCommand = "teamchat";
    public int whisperCooldownTicks = 20;

    /** The one instance, read from disk on first use. */
    public static MarkerConfig get() {
        if (instance == null) {
            // instance is set before the file is read, so if reading throws, later calls return
            // these defaults and never try the file again.
            instance = new MarkerConfig();
            if (Files.exists(FILE)) {
                try (Reader in = Files.newBufferedReader(FILE)) {
                    instance = GSON.fromJson(in, MarkerConfig.class);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return instance;
    }

    public static void save() {
        try {
            Files.createDirectories(FILE.getParent());
            // Goes through get(), so a save before any load first reads the file; the whole object
            // is then written, replacing the file.
            Files.writeString(FILE, GSON.toJson(get()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
