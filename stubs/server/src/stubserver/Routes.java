// Replacement of the app's backend (stubs/server): the endpoints, path -> handler.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each endpoint is named by the path of its Retrofit interface method (UcService, WelcomeService,
 * HomeService, SocietyService) and answers the data type that method declares.
 */
final class Routes {

    private Routes() {
    }

    static void register(Map<String, StubServer.Handler> r) {
        // UcService: login, current user, registration, password
        r.put("ms/login/login.do", Routes::login);
        r.put("ms/login/getCurrentUserVO.do", c -> Json.without(c.user(), State.USER_HIDDEN));
        r.put("ms/login/getValidateCode.do", Routes::getValidateCode);
        r.put("ms/login/registerNewUser.do", Routes::registerNewUser);
        r.put("ms/login/forgetPassword.do", Routes::forgetPassword);
        // UcService: where files go
        r.put("ms/fileserver/getImgUploadUrl.do", Routes::uploadUrl);
        r.put("ms/fileserver/getAudioUploadUrl.do", Routes::uploadUrl);
        // HomeService: the user's channels
        r.put("ms/newIndex/getMyChannelList.do", Routes::myChannelList);
        // WelcomeService / SocietyService / UcService: enterprise settings
        r.put("ms/newIndex/getEnterpriseSetting.do", Routes::enterpriseSetting);
        r.put("ms/newIndex/loadRelEnterpriseSettings.do", Routes::relEnterpriseSettings);
        // WelcomeService / HomeService: start-up ads and banners
        r.put("ms/mobile/getPromotionList.do", Routes::promotionList);
        StudyRoutes.register(r);
        MeRoutes.register(r);
        ElsRoutes.register(r);
        HarvestRoutes.register(r);
        SocietyRoutes.register(r);
        ColumnLiveRoutes.register(r);
        UcRoutes.register(r);
        SearchRoutes.register(r);
        HomeRoutes.register(r);
    }

    /** loginName (or mobile), password, corpCode, industryCode -> a new session id. */
    private static Object login(StubServer.Call c) {
        String loginName = c.required("loginName", "请输入用户名");
        String password = c.required("password", "请输入密码");
        String industryCode = c.str("industryCode");
        if (industryCode != null && c.state.industryByCode(industryCode) == null) throw new StubServer.Fail("行业不存在");
        String corpCode = c.str("corpCode");
        if (corpCode != null && c.state.enterprise(corpCode) == null) throw new StubServer.Fail("企业不存在");
        JsonObject user = c.state.userByLogin(loginName);
        if (user == null || !password.equals(Json.str(user, "password"))) throw new StubServer.Fail("用户名或密码错误");
        if (corpCode != null && !State.contains(user, "corpCodes", corpCode)) throw new StubServer.Fail("用户不属于该企业");
        return c.state.newSession(user);
    }

    /** mobile, codeType (REGISTER, FORGET_PASSWORD, THIRD_PARTY_LOGIN): draws a code; the SMS is not sent. */
    private static Object getValidateCode(StubServer.Call c) {
        String mobile = mobile(c);
        String codeType = c.required("codeType", "验证码类型不能为空");
        boolean known = State.find(c.state.users, "mobile", mobile) != null;
        if ("REGISTER".equals(codeType) && known) throw new StubServer.Fail("该手机号已注册");
        if ("FORGET_PASSWORD".equals(codeType) && !known) throw new StubServer.Fail("该手机号未注册");
        c.state.newValidateCode(codeType, mobile);
        return null;
    }

    /** mobile, identifyCode, password, industryCode -> a new user in the industry's public corp, logged in. */
    private static Object registerNewUser(StubServer.Call c) {
        String mobile = mobile(c);
        String code = c.required("identifyCode", "请输入验证码");
        String password = c.required("password", "请输入密码");
        String industryCode = c.required("industryCode", "行业不能为空");
        JsonObject industry = c.state.industryByCode(industryCode);
        if (industry == null) throw new StubServer.Fail("行业不存在");
        if (c.state.userByLogin(mobile) != null) throw new StubServer.Fail("该手机号已注册");
        if (!c.state.useValidateCode("REGISTER", mobile, code)) throw new StubServer.Fail("验证码错误");
        return c.state.newSession(newUser(c.state, mobile, password, industry));
    }

    /** A new user with this mobile as login name, in the industry's public corp. */
    static JsonObject newUser(State state, String mobile, String password, JsonObject industry) {
        String industryCode = Json.str(industry, "industryCode");
        JsonObject publicCorp = publicCorp(state, industry);
        JsonObject user = new JsonObject();
        user.addProperty("userId", state.nextUserId());
        user.addProperty("loginName", mobile);
        user.addProperty("nickName", mobile);
        user.addProperty("mobile", mobile);
        user.addProperty("password", password);
        user.addProperty("industryCode", industryCode);
        JsonArray corpCodes = new JsonArray();
        if (publicCorp != null) {
            user.addProperty("corpCode", Json.str(publicCorp, "corpCode"));
            user.addProperty("organizeName", Json.str(publicCorp, "enterpriseName"));
            corpCodes.add(Json.str(publicCorp, "corpCode"));
        }
        user.add("corpCodes", corpCodes);
        user.addProperty("coinAmount", 0);
        user.addProperty("studyDayCount", 0);
        state.users.add(user);
        return user;
    }

    /** The industry's public corp (DEFAULT_PUBLIC_CORP), or null. */
    static JsonObject publicCorp(State state, JsonObject industry) {
        JsonObject publicCorp = null;
        for (JsonObject e : state.enterprises) {
            if ("DEFAULT_PUBLIC_CORP".equals(Json.str(e, "corpType"))
                    && Json.str(industry, "industryId").equals(Json.str(e, "industryId"))) {
                publicCorp = e;
            }
        }
        return publicCorp;
    }

    /** mobile, identifyCode, password: sets a new password. */
    private static Object forgetPassword(StubServer.Call c) {
        String mobile = mobile(c);
        String code = c.required("identifyCode", "请输入验证码");
        String password = c.required("password", "请输入新密码");
        JsonObject user = State.find(c.state.users, "mobile", mobile);
        if (user == null) throw new StubServer.Fail("该手机号未注册");
        if (!c.state.useValidateCode("FORGET_PASSWORD", mobile, code)) throw new StubServer.Fail("验证码错误");
        user.addProperty("password", password);
        return null;
    }

    /** Calls of this resourceType go to the handler, any other to the one registered before (if any). */
    static void chain(Map<String, StubServer.Handler> r, String path, String resourceType, StubServer.Handler h) {
        StubServer.Handler before = r.get(path);
        r.put(path, c -> before == null || resourceType.equals(c.str("resourceType")) ? h.handle(c) : before.handle(c));
    }

    /** One page (pageNo from 1, pageSize) of a list, as the app sends them. */
    static List<JsonObject> page(StubServer.Call c, List<JsonObject> all) {
        int pageNo = Math.max(1, Integer.parseInt(c.required("pageNo", "页码不能为空")));
        int pageSize = Math.max(1, Integer.parseInt(c.required("pageSize", "每页条数不能为空")));
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    static String mobile(StubServer.Call c) {
        String mobile = c.required("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) throw new StubServer.Fail("手机号格式不正确");
        return mobile;
    }

    /** useSys: the upload URL on this server, for the logged-in user. */
    private static Object uploadUrl(StubServer.Call c) {
        c.user();
        return c.server.baseUrl() + "/fs/upload.do";
    }

    /**
     * The user's channels (List&lt;Channel&gt;), each carrying the user's id as Channel.userId: those in
     * the user's channelIds, in order, or else every channel of the user's industry.
     */
    private static Object myChannelList(StubServer.Call c) {
        JsonObject user = c.user();
        List<JsonObject> mine = new ArrayList<>();
        if (user.has("channelIds")) {
            for (JsonElement id : user.getAsJsonArray("channelIds")) {
                JsonObject ch = State.find(c.state.channels, "channelId", id.getAsString());
                if (ch != null) mine.add(ch);
            }
        } else {
            JsonObject industry = c.state.industryByCode(Json.str(user, "industryCode"));
            for (JsonObject ch : c.state.channels) {
                if (industry != null && Json.str(industry, "industryId").equals(Json.str(ch, "industryId"))) mine.add(ch);
            }
        }
        JsonArray answer = new JsonArray();
        for (JsonObject ch : mine) {
            JsonObject copy = ch.deepCopy();
            copy.add("userId", user.get("userId"));
            answer.add(copy);
        }
        return answer;
    }

    /** corpCode -> that enterprise's setting (MsEnterpriseSetting). */
    private static Object enterpriseSetting(StubServer.Call c) {
        JsonObject e = c.state.enterprise(c.required("corpCode", "企业编码不能为空"));
        if (e == null) throw new StubServer.Fail("企业不存在");
        return e;
    }

    /** The settings of the enterprises the user belongs to, of one industry when industryId is given. */
    private static Object relEnterpriseSettings(StubServer.Call c) {
        JsonObject user = c.user();
        String industryId = c.str("industryId");
        List<JsonObject> rel = new ArrayList<>();
        for (JsonObject e : c.state.enterprises) {
            if (State.contains(user, "corpCodes", Json.str(e, "corpCode"))
                    && (industryId == null || industryId.equals(Json.str(e, "industryId")))) {
                rel.add(e);
            }
        }
        return Json.array(rel);
    }

    /**
     * type plus industryCode, industryId or corpCode: the promotions whose fields match every
     * value given (a promotion without such a field matches any value).
     */
    private static Object promotionList(StubServer.Call c) {
        c.required("type", "类型不能为空");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : c.state.promotions) {
            boolean match = true;
            for (Map.Entry<String, JsonElement> given : c.body.entrySet()) {
                if (p.has(given.getKey()) && !Json.str(p, given.getKey()).equals(Json.str(c.body, given.getKey()))) {
                    match = false;
                }
            }
            if (match) found.add(p);
        }
        return Json.array(found);
    }
}
