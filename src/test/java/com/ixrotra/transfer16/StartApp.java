/*
 * Drives the launcher with Robolectric and clicks the agree button in the latest dialog. It then
 * builds MainActivity from the intent the launcher started, draws that window into a bitmap,
 * writes the bitmap as a PNG and prints which activity was reached.
 */
package com.ixrotra.transfer16;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixrotra.transfer16.ui.mime.launcher.LauncherActivity;
import com.ixrotra.transfer16.ui.mime.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a user would (README: "Start the app"): the launcher, the privacy dialog,
 * agree, then the main screen, saved as target/start-screen.png. Left out of the default run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        View agree = TestViews.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
        agree.performClick();
        // getNextStartedActivity pops the intent the agree click produced, so MainActivity gets
        // the same extras a real launch would.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs the work posted to the main looper before the screen is drawn, so the capture shows
        // the settled layout.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = main.getWindow().getDecorView();
        // The bitmap matches the decor view's size; native graphics mode makes root.draw render
        // real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the test's working directory.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + main.getClass().getSimpleName() + " (launcher finishing: "
                + launcher.isFinishing() + "); screen saved to " + png.getAbsolutePath());
    }
}
