package com.fenrofen.sdk.bean;

import java.io.Serializable;

public class TopicMsgListBean implements Serializable {
}
