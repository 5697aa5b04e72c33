/*
 * Robolectric tests of the decibel meter, with MediaRecorder shadowed by Mic. Mic's static fields
 * hold the latest started recorder and the amplitude every getMaxAmplitude call returns. setUp
 * grants RECORD_AUDIO, resets Mic and builds the activity, which is expected to start recording at
 * once. The tests then advance the main looper clock so the periodic poll reads the amplitude, and
 * compare the gauge's drawn text and the min, middle and max labels against 20 · log10(amplitude).
 * Mic's state is static and shared across instances, so setUp resets it before each test.
 */
package com.ixrotra.transfer16.ui.mime.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaRecorder;
import android.os.Looper;
import android.widget.TextView;

import com.sqmzcu.iom.R;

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
import org.robolectric.shadows.ShadowMediaRecorder;

import java.time.Duration;

/** The decibel meter, with the microphone played by {@link Mic}. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Decibel2ActivityTest.Mic.class)
public class Decibel2ActivityTest {

    /** The microphone: getMaxAmplitude returns what the test sets. */
    @Implements(MediaRecorder.class)
    public static class Mic extends ShadowMediaRecorder {
        /**
         * Static because Robolectric creates the shadow instances itself; the value is read on
         * every call, so a change applies from the next poll.
         */
        static int amplitude;
        /**
         * Replaced on every start, which lets tests tell a new recorder from an earlier one.
         */
        static Mic started;

        @Implementation
        @Override
        protected void start() {
            // super keeps the shadow's state tracking, so getState reports recording.
            super.start();
            started = this;
        }

        @Implementation
        protected int getMaxAmplitude() {
            return amplitude;
        }
    }

    private ActivityController<Decibel2Activity> controller;
    private Decibel2Activity activity;

    @Before
    public void setUp() {
        // 1000 gives 20 · log10(1000) = 60 dB.
        Mic.amplitude = 1000;
        // Cleared so that a recorder that never starts fails here rather than reusing one from an
        // earlier test.
        Mic.started = null;
        // Granted before the activity is built, so it can start recording during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        controller = Robolectric.buildActivity(Decibel2Activity.class).setup();
        activity = controller.get();
    }

    @Test
    public void recordsAndShowsAmplitudesAsDecibels() {
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, Mic.started.getState());
        assertEquals(MediaRecorder.AudioSource.MIC, Mic.started.getAudioSource());
        // 450 ms is enough for the first poll but ends before the second, 500 ms later.
        idleFor(450);
        assertEquals("60 dB", gauge()); // 20 * log10(1000)
        assertEquals("60", text(R.id.tv_decibe_max));

        Mic.amplitude = 100; // read by the next poll, 500 ms after the first
        idleFor(500);
        assertEquals("40 dB", gauge());
        assertEquals("40", text(R.id.tv_decibe_min));
        // 50 is the average of the two readings so far, (40 + 60) / 2.
        assertEquals("50", text(R.id.tv_decibe_middle));
        assertEquals("60", text(R.id.tv_decibe_max));
    }

    @Test
    public void startPauseButtonStopsAndRestartsRecording() {
        Mic first = Mic.started;
        TextView button = activity.findViewById(R.id.tv_fby_start);
        // Pausing releases the recorder rather than just stopping it.
        button.performClick();
        assertEquals("开始", button.getText().toString());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, first.getState());
        controller.pause().stop().restart().resume(); // leaving and coming back keeps it paused
        // No new recorder was started while leaving and coming back.
        assertEquals(first, Mic.started);

        // 10000 gives 20 · log10(10000) = 80 dB at the first poll after restarting.
        Mic.amplitude = 10000;
        button.performClick();
        assertEquals("暂停", button.getText().toString());
        // Restarting creates a new recorder instead of reusing the released one.
        assertNotSame(first, Mic.started);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, Mic.started.getState());
        idleFor(450);
        assertEquals("80 dB", gauge());
    }

    /** The text the gauge draws. */
    private String gauge() {
        // Joins every string the gauge draws, so "60 dB" may come from one call or from several.
        StringBuilder drawn = new StringBuilder();
        activity.findViewById(R.id.decibel_view).draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.append(text);
            }
        });
        return drawn.toString();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idleFor(long ms) {
        // Advances the clock by ms and runs every main-looper task that falls due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
