// Stand-in for the maker's base library (com.viterbi.common), written from its callers.
package com.viterbi.common.widget.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Space (px) below each item of a list, and above the first. */
public class SimplePaddingDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SimplePaddingDecoration(Context context, int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, parent.getChildAdapterPosition(view) == 0 ? space : 0, 0, space);
    }
}
