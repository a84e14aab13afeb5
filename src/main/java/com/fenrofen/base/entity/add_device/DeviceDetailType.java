/*
 * Holds one device series for the add-device picker. The series id, name, optional sub-name and
 * icon resource are fixed at construction.
 */
package com.fenrofen.base.entity.add_device;

/**
 * A device series of the add-device type picker (its right grid): the series id picks the setup
 * screen.
 */
public class DeviceDetailType {
    private final int mainType;
    private final String name;
    private final String subName;
    private final int iconRes;
    private final int seriesId;

    public DeviceDetailType(int mainType, String name, String subName, int iconRes, int seriesId) {
        this.mainType = mainType;
        this.name = name;
        this.subName = subName;
        this.iconRes = iconRes;
        this.seriesId = seriesId;
    }

    /**
     * Leaves subName null, so getSubName returns null for series built this way.
     */
    public DeviceDetailType(int mainType, String name, int iconRes, int seriesId) {
        this(mainType, name, null, iconRes, seriesId);
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getSeriesId() {
        return seriesId;
    }
}
