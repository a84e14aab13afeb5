package com.fenrofen.sdk;

import com.google.gson.reflect.TypeToken;
import com.fenrofen.sdk.bean.DevicesWithNewestMsg;

import java.util.ArrayList;

class UserRequestManager$130
        extends TypeToken<ArrayList<DevicesWithNewestMsg>> {
    /**
     * Captures ArrayList<DevicesWithNewestMsg> so Gson can deserialize the generic type at
     * runtime.
     */
    UserRequestManager$130(UserRequestManager manager) {
    }
}
