package com.fenrofen.sdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A room of a family and the devices in it. */
public class FenrofenRoom implements Serializable {
    private String roomId;
    private String roomName;
    /** The kind of room, for a default name: 1 living room, 2 bedroom, 3 door, 4 backyard. */
    private int roomTarget;
    private List<CameraInfo> roomDeviceList = new ArrayList<>();

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getRoomTarget() {
        return roomTarget;
    }

    public List<CameraInfo> getRoomDeviceList() {
        return roomDeviceList;
    }
}
