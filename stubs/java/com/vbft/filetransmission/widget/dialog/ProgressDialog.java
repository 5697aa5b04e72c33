// Stand-in for the maker's file transfer module (com.vbft.filetransmission): the transfer progress dialog (title, bar, button), built in code.
package com.vbft.filetransmission.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressDialog extends Dialog {

    private final TextView titleView;
    private final ProgressBar progressBar;
    private final Button button;

    private ProgressDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        button = new Button(context);
        button.setText("关闭");
        layout.addView(titleView);
        layout.addView(progressBar);
        layout.addView(button);
        setContentView(layout);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public static class Builder {

        private final ProgressDialog dialog;

        public Builder(Context context) {
            dialog = new ProgressDialog(context);
        }

        public ProgressDialog create() {
            return dialog;
        }

        // the button closes the dialog and passes the click on
        public Builder setOnClick(View.OnClickListener listener) {
            dialog.button.setOnClickListener(v -> {
                dialog.dismiss();
                listener.onClick(v);
            });
            return this;
        }

        public Builder setProgress(int progress) {
            dialog.progressBar.setProgress(progress);
            return this;
        }

        public Builder setTitle(String title) {
            dialog.titleView.setText(title);
            return this;
        }

        public Builder setButtonText(String text) {
            dialog.button.setText(text);
            return this;
        }
    }
}
