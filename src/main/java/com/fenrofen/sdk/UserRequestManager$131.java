package com.fenrofen.sdk;

import com.google.gson.reflect.TypeToken;
import com.fenrofen.sdk.bean.AppUpdateVersion1;

class UserRequestManager$131
        extends TypeToken<AppUpdateVersion1> {
    /**
     * Captures AppUpdateVersion1 as a Gson type token for deserializing responses.
     */
    UserRequestManager$131(UserRequestManager manager) {
    }
}
