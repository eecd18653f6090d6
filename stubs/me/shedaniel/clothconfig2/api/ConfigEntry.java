package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;

/** Stand-in for Cloth Config's entry builders and entries, one class for all: build() hands on the entry itself. */
public class ConfigEntry<T> {

    final class_2561 label;
    final Function<String, T> parser;
    private final Function<T, String> format;
    private T value;
    private T defaultValue;
    private T min;
    private T max;
    boolean slider;
    private class_2561 tooltip;
    private Consumer<T> saveConsumer = value -> { };
    String error;

    ConfigEntry(class_2561 label, T value, Function<String, T> parser, Function<T, String> format) {
        this.label = label;
        this.value = value;
        this.parser = parser;
        this.format = format;
    }

    public ConfigEntry<T> setDefaultValue(T defaultValue) { this.defaultValue = defaultValue; return this; }
    public ConfigEntry<T> setMin(T min) { this.min = min; return this; }
    public ConfigEntry<T> setMax(T max) { this.max = max; return this; }
    public ConfigEntry<T> setTooltip(class_2561 tooltip) { this.tooltip = tooltip; return this; }
    public ConfigEntry<T> setSaveConsumer(Consumer<T> saveConsumer) { this.saveConsumer = saveConsumer; return this; }

    public ConfigEntry<T> build() {
        set(value);
        return this;
    }

    void type(String text) {
        try {
            set(parser.apply(text));
        } catch (IllegalArgumentException e) {
            error = "not a valid value: " + text;
        }
    }

    void reset() {
        set(defaultValue);
    }

    // A field outside its bounds holds an error and keeps its value; a slider moves to the bound.
    private void set(T newValue) {
        boolean below = min != null && ((Comparable<T>) newValue).compareTo(min) < 0;
        boolean above = max != null && ((Comparable<T>) newValue).compareTo(max) > 0;
        if ((below || above) && !slider) {
            error = "must be between " + min + " and " + max;
            return;
        }
        value = below ? min : above ? max : newValue;
        error = null;
    }

    // A list entry hands on a new list, so the config never shares one with the screen.
    void save() {
        saveConsumer.accept(value instanceof List ? (T) new ArrayList<>((List<?>) value) : value);
    }

    /**
     * Cloth Config draws an entry as a widget; here it is one text line, such as "
     * markermod.option.volume: Volume = 0.25", with the tooltip and any error appended.
     */
    String line() {
        return "  " + label.key + ": " + label.getString() + (parser == null ? "" : " = " + format.apply(value))
                + (tooltip == null ? "" : " -- " + tooltip.getString()) + (error == null ? "" : "  [" + error + "]");
    }
}
