/*
 * Carries the outcome of one SDK request as plain settable fields: a success flag, the cloud's
 * code, its result text or error message, and a fetched device list. The list is held both as a
 * raw list and as a FenrofenDevice. Nothing ties the fields together, so callers set each one they
 * need.
 */
package com.fenrofen.sdk.bean;

import java.util.List;

/**
 * What one SDK request ends in: success, the cloud's code, its result text or error message, and
 * the device list where the request fetched one.
 */
public class RequestResult {
    private boolean success;
    private int resultCode;
    private String result;
    private String errorMsg;
    /**
     * A raw List with no element type, so callers must cast its elements.
     */
    private List deviceList;
    private FenrofenDevice fenrofenDevice;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public List getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List deviceList) {
        this.deviceList = deviceList;
    }

    public FenrofenDevice getFenrofenDevice() {
        return fenrofenDevice;
    }

    public void setFenrofenDevice(FenrofenDevice fenrofenDevice) {
        this.fenrofenDevice = fenrofenDevice;
    }
}
