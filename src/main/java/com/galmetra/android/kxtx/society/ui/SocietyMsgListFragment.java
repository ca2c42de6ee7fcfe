/*
 * Shared paged list behind the comment, like and tip message pages. onCreateView reads the corp
 * code from the fragment arguments and binds a new MsgListAdapter. The adapter calls the
 * subclass's getMsgList for each page and uses the four field hooks to fill each row. Subclasses
 * supply only the request and how to read avatar, name, text and time, so loading, error handling
 * and row layout are written once here.
 */
package com.galmetra.android.kxtx.society.ui;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseAppFragment;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.app.utils.LogUtil;
import com.galmetra.android.kxtx.harvest.api.HarvestService;
import com.galmetra.android.mc.comp.listview.BaseListViewAdapter;
import com.galmetra.android.mc.comp.listview.Page;
import com.galmetra.android.mc.comp.listview.TbcListView;
import com.galmetra.android.mc.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

/**
 * 圈子消息页的列表（评论、赞、打赏三页共用）：分页读取本圈子的新消息，每行显示头像、昵称、内容和时间
 */
public abstract class SocietyMsgListFragment<T> extends BaseAppFragment {

    /**
     * Argument key written by each subclass's newInstance; it has the same value as the intent
     * extra set in SocietyMsgCircleActivity.
     */
    protected static final String ENTERPRISE_CODE = "enterprise_code";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.society_msg_list, container, false);
        TbcListView listView = (TbcListView) view.findViewById(R.id.society_msg_listview);
        // The arguments must be non-null; a missing key passes null as the corp code. A new
        // adapter is built every time the view is created, so recreating the view reloads the list
        // from its first load.
        MsgListAdapter adapter = new MsgListAdapter(listView, getArguments().getString(ENTERPRISE_CODE));
        listView.setAdapter(adapter);
        adapter.updateData(true);
        return view;
    }

    /**
     * 一页消息的请求
     */
    protected abstract Call<ResponseModel<List<T>>> getMsgList(HarvestService service, int pageNo, int pageSize,
                                                               String corpCode);

    protected abstract String getFaceUrl(T msg);

    protected abstract String getUserName(T msg);

    protected abstract String getContent(T msg);

    protected abstract Long getCreateTime(T msg);

    /**
     * Non-static inner class, so it can call the enclosing fragment's abstract hooks and
     * getActivity().
     */
    private class MsgListAdapter extends BaseListViewAdapter<T> {

        private String mCorpCode;

        MsgListAdapter(TbcListView listView, String corpCode) {
            super(listView);
            mCorpCode = corpCode;
        }

        /**
         * execute() blocks the calling thread until the response arrives. A null body, a false
         * success flag or an exception leaves an empty row list, and setRows is called on every
         * path.
         */
        @Override
        public Page<T> loadData(Page<T> page) {
            List<T> rows = new ArrayList<>();
            try {
                HarvestService service = ServiceManager.getCallService(HarvestService.class);
                ResponseModel<List<T>> result = getMsgList(service, page.getPageNo(), page.getPageSize(), mCorpCode)
                        .execute().body();
                if (result != null) {
                    if (result.getSuccess()) {
                        rows = result.getData();
                    } else {
                        LogUtil.debug("获取圈子消息失败", result.getMsg());
                    }
                }
            } catch (Exception e) {
                LogUtil.error("获取圈子消息失败", e);
            }
            page.setRows(rows);
            return page;
        }

        @Override
        protected void updateMainView(Message msg) {
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // LayoutInflater.from needs a non-null context, so rows can be built only while
                // getActivity() returns the attached activity.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.society_msg_list_item, parent, false);
            }
            T msg = itemList.get(position);
            ImageLoader.setHeadRoundImageView((ImageView) convertView.findViewById(R.id.society_msg_list_item_face_iv),
                    getFaceUrl(msg), getActivity());
            ((TextView) convertView.findViewById(R.id.society_msg_list_item_name_tv)).setText(getUserName(msg));
            ((TextView) convertView.findViewById(R.id.society_msg_list_item_content_tv)).setText(getContent(msg));
            // The time is taken as epoch milliseconds and formatted by DateUtil.formatDateSpace; a
            // null time shows as empty text.
            Long createTime = getCreateTime(msg);
            ((TextView) convertView.findViewById(R.id.society_msg_list_item_time_tv))
                    .setText(createTime == null ? "" : DateUtil.formatDateSpace(new Date(createTime)));
            return convertView;
        }
    }
}
