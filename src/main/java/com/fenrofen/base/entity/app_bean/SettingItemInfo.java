package com.fenrofen.base.entity.app_bean;

/** One choice of a setting list: its label, the value sent to the device, and an enable flag. */
public class SettingItemInfo {
    private int enable;
    private String name;
    private int value;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
