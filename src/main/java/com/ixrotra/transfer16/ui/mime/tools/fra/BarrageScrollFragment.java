/*
 * Binds the barrage's scroll and flash controls to the shared BarrageActivityViewModel in both
 * directions. Two switches write scrollable and flashEnable, and three seek bars write
 * scrollSpeed, flashFrequency and flashDepth. Observers on those same LiveData fields push values
 * back into the widgets, so values set elsewhere show up here. Each listener writes only for user
 * actions, which keeps observer-driven updates from echoing back into the ViewModel.
 */
package com.ixrotra.transfer16.ui.mime.tools.fra;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.sqmzcu.iom.R;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.ixrotra.transfer16.databinding.VbstFraBarrageScrollBinding;
import com.ixrotra.transfer16.ui.mime.tools.BarrageActivityViewModel;

public class BarrageScrollFragment extends BaseFragment<VbstFraBarrageScrollBinding, BasePresenter> {

    private BarrageActivityViewModel viewModel;

    @Override
    public int onSetLayoutId() {
        return R.layout.vbst_fra_barrage_scroll;
    }

    @Override
    public void initView() {
        // Scoped to mContext, not to this fragment, so this is the same instance the other barrage
        // fragments edit.
        viewModel = new ViewModelProvider(mContext).get(BarrageActivityViewModel.class);
    }

    @Override
    public void bindEvent() {
        binding.scrollSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked from the observer below also fires this listener, but isPressed is
                // false then, so only a touch on the switch writes scrollable.
                if (buttonView.isPressed()) {
                    viewModel.scrollable.setValue(isChecked);
                }
            }
        });
        binding.flashSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               // Same guard as the scroll switch, applied to flashEnable.
               if (buttonView.isPressed()) {
                   viewModel.flashEnable.setValue(isChecked);
               }
            }
        });
        // The value is unboxed into setChecked, so scrollable must hold a non-null value whenever
        // it emits.
        viewModel.scrollable.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                binding.scrollSwitch.setChecked(aBoolean);
            }
        });
        viewModel.flashEnable.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                binding.flashSwitch.setChecked(aBoolean);
            }
        });

        binding.speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress goes to scrollSpeed unscaled, so the range the layout gives this seek
                // bar is the range of the speed value.
                if (fromUser) {
                    viewModel.scrollSpeed.setValue(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.frequencySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    viewModel.flashFrequency.setValue(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.deepSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // As with speed and frequency, the raw progress becomes flashDepth. setProgress
                // from the observer reports fromUser as false and is ignored here.
                if (fromUser) {
                    viewModel.flashDepth.setValue(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // setProgress clamps to the seek bar's own range, so a ViewModel value outside that range
        // is shown at the nearest end.
        viewModel.scrollSpeed.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                binding.speedSeekBar.setProgress(integer);
            }
        });
        viewModel.flashFrequency.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                binding.frequencySeekBar.setProgress(integer);
            }
        });
        viewModel.flashDepth.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                binding.deepSeekBar.setProgress(integer);
            }
        });
    }

    @Override
    public void onClickCallback(View v) {

    }
}
