/*
 * Edits the barrage text settings (font, size and colour) through the shared
 * BarrageActivityViewModel and keeps the font and size across sessions with SPUtils. initView
 * restores the saved font (stored as Gson JSON) and the saved size into the ViewModel, then builds
 * the colour dot list. bindEvent ties fontFile and textSize to the font label and the seek bar,
 * and onStop writes the current values back. A font is picked in ChooseFontActivity and returns
 * through the result launcher. Colours come from the preset dots or a picker dialog and go into
 * textColor.
 */
package com.ixrotra.transfer16.ui.mime.tools.fra;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;
import com.sqmzcu.iom.R;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.blankj.utilcode.util.SPUtils;
import com.ixrotra.transfer16.databinding.VbstFraBarrageFontBinding;
import com.ixrotra.transfer16.entitys.FontFile;
import com.ixrotra.transfer16.ui.mime.tools.BarrageActivityViewModel;
import com.ixrotra.transfer16.ui.mime.tools.ChooseFontActivity;
import com.ixrotra.transfer16.ui.mime.tools.adapter.DotColorAdapter3;
import com.ixrotra.transfer16.utils.DimenUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarrageFontFragment extends BaseFragment<VbstFraBarrageFontBinding, BasePresenter>
        implements SeekBar.OnSeekBarChangeListener {

    private final static String KEY_CUSTOM_COLORS = "KEY_CUSTOM_COLORS";
    private final static String KEY_TEXT_SIZE = "KEY_TEXT_SIZE";
    private final static String KEY_FONT_FILE = "KEY_FONT_FILE";
    private final static int REQUEST_CODE_CHOOSE_FONT = 1;

    private BarrageActivityViewModel viewModel;
    private DotColorAdapter3 dotColorAdapter;

    /**
     * Factor between seek bar progress and text size: size = progress × 4, and progress = size /
     * 4, truncated. For example, progress 10 gives size 40, while a restored size of 42 shows as
     * progress 10 (42 / 4 = 10.5, cast to 10).
     */
    private double TEXT_SIZE_SCALE = 4;
    private List<Integer> totalColors = new ArrayList<Integer>();

    /**
     * Registered as a field initializer because registerForActivityResult must be called while the
     * fragment is being created, before it starts. Only an OK result that carries a non-null
     * FontFile extra updates fontFile, so cancelling keeps the current font.
     */
    private ActivityResultLauncher launcher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        if (result.getData() != null) {
                            FontFile file = (FontFile) result.getData().getSerializableExtra(ChooseFontActivity.EXTRA_FONT_FILE);
                            if (file != null) {
                                viewModel.fontFile.setValue(file);
                            }
                        }
                    }
                }
            });

    @Override
    public int onSetLayoutId() {
        return R.layout.vbst_fra_barrage_font;
    }

    @Override
    public void initView() {
        viewModel = new ViewModelProvider(mContext).get(BarrageActivityViewModel.class);

        Gson gson = new Gson();
        // onStop stores the font as Gson JSON under KEY_FONT_FILE. An absent or empty string skips
        // the restore.
        String fontFileStr = SPUtils.getInstance().getString(KEY_FONT_FILE);
        if (!StringUtils.isEmpty(fontFileStr)) {
            FontFile fontFile = gson.fromJson(fontFileStr, FontFile.class);
            viewModel.fontFile.setValue(fontFile);
        }

        int sizeInt = SPUtils.getInstance().getInt(KEY_TEXT_SIZE);
        // Only a positive stored size is applied, so a missing or zero entry keeps the ViewModel's
        // existing textSize.
        if (sizeInt > 0) {
            viewModel.textSize.setValue(sizeInt);
        }

        //设置颜色和间距
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every dot except the first gets a 10dp left gap.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = DimenUtil.dp2px(mContext, 10);
                }
            }
        };
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        binding.recycler.addItemDecoration(itemDecoration);
        // Same adapter wiring as in the background fragment, except that both callbacks set
        // textColor instead of backgroundColor.
        dotColorAdapter = new DotColorAdapter3(mContext, totalColors, R.layout.vbst_item_dot_color, this::showColor, this::onItemClick);
        binding.recycler.setAdapter(dotColorAdapter);
    }

    @Override
    public void bindEvent() {
        binding.cellFont.setOnClickListener(v -> {
            chooseFont();
        });
        // LiveData delivers its current value to an observer once the observer becomes active, so
        // a font restored in initView still reaches the label.
        viewModel.fontFile.observe(this, new Observer<FontFile>() {
            @Override
            public void onChanged(FontFile fontFile) {
                binding.tvFontName.setText(fontFile.getLabel());
            }
        });
        viewModel.textSize.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Converts the size back to a slider position with TEXT_SIZE_SCALE. This
                // setProgress call reports fromUser as false, so onProgressChanged does not write
                // the value back.
                binding.seekBar.setProgress((int)(integer / TEXT_SIZE_SCALE));
            }
        });
        binding.seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        totalColors.clear();
        // Reuses the background palette. Clearing first stops repeated onStart calls from
        // duplicating the dots.
        totalColors.addAll(Arrays.asList(BarrageBgFragment.defaultColors));
        dotColorAdapter.addAllAndClear(totalColors);
    }

    private void onItemClick(Integer color) {
        viewModel.textColor.setValue(color);
    }

    private void showColor() {
        new ColorPickerDialog.Builder(mContext, R.style.dialog_color)
                .setTitle(getString(R.string.vbst_hint_20))
                .setPreferenceName("MyColorPickerDialog")
                .setPositiveButton(getString(R.string.vbst_menu_42), new ColorEnvelopeListener() {
                    @Override
                    public void onColorSelected(com.skydoves.colorpickerview.ColorEnvelope colorEnvelope, boolean fromUser) {
                        viewModel.textColor.setValue(colorEnvelope.getColor());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .attachAlphaSlideBar(true)
                .attachBrightnessSlideBar(true)
                .setBottomSpace(12)
                .show();
    }

    private void chooseFont() {
        Intent intent = new Intent(getActivity(), ChooseFontActivity.class);
        // The current font is sent under the same extra key the result uses, so ChooseFontActivity
        // receives the present selection.
        intent.putExtra(ChooseFontActivity.EXTRA_FONT_FILE, this.viewModel.fontFile.getValue());
        launcher.launch(intent);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update textSize. This avoids a loop with the textSize observer and keeps
        // programmatic changes from overwriting the size with a truncated value. For example,
        // dragging to 15 sets size 60.
        if (fromUser) {
            viewModel.textSize.setValue((int) (progress*TEXT_SIZE_SCALE));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStop() {
        super.onStop();

        // onStop runs each time the fragment stops being visible, so these values are saved on
        // every stop, not only when the screen closes.
        FontFile fontFile = viewModel.fontFile.getValue();
        if (null != fontFile) {
            Gson gson = new Gson();
            SPUtils.getInstance().put(KEY_FONT_FILE, gson.toJson(fontFile));
        }

        // The value is unboxed to int, so textSize must hold a value by this point. Only positive
        // sizes are written, matching the restore check in initView.
        int size = viewModel.textSize.getValue();
        if (size > 0) {
            SPUtils.getInstance().put(KEY_TEXT_SIZE, size);
        }
    }

    @Override
    public void onClickCallback(View v) {

    }
}
