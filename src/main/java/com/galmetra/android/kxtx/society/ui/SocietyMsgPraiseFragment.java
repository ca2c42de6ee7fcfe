/*
 * Supplies SocietyMsgListFragment with like notifications. Pages come from
 * HarvestService.newPraiseList, and each SocietyPraiseInfo fills a row with its avatar, name and
 * time.
 */
package com.galmetra.android.kxtx.society.ui;

import android.os.Bundle;

import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.harvest.api.HarvestService;
import com.galmetra.android.kxtx.society.domain.SocietyPraiseInfo;

import java.util.List;

import retrofit2.Call;

/**
 * 圈子消息：赞
 */
public class SocietyMsgPraiseFragment extends SocietyMsgListFragment<SocietyPraiseInfo> {

    /**
     * Same argument contract as the other message fragments: the corp code must be in the
     * arguments before onCreateView runs.
     */
    public static SocietyMsgPraiseFragment newInstance(String corpCode) {
        SocietyMsgPraiseFragment fragment = new SocietyMsgPraiseFragment();
        Bundle args = new Bundle();
        args.putString(ENTERPRISE_CODE, corpCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Call<ResponseModel<List<SocietyPraiseInfo>>> getMsgList(HarvestService service, int pageNo, int pageSize,
                                                              String corpCode) {
        return service.newPraiseList(pageNo, pageSize, corpCode);
    }

    @Override
    protected String getFaceUrl(SocietyPraiseInfo msg) {
        return msg.getFaceUrl();
    }

    @Override
    protected String getUserName(SocietyPraiseInfo msg) {
        return msg.getUserName();
    }

    @Override
    protected String getContent(SocietyPraiseInfo msg) {
        // A like carries no text of its own, so every row shows this same fixed message.
        return "赞了你的分享";
    }

    @Override
    protected Long getCreateTime(SocietyPraiseInfo msg) {
        return msg.getCreateTime();
    }
}
