package com.fenrofen.sdk;

import com.google.gson.reflect.TypeToken;
import com.fenrofen.sdk.bean.TopicDetailBean;

class UserRequestManager$118
        extends TypeToken<TopicDetailBean> {
    /**
     * Captures TopicDetailBean as a Gson type token for deserializing responses.
     */
    UserRequestManager$118(UserRequestManager manager) {
    }
}
