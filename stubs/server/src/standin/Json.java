// The backend's stand-in (stubs/server): small helpers to build and read Gson trees.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class Json {

    /** An object from name, value pairs. */
    static JsonObject o(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) o.add((String) pairs[i], of(pairs[i + 1]));
        return o;
    }

    static JsonArray a(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(of(item));
        return a;
    }

    static JsonElement of(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) return a((Collection<?>) v);
        return new JsonPrimitive(String.valueOf(v));
    }

    /** Success envelope the app's parsers read: {"status":1,"message":…,"data":…}. */
    static JsonObject ok(Object data) {
        return o("status", 1, "message", "success", "data", data);
    }

    static List<JsonObject> objects(JsonObject parent, String name) {
        List<JsonObject> list = new ArrayList<>();
        if (parent.has(name) && parent.get(name).isJsonArray()) {
            for (JsonElement e : parent.getAsJsonArray(name)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    static List<Long> longs(JsonObject parent, String name) {
        List<Long> list = new ArrayList<>();
        if (parent.has(name) && parent.get(name).isJsonArray()) {
            for (JsonElement e : parent.getAsJsonArray(name)) list.add(e.getAsLong());
        }
        return list;
    }

    static long num(JsonObject o, String name, long otherwise) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsLong() : otherwise;
    }

    static String str(JsonObject o, String name, String otherwise) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : otherwise;
    }

    static boolean flag(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() && o.get(name).getAsBoolean();
    }
}
