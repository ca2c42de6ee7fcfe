/*
 * Mutable description of one album folder: its display name, path and cover image path. All three
 * fields have plain getters and setters with no checks, so each stays null until set.
 */
package com.galmetra.android.kxtx.tam.domain;

/**
 * 相册文件夹
 */
public class AlbumFolder {
    /**
     * 文件夹名称
     */
    private String name;

    /**
     * 文件夹路径，全部照片为ImageAlbumUtil.ALL_PIC_TAG
     */
    private String folderPath;

    /**
     * 封面图片路径
     */
    private String coverPath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
}
