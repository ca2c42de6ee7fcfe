/*
 * Static helpers for discover activity items. Three methods map an activity status string to its
 * label, badge drawable and text color. Two work over ActInfo lists, either tagging each item as
 * operational or splitting the list by the topped flag. A last helper builds the web link for
 * micro content from the app host and two ids.
 */
package com.galmetra.android.kxtx.dis.util;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.constants.AppEnvConstants;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.tam.domain.ActInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发现功能相关工具类
 */
public class DiscoverUtil {

    /**
     * 根据活动状态返回相对应显示的文字
     * @param activityStatus
     * @return
     */
    public static String getActStageText(String activityStatus) {
        // Only COMING, FINISH and ONGOING are recognised; any other value, null included, leaves
        // the empty string, since equals is called on the constant.
        String stageText = "";
        if ("COMING".equals(activityStatus)) {
            stageText = ResourcesUtils.getString(R.string.discover_act_stage_coming);
        } else if ("FINISH".equals(activityStatus)) {
            stageText = ResourcesUtils.getString(R.string.discover_act_stage_finished);
        } else if ("ONGOING".equals(activityStatus)) {
            stageText = ResourcesUtils.getString(R.string.discover_act_stage_on_going);
        }
        return stageText;
    }

    /**
     * 根据活动状态来得到相应显示的形状
     * @param activityStatus
     * @return
     */
    public static int getActStageShape(String activityStatus) {
        // An unknown or null status returns 0, which is not a drawable id; getActStageTextColor
        // likewise returns 0 for such a status.
        int stageShape = 0;
        if ("COMING".equals(activityStatus)) {
            stageShape = R.drawable.discover_item_stage_coming_shape;
        } else if ("FINISH".equals(activityStatus)) {
            stageShape = R.drawable.discover_item_stage_finished_shape;
        } else if ("ONGOING".equals(activityStatus)) {
            stageShape = R.drawable.discover_item_stage_ongoing_shape;
        }
        return stageShape;
    }

    public static int getActStageTextColor(String activityStatus) {
        int stageTextColor = 0;
        if ("COMING".equals(activityStatus)) {
            stageTextColor = ResourcesUtils.getColor(R.color.discover_item_stage_coming_shape_color);
        } else if ("FINISH".equals(activityStatus)) {
            stageTextColor = ResourcesUtils.getColor(R.color.discover_item_stage_finished_shape_color);
        } else if ("ONGOING".equals(activityStatus)) {
            stageTextColor = ResourcesUtils.getColor(R.color.discover_item_stage_ongoing_shape_color);
        }
        return stageTextColor;
    }

    /**
     * 设置运营类活动的类型
     * @param operationalActList
     */
    public static void setOperationalActType(List<ActInfo> operationalActList) {
        if(ListUtil.isNotEmptyList(operationalActList)){
            for (int i = 0; i < operationalActList.size(); i++) {
                // Items are changed in place; nothing is done when ListUtil does not report the
                // list as non-empty.
                operationalActList.get(i).setActType("act_operational");
            }

        }
    }

    /**
     * 将置顶的活动和没有置顶的分开返回在map里面
     * @param operationalActList
     */
    public static Map<String, List<ActInfo>>  separateTopAndNormalList(List<ActInfo> operationalActList) {
        // Stays null unless ListUtil reports the list as non-empty, so callers get null rather
        // than an empty map.
        Map<String, List<ActInfo>> topedAndNormalMap = null;
        if(ListUtil.isNotEmptyList(operationalActList)){
            topedAndNormalMap = new HashMap<>();
            List<ActInfo> toppedActList = new ArrayList<>();
            List<ActInfo> untoppedActList = new ArrayList<>();
            for (int i = 0; i < operationalActList.size(); i++) {
                ActInfo actInfo = operationalActList.get(i);
                // Order is kept within each list: for A topped, B not, C topped, TOPPED_ACT holds
                // A and C and UNTOPPED_ACT holds B; both keys are present even when one list is
                // empty.
                if(actInfo.isTopped()){
                    toppedActList.add(actInfo);
                }else {
                    untoppedActList.add(actInfo);
                }
            }
            topedAndNormalMap.put("TOPPED_ACT", toppedActList);
            topedAndNormalMap.put("UNTOPPED_ACT", untoppedActList);

        }

        return topedAndNormalMap;
    }


    /**
     * 得到微型内容的外链
     * @param resourceId
     * @param corpCode
     * @return
     */
    public static String getMicroContentLink(String resourceId, String corpCode){
         StringBuilder sb = new StringBuilder();
        // The ids are appended unescaped after the fragment marker, resourceId then a slash then
        // corpCode; a null id becomes the text null through StringBuilder.
        sb.append("http://").append(AppEnvConstants.host)
                .append("/harvest-mobile")
                .append("/html/harvest/notice.index.do#/discover/")
                .append(resourceId).append("/").append(corpCode);
        return sb.toString();
    }
}
