/*
 * Lists five fonts bundled in assets, lets the user pick one, and returns the choice to the
 * caller. The caller may pass the current FontFile under EXTRA_FONT_FILE. initData reads it before
 * setup, and initView marks it as selected in the adapter. Tapping the right text of the top bar
 * puts the adapter's selection back into the same intent under that key and finishes with
 * RESULT_OK.
 */
package com.ixrotra.transfer16.ui.mime.tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.sqmzcu.iom.R;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.ixrotra.transfer16.databinding.VbstActivityChooseFontBinding;
import com.ixrotra.transfer16.entitys.FontFile;
import com.ixrotra.transfer16.ui.mime.tools.adapter.FontAssetsAdapter;
import com.ixrotra.transfer16.utils.DimenUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseFontActivity extends BaseActivity<VbstActivityChooseFontBinding, BasePresenter> {

    /**
     * The same key carries both the incoming current font and the returned selection.
     */
    public static final String EXTRA_FONT_FILE = "EXTRA_FONT_FILE";
    private FontFile preFontFile;
    private FontAssetsAdapter fontAssetsAdapter;


    private void initData() {
        // Null when the caller sends no font. initView then leaves the adapter's selection
        // unchanged.
        preFontFile = (FontFile) getIntent().getSerializableExtra(EXTRA_FONT_FILE);
    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    public void bindEvent() {
        binding.topNavBar.getRightText().setOnClickListener((view) -> {
            FontFile selected = fontAssetsAdapter.getSelected();
            // Reuses the launching intent as the result and replaces the extra with the selection.
            Intent intent = getIntent();
            intent.putExtra(EXTRA_FONT_FILE, selected);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void initView() {
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        ((SimpleItemAnimator) binding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every row except the first gets a 16dp top offset, so the spacing appears only
                // between items.
                int position = parent.getChildAdapterPosition(view);
                if (position != 0) {
                    outRect.top = DimenUtil.dp2px(mContext, 16);
                }
            }
        });
        List<FontFile> fontFileList = new ArrayList<>();
        // Each entry pairs a path under assets with a display name. BarrageActivity loads that
        // path with Typeface.createFromAsset.
        fontFileList.add(new FontFile("fonts/FZXS12.ttf", getString(R.string.vbst_hint_89)));
        fontFileList.add(new FontFile("fonts/FZZJ-ZHRXKJW.TTF", getString(R.string.vbst_hint_90)));
        fontFileList.add(new FontFile("fonts/HYBeiWeiXieJingW.ttf", getString(R.string.vbst_hint_92)));
        fontFileList.add(new FontFile("fonts/HYLuoHuaShiW.ttf", getString(R.string.vbst_hint_93)));
        fontFileList.add(new FontFile("fonts/HYQinChuanFeiYingW.ttf", getString(R.string.vbst_hint_94)));
        fontAssetsAdapter = new FontAssetsAdapter(mContext, fontFileList, R.layout.vbst_item_font_assets);
        binding.recycler.setAdapter(fontAssetsAdapter);
        if (preFontFile != null) {
            fontAssetsAdapter.setSelected(preFontFile);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The incoming font is read before super.onCreate and the layout binding, so it is
        // available when the list is built.
        initData();
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbst_activity_choose_font);
    }
}
