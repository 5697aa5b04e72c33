package com.ixrotra.transfer16.common;

import com.blankj.utilcode.util.Utils;
import com.viterbi.common.base.VTBApplication;

public class App extends VTBApplication {

    public static String channel = "default";
    public static String appPrivacy = "隐私政策";

    @Override
    public void onCreate() {
        super.onCreate();
        // utilcodex's own start-up provider is not merged here, so it is started by hand.
        Utils.init(this);
    }
}
