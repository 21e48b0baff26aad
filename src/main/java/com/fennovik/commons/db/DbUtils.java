/*
 * checkDataBase tests whether a path names an existing regular file. copyDataBase streams an asset
 * into that path in 8 KB chunks and replaces any file already there.
 */
package com.fennovik.commons.db;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 数据库文件工具
 */
public class DbUtils {

	/**
	 * 数据库文件是否存在
	 */
	public static boolean checkDataBase(String dbPath) {
		return new File(dbPath).isFile();
	}

	/**
	 * 从assets复制数据库文件到dbPath, 覆盖已有文件
	 */
	public static void copyDataBase(Context context, String assetName, String dbPath) throws IOException {
		File dbFile = new File(dbPath);
		// Creates missing parent directories and ignores the result, so a failure surfaces later
		// from FileOutputStream.
		dbFile.getParentFile().mkdirs();
		InputStream in = context.getAssets().open(assetName);
		try {
			OutputStream out = new FileOutputStream(dbFile);
			try {
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				// The nested finally blocks close both streams even when a read or write throws.
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
