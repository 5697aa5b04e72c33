// Stand-in for the maker's base library (com.viterbi.common), written from its callers.
package com.viterbi.common.baseUi;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the user agreement or the privacy policy, chosen by the "type" extra. */
public class UserPrivacyOrAgreementActivity extends AppCompatActivity {

    public enum Type {
        agreement, privacy
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String company = getIntent().getStringExtra("replayCompanyName");
        String app = getIntent().getStringExtra("replayAppName");
        boolean privacy = Type.privacy.name().equals(getIntent().getStringExtra("type"));
        int pad = (int) (16 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setText(privacy ? "隐私政策" : "用户协议");
        root.addView(title);
        TextView text = new TextView(this);
        text.setPadding(0, pad, 0, 0);
        text.setText(privacy
                ? "本政策说明" + company + "（以下简称“我们”）在您使用“" + app + "”时如何处理您的信息。\n\n"
                + "1. 本应用在您的设备本地完成文件传输，所传文件不经过我们的服务器。\n"
                + "2. 存储、相机、位置、通讯录、录音等权限仅在您使用相应功能时申请，用于完成该功能。\n"
                + "3. 我们不会向第三方出售您的个人信息。\n"
                + "4. 您可以随时在系统设置中撤回已授予的权限。"
                : "欢迎使用“" + app + "”。本协议是您与" + company + "之间关于使用本应用的约定。\n\n"
                + "1. 您应合法使用本应用，不得传输侵犯他人权利或违法的内容。\n"
                + "2. 本应用按现状提供，我们会尽力保证其正常运行。\n"
                + "3. 使用本应用即表示您同意本协议及隐私政策。");
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        root.addView(scroll);
        setContentView(root);
    }
}
