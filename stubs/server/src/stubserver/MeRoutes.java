// Replacement of the app's backend (stubs/server): the Me tab's endpoints (user, wallet, orders, collections, WeChat binding).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * MeService, the me screens' UcService calls and SocietyService's WeChat Pay orders. A user's balance is the
 * field "balance" of the user record; the WeChat account bound to a user is its object "wx" (openid, nickname,
 * headimgurl, unionid); the columns a user follows are the ids in its array "attentionColumnIds".
 * Orders ("orders") stay unpaid: WeChat Pay is not rebuilt, only the tests mark an order paid (MeTest).
 */
public final class MeRoutes {

    private MeRoutes() {
    }

    static void register(Map<String, StubServer.Handler> r) {
        // UcService: the profile
        r.put("ms/login/isAdminUser.do", c -> c.user().has("admin") && c.user().get("admin").getAsBoolean());
        r.put("ms/newIndex/loadMyAttention.do", MeRoutes::myAttention);
        r.put("ms/uc/updateUserFace.do", c -> setFileUrl(c, "faceUrl"));
        r.put("ms/login/saveBgImage.do", c -> setFileUrl(c, "customBgUrl"));
        r.put("ms/uc/updateUserNickName.do", MeRoutes::updateNickName);
        r.put("ms/uc/modifyUserPassword.do", MeRoutes::modifyPassword);
        r.put("ms/newIndex/getAppVersionInfo.do", MeRoutes::appVersion);
        // MeService: WeChat binding
        r.put("ms/tpl/getThirdPartyWxUserInfo.do", c -> c.user().get("wx"));
        r.put("ms/tpl/relatedWx.do", MeRoutes::relatedWx);
        r.put("ms/tpl/unRelatedWx.do", MeRoutes::unRelatedWx);
        // MeService / SocietyService: wallet and orders
        r.put("hpay/pay/goodsList.do", c -> Json.array(c.state.list("goods")));
        r.put("ms/newIndex/getUserBalance.do", c -> balance(c.user()));
        r.put("hpay/pay/wxUnifiedOrder.do", MeRoutes::wxUnifiedOrder);
        r.put("hpay/pay/orderQuery.do", MeRoutes::orderQuery);
        r.put("hpay/trade/loadUserTradeDetail.do", c -> Routes.page(c, mine(c, "tradeDetails")));
        // MeService: collections
        r.put("ms/myCollection/listMyCollections.do", MeRoutes::myCollections);
    }

    /** The user's followed columns (VIP_COLUMN) and related enterprises other than public ones (REL_CORP). */
    private static Object myAttention(StubServer.Call c) {
        JsonObject user = c.user();
        JsonArray answer = new JsonArray();
        for (JsonObject col : c.state.list("columns")) {
            if (State.contains(user, "attentionColumnIds", Json.str(col, "columnId"))) {
                answer.add(focus(Json.str(col, "columnName"), col.get("fileUrl"), "VIP_COLUMN",
                        Json.str(col, "columnCorpCode"), Json.str(col, "industryId"), Json.str(col, "columnId")));
            }
        }
        for (JsonObject e : c.state.enterprises) {
            if (State.contains(user, "corpCodes", Json.str(e, "corpCode")) && !"DEFAULT_PUBLIC_CORP".equals(Json.str(e, "corpType"))) {
                answer.add(focus(Json.str(e, "enterpriseName"), e.get("logoUrl"), "REL_CORP",
                        Json.str(e, "corpCode"), Json.str(e, "industryId"), null));
            }
        }
        return answer;
    }

    private static JsonObject focus(String name, JsonElement fileUrl, String type, String corpCode, String industryId, String columnId) {
        JsonObject f = new JsonObject();
        f.addProperty("name", name);
        if (fileUrl != null) f.add("fileUrl", fileUrl);
        f.addProperty("attentionType", type);
        f.addProperty("corpCode", corpCode);
        f.addProperty("industryId", industryId);
        f.addProperty("columnId", columnId);
        return f;
    }

    /** storedFileId of an uploaded file -> the user's field now names that file's URL. */
    private static Object setFileUrl(StubServer.Call c, String field) {
        JsonObject user = c.user();
        String id = c.required("storedFileId", "请先上传图片");
        if (c.state.file(id) == null) throw new StubServer.Fail("文件不存在");
        user.addProperty(field, c.server.baseUrl() + "/fs/file/" + id);
        return null;
    }

    private static Object updateNickName(StubServer.Call c) {
        JsonObject user = c.user();
        String nickName = c.required("nickName", "昵称不能为空").trim();
        if (nickName.length() > 20) throw new StubServer.Fail("昵称不能超过20个字");
        user.addProperty("nickName", nickName);
        return null;
    }

    /** loginName (the session's user), oldPassword, password. */
    private static Object modifyPassword(StubServer.Call c) {
        JsonObject user = c.user();
        if (!Json.str(user, "loginName").equals(c.str("loginName"))) throw new StubServer.Fail("用户名错误");
        String password = c.required("password", "请输入新密码");
        if (!Json.str(user, "password").equals(c.str("oldPassword"))) throw new StubServer.Fail("原密码错误");
        if (password.length() < 6 || password.length() > 20) throw new StubServer.Fail("密码长度为6-20位");
        user.addProperty("password", password);
        return null;
    }

    /** appCode, osFlag -> the newest version of that app for that system (appVersions), or none. */
    private static Object appVersion(StubServer.Call c) {
        JsonObject found = null;
        for (JsonObject v : c.state.list("appVersions")) {
            if (Json.str(v, "appCode").equals(c.str("appCode")) && Json.str(v, "osFlag").equals(c.str("osFlag"))) found = v;
        }
        return found == null ? null : Json.without(found, "appCode", "osFlag");
    }

    /** openid, nickname, headimgurl, unionid: binds that WeChat account to the user, unless another user holds it. */
    private static Object relatedWx(StubServer.Call c) {
        JsonObject user = c.user();
        String openid = c.required("openid", "微信授权失败");
        for (JsonObject u : c.state.users) {
            if (u != user && u.has("wx") && openid.equals(Json.str(u.getAsJsonObject("wx"), "openid"))) {
                throw new StubServer.Fail("该微信已关联其他账号");
            }
        }
        JsonObject wx = new JsonObject();
        for (String key : new String[]{"openid", "nickname", "headimgurl", "unionid"}) wx.addProperty(key, c.str(key));
        user.add("wx", wx);
        return "RELATED_SUCCESS";
    }

    private static Object unRelatedWx(StubServer.Call c) {
        JsonObject user = c.user();
        if (user.remove("wx") == null) throw new StubServer.Fail("未关联微信");
        return "UNRELATED_SUCCESS";
    }

    private static float balance(JsonObject user) {
        return user.has("balance") ? user.get("balance").getAsFloat() : 0f;
    }

    /** Whether a PAID order of the user names this resource. */
    static boolean paid(StubServer.Call c, JsonObject user, String resourceId) {
        for (JsonObject o : c.state.list("orders")) {
            if (resourceId.equals(Json.str(o, "resourceId")) && Json.str(user, "userId").equals(Json.str(o, "userId"))
                    && "PAID".equals(Json.str(o, "status"))) return true;
        }
        return false;
    }

    /**
     * Wallet pay (pocketPay of a COURSE or LIVE): takes the fee from the balance when it covers it, as a PAID order
     * and an expense in "tradeDetails" (balance and trade amounts are Floats).
     */
    static void pocketPay(StubServer.Call c, JsonObject user, String resourceType, String resourceId, JsonElement tradeName, double fee) {
        float balance = balance(user);
        if (balance < (float) fee) throw new StubServer.Fail("余额不足");
        user.addProperty("balance", balance - (float) fee);
        JsonObject order = new JsonObject();
        order.addProperty("prepayId", "pocket" + State.id());
        order.add("userId", user.get("userId"));
        order.addProperty("resourceId", resourceId);
        order.addProperty("resourceType", resourceType);
        order.addProperty("totalFee", fee);
        order.addProperty("status", "PAID");
        c.state.list("orders").add(order);
        JsonObject trade = new JsonObject();
        trade.add("userId", user.get("userId"));
        trade.add("tradeName", tradeName);
        trade.addProperty("amount", (float) -fee);
        trade.addProperty("tradeTime", System.currentTimeMillis());
        c.state.list("tradeDetails").add(trade);
    }

    /**
     * corpCode, resourceId, resourceType, appCode -> a new unpaid order and the signed parameters of a WeChat APP
     * payment (HpayResData). A RECHARGE order's fee is its goods item's price.
     */
    private static Object wxUnifiedOrder(StubServer.Call c) throws Exception {
        JsonObject user = c.user();
        String resourceType = c.required("resourceType", "业务类型不能为空");
        String resourceId = c.required("resourceId", "RECHARGE".equals(resourceType) ? "请选择充值金额" : "业务产品不能为空");
        JsonObject order = new JsonObject();
        if ("RECHARGE".equals(resourceType)) {
            JsonObject goods = State.find(c.state.list("goods"), "goodsId", resourceId);
            if (goods == null) throw new StubServer.Fail("商品不存在");
            order.add("totalFee", goods.get("price"));
            order.add("tradeName", goods.get("goodsName"));
        }
        String prepayId = "wx" + State.id();
        order.addProperty("prepayId", prepayId);
        order.add("userId", user.get("userId"));
        order.addProperty("resourceId", resourceId);
        order.addProperty("resourceType", resourceType);
        order.addProperty("status", "NOTPAY");
        c.state.list("orders").add(order);

        JsonObject pay = new JsonObject();
        pay.addProperty("partnerId", "stub-mch");
        pay.addProperty("prepayId", prepayId);
        pay.addProperty("nonceStr", State.id());
        pay.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.addProperty("packageValue", "Sign=WXPay");
        String signed = "noncestr=" + Json.str(pay, "nonceStr") + "&package=Sign=WXPay&partnerid=stub-mch&prepayid="
                + prepayId + "&timestamp=" + Json.str(pay, "timeStamp");
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8));
        pay.addProperty("sign", String.format("%032X", new BigInteger(1, md5)));
        return pay;
    }

    /** prepayId of one of the user's orders -> PAY_SUCCESS once paid, else NOTPAY. */
    private static Object orderQuery(StubServer.Call c) {
        JsonObject user = c.user();
        JsonObject order = State.find(c.state.list("orders"), "prepayId", c.required("prepayId", "订单号不能为空"));
        if (order == null || !Json.str(order, "userId").equals(Json.str(user, "userId"))) throw new StubServer.Fail("订单不存在");
        return "PAID".equals(Json.str(order, "status")) ? "PAY_SUCCESS" : "NOTPAY";
    }

    /** The user's collections of known courses, newest first, each with its course. */
    private static Object myCollections(StubServer.Call c) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : mine(c, "myCollections")) {
            JsonObject course = State.find(c.state.list("courses"), "courseId", Json.str(o, "resourceId"));
            if (course == null) continue;
            JsonObject copy = o.deepCopy();
            copy.add("course", course);
            found.add(copy);
        }
        return Routes.page(c, found);
    }

    /** The records of a list that belong to the session's user, newest (last added) first. */
    static List<JsonObject> mine(StubServer.Call c, String key) {
        String userId = Json.str(c.user(), "userId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : c.state.list(key)) {
            if (userId.equals(Json.str(o, "userId"))) found.add(0, o);
        }
        return found;
    }
}
