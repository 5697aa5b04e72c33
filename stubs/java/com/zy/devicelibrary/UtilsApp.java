// Stand-in for DeviceLibray (com.zy.devicelibrary): nothing to set up here.
package com.zy.devicelibrary;

import android.app.Application;

public class UtilsApp {

    public static void init(Application application) {
    }
}
