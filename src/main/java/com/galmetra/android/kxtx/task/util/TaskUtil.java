/*
 * Maps a task type string to the UI tied to it: a web-app code used to build and open a detail
 * page, a fallback cover drawable, and a label text. Each method matches the type with
 * case-sensitive literal equals, so an unknown or null type falls through to the defaults instead
 * of failing. The two setCover overloads hold the same type-to-drawable mapping and differ only in
 * whether a Fragment or a Context is handed to ImageLoader.
 */
package com.galmetra.android.kxtx.task.util;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.AppWebViewActivity;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.app.utils.LinkUtil;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.square.util.MobileAppUtil;

/**
 * 任务工具类
 */
public class TaskUtil {

	/**
	 * Only EXAM, SURVEY and EVAL map to a code; any other type, null included, leaves appCode
	 * empty, and that empty code is still passed to getModelDetailLink. The resulting link is
	 * combined with index by LinkUtil.getFormatLink and delivered as the "url" extra to
	 * AppWebViewActivity, started on the given context.
	 */
	public static void navigateToTaskDetail(String taskType, String externalId, String index,String url, Context context) {
		String appCode = "";
		if ("EXAM".equals(taskType)) {
			appCode = "ems_my_exam";
		} else if ("SURVEY".equals(taskType)) {
			appCode = "qsm_user";
		} else if("EVAL".equals(taskType)) {
			appCode =  "oem_user";
		}
		String mUrl = MobileAppUtil.getModelDetailLink(appCode, externalId);
		Intent intent = new Intent(context, AppWebViewActivity.class);
		intent.putExtra("url",
				LinkUtil.getFormatLink(mUrl,index));
		context.startActivity(intent);
	}

	/**
	 * The chosen drawable id goes to ImageLoader together with coverUrl; every type other than the
	 * three listed gets the generic default cover.
	 */
	public static void setCover(String taskType, String coverUrl,
			final ImageView cover, Fragment fragment) {
		int imgId = R.drawable.home_today_task_default_cover;
		if ("EXAM".equals(taskType)) {
			imgId = R.drawable.home_today_task_ems_default_cover;
		} else if ("SURVEY".equals(taskType)) {
			imgId = R.drawable.home_today_task_qsm_default_cover;
		} else if ("EVAL".equals(taskType)) {
			imgId = R.drawable.home_today_task_oem_default_cover;
		}

		ImageLoader.setImageView(cover, coverUrl, imgId,
                fragment);
	}

    public static void setCover(String taskType, String coverUrl,
                                final ImageView cover, Context context ) {
        int imgId = R.drawable.home_today_task_default_cover;
        if ("EXAM".equals(taskType)) {
            imgId = R.drawable.home_today_task_ems_default_cover;
        } else if ("SURVEY".equals(taskType)) {
            imgId = R.drawable.home_today_task_qsm_default_cover;
        } else if ("EVAL".equals(taskType)) {
            imgId = R.drawable.home_today_task_oem_default_cover;
        }
        ImageLoader.setImageView(cover, coverUrl, imgId,
                context);
    }

	/**
	 * Picks a label string resource per type and writes it into typeTv; this list also covers
	 * MICRO, MOOC and RACE, which the cover and navigation methods do not tell apart.
	 */
	public static void setTaskType(String taskType, TextView typeTv) {
		String taskTypeStr = ResourcesUtils
				.getString(R.string.home_task_default_type);

		if ("MICRO".equals(taskType)) {
			taskTypeStr = ResourcesUtils.getString(R.string.home_task_micro);
		} else if ("EXAM".equals(taskType)) {
			taskTypeStr = ResourcesUtils.getString(R.string.home_task_exam);
		} else if ("SURVEY".equals(taskType)) {
			taskTypeStr = ResourcesUtils.getString(R.string.home_task_qsm);
		} else if ("EVAL".equals(taskType)) {
			taskTypeStr = ResourcesUtils.getString(R.string.home_task_evaluate);
		} else if ("MOOC".equals(taskType)) {
			taskTypeStr = ResourcesUtils.getString(R.string.home_task_mooc);
		} else if ("RACE".equals(taskType)) {
			taskTypeStr = ResourcesUtils.getString(R.string.home_task_race);
		}

		typeTv.setText(taskTypeStr);
	}

}
