/*
 * Room table row that records one received item: its type, name, path, size, a receive timestamp,
 * the original date as text and free-form extra text, with a generated int id. The IMAGE, VIDEO
 * and OTHER constants give the values meant for fileType, but the setters and constructors take
 * any int. The phoneNameInfo field and its accessors are marked @Ignore, so that value lives only
 * on the in-memory object and is never written to the table. Room uses the no-arg constructor, and
 * the two @Ignore constructors exist for code that builds records to insert.
 */
package com.ixrotra.transfer16.entitys;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.ixrotra.transfer16.ui.mime.transmit.contact.PhoneNameInfo2;

import java.io.Serializable;

@Entity
public class ReceiveRecordEntity implements Serializable {

    /**
     * An id left at 0 makes Room assign a new id when the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    // 1 图片  2视频  3 其他
    public static final int IMAGE = 1;
    public static final int VIDEO = 2;
    public static final int OTHER = 3;
    // 文件类型
    public int fileType;
    // 文件名字
    public String fileName;
    // 文件路径
    public String filePath;
    // 文件大小
    public long originalSize;
    // 接收时间 时间戳
    private long date;
    // 原生时间
    private String originalDate;
    // 其他 额外的
    private String extra;

    // 点到点传输  手机名字  手机ip
    @Ignore
    private PhoneNameInfo2 phoneNameInfo;

    /**
     * This is the only constructor Room may use, because the other two are ignored; it then fills
     * the fields through the public fields and setters.
     */
    public ReceiveRecordEntity() {
    }

    public long getDate() {
        return date;
    }

    public String getExtra() {
        return extra;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getFileType() {
        return fileType;
    }

    public int getId() {
        return id;
    }

    public String getOriginalDate() {
        return originalDate;
    }

    public long getOriginalSize() {
        return originalSize;
    }

    /**
     * The field is already ignored, so this getter and the setter below only move the value in
     * memory.
     */
    @Ignore
    public PhoneNameInfo2 getPhoneNameInfo() {
        return phoneNameInfo;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOriginalDate(String originalDate) {
        this.originalDate = originalDate;
    }

    public void setOriginalSize(long originalSize) {
        this.originalSize = originalSize;
    }

    @Ignore
    public void setPhoneNameInfo(PhoneNameInfo2 phoneNameInfo) {
        this.phoneNameInfo = phoneNameInfo;
    }

    // 构造函数
    @Ignore
    public ReceiveRecordEntity(int fileType, long date, String extra) {
        // Only type, timestamp and extra are set here: fileName, filePath and originalDate stay
        // null and originalSize stays 0.
        this.fileType = fileType;
        this.date = date;
        this.extra = extra;
    }

    @Ignore
    public ReceiveRecordEntity(int fileType, String fileName, String filePath, long originalSize, long date, String originalDate, String extra) {
        // Sets every stored column except id, so an insert still gets a generated key.
        this.fileType = fileType;
        this.fileName = fileName;
        this.filePath = filePath;
        this.originalSize = originalSize;
        this.date = date;
        this.originalDate = originalDate;
        this.extra = extra;
    }
}
