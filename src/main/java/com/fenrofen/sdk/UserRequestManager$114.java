package com.fenrofen.sdk;

import com.google.gson.reflect.TypeToken;
import com.fenrofen.sdk.bean.CustomerMessage;

import java.util.List;

class UserRequestManager$114
        extends TypeToken<List<CustomerMessage>> {
    /**
     * Captures List<CustomerMessage> so Gson can deserialize the generic type at runtime.
     */
    UserRequestManager$114(UserRequestManager manager) {
    }
}
