/*
 * Builds the mod's settings screen for ModMenu using Cloth Config. Each time the screen opens, it
 * reads the shared MarkerConfig instance. It creates one entry per field, seeded with that field's
 * current value and a reset default. Each entry's save consumer writes the edited value straight
 * back onto the same instance. The builder's saving runnable then calls MarkerConfig.save, so
 * edits reach storage only through that runnable, after the consumers have updated the fields.
 */
package com.example.markermod.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.ArrayList;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;

/**
 * ModMenu integration — provides a full config screen via Cloth Config.
 *
 * Categories:
 *   • General   — master on/off, friends list
 *   • Marker    — how many markers, lifetime, size, thickness, colors
 *   • Display   — remove-on-approach, show-distance, show-owner, distances
 *   • Sound     — volume
 *   • Sync      — teammate whisper integration (command + cooldown)
 */
public class ModMenuIntegration implements ModMenuApi {

    /**
     * Returns a factory rather than a screen, so every call of the factory builds a new screen
     * from the config values current at that moment.
     */
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The parent is the screen the builder returns to when this one closes.
        return parent -> {
            // Every save consumer below closes over this reference, so edited values land on
            // whichever object get() returned when the screen was opened.
            MarkerConfig cfg = MarkerConfig.get();
            ConfigBuilder builder = ConfigBuilder.create()
                    .setParentScreen(parent)
                    .setTitle(class_2561.method_43471("markermod.title"))
                    .setSavingRunnable(MarkerConfig::save);

            // A single entry builder serves all five categories; categories appear in the order
            // they are created here.
            ConfigEntryBuilder eb = builder.entryBuilder();

            // ── General ───────────────────────────────────────────
            ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43471("markermod.category.general"));

            // The first argument is the value the toggle shows on open. setDefaultValue only sets
            // what the reset control restores, so the two can differ.
            general.addEntry(eb.startBooleanToggle(class_2561.method_43471("markermod.option.enabled"), cfg.enabled)
                    .setDefaultValue(true)
                    .setSaveConsumer(v -> cfg.enabled = v)
                    .build());

            // The consumer swaps in the edited list as a new reference instead of changing the old
            // list. The reset default is a fresh empty list, so no list instance is shared between
            // resets.
            general.addEntry(eb.startStrList(class_2561.method_43471("markermod.option.friends"), cfg.friends)
                    .setDefaultValue(new ArrayList<>())
                    .setTooltip(class_2561.method_43471("markermod.option.friends.tooltip"))
                    .setSaveConsumer(v -> cfg.friends = v)
                    .build());

            // ── Marker Settings ───────────────────────────────────
            ConfigCategory marker = builder.getOrCreateCategory(class_2561.method_43471("markermod.category.marker"));

            // A slider can only produce whole numbers from 1 to 50, so a saved value is never
            // below one.
            marker.addEntry(eb.startIntSlider(class_2561.method_43471("markermod.option.max_markers"), cfg.maxMarkersPerPlayer, 1, 50)
                    .setDefaultValue(5)
                    .setSaveConsumer(v -> cfg.maxMarkersPerPlayer = v)
                    .build());

            // The range is 5 to 600, which in seconds is five seconds up to ten minutes; the reset
            // default is 40.
            marker.addEntry(eb.startIntSlider(class_2561.method_43471("markermod.option.lifetime"), cfg.lifetimeSeconds, 5, 600)
                    .setDefaultValue(40)
                    .setSaveConsumer(v -> cfg.lifetimeSeconds = v)
                    .build());

            // Integer range from 1 to 100 with a default of 5, saved into heightBlocks.
            marker.addEntry(eb.startIntSlider(class_2561.method_43471("markermod.option.height"), cfg.heightBlocks, 1, 100)
                    .setDefaultValue(5)
                    .setSaveConsumer(v -> cfg.heightBlocks = v)
                    .build());

            // Unlike the sliders, this double field takes typed input, so setMin and setMax supply
            // the bounds of 0.05 to 1.0.
            marker.addEntry(eb.startDoubleField(class_2561.method_43471("markermod.option.thickness"), cfg.beamThickness)
                    .setDefaultValue(0.3)
                    .setMin(0.05).setMax(1.0)
                    .setTooltip(class_2561.method_43471("markermod.option.thickness.tooltip"))
                    .setSaveConsumer(v -> cfg.beamThickness = v)
                    .build());

            // Colors are packed 0xRRGGBB ints. The underscores in the literal only group the red,
            // green and blue bytes, so 0x0F_FC_A8 equals 0x0FFCA8.
            marker.addEntry(eb.startColorField(class_2561.method_43471("markermod.option.beam_color"), cfg.myColor)
                    .setDefaultValue(0x0F_FC_A8)
                    .setSaveConsumer(v -> cfg.myColor = v)
                    .build());

            marker.addEntry(eb.startColorField(class_2561.method_43471("markermod.option.text_color"), cfg.textColor)
                    .setDefaultValue(0xFF_FF_FF)
                    .setSaveConsumer(v -> cfg.textColor = v)
                    .build());

            // ── Display ───────────────────────────────────────────
            ConfigCategory display = builder.getOrCreateCategory(class_2561.method_43471("markermod.category.display"));

            // A typed integer field bounded 0 to 10000; the reset default of 0 is the lowest
            // accepted value.
            display.addEntry(eb.startIntField(class_2561.method_43471("markermod.option.render_distance"), cfg.renderDistance)
                    .setDefaultValue(0)
                    .setMin(0).setMax(10000)
                    .setSaveConsumer(v -> cfg.renderDistance = v)
                    .build());

            // The reset default is on, and the tooltip key follows the option key with a .tooltip
            // suffix, the same pattern the other tooltips use.
            display.addEntry(eb.startBooleanToggle(class_2561.method_43471("markermod.option.show_beam"), cfg.showBeam)
                    .setDefaultValue(true)
                    .setTooltip(class_2561.method_43471("markermod.option.show_beam.tooltip"))
                    .setSaveConsumer(v -> cfg.showBeam = v)
                    .build());

            // ── Diamond marker controls ───────────────────────────
            display.addEntry(eb.startColorField(class_2561.method_43471("markermod.option.diamond_color"), cfg.diamondColor)
                    .setDefaultValue(0xC0_C0_C0) // silver
                    .setTooltip(class_2561.method_43471("markermod.option.diamond_color.tooltip"))
                    .setSaveConsumer(v -> cfg.diamondColor = v)
                    .build());

            // Diamond size is bounded 1 to 12 with a default of 4.
            display.addEntry(eb.startIntSlider(class_2561.method_43471("markermod.option.diamond_size"), cfg.diamondSize, 1, 12)
                    .setDefaultValue(4)
                    .setTooltip(class_2561.method_43471("markermod.option.diamond_size.tooltip"))
                    .setSaveConsumer(v -> cfg.diamondSize = v)
                    .build());

            // This is the only range here that allows negatives, accepting −1.0 up to 2.0, with a
            // default of 0.15.
            display.addEntry(eb.startDoubleField(class_2561.method_43471("markermod.option.diamond_height"), cfg.diamondHeight)
                    .setDefaultValue(0.15)
                    .setMin(-1.0).setMax(2.0)
                    .setTooltip(class_2561.method_43471("markermod.option.diamond_height.tooltip"))
                    .setSaveConsumer(v -> cfg.diamondHeight = v)
                    .build());

            // ── Coordinates and distance toggles ──────────────────
            display.addEntry(eb.startBooleanToggle(class_2561.method_43471("markermod.option.show_coordinates"), cfg.showCoordinates)
                    .setDefaultValue(false)
                    .setSaveConsumer(v -> cfg.showCoordinates = v)
                    .build());

            // The reset default is on, while the coordinates toggle above it defaults to off.
            display.addEntry(eb.startBooleanToggle(class_2561.method_43471("markermod.option.show_distance"), cfg.showDistance)
                    .setDefaultValue(true)
                    .setSaveConsumer(v -> cfg.showDistance = v)
                    .build());

            // Reset restores true, saved into removeOnStepOn.
            display.addEntry(eb.startBooleanToggle(class_2561.method_43471("markermod.option.remove_on_step"), cfg.removeOnStepOn)
                    .setDefaultValue(true)
                    .setTooltip(class_2561.method_43471("markermod.option.remove_on_step.tooltip"))
                    .setSaveConsumer(v -> cfg.removeOnStepOn = v)
                    .build());

            // Works together with the next entry, which sets the size used when this is on.
            display.addEntry(eb.startBooleanToggle(class_2561.method_43471("markermod.option.show_owner_head"), cfg.showOwnerHead)
                    .setDefaultValue(true)
                    .setTooltip(class_2561.method_43471("markermod.option.show_owner_head.tooltip"))
                    .setSaveConsumer(v -> cfg.showOwnerHead = v)
                    .build());

            // Size slider from 6 to 24 with a default of 8; both fields save independently, so the
            // size is kept even while the toggle is off.
            display.addEntry(eb.startIntSlider(class_2561.method_43471("markermod.option.owner_head_size"), cfg.ownerHeadSize, 6, 24)
                    .setDefaultValue(8)
                    .setTooltip(class_2561.method_43471("markermod.option.owner_head_size.tooltip"))
                    .setSaveConsumer(v -> cfg.ownerHeadSize = v)
                    .build());

            // ── Sound ─────────────────────────────────────────────
            ConfigCategory sound = builder.getOrCreateCategory(class_2561.method_43471("markermod.category.sound"));

            // Volume is a fraction from 0.0 to 1.0, and the default of 1.0 is the maximum.
            sound.addEntry(eb.startDoubleField(class_2561.method_43471("markermod.option.volume"), cfg.volume)
                    .setDefaultValue(1.0)
                    .setMin(0.0).setMax(1.0)
                    .setSaveConsumer(v -> cfg.volume = v)
                    .build());

            // ── Sync / Teammate Integration ───────────────────────
            ConfigCategory sync = builder.getOrCreateCategory(class_2561.method_43471("markermod.category.sync"));

            // The command name is stored exactly as typed, as a plain string; the reset default is
            // "msg".
            sync.addEntry(eb.startStrField(class_2561.method_43471("markermod.option.whisper_cmd"), cfg.whisperCommand)
                    .setDefaultValue("msg")
                    .setTooltip(class_2561.method_43471("markermod.option.whisper_cmd.tooltip"))
                    .setSaveConsumer(v -> cfg.whisperCommand = v)
                    .build());

            // A second free-text command kept separate from the whisper command, with a reset
            // default of "teamchat".
            sync.addEntry(eb.startStrField(class_2561.method_43471("markermod.option.team_cmd"), cfg.teamChatCommand)
                    .setDefaultValue("teamchat")
                    .setTooltip(class_2561.method_43471("markermod.option.team_cmd.tooltip"))
                    .setSaveConsumer(v -> cfg.teamChatCommand = v)
                    .build());

            // Measured in game ticks, which run at 20 per second. The default of 20 is one second,
            // and the maximum of 100 is five seconds.
            sync.addEntry(eb.startIntSlider(class_2561.method_43471("markermod.option.cooldown"), cfg.whisperCooldownTicks, 1, 100)
                    .setDefaultValue(20)
                    .setTooltip(class_2561.method_43471("markermod.option.cooldown.tooltip"))
                    .setSaveConsumer(v -> cfg.whisperCooldownTicks = v)
                    .build());

            // ── Keybind hint (no editable entry, just text) ──
            sync.addEntry(eb.startTextDescription(class_2561.method_43471("markermod.option.keys_hint"))
                    .build());

            // Builds the screen from all categories and entries added above; no save runs until
            // the user confirms on that screen.
            return builder.build();
        };
    }
}
