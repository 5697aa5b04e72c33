/*
 * One Robolectric test of the font picker, started with a FontFile extra. It checks that the
 * screen lists five fonts, marks the font it was given, lets a pressed tap move the mark, and on
 * 确定 returns the chosen FontFile with RESULT_OK and finishes. checkedRows reads radio state from
 * the laid-out row views and maps each checked row to its adapter position, so the check covers
 * only rows currently on screen.
 */
package com.ixrotra.transfer16.ui.mime.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrotra.transfer16.TestViews;
import com.ixrotra.transfer16.entitys.FontFile;
import com.sqmzcu.iom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChooseFontActivityTest {

    @Test
    public void listsFivePreselectsPassedFontAndReturnsTappedOne() {
        // The passed path and label match the second listed font, so row 1 should start checked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseFontActivity.class)
                .putExtra(ChooseFontActivity.EXTRA_FONT_FILE, new FontFile("fonts/FZZJ-ZHRXKJW.TTF", "方正字迹行楷"));
        ChooseFontActivity activity = Robolectric.buildActivity(ChooseFontActivity.class, intent).setup().get();
        // Idling lets the list bind its rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = activity.findViewById(R.id.recycler);
        List<String> labels = new ArrayList<>();
        // Reads labels from laid-out children, so all five rows must fit on screen.
        for (int i = 0; i < rows.getChildCount(); i++) {
            labels.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_font_name)).getText().toString());
        }
        assertEquals(Arrays.asList("方正像素12", "方正字迹行楷", "汉仪北魏写经", "汉仪落花诗", "汉仪秦川飞影"), labels);
        // Exactly one row is marked, at adapter position 1.
        assertEquals(Arrays.asList(1), checkedRows(rows));

        RadioButton third = rows.getChildAt(2).findViewById(R.id.radio_button);
        // The pressed state around the click makes it count as a finger tap.
        third.setPressed(true);
        third.performClick();
        third.setPressed(false);
        shadowOf(Looper.getMainLooper()).idle();
        // The mark moves: row 2 is now the only checked row, so row 1 was cleared.
        assertEquals(Arrays.asList(2), checkedRows(rows));

        TestViews.findByText(activity.getWindow().getDecorView(), "确定").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The same extra key carries the font both in and out.
        FontFile result = (FontFile) shadowOf(activity).getResultIntent().getSerializableExtra(ChooseFontActivity.EXTRA_FONT_FILE);
        assertEquals("fonts/HYBeiWeiXieJingW.ttf", result.getFilePath());
        assertEquals("汉仪北魏写经", result.getLabel());
        assertTrue(activity.isFinishing());
    }

    private static List<Integer> checkedRows(RecyclerView rows) {
        List<Integer> checked = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((RadioButton) row.findViewById(R.id.radio_button)).isChecked()) {
                // The adapter position is recorded rather than the child index, so the result
                // names list entries.
                checked.add(rows.getChildAdapterPosition(row));
            }
        }
        return checked;
    }
}
