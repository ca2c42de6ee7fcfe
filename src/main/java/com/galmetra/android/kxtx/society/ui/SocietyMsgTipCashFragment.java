/*
 * Supplies SocietyMsgListFragment with tip notifications. Pages come from
 * HarvestService.newTipList, and each SocietyTipInfo fills a row with its avatar, name, amount
 * text and time.
 */
package com.galmetra.android.kxtx.society.ui;

import android.os.Bundle;

import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.harvest.api.HarvestService;
import com.galmetra.android.kxtx.society.domain.SocietyTipInfo;

import java.util.List;

import retrofit2.Call;

/**
 * 圈子消息：打赏
 */
public class SocietyMsgTipCashFragment extends SocietyMsgListFragment<SocietyTipInfo> {

    /**
     * Puts the corp code under ENTERPRISE_CODE so the base class can read it in onCreateView; a
     * fragment without these arguments fails there.
     */
    public static SocietyMsgTipCashFragment newInstance(String corpCode) {
        SocietyMsgTipCashFragment fragment = new SocietyMsgTipCashFragment();
        Bundle args = new Bundle();
        args.putString(ENTERPRISE_CODE, corpCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Call<ResponseModel<List<SocietyTipInfo>>> getMsgList(HarvestService service, int pageNo, int pageSize,
                                                              String corpCode) {
        return service.newTipList(pageNo, pageSize, corpCode);
    }

    @Override
    protected String getFaceUrl(SocietyTipInfo msg) {
        return msg.getFaceUrl();
    }

    @Override
    protected String getUserName(SocietyTipInfo msg) {
        return msg.getUserName();
    }

    @Override
    protected String getContent(SocietyTipInfo msg) {
        // The amount string goes between the fixed words unchanged; for example "5" gives 打赏了5光华币.
        return "打赏了" + msg.getAmount() + "光华币";
    }

    @Override
    protected Long getCreateTime(SocietyTipInfo msg) {
        return msg.getCreateTime();
    }
}
