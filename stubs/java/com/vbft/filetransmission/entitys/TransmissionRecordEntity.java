// Stand-in for the maker's file transfer module (com.vbft.filetransmission): a transfer record, read only by the unused TransferRecordTypeListAdapter.
package com.vbft.filetransmission.entitys;

public class TransmissionRecordEntity {

    private String timeStr;
    private int fileType;
    private long duration;
    private String filePath;
    private String name;

    public String getTimeStr() {
        return timeStr;
    }

    public int getFileType() {
        return fileType;
    }

    public long getDuration() {
        return duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getName() {
        return name;
    }
}
