/*
 * Lets the user pick an inclusive integer range and one to three result slots, then rolls the
 * numbers with a short flicker animation. The count comes from the checked radio button's label.
 * It decides both which result views are shown and how many get rolled. A tap on the generate
 * button goes through CoreManager.performAction, whose callback validates the input and starts one
 * separate animation per shown view, each with its own Random. The back icon, wired through the
 * binding's shared click handler, closes the screen.
 */
package com.ixrotra.transfer16.ui.mime.tools.random;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sqmzcu.iom.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtil;
import com.ixrotra.transfer16.databinding.ActivityRandomBinding;

import java.util.Random;

/**
 * 随机数
 */
public class RandomActivity extends BaseActivity<ActivityRandomBinding, BasePresenter> {

    /**
     * Picks the value to keep before the animation starts, then uses the 0 to 100 animator only as
     * a one-second clock. Each frame overwrites the text with a throwaway number from the same
     * range, and the end listener writes the kept value last, so the flicker does not decide the
     * result.
     */
    private void animateTextView(final TextView textView, final int min, final int max) {
        final Random random = new Random();
        // Both ends are inclusive because the bound is max - min + 1. For example, min 3 and max 5
        // give a bound of 3 and results 3, 4 or 5.
        // The bound is counted in long, so a range as wide as 0 to Integer.MAX_VALUE doesn't
        // overflow.
        final int finalRandomNumber = (int) (min + (long) (random.nextDouble() * ((long) max - min + 1)));
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(1000); // 1 second
        animator.setRepeatCount(0); // No repeat
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Same formula as the kept value, so the flicker only shows numbers the final
                // result could also be.
                int randomNumber = (int) (min + (long) (random.nextDouble() * ((long) max - min + 1)));
                textView.setText(String.valueOf(randomNumber));
            }
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                textView.setText(String.valueOf(finalRandomNumber));
            }
        });

        animator.start();
    }

    /**
     * Empty fields, numbers too big for an int or min > max stop with a toast before any view
     * changes. Equal min and max are allowed and always yield that value.
     */
    private void generateRandomNumbersWithAnimation() {
        String minStr = binding.etMin.getText().toString();
        String maxStr = binding.etMax.getText().toString();
        if (minStr.isEmpty() || maxStr.isEmpty()) {
            ToastUtil.show("请输入随机区间的最小值和最大值");
            return;
        }
        int min, max;
        try {
            min = Integer.parseInt(minStr);
            max = Integer.parseInt(maxStr);
        } catch (NumberFormatException e) {
            ToastUtil.show("数值过大");
            return;
        }
        // 检查最小值是否大于最大值
        if (min > max) {
            ToastUtil.show("最小值不能大于最大值");
            return;
        }
        // A count of 1 rolls only the first view and 3 rolls all three; these checks match
        // updateRandomNumberVisibility, so the animated views are the ones on screen.
        int count = getSelectedCount();
        if (count >= 1) {
            animateTextView(binding.tvRandom1, min, max);
        }
        if (count >= 2) {
            animateTextView(binding.tvRandom2, min, max);
        }
        if (count >= 3) {
            animateTextView(binding.tvRandom3, min, max);
        }
    }

    /**
     * Turns the checked radio button's label into the count, so each button's text must be a plain
     * integer or parseInt throws.
     */
    private int getSelectedCount() {
        int selectedId = binding.rgCount.getCheckedRadioButtonId();
        RadioButton selectedRadioButton = findViewById(selectedId);
        String selectedText = selectedRadioButton.getText().toString();
        return Integer.parseInt(selectedText);
    }

    /**
     * Shows the first count result views and hides the rest with GONE, so a count of 2 leaves the
     * third view out of the layout.
     */
    private void updateRandomNumberVisibility() {
        int count = getSelectedCount();

        if (count >= 1) {
            binding.tvRandom1.setVisibility(View.VISIBLE);
        } else {
            binding.tvRandom1.setVisibility(View.GONE);
        }

        if (count >= 2) {
            binding.tvRandom2.setVisibility(View.VISIBLE);
        } else {
            binding.tvRandom2.setVisibility(View.GONE);
        }

        if (count >= 3) {
            binding.tvRandom3.setVisibility(View.VISIBLE);
        } else {
            binding.tvRandom3.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        // 设置RadioGroup切换事件
        binding.rgCount.setOnCheckedChangeListener((group, checkedId) -> {
            // Runs on each selection change, so hidden slots disappear before the next roll.
            updateRandomNumberVisibility();
        });

        // 设置生成按钮事件
        binding.btnGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation and rolling run inside this callback, so they happen only when
                // CoreManager calls onAction.
                CoreManager.getInstance().performAction(RandomActivity.this, new CoreManager.ActionCallback() {
                    @Override
                    public void onAction() {
                        generateRandomNumbersWithAnimation();
                    }
                });
            }
        });
        // 初始化随机数显示
        updateRandomNumberVisibility();
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_random);
    }
}
