/*
 * Maps a knowledge file's extension to the drawable used as its cover, so a list item can show a
 * type icon from one call.
 */
package com.galmetra.android.kxtx.search.util;

import com.galmetra.android.kxtx.R;

/**
 * 知识文件类型工具类
 */
public class KmFileTypeUtil {
	/**
	 * Comparison ignores case, so "PDF" and "pdf" both give the PDF cover. A null or unlisted
	 * extension such as "txt" falls through to the unknown cover.
	 */
	public static int getFileTypeCover(String fileType) {
		int resourceId;
		if ("doc".equalsIgnoreCase(fileType) || "docx".equalsIgnoreCase(fileType)) {
			resourceId = R.drawable.km_file_cover_doc;
		} else if ("pptx".equalsIgnoreCase(fileType) || "ppt".equalsIgnoreCase(fileType)) {
			resourceId = R.drawable.km_file_cover_ppt;
		} else if ("pdf".equalsIgnoreCase(fileType)) {
			resourceId = R.drawable.km_file_cover_pdf;
		} else if ("mp4".equalsIgnoreCase(fileType)) {
			resourceId = R.drawable.km_file_cover_mp4;
		} else if ("mp3".equalsIgnoreCase(fileType)) {
			resourceId = R.drawable.km_file_cover_mp3;
		} else if ("zip".equalsIgnoreCase(fileType)) {
			resourceId = R.drawable.km_file_cover_zip;
		} else {
			resourceId = R.drawable.km_file_cover_unknow;
		}
		return resourceId;
	}
}
