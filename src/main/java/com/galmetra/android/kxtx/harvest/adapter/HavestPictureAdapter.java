/*
 * Backs the photo picker grid: cell 0 is a camera tile and cell n shows mAlbumList[n - 1]. Unlike
 * the image objects, selection lives here in mSelectedList, a list of image paths whose order
 * gives the numbers drawn on the badges. Tapping a badge button toggles a path: it is removed if
 * present, replaces the selection in mode 1, or is appended in other modes while under
 * MAX_SELECTION, with each outcome reported through OnItemClickListener. Every change calls
 * notifyDataSetChanged so all visible badges renumber. Two view types with separate holders keep
 * recycled camera and album views apart.
 */
package com.galmetra.android.kxtx.harvest.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.tam.domain.AlbumImage;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 图片选择页图片的网格适配器
 */
public class HavestPictureAdapter extends BaseAdapter {
    //决定item样式的两个常量
    private class ITEM_TYPE {
        private static final int ITEM_TYPE_ALBUM = 0;
        private static final int ITEM_TYPE_CAMERA = 1;
    }
    //限制最大选择数目
    private int MAX_SELECTION;
    /**
     * 1 means single selection; any other value is treated as multiple selection limited by
     * MAX_SELECTION.
     */
    private int mSelectMode;
    private Activity mActivity;
    private LayoutInflater mInflater;
    private List<AlbumImage> mAlbumList;
    /**
     * Image paths in the order they were picked; paths, not positions, identify a selection, so it
     * survives list reloads.
     */
    private ArrayList<String> mSelectedList;
    private OnItemClickListener mOnItemClickListener;

    public HavestPictureAdapter(int selectMode, int maxSelectNum, Activity activity) {
        this.mActivity = activity;
        this.mInflater = LayoutInflater.from(activity);
        this.mSelectMode = selectMode;
        this.MAX_SELECTION = maxSelectNum;
        this.mAlbumList = new ArrayList<>();
        this.mSelectedList = new ArrayList<>();
    }

    public void updateData(List<AlbumImage> albumList) {
        // Appends to the current items; refreshData is the variant that discards them first.
        this.mAlbumList.addAll(albumList);
        notifyDataSetChanged();
    }

    public void refreshData(List<AlbumImage> albumList) {
        this.mAlbumList.clear();
        this.mAlbumList.addAll(albumList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first cell is the camera; all others are album images shifted by one.
        return position == 0 ? ITEM_TYPE.ITEM_TYPE_CAMERA : ITEM_TYPE.ITEM_TYPE_ALBUM;
    }

    @Override
    public int getViewTypeCount() {
        // Declaring two types makes the ListView hand back a convertView only of the same type, so
        // the tag casts in getView match their holder class.
        return 2;
    }

    @Override
    public int getCount() {
        // An empty or null album list still yields the single camera cell.
        return ListUtil.isEmptyList(mAlbumList) ? 1 : (mAlbumList.size() + 1);
    }

    @Override
    public Object getItem(int position) {
        // The camera cell has no data item, so callers must handle null at position 0.
        return position == 0 ? null : mAlbumList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        int type = getItemViewType(position);
        if ( type == ITEM_TYPE.ITEM_TYPE_ALBUM) {
            AlbumViewHolder albumViewHolder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.harvest_pic_select_album_item, null);
                albumViewHolder = new AlbumViewHolder(convertView);
                //设置tag方便items的复用
                convertView.setTag(albumViewHolder);
            } else {
                albumViewHolder = (AlbumViewHolder) convertView.getTag();
            }
            setAlbumItemComponents(position, albumViewHolder);
        } else {
            CameraViewHolder cameraViewHolder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.harvest_pic_select_camera_item, null);
                cameraViewHolder = new CameraViewHolder(convertView);
                //设置tag方便items的复用
                convertView.setTag(cameraViewHolder);
            } else {
                cameraViewHolder = (CameraViewHolder) convertView.getTag();
            }
            setCameraItemComponents(position, cameraViewHolder);
        }
        return convertView;
    }


    /**
     * @param position         相机或相册图片缩略图所在的item位置
     * @param albumViewHolder 这里传入AlbumViewHolder是为了规范  注意不是Android中RecyclerView.ViewHolder系列的viewHolder
     * @function 为相册的缩略图视图中的组件设置值。
     */
    private void setAlbumItemComponents(final int position, AlbumViewHolder albumViewHolder) {
        //修正position
        final int pictureIndex = position - 1;
        // Converts grid position to list index, e.g. grid cell 3 maps to mAlbumList[2].
        final AlbumImage albumImage = mAlbumList.get(pictureIndex);

        String imageUrl = albumImage.getImagePath();
        Glide.with(mActivity).load(imageUrl).thumbnail(0.1f).into(albumViewHolder.imageView);
        albumViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The listener receives the list index, not the grid position.
                    mOnItemClickListener.onPictureClick(pictureIndex);
                }
            }
        });

        albumViewHolder.selectedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection only changes when a listener is registered; without one, taps on the
                // badge button do nothing.
                if (mOnItemClickListener != null ) {
                    String imagePath = albumImage.getImagePath();
                    //已选中，则取消
                    if (mSelectedList.contains(imagePath)) {
                        // Removal is by path value, so later picks shift down one rank and
                        // renumber on the rebind.
                        mSelectedList.remove(imagePath);
                        notifyDataSetChanged();
                        if (mOnItemClickListener != null) {
                            // Reports the count after removal.
                            mOnItemClickListener.onSelectedCanceled(imagePath, mSelectedList.size());

                        }
                    } else if (mSelectMode == 1) {  //单选
                        // Single mode replaces any earlier pick, so the list holds at most one
                        // path.
                        mSelectedList.clear();
                        mSelectedList.add(imagePath);
                        notifyDataSetChanged();
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onSelected(imagePath, mSelectedList.size());

                        }
                    }
                    else{
                        //多选，且未超过限额
                        if (mSelectedList.size() < MAX_SELECTION) {
                            // E.g. with MAX_SELECTION 9 and 9 paths held, this branch is skipped
                            // and onOverSelected fires instead.
                            mSelectedList.add(imagePath);
                            notifyDataSetChanged();
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onSelected(imagePath, mSelectedList.size());

                            }
                        } else {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onOverSelected();
                            }
                        }
                    }
                }
            }
        });

        //设置选中标志
        if (mSelectedList.contains(albumImage.getImagePath())) {
            // Single mode shows a check background without a number, since there is only one pick.
            if (mSelectMode == 1) {
                albumViewHolder.selectedLogoView.setBackgroundResource(R.drawable.harvest_select_pic_check_bg);
            } else {
                // The rank is the 1-based list position, e.g. the second path picked shows 2.
                int selectedOrder = mSelectedList.indexOf(albumImage.getImagePath()) + 1;
                albumViewHolder.selectedLogoView.setBackgroundResource(R.drawable.havest_select_pic_check_box_selected);
                albumViewHolder.selectedLogoView.setText(String.valueOf(selectedOrder));
            }
        } else {
            // Reset explicitly because recycled views may carry a previous cell's badge.
            albumViewHolder.selectedLogoView.setBackgroundResource(R.drawable.havest_select_pic_check_box_normal);
            albumViewHolder.selectedLogoView.setText("");
        }
    }


    /**
     * @function 为相机的小部件设置点击后的跳转事件
     */
    private void setCameraItemComponents(int position, CameraViewHolder cameraViewHolder) {
        // The camera tile only forwards the tap; what opens is decided by the listener.
        cameraViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onCameraClick();
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public ArrayList<String> getSelectedList() {
        // Returns the live internal list, so edits made by the caller change what the adapter
        // displays on its next redraw.
        return this.mSelectedList;
    }

    public void clearSelectedList() {
        // Does not call notifyDataSetChanged, so visible badges stay until the grid is redrawn.
        mSelectedList.clear();
    }

    public interface OnItemClickListener {

        /**
         * 当图片被选择时回调
         *
         * @param path  选中的图片路径
         * @param count 当前被选择的图片数目
         */
        void onSelected(String path, int count);

        /**
         * 以选择图片达到最大的允许范围时，再选图片，则回调此方法
         */
        void onOverSelected();

        /**
         * 当图片被取消选择时回调
         *
         * @param path  被取消的图片路径
         * @param count 当前被选的图片数目
         */
        void onSelectedCanceled(String path, int count);

        /**
         * Called when the first, camera cell is tapped.
         */
        void onCameraClick();

        /**
         * 点击图片跳转回调方法
         */
        void onPictureClick(int position);
    }


    /**
     * Cached in the item view's tag so findViewById runs only when a view is first inflated.
     */
    private static class AlbumViewHolder {
        public ImageView imageView;
        public TextView selectedLogoView;
        public RelativeLayout selectedBtn;

        public AlbumViewHolder(View itemView) {
            imageView = (ImageView) itemView.findViewById(R.id.harvest_pic_select_item_img);
            selectedLogoView = (TextView) itemView.findViewById(R.id.harvest_pic_select_item_selected_flag);
            selectedBtn = (RelativeLayout) itemView.findViewById(R.id.harvest_pic_select_item_selected_btn);
        }
    }

    private static class CameraViewHolder {
        public ImageView imageView;

        public CameraViewHolder(View itemView) {
            imageView = (ImageView) itemView.findViewById(R.id.harvest_pic_select_camera_item_img);
        }
    }

}
