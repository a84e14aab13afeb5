package com.elvifen.module_add_device.view;

import com.elvifen.module_add_device.R;
import com.fenrofen.base.base.activity.SimpleActivity;

/**
 * Puts the added device in a room (cameraInfo, deviceTypeID, FLAG_CHIME, hasConnected) (a screen only named by the add-device flow).
 */
public class AddDeviceSetRoomActivity extends SimpleActivity {
    public AddDeviceSetRoomActivity() {
        super(R.string.add_set_room_title);
    }
}
