/*
 * Routes FileDownloader task callbacks to the registered updaters and records task states in
 * DmCourseLocalDataSource. startDownload gives every task it creates the same shared listener, so
 * all of that task's events pass through one callback object. The connected, progress, completed,
 * paused and error callbacks first write a status byte keyed by the task id and then notify the
 * updaters. The pending, started and warn callbacks only notify. One lazily created instance is
 * reached through getImpl.
 */
package com.galmetra.android.kxtx.dm.util;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.galmetra.android.kxtx.dm.repository.DmCourseLocalDataSource;

import java.util.ArrayList;
import java.util.List;

public class DownloadManager {

    /**
     * The instance is built when HolderClass is first loaded, which happens on the first getImpl
     * call. JVM class initialization makes that creation happen once.
     */
    public static DownloadManager getImpl() {
        return HolderClass.INSTANCE;
    }
    /**
     * Holds each updater at most once, because addUpdater checks membership before adding.
     */
    private ArrayList<DownloadStatusUpdater> updaterList = new ArrayList<>();

    private FileDownloadListener downloadListener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            update(task);
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
            update(task);
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            // The status is written before updaters are notified, so updaters run only after the
            // store call returns.
            DmCourseLocalDataSource.updateDmScoStatus((byte) 2, task.getId());
            update(task);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            DmCourseLocalDataSource.updateDmScoStatus((byte) 3, task.getId());
            update(task);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            DmCourseLocalDataSource.updateDmScoStatus((byte) -3, task.getId());
            update(task);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            DmCourseLocalDataSource.updateDmScoStatus((byte) -2, task.getId());
            update(task);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            DmCourseLocalDataSource.updateDmScoStatus((byte) -1, task.getId());
            update(task);
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            update(task);
        }
    };

    public static interface DownloadStatusUpdater {
        void update(BaseDownloadTask task);
    }
    public BaseDownloadTask startDownload(final String url, final String path) {
        final BaseDownloadTask task = FileDownloader.getImpl().create(url)
                .setPath(path)
                .setListener(downloadListener);
        task.start();
        return task;
    }

    public void addUpdater(DownloadStatusUpdater updater) {
        // Membership uses equals, so registering the same updater twice is ignored.
        if (!updaterList.contains(updater)) {
            updaterList.add(updater);
        }
    }
    public boolean removeUpdater(DownloadStatusUpdater updater) {
        // Returns false when the updater was never registered.
        return updaterList.remove(updater);
    }
    private void update(BaseDownloadTask task) {
        // Iterates over a shallow copy so an updater can add or remove itself during its callback
        // without causing a ConcurrentModificationException on updaterList.
        List<DownloadStatusUpdater> updaterListCopy = (List<DownloadStatusUpdater>) updaterList.clone();
        for (DownloadStatusUpdater taskSampleDownloadStatusUpdater: updaterListCopy) {
            taskSampleDownloadStatusUpdater.update(task);
        }
    }
    private static final class HolderClass {
        private static final DownloadManager INSTANCE = new DownloadManager();
    }
}
