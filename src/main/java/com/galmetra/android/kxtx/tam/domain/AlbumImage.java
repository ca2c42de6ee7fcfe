/*
 * One image in the picker. Only imagePath can be set here; selected and selectedOrder are
 * read-only and start as false and 0.
 */
package com.galmetra.android.kxtx.tam.domain;

/**
 * 相册图片
 */
public class AlbumImage {
    /**
     * 图片路径
     */
    private String imagePath;

    /**
     * 是否选中
     */
    private boolean selected;

    /**
     * 选中的序号
     */
    private int selectedOrder;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getSelectedOrder() {
        return selectedOrder;
    }
}
