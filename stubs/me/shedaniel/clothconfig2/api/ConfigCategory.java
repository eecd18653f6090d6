package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;

/** Stand-in for Cloth Config's category: a titled list of entries. */
public class ConfigCategory {

    final class_2561 title;
    final List<ConfigEntry<?>> entries = new ArrayList<>();

    ConfigCategory(class_2561 title) {
        this.title = title;
    }

    /**
     * Cloth Config's addEntry returns the category for chaining; this one returns nothing.
     */
    public void addEntry(ConfigEntry<?> entry) {
        entries.add(entry);
    }
}
