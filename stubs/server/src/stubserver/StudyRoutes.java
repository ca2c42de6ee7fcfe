// Replacement of the app's backend (stubs/server): courses for the SCO player and downloads, study-record sync, exams.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ElsService's ms/v1 calls (answered bare, as that interface reads them) and EmsService.loadExam.
 * Seed lists: lcmsCourses (ElsCourseInfo plus fileSize, the size of a ONESCREEN course's video),
 * lcmsScos (ElsScoInfo plus fileSize, the size of its video), emsExams (ExamInfo plus corpCode and
 * completedBy), studyRecords (each user's ElsCourseStudyRecord plus userId, with its
 * scoStudyRecordList, as syncs leave them).
 */
final class StudyRoutes {

    private StudyRoutes() {
    }

    static void register(Map<String, StubServer.Handler> r) {
        r.put("ms/v1/lcms/courseinfo/getCourseById.html", StudyRoutes::courseById);
        r.put("ms/v1/lcms/courseinfo/getCourseScoList.html", StudyRoutes::courseScoList);
        r.put("ms/v1/els/phonecoursestudyrecord/syncForApp.html", StudyRoutes::syncForApp);
        r.put("ms/mobile/loadExam.do", StudyRoutes::loadExam);
    }

    /** courseId -> the course (a ONESCREEN course with its own video), or null when there is none. */
    private static Object courseById(StubServer.Call c) {
        c.user();
        JsonObject course = State.find(c.state.list("lcmsCourses"), "id", c.str("courseId"));
        return new StubServer.Raw(course == null ? JsonNull.INSTANCE : withVideo(c, course, "id"));
    }

    /** courseId -> its SCOs in show order, each with its video. */
    private static Object courseScoList(StubServer.Call c) {
        c.user();
        String courseId = c.str("courseId");
        List<JsonObject> scos = new ArrayList<>();
        for (JsonObject s : c.state.list("lcmsScos")) {
            if (Json.str(s, "courseId").equals(courseId)) scos.add(s);
        }
        scos.sort((a, b) -> Double.compare(Double.parseDouble(Json.str(a, "showOrder")), Double.parseDouble(Json.str(b, "showOrder"))));
        JsonArray answer = new JsonArray();
        for (JsonObject s : scos) answer.add(withVideo(c, s, "scoId"));
        return new StubServer.Raw(answer);
    }

    /** A copy whose videoUrl is a file of this server holding fileSize bytes, stored on first use. */
    private static JsonObject withVideo(StubServer.Call c, JsonObject record, String idField) {
        if (!record.has("fileId") && record.has("fileSize")) {
            byte[] bytes = new byte[record.get("fileSize").getAsInt()];
            for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
            record.addProperty("fileId", c.state.storeFile(Json.str(record, idField) + ".mp4", "video/mp4", bytes));
        }
        JsonObject copy = Json.without(record, "fileSize", "fileId");
        if (record.has("fileId")) copy.addProperty("videoUrl", c.server.baseUrl() + "/fs/file/" + Json.str(record, "fileId"));
        return copy;
    }

    /**
     * clientRecords (the client's course records with their SCO records), singleSync, allSync: merges
     * each into the user's record, keeping the further progress of the two, and answers the merged
     * records of the courses sent, or with allSync every record of the user. A course new to the user
     * starts with a record at 0 for each of its SCOs.
     */
    private static Object syncForApp(StubServer.Call c) {
        String userId = Json.str(c.user(), "userId");
        List<JsonObject> records = c.state.list("studyRecords");
        JsonArray answer = new JsonArray();
        JsonElement sent = c.body.get("clientRecords");
        for (JsonElement e : sent != null && sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray()) {
            JsonObject client = e.getAsJsonObject();
            String courseId = Json.str(client, "courseId");
            if (courseId == null) continue;
            JsonObject mine = null;
            for (JsonObject rec : records) {
                if (userId.equals(Json.str(rec, "userId")) && courseId.equals(Json.str(rec, "courseId"))) mine = rec;
            }
            if (mine == null) {
                mine = new JsonObject();
                mine.addProperty("courseId", courseId);
                mine.addProperty("userId", userId);
                JsonArray scos = new JsonArray();
                for (JsonObject sco : c.state.list("lcmsScos")) {
                    if (!courseId.equals(Json.str(sco, "courseId"))) continue;
                    JsonObject rec = new JsonObject();
                    for (String k : new String[]{"scoId", "courseId"}) rec.add(k, sco.get(k));
                    rec.addProperty("userId", userId);
                    rec.addProperty("currentPosition", 0);
                    rec.addProperty("studyComplete", false);
                    scos.add(rec);
                }
                mine.add("scoStudyRecordList", scos);
                JsonObject course = State.find(c.state.list("lcmsCourses"), "id", courseId);
                if (course != null) mine.add("courseName", course.get("courseTitle"));
                records.add(mine);
            }
            merge(mine, client, userId);
            if (!"true".equals(c.str("allSync"))) answer.add(mine);
        }
        if ("true".equals(c.str("allSync"))) {
            for (JsonObject rec : records) {
                if (userId.equals(Json.str(rec, "userId"))) answer.add(rec);
            }
        }
        return new StubServer.Raw(answer);
    }

    private static void merge(JsonObject mine, JsonObject client, String userId) {
        if (number(client, "studyRate") > number(mine, "studyRate")) {
            for (String k : new String[]{"studyRate", "score", "currentStep"}) {
                if (client.has(k)) mine.add(k, client.get(k));
            }
        }
        if (number(client, "studyTime") > number(mine, "studyTime")) mine.add("studyTime", client.get("studyTime"));
        if (number(client, "lastStudyTime") > number(mine, "lastStudyTime")) mine.add("lastStudyTime", client.get("lastStudyTime"));
        mine.addProperty("lastModifyTime", System.currentTimeMillis());
        JsonArray scos = mine.getAsJsonArray("scoStudyRecordList");
        JsonElement sent = client.get("scoStudyRecordList");
        for (JsonElement e : sent != null && sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray()) {
            JsonObject s = e.getAsJsonObject();
            JsonObject have = null;
            for (JsonElement h : scos) {
                if (Json.str(h.getAsJsonObject(), "scoId").equals(Json.str(s, "scoId"))) have = h.getAsJsonObject();
            }
            boolean done = s.has("studyComplete") && s.get("studyComplete").getAsBoolean();
            boolean haveDone = have != null && have.has("studyComplete") && have.get("studyComplete").getAsBoolean();
            if (have == null || (done && !haveDone)
                    || (done == haveDone && number(s, "currentPosition") > number(have, "currentPosition"))) {
                if (have != null) scos.remove(have);
                JsonObject copy = s.deepCopy();
                copy.addProperty("userId", userId);
                scos.add(copy);
            }
        }
    }

    private static double number(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    /** pageNo (from 1), pageSize, corpCode -> that enterprise's exams, status COMPLETED for those the user took. */
    private static Object loadExam(StubServer.Call c) {
        String userId = Json.str(c.user(), "userId");
        String corpCode = c.required("corpCode", "企业编码不能为空");
        List<JsonObject> exams = new ArrayList<>();
        for (JsonObject e : c.state.list("emsExams")) {
            if (corpCode.equals(Json.str(e, "corpCode"))) exams.add(e);
        }
        JsonArray answer = new JsonArray();
        for (JsonObject e : Routes.page(c, exams)) {
            JsonObject copy = Json.without(e, "corpCode", "completedBy");
            copy.addProperty("status", State.contains(e, "completedBy", userId) ? "COMPLETED" : "UNCOMPLETED");
            answer.add(copy);
        }
        return answer;
    }
}
