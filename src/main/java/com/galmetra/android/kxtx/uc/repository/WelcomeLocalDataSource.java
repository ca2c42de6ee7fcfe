/*
 * Stores the single cloud settings record and reads individual settings from it. saveCloudSetting
 * clears the table before inserting, so getCloudSetting reads the first of at most one row. Each
 * getter rereads the database and falls back to "" or false when the record is missing.
 */
package com.galmetra.android.kxtx.uc.repository;

import com.galmetra.android.kxtx.app.core.db.DaoUtil;
import com.galmetra.android.kxtx.app.mapper.CloudSetting;
import com.galmetra.android.kxtx.app.mapper.CloudSettingDao;

import java.util.List;

public class WelcomeLocalDataSource {
    public static void saveCloudSetting(CloudSetting cloudSetting) {
        CloudSettingDao dao = (CloudSettingDao) DaoUtil.getDao(CloudSetting.class);
        // The delete runs outside the insert's transaction.
        dao.deleteAll();
        dao.insertOrReplaceInTx(cloudSetting);
    }

    /**
     * 获取 云端配置
     *
     * @return 云端配置
     */
    public static CloudSetting getCloudSetting() {
        CloudSettingDao dao = (CloudSettingDao) DaoUtil.getDao(CloudSetting.class);
        List<CloudSetting> all = dao.loadAll();
        // An empty table gives null, which every getter below checks before reading a field.
        if (all != null && all.size() != 0) {
            return all.get(0);
        }
        return null;
    }

    /**
     * 获取 帮助文档地址
     * @return url
     */
    public static String getHelpUrl() {
        CloudSetting cloudSetting = getCloudSetting();
        // Only a missing record gives ""; a stored record whose help URL is null returns null.
        return cloudSetting == null ? "" : cloudSetting.getHelpUrl();
    }

    /**
     * 获取 是否在大屏显示签到信息
     * @return  true:开启
     *          false:没有开启
     */
    public static Boolean getEnabledOnWall() {
        CloudSetting cloudSetting = getCloudSetting();
        // A missing record or a null field gives false, and only an explicit true gives true. The
        // same rule holds in the three Boolean getters below.
        return cloudSetting != null && cloudSetting.getEnabledProjection() != null && cloudSetting.getEnabledProjection();
    }

    public static Boolean getEnableSign() {
        CloudSetting cloudSetting = getCloudSetting();
        return cloudSetting != null && cloudSetting.getSign() != null && cloudSetting.getSign();
    }

    /**
     * 获取 是否显示信誉等级
     * @return true:显示
     *         false:不显示
     */
    public static Boolean getEnableCreditLevel() {
        CloudSetting cloudSetting = getCloudSetting();
        return cloudSetting != null && cloudSetting.getEnableCreditLevel() != null && cloudSetting.getEnableCreditLevel();
    }

    /**
     * 获取 是否自动滚动
     * @return true:滚动
     *         false:不滚动
     */
    public static Boolean getBannerAutoScroll() {
        CloudSetting cloudSetting = getCloudSetting();
        return cloudSetting != null && cloudSetting.getAutoCarousel() != null && cloudSetting.getAutoCarousel();
    }

    /**
     * 获取信标识别码
     *
     * @return 信标识别码
     */
    public static String getBeaconUuid() {
        CloudSetting cloudSetting = getCloudSetting();
        // Unlike getHelpUrl, a null uuid field also gives "".
        return cloudSetting != null && cloudSetting.getUuid() != null ? cloudSetting.getUuid() : "";
    }
}
