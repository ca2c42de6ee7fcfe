/*
 * Byte sizes for caches: MB is 1048576, maxSize is 100 MB and the disk cache limit is 40 MB, which
 * is 41943040 bytes.
 */
package com.galmetra.android.kxtx.app.business.constants;

public class AppCacheSizeConstants {

	public final static int MB = 1024 * 1024;
	public final static long maxSize = 100 * 1024 * 1024;//100M
	public final static int MAX_DISK_CACHE_SIZE = 40 * MB;

}
