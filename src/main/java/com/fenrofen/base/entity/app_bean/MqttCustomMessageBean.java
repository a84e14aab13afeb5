package com.fenrofen.base.entity.app_bean;

/**
 * A push from customer service about a feedback topic: the topic the reply belongs to.
 */
public class MqttCustomMessageBean {
    private String topic;

    public MqttCustomMessageBean(String topic) {
        this.topic = topic;
    }

    public String getTopic() {
        return topic;
    }
}
