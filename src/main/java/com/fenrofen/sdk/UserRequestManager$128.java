package com.fenrofen.sdk;

import com.google.gson.reflect.TypeToken;
import com.fenrofen.sdk.bean.FamilyShareMsg;

import java.util.List;

class UserRequestManager$128
        extends TypeToken<List<FamilyShareMsg>> {
    /**
     * Captures List<FamilyShareMsg> so Gson can deserialize the generic type at runtime.
     */
    UserRequestManager$128(UserRequestManager manager) {
    }
}
