/*
 * Stores and reads contact records in the local database, plus a per-user log of when the full
 * contact list was last saved. Every method is static and fetches its DAO from DaoUtil on each
 * call, so the class holds no state. saveContactsList writes the contacts and then a log row with
 * the current time, which getAllContactsUpdateLog returns for a user id. The other methods load,
 * look up or patch contacts.
 */
package com.galmetra.android.kxtx.uc.repository;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.app.core.db.DaoUtil;
import com.galmetra.android.kxtx.app.mapper.ContactsLog;
import com.galmetra.android.kxtx.app.mapper.ContactsLogDao;
import com.galmetra.android.kxtx.app.mapper.EimContacts;
import com.galmetra.android.kxtx.app.mapper.EimContactsDao;

import java.util.Date;
import java.util.List;

/**
 * 通讯录相关数据本地数据处理
 *
 */
public class ContactsLocalDataSource {

    public static void saveContactsList(List<EimContacts> contactsList) {
        EimContactsDao eimContactsDao = (EimContactsDao) DaoUtil.getDao(EimContacts.class);
        eimContactsDao.insertOrReplaceInTx(contactsList);
        // The log row is keyed by MainApplication.getUserId_2() and written after the contacts'
        // own transaction, so it records the time of this save in a separate step.
        ContactsLog contactsLog = new ContactsLog(MainApplication.getUserId_2(), new Date().getTime());
        saveAllContactsUpdateLog(contactsLog);
    }

    private static void saveAllContactsUpdateLog(ContactsLog contactsLog) {
        ContactsLogDao contactsLogDao = (ContactsLogDao) DaoUtil.getDao(ContactsLog.class);
        contactsLogDao.insertOrReplaceInTx(contactsLog);
    }

    /**
     * Returns null when the user has no log row, as before any full save. greenDAO's unique()
     * returns null for no match and throws if several rows match one user id.
     */
    public static Long getAllContactsUpdateLog(String userId) {
        Long lastModifyTime = null;
        ContactsLogDao contactsLogDao = (ContactsLogDao) DaoUtil.getDao(ContactsLog.class);
        ContactsLog contactsLog = contactsLogDao.queryBuilder()
            .where(ContactsLogDao.Properties.UserId.eq(userId))
            .unique();
        if (contactsLog != null) {
            lastModifyTime = contactsLog.getLastModifyTime();
        }
        return lastModifyTime;
    }

    public static List<EimContacts> getAllContacts() {
        EimContactsDao eimContactsDao = (EimContactsDao) DaoUtil.getDao(EimContacts.class);
        return eimContactsDao.loadAll();
    }

    /**
     * Ids with no stored contact are simply missing from the result, so the list can be shorter
     * than userIds.
     */
    public static List<EimContacts> getContactsListByIds(List<String> userIds) {
        EimContactsDao eimContactsDao = (EimContactsDao) DaoUtil.getDao(EimContacts.class);
        return eimContactsDao.queryBuilder()
            .where(EimContactsDao.Properties.UserId.in(userIds))
            .list();
    }

    public static void saveContacts(EimContacts eimContact) {
        EimContactsDao eimContactsDao = (EimContactsDao) DaoUtil.getDao(EimContacts.class);
        eimContactsDao.insertOrReplace(eimContact);
    }

    public static EimContacts getContactsById(String userId) {
        EimContactsDao eimContactsDao = (EimContactsDao) DaoUtil.getDao(EimContacts.class);
        return eimContactsDao.queryBuilder()
            .where(EimContactsDao.Properties.UserId.eq(userId))
            .unique();
    }

    public static void updateFaceUrl(String userId, String faceUrl) {
        EimContactsDao eimContactsDao = (EimContactsDao) DaoUtil.getDao(EimContacts.class);
        // Writes straight to the table with bound arguments instead of loading and saving the
        // entity; an unknown user id updates no rows.
        String sqlString = "UPDATE EIM_CONTACTS SET FACE_URL=? WHERE USER_ID=?";
        String[] bindArgs = { faceUrl, userId };
        eimContactsDao.getSession().getDatabase().execSQL(sqlString, bindArgs);
    }
}
