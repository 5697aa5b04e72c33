/*
 * Robolectric tests of the main screen. Radio buttons and pager stay in step both ways, and the
 * cache label reports and clears both cache folders. Feedback refuses empty text and saves what is
 * typed, the mine-page rows open their pages, and the personalisation switch keeps its state
 * across a new activity. start and open are the shared setup helpers.
 */
package com.ixrotra.transfer16.ui.mime.main;

import static com.ixrotra.transfer16.TestViews.findByText;
import static com.ixrotra.transfer16.ui.mime.launcher.LauncherActivityTest.assertOpensPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.FileIOUtils;
import com.sqmzcu.iom.R;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Idles the main looper after setup so posted work finishes before the test looks up views.
     */
    private static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Pops the next started intent, checks its target class, then builds that activity from the
     * intent so its extras reach it.
     */
    private static Activity open(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void radioButtonsAndPagerFollowEachOther() {
        MainActivity main = start();
        ViewPager2 pager = main.findViewById(R.id.main_page);
        int[] ids = {R.id.rb_one, R.id.rb_two, R.id.rb_three, R.id.rb_my};
        // Walks from the last button to the first so every click moves the pager off its current
        // page; starting at the first would click the page already shown.
        for (int i = 3; i >= 0; i--) {
            main.findViewById(ids[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
        }
        // The reverse direction: moving the pager checks the matching button and unchecks the
        // others.
        pager.setCurrentItem(2);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_three)).isChecked());
        assertFalse(((RadioButton) main.findViewById(R.id.rb_one)).isChecked());
    }

    @Test
    public void cacheLabelShowsSizeAndClearEmptiesIt() {
        // One file sits in the internal cache and one in a subfolder of the external cache, so
        // sizing and clearing must cover both folders and recurse into subfolders.
        File a = new File(app.getCacheDir(), "a.tmp");
        File b = new File(app.getExternalCacheDir(), "sub/b.tmp");
        FileIOUtils.writeFileFromBytesByStream(a, new byte[3000]);
        FileIOUtils.writeFileFromBytesByStream(b, new byte[2200]);
        MainActivity main = start();
        // The two files hold 3000 + 2200 = 5200 bytes, over the 1024-byte floor, and the label is
        // expected to read 5KB.
        assertEquals("5KB", ((TextView) main.findViewById(R.id.tv_cache)).getText().toString());

        main.findViewById(R.id.ll_mine_clear).performClick();
        // The clear row asks for confirmation first; only the positive button runs the clear.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.exists());
        assertFalse(b.exists());
        // After clearing, the total is under 1024 bytes, so CacheUtils returns its fixed 0KB
        // label; a toast confirms the clear.
        assertEquals("0KB", ((TextView) main.findViewById(R.id.tv_cache)).getText().toString());
        assertEquals("已清除缓存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackRefusesEmptyTextAndKeepsOther() {
        MainActivity main = start();
        main.findViewById(R.id.ll_mine_message).performClick();
        Activity page = open(main, FeedbackActivity.class);
        View submit = findByText(page.getWindow().getDecorView(), "提交");
        // Submitting with nothing typed only shows a toast and keeps the page open.
        submit.performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        ((EditText) ((ViewGroup) submit.getParent()).getChildAt(0)).setText("传输很快");
        // The input is taken as the first child of the submit button's parent before this second
        // submit.
        submit.performClick();
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        // A successful submit shows a toast, finishes the page and leaves the typed text in
        // feedback.txt under the app's files folder.
        assertTrue(FileIOUtils.readFile2String(new File(app.getFilesDir(), "feedback.txt")).contains("传输很快"));
    }

    @Test
    public void aboutPrivacyAndAgreementRowsOpenTheirPages() {
        MainActivity main = start();
        main.findViewById(R.id.ll_mine_about_us).performClick();
        // The About page is expected to show the app name and the version text.
        View about = open(main, AboutActivity.class).getWindow().getDecorView();
        assertNotNull(findByText(about, "S互传换机助手"));
        assertNotNull(findByText(about, "版本号：1.0"));
        main.findViewById(R.id.ll_mine_yinsi).performClick();
        // The privacy and terms rows reuse the launcher test's helper, so the same target page and
        // type extras are checked.
        assertOpensPage(main, "privacy", "隐私政策");
        main.findViewById(R.id.ll_mine_tiaokuan).performClick();
        assertOpensPage(main, "agreement", "用户协议");
    }

    @Test
    public void personalisedSwitchSurvivesNewFragment() {
        CompoundButton sw = start().findViewById(R.id.st_gxh);
        // The switch is checked by default. After one click, a newly started MainActivity shows it
        // unchecked, so the choice outlives the activity that set it.
        assertTrue(sw.isChecked());
        sw.performClick();
        assertFalse(((CompoundButton) start().findViewById(R.id.st_gxh)).isChecked());
    }
}
