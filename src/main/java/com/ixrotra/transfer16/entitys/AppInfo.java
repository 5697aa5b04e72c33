/*
 * Plain serializable data holder for one app entry: a label, uid, package name, file path, class
 * name, size, source directory and an icon bitmap. Most fields are public and also have getters
 * and setters, so direct field access and the accessors read and write the same values. An
 * instance initializer gives the label, package name and class name an empty string and the uid
 * zero, while size, filePath and sourceDir stay null until they are set.
 */
package com.ixrotra.transfer16.entitys;

import android.graphics.Bitmap;

import java.io.Serializable;

public class AppInfo implements Serializable {

    public String label;
    public int uid ;
    private String size;
    public String package_name ;
    public String filePath ;
    // A Bitmap is not Serializable, so the icon is left out when an AppInfo is serialized.
    public transient Bitmap icon ;
    public String Classname;
    private String sourceDir;
    /**
     * A fixed serialVersionUID lets serialized instances still be read back as long as this value
     * is unchanged.
     */
    private final static long serialVersionUID = 1111111L;

    {
        // Runs before any constructor body, so every new instance starts with non-null empty
        // strings for label, package name and class name.
        uid = 0;
        label = "";
        package_name = "";
        icon = null;
        Classname ="";
    }

    public String getClassname() {
        return Classname;
    }

    public String getFilePath() {
        return filePath;
    }

    public Bitmap getIcon() {
        return icon;
    }


    public String getLabel() {
        return label;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getSize() {
        return size;
    }

    public String getSourceDir() {
        return sourceDir;
    }

    public int getUid() {
        return uid;
    }

    public void setClassname(String classname) {
        Classname = classname;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSourceDir(String sourceDir) {
        this.sourceDir = sourceDir;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
