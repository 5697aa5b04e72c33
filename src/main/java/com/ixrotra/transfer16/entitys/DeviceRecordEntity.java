/*
 * Room table row for a known device, holding a device name, an SSID and a shared key, with a
 * generated numeric id. Room builds rows through the no-arg constructor and setters, and the
 * three-argument constructor is marked so that Room ignores it.
 */
package com.ixrotra.transfer16.entitys;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class DeviceRecordEntity implements Serializable {
    /**
     * With autoGenerate, inserting a row whose id is 0 lets SQLite assign the next row id.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String deviceName;
    private String ssid;
    private String sharedKey;


    public String getDeviceName() {
        return deviceName;
    }

    public long getId() {
        return id;
    }

    public String getSharedKey() {
        return sharedKey;
    }

    public String getSsid() {
        return ssid;
    }


    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSharedKey(String sharedKey) {
        this.sharedKey = sharedKey;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * Room is told not to use this constructor; it leaves id at 0, so inserting the result creates
     * a new row.
     */
    @Ignore
    public DeviceRecordEntity(String deviceName, String ssid, String sharedKey) {
        this.deviceName = deviceName;
        this.ssid = ssid;
        this.sharedKey = sharedKey;
    }

    public DeviceRecordEntity() {
    }
}
