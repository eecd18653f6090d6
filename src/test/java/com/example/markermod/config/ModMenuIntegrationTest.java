/*
 * Drives the settings screen end to end: each test feeds typed lines through ModMenu.open, which
 * builds the screen from the mod's modmenu entrypoint, then checks the printed text, the shared
 * MarkerConfig object and the JSON file. freshStart deletes the file and drops the cached object
 * first, so every test starts from defaults.
 */
package com.example.markermod.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.ModMenu;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ModMenuIntegrationTest {

    private static final Path FILE = Path.of("config", "markermod.json");

    @BeforeEach
    void freshStart() throws Exception {
        Files.deleteIfExists(FILE);
        MarkerConfig.instance = null;
    }

    /**
     * The lines are joined with newlines and read to the end, which closes the screen; everything
     * printed is caught through an autoflushing stream and returned as one string.
     */
    private static String open(String... lines) throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        ModMenu.open(new BufferedReader(new StringReader(String.join("\n", lines))), new PrintStream(printed, true));
        return printed.toString();
    }

    @Test
    void opensTranslatedWithCurrentValuesAndCategoriesInOrder() throws Exception {
        // Changed before opening, so the printed "= 0.25" shows the screen starts from the current
        // value rather than the default 1.0.
        MarkerConfig.get().volume = 0.25;
        String screen = open();
        assertTrue(screen.contains("  markermod.option.volume: Volume = 0.25\n"));
        assertEquals(List.of("== General ==", "== Marker ==", "== Display ==", "== Sound ==", "== Sync =="),
                screen.lines().filter(line -> line.startsWith("== ")).toList());
        // Past each entry's key, no title, label or tooltip shows a bare key.
        screen.lines().forEach(line -> assertFalse(line.replaceFirst("^  \\S+: ", "").contains("markermod."), line));
    }

    @Test
    void savedValuesAreReadOnTheNextStartAndUnsavedOnesDropped() throws Exception {
        // One save applies all four values; clearing instance afterwards makes get() read them
        // back from the file rather than return the same object.
        open("markermod.option.enabled=false", "markermod.option.friends=Alice, Bob",
                "markermod.option.diamond_height=-0.5", "markermod.option.text_color=#00ff00", "save");
        MarkerConfig.instance = null;
        MarkerConfig cfg = MarkerConfig.get();
        assertFalse(cfg.enabled);
        assertEquals(List.of("Alice", "Bob"), cfg.friends);
        assertEquals(-0.5, cfg.diamondHeight);
        assertEquals(0x00_FF_00, cfg.textColor);

        String saved = Files.readString(FILE);
        // Typed without "save" before the input ends, so the screen closes with the shared list
        // untouched and the file byte for byte the same.
        open("markermod.option.friends=");
        assertEquals(List.of("Alice", "Bob"), cfg.friends);
        assertEquals(saved, Files.readString(FILE));
    }

    @Test
    void resetSavesTheDefault() throws Exception {
        MarkerConfig.get().lifetimeSeconds = 300;
        MarkerConfig.get().friends = List.of("Alice");
        // reset restores the default inside the screen (40 seconds, no friends), and only "save"
        // writes it through to the file.
        open("reset markermod.option.lifetime", "reset markermod.option.friends", "save");
        MarkerConfig.instance = null;
        assertEquals(40, MarkerConfig.get().lifetimeSeconds);
        assertEquals(List.of(), MarkerConfig.get().friends);
    }

    @Test
    void valueOutOfRangeOrNotANumberBlocksTheSaveUntilMended() throws Exception {
        // Two bad values block the whole save, so even the valid enabled=false is neither applied
        // nor written, and no file is created.
        String screen = open("markermod.option.render_distance=10001", "markermod.option.volume=loud",
                "markermod.option.enabled=false", "save");
        assertTrue(screen.contains("not saved: markermod.option.render_distance"));
        assertTrue(screen.contains("not saved: markermod.option.volume"));
        assertTrue(MarkerConfig.get().enabled);
        assertFalse(Files.exists(FILE));

        // A later valid line for the same key clears its error, so this save goes through.
        open("markermod.option.render_distance=10001", "markermod.option.render_distance=10000", "save");
        assertEquals(10000, MarkerConfig.get().renderDistance);
    }

    @Test
    void sliderStaysInsideItsBounds() throws Exception {
        // Sliders clamp instead of refusing: 99 lands on the top bound 24, and 0 on the bottom
        // bound 1.
        open("markermod.option.owner_head_size=99", "markermod.option.diamond_size=0", "save");
        assertEquals(24, MarkerConfig.get().ownerHeadSize);
        assertEquals(1, MarkerConfig.get().diamondSize);
    }
}
