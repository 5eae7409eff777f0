/*
 * Receives a file downloaded to the File given at construction and hands it to the single
 * commodity screen. On success the path is saved in localFilePath, any showing progress dialog is
 * dismissed and onFileReady is called; on failure showLoadError runs.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.net.http.FileCallback;

import java.io.File;

class FileDownloadCallback extends FileCallback {
    final SingleCommodityActivity activity;
    FileDownloadCallback(SingleCommodityActivity activity, File file) {
        super(file);
        this.activity = activity;
        // references the Nuwa Hack class
        Class<Hack> hackRef = Hack.class;
    }

    @Override
    public void onSuccess(File response) {
                                            onFileReceived(response);
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        activity.showLoadError();
    }

    public void onFileReceived(File response) {
        // A null file leaves the dialog open and calls nothing.
        if (response != null) {
            activity.localFilePath = response.toString();
            if (activity.progressDialog != null && activity.progressDialog.isShowing())
                activity.progressDialog.dismiss();
            activity. onFileReady();
        }
    }
}
