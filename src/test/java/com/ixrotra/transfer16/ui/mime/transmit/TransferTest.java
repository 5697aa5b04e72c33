package com.ixrotra.transfer16.ui.mime.transmit;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.Uri;
import android.net.wifi.SoftApConfiguration;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixrotra.transfer16.TestViews;
import com.ixrotra.transfer16.ui.mime.main.MainActivity;
import com.ixrotra.transfer16.ui.mime.transmit.contact.PhoneNameInfo2;
import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;
import com.sqmzcu.iom.R;
import com.vbft.filetransmission.entitys.FileTransfer;
import com.vbft.filetransmission.service.FileSenderTask;
import com.vbft.filetransmission.ui.mime.transfer.ReceiverActivity;
import com.vbft.filetransmission.utils.WifiLManager;
import com.vbft.filetransmission.utils.transfer.OnTransferChangeListener;
import com.vbft.filetransmission.widget.dialog.ProgressDialog;
import com.viterbi.common.utils.StorageUtil;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;

/** Device info, sending from the home page's lists, receiving; and the rules under them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TransferTest.Hotspot.class)
public class TransferTest {

    /**
     * KEY holds ':', ';' and '=', which have meaning in the common WIFI: QR text. The receive test
     * checks that they still come back intact.
     */
    static final String SSID = "AndroidShare_4821", KEY = "p:a;ss=1234";

    /** The device's local-only hotspot. */
    @Implements(WifiManager.class)
    public static class Hotspot extends ShadowWifiManager {
        /**
         * The reservation's constructor needs the WifiManager being shadowed.
         */
        @RealObject WifiManager real;

        @Implementation
        protected void startLocalOnlyHotspot(WifiManager.LocalOnlyHotspotCallback cb, Handler handler) {
            SoftApConfiguration c = new SoftApConfiguration.Builder().setSsid(SSID)
                    .setPassphrase(KEY, SoftApConfiguration.SECURITY_TYPE_WPA2_PSK).build();
            // LocalOnlyHotspotReservation has no public constructor, so reflection builds one that
            // carries config c.
            WifiManager.LocalOnlyHotspotReservation r = ReflectionHelpers.callConstructor(WifiManager.LocalOnlyHotspotReservation.class,
                    ClassParameter.from(WifiManager.class, real), ClassParameter.from(SoftApConfiguration.class, c));
            // onStarted is posted to the caller's handler, not called inline, so it runs only when
            // that handler's looper is idled.
            handler.post(() -> cb.onStarted(r));
        }

        @Implementation
        protected void stopLocalOnlyHotspot() {
        }
    }

    /** Contacts of the phone: one without a name, a Latin and a Chinese name with a number each, a kana name. */
    public static class Contacts extends ContentProvider {
        /**
         * Every cursor handed out is kept so the contacts test can check afterwards that each was
         * closed.
         */
        static final List<Cursor> given = new ArrayList<>();
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String sel, String[] a, String o) {
            // Paths under /contacts get the contact rows; any other query is answered as a phone
            // lookup with one row.
            if (uri.getPath().startsWith("/contacts")) {
                MatrixCursor c = new MatrixCursor(new String[]{"_id", "display_name", "has_phone_number"});
                // This nameless row comes first, so a list that stopped at it would lose all the
                // others.
                c.addRow(new Object[]{4, "", 0});
                c.addRow(new Object[]{1, "Bob", 1});
                c.addRow(new Object[]{2, "张三", 1});
                c.addRow(new Object[]{3, "さくら", 0});
                given.add(c);
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{"data1", "data2"});
            // The number depends on the selection's last character. Bob's lookup ends in "1" and
            // gets 555-0101; 张三's gets 13800000000, as the contacts test asserts.
            c.addRow(new Object[]{sel.endsWith("1") ? "555-0101" : "13800000000", 2});
            given.add(c);
            return c;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Keeps only the outcome: "" until a callback, then "ok" or "failed". It is volatile because
     * the task calls it from a pool thread.
     */
    static class Recorder implements OnTransferChangeListener {
        volatile String last = "";
        public void onStartTransfer(FileTransfer f) { }
        public void onStartComputeMD5(FileTransfer f) { }
        public void onProgressChanged(FileTransfer f, long t, int p, double s, long pm, double lm, long b) { }
        public void onTransferSucceed(FileTransfer f) { last = "ok"; }
        public void onTransferFailed(FileTransfer f, Exception e) { last = "failed"; }
        public void onReceiveFileTransfer(FileTransfer f) { }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ReceiverActivity> receiver;
    private ActivityController<TransferFileActivity> list;
    private ServerSocket fake;

    @Before
    public void grant() {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, CAMERA, READ_CONTACTS);
    }

    @After
    public void closeReceiver() throws IOException {
        if (receiver != null) receiver.pause().stop().destroy(); // frees the fixed port for the next test
        if (fake != null) fake.close();
        // Undoes the io scheduler swap made by the apps test.
        RxJavaPlugins.reset();
    }

    @Test
    public void homePageShowsModelAndRelease() {
        // Set before home() builds the page; tv_sjxt shows the release after the prefix "Android".
        ShadowBuild.setModel("Pixel 9");
        ShadowBuild.setVersionRelease("15");
        MainActivity home = home();
        assertEquals("Pixel 9", text(home.findViewById(R.id.tv_sjxh)));
        assertEquals("Android15", text(home.findViewById(R.id.tv_sjxt)));
    }

    @Test
    public void pictureFromHomePageReachesReceiver() throws Exception {
        byte[] png = write("DCIM/shot.png", 50000);
        // A .txt is not listed as a picture, so the list below holds one item.
        write("DCIM/notes.txt", 10);
        TransferFileActivity t = openList(R.id.iv_tp);
        RecyclerView rv = t.findViewById(R.id.rv);
        waitFor(() -> rv.getChildCount() > 0);
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.getChildAt(0).findViewById(R.id.iv_select).performClick();

        // The later checks read the title of d, the dialog this first send opened, so the second
        // send must report on it too.
        ProgressDialog d = send(t, WifiLManager.getQrText(SSID, KEY)); // no receiver listening yet
        waitFor(() -> "发送失败".contentEquals(d.getTitleView().getText()));
        assertEquals("发送失败", text(d.getTitleView()));

        // Full setup lets the receiver start and draw the QR code that qrText decodes.
        receiver = Robolectric.buildActivity(ReceiverActivity.class).setup();
        send(t, qrText(receiver.get()));
        waitFor(() -> "发送完成".contentEquals(d.getTitleView().getText()));
        assertEquals("发送完成", text(d.getTitleView()));
        assertEquals(100, d.getProgressBar().getProgress());
        assertArrayEquals(png, Files.readAllBytes(new File(ReceiverActivity.getReceiveDir(app), "shot.png").toPath()));
        assertEquals("接收完成: shot.png", text(status(receiver.get(), 1)));
    }

    @Test
    public void videoAndAudioListsKeepOnlyTheirExtensions() throws Exception {
        // Matches go by the extension after the last dot and include subfolders. g.png,
        // clip.mp4.txt and the dotless mp3 fit neither list, leaving three in each.
        for (String n : new String[]{"a.mp4", "Movies/b.mkv", "c.3gp", "d.mp3", "Music/x/e.aac", "f.wav", "g.png", "clip.mp4.txt", "mp3"}) {
            write(n, 4);
        }
        assertEquals(new HashSet<>(Arrays.asList("a.mp4", "b.mkv", "c.3gp")), names(R.id.iv_sp));
        assertEquals(new HashSet<>(Arrays.asList("d.mp3", "e.aac", "f.wav")), names(R.id.iv_yp));
    }

    @Test
    public void contactsListedAndSelectedOneSentAsJson() throws Exception {
        // Registered under com.android.contacts, so queries to that authority reach Contacts.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        TransferFileActivity t = openList(R.id.iv_lxr);
        RecyclerView rv = t.findViewById(R.id.rv);
        waitFor(() -> rv.getChildCount() == 3); // the nameless one is skipped, the ones after it stay
        assertNotNull(TestViews.findByText(row(rv, "Bob"), "555-0101"));
        assertNotNull(TestViews.findByText(row(rv, "张三"), "13800000000"));
        row(rv, "さくら");
        // All cursors were closed by the time the rows appeared.
        for (Cursor c : Contacts.given) assertTrue(c.isClosed());
        t.findViewById(R.id.btn_send).performClick();
        assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());

        row(rv, "张三").performClick();
        // The socket listens before send, so the sender finds it when the network comes up.
        Future<Object[]> got = fakeReceiver();
        send(t, WifiLManager.getQrText(SSID, KEY));
        FileTransfer h = (FileTransfer) got.get(10, TimeUnit.SECONDS)[0];
        assertEquals(5, h.getFileType());
        // The body is a UTF-8 JSON array holding only the selected contact.
        PhoneNameInfo2[] sent = GsonUtils.fromJson(new String((byte[]) got.get()[1], "UTF-8"), PhoneNameInfo2[].class);
        assertEquals(1, sent.length);
        assertEquals("13800000000", sent[0].getPhoneNumber());
        // The header's extra is that single contact's JSON, not the array.
        assertEquals(GsonUtils.toJson(sent[0]), h.getExtra());
    }

    @Test
    public void appsListedAndSelectedApkCopySent() throws Exception {
        byte[] apk = write("apps/game.apk", 30000);
        install("com.example.game", "Game", apk, 0);
        // FLAG_SYSTEM marks this app, which the list must leave out.
        install("com.example.sys", "SysApp", apk, ApplicationInfo.FLAG_SYSTEM);
        TransferFileActivity t = openList(R.id.iv_yy);
        RecyclerView rv = t.findViewById(R.id.rv);
        waitFor(() -> TestViews.findByText(rv, "Game") != null);
        assertNull(TestViews.findByText(rv, "SysApp"));
        t.findViewById(R.id.btn_send).performClick();
        assertEquals("请选择文件", ShadowToast.getTextOfLatestToast());

        row(rv, "Game").performClick();
        TestScheduler io = new TestScheduler();
        // With this TestScheduler, io work waits until triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        t.findViewById(R.id.btn_send).performClick();
        assertFalse(new File(StorageUtil.getDirPath(app, "dearxy", false), "com.example.gamev.apk").exists()); // copied on the io thread, not in the tap
        // This runs the copy, and the idle delivers its result to the main thread. The send tap is
        // already done, so scanned, not send, carries on from here.
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        Future<Object[]> got = fakeReceiver();
        scanned(t, WifiLManager.getQrText(SSID, KEY));
        FileTransfer h = (FileTransfer) got.get(10, TimeUnit.SECONDS)[0];
        assertEquals(6, h.getFileType());
        assertEquals("com.example.gamev.apk", h.getFileName());
        assertArrayEquals(apk, (byte[]) got.get()[1]);
    }

    @Test
    public void closingBeforeTheHotspotComesUpDropsItsRequest() throws Exception {
        write("DCIM/shot.png", 100);
        TransferFileActivity t = openList(R.id.iv_tp);
        RecyclerView rv = t.findViewById(R.id.rv);
        waitFor(() -> rv.getChildCount() > 0);
        rv.getChildAt(0).findViewById(R.id.iv_select).performClick();
        ShadowConnectivityManager cm = shadowOf(app.getSystemService(ConnectivityManager.class));
        int before = cm.getNetworkCallbacks().size();
        t.findViewById(R.id.btn_send).performClick();
        scan(t, WifiLManager.getQrText(SSID, KEY));
        // Scanning adds exactly one network request. Destroying the list before the network comes
        // up removes it again.
        assertEquals(before + 1, cm.getNetworkCallbacks().size());
        list.pause().stop().destroy();
        assertEquals(before, cm.getNetworkCallbacks().size());
    }

    @Test
    public void receiveButtonShowsHotspotQrAndSavesWhatIsSent() throws Exception {
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity home = home();
        home.findViewById(R.id.iv_js).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ReceiverActivity.class.getName(), next.getComponent().getClassName());
        // Built from the exact intent that the home button started.
        receiver = Robolectric.buildActivity(ReceiverActivity.class, next).setup();
        // the scanner gets back exactly the hotspot's SSID and key, even with ':' and ';' in the key
        assertArrayEquals(new String[]{SSID, KEY}, WifiLManager.getSSidAndShareKey(qrText(receiver.get())));

        byte[] data = write("Download/report.pdf", 20000);
        Recorder r = new Recorder();
        run(new FileSenderTask(new FileTransfer(new File(Environment.getExternalStorageDirectory(), "Download/report.pdf")), "127.0.0.1", r));
        assertEquals("ok", r.last);
        waitFor(() -> "接收完成: report.pdf".contentEquals(text(status(receiver.get(), 1))));
        assertEquals("接收完成: report.pdf", text(status(receiver.get(), 1)));
        assertEquals(100, ((ProgressBar) status(receiver.get(), 2)).getProgress());
        assertArrayEquals(data, Files.readAllBytes(new File(ReceiverActivity.getReceiveDir(app), "report.pdf").toPath()));
    }

    @Test
    public void md5MismatchFailsOnBothSides() throws Exception {
        receiver = Robolectric.buildActivity(ReceiverActivity.class).setup();
        write("grow.bin", 9000);
        File f = new File(Environment.getExternalStorageDirectory(), "grow.bin");
        FileTransfer transfer = new FileTransfer(f);
        try (FileOutputStream out = new FileOutputStream(f, true)) {
            out.write(new byte[]{1, 2, 3}); // the file grows after it was picked: the bytes sent no longer match its MD5
        }
        Recorder r = new Recorder();
        run(new FileSenderTask(transfer, "127.0.0.1", r));
        assertEquals("failed", r.last);
        waitFor(() -> "接收失败".contentEquals(text(status(receiver.get(), 1))));
        assertEquals("接收失败", text(status(receiver.get(), 1)));
        // A failed check leaves no file behind in the receive folder.
        assertFalse(new File(ReceiverActivity.getReceiveDir(app), "grow.bin").exists());
    }

    // ---- helpers ----

    private MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work the page posted during setup before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private TransferFileActivity openList(int button) {
        MainActivity home = home();
        home.findViewById(button).performClick();
        // Built from the intent the button started, so it carries that button's extras.
        list = Robolectric.buildActivity(TransferFileActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        return list.get();
    }

    private Set<String> names(int button) throws Exception {
        TransferFileActivity t = openList(button);
        RecyclerView rv = t.findViewById(R.id.rv);
        // Each list in the media test must show exactly three rows.
        waitFor(() -> rv.getChildCount() == 3);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(text(rv.getChildAt(i).findViewById(R.id.tv_name)));
        }
        t.findViewById(R.id.btn_send).performClick();
        assertEquals("请选择文件", ShadowToast.getTextOfLatestToast());
        return names;
    }

    /** Send tapped, then {@link #scanned}. */
    private ProgressDialog send(TransferFileActivity t, String qr) throws Exception {
        t.findViewById(R.id.btn_send).performClick();
        return scanned(t, qr);
    }

    /** The scanner returns qr, the hotspot network comes up with DNS 127.0.0.1. */
    private ProgressDialog scanned(TransferFileActivity t, String qr) throws Exception {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // With this snapshot, onAvailable reaches only the callback this send added.
        Set<ConnectivityManager.NetworkCallback> old = new HashSet<>(shadowOf(cm).getNetworkCallbacks());
        scan(t, qr);
        Network net = ShadowNetwork.newInstance(7);
        LinkProperties lp = new LinkProperties();
        lp.addDnsServer(InetAddress.getByName("127.0.0.1"));
        shadowOf(cm).setLinkProperties(net, lp);
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) {
            if (!old.contains(cb)) cb.onAvailable(net); // the hotspot this send asked for
        }
        // waitFor never fails by itself, so if no ProgressDialog came up, the cast fails here.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        return (ProgressDialog) ShadowDialog.getLatestDialog();
    }

    private static void scan(TransferFileActivity t, String qr) {
        ShadowActivity.IntentForResult scan = shadowOf(t).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(t).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(CameraScan.SCAN_RESULT, qr));
    }

    /** What a scanner reads from the receiver's QR code. */
    private static String qrText(ReceiverActivity a) throws Exception {
        // Child 0 of the receiver's root layout is the QR image. The wait lasts until it has a
        // drawable.
        waitFor(() -> ((ImageView) status(a, 0)).getDrawable() != null);
        Bitmap b = ((BitmapDrawable) ((ImageView) status(a, 0)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // ARGB pixels go through RGBLuminanceSource and HybridBinarizer to the QR reader, which
        // returns the encoded text.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    /** Receiver for one file on the module's port: returns {header, bytes} and answers "MD5 ok". */
    private Future<Object[]> fakeReceiver() throws IOException {
        // Binds the same fixed port the sender uses, with a backlog of 1. It is kept in fake so
        // closeReceiver can close it if accept never ran.
        ServerSocket server = fake = new ServerSocket(FileSenderTask.PORT, 1, InetAddress.getByName("127.0.0.1"));
        // accept gives up after 10 s, so the future fails instead of hanging.
        server.setSoTimeout(10000);
        return Executors.newSingleThreadExecutor().submit(() -> {
            try (ServerSocket ss = server; Socket s = ss.accept()) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                // The header arrives as a readUTF string, a 2-byte length then modified UTF-8.
                // Exactly getFileSize bytes follow it.
                FileTransfer h = GsonUtils.fromJson(in.readUTF(), FileTransfer.class);
                byte[] body = new byte[(int) h.getFileSize()];
                in.readFully(body);
                new DataOutputStream(s.getOutputStream()).writeBoolean(true);
                return new Object[]{h, body};
            }
        });
    }

    private void install(String pkg, String label, byte[] apk, int flags) throws IOException {
        // The package's sourceDir points at a real file holding these bytes.
        File file = new File(app.getCacheDir(), pkg + ".apk");
        Files.write(file.toPath(), apk);
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = file.getPath();
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static byte[] write(String name, int size) throws IOException {
        byte[] data = new byte[size];
        // Seeding with size makes the bytes repeatable: the same size always gives the same
        // content.
        new Random(size).nextBytes(data);
        File f = new File(Environment.getExternalStorageDirectory(), name);
        // Creates subfolders such as Music/x first.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), data);
        return data;
    }

    private static View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (TestViews.findByText(rv.getChildAt(i), text) != null) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private static View status(ReceiverActivity a, int child) {
        // The receiver's root layout holds child 0, the QR image; child 1, the status text; and
        // child 2, the progress bar.
        return ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(child);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static void run(FileSenderTask task) throws Exception {
        // Runs on the common pool. get waits up to 10 s and rethrows anything the task threw.
        CompletableFuture.runAsync(task).get(10, TimeUnit.SECONDS);
    }

    private static void waitFor(BooleanSupplier ok) throws InterruptedException {
        // Polls up to 400 times, 25 ms apart, about 10 s in all, idling the main looper each
        // round. It returns quietly on timeout, so callers assert afterwards.
        for (int i = 0; i < 400 && !ok.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
