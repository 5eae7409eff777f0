/*
 * Returns a local file path for a Uri picked through an Intent, or null on failure.
 */
package com.zalrimex.wxpay;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked file's Uri into a file path; content with no file behind it is copied into dir.
 */
class FilePathUtil {

	static String getPath(Context context, Intent data, String dir) {
		Uri uri = data.getData();
		if (uri == null) {
			return null;
		}
		// A file Uri already holds the path.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		try {
			// The media DATA column gives a path when the provider keeps one; a null column falls
			// through to copying.
			Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst() && cursor.getString(0) != null) {
						return cursor.getString(0);
					}
				} finally {
					cursor.close();
				}
			}
			// File.getName drops any directory part of the last segment, so the copy lands
			// directly in dir.
			File file = new File(dir, new File(uri.getLastPathSegment()).getName());
			file.getParentFile().mkdirs();
			try (InputStream in = context.getContentResolver().openInputStream(uri);
				 OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				// read returns -1 at the end of the stream; the > 0 test ends the loop there.
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
				}
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
