/*
 * Saves and reads the current user's organization settings and personal tip, each kept both in
 * MainApplication static state and in local storage. Reads use the in-memory value first and fall
 * back to storage. The filtered getters pick entries by corp type, either dropping
 * DEFAULT_PUBLIC_CORP or keeping only INDUSTRY_COMMON_CORP, and the boolean checks and the
 * single-code lookup build on those two lists.
 */
package com.galmetra.android.kxtx.uc.util;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.uc.repository.EnterpriseLocalDataSource;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

import java.util.ArrayList;
import java.util.List;

public class UserCenterUtil {
    
    public static final String HARVEST_DEFAULT = "harvest_default";
    /** 默认组织编码。 */
    public static final String DEFAULT_CORPCODE = "harvest_public";
    
    /** 保存当前登录用户所属行业与组织。 */
    public static void saveRelIndustryAndCorpList(List<MsEnterpriseSetting> indusCorpList) {
        MainApplication.setIndusCorpList(indusCorpList);
        EnterpriseLocalDataSource.saveRelEnterpriseList(indusCorpList);
    }

    /** 获取当前登录用户所属行业与组织。 */
    public static List<MsEnterpriseSetting> getRelIndustryAndCorpList() {
        // Only null triggers the storage fallback; an empty in-memory list is returned as it is.
        List<MsEnterpriseSetting> enterpriseSettingList = MainApplication.getIndusCorpList();
        if (enterpriseSettingList == null) {
            enterpriseSettingList = EnterpriseLocalDataSource.getRelEnterpriseList();
        }

        return enterpriseSettingList;
    }

    /** 获取当前登录用户所属行业与组织（不含默认组织）。 */
    public static List<MsEnterpriseSetting> getRelIndustryAndCorpListWithoutDefault() {
        List<MsEnterpriseSetting> indusCorpList = getRelIndustryAndCorpList();

        List<MsEnterpriseSetting> resultList = new ArrayList<MsEnterpriseSetting>();
        // A null or empty source gives an empty list, never null.
        if (ListUtil.isNotEmptyList(indusCorpList)) {
            for (int i = 0; i < indusCorpList.size(); i++) {
                MsEnterpriseSetting enterpriseSetting = indusCorpList.get(i);
                // Entries with a null corp type are kept, because the constant is the receiver of
                // equals.
                if (!"DEFAULT_PUBLIC_CORP".equals(enterpriseSetting.getCorpType())) {
                    resultList.add(enterpriseSetting);
                }
            }
        }

        return resultList;
    }

    /** 保存当前登录用户所属组织。 */
    public static void saveRelEnterpriseList(List<MsEnterpriseSetting> enterpriseSettingList) {
        // This writes the same local store as saveRelIndustryAndCorpList, so whichever saves last
        // decides what the fallback returns. The in-memory field it sets is not the one the
        // getters in this class read.
        MainApplication.setEnterpriseSettingList(enterpriseSettingList);
        EnterpriseLocalDataSource.saveRelEnterpriseList(enterpriseSettingList);
    }

    /** 获取当前登录用户所属组织。 */
    public static List<MsEnterpriseSetting> getRelEnterpriseList() {
        List<MsEnterpriseSetting> indusCorpList = getRelIndustryAndCorpList();

        List<MsEnterpriseSetting> enterpriseList = new ArrayList<MsEnterpriseSetting>();
        if (ListUtil.isNotEmptyList(indusCorpList)) {
            for (int i = 0; i < indusCorpList.size(); i++) {
                MsEnterpriseSetting enterpriseSetting = indusCorpList.get(i);
                // Only INDUSTRY_COMMON_CORP entries are kept; a null corp type is left out.
                if ("INDUSTRY_COMMON_CORP".equals(enterpriseSetting.getCorpType())) {
                    enterpriseList.add(enterpriseSetting);
                }
            }
        }

        return enterpriseList;
    }

    /** 保存当前登录用户设置个性化标签。 */
    public static void savePersonalityTip(String personalTip) {
        MainApplication.setDefaultPersonalTip(personalTip);
        
        TbcSharedpreferences.save("personalTip", personalTip);
    }
    
    /** 获取当前登陆用户的个性化描述标签。 */
    public static String getPersonalityTip() {
        String personalTip = "";
        // A non-empty in-memory tip wins. An empty one falls through to the stored "personalTip",
        // or to the default search hint when nothing was saved.
        if (StringUtils.isNotEmpty(MainApplication.getDefaultPersonalTip())) {
            personalTip = MainApplication.getDefaultPersonalTip();
        } else {
            personalTip =
                TbcSharedpreferences.get("personalTip",
                    ResourcesUtils.getString(R.string.search_input_hint_default_text));
        }
        
        return personalTip;
    }
    
    /** 判断当前登录用户是否已绑定了组织。 */
    public static boolean hasBoundEnterprise() {
        boolean hasBoundEnterprise = false;
        // Any entry that is not the default public corp counts here, including types other than
        // INDUSTRY_COMMON_CORP. So this can be true while getSingleEnterpriseCode still returns
        // DEFAULT_CORPCODE.
        List<MsEnterpriseSetting> enterpriseSettingList = getRelIndustryAndCorpListWithoutDefault();

        if (ListUtil.isNotEmptyList(enterpriseSettingList)) {
            hasBoundEnterprise = true;
        } else {
            hasBoundEnterprise = false;
        }

        return hasBoundEnterprise;
    }
    
    /** 判断当前登录用户是否绑定了多个组织。 */
    public static boolean isMultiEnterprise() {
        boolean isMultiEnterprise = false;
        List<MsEnterpriseSetting> enterpriseSettingList = getRelEnterpriseList();

        // Only INDUSTRY_COMMON_CORP entries are counted; two or more make it true.
        if (ListUtil.isNotEmptyList(enterpriseSettingList) && enterpriseSettingList.size() > 1) {
            isMultiEnterprise = true;
        } else {
            isMultiEnterprise = false;
        }

        return isMultiEnterprise;
    }

    /** 获取当前登录用户绑定的单一组织编码。 */
    public static String getSingleEnterpriseCode() {
        List<MsEnterpriseSetting> enterpriseSettingList = getRelEnterpriseList();
        if (ListUtil.isNotEmptyList(enterpriseSettingList)) {
            // Takes the first common-corp entry in stored order; with none, the default corp code
            // is returned.
            return enterpriseSettingList.get(0).getCorpCode();
        }

        return DEFAULT_CORPCODE;
    }
}
