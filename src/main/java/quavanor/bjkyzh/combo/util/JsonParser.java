/*
 * Wraps Gson to turn JSON text into a string map, a value of a given Type, or a list of a given
 * class. Each call makes its own Gson instance, so no state is shared between calls.
 */
package quavanor.bjkyzh.combo.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JsonParser {
    /**
     * The top-level fields of a JSON object as strings: plain values as their text, JSON null as
     * "null", nested objects and arrays as their JSON text.
     */
    public static Map<String, String> parseMap(String json) {
        // A LinkedHashMap keeps the fields in the order they appear in the JSON object.
        Map<String, String> map = new LinkedHashMap<>();
        JsonObject object = new Gson().fromJson(json, JsonObject.class);
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonNull()) {
                map.put(entry.getKey(), "null");
            } else if (value.isJsonPrimitive()) {
                // Numbers and booleans come out as their text, so a value of 2 becomes "2" and
                // true becomes "true".
                map.put(entry.getKey(), value.getAsString());
            } else {
                // Objects and arrays are kept as compact JSON text, so callers can parse a nested
                // field such as "list" a second time.
                map.put(entry.getKey(), value.toString());
            }
        }
        return map;
    }

    public static Object parseObject(String json, Type type) {
        return new Gson().fromJson(json, type);
    }

    public static <T> List<T> parseList(String json, Class<T> cls) {
        // Builds List<cls> at run time, because erasure leaves T unknown here. For example,
        // parseList(json, Game.class) returns a List of Game.
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
