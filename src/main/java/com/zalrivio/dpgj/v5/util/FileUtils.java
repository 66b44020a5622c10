/*
 * Wraps java.io file operations on string paths. Most methods answer with a boolean, print the
 * exceptions they catch instead of throwing them, and reject null or blank paths up front.
 * createFile, copyFile and copyAssets create missing parent directories through createDirectory
 * first. moveFile and moveFolder are built from the copy and delete methods, so their results
 * follow those. Stream copies close their streams inside the try, so a close error counts as
 * failure, and close them again through closeQuietly in finally for paths that threw earlier.
 */
package com.zalrivio.dpgj.v5.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.zalrivio.dpgj.v5.app.AppApplication;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 内容摘要: 文件工具类
 */
public class FileUtils {

    // 创建文件夹
    public static boolean createDirectory(String path) {
        if (path != null && path.trim().length() > 0) {
            File destDir = new File(path);
            // Any existing entry at the path counts as success, even a plain file.
            if (destDir.exists())
                return true;
            else
                return destDir.mkdirs();
        }
        return false;
    }

    // 创建文件
    public static boolean createFile(String path) {
        boolean bRet = false;
        if (path != null && path.trim().length() > 0) {
            // The parent directory is everything before the last separator; e.g. "/data/a/b.txt"
            // gives "/data/a". With no separator in the path, lastIndexOf returns -1 and substring
            // throws.
            String strPath = path.substring(0, path.lastIndexOf(File.separator));
            if (isExistPath(strPath) || createDirectory(strPath))
            {
                File destFile = new File(path);
                // 文件存在
                if (destFile.exists()) {
                    // An existing file counts as created, so repeating the call gives the same
                    // result.
                    bRet = true;
                }
                else {
                    try {
                        bRet = destFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bRet;
    }

    // 读取文件并返回读取内容
    public static byte[] readFile(String path) {
        byte[] buffer = null;
        if (path != null && path.trim().length() > 0) {
            File destFile = new File(path);
            if (destFile.exists()) {
                long nLength = destFile.length();
                // An empty file, a missing file or a blank path all leave buffer null rather than
                // an empty array.
                if (nLength > 0) {
                    try {
                        // The whole file is held in one array, so its length must fit in an int.
                        buffer = new byte[(int) nLength];
                        InputStream in = new FileInputStream(destFile);
                        try {
                            in.read(buffer);
                        } finally {
                            in.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return buffer;
    }

    // 拷贝文件
    public static boolean copyFile(String src, String dest) {
        boolean bRet = false;
        if (src != null && dest != null && src.trim().length() > 0 && dest.trim().length() > 0) {
            if (isExistFile(src)) {
                // Same parent-directory rule as in createFile: dest must contain a separator.
                String strPath = dest.substring(0, dest.lastIndexOf(File.separator));
                if (isExistPath(strPath) || createDirectory(strPath)) {
                    InputStream in = null;
                    OutputStream out = null;
                    // Copies in 1 KB chunks; read returns -1 only at the end of the stream.
                    byte[] buf = new byte[1024];
                    try {
                        in = new FileInputStream(src);
                        out = new FileOutputStream(dest);
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                        }
                        out.flush();
                        // Closing here, before bRet is set, makes a failed flush or close report
                        // false; the second close in finally has no effect on streams that are
                        // already closed.
                        out.close();
                        in.close();
                        bRet = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The finally block still runs before this return.
                        return false;
                    } finally {
                        closeQuietly(out);
                        closeQuietly(in);
                    }
                }
            }
        }
        return bRet;
    }

    // 拷贝文件夹
    public static boolean copyFolder(String src, String dest) {
        boolean bSuccess = false;
        File destDir;
        if (src != null && dest != null && src.trim().length() > 0 && dest.trim().length() > 0) {
            File srcFile = new File(src);
            // 原文件夹存在
            if (srcFile.exists()) {
                destDir = new File(dest);
                // 创建目标文件夹
                if ((destDir.exists()) || (destDir.mkdirs())) {
                    // Success means that the dest folder exists and every child was copied.
                    bSuccess = true;
                    String[] fileList = srcFile.list();
                    // list() gives null when src is not a directory or cannot be read, e.g. when
                    // src names a plain file.
                    if (fileList == null) {
                        return false;
                    }
                    for (int i = 0; i < fileList.length; i++) {
                        File tmp;
                        if (src.endsWith(File.separator)) {
                            tmp = new File(src + fileList[i]);
                        }
                        else {
                            tmp = new File(src + File.separator + fileList[i]);
                        }
                        // 文件直接拷贝
                        if (tmp.isFile()) {
                            // &= keeps the loop going after a failed child, so every entry is
                            // still tried while the overall result turns false.
                            bSuccess &= copyFile(src + File.separator + fileList[i], dest + File.separator + fileList[i]);
                        }
                        // 文件夹递归调用
                        else if (tmp.isDirectory()) {
                            // Recursion copies nested folders depth-first; entries that are
                            // neither file nor directory are skipped without changing bSuccess.
                            bSuccess &= copyFolder(src + File.separator + fileList[i], dest + File.separator + fileList[i]);
                        }
                    }
                }
            }
        }
        return bSuccess;
    }

    // 删除文件
    public static boolean deleteFile(String path) {
        boolean bRet = false;
        if (path != null && path.trim().length() > 0) {
            File destFile = new File(path);
            // 文件不存在
            if (!destFile.exists()) {
                // A missing file counts as deleted, so deleting twice still returns true.
                bRet = true;
            }
            else {
                bRet = destFile.delete();
            }
        }
        return bRet;
    }

    // 删除文件夹
    public static boolean deleteFolder(String path) {
        File dir;
        boolean result = false;
        if (path != null && path.trim().length() > 0) {
            dir = new File(path);
            // 文件夹存在
            if (dir.exists()) {
                // 不是文件夹
                if (!dir.isDirectory()) {
                    result = dir.delete();
                }
                else {
                    String[] fileList;
                    fileList = dir.list();
                    // A subdirectory is emptied by the recursive call before tmp.delete removes
                    // it, because File.delete only removes empty directories.
                    for (int i = 0; i < fileList.length; i++) {
                        File tmp = new File(path + File.separator + fileList[i]);
                        if (tmp.isDirectory()) {
                            deleteFolder(path + File.separator + fileList[i]);
                        }
                        tmp.delete();
                    }
                    dir.delete();
                    // For a directory the result is true once the loop ends; the outcomes of the
                    // individual deletes are not checked.
                    result = true;
                }
            }
            else {
                // A path that does not exist counts as already deleted.
                result = true;
            }
        }
        return result;
    }

    // 移动文件
    public static boolean moveFile(String src, String dest) {
        boolean bRet = false;
        if (src != null && dest != null && src.trim().length() > 0 && dest.trim().length() > 0) {
            if (copyFile(src, dest)) {
                // The source is deleted only after a complete copy, so a failed copy leaves it in
                // place; if the delete fails, both copies remain and false is returned.
                bRet = deleteFile(src);
            }
        }
        return bRet;
    }

    // 移动文件夹
    public static boolean moveFolder(String src, String dest) {
        boolean bRet = false;
        if (src != null && dest != null && !src.trim().equals("") && !dest.trim().equals("")) {
            if (copyFolder(src, dest)) {
                // As in moveFile, the source folder is removed only when copyFolder reported every
                // child copied.
                bRet = deleteFolder(src);
            }
        }
        return bRet;
    }

    // 重命名文件或文件夹
    public static boolean rename(String oldName, String newName, boolean bCover) {
        boolean bRet = false;
        if (oldName == null || oldName.trim().length() <= 0 || newName == null || newName.trim().length() <= 0) {
            return bRet;
        }
        File oldFile = new File(oldName);
        if (oldFile.exists()) {
            // 如果新文件或文件夹已经存在，并且允许覆盖，则删除
            File newFile = new File(newName);
            if (newFile.exists()) {
                // Without bCover an existing target is left in place, and renameTo is still
                // attempted.
                if (bCover) {
                    if (newFile.isFile()) {
                        newFile.delete();
                    }
                    else {
                        deleteFolder(newName);
                    }
                }
            }
            // 移动
            oldFile.renameTo(newFile);
            // True whenever oldName exists; the outcome of renameTo does not enter the result.
            bRet = true;
        }
        return bRet;
    }

    // 获取SD卡根路径
    public static String getSDPath() {
        String strSDPath = "";
        if (SDCardUtils.isSDCardEnable()) {
            strSDPath = Environment.getExternalStorageDirectory().getPath();
            // The trailing "/" lets callers append file names directly; an empty string is
            // returned when SDCardUtils.isSDCardEnable() is false.
            strSDPath += "/";
        }
        return strSDPath;
    }

    // 判断文件是否存在
    public static boolean isExistFile(String path) {
        boolean bRet = false;
        if (path != null && path.trim().length() > 0) {
            File destFile = new File(path);
            bRet = destFile.exists();
        }
        return bRet;
    }

    // 判断路径是否存在
    public static boolean isExistPath(String path) {
        boolean bRet = false;
        if (path != null && path.trim().length() > 0) {
            File dir = new File(path);
            bRet = dir.exists();
        }
        return bRet;
    }

    // 判读某个configClass类对应的xml是否存在
    public static boolean isExistConfig(String configClass) {
        String strAppDataPath = AppApplication.getInstance().getFilesDir().getParent();
        // SharedPreferences files live in shared_prefs beside the files directory; e.g.
        // configClass "UserConfig" gives ".../shared_prefs/UserConfig.xml".
        String strConfigFile = String.format("%s/shared_prefs/%s.xml", strAppDataPath, configClass);
        return isExistFile(strConfigFile);
    }

    // 拷贝assets下的指定文件到dest路径
    public static boolean copyAssets(String name, String dest){
        // 目录末尾没有分隔符时补上
        boolean bRet = false;
        if(dest != null && dest.trim().length() > 0){
            // Takes the last character to make dest end with a separator; e.g. "/sdcard/x" becomes
            // "/sdcard/x/".
            String ch = dest.substring(dest.trim().length()-1);
            if(!ch.equals(File.separator)){
                dest = dest + File.separator;
            }
            if(createDirectory(dest)){
                byte[] buffer = new byte[1024];
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = AppApplication.getInstance().getAssets().open(name);
                    // The asset name is appended to dest as it is, so any subfolders in the name
                    // must already exist under dest.
                    out = new FileOutputStream(dest + name);
                    int length;
                    // The loop ends when read returns -1 at the end of the asset.
                    while((length=in.read(buffer))>0)
                    {
                        out.write(buffer, 0, length);
                    }
                    out.flush();
                    out.close();
                    in.close();
                    bRet = true;
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                catch (IndexOutOfBoundsException e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    closeQuietly(out);
                    closeQuietly(in);
                }
            }
        }
        return bRet;
    }
    
    // 获取文件长度
    public static long getFileSize(String path) {
    	long nRet = 0;
    	if (path != null && path.trim().length() > 0) {
    		File file = new File(path);
    		if (file.exists()) {
    			// Missing files and blank paths both report 0, the same as an empty file.
    			nRet = file.length();
    		}
    	}
    	return nRet;
    }
    
    // 获取指定文件夹下所有子项名称
    public static String[] getFirstChildDirs(String path) {
        File file = new File(path);
        // The filter accepts every entry, so both files and directories are returned; list gives
        // null when path is not a readable directory.
        String[] directoryNames = file.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return true;
            }
        });
        return directoryNames;
    }

    // 返回生成文件是否成功
    public static boolean writeToFile(final String content, final String path) throws Exception {
        // getBytes() encodes with the platform default charset.
        return writeToFile(content.getBytes(), path);
    }

    // 返回生成文件是否成功
    public static boolean writeToFile(final byte[] content, final String path) throws Exception {
        File f = new File(path);
        // createNewFile throws if the parent directory is missing; for an existing file it returns
        // false, and FileOutputStream then truncates that file.
        f.createNewFile();

        FileOutputStream fos = new FileOutputStream(f);
        try {
            fos.write(content);
        } finally {
            fos.close();
        }
        // Failures surface only as thrown exceptions, so the return value is always true.
        return true;
    }

    // 以JPEG格式保存图片
    public static void saveBitmap(String path, Bitmap bitmap, int quality) throws IOException {
        File f = new File(path);
        f.createNewFile();
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        }
        // quality runs from 0 to 100, as Bitmap.compress defines it for JPEG.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fOut);
        // Flush and close errors are printed and swallowed; only failures to create or open the
        // file reach the caller.
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes a possibly null stream and prints any IOException instead of throwing it, so it
     * cannot replace the exception or the return value of the caller's try block.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
