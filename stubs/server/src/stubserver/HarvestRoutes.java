// Replacement of the app's backend (stubs/server): user posts ("harvest", HarvestService ms/newFarm/*).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A user's posts (UserMake with its pages, UserMakeRel) live in the list "userMakes", each with the
 * server-side field userId. A share (saveUserShare) goes into "societyContents" as a SocietyContent
 * record (shareId, userId, nickName, faceUrl, fileUrl, corpCode, columnId, columnName, content, type,
 * createTime, praiseCount, commentCount, payCount, userMake), newest last; the society feed reads it.
 */
final class HarvestRoutes {

    static final String MAKES = "userMakes";
    static final String SHARES = "societyContents";

    private HarvestRoutes() {
    }

    static void register(Map<String, StubServer.Handler> r) {
        r.put("ms/newFarm/saveOrUpdateUserMake.do", HarvestRoutes::saveOrUpdateUserMake);
        r.put("ms/newFarm/getUserMakeList.do", HarvestRoutes::userMakeList);
        r.put("ms/newFarm/getUserMakeById.do", c -> view(c, ownMake(c)));
        r.put("ms/newFarm/deleteUserMakeById.do", HarvestRoutes::deleteUserMake);
        r.put("ms/newFarm/saveUserShare.do", HarvestRoutes::saveUserShare);
    }

    /**
     * type, userMakeRels (the pages, each with the storeFileId of an uploaded picture and, for
     * IMAGE_SOUND, the soundStoreFileId of its sound), and for an update makeId and status -> makeId.
     * A page keeps only the file ids (one uploaded, or already on this post): the paths the app
     * sends are its local ones, and answers make the urls from the ids (view).
     */
    private static Object saveOrUpdateUserMake(StubServer.Call c) {
        JsonObject user = c.user();
        String type = c.required("type", "类型不能为空");
        if (!"IMAGE_TEXT".equals(type) && !"IMAGE_SOUND".equals(type)) throw new StubServer.Fail("类型不正确");
        JsonElement given = c.body.get("userMakeRels");
        if (given != null && given.isJsonPrimitive()) given = JsonParser.parseString(given.getAsString());
        if (given == null || !given.isJsonArray() || given.getAsJsonArray().size() == 0) {
            throw new StubServer.Fail("请选择图片");
        }
        JsonObject make = c.str("makeId") == null ? new JsonObject() : ownMake(c);
        String before = make.has("userMakeRels") ? make.get("userMakeRels").toString() : "";
        if (!make.has("makeId")) {
            make.addProperty("makeId", State.id());
            make.addProperty("userId", Json.str(user, "userId"));
            make.addProperty("status", "NORMAL");
            make.addProperty("createTime", System.currentTimeMillis());
        }
        String makeId = Json.str(make, "makeId");
        JsonArray rels = new JsonArray();
        for (JsonElement e : given.getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            JsonObject rel = new JsonObject();
            rel.addProperty("relId", State.id());
            rel.addProperty("makeId", makeId);
            rel.addProperty("showOrder", rels.size() + 1);
            rel.addProperty("content", Json.str(in, "content"));
            rel.addProperty("storeFileId", fileId(c, in, "storeFileId", before, "图片未上传"));
            if ("IMAGE_SOUND".equals(type)) {
                rel.addProperty("soundStoreFileId", fileId(c, in, "soundStoreFileId", before, "请为每张图片录制语音"));
                rel.addProperty("soundFileName", Json.str(in, "soundFileName"));
                rel.add("soundDuration", in.has("soundDuration") ? in.get("soundDuration") : null);
            }
            rels.add(rel);
        }
        make.addProperty("type", type);
        if (c.str("status") != null) make.addProperty("status", c.str("status"));
        make.add("userMakeRels", rels);
        if (!c.state.list(MAKES).contains(make)) c.state.list(MAKES).add(make);
        return makeId;
    }

    /** The id of a file uploaded to this server or already on the post (its pages before), or the failure msg. */
    private static String fileId(StubServer.Call c, JsonObject rel, String field, String before, String msg) {
        String id = Json.str(rel, field);
        if (id == null || (c.state.file(id) == null && !before.contains("\"" + id + "\""))) throw new StubServer.Fail(msg);
        return id;
    }

    /** A post as the app reads it: without the owner, each page with the urls of its files. */
    static JsonObject view(StubServer.Call c, JsonObject make) {
        JsonObject copy = Json.without(make, "userId");
        for (JsonElement e : copy.getAsJsonArray("userMakeRels")) {
            JsonObject rel = e.getAsJsonObject();
            rel.addProperty("fileUrl", c.server.baseUrl() + "/fs/file/" + Json.str(rel, "storeFileId"));
            if (rel.has("soundStoreFileId")) {
                rel.addProperty("soundFileUrl", c.server.baseUrl() + "/fs/file/" + Json.str(rel, "soundStoreFileId"));
            }
        }
        return copy;
    }

    /** pageNo (from 1), pageSize -> the user's posts, newest first. */
    private static Object userMakeList(StubServer.Call c) {
        String userId = Json.str(c.user(), "userId");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : c.state.list(MAKES)) {
            if (userId.equals(Json.str(m, "userId"))) mine.add(0, view(c, m));
        }
        return Json.array(Routes.page(c, mine));
    }

    /** makeId -> that post of the session's user. */
    private static JsonObject ownMake(StubServer.Call c) {
        JsonObject make = State.find(c.state.list(MAKES), "makeId", c.required("makeId", "作品ID不能为空"));
        if (make == null || !Json.str(c.user(), "userId").equals(Json.str(make, "userId"))) {
            throw new StubServer.Fail("作品不存在");
        }
        return make;
    }

    /** makeId: deletes the post and its shares. */
    private static Object deleteUserMake(StubServer.Call c) {
        JsonObject make = ownMake(c);
        c.state.list(MAKES).remove(make);
        c.state.list(SHARES).removeIf(s -> Json.str(make, "makeId").equals(Json.str(s, "resourceId")));
        return null;
    }

    /**
     * content, resourceId (makeId), type, and corpCode of one of the user's circles, or columnId of
     * the user's own column -> shareId.
     */
    private static Object saveUserShare(StubServer.Call c) {
        JsonObject user = c.user();
        JsonObject make = State.find(c.state.list(MAKES), "makeId", c.required("resourceId", "作品ID不能为空"));
        if (make == null || !Json.str(user, "userId").equals(Json.str(make, "userId"))) {
            throw new StubServer.Fail("作品不存在");
        }
        String columnId = c.str("columnId");
        String corpCode = c.str("corpCode");
        JsonObject share = new JsonObject();
        if (columnId != null) {
            if (!columnId.equals(Json.str(user, "columnId"))) throw new StubServer.Fail("专栏不存在");
            share.addProperty("columnId", columnId);
            share.addProperty("columnName", Json.str(user, "columnName"));
            corpCode = Json.str(user, "columnCorpCode");
        } else if (corpCode == null || !State.contains(user, "corpCodes", corpCode)) {
            throw new StubServer.Fail("请选择要分享的圈子");
        }
        String shareId = State.id();
        share.addProperty("shareId", shareId);
        share.addProperty("resourceId", Json.str(make, "makeId"));
        share.addProperty("corpCode", corpCode);
        share.addProperty("userId", Json.str(user, "userId"));
        share.addProperty("nickName", Json.str(user, "nickName"));
        share.addProperty("faceUrl", Json.str(user, "faceUrl"));
        JsonObject shown = view(c, make);
        share.addProperty("fileUrl", Json.str(shown.getAsJsonArray("userMakeRels").get(0).getAsJsonObject(), "fileUrl"));
        share.addProperty("content", c.str("content"));
        share.addProperty("type", Json.str(make, "type"));
        share.addProperty("createTime", System.currentTimeMillis());
        share.addProperty("praiseCount", 0);
        share.addProperty("commentCount", 0);
        share.addProperty("payCount", 0);
        share.add("userMake", shown);
        c.state.list(SHARES).add(share);
        return shareId;
    }
}
