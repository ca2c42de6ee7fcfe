// Replacement of the app's backend (stubs/server): course search (SearchService), event collection (CkService),
// the interest picker (InterestService) and the personal course list (ElsService.loadMyCourse).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
        r.put("ms/newIndex/getAllCustomizeList.do", c -> customizes(c, false));
        r.put("ms/newIndex/getMyCustomizeList.do", c -> customizes(c, true));
        r.put("ms/newIndex/saveMyCustomizeList.do", SearchRoutes::saveMyCustomizeList);
        // the personal courses are the user's courses of the public corp
        StubServer.Handler publicCourses = r.get("ms/newCourse/loadMyPublicCourseRecord.do");
        r.putIfAbsent("ms/newCourse/loadMyCourse.do", c -> {
            if (!"PERSONAL".equals(c.str("source"))) throw new StubServer.Fail("不支持的课程来源");
            return publicCourses.handle(c);
        });
    }

    /** industryId -> its interest labels (MsCustomize, "customizes"); those the user chose carry the userId. */
    private static Object customizes(StubServer.Call c, boolean onlyMine) {
        JsonObject user = c.user();
        String industryId = c.required("industryId", "行业不能为空");
        JsonArray answer = new JsonArray();
        for (JsonObject label : c.state.list("customizes")) {
            if (!industryId.equals(Json.str(label, "industryId"))) continue;
            boolean mine = State.contains(user, "customizeIds", Json.str(label, "resourceId"));
            if (onlyMine && !mine) continue;
            JsonObject o = Json.without(label, "industryId");
            if (mine) o.add("userId", user.get("userId"));
            answer.add(o);
        }
        return answer;
    }

    /** msCustomizes (at most three labels of the industry), industryId: they become the user's interests there; answers their ids. */
    private static Object saveMyCustomizeList(StubServer.Call c) {
        JsonObject user = c.user();
        String industryId = c.required("industryId", "行业不能为空");
        JsonElement given = c.body.get("msCustomizes");
        JsonArray chosen = given != null && given.isJsonArray() ? given.getAsJsonArray() : new JsonArray();
        if (chosen.size() > 3) throw new StubServer.Fail("最多选择三个兴趣");
        JsonArray ids = new JsonArray();
        for (JsonElement e : chosen) {
            String id = Json.str(e.getAsJsonObject(), "resourceId");
            JsonObject label = State.find(c.state.list("customizes"), "resourceId", id);
            if (label == null || !industryId.equals(Json.str(label, "industryId"))) throw new StubServer.Fail("兴趣不存在");
            ids.add(id);
        }
        JsonArray kept = new JsonArray(); // the interests of other industries stay
        JsonElement before = user.get("customizeIds");
        for (JsonElement e : before != null && before.isJsonArray() ? before.getAsJsonArray() : new JsonArray()) {
            JsonObject label = State.find(c.state.list("customizes"), "resourceId", e.getAsString());
            if (label == null || !industryId.equals(Json.str(label, "industryId"))) kept.add(e);
        }
        kept.addAll(ids);
        user.add("customizeIds", kept);
        return ids;
    }

    /** pageNo, pageSize, searchType, keyword -> a SearchResult whose msCourses are that page of the courses named with the keyword. */
    private static Object search(StubServer.Call c) {
        String keyword = c.required("keyword", "关键词不能为空");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject course : c.state.list("courses")) {
            String name = Json.str(course, "name");
            if (name != null && name.contains(keyword)) found.add(course);
        }
        JsonObject result = new JsonObject();
        result.add("msCourses", Json.array(Routes.page(c, found)));
        return result;
    }

    /** openEventCollection (an EventCollection as JSON): kept in the "events" list; answers its number, bare. */
    private static Object collectEvent(StubServer.Call c) {
        JsonObject event = JsonParser.parseString(c.required("openEventCollection", "事件不能为空")).getAsJsonObject();
        c.state.list("events").add(event);
        return new StubServer.Raw(new JsonPrimitive(String.valueOf(c.state.list("events").size())));
    }
}
