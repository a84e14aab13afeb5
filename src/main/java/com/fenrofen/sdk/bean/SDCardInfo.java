package com.fenrofen.sdk.bean;

/** A device's memory card as the device reports it. */
public class SDCardInfo {
    /** 1: a card is in and usable. */
    private int sdStatus;

    public int getSdStatus() {
        return sdStatus;
    }
}
