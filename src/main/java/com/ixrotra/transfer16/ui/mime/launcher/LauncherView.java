/*
 * Launcher view contract; LauncherActivity implements toMain, which shows launch content and then
 * opens MainActivity.
 */
package com.ixrotra.transfer16.ui.mime.launcher;

import com.viterbi.common.base.BaseView;

public interface LauncherView extends BaseView {

    void toMain();

}
