/*
 * Runs a countdown in seconds, shown as two-digit hours, minutes and seconds beside a circular
 * progress view. The total comes from the intent's "time" extra, or is reset in minutes from a
 * dialog. Each start or reset hands the circle view the total plus one and restarts a
 * java.util.Timer. The timer thread posts each tick to the UI thread, where start() decrements the
 * shared time field and redraws the digits. At zero it stops everything and shows a dialog that
 * closes the screen. Pause and resume cancel or rebuild the Timer and stop or restart the circle
 * view together, behind a two-second click throttle.
 */
package com.ixrotra.transfer16.ui.mime.tools.timer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sqmzcu.iom.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtil;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.ixrotra.transfer16.databinding.ActivityCountDownClockBinding;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时
 */
public class CountDownClockActivity extends BaseActivity<ActivityCountDownClockBinding, BasePresenter> {

    private Timer timer;
    private TimerTask timerTask;
    private long startTime;
    /**
     * Seconds still left; start() counts it down, while startTimer and the dialog reset it.
     */
    private long time;
    private static final int FAST_CLICK_DELAY_TIME = 2000;  // 快速点击间隔
    private long lastClickTime = 0;
    private boolean isPlaying;

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);

    }

    @Override
    public void initView() {
        // The extra is read in seconds and defaults to 90 when absent.
        startTime = getIntent().getLongExtra("time", 90);
        time = startTime;
        // The circle view ticks once immediately on setTotalTime, so passing startTime + 1 brings
        // its remaining count to startTime at once, in step with the digits. With 90 it sets 91,
        // drops to 90 and lights 98 of 100 ticks.
        binding.count.setTotalTime((int) startTime + 1);
        startTimer();
        CoreManager.getInstance().attach(this);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ic_pause:
                // Presses within 2000 ms of the last accepted one only show a toast; lastClickTime
                // starts at 0, so the first press passes.
                if (System.currentTimeMillis() - lastClickTime >= FAST_CLICK_DELAY_TIME) {
                    lastClickTime = System.currentTimeMillis();
                    if (isPlaying) {
                        pauseCountDown();
                        binding.icPause.setText("继续");
                        binding.count.stop();
                    } else {
                        resumeCountDown();
                        binding.icPause.setText("暂停");
                        binding.count.restart();
                    }
                } else {
                    ToastUtil.show("点击过快！");
                }
                break;
            case R.id.ic_over:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                showSetTimeDialog();
                break;

        }
    }

    private void pauseCountDown() {
        isPlaying = false;
        remainingTime = time - 1;
        timer.cancel();
    }

    private void resumeCountDown() {
        isPlaying = true;
        timer = new Timer();
        timerTask = new TimerTask() {
            private void tick() {
                start();
            }

            @Override
            public void run() {
                // Checked on the timer thread, so a tick that fires after a pause has cleared
                // isPlaying is dropped instead of counting down.
                if (isPlaying) {
                    runOnUiThread(() -> {
                        tick();
                    });
                }
            }
        };
        // As in startTimer, the first decrement comes one second after the resume.
        timer.schedule(timerTask, 1000, 1000);
    }

    long remainingTime = 0;

    private void startTimer() {
        // Clears any earlier Timer and task first, so a restart does not leave two timers ticking
        // the same time field.
        cancel();
        // Splits time into fields: 3725 seconds gives hour 1, minute 62 - 60 = 2 and second 3725 -
        // 120 - 3600 = 5, shown as 01:02:05.
        int hour = (int) (time / 3600);
        int minute = (int) ((time / 60) - hour * 60);
        int second = (int) (time - minute * 60 - hour * 60 * 60);
        setText(binding.tvHour, hour);
        setText(binding.tvMinute, minute);
        setText(binding.tvSecond, second);
        timer = new Timer();
        timerTask = new TimerTask() {
            private void tick() {
                start();
            }

            @Override
            public void run() {
                // A TimerTask runs on the Timer's own thread, so the view updates are posted to
                // the UI thread.
                runOnUiThread(() -> {
                    tick();
                });
            }
        };
        timer.schedule(timerTask, 1000, 1000);
        isPlaying = true;
    }

    /**
     * 显示设置时间的弹出框
     */
    private void showSetTimeDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog_color);
        builder.setTitle("请设置时间");
        final EditText inputEdit = new EditText(this);
        inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputEdit.setRawInputType(Configuration.KEYBOARD_12KEY);
        //添加输入框对输入内容的限制
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Entries above 1440 minutes are replaced with 1440; that setText fires this
                // watcher again, which then stops because 1440 is not above the cap.
                String text = s.toString();
                if (!TextUtils.isEmpty(text)) {
                    int num = Integer.parseInt(text);
                    if (num > 1440) {
                        //这里只能设置一天内的时间
                        inputEdit.setText("1440");
                    }
                }

            }
        });

        builder.setView(inputEdit);
        builder.setMessage("请输入时长（分钟）");
        //确定按钮点击事件
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String text = inputEdit.getText().toString();
                // An empty field leaves the running countdown untouched.
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                // Minutes become seconds here: 5 becomes 300, and the circle gets 301 for the same
                // reason as in initView.
                startTime = Integer.parseInt(text) * 60;
                time = startTime;
                //设置时间
                binding.count.setTotalTime((int) time + 1);
                //重新开始计时
                startTimer();
                // startTimer runs the clock again, so a paused screen's button goes back to pause.
                binding.icPause.setText("暂停");
            }
        });
        //取消按钮点击事件
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_count_down_clock);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the Timer, so its thread posts no further ticks after the screen is destroyed.
        cancel();
    }

    public void start() {
        // Decrements before redrawing, so the first tick after starting at 90 shows 00:01:29.
        time--;
        int hour = (int) (time / 3600);
        int minute = (int) ((time / 60) - hour * 60);
        int second = (int) (time - minute * 60 - hour * 60 * 60);
        setText(binding.tvHour, hour);
        setText(binding.tvMinute, minute);
        setText(binding.tvSecond, second);

        // Stopping first keeps later ticks from driving time below zero while the dialog is open;
        // confirming and cancelling both close the screen.
        if (time <= 0) {
            cancel();
            DialogUtil.showConfirmDialog(mContext, "倒计时结束", "倒计时已经结束了", new ConfirmDialog.OnConfirmListener() {
                @Override
                public void confirm() {
                    finish();
                }

                @Override
                public void cancel() {
                    finish();
                }
            });
        }
    }

    private void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        isPlaying = false;
    }

    private void setText(TextView tv, int time) {
        String text = String.valueOf(time);
        // Pads single digits only: 5 becomes 05, while 24 stays as it is.
        if (text.length() < 2) text = "0" + text;
        tv.setText(text);
    }
}
