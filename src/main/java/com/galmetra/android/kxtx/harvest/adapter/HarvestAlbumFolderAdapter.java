/*
 * Adapter for the album-folder list in the image picker. Each row shows the folder name and a
 * cover image loaded by Glide, and rows reuse a ViewHolder stored in the view's tag. The folder
 * list is held by reference, and a null list shows no rows.
 */
package com.galmetra.android.kxtx.harvest.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.tam.domain.AlbumFolder;

import java.util.List;

/**
 * 选图页相册文件夹列表的适配器
 */
public class HarvestAlbumFolderAdapter extends BaseAdapter {

    private List<AlbumFolder> mFolderList;
    private Activity mActivity;

    /**
     * The list is not copied. If callers change it, they must call notifyDataSetChanged
     * themselves.
     */
    public HarvestAlbumFolderAdapter(List<AlbumFolder> folderList, Activity activity) {
        mFolderList = folderList;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        return mFolderList == null ? 0 : mFolderList.size();
    }

    @Override
    public Object getItem(int position) {
        // Callers must cast the result to AlbumFolder. A null list throws here.
        return mFolderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row gets a holder stored as its tag. A recycled row gets its holder back from the
        // tag, which avoids looking up the views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.harvest_album_folder_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AlbumFolder folder = mFolderList.get(position);
        holder.nameTv.setText(folder.getName());
        // Glide loads a preview at one tenth of the size first, then the full image. Tying the
        // request to the activity ends it when the activity is destroyed, and the into call
        // replaces any earlier load on a recycled view.
        Glide.with(mActivity).load(folder.getCoverPath()).thumbnail(0.1f).into(holder.coverIv);
        return convertView;
    }

    /**
     * Static, so it keeps no reference to the adapter.
     */
    private static class ViewHolder {
        ImageView coverIv;
        TextView nameTv;

        ViewHolder(View itemView) {
            coverIv = (ImageView) itemView.findViewById(R.id.harvest_album_folder_list_item_cover);
            nameTv = (TextView) itemView.findViewById(R.id.harvest_album_folder_list_item_name);
        }
    }
}
