package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;

/** Stand-in for the game's screen, not the game: an open screen prints itself and reads typed lines. */
public abstract class class_437 {

    /**
     * Game screens are drawn, not read from streams.
     */
    public abstract void open(BufferedReader in, PrintStream out) throws IOException;
}
