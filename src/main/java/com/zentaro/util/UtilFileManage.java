package com.zentaro.util;

import java.io.File;

public class UtilFileManage {

    /**
     * @return true when the file was there and is removed
     */
    public static boolean delete(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
