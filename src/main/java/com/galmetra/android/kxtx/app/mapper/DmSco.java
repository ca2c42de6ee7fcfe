package com.galmetra.android.kxtx.app.mapper;

/**
 * 课件单元的下载记录, one row per scoId. DmCourseLocalDataSource updates STATUS, TOTAL and SO_FAR
 * with raw SQL by DOWNLOAD_ID (the FileDownloader task id).
 */
public class DmSco {

    private String scoId;
    private String courseId;
    private Integer downloadId;
    private String path;
    private String url;
    /**
     * FileDownloadStatus byte; -3 (completed) counts as downloaded.
     */
    private Byte status;
    /**
     * Bytes in total and bytes received so far.
     */
    private Integer total;
    private Integer soFar;

    public DmSco() {
    }

    public DmSco(String scoId) {
        this.scoId = scoId;
    }

    /**
     * readEntity calls this positionally, so the parameter order must match the DAO column order.
     */
    public DmSco(String scoId, String courseId, Integer downloadId, String path, String url, Byte status, Integer total, Integer soFar) {
        this.scoId = scoId;
        this.courseId = courseId;
        this.downloadId = downloadId;
        this.path = path;
        this.url = url;
        this.status = status;
        this.total = total;
        this.soFar = soFar;
    }

    public String getScoId() {
        return scoId;
    }

    public void setScoId(String scoId) {
        this.scoId = scoId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public Integer getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(Integer downloadId) {
        this.downloadId = downloadId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getSoFar() {
        return soFar;
    }

    public void setSoFar(Integer soFar) {
        this.soFar = soFar;
    }
}
