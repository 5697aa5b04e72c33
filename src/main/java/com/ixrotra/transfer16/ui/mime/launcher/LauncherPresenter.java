/*
 * Launcher presenter contract; LauncherActivity calls onPermissionsGranted once privacy consent is
 * confirmed.
 */
package com.ixrotra.transfer16.ui.mime.launcher;

import com.viterbi.common.base.BasePresenter;

public interface LauncherPresenter extends BasePresenter {

    void onPermissionsGranted();

}
