package com.fenrofen.sdk.bean;

import java.io.Serializable;

/** One channel of an NVR: its id, online state and camera type. */
public class NvrNeutralChannel implements Serializable {
    private int id;
    private int state;
    private int type;

    public int getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }
}
