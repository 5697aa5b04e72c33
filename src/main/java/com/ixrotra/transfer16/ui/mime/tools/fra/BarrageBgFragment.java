/*
 * Lets the user pick the barrage background colour and writes it into the shared
 * BarrageActivityViewModel, whose backgroundColor LiveData can be observed by anything that
 * obtains the model from the same owner. initView builds a horizontal list of colour dots over
 * totalColors, and onStart refills that list with the nine defaultColors. A tap on a preset dot or
 * a colour confirmed in the picker dialog ends in backgroundColor.setValue. The fragment only
 * writes colours and never reads them back.
 */
package com.ixrotra.transfer16.ui.mime.tools.fra;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;
import com.sqmzcu.iom.R;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.BasePresenter;
import com.ixrotra.transfer16.databinding.VbstFraBarrageBgBinding;
import com.ixrotra.transfer16.ui.mime.tools.BarrageActivityViewModel;
import com.ixrotra.transfer16.ui.mime.tools.adapter.DotColorAdapter3;
import com.ixrotra.transfer16.utils.DimenUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarrageBgFragment extends BaseFragment<VbstFraBarrageBgBinding, BasePresenter> {

    /**
     * Nine preset colours, public and static so BarrageFontFragment reuses the same palette for
     * the text colour. Their order here is the order of the dots after onStart.
     */
    public static Integer[] defaultColors = {
            Color.parseColor("#f40b1c"),
            Color.parseColor("#f5ab29"),
            Color.parseColor("#f9fd38"),
            Color.parseColor("#2cfd2d"),
            Color.parseColor("#333333"),
            Color.parseColor("#4afefd"),
            Color.parseColor("#3924fa"),
            Color.parseColor("#ad26fc"),
            Color.parseColor("#873ae1"),
    };

    private BarrageActivityViewModel viewModel;
    private DotColorAdapter3 dotColorAdapter;
    /**
     * Backing list handed to the adapter in initView. onStart clears and refills it in place, so
     * the adapter and the click handler in bindEvent index the same list.
     */
    private List<Integer> totalColors = new ArrayList<Integer>();

    @Override
    public int onSetLayoutId() {
        return R.layout.vbst_fra_barrage_bg;
    }

    @Override
    public void initView() {
        // The provider is scoped to mContext rather than to this fragment, so this instance is
        // shared with the sibling fragments that use the same owner.
        viewModel = new ViewModelProvider(mContext).get(BarrageActivityViewModel.class);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item except the first gets a 10dp left gap, so the dots are spaced apart
                // without a margin before the first one.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = DimenUtil.dp2px(mContext, 10);
                }
            }
        };
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        binding.recycler.addItemDecoration(itemDecoration);
        // Two callbacks are passed in. showColor opens the custom picker, and onItemClick receives
        // a chosen preset colour. DotColorAdapter3 decides which event triggers each.
        dotColorAdapter = new DotColorAdapter3(mContext, totalColors, R.layout.vbst_item_dot_color, this::showColor, this::onItemClick);
        binding.recycler.setAdapter(dotColorAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing first stops repeated onStart calls, such as returning from the background, from
        // appending the palette again and doubling the dot count.
        totalColors.clear();
        totalColors.addAll(Arrays.asList(defaultColors));
        dotColorAdapter.addAllAndClear(totalColors);
    }

    @Override
    public void bindEvent() {
        dotColorAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object o) {
                // Adapter positions run one ahead of totalColors: position 0 is ignored and
                // position n reads index n-1. For example, position 3 gives totalColors.get(2),
                // the third preset "#f9fd38".
                if (position != 0) {
                    viewModel.backgroundColor.setValue(totalColors.get(position - 1));
                }
            }
        });
    }

    private void showColor() {
        // The text colour picker in BarrageFontFragment uses the same preference name, so both
        // dialogs share whatever state the picker library keeps under it.
        new ColorPickerDialog.Builder(mContext, R.style.dialog_color)
                .setTitle(getString(R.string.vbst_hint_21))
                .setPreferenceName("MyColorPickerDialog")
                .setPositiveButton(getString(R.string.vbst_menu_42), new ColorEnvelopeListener() {
                    @Override
                    public void onColorSelected(com.skydoves.colorpickerview.ColorEnvelope colorEnvelope, boolean fromUser) {
                        // The envelope colour is an ARGB int that includes the alpha slider's
                        // value, so a translucent background can be set.
                        viewModel.backgroundColor.setValue(colorEnvelope.getColor());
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

    private void onItemClick(Integer color) {
        viewModel.backgroundColor.setValue(color);
    }

    @Override
    public void onClickCallback(View v) {

    }
}
