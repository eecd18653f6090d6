package me.shedaniel.clothconfig2.api;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * Stand-in for Cloth Config's screen builder and its screen, on the console: "save" is the Save
 * button, and the end of input closes the screen, dropping what was not saved.
 */
public class ConfigBuilder {

    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    private class_2561 title;
    private Runnable savingRunnable;

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    // The console stand-in has no screen to go back to on close.
    public ConfigBuilder setParentScreen(class_437 parent) {
        return this;
    }

    public ConfigBuilder setTitle(class_2561 title) {
        this.title = title;
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    public ConfigCategory getOrCreateCategory(class_2561 title) {
        return categories.computeIfAbsent(title.key, key -> new ConfigCategory(title));
    }

    public class_437 build() {
        return new class_437() {
            @Override
            public void open(BufferedReader in, PrintStream out) throws IOException {
                show(in, out);
            }
        };
    }

    /**
     * Unlike Cloth Config's drawn screen, everything is printed once; after that each "key=value"
     * or "reset key" line echoes only the changed entry, and any other line prints "unknown".
     */
    private void show(BufferedReader in, PrintStream out) throws IOException {
        out.println(title.getString());
        for (ConfigCategory category : categories.values()) {
            out.println("== " + category.title.getString() + " ==");
            category.entries.forEach(entry -> out.println(entry.line()));
        }
        for (String line; (line = in.readLine()) != null; ) {
            if (line.equals("save")) {
                save(out);
                continue;
            }
            boolean reset = line.startsWith("reset ");
            int equals = line.indexOf('=');
            String key = reset ? line.substring(6) : line.substring(0, Math.max(equals, 0));
            ConfigEntry<?> entry = entries().filter(e -> e.parser != null && e.label.key.equals(key)).findFirst().orElse(null);
            if (entry == null) {
                out.println("unknown: " + line);
                continue;
            }
            if (reset) {
                entry.reset();
            } else {
                entry.type(line.substring(equals + 1));
            }
            out.println(entry.line());
        }
    }

    // Refused while any entry holds an error; else every save consumer runs before the saving runnable.
    private void save(PrintStream out) {
        List<ConfigEntry<?>> failed = entries().filter(entry -> entry.error != null).toList();
        failed.forEach(entry -> out.println("not saved: " + entry.label.key + " " + entry.error));
        if (failed.isEmpty()) {
            entries().forEach(ConfigEntry::save);
            savingRunnable.run();
            out.println("saved");
        }
    }

    private Stream<ConfigEntry<?>> entries() {
        return categories.values().stream().flatMap(category -> category.entries.stream());
    }
}
