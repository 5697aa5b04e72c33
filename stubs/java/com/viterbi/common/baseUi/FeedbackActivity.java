// Stand-in for the maker's base library (com.viterbi.common), written from its callers.
package com.viterbi.common.baseUi;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.FileIOUtils;
import com.viterbi.common.utils.ToastUtil;

import java.io.File;

/** Feedback form; the maker's server can't be had, so feedback is appended to files/feedback.txt. */
public class FeedbackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        EditText input = new EditText(this);
        input.setHint("请输入反馈内容");
        input.setMinLines(5);
        root.addView(input);
        Button submit = new Button(this);
        submit.setText("提交");
        submit.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty()) {
                ToastUtil.show("请输入反馈内容");
                return;
            }
            FileIOUtils.writeFileFromString(new File(getFilesDir(), "feedback.txt"), text + "\n", true);
            ToastUtil.show("提交成功，感谢您的反馈");
            finish();
        });
        root.addView(submit);
        setContentView(root);
    }
}
