/*
 * Gson deserializer that flattens the top-level JSON object into a map of strings. Primitives keep
 * their text; nested objects, arrays and JSON null become their JSON source text.
 */
package com.zallato.snt.uic.security.sign;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 字符串化json中的值
 *
 */
public class SignJsonTypeAdapter implements JsonDeserializer<Map> {
    @Override
    public Map<String, Object> deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        Map<String, Object> result = new HashMap<>();
        // Throws IllegalStateException when the top-level element is not an object, e.g. a JSON
        // array.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        jsonObject.entrySet().forEach(entry -> {
            if (entry.getValue().isJsonPrimitive()) {
                // For {"n":1,"b":true,"o":{"x":1}} this gives n="1" and b="true", while o becomes
                // "{\"x\":1}" in the else branch.
                result.put(entry.getKey(), entry.getValue().getAsString());
            } else {
                result.put(entry.getKey(), entry.getValue().toString());
            }
        });
        return result;
    }
}
