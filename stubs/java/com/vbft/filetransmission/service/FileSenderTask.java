// Stand-in for the maker's file transfer module (com.vbft.filetransmission): sends one file to the receiver's socket.
package com.vbft.filetransmission.service;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.vbft.filetransmission.entitys.FileTransfer;
import com.vbft.filetransmission.utils.transfer.OnTransferChangeListener;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Wire format: writeUTF(FileTransfer as JSON, md5 filled in), then exactly fileSize bytes;
 * the receiver answers writeBoolean(md5 matched).
 */
public class FileSenderTask implements Runnable {

    public static final int PORT = 1995;

    private final FileTransfer transfer;
    private final String ip;
    private final OnTransferChangeListener listener;

    public FileSenderTask(FileTransfer transfer, String ip, OnTransferChangeListener listener) {
        this.transfer = transfer;
        this.ip = ip;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            listener.onStartComputeMD5(transfer);
            File file = new File(transfer.getFilePath());
            transfer.setMd5(FileUtils.getFileMD5ToString(file));
            listener.onStartTransfer(transfer);
            try (Socket socket = new Socket(); InputStream in = new FileInputStream(file)) {
                socket.connect(new InetSocketAddress(ip, PORT), 5000);
                DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
                out.writeUTF(GsonUtils.toJson(transfer));
                long total = transfer.getFileSize(), sent = 0, start = System.currentTimeMillis();
                int last = -1, n;
                byte[] buf = new byte[8192];
                while (sent < total && (n = in.read(buf, 0, (int) Math.min(buf.length, total - sent))) > 0) {
                    out.write(buf, 0, n);
                    sent += n;
                    int progress = (int) (sent * 100 / total);
                    if (progress != last) {
                        last = progress;
                        long past = System.currentTimeMillis() - start;
                        double speed = sent * 1000.0 / Math.max(past, 1);
                        listener.onProgressChanged(transfer, total, progress, speed, past, (total - sent) * 1000.0 / speed, n);
                    }
                }
                out.flush();
                if (!new DataInputStream(socket.getInputStream()).readBoolean()) {
                    throw new IOException("MD5 mismatch at the receiver");
                }
            }
            listener.onTransferSucceed(transfer);
        } catch (IOException e) {
            listener.onTransferFailed(transfer, e);
        }
    }
}
