/*
 * Robolectric tests of the app list on the main screen's second tab. Fake packages are registered
 * in the shadow package manager, each with a sourceDir pointing at a file written to the cache
 * directory. setUp installs one user app of 2148 patterned bytes and one system app. The tests
 * check which rows appear, the size text, reloading on resume, and the export and share entries in
 * each row's popup. The io scheduler is replaced by trampoline so background work runs inline,
 * except where a test installs a TestScheduler to control when the copy runs; tearDown resets the
 * RxJava hooks.
 */
package com.ixrotra.transfer16.ui.mime.main.fra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import com.ixrotra.transfer16.TestViews;
import com.ixrotra.transfer16.ui.mime.main.MainActivity;
import com.sqmzcu.iom.R;
import com.viterbi.common.utils.StorageUtil;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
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
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.nio.file.Files;

/** The app manager page (second tab of the main screen). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class TwoMainFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * 2048 + 100 = 2148 bytes, just over 2048, which the list is expected to show as "2KB".
     */
    private final byte[] apkBytes = new byte[2048 + 100];
    /**
     * Kept so the export test can delete the APK and force a failing copy.
     */
    private File apk;
    /**
     * Kept so tests can pause and resume the activity and reach it for started intents.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Trampoline runs io work on the calling thread right away, so the list is already loaded
        // when setup and idle return.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // (byte) (i * 7) wraps modulo 256, giving varied content, so the byte-for-byte comparison
        // of the export would catch a shifted or cut-off copy.
        for (int i = 0; i < apkBytes.length; i++) apkBytes[i] = (byte) (i * 7);
        apk = install("com.example.notes", "Notes", apkBytes, false);
        // Flagged FLAG_SYSTEM, so it must not appear among the listed user apps.
        install("com.example.systool", "SysTool", new byte[10], true);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void listsInstalledUserAppsWithSizeAndReloadsOnResume() throws Exception {
        View page = openAppsPage();
        View row = row(page, "Notes");
        assertEquals("2KB", ((TextView) row.findViewById(R.id.tv_size)).getText().toString());
        assertNull(TestViews.findByText(page, "SysTool"));
        // writeObject throws if any object reachable from the first listed entry is not
        // serializable, which fails the test.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(TwoMainFragment.getAllAppInfo(app, true).get(0)); // icon and all

        // Installed after the page has loaded, so it must stay hidden until a pause and resume
        // reloads the list.
        install("com.example.later", "Later", new byte[5], false);
        assertNull(TestViews.findByText(page, "Later"));
        controller.pause().resume();
        idle();
        assertNotNull(TestViews.findByText(page, "Later"));
    }

    @Test
    public void exportCopiesApkIntoDearxyFolder_orReportsFailureWhenApkIsGone() throws Exception {
        View page = openAppsPage();
        TestScheduler io = new TestScheduler();
        // The handler is swapped only after the page has loaded, so just the export's background
        // copy is held back.
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        choose(page, "Notes", "导出");
        assertNull(ShadowToast.getTextOfLatestToast()); // the copy waits for the io thread, not the tap
        // triggerActions runs the queued io work; idling then delivers the toast posted to the
        // main thread.
        io.triggerActions();
        idle();
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast is a six-character prefix followed by the copy's path, so substring(6)
        // recovers the file.
        assertEquals("导出成功->", toast.substring(0, 6));
        File copy = new File(toast.substring(6));
        // The copy must sit directly in the directory StorageUtil gives for "dearxy" with false as
        // its third argument.
        assertEquals(StorageUtil.getDirPath(app, "dearxy", false), copy.getParent());
        assertArrayEquals(apkBytes, Files.readAllBytes(copy.toPath()));

        // With the source gone, the second export must end in the failure toast.
        apk.delete();
        choose(page, "Notes", "导出");
        io.triggerActions();
        idle();
        assertEquals("导出失败,请重新操作", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareStartsChooserWithFileProviderUriOfTheApk() throws Exception {
        View page = openAppsPage();
        choose(page, "Notes", "分享");
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.sqmzcu.iom.fileProvider", uri.getAuthority());
        // Querying the provider shows that the Uri resolves to the APK itself: both name and size
        // must match the installed file.
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            c.moveToFirst();
            assertEquals(apk.getName(), c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(apkBytes.length, c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    private File install(String pkg, String label, byte[] bytes, boolean system) throws Exception {
        // Named after the package, so each fake install has its own file.
        File file = new File(app.getCacheDir(), pkg + ".apk");
        Files.write(file.toPath(), bytes);
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = file.getAbsolutePath();
        // This flag alone decides whether the app counts as a system app in these tests.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(app.getPackageManager()).installPackage(info);
        return file;
    }

    /** Starts the main screen and taps the second tab, as a user would. */
    private View openAppsPage() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.rb_two).performClick();
        idle();
        // The RecyclerView that holds the rows; every lookup by label searches within it.
        return controller.get().findViewById(R.id.recycler);
    }

    private View row(View page, String label) {
        // The row is taken to be the label's grandparent, which depends on the label sitting two
        // levels inside the row layout.
        return (View) TestViews.findByText(page, label).getParent().getParent();
    }

    /** Taps the row's "more" button, then the popup's entry. */
    private void choose(View page, String label, String entry) {
        row(page, label).findViewById(R.id.iv_more).performClick();
        idle();
        // The popup opened by the more button is the latest one recorded by the application
        // shadow.
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        TestViews.findByText(popup, entry).performClick();
        idle();
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
