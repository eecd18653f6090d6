package com.terraformersmc.modmenu.api;

import net.minecraft.class_437;

/** Stand-in for ModMenu's screen factory, given the screen it is opened from. */
public interface ConfigScreenFactory<S extends class_437> {

    S create(class_437 parent);
}
