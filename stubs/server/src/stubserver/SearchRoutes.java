// Replacement of the app's backend (stubs/server): event collection (CkService).
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Map;

final class SearchRoutes {

    private SearchRoutes() {
    }

    static void register(Map<String, StubServer.Handler> r) {
        r.put("ms/v1/ck/eventcollection/ck.html", SearchRoutes::collectEvent);
    }

    /** openEventCollection (an EventCollection as JSON): kept in the "events" list; answers its number, bare. */
    private static Object collectEvent(StubServer.Call c) {
        JsonObject event = JsonParser.parseString(c.required("openEventCollection", "事件不能为空")).getAsJsonObject();
        c.state.list("events").add(event);
        return new StubServer.Raw(new JsonPrimitive(String.valueOf(c.state.list("events").size())));
    }
}
