/*
 * Shows one row per video item (ElsScoInfo) of a course, with its download status, size and
 * progress, plus an action button that starts, pauses or deletes the download. Tapping a finished
 * row opens the video in ElsVideoPlayerActivity. Each item's FileDownloader task id is saved in
 * TbcSharedpreferences under its sco id, and a DmSco record in DmCourseLocalDataSource holds the
 * path, url, status and byte counts; onBindViewHolder reads both to rebuild a row. A started task
 * carries its TaskViewHolder as tag, so the update callback can find the row, store the new status
 * and refresh the list. Until setElsScoInfoList supplies a list, the adapter has no rows.
 */
package com.galmetra.android.kxtx.dm.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.mapper.DmSco;
import com.galmetra.android.kxtx.app.mapper.ElsScoInfo;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.dm.repository.DmCourseLocalDataSource;
import com.galmetra.android.kxtx.dm.util.DmCourseUtil;
import com.galmetra.android.kxtx.dm.util.DownloadManager;
import com.galmetra.android.kxtx.els.ui.ElsVideoPlayerActivity;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

import java.io.File;
import java.util.List;

/**
 * update() below is this class's implementation of DownloadManager.DownloadStatusUpdater, the
 * callback that receives task status changes.
 */
public class CourseDownloadDetailAdapter extends RecyclerView.Adapter<CourseDownloadDetailAdapter.TaskViewHolder> implements DownloadManager.DownloadStatusUpdater {

    Context mContext;

    LayoutInflater mLayoutInflater;
    /**
     * Rows are read from this list by position, both when binding and in the action listener.
     * setElsScoInfoList does not notify the adapter, so a replaced list appears only after the
     * next refresh.
     */
    List<ElsScoInfo> mElsScoInfoList;

    public void setElsScoInfoList(List<ElsScoInfo> elsScoInfoList) {
        mElsScoInfoList = elsScoInfoList;
    }

    /**
     * 删除全部：停止每个课件的下载，删除其文件、downloadId和下载记录
     */
    public void deleteAll() {
        // With no list there is nothing to delete, and the adapter is not notified.
        if (mElsScoInfoList == null) {
            return;
        }
        for (ElsScoInfo scoInfo : mElsScoInfoList) {
            // 0 is the default when no id was saved, meaning the item was never started. Such
            // items skip the downloader calls but still have their preference key and database
            // record removed.
            int downloadId = TbcSharedpreferences.get(scoInfo.getScoId(), 0);
            if (downloadId != 0) {
                FileDownloader.getImpl().pause(downloadId);
                // clear is given the same local path that the download was started with, so the
                // task and its target file are both addressed.
                FileDownloader.getImpl().clear(downloadId, DmCourseUtil.getScoLocalPathByCourseIdAndScoId(scoInfo.getCourseId(), scoInfo.getScoId()));
            }
            TbcSharedpreferences.remove(scoInfo.getScoId());
            DmCourseLocalDataSource.deleteDmSco(scoInfo.getScoId());
        }
        // The list itself is kept, so every row rebinds with a saved id of 0 and shows the "not
        // downloaded" state.
        notifyDataSetChanged();
    }

    public CourseDownloadDetailAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public CourseDownloadDetailAdapter.TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = mLayoutInflater.inflate(R.layout.course_download_detail_item, parent, false);
        TaskViewHolder holder = new TaskViewHolder(convertView);
        // The listener is attached once per created view. It reads the ElsScoInfo that
        // onBindViewHolder stores as the tag, so it follows whichever item the recycled view
        // currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ElsScoInfo elsScoInfo = (ElsScoInfo) v.getTag();
                // 点击已下载完成的课件，打开课件
                DmSco dmSco = DmCourseLocalDataSource.getDmSco(elsScoInfo.getScoId());
                // The status checked here comes from the DmSco record that update() writes, not
                // from FileDownloader. Only a completed status opens the player; taps in any other
                // state do nothing.
                if (dmSco != null && dmSco.getStatus() != null && dmSco.getStatus().byteValue() == FileDownloadStatus.completed) {
                    Intent intent = new Intent();
                    // The player receives the item through the "sco_id" and "course_id" extras.
                    intent.putExtra("sco_id", elsScoInfo.getScoId());
                    intent.putExtra("course_id", elsScoInfo.getCourseId());
                    intent.setClass(mContext, ElsVideoPlayerActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(CourseDownloadDetailAdapter.TaskViewHolder holder, int position) {
        // 获取下载对象
        ElsScoInfo elsScoInfo = mElsScoInfoList.get(position);
        // 设置记录tag
        holder.itemView.setTag(elsScoInfo);
        // The position is stored so the shared action listener can look up the item in
        // mElsScoInfoList.
        holder.setPos(position);
        // 设置标题
        holder.nameTextView.setText(elsScoInfo.getScoName());
        // 设置下载状态click
        holder.actionBtn.setTag(holder);
        holder.actionBtn.setEnabled(true);
        // One listener instance serves all rows; the holder set as the button's tag tells it which
        // row was tapped.
        holder.actionBtn.setOnClickListener(taskActionOnClickListener);
        // 获取课件ID
        String scoId = elsScoInfo.getScoId();
        // 根据课件id获取TbcSharedpreferences的downloadId
        int downloadId = TbcSharedpreferences.get(scoId, 0);
        // 重新打开页面时，暂停也要用已保存的downloadId
        holder.setDonwloadId(downloadId);

        // 课件本地存储路径
        String path = DmCourseUtil.getScoLocalPathByCourseIdAndScoId(elsScoInfo.getCourseId(), scoId);
        // 根据课件ID查询下载记录
        DmSco dmSco = DmCourseLocalDataSource.getDmSco(scoId);

        // 设置动作按钮和,进度条和文本信息
        if (downloadId == 0) { // 未下载
            // 设置进度条不可见
            holder.mProgressBar.setVisibility(View.GONE);
            // 课件大小（文件大小）
            holder.sizeTextView.setVisibility(View.GONE);
            // 下载状态(显示 未下载)
            holder.statusTextView.setText(ResourcesUtils.getString(R.string.dm_status_undownload));
            // 图标(显示开始)
            holder.actionBtn.setImageResource(R.drawable.dm_download_status_start);
        } else { // 下载（等待，下载中，暂停，错误，完成）
            // 设置可见
            holder.sizeTextView.setVisibility(View.VISIBLE);

            // The live status is read from FileDownloader for this id and path, so a reopened
            // screen shows the real task state; each branch below mirrors the matching case in
            // update().
            byte status = FileDownloader.getImpl().getStatus(downloadId, path);
            // A completed row takes its size from the total bytes stored in the database, because
            // the live counters are not read here.
            if (status == FileDownloadStatus.completed) {
                holder.mProgressBar.setVisibility(View.GONE);
                holder.actionBtn.setImageResource(R.drawable.dm_download_status_delete);
                holder.statusTextView.setText(ResourcesUtils.getString(R.string.dm_status_completed));
                // 文件大小（来自数据库）
                holder.sizeTextView.setText(dmSco != null && dmSco.getTotal() != null ? DmCourseUtil.bytes2mb(dmSco.getTotal()) : "");
            } else if (status == FileDownloadStatus.progress) {
                long soFarBytes = FileDownloader.getImpl().getSoFar(downloadId);
                long totalBytes = FileDownloader.getImpl().getTotal(downloadId);
                // For example, 2,500,000 of 10,000,000 bytes gives 0.25, which the bar shows as 25
                // of 100.
                float progress = (float)soFarBytes/totalBytes;
                holder.mProgressBar.setVisibility(View.VISIBLE);
                // A max of 100 makes the progress value a whole percentage.
                holder.mProgressBar.setMax(100);
                holder.mProgressBar.setProgress((int)(progress*100));
                holder.sizeTextView.setText(DmCourseUtil.bytes2mb(totalBytes));
                holder.actionBtn.setImageResource(R.drawable.dm_download_status_pause);
                holder.statusTextView.setText(ResourcesUtils.getString(R.string.dm_status_downloading));
            } else if (status == FileDownloadStatus.paused) {
                long soFarBytes = FileDownloader.getImpl().getSoFar(downloadId);
                long totalBytes = FileDownloader.getImpl().getTotal(downloadId);
                float progress = (float)soFarBytes/totalBytes;
                holder.mProgressBar.setVisibility(View.VISIBLE);
                holder.mProgressBar.setMax(100);
                holder.mProgressBar.setProgress((int)(progress*100));
                holder.sizeTextView.setText(DmCourseUtil.bytes2mb(totalBytes));
                // A paused row shows the start icon, so a tap goes through the start branch, which
                // begins a new task for the same url and path.
                holder.actionBtn.setImageResource(R.drawable.dm_download_status_start);
                holder.statusTextView.setText(ResourcesUtils.getString(R.string.dm_status_pause));
            } else if (status == FileDownloadStatus.pending) {
                // A pending row shows the wait icon, which matches no branch of the action
                // listener, so tapping it does nothing.
                holder.mProgressBar.setVisibility(View.VISIBLE);
                holder.mProgressBar.setMax(100);
                holder.mProgressBar.setProgress(0);
                holder.actionBtn.setImageResource(R.drawable.dm_download_status_wait);
                holder.statusTextView.setText(ResourcesUtils.getString(R.string.dm_status_wait));
            } else if (status == FileDownloadStatus.error) {
                // An errored row shows the delete icon, so the only action offered is removing the
                // item.
                holder.mProgressBar.setVisibility(View.GONE);
                holder.actionBtn.setImageResource(R.drawable.dm_download_status_delete);
                holder.statusTextView.setText(ResourcesUtils.getString(R.string.dm_status_error));
                holder.sizeTextView.setText(dmSco != null && dmSco.getTotal() != null ? DmCourseUtil.bytes2mb(dmSco.getTotal()) : "");
            } else if (status == FileDownloadStatus.started || status == FileDownloadStatus.connected) {
                // Before the first progress event, started and connected rows show an empty bar
                // and the pause icon.
                holder.mProgressBar.setVisibility(View.VISIBLE);
                holder.mProgressBar.setMax(100);
                holder.mProgressBar.setProgress(0);
                holder.sizeTextView.setText(dmSco != null && dmSco.getTotal() != null ? DmCourseUtil.bytes2mb(dmSco.getTotal()) : "");
                holder.actionBtn.setImageResource(R.drawable.dm_download_status_pause);
                holder.statusTextView.setText(ResourcesUtils.getString(R.string.dm_status_downloading));
            } else if (status == FileDownloadStatus.INVALID_STATUS) {
                // An invalid status shows the start icon with the error text, so the user can
                // start the download again.
                holder.actionBtn.setImageResource(R.drawable.dm_download_status_start);
                holder.statusTextView.setText(ResourcesUtils.getString(R.string.dm_status_error));
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return mElsScoInfoList != null ? mElsScoInfoList.size() : 0;
    }

    /**
     * The button's current drawable acts as the row's state. The branch is chosen by comparing its
     * ConstantState with those of the pause, start and delete drawables, so the icons set in
     * binding and in update() decide what a tap does.
     */
    private View.OnClickListener taskActionOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the holder set in onBindViewHolder; a button with no tag is ignored.
            if (v.getTag() == null) {
                return;
            }
            // 获取ViewHolder和下载对象
            TaskViewHolder holder = (TaskViewHolder) v.getTag();
            // mPos is the position from the last bind of this holder.
            ElsScoInfo scoInfo = mElsScoInfoList.get(holder.mPos);

            // 获取当前按钮图标
            Drawable drawable = ((ImageView) v).getDrawable();
            Drawable.ConstantState btnDrawableState = drawable.getConstantState();

            // 根据不同状态设置，更新按钮图标，下载处理
            if (btnDrawableState.equals(v.getResources().getDrawable(R.drawable.dm_download_status_pause).getConstantState())) { // 暂停
                // 暂停下载
                FileDownloader.getImpl().pause(holder.donwloadId);

            } else if (btnDrawableState.equals(v.getResources().getDrawable(R.drawable.dm_download_status_start).getConstantState())) { // 开始
                // Only the bar is changed here; the status text and icon follow once update()
                // reports the new task state.
                holder.mProgressBar.setVisibility(View.VISIBLE);
                // 请求课件本地路径
                String path = DmCourseUtil.getScoLocalPathByCourseIdAndScoId(scoInfo.getCourseId(), scoInfo.getScoId());
                // The returned task's id identifies this download from now on, in the holder, the
                // database record and the preferences.
                BaseDownloadTask task = DownloadManager.getImpl().startDownload(scoInfo.getVideoUrl(), path);
                // The holder's id is set before the tag so that checkCurrentHolder accepts this
                // task's callbacks.
                holder.setDonwloadId(task.getId());
                // 设置关联信息
                task.setTag(holder);

                // The record keyed by sco id stores the download id, path and url; update() later
                // fills in its status and byte counts by download id.
                DmSco dmSco = new DmSco();
                dmSco.setScoId(scoInfo.getScoId());
                dmSco.setCourseId(scoInfo.getCourseId());
                dmSco.setDownloadId(task.getId());
                dmSco.setPath(path);
                dmSco.setUrl(scoInfo.getVideoUrl());
                DmCourseLocalDataSource.saveDmSco(dmSco);

                // With this id saved, later binds take the non-zero path and read the live status
                // from FileDownloader.
                TbcSharedpreferences.save(scoInfo.getScoId(), task.getId());

            } else if (btnDrawableState.equals(v.getResources().getDrawable(R.drawable.dm_download_status_delete).getConstantState())) { // 删除
                // 设置最大值和进度值
                holder.mProgressBar.setMax(100);
                // The row is reset here directly, since deleting does not go through a downloader
                // callback.
                holder.mProgressBar.setProgress(0);
                // 设置进度条不可见
                holder.mProgressBar.setVisibility(View.GONE);
                // 设置按钮图标，状态文本和进度大小
                holder.actionBtn.setImageResource(R.drawable.dm_download_status_start);
                holder.statusTextView.setText(ResourcesUtils.getString(R.string.dm_status_undownload));
                holder.sizeTextView.setText("");

                // 本地文件删除
                String path = DmCourseUtil.getScoLocalPathByCourseIdAndScoId(scoInfo.getCourseId(), scoInfo.getScoId());
                File file = new File(path);
                // File.delete returns false when the file is missing or cannot be removed; the
                // result is not checked.
                file.delete();

                // 移除TbcSharedpreferences相关数据
                TbcSharedpreferences.remove(scoInfo.getScoId());
                // Removing the saved id and the record makes the next bind show this item as not
                // downloaded.
                DmCourseLocalDataSource.deleteDmSco(scoInfo.getScoId());
            }
        }
    };

    // 更新下载状态update接口
    @Override
    public void update(final BaseDownloadTask task) {
        // A null result means the holder is now bound to a different download, so the event is
        // dropped.
        TaskViewHolder tag = checkCurrentHolder(task);
        if (tag == null) return;

        // 根据下载状态，更新相关数据
        switch (task.getStatus()) {
            // For each status, the view is updated and the same status is written to the DmSco
            // record found by download id.
            case FileDownloadStatus.started: // 下载开始
                // 设置进度条可见
                tag.sizeTextView.setVisibility(View.VISIBLE);
                tag.mProgressBar.setVisibility(View.VISIBLE);
                DmCourseLocalDataSource.updateDmScoStatus(FileDownloadStatus.started, tag.getDonwloadId());
                break;
            case FileDownloadStatus.completed: // 下载完成
                // 设置进度条不可见
                tag.mProgressBar.setVisibility(View.GONE);
                // 设置按钮图标，状态文本
                tag.actionBtn.setImageResource(R.drawable.dm_download_status_delete);
                tag.statusTextView.setText(ResourcesUtils.getString(R.string.dm_status_completed));
                // Storing completed is what lets a tap on the row open the player.
                DmCourseLocalDataSource.updateDmScoStatus(FileDownloadStatus.completed, tag.getDonwloadId());
                break;
            case FileDownloadStatus.error: // 下载错误
                // 设置进度条不可见
                tag.mProgressBar.setVisibility(View.GONE);
                // 设置按钮图标，状态文本
                tag.actionBtn.setImageResource(R.drawable.dm_download_status_delete);
                tag.statusTextView.setText(ResourcesUtils.getString(R.string.dm_status_error));
                DmCourseLocalDataSource.updateDmScoStatus(FileDownloadStatus.error, tag.getDonwloadId());
                break;
            case FileDownloadStatus.paused: // 下载暂停
                tag.mProgressBar.setVisibility(View.VISIBLE);
                int totalBytes3 = task.getSmallFileTotalBytes();
                int soFarBytes3 = task.getSmallFileSoFarBytes();
                // The byte counts are ints here. For example, 3,000,000 of 12,000,000 gives 0.25
                // and a bar value of 25.
                float progress3 = (float) soFarBytes3 / totalBytes3;
                tag.mProgressBar.setMax(100);
                tag.mProgressBar.setProgress((int) (progress3 * 100));
                tag.sizeTextView.setText(DmCourseUtil.bytes2mb(totalBytes3));
                tag.actionBtn.setImageResource(R.drawable.dm_download_status_start);
                tag.statusTextView.setText(ResourcesUtils.getString(R.string.dm_status_pause));
                // The bytes downloaded so far are saved before the status, so the record holds the
                // count reached at the pause.
                DmCourseLocalDataSource.updateDmScoSoFarBytes(soFarBytes3,tag.getDonwloadId());
                DmCourseLocalDataSource.updateDmScoStatus(FileDownloadStatus.paused, tag.getDonwloadId());
                break;
            case FileDownloadStatus.pending: // 等待下载
                tag.mProgressBar.setVisibility(View.VISIBLE);
                tag.mProgressBar.setMax(100);
                tag.mProgressBar.setProgress(0);
                tag.actionBtn.setImageResource(R.drawable.dm_download_status_wait);
                tag.statusTextView.setText(ResourcesUtils.getString(R.string.dm_status_wait));
                DmCourseLocalDataSource.updateDmScoStatus(FileDownloadStatus.pending, tag.getDonwloadId());
                break;
            case FileDownloadStatus.progress: // 下载中
                int totalBytes2 = task.getSmallFileTotalBytes();
                int soFarBytes2 = task.getSmallFileSoFarBytes();
                float progress2 = (float) soFarBytes2 / totalBytes2;
                tag.mProgressBar.setMax(100);
                tag.mProgressBar.setProgress((int) (progress2 * 100));
                tag.sizeTextView.setText(DmCourseUtil.bytes2mb(totalBytes2));
                tag.actionBtn.setImageResource(R.drawable.dm_download_status_pause);
                tag.statusTextView.setText(ResourcesUtils.getString(R.string.dm_status_downloading));
                DmCourseLocalDataSource.updateDmScoSoFarBytes(soFarBytes2,tag.getDonwloadId());
                DmCourseLocalDataSource.updateDmScoStatus(FileDownloadStatus.progress, tag.getDonwloadId());
                break;
            case FileDownloadStatus.connected: // 已接收到文件大小
                // The connected event is the first to carry the total size; saving it lets
                // completed and errored rows show their size from the database later.
                int connectedTotalBytes = task.getSmallFileTotalBytes();
                tag.sizeTextView.setText(DmCourseUtil.bytes2mb(connectedTotalBytes));
                DmCourseLocalDataSource.updateDmScoTotalBytes(connectedTotalBytes,tag.getDonwloadId());
                DmCourseLocalDataSource.updateDmScoStatus(FileDownloadStatus.connected, tag.getDonwloadId());
                break;
            default:
                break;
        }
        // This rebinds every row, and binding recomputes each row from FileDownloader and the
        // saved ids, so the whole list reflects the live state.
        notifyDataSetChanged();
    }

    /**
     * The task's tag is the holder set when the download started. Because onBindViewHolder resets
     * the holder's id, a recycled holder showing another item no longer matches the task id.
     */
    private TaskViewHolder checkCurrentHolder(final BaseDownloadTask task) {
        TaskViewHolder taskViewHolder = (TaskViewHolder) task.getTag();
        if (taskViewHolder.getDonwloadId() != task.getId()) {
            return null;
        }
        return taskViewHolder;
    }


    /**
     * Caches the row's views, plus the position and download id that the action listener and
     * update() use.
     */
    static class TaskViewHolder extends RecyclerView.ViewHolder {
        private int mPos;
        /**
         * Set when a download is started from the row, and on binding from the saved downloadId.
         */
        private int donwloadId;

        private TextView nameTextView;
        private TextView sizeTextView;
        private TextView statusTextView;
        private ProgressBar mProgressBar;
        private ImageView actionBtn;

        public TaskViewHolder(View itemView) {
            super(itemView);

            nameTextView = (TextView) itemView.findViewById(R.id.course_download_detail_item_sco_name);
            sizeTextView = (TextView) itemView.findViewById(R.id.course_download_detail_item_sco_size);
            statusTextView = (TextView) itemView.findViewById(R.id.course_download_detail_item_download_status);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.course_download_detail_item_download_progress);
            actionBtn = (ImageView) itemView.findViewById(R.id.course_download_detail_item_action_btn);
        }

        public int getPos() {
            return mPos;
        }

        public void setPos(int pos) {
            this.mPos = pos;
        }

        public int getDonwloadId() {
            return donwloadId;
        }

        public void setDonwloadId(int donwloadId) {
            this.donwloadId = donwloadId;
        }
    }
}
