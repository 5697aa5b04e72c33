// Stand-in for the maker's file transfer module (com.vbft.filetransmission): the file being sent, also the JSON header on the wire.
package com.vbft.filetransmission.entitys;

import java.io.File;
import java.io.Serializable;

public class FileTransfer implements Serializable {

    private String filePath;
    private String fileName;
    private long fileSize;
    private String md5;
    private int fileType;
    private String senderName;
    private String extra;

    public FileTransfer(File file) {
        filePath = file.getPath();
        fileName = file.getName();
        fileSize = file.length();
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "FileTransfer{filePath='" + filePath + "', fileName='" + fileName + "', fileSize=" + fileSize
                + ", md5='" + md5 + "', fileType=" + fileType + ", senderName='" + senderName + "', extra='" + extra + "'}";
    }
}
