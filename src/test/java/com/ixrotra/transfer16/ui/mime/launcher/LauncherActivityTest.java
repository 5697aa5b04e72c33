/*
 * Robolectric tests of the launcher's consent dialog. Agreeing stores the flag, starts
 * MainActivity and finishes the launcher, and a later launch skips the dialog. The two links open
 * the agreement and privacy pages, and refusing finishes every open screen. Helpers fetch the
 * dialog root, find its link text and check a page opened from an intent; assertOpensPage is
 * public so other tests reuse it.
 */
package com.ixrotra.transfer16.ui.mime.launcher;

import static com.ixrotra.transfer16.TestViews.findByText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrotra.transfer16.ui.mime.main.MainActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.util.PrivacyPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /**
     * Fails unless the latest dialog is still showing, then returns its decor view for text
     * searches.
     */
    private static View dialogRoot() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void agreeSavesFlagStartsMainAndLaterLaunchSkipsDialog() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Clicking agree must set the stored flag, start MainActivity and finish the launcher, all
        // in this one step.
        findByText(dialogRoot(), "同意").performClick();
        assertTrue(PrivacyPreferences.isAgreed(RuntimeEnvironment.getApplication()));
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        // Counting shown dialogs before the second launch proves that launch showed none, because
        // the flag set above persists within this test.
        int shown = ShadowDialog.getShownDialogs().size();
        LauncherActivity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // Without the dialog, the launcher still routes straight to MainActivity and finishes.
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void linksOpenTheirPagesAndRefuseClosesEverything() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        View dialog = dialogRoot();
        TextView text = findLinkText(dialog);
        // The consent text must carry exactly two clickable spans; onClick is called on each span
        // directly, first the agreement link, then the privacy link.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(text);
        Activity agreement = assertOpensPage(launcher, "agreement", "用户协议");
        links[1].onClick(text);
        Activity privacy = assertOpensPage(launcher, "privacy", "隐私政策");
        // Opening the pages leaves the launcher alive, so the dialog is still there for the refuse
        // click.
        assertFalse(launcher.isFinishing());

        findByText(dialog, "不同意").performClick();
        // Refusing finishes the launcher and both pages opened above.
        assertTrue(launcher.isFinishing() && agreement.isFinishing() && privacy.isFinishing());
        assertFalse(PrivacyPreferences.isAgreed(RuntimeEnvironment.getApplication()));
        // assertOpensPage already popped both page intents, so null here means refusing started
        // nothing new; the flag stays unset because Robolectric gives each test a fresh
        // application.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    /**
     * Returns the first TextView, depth-first, whose text is Spanned; the dialog's link text is
     * expected to be that one.
     */
    private static TextView findLinkText(View v) {
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findLinkText(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Pops the next started intent and checks that it targets UserPrivacyOrAgreementActivity with
     * the expected type extra. It then builds that activity from the intent and checks that the
     * title text is shown, returning the page so callers can later check whether it finished.
     */
    public static Activity assertOpensPage(Activity from, String type, String title) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(UserPrivacyOrAgreementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(type, next.getStringExtra("type"));
        UserPrivacyOrAgreementActivity page = Robolectric.buildActivity(UserPrivacyOrAgreementActivity.class, next).setup().get();
        assertNotNull(findByText(page.getWindow().getDecorView(), title));
        return page;
    }
}
