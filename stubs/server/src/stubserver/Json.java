// Replacement of the app's backend (stubs/server): JSON helper.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.Collection;

/** Reads the app's request bodies and writes ResponseModel answers. */
final class Json {

    static final Gson GSON = new Gson();

    private Json() {
    }

    /**
     * The app's body is its query values joined into one object, each value written as JSON text
     * (AppendPostParamUtil). Parsed leniently, so a bare word value reads as a string too.
     */
    static JsonObject parseBody(String text) {
        if (text == null || text.trim().isEmpty()) return new JsonObject();
        JsonElement e = JsonParser.parseReader(new JsonReader(new StringReader(text)));
        if (!e.isJsonObject()) throw new StubServer.Fail("请求参数格式错误");
        return e.getAsJsonObject();
    }

    /** A value as text: a string or number as-is, an object or array as its JSON, absent as null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A whole number field, 0 when absent or null. */
    static long num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }

    static JsonObject ok(Object data) {
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        if (data != null) r.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return r;
    }

    static JsonObject failure(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("success", false);
        r.addProperty("msg", msg);
        return r;
    }

    /** A copy of a record without the fields that stay on the server (passwords, relations). */
    static JsonObject without(JsonObject record, String... hidden) {
        JsonObject copy = record.deepCopy();
        for (String h : hidden) copy.remove(h);
        return copy;
    }

    static JsonArray array(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }
}
