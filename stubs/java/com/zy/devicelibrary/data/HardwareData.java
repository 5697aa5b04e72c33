// Stand-in for DeviceLibray (com.zy.devicelibrary): phone model and Android release.
package com.zy.devicelibrary.data;

import android.os.Build;

public class HardwareData {

    public String model = Build.MODEL;
    public String release = Build.VERSION.RELEASE;
}
