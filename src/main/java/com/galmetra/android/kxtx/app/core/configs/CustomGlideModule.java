/*
 * Configures Glide so that its disk cache lives in the app's image cache directory with a 40 MB
 * size limit; registerComponents adds nothing.
 */
package com.galmetra.android.kxtx.app.core.configs;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.module.GlideModule;
import com.galmetra.android.kxtx.app.utils.AppPathUtil;

import java.io.File;

public class CustomGlideModule implements GlideModule {

	@Override
	public void applyOptions(Context context, GlideBuilder builder) {
		//磁盘缓存大小设为40M
		final File imageCacheFile = AppPathUtil.getImageDiskCacheDir(context);
		DiskCache.Factory factory  = new DiskCache.Factory() {
			@Override
			public DiskCache build() {
				// The directory is created when Glide builds the cache, not in applyOptions;
				// mkdirs leaves an existing directory unchanged.
				imageCacheFile.mkdirs();
				// 40 * 1024 * 1024 = 41,943,040 bytes is the maximum size given to the LRU disk
				// cache.
				return DiskLruCacheWrapper.get(imageCacheFile, 40 * 1024 * 1024);
			}
		};
		builder.setDiskCache(factory);
	}
	@Override
	public void registerComponents(Context context, Glide glide) {

	}

}
