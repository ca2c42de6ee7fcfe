package com.galmetra.android.kxtx.square.util;

import com.galmetra.android.kxtx.app.business.constants.AppEnvConstants;
import com.galmetra.android.kxtx.square.repository.MobileAppLocalDataSource;
import com.galmetra.android.mc.character.StringUtils;

/**
 * 手机应用工具类
 */
public class MobileAppUtil {
	
	/**
	 * 取应用的内容详情访问链接
	 * @param appCode  应用code
	 * @param params 可选参数列表，params[0] = 资源ID, params[1] = 资源类型 
	 * @return
	 */
	public static String getModelDetailLink(String appCode, String ... params){
		// Missing params stay "", so a code that needs an ID still gets its suffix, just with
		// nothing where the ID goes.
		String knowledgeId = "";
		String resourceType = "";
		if (params.length > 0){
			knowledgeId = params[0];
		}
		if (params.length > 1){
			resourceType = params[1];
		}
		StringBuilder modelLink = new StringBuilder();
		modelLink.append("http://");
		modelLink.append(AppEnvConstants.host);
		modelLink.append("/wx/html/front");
		// 问答模型链接
		if ("qa_wenda".equals(appCode)) {
			modelLink.append("myQa");
		} else if ("km_user".equals(appCode)) { // 知识模型链接
			// The type comparison ignores case. Example: ("km_user", "42", "MP4") gives
			// .../front/index.do#/toKnowledgeView/42/0, while ("km_user", "42") gives
			// .../front/km/kmView.do?knowledgeId=42.
			if ("mp4".equalsIgnoreCase(resourceType)) {
				modelLink.append("/index.do#/toKnowledgeView/").append(knowledgeId).append("/0");
			} else {
				modelLink.append("/km/kmView.do?knowledgeId=").append(knowledgeId);
			}
		}else if ("im_information_center".equals(appCode)){ // 消息中心链接
			modelLink.append("myMsg");			
		}else if ("els_my_road_map".equals(appCode)){ // 学习地图链接
			modelLink.append("myLeanRoadMap");			
		}else if ("oem_user".equals(appCode)){ // 评估中心链接
			modelLink.append("/oem/objectList.do?projectId=").append(knowledgeId);			
		}else if ("els_study_subject".equals(appCode)){ // 学习专题链接
			modelLink.append("/index.do#/subjectDetail/").append(knowledgeId);			
		}else if ("cmsinner_user".equals(appCode)){ // 我的资讯链接
			modelLink.append("myNews");			
		}else if ("af_my_approveflow".equals(appCode)){ // 我的审核单链接
			modelLink.append("myAf");			
		}else if ("ems_marking_center".equals(appCode)){ // 我的阅卷中心
			modelLink.append("myJudge");			
		}else if("is_store_user".equals(appCode)){ // 积分商城链接
			modelLink.append("myIsStore");
		}else if("wb_user".equals(appCode)){ // 我的微博链接
			modelLink.append("myWb");
		}else if("qsm_user".equals(appCode)){ // 调查中心链接
			modelLink.append("/index.do#/qsmInfo/").append(knowledgeId).append("/ENTER");
		}else if("up_my_course".equals(appCode)){ // 课程中心链接
			modelLink.append("/index.do#/courseInfo/").append(knowledgeId).append("|null");
		}else if("ems_my_exam".equals(appCode)){ // 考试中心链接
			modelLink.append("/exam/myExamPaper.do?examId=").append(knowledgeId);
		}else if("els_subject_manage".equals(appCode)){ // 专题管理链接
			modelLink.append("/index.do#/subjectDetail/").append(knowledgeId);
		}else if ("ems_race_manage".equals(appCode)){
			// A code with no branch here returns only the base prefix, ending in "/wx/html/front".
			modelLink.append("mySubject");
		}
		return modelLink.toString();
	}


	/**
	 * 根据appCode取模块名称
	 * @return 模块名称
	 */
	public static String getAppName(String appCode) {
		// getMobileAppName returns "" when the code has no stored row, and that empty result
		// triggers the fallback below.
		String appName = MobileAppLocalDataSource.getMobileAppName(appCode);
		if(StringUtils.isEmpty(appName)){
			appName = getAppDefaultName(appCode);
		}
		return appName;
	}
	
	/**
	 * Returns "" for any code not listed. "els_subject_manage" and "els_study_subject" share one
	 * name.
	 */
	public static String getAppDefaultName(String appCode){
		String appName = "";
		if ("up_my_course".equals(appCode)) { // 课程
			appName = "课程中心";
		} else if ("ems_my_exam".equals(appCode)) {	// 考试
			appName = "考试";
		} else if ("qsm_user".equals(appCode)) { // 调查
			appName = "调查中心";
		} else if ("wb_user".equals(appCode)) { // 微博
			appName = "微博";
		} else if ("qa_wenda".equals(appCode)) { // 问答
			appName = "问答";
		} else if("vm_user".equals(appCode)){ // 视频 
			appName =  "视频直播";
		} else if("im_information_center".equals(appCode)){ // 消息中心
			appName =  "消息中心";
		} else if("uc_personal_manage".equals(appCode)){ // 寻求帮助
			appName =  "寻求帮助";
		} else if("km_user".equals(appCode)){ // 知识
			appName =  "资料中心";
		} else if ("els_subject_manage".equals(appCode) || "els_study_subject".equals(appCode) ){ // 专题
			appName = "学习专题";
		} else if ("ems_race_manage".equals(appCode)) { // 竞赛
			appName = "竞赛";
		} else if ("im_information_manager".equals(appCode)) { // 沟通
			appName = "沟通";
		} else if ("tam_activity_manage".equals(appCode)) { // 线下活动
			appName = "线下活动";
		} else if ("els_course_center".equals(appCode)) { // 微课
			appName = "微课";
		} else if ("wp_oa".equals(appCode)){ // 我的OA
			appName = "我的OA";
		} else if ("ALL".equals(appCode)) {
			appName = "全部应用";
		} else if ("ems_marking_center".equals(appCode)) { // 评卷中心
			appName = "评卷中心";
		} else if ("els_my_road_map".equals(appCode)) { // 学习地图
			appName = "学习地图";
		} else if ("oem_user".equals(appCode)) { // 评估
			appName = "我的评估";
		} else if ("cmsinner_user".equals(appCode)) { // 资讯
			appName = "我的资讯";
		} else if ("af_my_approveflow".equals(appCode)){ // 审核
			appName = "审核中心";
		} else if ("is_store_user".equals(appCode)){ // 积分
			appName = "积分商城";
		}

		return appName;
	}

}
