package com.fenrofen.base.entity.app_bean;

/**
 * One tool of a device's all-options dialog: 0 camera on/off, 1 alarm push, 2 share, 3 alarm
 * messages, 4 settings, 5 cloud trial, 6 feedback.
 */
public class ToolItem {
    private final int tag;

    public ToolItem(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }
}
