package com.fenrofen.sdk.bean;

import java.io.Serializable;

/** One disk of an NVR and its state. */
public class NvrNeutralDisk implements Serializable {
    private int state;

    public int getState() {
        return state;
    }
}
