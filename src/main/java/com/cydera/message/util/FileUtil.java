/*
 * Small file helpers: one checks whether a file name exists in a photos folder on external
 * storage, one copies a file to another path, and one deletes a file or a whole directory tree.
 */
package com.cydera.message.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtil {

    public static boolean existsInPhotoDir(String filePath) {
        boolean flag = false;
        File file = null;
        try {
            // Only the part after the last '/' is used, so "a/b/c.jpg" is checked as c.jpg inside
            // that folder; any exception yields false.
            file = new File(Environment.getExternalStorageDirectory().getPath()
                    + "/photos/zwws/" + filePath.split("/")[filePath.split("/").length - 1]);
            flag = file.exists();
            if (!flag) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean copyFile(String oldPath, String newPath) {
        try {
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) {
                // Try-with-resources closes both streams even when a read or write fails; an
                // existing file at newPath is overwritten.
                try (InputStream inStream = new FileInputStream(oldPath);
                     FileOutputStream fs = new FileOutputStream(newPath)) {
                    byte[] buffer = new byte[1444];
                    while ((byteread = inStream.read(buffer)) != -1) {
                        fs.write(buffer, 0, byteread);
                    }
                }
                return true;
            }
            // A missing source file gives false without creating anything at newPath.
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean deleteRecursively(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                // Children are deleted before the directory itself, because a directory can only
                // be deleted once it is empty.
                for (File child : file.listFiles()) {
                    deleteRecursively(child);
                }
            }
            file.delete();
            // True only means the path existed, not that every delete succeeded.
            return true;
        } else {
            return false;
        }
    }
}
