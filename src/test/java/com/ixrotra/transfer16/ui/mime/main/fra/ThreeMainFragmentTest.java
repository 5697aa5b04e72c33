/*
 * Robolectric tests that start the main screen, switch to its third tab and check which activity
 * each tool tile launches. Started activities are read off the activity's shadow after the main
 * looper is drained. The decibel tile is gated on RECORD_AUDIO: the app's own dialog comes first,
 * then a system permission request, whose result the test delivers by hand through answer. Each
 * test calls openToolsPage first, because tap, askSystem and answer all read the main field it
 * sets.
 */
package com.ixrotra.transfer16.ui.mime.main.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.ixrotra.transfer16.ui.mime.main.MainActivity;
import com.ixrotra.transfer16.ui.mime.tools.BarrageActivity;
import com.ixrotra.transfer16.ui.mime.tools.Decibel2Activity;
import com.ixrotra.transfer16.ui.mime.tools.random.RandomActivity;
import com.ixrotra.transfer16.ui.mime.tools.timer.CountDownClockActivity;
import com.sqmzcu.iom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The tools page (third tab) opens its four tools. */
@RunWith(RobolectricTestRunner.class)
public class ThreeMainFragmentTest {

    /**
     * Set by openToolsPage and read by every helper, so it must be assigned before any tap.
     */
    private MainActivity main;

    @Test
    public void eachButtonStartsItsTool() {
        openToolsPage();
        // These three tiles need no permission, so each tap starts its tool at once; tap pops the
        // started intent, so each check sees only its own launch.
        assertEquals(CountDownClockActivity.class.getName(), tap(R.id.iv_jsq));
        assertEquals(RandomActivity.class.getName(), tap(R.id.iv_sjs));
        assertEquals(BarrageActivity.class.getName(), tap(R.id.iv_dm));
    }

    @Test
    public void decibelMeterStartsOnlyOnceRecordAudioIsGranted() {
        openToolsPage();
        // Without the permission the tap starts nothing and shows the app's dialog instead.
        assertNull(tap(R.id.iv_fby));
        // Pressing the negative button dismisses the dialog; the null check after idling shows
        // that neither a tool nor a system request followed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());

        // The system refuses: still nothing starts.
        answer(askSystem(), PackageManager.PERMISSION_DENIED);
        // The denied answer leaves the queue of started activities empty.
        assertNull(shadowOf(main).getNextStartedActivity());

        // The request intent is kept, because receiveResult matches the answer to this exact
        // request.
        Intent request = askSystem();
        // The shadow grant is recorded before the answer arrives, so the permission state agrees
        // with the GRANTED result it carries.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        answer(request, PackageManager.PERMISSION_GRANTED);
        // The granted answer starts the meter without another tap.
        assertEquals(Decibel2Activity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Already granted: the tool opens at once.
        assertEquals(Decibel2Activity.class.getName(), tap(R.id.iv_fby));
    }

    /** Taps the decibel tile, checks the message, presses 确定: the system is asked, nothing starts yet. */
    private Intent askSystem() {
        // Only reached while the permission is missing, so the tap must start nothing.
        assertNull(tap(R.id.iv_fby));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The message is compared as exact text, including its comma.
        assertEquals("当前功能需要使用录音权限,点击确定获取", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button must lead to a request whose first permission is RECORD_AUDIO.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS. It is popped here, and the null check that follows shows
        // that no tool started alongside it.
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
        return request;
    }

    /** The system's answer, delivered as the permission screen returns it. */
    private void answer(Intent request, int result) {
        // Returns RESULT_OK with one-element name and result arrays under the platform's
        // request-permission extra keys, which is the form the permission screen uses to report
        // its outcome.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.RECORD_AUDIO})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
        // Idling lets the activity run its permission callback before the caller checks for a
        // started tool.
        idle();
    }

    private void openToolsPage() {
        // setup drives create, start, resume and makes the window visible, so the tab buttons can
        // be clicked.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_three).performClick();
        idle();
    }

    /** Taps a tile; returns the class of the activity it started, or null. */
    private String tap(int id) {
        main.findViewById(id).performClick();
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so null here means this tap
        // started nothing new.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
