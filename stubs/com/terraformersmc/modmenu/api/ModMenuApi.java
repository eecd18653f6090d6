package com.terraformersmc.modmenu.api;

/** Stand-in for ModMenu's entrypoint type: a mod implements it to hand ModMenu its settings screen. */
public interface ModMenuApi {

    /**
     * ModMenu gives this method a default body; here every implementer must supply it.
     */
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
