/*
 * Sizes the in-memory cache from the heap limit, measures a bitmap's memory footprint, and builds
 * the play page URL for an ad hash on the server that matches the request type.
 */
package com.torsania.sdk.util;

import android.graphics.Bitmap;
import android.os.Build;

import com.torsania.sdk.AdRequestType;

public class SdkUtils {

	/**
	 * @return a fifth of the maximum heap size, in bytes
	 */
	public static int getCacheSize() {
		int memClassBytes = (int) Runtime.getRuntime().maxMemory();
		// For a 256 MB heap limit (268,435,456 bytes) this gives 53,687,091 bytes.
		int size = memClassBytes / 5;
		return size;
	}

	public static int getBitmapSize(Bitmap bitmap) {
		int result;
		// From KitKat, getAllocationByteCount reports the memory actually reserved for the bitmap,
		// which can exceed getByteCount when a bitmap is reused.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			result = bitmap.getAllocationByteCount();
		} else {
			result = bitmap.getByteCount();
		}
		if (result < 0) {
			String errMsg = "Negative size: ";
			throw new IllegalStateException(errMsg + bitmap);
		}
		return result;
	}

	public static String buildPlayUrl(AdRequestType requestType, String adHash) {
		String baseUrl;
		// TEST and DEMO each have their own host; every other request type, including null, uses
		// the production host.
		if (requestType == AdRequestType.TEST) {
			baseUrl = "http://player.test-env.example/website/play/";
		} else if (requestType == AdRequestType.DEMO) {
			baseUrl = "http://demo.ad-platform.example/website/play/";
		} else {
			baseUrl = "http://www.ad-platform.example/website/play/";
		}
		// The hash goes between the base path and a trailing slash, so hash "abc" gives a URL
		// ending in /website/play/abc/.
		String playUrl = baseUrl + adHash + "/";
		return playUrl;
	}
}
