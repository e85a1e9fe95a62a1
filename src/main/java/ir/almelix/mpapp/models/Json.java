/*
 * Parses the text once into a JsonElement and rejects it unless the top level is the expected
 * object or array. It then binds that same tree with one shared Gson.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

/** Reads a server reply as the JSON shape a model expects, or throws JsonParseException. */
final class Json {

    /**
     * One instance shared by this package's models, both for reading replies and for writing lists
     * out.
     */
    static final Gson gson = new Gson();

    static <T> T object(String json, Type type) {
        JsonElement element = new JsonParser().parse(json);
        if (!element.isJsonObject()) {
            throw new JsonParseException("Expected a JSON object");
        }
        return gson.fromJson(element, type);
    }

    static <T> T array(String json, Type type) {
        JsonElement element = new JsonParser().parse(json);
        if (!element.isJsonArray()) {
            throw new JsonParseException("Expected a JSON array");
        }
        return gson.fromJson(element, type);
    }
}
