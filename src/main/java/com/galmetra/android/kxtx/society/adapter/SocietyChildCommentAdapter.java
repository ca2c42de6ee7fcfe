/*
 * Renders a comment's replies as single text lines: the replier's name tinted in the theme color,
 * a full-width colon, then the reply text. The list is held as given, and getCount treats a null
 * list as empty.
 */
package com.galmetra.android.kxtx.society.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.society.domain.SocietyCommentInfo;

import java.util.List;

/**
 * 评论下的回复列表（“昵称：回复内容”），行的位置即回复在列表中的序号
 */
public class SocietyChildCommentAdapter extends BaseAdapter {

    private List<SocietyCommentInfo> mChildCommentList;
    private Activity mActivity;

    public SocietyChildCommentAdapter(List<SocietyCommentInfo> childCommentList, Activity activity) {
        mChildCommentList = childCommentList;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        return mChildCommentList == null ? 0 : mChildCommentList.size();
    }

    @Override
    public Object getItem(int position) {
        return mChildCommentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // IDs are simply positions, so they do not stay attached to a reply if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.society_child_comment_list_item, parent, false);
        }
        SocietyCommentInfo commentInfo = mChildCommentList.get(position);
        // A null name becomes "", so the span below covers zero characters instead of failing on
        // length().
        String userName = commentInfo.getUserName() == null ? "" : commentInfo.getUserName();
        SpannableString text = new SpannableString(userName + "：" + commentInfo.getComment());
        // The span runs from 0 to the name's length, so only the name is colored. For example,
        // name "abc" and reply "hi" give "abc：hi" with characters 0 to 2 tinted.
        text.setSpan(new ForegroundColorSpan(ResourcesUtils.getColor(R.color.themeColor)), 0, userName.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) convertView.findViewById(R.id.society_child_comment_list_item_tv)).setText(text);
        return convertView;
    }
}
