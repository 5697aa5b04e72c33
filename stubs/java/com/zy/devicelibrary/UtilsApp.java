// Stand-in for DeviceLibray (com.zy.devicelibrary): keeps the application.
package com.zy.devicelibrary;

import android.app.Application;

public class UtilsApp {

    private static Application app;

    public static void init(Application application) {
        app = application;
    }
}
