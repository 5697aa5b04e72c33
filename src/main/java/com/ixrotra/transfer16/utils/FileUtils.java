/*
 * Builds the app's working folder paths, measures files, classifies them by extension, turns
 * picked files into EncryptFileEntity records and writes text files for contact transfer. Each
 * folder getter places a subfolder under the preferred external root and the package name, but
 * only the compress folder is created on demand. createFileEntity relies on getFileType, and
 * createContactsTransferFile writes into the storage path for "file_transfer".
 */
package com.ixrotra.transfer16.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.Utils;
import com.kathline.library.content.ZFileBean;
import com.viterbi.common.util.StoragePathUtil;
import com.ixrotra.transfer16.entitys.EncryptFileEntity;

import java.io.File;

public class FileUtils {

    private static final String TAG = "FileEncryptUtils";


    /**
     * 加密文件存放目录
     */
    public static String getEncryptBaseFolder() {
        // Returns the path only; the folder is not created here, so the caller must create it
        // before writing.
        return PathUtils.getRootPathExternalFirst() + File.separatorChar +
                Utils.getApp().getPackageName() + File.separatorChar +
                "encrypt";
    }

    /**
     * 储存压缩过的文件
     */
    public static String getCompressBaseFolder() {
        String filePath = PathUtils.getRootPathExternalFirst() + File.separatorChar +
                Utils.getApp().getPackageName() + File.separatorChar +
                "compress";
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return filePath;
    }

    /**
     * 解密文件存放目录
     */
    public static String getDecodeBaseFolder() {
        return PathUtils.getRootPathExternalFirst() + File.separatorChar +
                Utils.getApp().getPackageName() + File.separatorChar +
                "custom";
    }

    /**
     * 互传文件目录
     */
    public static String getFileTransferBaseFolder() {
        return PathUtils.getRootPathExternalFirst() + File.separatorChar +
                Utils.getApp().getPackageName() + File.separatorChar +
                "file_transfer";
    }

    /**
     * 获取文件夹大小
     */
    public static long getFileOrFolderSize(File f) {
        // Sums file lengths recursively; null, missing, unlistable or empty folders count as 0,
        // and an exception caught at any level makes that level count as 0.
        if (f == null) {
            return 0;
        }
        try {
            if (!f.exists()) {
                return 0;
            }
            if (f.isFile()) {
                return f.length();
            }
            if (f.isDirectory()) {
                File[] fileList = f.listFiles();
                if (fileList == null || fileList.length == 0) {
                    return 0;
                }
                long size = 0;
                for (File item : fileList) {
                    size += getFileOrFolderSize(item);
                }
                return size;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取文件类型 1-图片 2-视频 3-其他
     */
    public static int getFileType(String filePath) {

        // The extension is lowercased, so "PHOTO.JPG" yields 1 and "clip.MKV" yields 2; a path
        // with no extension yields 3.
        String fileExtension = com.blankj.utilcode.util.FileUtils.getFileExtension(filePath).toLowerCase();
        if (TextUtils.isEmpty(fileExtension)) {
            return 3;
        } else if (TextUtils.equals(fileExtension, "png") || TextUtils.equals(fileExtension, "jpeg")
                || TextUtils.equals(fileExtension, "jpg") || TextUtils.equals(fileExtension, "gif")) {
            return 1;
        } else if (TextUtils.equals(fileExtension, "mp4") || TextUtils.equals(fileExtension, "mkv")
                || TextUtils.equals(fileExtension, "3gp")) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * 根据文件构建实体
     */
    public static EncryptFileEntity createFileEntity(ZFileBean fileBean) {
        EncryptFileEntity encryptFileEntity = new EncryptFileEntity();
        // At creation the current and original path and name are the same; date is the moment of
        // creation, while originalDate is copied from the bean.
        encryptFileEntity.setFileType(getFileType(fileBean.getFilePath()));
        encryptFileEntity.setOriginalFileName(fileBean.getFileName());
        encryptFileEntity.setOriginalFilePath(fileBean.getFilePath());
        encryptFileEntity.setFilePath(fileBean.getFilePath());
        encryptFileEntity.setFileName(fileBean.getFileName());
        // EncryptUtils.encryptMD5ToString given a String hashes the path text itself, so the value
        // depends on the path, not on the file's content.
        encryptFileEntity.setMd5(EncryptUtils.encryptMD5ToString(fileBean.getFilePath()));
        encryptFileEntity.setFileExtension(com.blankj.utilcode.util.FileUtils.getFileExtension(fileBean.getFilePath()));
        encryptFileEntity.setOriginalSize(fileBean.getOriginalSize());
        encryptFileEntity.setDate(System.currentTimeMillis());
        encryptFileEntity.setOriginalDate(fileBean.getOriginalDate());
        return encryptFileEntity;
    }

    public static ZFileBean entityToFileBean(EncryptFileEntity encryptFileEntity) {

        return new ZFileBean();
    }

    public static String createContactsTransferFile(Context context, String fileName, String text) {
        File file = new File(StoragePathUtil.getStoragePath(context, "file_transfer"));
        if (!file.exists()) {
            file.mkdirs();
        }
        // Any previous file with this name is deleted first so the write starts from empty text.
        file = new File(file.getAbsolutePath() + File.separatorChar + fileName+".txt");
        if(file.exists()){
            file.delete();
        }
        try {
            // The path is returned even if the write reports false; null is returned only when an
            // exception is thrown.
            boolean isCreateSuccess = FileIOUtils.writeFileFromString(file.getAbsolutePath(), text, false);
            Log.d(TAG, "createTransferFile: " + isCreateSuccess + " , " + file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
