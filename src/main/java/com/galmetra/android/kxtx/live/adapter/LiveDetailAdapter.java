/*
 * Binds each MsVHallActivity session to a recycled live_main_item row: the poster through
 * ImageLoader with a default cover, then the anchor, title, start date, a status label and a
 * colored badge. The list is held by reference; getCount treats null as empty, while getItem and
 * getView index it directly.
 */
package com.galmetra.android.kxtx.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.live.constants.LiveStatusConstants;
import com.galmetra.android.kxtx.live.domain.MsVHallActivity;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.util.DateUtil;

import java.util.List;

/**
 * Sessions of a live series, drawn like the enterprise live list (row live_main_item). Clicks
 * are left to the list's OnItemClickListener, which reads the session through getItem.
 */
public class LiveDetailAdapter extends BaseAdapter {

    /**
     * Held by reference; when null, getCount returns 0 and the list draws no rows.
     */
    private List<MsVHallActivity> mActivityList;
    private Context mContext;

    public LiveDetailAdapter(List<MsVHallActivity> activityList, Context context) {
        this.mActivityList = activityList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mActivityList != null ? mActivityList.size() : 0;
    }

    @Override
    public MsVHallActivity getItem(int position) {
        return mActivityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when given; every view below is set again on each bind, including the
        // badge background after the branches, so a recycled row keeps nothing from its previous
        // session.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.live_main_item, parent, false);
        MsVHallActivity activity = mActivityList.get(position);

        ImageLoader.setImageView((ImageView) view.findViewById(R.id.live_main_item_live_poster),
                activity.getPosterUrl(), R.drawable.live_list_item_default_cover, mContext);
        ((TextView) view.findViewById(R.id.live_main_item_creator)).setText(activity.getAnchorName());
        ((TextView) view.findViewById(R.id.live_main_item_live_title)).setText(activity.getActivityName());
        ((TextView) view.findViewById(R.id.live_main_item_time))
                .setText(DateUtil.formatDate(activity.getStartTime(), "yyyy-MM-dd"));

        TextView statusTv = (TextView) view.findViewById(R.id.live_main_item_live_status);
        String status = activity.getStatus();
        // The finish badge is the fallback, kept for a blank status and for any status other than
        // WAIT, LIVING or RECORD.
        int shape = R.drawable.live_main_recycler_view_item_live_status_finish_shape;
        if (StringUtils.isNotBlank(status)) {
            statusTv.setText(LiveStatusConstants.STATUSMAP.get(status));
            if ("WAIT".equals(status)) {
                shape = R.drawable.live_main_recycler_view_item_live_status_wait_shape;
            } else if ("LIVING".equals(status)) {
                shape = R.drawable.live_main_recycler_view_item_live_status_living_shape;
            } else if ("RECORD".equals(status)) {
                shape = R.drawable.live_main_recycler_view_item_live_status_record_shape;
            }
        } else {
            // A null or blank status shows the fixed unknown-status text with the finish badge.
            statusTv.setText("未知状态");
        }
        statusTv.setBackground(ResourcesUtils.getDrawable(shape));
        return view;
    }
}
