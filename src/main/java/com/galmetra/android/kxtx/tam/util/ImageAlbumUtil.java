/*
 * Scans the device's external image store and groups each image by its parent folder. The results
 * go into three shared collections: a flat list of images, a folder list for display and a map
 * from folder path to that folder's images. The instance is a lazily created singleton, and the
 * collections only grow while it lives. The expected order is getInstance, then cursorAllAlbum,
 * then the getters, then release to clear everything before another scan.
 */
package com.galmetra.android.kxtx.tam.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.galmetra.android.kxtx.tam.domain.AlbumFolder;
import com.galmetra.android.kxtx.tam.domain.AlbumImage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageAlbumUtil {
	public static final String ALL_PIC_TAG = "ALL_PIC_TAG";
	final List<AlbumImage> imageList = new ArrayList<>();
	final List<AlbumFolder> folders = new ArrayList<>();
	final Map<String, List<AlbumImage>> folderImageMap = new HashMap<>();
	private static ImageAlbumUtil mInstance = null;
	private static Context mContext;

	/**
	 * Each call replaces the stored context, even when the instance already exists, so the next
	 * query uses the most recently passed context.
	 */
	public static ImageAlbumUtil getInstance(Context context) {
		mContext = context;
		if (mInstance == null) {
			mInstance = new ImageAlbumUtil();
		}
		return mInstance;
	}

	public Map<String, List<AlbumImage>> getFolderImageMap() {
		return folderImageMap;
	}

	public List<AlbumFolder> getFolders() {
		return folders;
	}

	public List<AlbumImage> getAllImages() {
		// Returns null until a scan has finished, because the ALL_PIC_TAG entry is only put into
		// the map at the end of cursorAllAlbum.
		return folderImageMap.get(ALL_PIC_TAG);
	}

	public void cursorAllAlbum() {
		final String[] projections = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.ORIENTATION };

		// Newest photos by date taken come first. As a result, the first image seen in a folder
		// becomes that folder's cover, and the first image overall becomes the cover of the
		// all-photos entry.
		String orderBy = MediaStore.Images.Media.DATE_TAKEN + " DESC ";
		Cursor cursor = mContext.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projections, null,
				null, orderBy);
		// If the query yields no cursor, nothing is built, and getAllImages keeps returning null.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				final String path = cursor.getString(cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				File imageFile = new File(path);
				// Rows whose file no longer exists on disk are skipped entirely, so they appear in
				// no list.
				if (imageFile.exists()) {
					AlbumImage albumImage = new AlbumImage();
					albumImage.setImagePath(path);
					imageList.add(albumImage);
					final String imageFloderPath = imageFile.getParent();
					final String name = imageFile.getParentFile().getName();
					if (folderImageMap.containsKey(imageFloderPath)) {
						List<AlbumImage> imageList = folderImageMap
								.get(imageFloderPath);
						imageList.add(albumImage);
					} else {
						List<AlbumImage> imageList = new ArrayList<>();
						imageList.add(albumImage);
						folderImageMap.put(imageFloderPath, imageList);
						AlbumFolder albumFolder = new AlbumFolder();
						albumFolder.setName(name);
						albumFolder.setFolderPath(imageFloderPath);
						albumFolder.setCoverPath(path);
						folders.add(albumFolder);
					}
				}
			}
			// A synthetic folder keyed by ALL_PIC_TAG is placed at index 0 and mapped to the whole
			// image list. With zero images it gets no cover path.
			AlbumFolder albumFolder = new AlbumFolder();
			albumFolder.setName("所有照片");
			albumFolder.setFolderPath(ALL_PIC_TAG);
			if (imageList.size() > 0) {
				albumFolder.setCoverPath(imageList.get(0).getImagePath());
			}
			folders.add(0, albumFolder);
			folderImageMap.put(ALL_PIC_TAG, imageList);

			cursor.close();
		}
	}

	public void release() {
		imageList.clear();
		folders.clear();
		folderImageMap.clear();
		// Clearing the reference means the next getInstance call builds a fresh, empty instance.
		mInstance = null;
	}
}
