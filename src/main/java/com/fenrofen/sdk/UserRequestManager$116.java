package com.fenrofen.sdk;

import com.google.gson.reflect.TypeToken;
import com.fenrofen.sdk.bean.TopicMsgListBean;

import java.util.List;

class UserRequestManager$116
        extends TypeToken<List<TopicMsgListBean>> {
    /**
     * Captures List<TopicMsgListBean> so Gson can deserialize the generic type at runtime.
     */
    UserRequestManager$116(UserRequestManager manager) {
    }
}
