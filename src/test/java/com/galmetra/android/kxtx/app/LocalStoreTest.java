package com.galmetra.android.kxtx.app;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.app.mapper.Channel;
import com.galmetra.android.kxtx.app.mapper.UserInfo;
import com.galmetra.android.kxtx.home.repository.ChannelLocalDataSource;
import com.galmetra.android.kxtx.uc.repository.LoginLocalDataSource;
import com.galmetra.android.mc.character.DesEncrypt;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

/** The local database (greenDAO through DaoSessionUtil/DaoUtil) and the saved settings. */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    @Test
    public void userAndChannelsAreStoredAndReadBack() {
        UserInfo user = new UserInfo();
        user.setUserId("u1");
        user.setLoginName("demo");
        user.setLastLoginTime(5L);
        LoginLocalDataSource.saveUserInfo(user);
        MainApplication.setUserInfo(user);
        assertEquals("demo", LoginLocalDataSource.getLastLoginUser().getLoginName());

        ChannelLocalDataSource.saveCurrentUserChannels(Arrays.asList(
                new Channel(null, "今日", "DEFAULT_CATEGORY", "r1", "i1", null, "u1"),
                new Channel(null, "别人", "DEFAULT_CATEGORY", "r2", "i1", null, "u2")));
        ChannelLocalDataSource.saveOtherChannels(Arrays.asList(
                new Channel(null, "其他", "COURSE_CATEGORY", "r3", "i1", null, null)));
        List<Channel> mine = ChannelLocalDataSource.getCurrentUserChannels();
        assertEquals(1, mine.size());
        assertEquals("今日", mine.get(0).getChannelName());
        assertEquals("其他", ChannelLocalDataSource.getOtherChannels().get(0).getChannelName());
    }

    @Test
    public void settingsKeepEachType() {
        TbcSharedpreferences.save("s", "v");
        TbcSharedpreferences.save("b", true);
        TbcSharedpreferences.save("f", 1.5f);
        TbcSharedpreferences.save("l", 7L);
        TbcSharedpreferences.save("i", 3);
        assertEquals("v", TbcSharedpreferences.get("s", ""));
        assertEquals(Boolean.TRUE, TbcSharedpreferences.get("b", false));
        assertEquals(1.5f, TbcSharedpreferences.get("f", 0f), 0f);
        assertEquals(Long.valueOf(7L), TbcSharedpreferences.get("l", 0L));
        assertEquals(Integer.valueOf(3), TbcSharedpreferences.get("i", 0));
        TbcSharedpreferences.remove("s");
        assertEquals("d", TbcSharedpreferences.get("s", "d"));
    }

    @Test
    public void desDecryptsWhatItEncryptedUnderTheSameKeyOnly() {
        String cipher = DesEncrypt.encrypt("123456", "tbc");
        assertNotEquals("123456", cipher);
        assertEquals("123456", DesEncrypt.decrypt(cipher, "tbc"));
        assertFalse("123456".equals(DesEncrypt.decrypt(cipher, "other")));
    }
}
