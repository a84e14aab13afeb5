package com.fenrofen.sdk;

import com.google.gson.reflect.TypeToken;
import com.fenrofen.sdk.bean.TopicCanBean;

class UserRequestManager$117
        extends TypeToken<TopicCanBean> {
    /**
     * Captures TopicCanBean as a Gson type token for deserializing responses.
     */
    UserRequestManager$117(UserRequestManager manager) {
    }
}
