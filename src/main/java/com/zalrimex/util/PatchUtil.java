/*
 * Fetches hot-fix patch files and applies them with Nuwa. The singleton computes the
 * cache-directory path when it is built. getPatch asks the patch endpoint and passes a successful
 * reply with a URL to doResponse. doResponse names the file after the URL's last segment, stores
 * the full path in mFullPathFileName and records the priority. It then loads a file already at
 * that path, or downloads it there. A finished download with priority 1 sets the restart flag and
 * a prompt, which getIsRestart and getRestartPrompt expose. The download callback does not load
 * the patch itself.
 */
package com.zalrimex.util;

import cn.jiajixin.nuwa.Nuwa;

import com.net.http.FileCallback;
import com.net.http.HttpManager;
import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.common.tools.StringUtils;
import com.zalrimex.application.ZalriMexApplication;
import com.zalrimex.bean.PatchBean;
import com.zalrimex.cache.ApiUrls;

import java.io.File;

public class PatchUtil {

    private String mPath = "";  //补丁文件存储路径
    private String mFileName = "";  //补丁文件名,包含后缀名
    /**
     * Cached by getPatchPathFileName and overwritten by doResponse. isPatchExist and downloadFile
     * read it.
     */
    private String mFullPathFileName = ""; //完整路径+文件名

    /**
     * Compared with mPatchPriority after a download. Only an equal value marks the patch as
     * needing a restart.
     */
    private final int PATCH_MAX_PRIORITY = 1;// 优先级为1的时候表示需要重启
    int mPatchPriority;
    boolean mIsRestartFlag = false;  //补丁是否需要重启生效,默认不需要
    /**
     * Stays null until a priority-1 download completes.
     */
    String mRestartPrompt;

    /**
     * Volatile so a thread passing the unsynchronized null check sees a fully built instance.
     */
    private volatile static PatchUtil mInstance = null;

    private PatchUtil() {
        mPath = getPatchPath();
    }

    public static PatchUtil getInstance() {
        if (null == mInstance) {
            synchronized (PatchUtil.class) {
                if (null == mInstance) {
                    mInstance = new PatchUtil();
                }
            }
        }
        return mInstance;
    }

    public boolean getIsRestart() {
        return mIsRestartFlag;
    }

    public String getRestartPrompt() {
        return mRestartPrompt;
    }

    public String getPatchName() {
        return mFileName;
    }

    /**
     * Takes the text after the last slash. For example, "a/b/p.apk" gives "p.apk", while a URL
     * ending in a slash, or an empty one, gives "".
     */
    public String getPatchNameByUrl(String url) {
        String name = "";
        if (!StringUtils.isEmpty(url)) {
            int index = url.lastIndexOf("/");
            if (index >= 0 && index + 1 < url.length()) {
                name = url.substring(index + 1);
            }
        }
        return name;
    }

    public void setPatchName(String name) {
        mFileName = name;
    }

    /**
     * Returns mPath once it is set. Otherwise it builds the cache directory plus "/", or just "/"
     * when the application or its context is null.
     */
    public String getPatchPath() {
        if (!StringUtils.isEmpty(mPath)) {
            return mPath;
        }
        StringBuilder builder = new StringBuilder();
        ZalriMexApplication application = ZalriMexApplication.getInstance();
        if (null != application) {
            if (null != application.getApplicationContext()) {
                builder.append(application.getApplicationContext().getCacheDir());
            }
        }
        builder.append("/");
        return builder.toString();
    }

    //获取完整的文件路径+文件名
    public String getPatchPathFileName() {
        // Once filled, this value is returned unchanged, so a later setPatchName no longer affects
        // it.
        if (!StringUtils.isEmpty(mFullPathFileName)) {
            return mFullPathFileName;
        }
        mFullPathFileName = getPatchPath() + getPatchName();
        return mFullPathFileName;
    }

    //补丁文件是否存在
    public boolean isPatchExist() {
        // Returns false until a path has been stored here by doResponse or getPatchPathFileName.
        if (!StringUtils.isEmpty(mFullPathFileName)) {
            return FileUtil.isFileExist(mFullPathFileName);
        }
        return false;
    }

    //网络获取新的补丁文件
    public void getPatch() {
        RequestParams params = new RequestParams();
        HttpManager.getInstance().request(ApiUrls.APP_PATCH_URL, params, new JsonCallback<PatchBean>() {
            @Override
            public void onSuccess(PatchBean patchBean) {
                if (null != patchBean) {
                    if (patchBean instanceof PatchBean) {
                        if (patchBean.isSuccessful()) {
                            if (!StringUtils.isEmpty(patchBean.getUrl())) {
                                doResponse(patchBean);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    final void doResponse(PatchBean patch) {
        if (null == patch) {
            return;
        }
        if (StringUtils.isEmpty(patch.getUrl())) {
            return;
        }
        String patchName = getPatchNameByUrl(patch.getUrl());
        // Uses the URL-derived name, not mFileName, so getPatchName can differ from the file
        // actually used.
        mFullPathFileName = getPatchPath() + patchName;
        mPatchPriority = patch.getPriority();
        // A file already at the path is loaded at once. This branch never sets the restart flag.
        if (FileUtil.isFileExist(mFullPathFileName)) {
            Nuwa.loadPatch(ZalriMexApplication.getInstance().getApplicationContext(), mFullPathFileName);
        } else {
            downloadFile(patch.getUrl());
        }
    }

    //下载补丁文件
    public void downloadFile(String url) {
        if (StringUtils.isNull(new Object[]{})) {
            return;
        }
        // Downloads to mFullPathFileName, so doResponse must have filled it first.
        File file = new File(mFullPathFileName);
        HttpManager.getInstance().download(url, null, new FileCallback(file) {
            @Override
            public void onSuccess(File file) {
                if (PATCH_MAX_PRIORITY == mPatchPriority) {
                    // A prompt that is already set is kept. Only an empty one gets the default
                    // text.
                    if (StringUtils.isEmpty(mRestartPrompt)) {
                        mRestartPrompt = "数据已更新,需要重新启动";
                    }
                    mIsRestartFlag = true;
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }


}
