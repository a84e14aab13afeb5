package com.fenrofen.base.entity.app_bean;

import com.fenrofen.sdk.bean.CloudInfoBean;
import com.fenrofen.sdk.bean.DeviceParams;

import java.util.ArrayList;
import java.util.List;

/**
 * What the home list learns after the families: the devices' IoT parameters and the models' cloud
 * promotions.
 */
public class ListUpdateData {
    private List<DeviceParams> deviceParamsList = new ArrayList<>();
    private List<CloudInfoBean> cloudInfoBeanList;

    public List<DeviceParams> getDeviceParamsList() {
        return deviceParamsList;
    }

    public void setDeviceParamsList(List<DeviceParams> deviceParamsList) {
        this.deviceParamsList = deviceParamsList;
    }

    /** Null when the promotions were not read. */
    public List<CloudInfoBean> getCloudInfoBeanList() {
        return cloudInfoBeanList;
    }

    public void setCloudInfoBeanList(List<CloudInfoBean> cloudInfoBeanList) {
        this.cloudInfoBeanList = cloudInfoBeanList;
    }
}
