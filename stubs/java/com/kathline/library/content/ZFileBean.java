// Stand-in for the FilePicker library (com.kathline.library): one file found on storage.
package com.kathline.library.content;

public class ZFileBean {

    private String fileName;
    private String filePath;
    private String originalDate; // last modified, ms
    private long originalSize; // bytes

    public ZFileBean() {
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getOriginalDate() {
        return originalDate;
    }

    public void setOriginalDate(String originalDate) {
        this.originalDate = originalDate;
    }

    public long getOriginalSize() {
        return originalSize;
    }

    public void setOriginalSize(long originalSize) {
        this.originalSize = originalSize;
    }
}
