package net.melrenex.mutagen;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The common start, called by each platform's main entrypoint. */
public final class Mutagen {
    public static final String MOD_ID = "mutagen";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private Mutagen() {
    }

    public static void init() {
        LOGGER.info("Mutagen initialised");
    }
}
