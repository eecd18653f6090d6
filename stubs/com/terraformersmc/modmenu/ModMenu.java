package com.terraformersmc.modmenu;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for ModMenu, not ModMenu: it creates the class that fabric.mod.json names as the
 * modmenu entrypoint and opens the settings screen it makes on the console.
 */
public class ModMenu {

    public static void main(String[] args) throws Exception {
        open(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out);
    }

    /**
     * Unlike ModMenu's in-game screens, each modmenu entrypoint's screen is built with a null
     * parent and run on these streams.
     */
    public static void open(BufferedReader in, PrintStream out) throws Exception {
        JsonElement mod = JsonParser.parseReader(new InputStreamReader(
                ModMenu.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8));
        for (JsonElement entrypoint : mod.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("modmenu")) {
            ModMenuApi api = (ModMenuApi) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance();
            api.getModConfigScreenFactory().create(null).open(in, out);
        }
    }
}
