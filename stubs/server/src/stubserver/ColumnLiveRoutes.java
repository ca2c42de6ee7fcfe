// Replacement of the app's backend (stubs/server): columns, their notes, live series and buying one.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ColumnService, LiveService and the buying of a live series. Records: "columns" (ColumnInfo), "courses"
 * (CourseInfo; a column's works carry its columnId), "societyContents" (the posts, whose praise and delete
 * SocietyRoutes serves; a column's notes carry its columnId), "harvestLives" (MsHarvestLive plus industryCode).
 * As in MeRoutes and SocietyRoutes: a user manages the column of its field columnId, follows the ids in its
 * "attentionColumnIds", and has the wallet balance "balance"; orders ("orders") stay NOTPAY until paid (PAID).
 * A user bought a live series when a PAID order of the user names it. "liveAccounts" holds the users' live
 * video service accounts.
 */
public final class ColumnLiveRoutes {

    private ColumnLiveRoutes() {
    }

    static void register(Map<String, StubServer.Handler> r) {
        // ColumnService
        r.put("ms/column/loadColumnDetail.do", ColumnLiveRoutes::columnDetail);
        r.put("ms/column/loadWorksList.do", ColumnLiveRoutes::worksList);
        r.put("ms/column/loadNotesList.do", ColumnLiveRoutes::notesList);
        r.put("ms/column/loadFansList.do", ColumnLiveRoutes::fansList);
        r.put("ms/column/attentionColumn.do", c -> follow(c, true));
        r.put("ms/column/cancelAttentionColumn.do", c -> follow(c, false));
        r.put("ms/column/editColumn.do", ColumnLiveRoutes::editColumn);
        // LiveService
        r.put("ms/live/loadHarvestLiveList.do", ColumnLiveRoutes::harvestLiveList);
        r.put("ms/live/createThirdAccount.do", ColumnLiveRoutes::createThirdAccount);
        // SocietyService: a LIVE order here, any other to the handler registered before (balance and
        // orderQuery are MeRoutes')
        Routes.chain(r, "hpay/pay/pocketPay.do", "LIVE", ColumnLiveRoutes::pocketPay);
        StubServer.Handler order = r.get("hpay/pay/wxUnifiedOrder.do");
        Routes.chain(r, "hpay/pay/wxUnifiedOrder.do", "LIVE", c -> wxUnifiedOrder(c, order));
    }

    // ---- columns ----

    private static JsonObject column(StubServer.Call c) {
        JsonObject col = State.find(c.state.list("columns"), "columnId", c.required("columnId", "专栏不能为空"));
        if (col == null) throw new StubServer.Fail("专栏不存在");
        return col;
    }

    private static List<JsonObject> fans(StubServer.Call c, JsonObject col) {
        List<JsonObject> fans = new ArrayList<>();
        for (JsonObject u : c.state.users) {
            if (State.contains(u, "attentionColumnIds", Json.str(col, "columnId"))) fans.add(u);
        }
        return fans;
    }

    /** columnId -> ColumnInfo with its counts and the caller's manager and follow state. */
    private static Object columnDetail(StubServer.Call c) {
        JsonObject user = c.user();
        JsonObject col = column(c);
        JsonObject info = col.deepCopy();
        info.addProperty("fansCount", fans(c, col).size());
        info.addProperty("worksCount", works(c, col).size());
        info.addProperty("notesCount", notes(c, col).size());
        info.addProperty("columnManager", Json.str(col, "columnId").equals(Json.str(user, "columnId")));
        info.addProperty("hasAttention", State.contains(user, "attentionColumnIds", Json.str(col, "columnId")));
        return info;
    }

    private static List<JsonObject> works(StubServer.Call c, JsonObject col) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject course : c.state.list("courses")) {
            if (Json.str(col, "columnId").equals(Json.str(course, "columnId"))) found.add(course);
        }
        return found;
    }

    /** The column's notes, newest first. */
    private static List<JsonObject> notes(StubServer.Call c, JsonObject col) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject note : c.state.list("societyContents")) {
            if (Json.str(col, "columnId").equals(Json.str(note, "columnId"))) found.add(note);
        }
        found.sort((a, b) -> Long.compare(Json.num(b, "createTime"), Json.num(a, "createTime")));
        return found;
    }

    private static Object worksList(StubServer.Call c) {
        c.user();
        return Json.array(Routes.page(c, works(c, column(c))));
    }

    /** The notes as the user sees them: praise tells whether this user praised one. */
    private static Object notesList(StubServer.Call c) {
        String userId = Json.str(c.user(), "userId");
        JsonArray answer = new JsonArray();
        for (JsonObject note : Routes.page(c, notes(c, column(c)))) {
            JsonObject o = Json.without(note, "praiseUserIds");
            o.addProperty("praise", State.contains(note, "praiseUserIds", userId));
            answer.add(o);
        }
        return answer;
    }

    private static Object fansList(StubServer.Call c) {
        c.user();
        List<JsonObject> fans = new ArrayList<>();
        for (JsonObject u : Routes.page(c, fans(c, column(c)))) fans.add(Json.without(u, State.USER_HIDDEN));
        return Json.array(fans);
    }

    /** Follow or unfollow: the column joins or leaves the user's attentionColumnIds. */
    private static Object follow(StubServer.Call c, boolean on) {
        JsonObject user = c.user();
        String columnId = Json.str(column(c), "columnId");
        if (on == State.contains(user, "attentionColumnIds", columnId)) throw new StubServer.Fail(on ? "已关注该专栏" : "未关注该专栏");
        if (on && columnId.equals(Json.str(user, "columnId"))) throw new StubServer.Fail("不能关注自己的专栏");
        if (!user.has("attentionColumnIds")) user.add("attentionColumnIds", new JsonArray());
        JsonArray ids = user.getAsJsonArray("attentionColumnIds");
        if (on) ids.add(columnId); else ids.remove(new JsonPrimitive(columnId));
        return null;
    }

    /** columnId, columnDesc, storedFileId (optional, an uploaded file): by the column's manager only. */
    private static Object editColumn(StubServer.Call c) {
        JsonObject user = c.user();
        JsonObject col = column(c);
        if (!Json.str(col, "columnId").equals(Json.str(user, "columnId"))) throw new StubServer.Fail("无权编辑该专栏");
        String desc = c.str("columnDesc");
        if (desc != null) col.addProperty("columnDesc", desc);
        String fileId = c.str("storedFileId");
        if (fileId != null && !fileId.isEmpty()) {
            if (c.state.file(fileId) == null) throw new StubServer.Fail("头像文件不存在");
            col.addProperty("fileUrl", c.server.baseUrl() + "/fs/file/" + fileId);
        }
        return null;
    }

    // ---- live series ----

    /** The live series of the user's industry, each with purchase telling whether this user bought it. */
    private static Object harvestLiveList(StubServer.Call c) {
        JsonObject user = c.user();
        List<JsonObject> lives = new ArrayList<>();
        for (JsonObject live : c.state.list("harvestLives")) {
            String industry = Json.str(live, "industryCode");
            if (industry != null && !industry.equals(Json.str(user, "industryCode"))) continue;
            JsonObject o = Json.without(live, "industryCode");
            o.addProperty("purchase", MeRoutes.paid(c, user, Json.str(live, "liveId")));
            lives.add(o);
        }
        return Json.array(Routes.page(c, lives));
    }

    /** The user's account at the live video service ("liveAccounts"), made on the first call: the user id it logs in with. */
    private static Object createThirdAccount(StubServer.Call c) {
        // the auto-login sends it alongside the login (WelcomePresenter), before the session exists: no logout then
        JsonObject user = c.state.userOfSession(c.sessionId);
        if (user == null) throw new StubServer.Fail("未登录");
        String userId = Json.str(user, "userId");
        if (State.find(c.state.list("liveAccounts"), "userId", userId) == null) {
            JsonObject account = new JsonObject();
            account.addProperty("userId", userId);
            c.state.list("liveAccounts").add(account);
        }
        return userId;
    }

    /** resourceId: a paid live series the user has not bought yet. */
    private static JsonObject liveToBuy(StubServer.Call c, JsonObject user) {
        JsonObject live = State.find(c.state.list("harvestLives"), "liveId", c.required("resourceId", "业务产品不能为空"));
        if (live == null) throw new StubServer.Fail("直播不存在");
        if (fee(live) <= 0) throw new StubServer.Fail("免费直播无需购买");
        if (MeRoutes.paid(c, user, Json.str(live, "liveId"))) throw new StubServer.Fail("已购买该直播");
        return live;
    }

    private static double fee(JsonObject live) {
        return live.has("fee") && !live.get("fee").isJsonNull() ? live.get("fee").getAsDouble() : 0;
    }

    /** Wallet pay of the live's fee (a Double as in MsHarvestLive). */
    private static Object pocketPay(StubServer.Call c) {
        JsonObject user = c.user();
        JsonObject live = liveToBuy(c, user);
        MeRoutes.pocketPay(c, user, "LIVE", Json.str(live, "liveId"), live.get("name"), fee(live));
        return "PAY_SUCCESS";
    }

    /** WeChat order: the order of the handler before (MeRoutes), for the live's fee. */
    private static Object wxUnifiedOrder(StubServer.Call c, StubServer.Handler order) throws Exception {
        JsonObject live = liveToBuy(c, c.user());
        Object pay = order.handle(c);
        List<JsonObject> orders = c.state.list("orders");
        JsonObject made = orders.get(orders.size() - 1);
        made.addProperty("totalFee", fee(live));
        made.add("tradeName", live.get("name"));
        return pay;
    }
}
