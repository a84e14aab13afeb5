package com.fenrofen.sdk.bean;

import java.io.Serializable;

public class TopicDetailBean implements Serializable {
}
