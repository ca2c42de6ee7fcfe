/*
 * Request-and-result holder for one page: the page number and size are fixed at construction,
 * loadData fills rows, and the adapter reads both back on the main thread.
 */
package com.galmetra.android.mc.comp.listview;

import java.util.List;

/**
 * 分页：页码从 1 开始，loadData 按 pageNo、pageSize 取数后用 setRows 填入本页数据。
 */
public class Page<T> {

    private int pageNo;
    private int pageSize;
    private List<T> rows;

    public Page(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }
}
