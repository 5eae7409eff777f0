package com.zalrimex.ui;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrimex.chunbomall.R;

public class ImageLoader2 {

	/** 方法描述：load方法， 用Universal-Image-Loader加载图片
	 * 参数：@param context
	 * 参数：@param image        显示图片的ImageView控件
	 * 参数：@param url	            图片的网络地址
	 * 返回值：void
	 */
	public static void load(Context context, ImageView image, String url){
		// Without a placeholder id, falls back to R.drawable.white.
		load(context, image, url, R.drawable.white);
	}
	/** 方法描述：load方法， 用Universal-Image-Loader加载图片
	 * 参数：@param context
	 * 参数：@param image        显示图片的ImageView控件
	 * 参数：@param url	            图片的网络地址
	 * 参数：@param placeholderId  占位图片的资源ID
	 * 返回值：void
	 */
	public static void load(Context context, ImageView image, String url, int placeholderId) {
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoader.getInstance().displayImage(url, image,
				new DisplayImageOptions.Builder().showImageOnLoading(placeholderId).build());
	}
}
