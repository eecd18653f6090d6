package me.shedaniel.clothconfig2.api;

import java.util.Arrays;
import java.util.List;

import net.minecraft.class_2561;

/** Stand-in for Cloth Config's entry builder: each kind of entry reads typed text and shows its value its own way. */
public class ConfigEntryBuilder {

    public ConfigEntry<Boolean> startBooleanToggle(class_2561 label, boolean value) {
        return new ConfigEntry<>(label, value, text -> Boolean.valueOf(check(text, "true|false")), String::valueOf);
    }

    // Typing makes a new list, so the list handed in is never changed.
    public ConfigEntry<List<String>> startStrList(class_2561 label, List<String> value) {
        // Unlike Cloth Config's list entry, which edits each string in its own row, the list is
        // typed as one comma-separated line: "Alice, Bob" gives two names, blanks are dropped, and
        // empty text gives an empty list.
        return new ConfigEntry<>(label, value,
                text -> Arrays.stream(text.split(",")).map(String::trim).filter(s -> !s.isEmpty()).toList(),
                list -> String.join(", ", list));
    }

    public ConfigEntry<Integer> startIntSlider(class_2561 label, int value, int min, int max) {
        ConfigEntry<Integer> slider = startIntField(label, value).setMin(min).setMax(max);
        slider.slider = true;
        return slider;
    }

    public ConfigEntry<Integer> startIntField(class_2561 label, int value) {
        return new ConfigEntry<>(label, value, Integer::valueOf, String::valueOf);
    }

    public ConfigEntry<Double> startDoubleField(class_2561 label, double value) {
        return new ConfigEntry<>(label, value, Double::valueOf, String::valueOf);
    }

    public ConfigEntry<Integer> startColorField(class_2561 label, int value) {
        return new ConfigEntry<>(label, value, text -> Integer.parseInt(check(text, "#\\p{XDigit}{6}").substring(1), 16),
                color -> String.format("#%06X", color));
    }

    public ConfigEntry<String> startStrField(class_2561 label, String value) {
        return new ConfigEntry<>(label, value, text -> text, text -> text);
    }

    // A description has no value to show or type.
    public ConfigEntry<String> startTextDescription(class_2561 label) {
        return new ConfigEntry<>(label, null, null, null);
    }

    private static String check(String text, String pattern) {
        if (!text.matches(pattern)) {
            throw new IllegalArgumentException(text);
        }
        return text;
    }
}
