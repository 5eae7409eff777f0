/*
 * Checks a downloaded welcome image against its expected MD5. On a mismatch it requests the
 * download again with the attempt counter raised by one, and downloadWelcome stops once that
 * counter passes 5.
 */
package com.zalrimex.page.welcome;

import com.net.http.FileCallback;
import com.zalrimex.util.MD5Util;
import com.zalrimex.util.VLog;

import java.io.File;

final class WelcomeDownloadCallback extends FileCallback {
    final String md5;
    final WelcomePostBean postBean;
    final int flag;

    WelcomeDownloadCallback(File file, final String md5Key, WelcomePostBean postBean_, int flag_){
        super(file);
        this.md5 = md5Key;
        this.postBean = postBean_;
        this.flag = flag_;
    }

    @Override
    public void onSuccess(File file) {
        onFileDownloaded(file);
    }

    public void onFileDownloaded(File file) {
        // The comparison below ignores case, so a hex digest in either case still matches.
        String md5Value = MD5Util.getFileMD5String(file.getPath());
        VLog.i("welcome download success" + file.getPath());
        VLog.i("welcome download success" + md5);
        VLog.i("welcome download success" + md5Value);
        if (!md5.equalsIgnoreCase(md5Value)) {
            WelcomeManager.downloadWelcome(postBean, flag + 1);
        }
    }

    @Override
    public void onFailure(int code, String message) {

    }

}
