/*
 * Binds a list of pages to rows that show a cover image, a 1-based number and a duration. Rows are
 * recycled through a ViewHolder stored in the view tag, so inflation and findViewById happen only
 * when a row is first created. Each getView call rebinds all three views from the page at that
 * position.
 */
package com.galmetra.android.kxtx.harvest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.harvest.domain.UserMakeRel;
import com.galmetra.android.kxtx.harvest.util.HarvestUtil;

import java.util.List;

/**
 * 图文语音播放列表的适配器，行的位置即播放序号
 */
public class HarvestVoicePlayListAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; a null list shows no rows.
     */
    private List<UserMakeRel> mUserMakeRels;
    private Context mContext;

    public HarvestVoicePlayListAdapter(List<UserMakeRel> userMakeRels, Context context) {
        mUserMakeRels = userMakeRels;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mUserMakeRels == null ? 0 : mUserMakeRels.size();
    }

    @Override
    public Object getItem(int position) {
        return mUserMakeRels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.harvest_voice_play_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, which was set when the row was inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        UserMakeRel userMakeRel = mUserMakeRels.get(position);
        ImageLoader.setImageView(holder.coverIv, userMakeRel.getFileUrl(), R.drawable.app_image_default_cover_big_other, mContext);
        // Positions start at 0, so row 0 shows 1.
        holder.numTv.setText(String.valueOf(position + 1));
        // 时长单位为秒
        holder.durationTv.setText(HarvestUtil.formatTime(userMakeRel.getSoundDuration() * 1000));
        return convertView;
    }

    /**
     * Caches the three child views of one row so that rebinding does not search the hierarchy
     * again.
     */
    private static class ViewHolder {
        ImageView coverIv;
        TextView numTv;
        TextView durationTv;

        ViewHolder(View itemView) {
            coverIv = (ImageView) itemView.findViewById(R.id.harvest_voice_play_list_item_cover);
            numTv = (TextView) itemView.findViewById(R.id.harvest_voice_play_list_item_num);
            durationTv = (TextView) itemView.findViewById(R.id.harvest_voice_play_list_item_duration);
        }
    }
}
