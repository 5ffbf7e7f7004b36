// Stand-in for Mojang DataFixerUpper's JsonOps: the Gson JSON format (the codecs' native format).
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {
    }

    @Override
    public JsonElement toJson(JsonElement input) {
        return input == null ? JsonNull.INSTANCE : input;
    }

    @Override
    public JsonElement fromJson(JsonElement json) {
        return json;
    }
}
