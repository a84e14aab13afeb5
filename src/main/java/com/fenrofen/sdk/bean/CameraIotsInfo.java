package com.fenrofen.sdk.bean;

import java.util.List;

/**
 * One IoT camera whose data points are to be read: how it reaches the cloud, its names there and
 * the data point ids wanted.
 */
public class CameraIotsInfo {
    private int iotType;
    private String thingName;
    private String sn;
    private List<String> dpGetParas;

    public int getIotType() {
        return iotType;
    }

    public String getThingName() {
        return thingName;
    }

    public void setIotType(int iotType) {
        this.iotType = iotType;
    }

    public void setThingName(String thingName) {
        this.thingName = thingName;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public List<String> getDpGetParas() {
        return dpGetParas;
    }

    public void setDpGetParas(List<String> dpGetParas) {
        this.dpGetParas = dpGetParas;
    }
}
