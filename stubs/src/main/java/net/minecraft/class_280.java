// Stand-in for Minecraft's EffectInstance (class_280): a pass's shader program, here only its named
// float uniforms, as the pass's "uniforms" list gives them.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class class_280 {
    private final Map<String, class_284> uniforms = new HashMap<>();

    class_280(JsonObject pass) {
        if (!pass.has("uniforms")) return;
        for (JsonElement element : pass.getAsJsonArray("uniforms")) {
            JsonObject uniform = element.getAsJsonObject();
            var values = uniform.getAsJsonArray("values");
            // The uniform's size is just the number of values listed; no type or count field is
            // read.
            float[] floats = new float[values.size()];
            for (int i = 0; i < floats.length; i++) floats[i] = values.get(i).getAsFloat();
            uniforms.put(uniform.get("name").getAsString(), new class_284(floats));
        }
    }

    /** getUniform: null when the program has none of this name. */
    public class_284 method_1271(String name) {
        return uniforms.get(name);
    }
}
