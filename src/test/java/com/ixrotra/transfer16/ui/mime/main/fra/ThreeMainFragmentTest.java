package com.ixrotra.transfer16.ui.mime.main.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 7: the tools page (third tab) opens its four tools. */
@RunWith(RobolectricTestRunner.class)
public class ThreeMainFragmentTest {

    private MainActivity main;

    @Test
    public void eachButtonStartsItsTool() {
        openToolsPage();
        assertEquals(CountDownClockActivity.class.getName(), tap(R.id.iv_jsq));
        assertEquals(RandomActivity.class.getName(), tap(R.id.iv_sjs));
        assertEquals(BarrageActivity.class.getName(), tap(R.id.iv_dm));
    }

    @Test
    public void decibelMeterStartsOnlyOnceRecordAudioIsGranted() {
        openToolsPage();
        assertNull(tap(R.id.iv_fby));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());

        assertNull(tap(R.id.iv_fby));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(Decibel2Activity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Already granted: the tool opens at once.
        assertEquals(Decibel2Activity.class.getName(), tap(R.id.iv_fby));
    }

    private void openToolsPage() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_three).performClick();
        idle();
    }

    /** Taps a tile; returns the class of the activity it started, or null. */
    private String tap(int id) {
        main.findViewById(id).performClick();
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
