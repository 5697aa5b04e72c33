// Stand-in for the maker's file transfer module (com.vbft.filetransmission): callbacks of a transfer, called on the worker thread.
package com.vbft.filetransmission.utils.transfer;

import com.vbft.filetransmission.entitys.FileTransfer;

public interface OnTransferChangeListener {

    void onStartTransfer(FileTransfer fileTransfer);

    void onStartComputeMD5(FileTransfer fileTransfer);

    // total bytes, progress 0..100, speed in bytes/s, millis since the start, millis left, bytes of the last read
    void onProgressChanged(FileTransfer fileTransfer, long total, int progress, double speed, long pastMillis, double leftMillis, long bufferSize);

    void onTransferSucceed(FileTransfer fileTransfer);

    void onTransferFailed(FileTransfer fileTransfer, Exception e);

    void onReceiveFileTransfer(FileTransfer fileTransfer);
}
