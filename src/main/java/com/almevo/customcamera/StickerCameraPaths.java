/*
 * Fixed external-storage folder paths, computed once at class load: a root with temp and image
 * subfolders.
 */
package com.almevo.customcamera;

import android.os.Environment;

public class StickerCameraPaths {
    public static final String rootDir = Environment.getExternalStorageDirectory()+ "/StickerCamera";
    public static final String tempDir = rootDir + "/temp";
    public static final String imageDir = rootDir + "/image";
}
