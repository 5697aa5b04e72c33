/*
 * Measures microphone loudness and shows it as an animated decibel reading with a running minimum,
 * maximum and midpoint. Once RECORD_AUDIO is granted, startRecord starts a MediaRecorder and
 * updateMicStatus polls its peak amplitude every 500 ms. Each poll converts that amplitude to
 * decibels and hands it to startAnimator, which tweens the gauge from the previous reading and
 * updates the min, max and middle labels. The isRecording flag, shared by onStart and the
 * start/pause button, decides whether recording resumes; onStop releases the recorder, and
 * onDestroy clears pending polls and the animator.
 */
package com.ixrotra.transfer16.ui.mime.tools;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sqmzcu.iom.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.util.PermissionUtil;
import com.ixrotra.transfer16.databinding.VbstActivityDecibel2Binding;
import com.ixrotra.transfer16.utils.VTBStringUtils;
import com.ixrotra.transfer16.widget.view.DecibelView;

import java.io.File;

public class Decibel2Activity extends BaseActivity<VbstActivityDecibel2Binding, BasePresenter> {

    private static int RECORD_AUDIO_PERMISSION_CODE = 1;
    /**
     * Reference amplitude for the decibel ratio; at 1, db is simply 20·log10 of the raw amplitude.
     */
    private int BASE = 1;
    private double db = 0;
    /**
     * Recording limit passed to setMaxDuration in milliseconds: 1000 × 60 × 10 = 600000, ten
     * minutes.
     */
    public static final int MAX_LENGTH = 1000 * 60 * 10;
    MediaRecorder mMediaRecorder;
    private String filePath;
    DecibelView decibelView;
    Handler handler = new Handler();
    ValueAnimator valueAnimator;
    /**
     * Previous reading; each tween starts here so the gauge moves smoothly from the old value to
     * the new one.
     */
    double lastDb = 0;
    /**
     * Running extremes in whole decibels for the gauge and labels; minDb at 0 means not yet
     * seeded, see updateMicStatus.
     */
    private int minDb = 0;
    private int maxDb;
    /**
     * True while measuring is wanted; it starts true so the first onStart begins recording, and
     * the start/pause button flips it.
     */
    private boolean isRecording = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbst_activity_decibel2);
    }

    @SuppressLint("StringFormatInvalid")
    private void checkPermission() {
        PermissionUtil.requestFromActivity(this,
                true, true, "", String.format(getString(R.string.vbst_hint_02), getString(R.string.vbst_hint_01)),
                true,
                VTBStringUtils.getPermissionsPrompt(mContext),
                new PermissionUtil.OnPermissionResult() {
                    @Override
                    public void requestResult(boolean isAllGranted) {
                        if (isAllGranted) startRecord();

                    }

                }, Manifest.permission.RECORD_AUDIO);
    }

    @Override
    public void initView() {
        decibelView = findViewById(R.id.decibel_view);
        // Recorder output goes to one fixed file in the app's internal cache, reused on every
        // start.
        filePath = PathUtils.getInternalAppCachePath() + File.separator + "test.mp3";
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity returns to the foreground, so recording starts again after
        // onStop has released the recorder, unless the user had paused it.
        if (isRecording) checkPermission();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    /**
     * Peak amplitude as MediaRecorder reports it; an IllegalArgumentException yields 0, which
     * updateMicStatus ignores because it needs a ratio above 1.
     */
    private float getMaxAmplitude() {
        if (mMediaRecorder == null) return 5;
        try {
            return mMediaRecorder.getMaxAmplitude();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Reposted by updateMicStatus to form the polling loop; kept as a single instance so
     * removeCallbacks can cancel it.
     */
    Runnable update = new Runnable() {
        @Override
        public void run() {
            updateMicStatus();
        }
    };

    private void cancelAnimator() {
        if (valueAnimator != null) {
            if (valueAnimator.isRunning()) {
                valueAnimator.cancel();
            }
        }
    }

    /**
     * Replaces any running tween with a 400 ms one from lastDb to db, shorter than the 500 ms
     * poll, so successive readings normally don't overlap.
     */
    private void startAnimator() {
        cancelAnimator();
        valueAnimator = ValueAnimator.ofFloat((float) lastDb, (float) db);
        valueAnimator.setDuration(400);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                decibelView.setDb(animatedValue);
                // Extremes are checked on every truncated animation frame, not only on the final
                // reading.
                int decibelValue = (int) animatedValue;
                if (decibelValue > maxDb) {
                    maxDb = decibelValue;
                    decibelView.setMaxDb(maxDb);
                    binding.tvDecibeMax.setText(String.valueOf(maxDb));
                }
                if (decibelValue < minDb) {
                    minDb = decibelValue;
                    decibelView.setMinDb(minDb);
                    binding.tvDecibeMin.setText(String.valueOf(minDb));
                }
                // Midpoint uses integer division: max 71 and min 44 give 115 / 2 = 57.
                binding.tvDecibeMiddle.setText(String.valueOf((maxDb + minDb) / 2));
            }
        });
        valueAnimator.start();
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_title_right) {

        } else if (id == R.id.tv_fby_start) {
            // The toggle runs inside CoreManager's action callback; pausing releases the recorder,
            // resuming goes back through the permission check before startRecord.
            CoreManager.getInstance().performAction(Decibel2Activity.this, new CoreManager.ActionCallback() {
                @Override
                public void onAction() {
                    if (isRecording) {
                        binding.tvFbyStart.setText("开始");
                        stopRecord();
                    } else {
                        binding.tvFbyStart.setText("暂停");
                        checkPermission();
                    }
                    // Flipped after acting, so the branch above reads the state from before the
                    // tap.
                    isRecording = !isRecording;
                }
            });
        }
    }


    /**
     * Reuses an existing recorder or creates one; MediaRecorder needs source, then format, then
     * encoder and file, then prepare before start, so this order matters.
     */
    private void startRecord() {
        try {
            if (mMediaRecorder == null) {
                mMediaRecorder = new MediaRecorder();
            }
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.setOutputFile(filePath);
            mMediaRecorder.setMaxDuration(MAX_LENGTH);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            // Starts the polling loop, which keeps going only while mMediaRecorder stays non-null.
            updateMicStatus();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("该功能需要录音权限，请在设置中开启");
        }
    }

    private void stopRecord() {
        // The pending poll goes too, so a quick restart doesn't run two poll chains.
        handler.removeCallbacks(update);
        if (mMediaRecorder != null) {
            try {
                // stop, reset, release is the teardown order; nulling the field ends the polling
                // loop and makes startRecord build a new recorder.
                mMediaRecorder.stop();
                mMediaRecorder.reset();
                mMediaRecorder.release();
                mMediaRecorder = null;
            } catch (Exception e) {
                // Released and cleared even on failure so the next startRecord builds a fresh
                // recorder.
                mMediaRecorder.release();
                mMediaRecorder = null;
                e.printStackTrace();
            }
        }
    }

    /**
     * Converts peak amplitude to decibels: amplitude 1000 gives 20·log10(1000) = 60 dB, and the
     * 16-bit maximum 32767 gives about 90.3 dB.
     */
    private void updateMicStatus() {
        if (mMediaRecorder != null) {
            double ratio = (double) getMaxAmplitude() / BASE;
            // A ratio of 1 or less would give a log of 0 or below (log10 of 0 is negative
            // infinity), so such polls skip the update but still reschedule.
            if (ratio > 1) {
                db = 20 * Math.log10(ratio);
                // No computed value falls below 0, so a still-zero minDb is seeded from the first
                // reading.
                if (minDb == 0) minDb = (int) db;
                startAnimator();
                lastDb = db;
            }
            handler.postDelayed(update, 500);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the mic whenever the activity leaves the foreground; isRecording is left as is,
        // so onStart resumes recording.
        stopRecord();
    }

    @Override
    protected void onDestroy() {
        // Drops any queued poll and stops the tween so neither touches views after destruction.
        handler.removeCallbacksAndMessages(null);
        cancelAnimator();
        super.onDestroy();
    }
}
