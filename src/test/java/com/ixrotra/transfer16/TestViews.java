/*
 * Depth-first search from a root. The root itself is checked first, then each child in index
 * order, and the first TextView whose text equals the given string is returned; null comes back if
 * none matches.
 */
package com.ixrotra.transfer16;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds views the way a user sees them: by their text. */
public final class TestViews {

    /**
     * The private constructor keeps this static helper from being instantiated.
     */
    private TestViews() {
    }

    public static View findByText(View root, String text) {
        // contentEquals compares characters, so text that carries spans still matches a plain
        // string.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
