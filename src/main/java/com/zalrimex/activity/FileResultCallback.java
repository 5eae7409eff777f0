/*
 * Receives a downloaded file for SpecialActivity, stores its path on the activity and asks the
 * activity to refresh.
 */
package com.zalrimex.activity;

import com.zalrimex.ui.CustomToast;

import java.io.File;

import com.net.http.FileCallback;

class FileResultCallback extends FileCallback {
	final SpecialActivity activity;

	FileResultCallback(SpecialActivity activity, File file) {
		super(file);
		this.activity = activity;
	}

	@Override
	public void onSuccess(File data) {
		saveFile((File) data);
	}

	/**
	 * 记录文件路径并刷新内容
	 * @param file 保存的文件
	 */
	public void saveFile(File file) {
		if (file != null) {
			activity.filePath = file.toString();
		}
		// The refresh runs even when the file is null, in which case the previously stored path is
		// kept.
		activity.refreshContent();
	}

	@Override
	public void onFailure(int statusCode, String reason) {
		// On failure the loading indicator is hidden before the toast appears.
		activity.hideLoading();
		CustomToast.showToast(activity, new CharSequence[]{""});
	}
}
