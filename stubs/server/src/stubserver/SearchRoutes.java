// Replacement of the app's backend (stubs/server): course search (SearchService) and event collection (CkService).
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SearchRoutes {

    private SearchRoutes() {
    }

    static void register(Map<String, StubServer.Handler> r) {
        r.put("ms/v1/ck/eventcollection/ck.html", SearchRoutes::collectEvent);
        r.put("ms/newIndex/search.do", SearchRoutes::search);
    }

    /** pageNo, pageSize, searchType, keyword -> a SearchResult whose msCourses are that page of the courses named with the keyword. */
    private static Object search(StubServer.Call c) {
        String keyword = c.required("keyword", "关键词不能为空");
        int pageNo = Integer.parseInt(c.required("pageNo", "页码不能为空"));
        int pageSize = Integer.parseInt(c.required("pageSize", "每页条数不能为空"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject course : c.state.list("courses")) {
            String name = Json.str(course, "name");
            if (name != null && name.contains(keyword)) found.add(course);
        }
        int from = Math.min(found.size(), (pageNo - 1) * pageSize);
        JsonObject result = new JsonObject();
        result.add("msCourses", Json.array(found.subList(from, Math.min(found.size(), from + pageSize))));
        return result;
    }

    /** openEventCollection (an EventCollection as JSON): kept in the "events" list; answers its number, bare. */
    private static Object collectEvent(StubServer.Call c) {
        JsonObject event = JsonParser.parseString(c.required("openEventCollection", "事件不能为空")).getAsJsonObject();
        c.state.list("events").add(event);
        return new StubServer.Raw(new JsonPrimitive(String.valueOf(c.state.list("events").size())));
    }
}
