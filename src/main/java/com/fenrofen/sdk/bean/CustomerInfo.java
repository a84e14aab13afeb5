package com.fenrofen.sdk.bean;

/** The customer service that looks after a device: its id, open work order, cloud and brand. */
public class CustomerInfo {
    private String customerId;
    private String woNo;
    private int cloudType;
    private String brand;

    public String getCustomerId() {
        return customerId;
    }

    public String getWoNo() {
        return woNo;
    }

    public int getCloudType() {
        return cloudType;
    }

    public String getBrand() {
        return brand;
    }
}
