/* Working replacement for KJFrameForAndroid 2.x (not served by any registry): a file under a folder of external storage, the folder made if missing. */
package org.kymjs.kjframe.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    public static File getSaveFile(String folderPath, String fileName) {
        File folder = new File(Environment.getExternalStorageDirectory(), folderPath);
        folder.mkdirs();
        return new File(folder, fileName);
    }
}
