// Replacement of the app's backend (stubs/server): the home, discover and notice endpoints (HomeService, PnService, DiscoverService).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Data: "channels" (Routes), "childCategories" (Channel records of a parentId), "notices" (NoticeInfo plus corpCode and
 * readBy: the users who read it; unread ones are to-dos), "courses" (ElsRoutes; a course of a corp the user has no
 * "courseRecords" entry for is a to-do), "emsExams" (a to-do unless completedBy the user), "recommends" (type,
 * resourceId or linkUrl, industryId, groupId: filled from courses, columns, harvestLives), "customizes" (interest
 * labels, chosen by the user's customizeIds), "corpLives", "discoverActivities". Calls of other areas that the home
 * screens also make are registered only when no other area answers them.
 */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(Map<String, StubServer.Handler> r) {
        StubServer.Handler myChannels = r.get("ms/newIndex/getMyChannelList.do");
        r.put("ms/newIndex/saveMyChannelList.do", c -> saveMyChannelList(c, myChannels));
        r.put("ms/newIndex/getOtherChannel.do", c -> otherChannel(c, myChannels));
        r.put("ms/newIndex/getChildCategory.do", HomeRoutes::childCategory);
        r.put("ms/newIndex/loadCategoryPromotionList.do", HomeRoutes::categoryPromotionList);
        r.put("ms/newIndex/getMyToDoTask.do", HomeRoutes::myToDoTask);
        r.put("ms/newIndex/getToDoNotice.do", c -> first(todoNotices(c, corp(c))));
        r.put("ms/newIndex/loadIndexEnterpriseToDoList.do", HomeRoutes::enterpriseToDoList);
        r.put("ms/newIndex/getToDoNoticeList.do", c -> Routes.page(c, todoNotices(c, corp(c))));
        r.put("ms/newIndex/getToDoCourseList.do", c -> Routes.page(c, todoCourses(c, corp(c))));
        r.put("ms/newIndex/getToDoExamList.do", c -> Routes.page(c, todoExams(c, corp(c))));
        r.put("ms/newIndex/getRecommendList.do", c -> Routes.page(c, recommends(c, "industryId", c.required("industryId", "行业不能为空"))));
        r.put("ms/newIndex/getGroupCategoryContent.do", c -> Routes.page(c, recommends(c, "groupId", c.required("resourceId", "分类不能为空"))));
        r.put("ms/newIndex/getRandomCourseList.do", HomeRoutes::randomCourseList);
        r.put("ms/mobile/loadNotice.do", HomeRoutes::loadNotice);
        r.put("ms/mobile/loadDiscoverActivity.do", HomeRoutes::discoverActivities);
        r.putIfAbsent("ms/newIndex/getMsInterestLabelList.do", HomeRoutes::interestLabelList);
        r.putIfAbsent("ms/newIndex/loadCompanyCourseList.do", c -> Routes.page(c, corpCourses(c, corp(c), false)));
        r.putIfAbsent("ms/live/loadCorpLiveList.do", c -> Routes.page(c, byCorp(c, "corpLives", corp(c))));
        r.putIfAbsent("ms/coursePackage/getCorpPurchasePackageList.do", c -> Routes.page(c, byCorp(c, "coursePackages", corp(c))));
    }

    // ---- channels ----

    /** msChannels (the user's channels, in order) become the user's channelIds; answers the saved list. */
    private static Object saveMyChannelList(StubServer.Call c, StubServer.Handler myChannels) throws Exception {
        JsonObject user = c.user();
        JsonElement given = c.body.get("msChannels");
        if (given == null || !given.isJsonArray() || given.getAsJsonArray().size() == 0) throw new StubServer.Fail("频道不能为空");
        JsonArray ids = new JsonArray();
        for (JsonElement e : given.getAsJsonArray()) {
            JsonObject ch = channel(c, e.getAsJsonObject());
            if (ch == null) throw new StubServer.Fail("频道不存在");
            ids.add(Json.str(ch, "channelId"));
        }
        user.add("channelIds", ids);
        return myChannels.handle(c);
    }

    /** A channel of the seed by its type and resource (or link). */
    private static JsonObject channel(StubServer.Call c, JsonObject given) {
        for (JsonObject ch : c.state.channels) {
            if (same(ch, given, "type") && same(ch, given, "resourceId") && same(ch, given, "linkUrl")) return ch;
        }
        return null;
    }

    private static boolean same(JsonObject a, JsonObject b, String key) {
        String x = Json.str(a, key);
        return x == null ? Json.str(b, key) == null : x.equals(Json.str(b, key));
    }

    /**
     * The channels not among the user's, by industry (MsIndustryChannel: industryId, name, channelList). Every industry
     * with channels has its row, empty when the user holds them all: the editor puts a removed channel back into it.
     */
    private static Object otherChannel(StubServer.Call c, StubServer.Handler myChannels) throws Exception {
        JsonArray mine = (JsonArray) myChannels.handle(c);
        List<String> mineIds = new ArrayList<>();
        for (JsonElement e : mine) mineIds.add(Json.str(e.getAsJsonObject(), "channelId"));
        JsonArray answer = new JsonArray();
        for (JsonObject industry : c.state.industries) {
            JsonArray list = new JsonArray();
            for (JsonObject ch : c.state.channels) {
                if (!mineIds.contains(Json.str(ch, "channelId"))
                        && Json.str(industry, "industryId").equals(Json.str(ch, "industryId"))) list.add(ch);
            }
            if (where(c.state.channels, "industryId", Json.str(industry, "industryId")).isEmpty()) continue;
            JsonObject o = new JsonObject();
            o.add("industryId", industry.get("industryId"));
            o.add("name", industry.get("industryName"));
            o.add("channelList", list);
            answer.add(o);
        }
        return answer;
    }

    /** resourceId: the child categories of a course category (Channel records whose parentId it is). */
    private static Object childCategory(StubServer.Call c) {
        c.user();
        return Json.array(where(c.state.list("childCategories"), "parentId", c.required("resourceId", "分类不能为空")));
    }

    /** resourceId: the banners of a category (promotions carrying it as categoryId). */
    private static Object categoryPromotionList(StubServer.Call c) {
        c.user();
        return Json.array(where(c.state.promotions, "categoryId", c.required("resourceId", "分类不能为空")));
    }

    // ---- to-dos ----

    /** corpCode of an enterprise the user belongs to. */
    private static String corp(StubServer.Call c) {
        JsonObject user = c.user();
        String corpCode = c.required("corpCode", "企业编码不能为空");
        if (!State.contains(user, "corpCodes", corpCode)) throw new StubServer.Fail("用户不属于该企业");
        return corpCode;
    }

    private static List<JsonObject> todoNotices(StubServer.Call c, String corpCode) {
        JsonObject user = c.user();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : where(c.state.list("notices"), "corpCode", corpCode)) {
            if (!State.contains(n, "readBy", Json.str(user, "userId"))) found.add(Json.without(n, "readBy", "corpCode"));
        }
        return found;
    }

    /** The corp's courses (CourseInfo); only those the user has no record of when todo. */
    private static List<JsonObject> corpCourses(StubServer.Call c, String corpCode, boolean todo) {
        String userId = Json.str(c.user(), "userId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject course : where(c.state.list("courses"), "corpCode", corpCode)) {
            boolean studied = false;
            for (JsonObject rec : where(c.state.list("courseRecords"), "resourceId", Json.str(course, "courseId"))) {
                if (userId.equals(Json.str(rec, "userId"))) studied = true;
            }
            if (!todo || !studied) found.add(Json.without(course, "courseItems", "corpCode", "categoryId", "columnId"));
        }
        return found;
    }

    private static List<JsonObject> todoExams(StubServer.Call c, String corpCode) {
        JsonObject user = c.user();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : where(c.state.list("emsExams"), "corpCode", corpCode)) {
            if (!State.contains(e, "completedBy", Json.str(user, "userId"))) found.add(Json.without(e, "completedBy", "corpCode"));
        }
        return found;
    }

    private static List<JsonObject> todoCourses(StubServer.Call c, String corpCode) {
        return corpCourses(c, corpCode, true);
    }

    /** corpCode: the user's to-do courses and exams there (MsToDoTask: type COURSE or EXAM). */
    private static Object myToDoTask(StubServer.Call c) {
        String corpCode = corp(c);
        JsonArray tasks = new JsonArray();
        for (JsonObject course : todoCourses(c, corpCode)) {
            JsonObject t = new JsonObject();
            t.addProperty("type", "COURSE");
            t.add("id", course.get("courseId"));
            t.add("title", course.get("name"));
            t.add("desc", course.get("introduction"));
            t.add("urlList", course.has("urlList") ? course.get("urlList") : new JsonArray());
            t.add("learningCount", course.get("learningCount"));
            t.add("commentCount", course.get("commentCount"));
            tasks.add(t);
        }
        for (JsonObject exam : todoExams(c, corpCode)) {
            JsonObject t = new JsonObject();
            t.addProperty("type", "EXAM");
            t.add("id", exam.get("examId"));
            t.add("title", exam.get("title"));
            JsonArray urls = new JsonArray();
            if (Json.str(exam, "fileUrl") != null && !Json.str(exam, "fileUrl").isEmpty()) urls.add(exam.get("fileUrl"));
            t.add("urlList", urls);
            tasks.add(t);
        }
        return tasks;
    }

    /** industryId: the user's enterprises there that have to-dos, with what kind (MsEnterpriseSetting). */
    private static Object enterpriseToDoList(StubServer.Call c) {
        JsonObject user = c.user();
        String industryId = c.required("industryId", "行业不能为空");
        JsonArray answer = new JsonArray();
        for (JsonObject e : where(c.state.enterprises, "industryId", industryId)) {
            String corpCode = Json.str(e, "corpCode");
            if (!State.contains(user, "corpCodes", corpCode)) continue;
            int notices = todoNotices(c, corpCode).size();
            int courses = todoCourses(c, corpCode).size();
            int exams = todoExams(c, corpCode).size();
            if (notices + courses + exams == 0) continue;
            JsonObject o = e.deepCopy();
            o.addProperty("hasToDoNotice", notices > 0);
            o.addProperty("hasToDoCourse", courses > 0);
            o.addProperty("hasToDoExam", exams > 0);
            o.addProperty("toDoTaskNumber", notices + courses + exams);
            answer.add(o);
        }
        return answer;
    }

    // ---- recommendations, interests ----

    /** Recommendations whose field matches, each filled from the record it names (RecommendItem). */
    private static List<JsonObject> recommends(StubServer.Call c, String field, String value) {
        JsonObject user = c.user();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject rec : where(c.state.list("recommends"), field, value)) {
            JsonObject item = Json.without(rec, "industryId", "groupId");
            String type = Json.str(rec, "type");
            String id = Json.str(rec, "resourceId");
            if ("COURSE".equals(type)) {
                JsonObject course = State.find(c.state.list("courses"), "courseId", id);
                if (course == null) continue;
                item.add("name", course.get("name"));
                if (course.has("urlList")) item.add("urlList", course.get("urlList"));
                item.add("learningCount", course.get("learningCount"));
                item.add("commentCount", course.get("commentCount"));
            } else if ("VIP_COLUMN".equals(type)) {
                JsonObject col = State.find(c.state.list("columns"), "columnId", id);
                if (col == null) continue;
                JsonObject info = col.deepCopy();
                info.addProperty("columnManager", id.equals(Json.str(user, "columnId")));
                info.addProperty("hasAttention", State.contains(user, "attentionColumnIds", id));
                item.add("column", info);
            } else if ("LIVE".equals(type)) {
                JsonObject live = State.find(c.state.list("harvestLives"), "liveId", id);
                if (live == null) continue;
                item.add("harvestLive", Json.without(live, "industryCode", "activityList"));
            }
            found.add(item);
        }
        return found;
    }

    /** industryId: the user's interest labels there, each with three courses of its category (MsInterestLabel). */
    private static Object interestLabelList(StubServer.Call c) {
        JsonObject user = c.user();
        String industryId = c.required("industryId", "行业不能为空");
        JsonArray answer = new JsonArray();
        for (JsonObject label : where(c.state.list("customizes"), "industryId", industryId)) {
            if (!State.contains(user, "customizeIds", Json.str(label, "resourceId"))) continue;
            JsonObject o = new JsonObject();
            JsonObject customize = Json.without(label, "industryId");
            customize.add("userId", user.get("userId"));
            o.add("msCustomize", customize);
            List<JsonObject> courses = categoryCourses(c, Json.str(label, "resourceId"));
            o.add("msCourses", Json.array(courses.subList(0, Math.min(3, courses.size()))));
            answer.add(o);
        }
        return answer;
    }

    private static List<JsonObject> categoryCourses(StubServer.Call c, String categoryId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject course : where(c.state.list("courses"), "categoryId", categoryId)) {
            found.add(Json.without(course, "courseItems", "corpCode", "categoryId", "columnId"));
        }
        return found;
    }

    /** resourceId (an interest label's category): up to three of its courses, drawn anew each call. */
    private static Object randomCourseList(StubServer.Call c) {
        c.user();
        List<JsonObject> courses = categoryCourses(c, c.required("resourceId", "分类不能为空"));
        Collections.shuffle(courses);
        return Json.array(courses.subList(0, Math.min(3, courses.size())));
    }

    // ---- notices, lives, discover ----

    /** pageNo, pageSize, corpCode: the corp's notices (NoticeInfo), newest first. */
    private static Object loadNotice(StubServer.Call c) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : where(c.state.list("notices"), "corpCode", corp(c))) found.add(0, Json.without(n, "readBy", "corpCode"));
        return Routes.page(c, found);
    }

    private static List<JsonObject> byCorp(StubServer.Call c, String list, String corpCode) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : where(c.state.list(list), "corpCode", corpCode)) found.add(Json.without(o, "corpCode"));
        return found;
    }

    /** pageNo, pageSize: the discover activities (DiscoveryActInfo), with status from the time now. */
    private static Object discoverActivities(StubServer.Call c) {
        c.user();
        long now = System.currentTimeMillis();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : c.state.list("discoverActivities")) {
            JsonObject o = a.deepCopy();
            long begin = a.get("beginTime").getAsLong();
            long end = a.get("endTime").getAsLong();
            o.addProperty("status", now < begin ? "COMING" : now > end ? "FINISH" : "ONGOING");
            found.add(o);
        }
        return Routes.page(c, found);
    }

    // ---- plumbing ----

    private static List<JsonObject> where(List<JsonObject> list, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : list) {
            if (value.equals(Json.str(o, field))) found.add(o);
        }
        return found;
    }

    private static JsonObject first(List<JsonObject> list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
