/*
 * Shows a scrolling marquee text preview above three settings pages held in a pager with tabs.
 * Each LiveData field of the activity-scoped BarrageActivityViewModel is observed in initView and
 * applied to the marquee view, so a value written to the model changes the preview. Text typed in
 * the edit field is copied to the marquee, and a hint string is shown when the field is empty.
 * onCreate builds the fragments and the view model before the base class's onCreate and the layout
 * binding.
 */
package com.ixrotra.transfer16.ui.mime.tools;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sqmzcu.iom.R;
import com.viterbi.basecore.AdManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.ixrotra.transfer16.databinding.VbstActivityBarrageBinding;
import com.ixrotra.transfer16.entitys.FontFile;
import com.ixrotra.transfer16.ui.mime.tools.fra.BarrageBgFragment;
import com.ixrotra.transfer16.ui.mime.tools.fra.BarrageFontFragment;
import com.ixrotra.transfer16.ui.mime.tools.fra.BarrageScrollFragment;

import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.List;

public class BarrageActivity extends BaseActivity<VbstActivityBarrageBinding, BasePresenter> implements TextWatcher {

    /**
     * Obtained through ViewModelProvider(this), so it is scoped to this activity and survives
     * configuration changes.
     */
    private BarrageActivityViewModel viewModel;
    /**
     * Tab titles, indexed by the same positions as fragmentList. Both must keep three entries in
     * step.
     */
    private String[] tabLabels;
    /**
     * Filled once in initData. The pager adapter returns these same instances by position.
     */
    private List<Fragment> fragmentList = new ArrayList<>();


    private void initData() {
        fragmentList.add(new BarrageFontFragment());
        fragmentList.add(new BarrageBgFragment());
        fragmentList.add(new BarrageScrollFragment());
        viewModel = new ViewModelProvider(this).get(BarrageActivityViewModel.class);
    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Clearing the field brings the hint text back, so the marquee never scrolls an empty string.
     */
    @Override
    public void afterTextChanged(Editable s) {
        binding.marqueeView.setText(s.length() == 0 ? getString(R.string.vbst_hint_86) : s.toString());
    }

    @Override
    public void initView() {
        tabLabels = new String[]{getString(R.string.vbst_menu_43), getString(R.string.vbst_menu_44), getString(R.string.vbst_menu_45)};

        binding.marqueeView.setText(getString(R.string.vbst_hint_86));

        // Blurs the content of container behind blurView with radius 10, and clears each frame
        // with the window background.
        binding.blurView
                .setupWith(binding.container, new RenderScriptBlur(this))
                .setFrameClearDrawable(getWindow().getDecorView().getBackground())
                .setBlurRadius(10);
        // createFragment hands back the prebuilt instances instead of creating new ones.
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                return fragmentList.size();
            }
        });
        // Swiping is turned off, so pages change only through the tabs.
        binding.viewPager.setUserInputEnabled(false);
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Each tab gets its own inflated TextView. tab.view is passed only for layout
                // params, because attachToRoot is false.
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(
                        R.layout.vbst_tab_custom_view,
                        tab.view,
                        false
                );
                textView.setText(tabLabels[position]);
                tab.setCustomView(textView);
            }
        }).attach();

        // fontFile has no initial value, so this observer runs only after a font is set. The path
        // is resolved inside the app's assets.
        viewModel.fontFile.observe(this, new Observer<FontFile>() {
            @Override
            public void onChanged(FontFile fontFile) {
                Typeface typeface = Typeface.createFromAsset(getAssets(), fontFile.getFilePath());
                binding.marqueeView.getTextPaint().setTypeface(typeface);
            }
        });
        // The remaining fields have initial values in the model. Their observers fire once the
        // activity starts and give the preview its starting look.
        viewModel.textSize.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer size) {
                binding.marqueeView.setTextSize(size);
            }
        });
        viewModel.textColor.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer color) {
                binding.marqueeView.setTextColor(color);
            }
        });
        viewModel.backgroundColor.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer color) {
                binding.marqueeView.setBackgroundColor(color);
            }
        });
        viewModel.scrollable.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enabled) {
                if (enabled) {
                    binding.marqueeView.startScroll();
                } else {
                    binding.marqueeView.stopScroll();
                }
            }
        });
        viewModel.scrollSpeed.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer speed) {
                // The speed value is passed as the marquee's movement per frame.
                binding.marqueeView.setMovePreFrame(speed);
            }
        });
        viewModel.flashEnable.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enabled) {
                binding.marqueeView.setFlashEnable(enabled);
            }
        });
        viewModel.flashFrequency.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer frequency) {
                binding.marqueeView.setFlashFrequency(frequency);
            }
        });
        viewModel.flashDepth.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer depth) {
                binding.marqueeView.setFlashDepth(depth);
            }
        });

        // The watcher is attached after the initial hint is set, so that setup text does not pass
        // through afterTextChanged.
        binding.editText.addTextChangedListener(this);
        AdManager.getInstance().showInterstitialAd(this);
    }

    // =========================================== 基础方法 ===========================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData runs before super.onCreate and the layout binding, so fragmentList and
        // viewModel are already set when the base class begins its setup.
        initData();
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbst_activity_barrage);
    }
}
