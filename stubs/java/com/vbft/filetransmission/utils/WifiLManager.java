// Stand-in for the maker's file transfer module (com.vbft.filetransmission): hotspot QR text and Wi-Fi helpers.
package com.vbft.filetransmission.utils;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.os.Build;
import android.provider.Settings;

public class WifiLManager {

    // QR text of the receiver's hotspot: "ssid\nkey"
    public static String getQrText(String ssid, String key) {
        return ssid + "\n" + key;
    }

    // {ssid, key}
    public static String[] getSSidAndShareKey(String qrText) {
        return qrText.split("\n", 2);
    }

    public static WifiConfiguration createWifiConfig(String ssid, String key) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        config.preSharedKey = "\"" + key + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        config.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
        return config;
    }

    public static void openWifi(Context context) {
        Intent intent = new Intent(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Settings.Panel.ACTION_WIFI : Settings.ACTION_WIFI_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
