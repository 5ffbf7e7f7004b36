// Stand-in for Minecraft's PostChain (class_279): a post-processing effect made of passes, read from
// its JSON file on the class path: {"passes": [{"uniforms": [{"name": "...", "values": [...]}]}]}.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class class_279 {
    private final List<class_283> passes = new ArrayList<>();

    /** The chain in the file {@code assets/<namespace>/<path>}; throws when it is missing or broken. */
    class_279(class_2960 id) throws IOException {
        String file = "assets/" + id.namespace() + "/" + id.path();
        try (InputStream in = class_279.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) throw new FileNotFoundException(file);
            for (JsonElement pass : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("passes")) {
                // Only the pass's uniforms are built; Minecraft's PostChain also builds targets
                // and programs, and here nothing renders.
                passes.add(new class_283(new class_280(pass.getAsJsonObject())));
            }
        }
    }
}
