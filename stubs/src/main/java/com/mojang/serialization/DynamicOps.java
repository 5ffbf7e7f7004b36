// Stand-in for Mojang DataFixerUpper's DynamicOps: a data format codecs can read and write.
// The codecs here work on Gson JSON, so a format only has to convert its values to and from JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface DynamicOps<T> {
    JsonElement toJson(T input);

    T fromJson(JsonElement json);
}
