/*
 * Empties the app's cache directory depth first; each directory is cleared before it is deleted
 * itself.
 */
package com.talberio.tools;

import android.content.Context;

import java.io.File;

/**
 * 清除应用的缓存目录（FileUtils.clearCache只清图片目录）。
 */
public class CacheUtils {

	/** 删除缓存目录下的所有文件和子目录，目录本身保留 */
	public static void clearCache(Context context) {
		deleteChildren(context.getCacheDir());
	}

	private static void deleteChildren(File dir) {
		File[] children = dir.listFiles();
		// listFiles gives null when dir is not a directory or cannot be read, and nothing is
		// deleted then.
		if (children == null) {
			return;
		}
		for (File child : children) {
			// A directory is emptied before its own delete, because File.delete removes only empty
			// directories; failed deletes are not reported.
			if (child.isDirectory()) {
				deleteChildren(child);
			}
			child.delete();
		}
	}
}
