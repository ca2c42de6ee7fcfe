// Replacement of the app's backend (stubs/server): the community ("society") endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * HarvestService / SocietyService / UcService calls of the circles. Posts are SocietyContent records in
 * "societyContents" (shareId, userId, nickName, faceUrl, corpCode, content, type, createTime, columnId, columnName,
 * userMake, praiseCount, commentCount, payCount) plus the server-side "praiseUserIds". Comments ("societyComments")
 * and tips ("societyTips") carry the shareId, the post's author (ownerId) and who acted; they and the praises are
 * the author's messages until the author clears them ("societyMsgClears": userId, corpCode, time, praiseKeys).
 * A user's coins are the field coinAmount of the user record; a circle's admins are the user ids in its
 * enterprise's corpAdminList; as in ColumnLiveRoutes, a user manages the column of its field columnId and follows
 * the ids in its attentionColumnIds.
 */
public final class SocietyRoutes {

    private SocietyRoutes() {
    }

    static void register(Map<String, StubServer.Handler> r) {
        r.put("ms/newFarm/getUserShareList.do", SocietyRoutes::shareList);
        r.put("ms/newFarm/getTopSeventh.do", SocietyRoutes::topSeventh);
        r.put("ms/newFarm/like.do", c -> praise(c, true));
        r.put("ms/newFarm/disLike.do", c -> praise(c, false));
        r.put("ms/newFarm/deleteUserShareById.do", SocietyRoutes::deleteShare);
        r.put("ms/newFarm/commentList.do", SocietyRoutes::commentList);
        r.put("ms/newFarm/addComment.do", SocietyRoutes::addComment);
        r.put("ms/newFarm/deleteComment.do", SocietyRoutes::deleteComment);
        r.put("ms/newFarm/haveNewMessage.do", SocietyRoutes::haveNewMessage);
        r.put("ms/newFarm/newCommentList.do", c -> Json.array(Routes.page(c, messages(c, "societyComments"))));
        r.put("ms/newFarm/newPraiseList.do", c -> Json.array(Routes.page(c, praises(c))));
        r.put("ms/newFarm/newTipList.do", c -> Json.array(Routes.page(c, messages(c, "societyTips"))));
        r.put("ms/newFarm/deleteMessage.do", SocietyRoutes::deleteMessage);
        r.put("ms/uc/getUserCoinAmount.do", c -> coins(c.user()));
        r.put("ms/uc/reward.do", SocietyRoutes::reward);
        // a tip by WeChat Pay: the order registered before (MeRoutes) with the amount the user typed
        StubServer.Handler order = r.get("hpay/pay/wxUnifiedOrder.do");
        Routes.chain(r, "hpay/pay/wxUnifiedOrder.do", "USER_SHARE", c -> tipOrder(c, order));
    }

    /** totalFee (yuan, at most two decimals) of a USER_SHARE order is required and kept on the order. */
    private static Object tipOrder(StubServer.Call c, StubServer.Handler order) throws Exception {
        String fee = c.required("totalFee", "请输入打赏金额");
        if (!fee.matches("\\d+(\\.\\d{0,2})?") || Double.parseDouble(fee) <= 0) throw new StubServer.Fail("打赏金额不正确");
        share(c, c.required("resourceId", "动态不能为空"));
        JsonObject pay = (JsonObject) order.handle(c);
        State.find(c.state.list("orders"), "prepayId", Json.str(pay, "prepayId")).addProperty("totalFee", fee);
        return pay;
    }

    /** pageNo, pageSize, corpCode, source ("VIP_COLUMN": column posts only) -> the circle's posts, newest first. */
    private static Object shareList(StubServer.Call c) {
        JsonObject user = member(c);
        String corpCode = c.str("corpCode");
        boolean columnOnly = "VIP_COLUMN".equals(c.str("source"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : c.state.list("societyContents")) {
            if (corpCode.equals(Json.str(s, "corpCode")) && (!columnOnly || Json.str(s, "columnId") != null)) found.add(s);
        }
        found.sort(Comparator.comparingLong((JsonObject s) -> Json.num(s, "createTime")).reversed());
        return view(c, user, Routes.page(c, found));
    }

    /** searchType PRAISE, COMMENT or PAY -> the circle's seven posts with most of them (none without), paged. */
    private static Object topSeventh(StubServer.Call c) {
        JsonObject user = member(c);
        String type = c.required("searchType", "排行类型不能为空");
        String field = "PRAISE".equals(type) ? "praiseCount" : "COMMENT".equals(type) ? "commentCount"
                : "PAY".equals(type) ? "payCount" : null;
        if (field == null) throw new StubServer.Fail("排行类型不正确");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : c.state.list("societyContents")) {
            if (c.str("corpCode").equals(Json.str(s, "corpCode")) && Json.num(s, field) > 0) found.add(s);
        }
        found.sort(Comparator.comparingLong((JsonObject s) -> Json.num(s, field))
                .thenComparingLong(s -> Json.num(s, "createTime")).reversed());
        return view(c, user, Routes.page(c, found.subList(0, Math.min(7, found.size()))));
    }

    /** resourceId (shareId): the user praises it (like) or takes the praise back (disLike). */
    private static Object praise(StubServer.Call c, boolean like) {
        String userId = Json.str(c.user(), "userId");
        JsonObject share = share(c, c.required("resourceId", "动态不能为空"));
        if (!share.has("praiseUserIds")) share.add("praiseUserIds", new JsonArray());
        JsonArray praisers = share.getAsJsonArray("praiseUserIds");
        if (like == State.contains(share, "praiseUserIds", userId)) throw new StubServer.Fail(like ? "已经赞过了" : "还没有赞过");
        if (like) {
            praisers.add(userId);
        } else {
            praisers.remove(new JsonPrimitive(userId));
        }
        share.addProperty("praiseCount", Math.max(0, Json.num(share, "praiseCount") + (like ? 1 : -1)));
        return null;
    }

    /** shareId: the author, an admin of the post's circle or the manager of its column deletes it. */
    private static Object deleteShare(StubServer.Call c) {
        JsonObject user = c.user();
        JsonObject share = share(c, c.required("shareId", "动态不能为空"));
        String userId = Json.str(user, "userId");
        JsonObject corp = c.state.enterprise(Json.str(share, "corpCode"));
        String columnId = Json.str(share, "columnId");
        if (!userId.equals(Json.str(share, "userId")) && !(columnId != null && columnId.equals(Json.str(user, "columnId")))
                && (corp == null || !State.contains(corp, "corpAdminList", userId))) {
            throw new StubServer.Fail("只能删除自己的动态");
        }
        String shareId = Json.str(share, "shareId");
        c.state.list("societyContents").remove(share);
        c.state.list("societyComments").removeIf(m -> shareId.equals(Json.str(m, "shareId")));
        return null;
    }

    /** pageNo, pageSize, resourceId -> the post's comments, newest first, each with its replies (oldest first). */
    private static Object commentList(StubServer.Call c) {
        c.user();
        String shareId = Json.str(share(c, c.required("resourceId", "动态不能为空")), "shareId");
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject m : c.state.list("societyComments")) {
            if (shareId.equals(Json.str(m, "shareId")) && Json.str(m, "parentCommentId") == null) top.add(0, m);
        }
        JsonArray answer = new JsonArray();
        for (JsonObject m : Routes.page(c, top)) {
            JsonObject copy = m.deepCopy();
            JsonArray replies = new JsonArray();
            for (JsonObject reply : replies(c, m)) replies.add(reply);
            copy.add("commentList", replies);
            answer.add(copy);
        }
        return answer;
    }

    /** content, resourceId, parentCommentId (a reply) -> the new commentId. */
    private static Object addComment(StubServer.Call c) {
        JsonObject user = c.user();
        String content = c.required("content", "评论内容不能为空");
        JsonObject share = share(c, c.required("resourceId", "动态不能为空"));
        String parentId = c.str("parentCommentId");
        JsonObject comment = message(share, user);
        if (parentId != null && !parentId.isEmpty()) {
            JsonObject parent = State.find(c.state.list("societyComments"), "commentId", parentId);
            if (parent == null || !Json.str(parent, "shareId").equals(Json.str(share, "shareId"))) {
                throw new StubServer.Fail("评论不存在");
            }
            comment.addProperty("parentCommentId", parentId);
            comment.add("parentUserId", parent.get("userId"));
        }
        comment.addProperty("commentId", State.id());
        comment.addProperty("comment", content);
        c.state.list("societyComments").add(comment);
        share.addProperty("commentCount", Json.num(share, "commentCount") + 1);
        return Json.str(comment, "commentId");
    }

    /** commentId: the user deletes one of his comments, with the replies under it. */
    private static Object deleteComment(StubServer.Call c) {
        JsonObject user = c.user();
        JsonObject comment = State.find(c.state.list("societyComments"), "commentId", c.required("commentId", "评论不能为空"));
        if (comment == null) throw new StubServer.Fail("评论不存在");
        if (!Json.str(comment, "userId").equals(Json.str(user, "userId"))) throw new StubServer.Fail("只能删除自己的评论");
        List<JsonObject> gone = replies(c, comment);
        gone.add(comment);
        c.state.list("societyComments").removeAll(gone);
        JsonObject share = State.find(c.state.list("societyContents"), "shareId", Json.str(comment, "shareId"));
        if (share != null) share.addProperty("commentCount", Math.max(0, Json.num(share, "commentCount") - gone.size()));
        return null;
    }

    /** corpCode -> hasMsg, hasCommentMsg, hasPraiseMsg, hasPayMsg of the user's messages not cleared. */
    private static Object haveNewMessage(StubServer.Call c) {
        JsonObject answer = new JsonObject();
        answer.addProperty("hasCommentMsg", !messages(c, "societyComments").isEmpty());
        answer.addProperty("hasPraiseMsg", !praises(c).isEmpty());
        answer.addProperty("hasPayMsg", !messages(c, "societyTips").isEmpty());
        answer.addProperty("hasMsg", answer.get("hasCommentMsg").getAsBoolean()
                || answer.get("hasPraiseMsg").getAsBoolean() || answer.get("hasPayMsg").getAsBoolean());
        return answer;
    }

    /** corpCode: clears the user's messages of that circle. */
    private static Object deleteMessage(StubServer.Call c) {
        JsonObject user = c.user();
        String corpCode = c.required("corpCode", "圈子不能为空");
        JsonObject clear = new JsonObject();
        clear.add("userId", user.get("userId"));
        clear.addProperty("corpCode", corpCode);
        clear.addProperty("time", System.currentTimeMillis());
        JsonArray praiseKeys = new JsonArray();
        for (JsonObject p : praises(c)) praiseKeys.add(Json.str(p, "shareId") + ":" + Json.str(p, "userId"));
        clear.add("praiseKeys", praiseKeys);
        List<JsonObject> clears = c.state.list("societyMsgClears");
        clears.removeIf(m -> Json.str(m, "userId").equals(Json.str(user, "userId")) && corpCode.equals(Json.str(m, "corpCode")));
        clears.add(clear);
        return null;
    }

    /**
     * amount (whole coins), resourceId (shareId), type USER_SHARE: moves the coins to the author when the balance
     * covers them (REWARD_SUCCESS), else moves nothing (REWARD_FAIL).
     */
    private static Object reward(StubServer.Call c) {
        JsonObject user = c.user();
        int amount;
        try {
            amount = Integer.parseInt(c.required("amount", "请输入打赏数额"));
        } catch (NumberFormatException e) {
            throw new StubServer.Fail("打赏数额须为整数");
        }
        if (amount <= 0) throw new StubServer.Fail("打赏数额须大于0");
        if (!"USER_SHARE".equals(c.str("type"))) throw new StubServer.Fail("打赏类型不正确");
        JsonObject share = share(c, c.required("resourceId", "动态不能为空"));
        JsonObject author = State.find(c.state.users, "userId", Json.str(share, "userId"));
        if (author == null || author == user) throw new StubServer.Fail("不能打赏自己");
        if (coins(user) < amount) return "REWARD_FAIL";
        user.addProperty("coinAmount", coins(user) - amount);
        author.addProperty("coinAmount", coins(author) + amount);
        JsonObject tip = message(share, user);
        tip.addProperty("amount", String.valueOf(amount));
        c.state.list("societyTips").add(tip);
        share.addProperty("payCount", Json.num(share, "payCount") + 1);
        return "REWARD_SUCCESS";
    }

    // ---- helpers ----

    /** The session's user, who must belong to the circle corpCode. */
    private static JsonObject member(StubServer.Call c) {
        JsonObject user = c.user();
        if (!State.contains(user, "corpCodes", c.required("corpCode", "圈子不能为空"))) throw new StubServer.Fail("您不在该圈子中");
        return user;
    }

    private static JsonObject share(StubServer.Call c, String shareId) {
        JsonObject share = State.find(c.state.list("societyContents"), "shareId", shareId);
        if (share == null) throw new StubServer.Fail("动态不存在");
        return share;
    }

    /** A comment, praise or tip of the user on the post, addressed to its author. */
    private static JsonObject message(JsonObject share, JsonObject user) {
        JsonObject m = new JsonObject();
        m.add("shareId", share.get("shareId"));
        m.add("corpCode", share.get("corpCode"));
        m.add("ownerId", share.get("userId"));
        m.add("userId", user.get("userId"));
        m.add("userName", user.get("nickName"));
        m.add("faceUrl", user.get("faceUrl"));
        m.addProperty("createTime", System.currentTimeMillis());
        return m;
    }

    /** Every reply under a comment, at any depth, oldest first. */
    private static List<JsonObject> replies(StubServer.Call c, JsonObject comment) {
        List<JsonObject> found = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        ids.add(Json.str(comment, "commentId"));
        for (JsonObject m : c.state.list("societyComments")) {
            if (ids.contains(Json.str(m, "parentCommentId"))) {
                found.add(m);
                ids.add(Json.str(m, "commentId"));
            }
        }
        return found;
    }

    /**
     * The user's messages in circle corpCode not yet cleared, newest first: others' records on the user's posts,
     * and for comments also others' replies to the user's comments.
     */
    private static List<JsonObject> messages(StubServer.Call c, String key) {
        JsonObject user = c.user();
        String userId = Json.str(user, "userId");
        String corpCode = c.required("corpCode", "圈子不能为空");
        long clearedAt = 0;
        for (JsonObject m : c.state.list("societyMsgClears")) {
            if (userId.equals(Json.str(m, "userId")) && corpCode.equals(Json.str(m, "corpCode"))) clearedAt = Json.num(m, "time");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : c.state.list(key)) {
            if (corpCode.equals(Json.str(m, "corpCode")) && !userId.equals(Json.str(m, "userId"))
                    && (userId.equals(Json.str(m, "ownerId")) || userId.equals(Json.str(m, "parentUserId")))
                    && Json.num(m, "createTime") > clearedAt) {
                found.add(0, m);
            }
        }
        return found;
    }

    /** The praises of the user's posts in circle corpCode by others (praiseUserIds), not yet cleared. */
    private static List<JsonObject> praises(StubServer.Call c) {
        JsonObject user = c.user();
        String userId = Json.str(user, "userId");
        String corpCode = c.required("corpCode", "圈子不能为空");
        JsonObject clear = null;
        for (JsonObject m : c.state.list("societyMsgClears")) {
            if (userId.equals(Json.str(m, "userId")) && corpCode.equals(Json.str(m, "corpCode"))) clear = m;
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : c.state.list("societyContents")) {
            if (!corpCode.equals(Json.str(s, "corpCode")) || !userId.equals(Json.str(s, "userId")) || !s.has("praiseUserIds")) {
                continue;
            }
            for (JsonElement praiser : s.getAsJsonArray("praiseUserIds")) {
                JsonObject by = State.find(c.state.users, "userId", praiser.getAsString());
                if (by == null || by == user || (clear != null && State.contains(clear, "praiseKeys",
                        Json.str(s, "shareId") + ":" + praiser.getAsString()))) continue;
                JsonObject p = message(s, by);
                p.remove("createTime");
                found.add(0, p);
            }
        }
        return found;
    }

    /** Posts as the user sees them: praise, and for column posts columnManager and hasAttention. */
    private static JsonArray view(StubServer.Call c, JsonObject user, List<JsonObject> shares) {
        JsonArray answer = new JsonArray();
        for (JsonObject s : shares) {
            JsonObject copy = Json.without(s, "praiseUserIds");
            copy.addProperty("praise", State.contains(s, "praiseUserIds", Json.str(user, "userId")));
            String columnId = Json.str(s, "columnId");
            if (columnId != null) {
                copy.addProperty("columnManager", columnId.equals(Json.str(user, "columnId")));
                copy.addProperty("hasAttention", State.contains(user, "attentionColumnIds", columnId));
            }
            answer.add(copy);
        }
        return answer;
    }

    private static int coins(JsonObject user) {
        return (int) Json.num(user, "coinAmount");
    }
}
