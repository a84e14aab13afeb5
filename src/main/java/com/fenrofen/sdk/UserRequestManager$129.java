package com.fenrofen.sdk;

import com.google.gson.reflect.TypeToken;
import com.fenrofen.sdk.bean.ShareUserInfo;

import java.util.ArrayList;

class UserRequestManager$129
        extends TypeToken<ArrayList<ShareUserInfo>> {
    /**
     * Captures ArrayList<ShareUserInfo> so Gson can deserialize the generic type at runtime.
     */
    UserRequestManager$129(UserRequestManager manager) {
    }
}
