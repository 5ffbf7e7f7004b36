// Stand-in for Minecraft's CompoundTag (class_2487): named saved values; the stand-in writes it as JSON.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** put */
    public class_2520 method_10566(String key, class_2520 tag) {
        // Returns the tag just stored, where Minecraft's CompoundTag.put returns the value it
        // replaced, or null.
        values.put(key, tag);
        return tag;
    }

    /** putString */
    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    /** putFloat */
    public void method_10548(String key, float value) {
        values.put(key, value);
    }

    /** getString, "" when absent */
    public String method_10558(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    /** getFloat, 0 when absent */
    public float method_10583(String key) {
        return values.get(key) instanceof Number value ? value.floatValue() : 0;
    }

    /** getCompound, empty when absent */
    public class_2487 method_10562(String key) {
        return values.get(key) instanceof class_2487 value ? value : new class_2487();
    }

    /** getList, empty when absent (the element type is not checked) */
    public class_2499 method_10554(String key, int type) {
        return values.get(key) instanceof class_2499 value ? value : new class_2499();
    }

    /** getAllKeys */
    public Set<String> method_10541() {
        return values.keySet();
    }

    /** contains */
    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        values.forEach((key, value) -> json.add(key, toJson(value)));
        return json;
    }

    private static JsonElement toJson(Object value) {
        if (value instanceof class_2487 compound) return compound.toJson();
        if (value instanceof class_2499 list) {
            JsonArray array = new JsonArray();
            list.forEach(element -> array.add(toJson(element)));
            return array;
        }
        return value instanceof Number number ? new JsonPrimitive(number) : new JsonPrimitive(value.toString());
    }

    public static class_2487 fromJson(JsonObject json) {
        class_2487 tag = new class_2487();
        json.entrySet().forEach(entry -> tag.values.put(entry.getKey(), fromJson(entry.getValue())));
        return tag;
    }

    private static Object fromJson(JsonElement json) {
        if (json.isJsonObject()) return fromJson(json.getAsJsonObject());
        if (json.isJsonArray()) {
            class_2499 list = new class_2499();
            json.getAsJsonArray().forEach(element -> list.add((class_2520) fromJson(element)));
            return list;
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        // Every JSON number comes back as a Float, unlike a Minecraft CompoundTag, which keeps
        // each number's own tag type.
        return primitive.isNumber() ? primitive.getAsFloat() : primitive.getAsString();
    }
}
