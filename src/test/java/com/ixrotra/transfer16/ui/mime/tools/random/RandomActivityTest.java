/*
 * Drives RandomActivity under Robolectric. Each test types a range through generate, which fills
 * both fields and taps the button. It then moves the main looper's clock 1100 ms ahead and reads
 * the result views through result. One test checks that a rejected range only toasts. The other
 * checks that the count buttons decide how many of the three results show, each within the range.
 */
package com.ixrotra.transfer16.ui.mime.tools.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sqmzcu.iom.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Random numbers. */
@RunWith(RobolectricTestRunner.class)
public class RandomActivityTest {

    /**
     * Index 0 to 2 of result maps to these three views in this order, so any other index throws.
     */
    private static final int[] RESULTS = {R.id.tv_random1, R.id.tv_random2, R.id.tv_random3};
    private RandomActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(RandomActivity.class).setup().get();
    }

    @Test
    public void emptyOrReversedRangeOnlyToasts() {
        generate("", "9");
        assertEquals("请输入随机区间的最小值和最大值", ShadowToast.getTextOfLatestToast());
        generate("10", "9");
        assertEquals("最小值不能大于最大值", ShadowToast.getTextOfLatestToast());
        // Neither rejected tap set a result: after the looper runs 1100 ms on, the first view
        // still reads "0".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("0", result(0).getText().toString());
    }

    @Test
    public void countPicksHowManyResultsShow_eachWithinRange() {
        assertEquals(View.GONE, result(1).getVisibility()); // "1" is checked at start
        activity.findViewById(R.id.rb_count3).performClick();
        generate("5", "6");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, result(i).getVisibility());
            int n = Integer.parseInt(result(i).getText().toString());
            assertTrue(n + " in [5,6]", n >= 5 && n <= 6);
        }
        // Here max - min + 1 is 2147483648, one past what an int holds, so this round checks that
        // the value still comes out non-negative.
        generate("0", "2147483647"); // the widest range an int holds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(Integer.parseInt(result(0).getText().toString()) >= 0);
        // Going back to count 1 hides the second and third results at once, with no new generate
        // tap.
        activity.findViewById(R.id.rb_count1).performClick();
        assertEquals(View.VISIBLE, result(0).getVisibility());
        assertEquals(View.GONE, result(1).getVisibility());
        assertEquals(View.GONE, result(2).getVisibility());
    }

    private void generate(String min, String max) {
        ((EditText) activity.findViewById(R.id.et_min)).setText(min);
        ((EditText) activity.findViewById(R.id.et_max)).setText(max);
        activity.findViewById(R.id.btn_generate).performClick();
    }

    private TextView result(int i) {
        return activity.findViewById(RESULTS[i]);
    }
}
