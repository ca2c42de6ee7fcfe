// Replacement of the app's backend (stubs/server): the course endpoints (ElsService, collect, wallet pay, comments).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ElsService's course calls, MeService's add/delete collection, SocietyService's pocketPay and the comments of
 * listDiscuss/addDiscuss/deleteDiscuss. Data: "courses" (CourseInfo records plus corpCode and categoryId; their
 * courseItems name a file by fileName, PDFs with a page count), "coursePackages" (CoursePackage plus corpCode),
 * "courseRecords" (userId, type COURSE or COURSE_PACKAGE, resourceId, corpCode: the user's courses and visited
 * packages), "myCollections", "discusses". A paid course is unlocked by a PAID order of "orders" (MeRoutes: balance,
 * WeChat orders and their query); pocketPay takes the price off the user's balance.
 */
public final class ElsRoutes {

    private ElsRoutes() {
    }

    static void register(Map<String, StubServer.Handler> r) {
        r.put("ms/newCourse/loadCourseDetail.do", ElsRoutes::courseDetail);
        r.put("ms/newCourse/selectMyCourse.do", ElsRoutes::selectCourse);
        r.put("ms/newCourse/loadMyPublicCourseRecord.do", ElsRoutes::myPublicCourseRecord);
        r.put("ms/newCourse/listMyCorpStudyRecord.do", ElsRoutes::myCorpStudyRecord);
        r.put("ms/newCourse/deleteCourseRecord.do", ElsRoutes::deleteCourseRecord);
        r.put("ms/newIndex/getCategoryCourseList.do", ElsRoutes::categoryCourseList);
        r.put("ms/coursePackage/getCoursePackageByPackageId.do", ElsRoutes::coursePackage);
        r.put("ms/coursePackage/saveCoursePackageRecord.do", ElsRoutes::saveCoursePackageRecord);
        r.put("ms/myCollection/addCollection.do", ElsRoutes::addCollection);
        r.put("ms/myCollection/deleteCollection.do", ElsRoutes::deleteCollection);
        // SocietyService: a COURSE order here, any other to the handler registered before
        Routes.chain(r, "hpay/pay/pocketPay.do", "COURSE", ElsRoutes::pocketPay);
        // SocietyService: a WeChat order (MeRoutes makes it) for a COURSE carries the course's price
        StubServer.Handler order = r.get("hpay/pay/wxUnifiedOrder.do");
        Routes.chain(r, "hpay/pay/wxUnifiedOrder.do", "COURSE", c -> courseOrder(c, order));
        r.put("ms/mobile/listDiscuss.do", ElsRoutes::listDiscuss);
        r.put("ms/mobile/addDiscuss.do", ElsRoutes::addDiscuss);
        r.put("ms/mobile/deleteDiscuss.do", ElsRoutes::deleteDiscuss);
    }

    /** courseId, corpCode -> the course as the user sees it (CourseInfo), its items' files on this server. */
    private static Object courseDetail(StubServer.Call c) {
        JsonObject user = c.user();
        JsonObject course = course(c, user, c.required("courseId", "课程ID不能为空"));
        JsonObject answer = courseInfo(c, course, user);
        JsonArray items = new JsonArray();
        for (JsonElement e : items(course)) {
            JsonObject item = e.getAsJsonObject();
            if (item.has("fileName") && !item.has("storedFileId")) {
                item.addProperty("storedFileId", c.state.storeFile(Json.str(item, "fileName"), null, fileBytes(item)));
            }
            JsonObject copy = Json.without(item, "fileName", "pages", "storedFileId");
            copy.addProperty("courseId", Json.str(course, "courseId"));
            if (item.has("storedFileId")) {
                copy.addProperty("signedUrl", c.server.baseUrl() + "/fs/file/" + Json.str(item, "storedFileId"));
                copy.addProperty("storedFileName", Json.str(item, "fileName"));
            }
            items.add(copy);
        }
        answer.add("courseItems", items);
        return answer;
    }

    /** A PDF item's file is a PDF of its page count; other media are not decoded here, only named. */
    private static byte[] fileBytes(JsonObject item) {
        if (!"PDF".equals(Json.str(item, "itemType"))) return Json.str(item, "fileName").getBytes(StandardCharsets.UTF_8);
        int pages = item.get("pages").getAsInt();
        StringBuilder kids = new StringBuilder();
        StringBuilder objs = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(3 + i).append(" 0 R ");
            objs.append(3 + i).append(" 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >> endobj\n");
        }
        return ("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Kids [" + kids
                + "] /Count " + pages + " >> endobj\n" + objs + "trailer << /Root 1 0 R >>\n%%EOF\n").getBytes(StandardCharsets.ISO_8859_1);
    }

    /**
     * The course named by courseId in the corp given (corpCode), which the user must belong to. A course package
     * opens its courses under "harvest_default": then the course's own corp is checked.
     */
    private static JsonObject course(StubServer.Call c, JsonObject user, String courseId) {
        JsonObject course = State.find(c.state.list("courses"), "courseId", courseId);
        String corpCode = c.required("corpCode", "企业编码不能为空");
        if ("harvest_default".equals(corpCode) && inPackage(c, courseId)) corpCode = Json.str(course, "corpCode");
        if (course == null || !corpCode.equals(Json.str(course, "corpCode"))) throw new StubServer.Fail("课程不存在");
        if (!State.contains(user, "corpCodes", corpCode)) throw new StubServer.Fail("您不是该企业的学员");
        return course;
    }

    /** Whether a course package holds this course. */
    private static boolean inPackage(StubServer.Call c, String courseId) {
        for (JsonObject p : c.state.list("coursePackages")) {
            for (JsonElement chapter : p.getAsJsonArray("coursePackageChapterList")) {
                for (JsonElement item : chapter.getAsJsonObject().getAsJsonArray("coursePackageItemList")) {
                    if (courseId.equals(Json.str(item.getAsJsonObject(), "resourceId"))) return true;
                }
            }
        }
        return false;
    }

    /** A course without its items, with the user's state and its counts (CourseInfo). */
    private static JsonObject courseInfo(StubServer.Call c, JsonObject course, JsonObject user) {
        JsonObject info = Json.without(course, "courseItems", "categoryId");
        String courseId = Json.str(course, "courseId");
        int learners = 0;
        for (JsonObject rec : c.state.list("courseRecords")) {
            if ("COURSE".equals(Json.str(rec, "type")) && courseId.equals(Json.str(rec, "resourceId"))) learners++;
        }
        int comments = 0;
        for (JsonObject d : c.state.list("discusses")) {
            if (courseId.equals(Json.str(d, "objectId"))) comments++;
        }
        info.addProperty("learningCount", learners);
        info.addProperty("commentCount", comments);
        info.addProperty("itemNum", items(course).size());
        info.addProperty("selected", record(c, user, "COURSE", courseId) != null);
        info.addProperty("purchase", MeRoutes.paid(c, user, courseId));
        info.addProperty("hadCollected", collection(c, courseId) != null);
        return info;
    }

    private static JsonArray items(JsonObject course) {
        return course.has("courseItems") ? course.getAsJsonArray("courseItems") : new JsonArray();
    }

    private static double price(JsonObject course) {
        return course.has("price") ? course.get("price").getAsDouble() : 0;
    }

    /** The user's study record of this type and resource, or null. */
    private static JsonObject record(StubServer.Call c, JsonObject user, String type, String resourceId) {
        for (JsonObject rec : c.state.list("courseRecords")) {
            if (type.equals(Json.str(rec, "type")) && resourceId.equals(Json.str(rec, "resourceId"))
                    && Json.str(user, "userId").equals(Json.str(rec, "userId"))) return rec;
        }
        return null;
    }

    /** Adds the record, or moves it to the newest place. */
    private static void study(StubServer.Call c, JsonObject user, String type, String resourceId, String corpCode) {
        JsonObject rec = record(c, user, type, resourceId);
        c.state.list("courseRecords").remove(rec);
        rec = new JsonObject();
        rec.add("userId", user.get("userId"));
        rec.addProperty("type", type);
        rec.addProperty("resourceId", resourceId);
        rec.addProperty("corpCode", corpCode);
        c.state.list("courseRecords").add(rec);
    }

    /** courseId, corpCode: the course becomes the user's; a paid course must be bought first. */
    private static Object selectCourse(StubServer.Call c) {
        JsonObject user = c.user();
        JsonObject course = course(c, user, c.required("courseId", "课程ID不能为空"));
        String courseId = Json.str(course, "courseId");
        if (price(course) > 0 && !MeRoutes.paid(c, user, courseId)) throw new StubServer.Fail("请先购买该课程");
        study(c, user, "COURSE", courseId, Json.str(course, "corpCode"));
        return "SELECT_SUCCESS";
    }

    /** pageNo, pageSize -> the user's public courses (CourseInfo), newest first. */
    private static Object myPublicCourseRecord(StubServer.Call c) {
        JsonObject user = c.user();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject rec : MeRoutes.mine(c, "courseRecords")) {
            if ("COURSE".equals(Json.str(rec, "type")) && "harvest_public".equals(Json.str(rec, "corpCode"))) {
                found.add(courseInfo(c, State.find(c.state.list("courses"), "courseId", Json.str(rec, "resourceId")), user));
            }
        }
        return Routes.page(c, found);
    }

    /** pageNo, pageSize, corpCode -> the user's courses and packages in that corp (ElsCommonStudyInfo), newest first. */
    private static Object myCorpStudyRecord(StubServer.Call c) {
        JsonObject user = c.user();
        String corpCode = c.required("corpCode", "企业编码不能为空");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject rec : MeRoutes.mine(c, "courseRecords")) {
            if (!corpCode.equals(Json.str(rec, "corpCode"))) continue;
            JsonObject info = new JsonObject();
            String type = Json.str(rec, "type");
            info.addProperty("type", type);
            if ("COURSE".equals(type)) {
                info.add("course", courseInfo(c, State.find(c.state.list("courses"), "courseId", Json.str(rec, "resourceId")), user));
            } else {
                JsonObject p = State.find(c.state.list("coursePackages"), "packageId", Json.str(rec, "resourceId"));
                info.add("coursePackage", Json.without(p, "coursePackageChapterList"));
            }
            found.add(info);
        }
        return Routes.page(c, found);
    }

    /** courseId (a course's or a package's id), corpCode: removes that study record of the user. */
    private static Object deleteCourseRecord(StubServer.Call c) {
        String id = c.required("courseId", "课程ID不能为空");
        String corpCode = c.required("corpCode", "企业编码不能为空");
        for (JsonObject rec : MeRoutes.mine(c, "courseRecords")) {
            if (id.equals(Json.str(rec, "resourceId")) && corpCode.equals(Json.str(rec, "corpCode"))) {
                c.state.list("courseRecords").remove(rec);
                return null;
            }
        }
        throw new StubServer.Fail("学习记录不存在");
    }

    /** pageNo, pageSize, resourceId (a category) -> its public courses (CourseInfo). */
    private static Object categoryCourseList(StubServer.Call c) {
        JsonObject user = c.user();
        String categoryId = c.required("resourceId", "分类ID不能为空");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject course : c.state.list("courses")) {
            if (categoryId.equals(Json.str(course, "categoryId"))) found.add(courseInfo(c, course, user));
        }
        return Routes.page(c, found);
    }

    /** packageId -> the package with its chapters (CoursePackage), for a member of its corp. */
    private static Object coursePackage(StubServer.Call c) {
        JsonObject user = c.user();
        JsonObject p = State.find(c.state.list("coursePackages"), "packageId", c.required("packageId", "课程包ID不能为空"));
        if (p == null) throw new StubServer.Fail("课程包不存在");
        if (!State.contains(user, "corpCodes", Json.str(p, "corpCode"))) throw new StubServer.Fail("您不是该企业的学员");
        return p;
    }

    /** packageId, corpCode: records the user's visit of the package. */
    private static Object saveCoursePackageRecord(StubServer.Call c) {
        JsonObject p = (JsonObject) coursePackage(c);
        if (!Json.str(p, "corpCode").equals(c.str("corpCode"))) throw new StubServer.Fail("课程包不属于该企业");
        study(c, c.user(), "COURSE_PACKAGE", Json.str(p, "packageId"), Json.str(p, "corpCode"));
        return null;
    }

    /** The user's collection of this resource, or null. */
    private static JsonObject collection(StubServer.Call c, String resourceId) {
        for (JsonObject o : MeRoutes.mine(c, "myCollections")) {
            if (resourceId.equals(Json.str(o, "resourceId"))) return o;
        }
        return null;
    }

    /** msMyCollection (MyCollection JSON: resourceType, resourceId, relCorpCode) joins the user's collections. */
    private static Object addCollection(StubServer.Call c) {
        JsonObject user = c.user();
        JsonElement given = c.body.get("msMyCollection");
        if (given != null && given.isJsonPrimitive()) given = JsonParser.parseString(given.getAsString());
        if (given == null || !given.isJsonObject()) throw new StubServer.Fail("收藏内容不能为空");
        JsonObject in = given.getAsJsonObject();
        String resourceId = Json.str(in, "resourceId");
        if (resourceId == null || State.find(c.state.list("courses"), "courseId", resourceId) == null) {
            throw new StubServer.Fail("收藏的资源不存在");
        }
        if (collection(c, resourceId) != null) throw new StubServer.Fail("已收藏");
        JsonObject o = new JsonObject();
        o.add("userId", user.get("userId"));
        o.addProperty("resourceId", resourceId);
        o.addProperty("resourceType", Json.str(in, "resourceType"));
        o.addProperty("relCorpCode", Json.str(in, "relCorpCode"));
        c.state.list("myCollections").add(o);
        return null;
    }

    private static Object deleteCollection(StubServer.Call c) {
        JsonObject o = collection(c, c.required("resourceId", "资源ID不能为空"));
        if (o == null) throw new StubServer.Fail("未收藏");
        c.state.list("myCollections").remove(o);
        return null;
    }

    /**
     * corpCode, resourceId, resourceType=COURSE: pays the course's price from the user's balance (a PAID order and
     * a trade record) and makes it the user's; PAY_SUCCESS, or a failure when the balance is short.
     */
    private static Object pocketPay(StubServer.Call c) {
        JsonObject user = c.user();
        if (!"COURSE".equals(c.str("resourceType"))) throw new StubServer.Fail("不支持的业务类型");
        JsonObject course = course(c, user, c.required("resourceId", "业务产品不能为空"));
        String courseId = Json.str(course, "courseId");
        if (MeRoutes.paid(c, user, courseId)) throw new StubServer.Fail("已购买该课程");
        MeRoutes.pocketPay(c, user, "COURSE", courseId, course.get("name"), price(course));
        study(c, user, "COURSE", courseId, Json.str(course, "corpCode"));
        return "PAY_SUCCESS";
    }

    /** A WeChat order of a course the user may buy and has not bought, for its price. */
    private static Object courseOrder(StubServer.Call c, StubServer.Handler order) throws Exception {
        JsonObject user = c.user();
        JsonObject course = course(c, user, c.required("resourceId", "业务产品不能为空"));
        if (MeRoutes.paid(c, user, Json.str(course, "courseId"))) throw new StubServer.Fail("已购买该课程");
        Object pay = order.handle(c);
        List<JsonObject> orders = c.state.list("orders");
        orders.get(orders.size() - 1).addProperty("totalFee", price(course));
        orders.get(orders.size() - 1).add("tradeName", course.get("name"));
        return pay;
    }

    /** objectId, objectType, pageNo, pageSize -> its comments (ElsCommentInfo), newest first. */
    private static Object listDiscuss(StubServer.Call c) {
        c.user();
        String objectId = c.required("objectId", "评论对象不能为空");
        String type = c.str("objectType");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : c.state.list("discusses")) {
            if (objectId.equals(Json.str(d, "objectId")) && (type == null || type.equals(Json.str(d, "objectType")))) {
                found.add(0, Json.without(d, "objectType", "corpCode"));
            }
        }
        return Routes.page(c, found);
    }

    /** objectId, contentPreview, ObjectType (so ElsService and PnService name it), corpCode: a new comment. */
    private static Object addDiscuss(StubServer.Call c) {
        JsonObject user = c.user();
        String objectId = c.required("objectId", "评论对象不能为空");
        String content = c.required("contentPreview", "评论内容不能为空").trim();
        String type = c.str("ObjectType");
        JsonObject d = new JsonObject();
        d.addProperty("discussId", State.id());
        d.addProperty("objectId", objectId);
        d.addProperty("objectType", type);
        d.addProperty("corpCode", c.str("corpCode"));
        d.add("userId", user.get("userId"));
        d.add("userName", user.get("nickName"));
        if (user.has("faceUrl")) d.add("faceUrl", user.get("faceUrl"));
        d.addProperty("contentPreview", content);
        d.addProperty("createTime", System.currentTimeMillis());
        c.state.list("discusses").add(d);
        return null;
    }

    /** discussId: removes one of the user's own comments. */
    private static Object deleteDiscuss(StubServer.Call c) {
        JsonObject user = c.user();
        JsonObject d = State.find(c.state.list("discusses"), "discussId", c.required("discussId", "评论ID不能为空"));
        if (d == null) throw new StubServer.Fail("评论不存在");
        if (!Json.str(user, "userId").equals(Json.str(d, "userId"))) throw new StubServer.Fail("只能删除自己的评论");
        c.state.list("discusses").remove(d);
        return null;
    }
}
