/*
 * Gives one unit of work its own set of DAOs over a shared database. For each of the thirteen DAO
 * classes, the constructor clones the config DaoMaster built, gives the clone an identity scope of
 * the requested type and constructs the DAO on it. registerDao then maps each entity class to its
 * DAO so the base session can route generic entity calls. The getters expose these DAOs, and
 * clear() empties their caches.
 */
package com.galmetra.android.kxtx.app.mapper;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of DaoMaster's configs; each carries this session's identity scope, which
     * clear() reaches through them.
     */
    private final DaoConfig eimContactsDaoConfig;
    private final DaoConfig mobileAppDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig cloudSettingDaoConfig;
    private final DaoConfig elsCourseInfoDaoConfig;
    private final DaoConfig elsScoInfoDaoConfig;
    private final DaoConfig dmScoDaoConfig;
    private final DaoConfig elsScoStudyRecordDaoConfig;
    private final DaoConfig elsCourseStudyRecordDaoConfig;
    private final DaoConfig msEnterpriseSettingDaoConfig;
    private final DaoConfig elsPdfStudyRecordDaoConfig;
    private final DaoConfig channelDaoConfig;
    private final DaoConfig contactsLogDaoConfig;

    /**
     * These fields are final and built once, so every getter returns the same DAO for the life of
     * the session.
     */
    private final EimContactsDao eimContactsDao;
    private final MobileAppDao mobileAppDao;
    private final UserInfoDao userInfoDao;
    private final CloudSettingDao cloudSettingDao;
    private final ElsCourseInfoDao elsCourseInfoDao;
    private final ElsScoInfoDao elsScoInfoDao;
    private final DmScoDao dmScoDao;
    private final ElsScoStudyRecordDao elsScoStudyRecordDao;
    private final ElsCourseStudyRecordDao elsCourseStudyRecordDao;
    private final MsEnterpriseSettingDao msEnterpriseSettingDao;
    private final ElsPdfStudyRecordDao elsPdfStudyRecordDao;
    private final ChannelDao channelDao;
    private final ContactsLogDao contactsLogDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps db, while each DAO reaches the database through its own config.
        super(db);

        // clone() gives this session its own config, so the identity scope set next belongs to it
        // alone; without the copy, a second session would replace the first one's scope on the
        // shared config. A class missing from daoConfigMap makes get return null and this line
        // throw.
        eimContactsDaoConfig = daoConfigMap.get(EimContactsDao.class).clone();
        // The scope must be set before the DAO below is built from this config, because the base
        // DAO reads the scope from the config when it is constructed.
        eimContactsDaoConfig.initIdentityScope(type);

        mobileAppDaoConfig = daoConfigMap.get(MobileAppDao.class).clone();
        mobileAppDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        cloudSettingDaoConfig = daoConfigMap.get(CloudSettingDao.class).clone();
        cloudSettingDaoConfig.initIdentityScope(type);

        elsCourseInfoDaoConfig = daoConfigMap.get(ElsCourseInfoDao.class).clone();
        elsCourseInfoDaoConfig.initIdentityScope(type);

        elsScoInfoDaoConfig = daoConfigMap.get(ElsScoInfoDao.class).clone();
        elsScoInfoDaoConfig.initIdentityScope(type);

        dmScoDaoConfig = daoConfigMap.get(DmScoDao.class).clone();
        dmScoDaoConfig.initIdentityScope(type);

        elsScoStudyRecordDaoConfig = daoConfigMap.get(ElsScoStudyRecordDao.class).clone();
        elsScoStudyRecordDaoConfig.initIdentityScope(type);

        elsCourseStudyRecordDaoConfig = daoConfigMap.get(ElsCourseStudyRecordDao.class).clone();
        elsCourseStudyRecordDaoConfig.initIdentityScope(type);

        msEnterpriseSettingDaoConfig = daoConfigMap.get(MsEnterpriseSettingDao.class).clone();
        msEnterpriseSettingDaoConfig.initIdentityScope(type);

        elsPdfStudyRecordDaoConfig = daoConfigMap.get(ElsPdfStudyRecordDao.class).clone();
        elsPdfStudyRecordDaoConfig.initIdentityScope(type);

        channelDaoConfig = daoConfigMap.get(ChannelDao.class).clone();
        channelDaoConfig.initIdentityScope(type);

        contactsLogDaoConfig = daoConfigMap.get(ContactsLogDao.class).clone();
        contactsLogDaoConfig.initIdentityScope(type);

        // Each DAO also receives this session, which the base DAO keeps as its owning session.
        eimContactsDao = new EimContactsDao(eimContactsDaoConfig, this);
        mobileAppDao = new MobileAppDao(mobileAppDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        cloudSettingDao = new CloudSettingDao(cloudSettingDaoConfig, this);
        elsCourseInfoDao = new ElsCourseInfoDao(elsCourseInfoDaoConfig, this);
        elsScoInfoDao = new ElsScoInfoDao(elsScoInfoDaoConfig, this);
        dmScoDao = new DmScoDao(dmScoDaoConfig, this);
        elsScoStudyRecordDao = new ElsScoStudyRecordDao(elsScoStudyRecordDaoConfig, this);
        elsCourseStudyRecordDao = new ElsCourseStudyRecordDao(elsCourseStudyRecordDaoConfig, this);
        msEnterpriseSettingDao = new MsEnterpriseSettingDao(msEnterpriseSettingDaoConfig, this);
        elsPdfStudyRecordDao = new ElsPdfStudyRecordDao(elsPdfStudyRecordDaoConfig, this);
        channelDao = new ChannelDao(channelDaoConfig, this);
        contactsLogDao = new ContactsLogDao(contactsLogDaoConfig, this);

        // Maps entity classes to DAOs so that the base session's generic insert, update, delete
        // and load calls, which take only an entity or its class, find the right DAO; for example,
        // insert(channel) goes to channelDao.
        registerDao(EimContacts.class, eimContactsDao);
        registerDao(MobileApp.class, mobileAppDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(CloudSetting.class, cloudSettingDao);
        registerDao(ElsCourseInfo.class, elsCourseInfoDao);
        registerDao(ElsScoInfo.class, elsScoInfoDao);
        registerDao(DmSco.class, dmScoDao);
        registerDao(ElsScoStudyRecord.class, elsScoStudyRecordDao);
        registerDao(ElsCourseStudyRecord.class, elsCourseStudyRecordDao);
        registerDao(MsEnterpriseSetting.class, msEnterpriseSettingDao);
        registerDao(ElsPdfStudyRecord.class, elsPdfStudyRecordDao);
        registerDao(Channel.class, channelDao);
        registerDao(ContactsLog.class, contactsLogDao);
    }
    
    /** Empties the identity scope of every DAO, so the next load reads the database again. */
    public void clear() {
        // Works only on the scopes held by this session's cloned configs, so cached entities in
        // other sessions are left alone, and objects already handed out are not changed.
        eimContactsDaoConfig.getIdentityScope().clear();
        mobileAppDaoConfig.getIdentityScope().clear();
        userInfoDaoConfig.getIdentityScope().clear();
        cloudSettingDaoConfig.getIdentityScope().clear();
        elsCourseInfoDaoConfig.getIdentityScope().clear();
        elsScoInfoDaoConfig.getIdentityScope().clear();
        dmScoDaoConfig.getIdentityScope().clear();
        elsScoStudyRecordDaoConfig.getIdentityScope().clear();
        elsCourseStudyRecordDaoConfig.getIdentityScope().clear();
        msEnterpriseSettingDaoConfig.getIdentityScope().clear();
        elsPdfStudyRecordDaoConfig.getIdentityScope().clear();
        channelDaoConfig.getIdentityScope().clear();
        contactsLogDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the DAO created in the constructor, whose identity scope belongs to this
     * session and is not shared with other sessions.
     */
    public EimContactsDao getEimContactsDao() {
        return eimContactsDao;
    }

    public MobileAppDao getMobileAppDao() {
        return mobileAppDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public CloudSettingDao getCloudSettingDao() {
        return cloudSettingDao;
    }

    public ElsCourseInfoDao getElsCourseInfoDao() {
        return elsCourseInfoDao;
    }

    public ElsScoInfoDao getElsScoInfoDao() {
        return elsScoInfoDao;
    }

    public DmScoDao getDmScoDao() {
        return dmScoDao;
    }

    public ElsScoStudyRecordDao getElsScoStudyRecordDao() {
        return elsScoStudyRecordDao;
    }

    public ElsCourseStudyRecordDao getElsCourseStudyRecordDao() {
        return elsCourseStudyRecordDao;
    }

    public MsEnterpriseSettingDao getMsEnterpriseSettingDao() {
        return msEnterpriseSettingDao;
    }

    public ElsPdfStudyRecordDao getElsPdfStudyRecordDao() {
        return elsPdfStudyRecordDao;
    }

    /**
     * When the session was made with a caching scope type, loads through this DAO reuse Channel
     * instances already cached in the session until clear() empties the scope.
     */
    public ChannelDao getChannelDao() {
        return channelDao;
    }

    public ContactsLogDao getContactsLogDao() {
        return contactsLogDao;
    }

}
