/*
 * Holds one contact's name, phone number, selection flag and optional section letter for display
 * in a list. nameHead starts empty and is set only for the first contact under each letter, while
 * name and number are filled in through setters by the loader.
 */
package com.ixrotra.transfer16.ui.mime.transmit.contact;

public class PhoneNameInfo2 {
    private String nameHead = "";
    private String name;
    private String phoneNumber;
    private boolean isSelect;

    public PhoneNameInfo2(String name, String phoneNumber, boolean isSelect) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.isSelect = isSelect;

    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setNameHead(String headChar) {
        nameHead = headChar;
    }

    @Override
    public String toString() {
        return "PhoneNameInfo{" +
                "nameHead='" + nameHead + '\'' +
                ", name='" + name + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
