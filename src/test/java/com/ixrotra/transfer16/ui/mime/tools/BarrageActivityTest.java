/*
 * Robolectric tests, with native graphics, of the scrolling-banner screen: a MarqueeView preview
 * above three tabbed pages for font, background and scrolling. The Choreographer is paused, so the
 * marquee advances only as frames() moves the main looper's clock; this lets the tests measure
 * exact text movement. The tests drive the pages through helpers that act like a user (pressed
 * taps, accessibility seek-bar changes, colour-picker dialogs) and then read the marquee's paint,
 * background or drawn text. Font and size choices are expected to survive destroying and reopening
 * the activity, and tearDown clears SPUtils so saved values do not leak into the next test.
 */
package com.ixrotra.transfer16.ui.mime.tools;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.ixrotra.transfer16.TestViews;
import com.ixrotra.transfer16.ui.mime.tools.fra.BarrageBgFragment;
import com.ixrotra.transfer16.ui.mime.tools.fra.BarrageFontFragment;
import com.ixrotra.transfer16.ui.mime.tools.fra.BarrageScrollFragment;
import com.ixrotra.transfer16.widget.view.MarqueeView;
import com.skydoves.colorpickerview.ColorPickerView;
import com.sqmzcu.iom.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarrageActivityTest {

    /**
     * Replaced by every call to open, together with the two fields below.
     */
    private ActivityController<BarrageActivity> controller;
    private BarrageActivity activity;
    private MarqueeView marquee;

    @Before
    public void setUp() {
        // The marquee asks for a frame every frame: frames then come only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        SPUtils.getInstance().clear(); // utilcodex keeps its prefs object across tests
    }

    @Test
    public void bannerShowsTypedTextOrHintAndTabsSwitchPages() {
        open();
        EditText edit = activity.findViewById(R.id.edit_text);
        // drawnText reads what the marquee draws, so the typed text must reach the drawing
        // directly.
        edit.setText("Hello LED");
        assertEquals("Hello LED", drawnText());
        edit.setText("");
        // An empty field makes the marquee draw the hint instead.
        assertEquals("请输入弹幕内容", drawnText());

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        String[] labels = {"字体", "背景", "滚动"};
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            // Each tab label is a custom TextView, not the tab's own text.
            assertEquals(labels[i], ((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        }
        // The font page is the one showing when the screen opens.
        assertTrue(page(BarrageFontFragment.class).isShown());
        // showTab runs 40 frames, letting the pager finish moving before the page is checked.
        showTab(2);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(page(BarrageScrollFragment.class).isShown());
        showTab(1);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(page(BarrageBgFragment.class).isShown());
    }

    @Test
    public void fontTabSetsFontSizeAndColourAndKeepsFontAndSize() throws Exception {
        open();
        View page = page(BarrageFontFragment.class);
        page.findViewById(R.id.cell_font).performClick();
        // Robolectric only records the launch, so the test builds ChooseFontActivity itself from
        // the recorded intent.
        Intent launch = shadowOf(activity).getNextStartedActivityForResult().intent;
        ChooseFontActivity chooser = Robolectric.buildActivity(ChooseFontActivity.class, launch).setup().get();
        frames(5);
        RecyclerView rows = chooser.findViewById(R.id.recycler);
        // The fourth row, index 3, is tapped through tap, because the radio button only takes a
        // click while pressed.
        tap(rows.getChildAt(3).findViewById(R.id.radio_button)); // 汉仪落花诗
        TestViews.findByText(chooser.getWindow().getDecorView(), "确定").performClick();
        // The picker's result is delivered back by hand, as the system would on return.
        shadowOf(activity).receiveResult(launch, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        frames(2);
        // assertSame passes only if the marquee holds the same Typeface instance that
        // createFromAsset returns here for this asset path.
        Typeface chosen = Typeface.createFromAsset(activity.getAssets(), "fonts/HYLuoHuaShiW.ttf");
        assertSame(chosen, marquee.getTextPaint().getTypeface());
        assertEquals("汉仪落花诗", ((TextView) page.findViewById(R.id.tv_font_name)).getText().toString());

        slide(page.findViewById(R.id.seek_bar), 30);
        // Progress 30 is expected to give a text size of exactly 120.
        assertEquals(120f, marquee.getTextPaint().getTextSize(), 0);

        RecyclerView swatches = page.findViewById(R.id.recycler);
        // Child 0 opens the colour picker, so preset cells start at child 1 and child 2 is the
        // second preset.
        swatches.getChildAt(2).performClick(); // second preset, #f5ab29
        assertEquals(0xF5AB29, textRgb());
        swatches.getChildAt(0).performClick();
        // Child 0 opens the picker dialog, and pick sets the colour inside it.
        pick(0xFF00FF00);
        assertEquals(0x00FF00, textRgb());

        // The activity is fully destroyed and a new one is built, so the checks below can only
        // pass through values saved in preferences.
        controller.pause().stop().destroy();
        open();
        assertEquals(120f, marquee.getTextPaint().getTextSize(), 0);
        assertSame(chosen, marquee.getTextPaint().getTypeface());
        assertEquals("汉仪落花诗", ((TextView) page(BarrageFontFragment.class).findViewById(R.id.tv_font_name)).getText().toString());
    }

    @Test
    public void backgroundTabSwatchAndPickerSetBackground() throws Exception {
        open();
        showTab(1);
        RecyclerView swatches = page(BarrageBgFragment.class).findViewById(R.id.recycler);
        swatches.getChildAt(3).performClick(); // third preset, #f9fd38
        // The background is compared as a full ARGB value, opaque alpha included.
        assertEquals(0xFFF9FD38, ((ColorDrawable) marquee.getBackground()).getColor());
        swatches.getChildAt(0).performClick();
        pick(0xFF0000FF);
        assertEquals(0xFF0000FF, ((ColorDrawable) marquee.getBackground()).getColor());
    }

    @Test
    public void scrollTabControlsScrollingSpeedAndFlash() {
        open();
        showTab(2);
        View page = page(BarrageScrollFragment.class);
        View scroll = page.findViewById(R.id.scroll_switch);
        // Speed 10 is expected to move the text 10 px per frame, so two frames shift it left by
        // 20.
        slide(page.findViewById(R.id.speed_seek_bar), 10);
        float x = marquee.getTextX();
        frames(2);
        assertEquals(x - 20, marquee.getTextX(), 0);
        // Turning scrolling off freezes the text: two more frames leave x unchanged.
        tap(scroll);
        x = marquee.getTextX();
        frames(2);
        assertEquals(x, marquee.getTextX(), 0);
        // Turning it back on resumes from the frozen position, not from the start.
        tap(scroll);
        frames(2);
        assertEquals(x - 20, marquee.getTextX(), 0);

        SeekBar depth = page.findViewById(R.id.deep_seek_bar);
        SeekBar frequency = page.findViewById(R.id.frequency_seek_bar);
        slide(depth, 100);
        slide(frequency, 100);
        // At full depth and frequency the text dims below alpha 20 and does so at least 8 times in
        // the 2 s sample.
        int[] fast = blinks();
        assertTrue(fast[0] < 20);
        assertTrue(fast[1] >= 8);
        slide(frequency, 0);
        // With frequency 0 the dips stay deep but happen at most twice in 2 s.
        int[] slow = blinks();
        assertTrue(slow[0] < 20);
        assertTrue(slow[1] <= 2);
        slide(depth, 0);
        // With depth 0 the alpha never falls, so the lowest value stays 255.
        assertEquals(255, blinks()[0]);
        slide(depth, 100);
        // Turning the flash switch off stops the blinking even at full depth.
        tap(page.findViewById(R.id.flash_switch));
        assertEquals(255, blinks()[0]);
    }

    private void open() {
        controller = Robolectric.buildActivity(BarrageActivity.class).setup();
        // Five frames let the first layout and frames settle before any view is read.
        frames(5);
        activity = controller.get();
        marquee = activity.findViewById(R.id.marquee_view);
    }

    private void showTab(int index) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(index).view.performClick();
        // 40 frames of 15 ms move the clock by 600 ms.
        frames(40);
    }

    private View page(Class<? extends Fragment> type) {
        // Finds the page by fragment class, not by position, and fails the test if that page has
        // no fragment.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type + " not shown");
    }

    // Each idleFor runs at most one frame: the next is due 15 ms after the one it just ran.
    private static void frames(int count) {
        for (int i = 0; i < count; i++) shadowOf(getMainLooper()).idleFor(Duration.ofMillis(15));
    }

    // A finger tap: the listeners only take changes while the view is pressed.
    private static void tap(View v) {
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
    }

    // Moves a seek bar as a user does (fromUser = true), through its accessibility action.
    private static void slide(SeekBar bar, int progress) {
        Bundle args = new Bundle();
        // The accessibility progress argument is a float even though the bar holds ints.
        args.putFloat(AccessibilityNodeInfo.ACTION_ARGUMENT_PROGRESS_VALUE, progress);
        bar.performAccessibilityAction(android.R.id.accessibilityActionSetProgress, args);
    }

    // Picks a colour in the colour picker dialog and presses its positive button.
    private static void pick(int color) throws Exception {
        frames(5);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker view is looked up by the colour-picker library's own id.
        ColorPickerView picker = dialog.findViewById(com.skydoves.colorpickerview.R.id.colorPickerView);
        // Selects the colour as the library would after a touch; the positive button then applies
        // it.
        picker.selectByHsvColor(color);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frames(2);
    }

    private String drawnText() {
        String[] text = new String[1];
        // A Canvas whose drawText keeps the last string passed to it; all other drawing falls
        // through to Canvas.
        marquee.draw(new Canvas() {
            @Override
            public void drawText(String s, float x, float y, Paint paint) {
                text[0] = s;
            }
        });
        // Null if the marquee drew no text.
        return text[0];
    }

    private int textRgb() {
        drawnText();
        // Drawing first makes the paint hold the colour used for that frame; the mask drops alpha,
        // which the flash can change.
        return marquee.getTextPaint().getColor() & 0xFFFFFF;
    }

    // Draws the marquee every 5 ms for 2 s: {lowest text alpha, times the text dimmed}.
    private int[] blinks() {
        // 400 draws 5 ms apart cover 2000 ms; only the system clock moves, so no frames run.
        int min = 255, dips = 0;
        boolean dim = false;
        for (int i = 0; i < 400; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(5));
            drawnText();
            int alpha = marquee.getTextPaint().getAlpha();
            min = Math.min(min, alpha);
            // Counts a dip only when alpha crosses from 200 or above to below 200, so a long dim
            // stretch counts once.
            if (!dim && alpha < 200) dips++;
            dim = alpha < 200;
        }
        return new int[]{min, dips};
    }
}
