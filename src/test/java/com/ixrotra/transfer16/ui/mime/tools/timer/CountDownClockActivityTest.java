/*
 * Drives CountDownClockActivity through an ActivityController that open rebuilds for each scenario
 * and tearDown destroys. open stops after create to record opened, the clock as first drawn, and
 * only then starts and resumes. The clock is read from three TextViews as "hh:mm:ss", and seconds
 * turns that into a total. Ticks come from a real-time timer, so waitForClock and fixed sleeps
 * check timing in wall-clock seconds, idling the main looper so pending updates reach the views.
 */
package com.ixrotra.transfer16.ui.mime.tools.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.sqmzcu.iom.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The countdown. Its java.util.Timer runs on real time, so ticks are awaited (bounded). */
@RunWith(RobolectricTestRunner.class)
public class CountDownClockActivityTest {

    private ActivityController<CountDownClockActivity> controller;
    private CountDownClockActivity activity;
    private String opened; // the clock as onCreate leaves it

    @After
    public void tearDown() {
        // Only the last controller that open built is still alive here, because open destroys any
        // earlier one first.
        controller.destroy();
    }

    @Test
    public void countsDownEachSecond_pauseStopsAndContinueResumes_fastTapOnlyToasts() throws Exception {
        open(new Intent());
        // With no "time" extra the clock starts at 90 seconds.
        assertEquals("00:01:30", opened);
        // For example, 00:01:30 gives next = 89.
        int next = seconds() - 1; // a cold start may already have taken some ticks
        waitForClock(next);
        // After next is shown, another 500 ms must bring no further step, so a count that runs
        // faster than once per second fails here.
        Thread.sleep(500); // one step per second, not faster
        idle();
        assertEquals(next, seconds());

        TextView pause = activity.findViewById(R.id.ic_pause);
        // The first tap pauses, relabelling the button 继续. A second tap straight after is refused
        // with a toast, so the clock stays paused.
        pause.performClick();
        assertEquals("继续", pause.getText().toString());
        pause.performClick();
        assertEquals("点击过快！", ShadowToast.getTextOfLatestToast());
        assertEquals("继续", pause.getText().toString());

        // 2.1 s paused is more than two ticks of time, yet the count must not move.
        Thread.sleep(2100);
        idle();
        assertEquals(next, seconds());

        pause.performClick();
        assertEquals("暂停", pause.getText().toString());
        Thread.sleep(500); // a full second passes before the first tick after resuming
        idle();
        assertEquals(next, seconds());
        // The count moves again within waitForClock's 3 s bound.
        waitForClock(next - 1);
    }

    @Test
    public void setTimeDialogRestartsInMinutes_capsAt1440_ignoresEmpty() throws Exception {
        open(new Intent());
        TextView pause = activity.findViewById(R.id.ic_pause);
        pause.performClick();
        // The dialog takes minutes: 5 gives 00:05:00.
        setTime("5", "5");
        assertEquals("00:05:00", clock());
        assertEquals("暂停", pause.getText().toString()); // running again, so the button pauses
        // The field keeps 1440 of the typed 2000, and 1440 / 60 = 24 hours.
        setTime("2000", "1440");
        assertEquals("24:00:00", clock());
        // Confirming an empty field leaves the clock where it was.
        setTime("", "");
        assertEquals("24:00:00", clock());
    }

    @Test
    public void atZeroEndDialogAppears_bothButtonsCloseTheScreen() throws Exception {
        // The same run is done once for each dialog button. open destroys the previous round's
        // activity first.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            // Remembering the previous latest dialog lets the check below tell a new end dialog
            // from one left by the first round.
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            // A "time" extra of 1 brings the clock to zero within waitForClock's bound.
            open(new Intent().putExtra("time", 1L));
            waitForClock(0);
            AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(end != before && end.isShowing());
            assertEquals("倒计时结束", shadowOf(end).getTitle().toString());
            end.getButton(button).performClick();
            idle();
            assertTrue(activity.isFinishing());
        }
    }

    private void open(Intent intent) {
        if (controller != null) controller.destroy();
        intent.setClass(RuntimeEnvironment.getApplication(), CountDownClockActivity.class);
        // Only create runs here, so opened below sees the clock before start and resume.
        controller = Robolectric.buildActivity(CountDownClockActivity.class, intent).create();
        activity = controller.get();
        opened = clock();
        controller.start().postCreate(null).resume().visible();
    }

    /** Opens 设置时间, types the minutes, checks what the field shows, then taps 确定. */
    private void setTime(String minutes, String shown) {
        activity.findViewById(R.id.iv_right).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view is the EditText itself.
        EditText input = (EditText) shadowOf(dialog).getView();
        input.setText(minutes);
        // shown is what the field keeps after its own limits apply, which can differ from what was
        // typed.
        assertEquals(shown, input.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private String clock() {
        return text(R.id.tv_hour) + ":" + text(R.id.tv_minute) + ":" + text(R.id.tv_second);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int seconds() {
        String[] hms = clock().split(":");
        // "00:01:29" gives 0 * 3600 + 1 * 60 + 29 = 89.
        return Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
    }

    private void waitForClock(int expected) throws InterruptedException {
        // The deadline is 3 s. If it is missed, the assertion after the loop fails and reports the
        // last value seen.
        long end = System.currentTimeMillis() + 3000;
        while (seconds() != expected && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(expected, seconds());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
