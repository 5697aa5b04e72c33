package com.ixrotra.transfer16.widget.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.ixrotra.transfer16.databinding.VbstTopNavBarBinding;
import com.sqmzcu.iom.R;

/**
 * Title bar from vbst_top_nav_bar: the back arrow finishes the hosting activity, the right-hand
 * text is handed out through getRightText().
 */
public class TopNavBar extends FrameLayout {
    private final VbstTopNavBarBinding binding;

    public TopNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.vbst_top_nav_bar, this, true);
        binding.ivBack.setOnClickListener(v -> {
            if (context instanceof Activity) ((Activity) context).finish();
        });
    }

    public TextView getRightText() {
        return binding.tvRight;
    }
}
