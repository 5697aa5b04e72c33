// Stand-in for the maker's file transfer module (com.vbft.filetransmission): the receiving screen (hotspot QR code, server socket, progress, result).
package com.vbft.filetransmission.ui.mime.transfer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.wifi.SoftApConfiguration;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.vbft.filetransmission.entitys.FileTransfer;
import com.vbft.filetransmission.service.FileSenderTask;
import com.vbft.filetransmission.utils.ExecutorManager;
import com.vbft.filetransmission.utils.WifiLManager;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

public class ReceiverActivity extends AppCompatActivity {

    private ImageView ivQrCode;
    private TextView tvStatus;
    private ProgressBar progressBar;
    private ServerSocket serverSocket;
    private WifiManager.LocalOnlyHotspotReservation reservation;

    public static File getReceiveDir(Context context) {
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), "receive");
        dir.mkdirs();
        return dir;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int size = (int) (240 * getResources().getDisplayMetrics().density);
        ivQrCode = new ImageView(this);
        tvStatus = new TextView(this);
        tvStatus.setGravity(Gravity.CENTER);
        tvStatus.setText("正在开启热点…");
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        layout.addView(ivQrCode, new LinearLayout.LayoutParams(size, size));
        layout.addView(tvStatus);
        layout.addView(progressBar, new LinearLayout.LayoutParams(size, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);

        try {
            serverSocket = new ServerSocket(FileSenderTask.PORT);
            ServerSocket server = serverSocket;
            ExecutorManager.getInstance().getExecutor().execute(() -> {
                try {
                    while (true) {
                        receive(server.accept());
                    }
                } catch (IOException e) {
                    // closed in onDestroy
                }
            });
        } catch (IOException e) {
            tvStatus.setText("接收失败");
        }

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        wifiManager.startLocalOnlyHotspot(new WifiManager.LocalOnlyHotspotCallback() {
            @Override
            public void onStarted(WifiManager.LocalOnlyHotspotReservation r) {
                reservation = r;
                if (isDestroyed()) {
                    r.close();
                    return;
                }
                String ssid, key;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    SoftApConfiguration config = r.getSoftApConfiguration();
                    ssid = config.getSsid();
                    key = config.getPassphrase();
                } else {
                    WifiConfiguration config = r.getWifiConfiguration();
                    ssid = config.SSID;
                    key = config.preSharedKey;
                }
                showQrCode(WifiLManager.getQrText(ssid, key));
            }

            @Override
            public void onFailed(int reason) {
                tvStatus.setText("热点开启失败");
            }
        }, new Handler(Looper.getMainLooper()));
    }

    private void showQrCode(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
            int w = matrix.getWidth(), h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            ivQrCode.setImageBitmap(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888));
            tvStatus.setText("请发送方扫描二维码");
        } catch (WriterException e) {
            tvStatus.setText("热点开启失败");
        }
    }

    // one connection: JSON header, fileSize bytes, then the MD5 verdict back (see FileSenderTask)
    private void receive(Socket socket) {
        File file = null;
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            FileTransfer transfer = GsonUtils.fromJson(in.readUTF(), FileTransfer.class);
            String name = new File(transfer.getFileName()).getName();
            file = new File(getReceiveDir(this), name);
            long total = transfer.getFileSize(), done = 0;
            int last = -1, n;
            byte[] buf = new byte[8192];
            showStatus("正在接收: " + name, 0);
            try (OutputStream out = new FileOutputStream(file)) {
                while (done < total) {
                    n = in.read(buf, 0, (int) Math.min(buf.length, total - done));
                    if (n < 0) {
                        throw new EOFException();
                    }
                    out.write(buf, 0, n);
                    done += n;
                    int progress = (int) (done * 100 / total);
                    if (progress != last) {
                        last = progress;
                        showStatus("正在接收: " + name, progress);
                    }
                }
            }
            boolean ok = FileUtils.getFileMD5ToString(file).equalsIgnoreCase(transfer.getMd5());
            if (!ok) {
                file.delete();
            }
            DataOutputStream reply = new DataOutputStream(s.getOutputStream());
            reply.writeBoolean(ok);
            reply.flush();
            showStatus(ok ? "接收完成: " + name : "接收失败", 100);
        } catch (IOException e) {
            if (file != null) {
                file.delete();
            }
            showStatus("接收失败", 100);
        }
    }

    private void showStatus(String text, int progress) {
        runOnUiThread(() -> {
            tvStatus.setText(text);
            progressBar.setProgress(progress);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException ignored) {
        }
        if (reservation != null) {
            reservation.close();
        }
    }
}
