// Stand-in for DeviceLibray (com.zy.devicelibrary): only used as a field type.
package com.zy.devicelibrary.data;

public class StorageData {
}
