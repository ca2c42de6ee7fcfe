/*
 * Supplies SocietyMsgListFragment with comment notifications. Each page is requested from
 * HarvestService.newCommentList, and each SocietyCommentInfo fills a row with its avatar, name,
 * comment text and time.
 */
package com.galmetra.android.kxtx.society.ui;

import android.os.Bundle;

import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.harvest.api.HarvestService;
import com.galmetra.android.kxtx.society.domain.SocietyCommentInfo;

import java.util.List;

import retrofit2.Call;

/**
 * 圈子消息：评论
 */
public class SocietyMsgCommentFragment extends SocietyMsgListFragment<SocietyCommentInfo> {

    /**
     * Stores the corp code in the arguments bundle, where the base class's onCreateView reads it.
     * A fragment created any other way has null arguments, and that read throws.
     */
    public static SocietyMsgCommentFragment newInstance(String corpCode) {
        SocietyMsgCommentFragment fragment = new SocietyMsgCommentFragment();
        Bundle args = new Bundle();
        args.putString(ENTERPRISE_CODE, corpCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Call<ResponseModel<List<SocietyCommentInfo>>> getMsgList(HarvestService service, int pageNo, int pageSize,
                                                              String corpCode) {
        return service.newCommentList(pageNo, pageSize, corpCode);
    }

    @Override
    protected String getFaceUrl(SocietyCommentInfo msg) {
        return msg.getFaceUrl();
    }

    @Override
    protected String getUserName(SocietyCommentInfo msg) {
        return msg.getUserName();
    }

    @Override
    protected String getContent(SocietyCommentInfo msg) {
        return msg.getComment();
    }

    @Override
    protected Long getCreateTime(SocietyCommentInfo msg) {
        return msg.getCreateTime();
    }
}
