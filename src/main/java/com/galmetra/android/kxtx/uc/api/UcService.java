/*
 * Declares the user-centre HTTP API as a Retrofit interface: every method is a GET on a relative
 * .do path, and each argument becomes a query parameter named by its @Query annotation. All
 * methods but one return an rx Observable of ResponseModel, and Retrofit sends nothing until that
 * Observable is subscribed; loadRelEnterpriseSettingsCall returns a Retrofit Call instead. The
 * models in this package get an instance through ServiceManager.getService(UcService.class).
 * Several pass the stream through RxJavaUtil.applySchedulersAndHandleError, after which the
 * observer receives the unwrapped payload, for example a String rather than a
 * ResponseModel<String>.
 */
package com.galmetra.android.kxtx.uc.api;

import com.galmetra.android.kxtx.app.business.domain.AppVersion;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.app.mapper.UserInfo;
import com.galmetra.android.kxtx.column.domain.ColumnInfo;
import com.galmetra.android.kxtx.uc.domain.IndustyInfo;
import com.galmetra.android.kxtx.uc.domain.UserFocus;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit leaves a query parameter out of the URL when its argument is null, so passing null for
 * corpCode in login drops that key instead of sending an empty value. The boolean useSys and the
 * int amount are written in string form, for example true or 100. Callers in this document pass
 * fixed values: getValidateCode gets codeType REGISTER, FORGET_PASSWORD or THIRD_PARTY_LOGIN
 * depending on the flow, and relatedExistUser and loadAppServiceProtol get the industry code kxtx.
 * The annotation, not the Java name, sets the key, so thirdPartyWxLogin sends industryId as
 * industryCode and unionId as unionid.
 */
public interface UcService {

    /**
     * 安卓用户注册
     */
    @GET("ms/login/registerNewUser.do")
    Observable<ResponseModel<String>> registerNewUser(@Query("mobile") String mobile,
                                                      @Query("identifyCode") String identifyCode, @Query("password") String password,
                                                      @Query("industryCode") String industryCode);

    /**
     * 获取短信验证码
     */
    @GET("ms/login/getValidateCode.do")
    Observable<ResponseModel<String>> getValidateCode(@Query("mobile") String mobile,
                                                      @Query("codeType") String codeType);


    /**
     * 忘记密码
     *
     * @param mobile
     * @param identifyCode
     * @param password
     */
    @GET("ms/login/forgetPassword.do")
    Observable<ResponseModel<String>> forgetPassword(@Query("mobile") String mobile,
                                                     @Query("identifyCode") String identifyCode, @Query("password") String password);


    /**
     * 登录
     */
    @GET("ms/login/login.do")
    Observable<ResponseModel<String>> login(@Query("loginName") String loginName,
                                            @Query("password") String password,
                                            @Query("corpCode") String corpCode,
                                            @Query("industryCode") String industryCode);

    /**
     * 获取用户信息
     */
    @GET("ms/login/getCurrentUserVO.do")
    Observable<ResponseModel<UserInfo>> getCurrentUser();

    /**
     * 修改昵称
     */
    @GET("ms/uc/updateUserNickName.do")
    Observable<ResponseModel<Void>> updateUserNickName(@Query("nickName") String nickName);

    /**
     * 上传头像
     *
     * @param storedFileId
     */
    @GET("ms/uc/updateUserFace.do")
    Observable<ResponseModel<Void>> updateUserFace(@Query("storedFileId") String storedFileId);

    /**
     * 保存背景图
     *
     * @param storedFileId
     */

    @GET("ms/login/saveBgImage.do")
    Observable<ResponseModel<Void>> saveBgImage(@Query("storedFileId") String storedFileId);

    /**
     * 判断用户是管理员
     *
     * @return true为管理员，否则为false
     */
    @GET("ms/login/isAdminUser.do")
    Observable<ResponseModel<Boolean>> isAdminUser();

    /**
     * 判断用户是否签到过
     */
    @GET("ms/mobile/checkUserHaveSign.do")
    Observable<ResponseModel<Boolean>> checkUserHaveSign();

    /**
     * 签到行为
     */
    @GET("ms/uc/dailySignIn.do")
    Observable<ResponseModel<Boolean>> dailySignIn();

    /**
     * 签到列表
     */
    @GET("ms/uc/loadSignList.do")
    Observable<ResponseModel<List<Long>>> loadSignList();

    /**
     * 修改密码
     *
     * @param loginName
     * @param password
     * @param oldPassword
     */
    @GET("ms/uc/modifyUserPassword.do")
    Observable<ResponseModel<Void>> modifyUserPassword(@Query("loginName") String loginName,
                                                       @Query("password") String password, @Query("oldPassword") String oldPassword);

    /**
     * 获取我的关注
     */
    @GET("ms/newIndex/loadMyAttention.do")
    Observable<ResponseModel<List<UserFocus>>> getUserFocusList();

    /**
     * 获取行业下的企业设置
     */
    @GET("ms/newIndex/loadRelEnterpriseSettings.do")
    Observable<ResponseModel<List<MsEnterpriseSetting>>> getEnterpriseOfIndustry(
            @Query("industryId") String indeustryId);

    /**
     * 获取我已关注的课程专栏
     */
    @GET("ms/column/userAttentionColumnList.do")
    Observable<ResponseModel<List<ColumnInfo>>> getAttentionColumnList();

    /**
     * 第三方用户登录
     *
     * @param openid      用户ID
     * @param nickname    昵称
     * @param headimgurl  头像
     * @param unionId     unionid
     * @param industryId 行业
     */
    @GET("ms/tpl/thirdPartyWxLogin.do")
    Observable<ResponseModel<String>> thirdPartyWxLogin(@Query("openid") String openid,
                                                        @Query("nickname") String nickname, @Query("headimgurl") String headimgurl,
                                                        @Query("unionid") String unionId, @Query("industryCode") String industryId);

    /**
     * 注册并绑定用户
     *
     * @param mobile
     * @param unionId
     * @param password
     * @param industryId   行业
     */
    @GET("ms/tpl/registerAndRelateUser.do")
    Observable<ResponseModel<String>> registerAndRelateUser(@Query("mobile") String mobile,
                                                            @Query("unionId") String unionId, @Query("password") String password,
                                                            @Query("industryCode") String industryId);

    /**
     * 免登陆关联已有用户
     *
     * @param mobile
     * @param unionId
     * @param industryCode
     */
    @GET("ms/tpl/relatedExistUser.do")
    Observable<ResponseModel<String>> relatedExistUser(@Query("mobile") String mobile,
                                                       @Query("unionId") String unionId, @Query("industryCode") String industryCode);

    /**
     * 免登陆检查用户是否注册
     *
     * @param mobile
     * @param identifyCode
     */
    @GET("ms/tpl/checkHasRegister.do")
    Observable<ResponseModel<Boolean>> checkHasRegister(@Query("mobile") String mobile,
                                                        @Query("identifyCode") String identifyCode);

    /**
     * 通过邀请码加入企业
     *
     * @param inviteCode
     */
    @GET("ms/login/joinCorpByInviteCode.do")
    Observable<ResponseModel<Boolean>> joinCorpByInviteCode(@Query("inviteCode") String inviteCode);

    /**
     * 获取图片上传地址
     *
     * @param useSys
     */
    @GET("ms/fileserver/getImgUploadUrl.do")
    Observable<ResponseModel<String>> getImgUploadUrl(@Query("useSys") boolean useSys);

    /**
     * 获取语音上传地址
     */
    @GET("ms/fileserver/getAudioUploadUrl.do")
    Observable<ResponseModel<String>> getAudioUploadUrl(@Query("useSys") boolean useSys);

    /**
     * 打赏
     */
    @GET("ms/uc/reward.do")
    Observable<ResponseModel<String>> reward(@Query("amount") int amount,
                                             @Query("resourceId") String resourceId, @Query("type") String type,
                                             @Query("corpCode") String corpCode);

    /**
     * 获取行业列表
     */
    @GET("ms/industry/loadIndustryList.do")
    Observable<ResponseModel<List<IndustyInfo>>> loadIndustryList();


    /**
     * 版本更新检查
     *
     * @param appCode
     * @param osFlag
     */
    @GET("ms/newIndex/getAppVersionInfo.do")
    Observable<ResponseModel<AppVersion>> getAppVersionInfo(@Query("appCode") String appCode,
                                                            @Query("osFlag") String osFlag);


    /**
     * 获取服务协议
     *
     * @param industryCode
     */
    @GET("ms/uc/getUserServiceProtocol.do")
    Observable<ResponseModel<String>> loadAppServiceProtol(@Query("industryCode") String industryCode);


    /**
     * Uses the same path as getEnterpriseOfIndustry but sends no query parameters, so the request
     * carries no industryId and the server's answer for that case is returned as a list of
     * MsEnterpriseSetting.
     */
    @GET("ms/newIndex/loadRelEnterpriseSettings.do")
    Observable<ResponseModel<List<MsEnterpriseSetting>>> loadRelEnterpriseSettings();


    /**
     * Uses the same path again but returns a Retrofit Call, so the caller decides whether to run
     * it with execute() on the current thread or with enqueue() and a callback, and no Rx
     * scheduler is involved. The argument is named industryCode but goes out under the query key
     * type, so the request becomes loadRelEnterpriseSettings.do?type=value rather than using
     * industryId.
     */
    @GET("ms/newIndex/loadRelEnterpriseSettings.do")
    Call<ResponseModel<List<MsEnterpriseSetting>>> loadRelEnterpriseSettingsCall(@Query("type") String industryCode);

    /**
     * The body type is Void, so a subscriber learns only whether the call succeeded or failed.
     * IndustryBindModel.joinIndustry returns this Observable unchanged, which leaves subscription
     * and threading to its caller.
     */
    @GET("ms/login/joinIndustry.do")
    Observable<ResponseModel<Void>> joinIndustry(@Query("industryCode") String industryCode);
}
