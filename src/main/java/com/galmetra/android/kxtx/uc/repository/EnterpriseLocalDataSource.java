/*
 * Keeps the locally stored enterprise settings list, replacing the whole table on each save and
 * reading every row back on load.
 */
package com.galmetra.android.kxtx.uc.repository;

import com.galmetra.android.kxtx.app.core.db.DaoUtil;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSettingDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业相关数据
 *
 */
public class EnterpriseLocalDataSource {

    public static void saveRelEnterpriseList(List<MsEnterpriseSetting> enterpriseSettings) {
        // A null argument becomes an empty list, so the table is still cleared and a null save
        // leaves it empty. The delete and the insert are separate steps, not one transaction.
        List<MsEnterpriseSetting> needsToSave = enterpriseSettings == null ? new ArrayList<MsEnterpriseSetting>() : enterpriseSettings;
        MsEnterpriseSettingDao msEnterpriseSettingDao = (MsEnterpriseSettingDao) DaoUtil.getDao(MsEnterpriseSetting.class);
        msEnterpriseSettingDao.deleteAll();
        msEnterpriseSettingDao.insertOrReplaceInTx(needsToSave);
    }

    public static List<MsEnterpriseSetting> getRelEnterpriseList() {
        MsEnterpriseSettingDao msEnterpriseSettingDao = (MsEnterpriseSettingDao)DaoUtil.getDao(MsEnterpriseSetting.class);
        return msEnterpriseSettingDao.loadAll();
    }
}
