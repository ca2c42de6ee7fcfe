/*
 * Persists login state: the auto-login flag in shared preferences and one user record in the
 * database. saveUserInfo clears the table before inserting, so getLastLoginUser normally sees at
 * most one row.
 */
package com.galmetra.android.kxtx.uc.repository;

import com.galmetra.android.kxtx.app.core.db.DaoUtil;
import com.galmetra.android.kxtx.app.mapper.UserInfo;
import com.galmetra.android.kxtx.app.mapper.UserInfoDao;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

/**
 * 登录相关数据本地处理
 */
public class LoginLocalDataSource {

    public static void updateAutoLoginSp(boolean autoLogin) {
        TbcSharedpreferences.save("auto_login", autoLogin);
    }

    /**
     * 保存用户信息
     * @param userInfo dbUserInfo
     */
    public static void saveUserInfo(UserInfo userInfo) {
        UserInfoDao userInfoDao = (UserInfoDao)DaoUtil.getDao(UserInfo.class);
        userInfoDao.deleteAll();
        userInfoDao.insertOrReplace(userInfo);
    }

    public static UserInfo getLastLoginUser() {
        UserInfoDao userInfoDao = (UserInfoDao) DaoUtil.getDao(UserInfo.class);
        System.out.println("dao.loadAll().size()--------->" + userInfoDao.loadAll().size());
        // With one row that row is returned and with none the result is null; the newest-first
        // ordering does not pick among several, because unique() throws when more than one row
        // matches.
        return userInfoDao.queryBuilder()
                .orderDesc(UserInfoDao.Properties.LastLoginTime)
                .unique();
    }
}
