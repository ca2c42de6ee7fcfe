/*
 * Defines a RecyclerView adapter for document rows, each meant to show a cover, title, category,
 * progress bar and download button. getItemCount returns 0 and onBindViewHolder sets nothing, so
 * no rows are shown.
 */
package com.galmetra.android.kxtx.dm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;

public class DocumentDownloadFragmentAdapter extends RecyclerView.Adapter<DocumentDownloadFragmentAdapter.ViewHolder> {

    Context mContext;
    LayoutInflater mLayoutInflater;

    public DocumentDownloadFragmentAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public DocumentDownloadFragmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = mLayoutInflater.inflate(R.layout.document_download_fragment_item, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(DocumentDownloadFragmentAdapter.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // With a count of 0, RecyclerView never asks this adapter to create or bind a row.
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The views are looked up by id from document_download_fragment_item when a holder is
         * created.
         */
        private ImageView coverImageView; // 文档封面
        private TextView nameTextView; // 文档标题
        private TextView categoryTextView; // 文档分类
        private ProgressBar mProgressBar; // 进度条
        private TextView downloadBtn; // 下载按钮

        public ViewHolder(View itemView) {
            super(itemView);

            coverImageView = (ImageView) itemView.findViewById(R.id.document_download_fragment_doc_cover);
            nameTextView = (TextView) itemView.findViewById(R.id.document_download_fragment_doc_name);
            categoryTextView = (TextView) itemView.findViewById(R.id.document_download_fragment_doc_category);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.document_download_fragment_download_progress);
            downloadBtn = (TextView) itemView.findViewById(R.id.document_download_fragment_download_btn);
        }
    }
}
