/*
 * Mutable holder of file metadata, filled through setters alone. The file type is an int; names,
 * paths, md5, extension and the original date are strings; the original size and the date are
 * longs. Each field keeps whatever its setter last stored, and a field that was never set stays 0
 * or null.
 */
package com.ixrotra.transfer16.entitys;

/**
 * Record of a file built by FileUtils.createFileEntity.
 */
public class EncryptFileEntity {

    private int fileType;
    private String originalFileName, originalFilePath, filePath, fileName, md5, fileExtension, originalDate;
    private long originalSize, date;

    public void setFileType(int fileType) { this.fileType = fileType; }

    public void setOriginalFileName(String originalFileName) { this.originalFileName = originalFileName; }

    public void setOriginalFilePath(String originalFilePath) { this.originalFilePath = originalFilePath; }

    public void setFilePath(String filePath) { this.filePath = filePath; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public void setMd5(String md5) { this.md5 = md5; }

    public void setFileExtension(String fileExtension) { this.fileExtension = fileExtension; }

    public void setOriginalSize(long originalSize) { this.originalSize = originalSize; }

    public void setDate(long date) { this.date = date; }

    public void setOriginalDate(String originalDate) { this.originalDate = originalDate; }
}
