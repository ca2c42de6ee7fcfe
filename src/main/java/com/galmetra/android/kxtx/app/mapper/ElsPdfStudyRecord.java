/*
 * Plain mutable bean for one row of ELS_PDF_STUDY_RECORD, keyed by pdfID and read and written by
 * ElsPdfStudyRecordDao. Each field may be null.
 */
package com.galmetra.android.kxtx.app.mapper;

public class ElsPdfStudyRecord {

    private String pdfID;
    private Long lastModify;
    private String path;

    public ElsPdfStudyRecord() {
    }

    public ElsPdfStudyRecord(String pdfID) {
        this.pdfID = pdfID;
    }

    /**
     * The argument order matches columns 0 to 2, which ElsPdfStudyRecordDao.readEntity relies on.
     */
    public ElsPdfStudyRecord(String pdfID, Long lastModify, String path) {
        this.pdfID = pdfID;
        this.lastModify = lastModify;
        this.path = path;
    }

    public String getPdfID() {
        return pdfID;
    }

    public void setPdfID(String pdfID) {
        this.pdfID = pdfID;
    }

    public Long getLastModify() {
        return lastModify;
    }

    public void setLastModify(Long lastModify) {
        this.lastModify = lastModify;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
