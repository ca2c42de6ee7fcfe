// Replacement of the app's backend (stubs/server): user centre endpoints (UcService) beyond those in Routes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;

/**
 * WeChat sign-in (ms/tpl), invite codes, industries, the service agreement and the daily sign-in.
 * Server-side fields: a user's WeChat account is its object "wx" (openid, nickname, headimgurl, unionid),
 * its sign-in days the timestamps in "signDays"; an enterprise's invite code is "inviteCode"; an
 * industry's agreement text is "serviceProtocol". List "tplPending" holds the WeChat accounts that
 * asked to log in unrelated, "tplVerified" the mobiles whose THIRD_PARTY_LOGIN code was checked.
 */
final class UcRoutes {

    private UcRoutes() {
    }

    static void register(Map<String, StubServer.Handler> r) {
        r.put("ms/tpl/thirdPartyWxLogin.do", UcRoutes::thirdPartyWxLogin);
        r.put("ms/tpl/checkHasRegister.do", UcRoutes::checkHasRegister);
        r.put("ms/tpl/relatedExistUser.do", UcRoutes::relatedExistUser);
        r.put("ms/tpl/registerAndRelateUser.do", UcRoutes::registerAndRelateUser);
        r.put("ms/login/joinCorpByInviteCode.do", UcRoutes::joinCorpByInviteCode);
        r.put("ms/industry/loadIndustryList.do", c -> Json.array(c.state.industries));
        r.put("ms/login/joinIndustry.do", UcRoutes::joinIndustry);
        r.put("ms/uc/getUserServiceProtocol.do", UcRoutes::serviceProtocol);
        r.put("ms/uc/dailySignIn.do", UcRoutes::dailySignIn);
        r.put("ms/uc/loadSignList.do", c -> signDays(c.user()));
        r.put("ms/mobile/checkUserHaveSign.do", c -> signedToday(c.user()));
    }

    /** openid, nickname, headimgurl, unionid -> a session of the user holding that WeChat account, or NOT_RELATED. */
    private static Object thirdPartyWxLogin(StubServer.Call c) {
        String unionid = c.required("unionid", "微信授权失败");
        for (JsonObject u : c.state.users) {
            if (u.has("wx") && unionid.equals(Json.str(u.getAsJsonObject("wx"), "unionid"))) return c.state.newSession(u);
        }
        JsonObject wx = new JsonObject();
        for (String key : new String[]{"openid", "nickname", "headimgurl", "unionid"}) wx.addProperty(key, c.str(key));
        c.state.list("tplPending").removeIf(p -> unionid.equals(Json.str(p, "unionid")));
        c.state.list("tplPending").add(wx);
        return "NOT_RELATED";
    }

    /** mobile, identifyCode (THIRD_PARTY_LOGIN) -> whether a user has that mobile; the mobile counts as verified. */
    private static Object checkHasRegister(StubServer.Call c) {
        String mobile = Routes.mobile(c);
        if (!c.state.useValidateCode("THIRD_PARTY_LOGIN", mobile, c.str("identifyCode"))) throw new StubServer.Fail("验证码错误");
        JsonObject verified = new JsonObject();
        verified.addProperty("mobile", mobile);
        c.state.list("tplVerified").add(verified);
        return State.find(c.state.users, "mobile", mobile) != null;
    }

    /** mobile, unionId, industryCode: relates the pending WeChat account to the user of that mobile -> a session. */
    private static Object relatedExistUser(StubServer.Call c) {
        String mobile = verifiedMobile(c);
        JsonObject user = State.find(c.state.users, "mobile", mobile);
        if (user == null) throw new StubServer.Fail("该手机号未注册");
        user.add("wx", pendingWx(c));
        return c.state.newSession(user);
    }

    /** mobile, unionId, password, industryCode: a new user holding the pending WeChat account -> a session. */
    private static Object registerAndRelateUser(StubServer.Call c) {
        String mobile = verifiedMobile(c);
        String password = c.required("password", "请输入密码");
        JsonObject industry = c.state.industryByCode(c.required("industryCode", "行业不能为空"));
        if (industry == null) throw new StubServer.Fail("行业不存在");
        if (c.state.userByLogin(mobile) != null) throw new StubServer.Fail("该手机号已注册");
        JsonObject user = Routes.newUser(c.state, mobile, password, industry);
        user.add("wx", pendingWx(c));
        return c.state.newSession(user);
    }

    /** The mobile, once: its THIRD_PARTY_LOGIN code must have been checked by checkHasRegister. */
    private static String verifiedMobile(StubServer.Call c) {
        String mobile = Routes.mobile(c);
        JsonObject verified = State.find(c.state.list("tplVerified"), "mobile", mobile);
        if (verified == null) throw new StubServer.Fail("请先验证手机号");
        c.state.list("tplVerified").remove(verified);
        return mobile;
    }

    /** The WeChat account of unionId that asked to log in (thirdPartyWxLogin), taken off the pending list. */
    private static JsonObject pendingWx(StubServer.Call c) {
        JsonObject wx = State.find(c.state.list("tplPending"), "unionid", c.required("unionId", "微信授权失败"));
        if (wx == null) throw new StubServer.Fail("微信授权失败");
        for (JsonObject u : c.state.users) {
            if (u.has("wx") && Json.str(wx, "unionid").equals(Json.str(u.getAsJsonObject("wx"), "unionid"))) {
                throw new StubServer.Fail("该微信已关联其他账号");
            }
        }
        c.state.list("tplPending").remove(wx);
        return wx;
    }

    /** inviteCode: the user joins that enterprise -> whether it is of an industry the user had no corp in. */
    private static Object joinCorpByInviteCode(StubServer.Call c) {
        JsonObject user = c.user();
        JsonObject corp = State.find(c.state.enterprises, "inviteCode", c.required("inviteCode", "请输入邀请码"));
        if (corp == null) throw new StubServer.Fail("邀请码无效");
        if (State.contains(user, "corpCodes", Json.str(corp, "corpCode"))) throw new StubServer.Fail("您已加入该企业");
        boolean newIndustry = true;
        for (JsonElement code : user.getAsJsonArray("corpCodes")) {
            JsonObject e = c.state.enterprise(code.getAsString());
            if (e != null && Json.str(corp, "industryId").equals(Json.str(e, "industryId"))) newIndustry = false;
        }
        user.getAsJsonArray("corpCodes").add(Json.str(corp, "corpCode"));
        return newIndustry;
    }

    /** industryCode: the user joins the industry's public corp. */
    private static Object joinIndustry(StubServer.Call c) {
        JsonObject user = c.user();
        JsonObject industry = c.state.industryByCode(c.required("industryCode", "行业不能为空"));
        if (industry == null) throw new StubServer.Fail("行业不存在");
        JsonObject corp = Routes.publicCorp(c.state, industry);
        if (corp == null) throw new StubServer.Fail("该行业暂未开放");
        if (State.contains(user, "corpCodes", Json.str(corp, "corpCode"))) throw new StubServer.Fail("您已加入该行业");
        user.getAsJsonArray("corpCodes").add(Json.str(corp, "corpCode"));
        return null;
    }

    /** industryCode -> that industry's service agreement text. */
    private static Object serviceProtocol(StubServer.Call c) {
        JsonObject industry = c.state.industryByCode(c.required("industryCode", "行业不能为空"));
        if (industry == null) throw new StubServer.Fail("行业不存在");
        return Json.str(industry, "serviceProtocol");
    }

    /** Signs the user in for today, once a day -> true. */
    private static Object dailySignIn(StubServer.Call c) {
        JsonObject user = c.user();
        if (signedToday(user)) throw new StubServer.Fail("今天已签到");
        signDays(user).add(System.currentTimeMillis());
        return true;
    }

    private static JsonArray signDays(JsonObject user) {
        if (!user.has("signDays")) user.add("signDays", new JsonArray());
        return user.getAsJsonArray("signDays");
    }

    private static boolean signedToday(JsonObject user) {
        for (JsonElement t : signDays(user)) {
            if (Instant.ofEpochMilli(t.getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate().equals(LocalDate.now())) return true;
        }
        return false;
    }
}
