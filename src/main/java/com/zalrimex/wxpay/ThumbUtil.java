/*
 * Decodes an image file at reduced size and scales it to a target box. It returns null for a null
 * path, an unreadable image or a failed decode.
 */
package com.zalrimex.wxpay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Makes a thumbnail of an image file: crop fills height x width and cuts the middle, otherwise it fits inside.
 */
class ThumbUtil {

	static Bitmap createThumb(String path, int height, int width, boolean crop) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// A bounds-only decode reads the image size without allocating pixels.
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		float ratioW = options.outWidth / (float) width, ratioH = options.outHeight / (float) height;
		// Cropping samples by the smaller ratio so that both sides still cover the box; fitting
		// uses the larger ratio. For a 1600x800 image and a 200x200 box, the ratios are 8 and 4,
		// so crop samples by 4 (400x200) and fit samples by 8 (200x100).
		options.inSampleSize = Math.max(1, (int) (crop ? Math.min(ratioW, ratioH) : Math.max(ratioW, ratioH)));
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		// Continuing the example, the crop scale is max(0.5, 1) = 1 and the fit scale is min(1, 2)
		// = 1. Each side is kept at least 1 px.
		float scale = crop ? Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight())
				: Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
				Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
		if (!crop) {
			return scaled;
		}
		int w = Math.min(width, scaled.getWidth()), h = Math.min(height, scaled.getHeight());
		// Cuts the centre: from the 400x200 bitmap this takes 200x200 starting at x = 100.
		return Bitmap.createBitmap(scaled, (scaled.getWidth() - w) / 2, (scaled.getHeight() - h) / 2, w, h);
	}
}
