package com.fenrofen.sdk.bean;

/**
 * The kind of a customer-service message.
 */
public enum CustomerMsgType {
    text, image, video;

    /** The kind named {@code type}; unknown names read as text. */
    public static CustomerMsgType fromString(String type) {
        for (CustomerMsgType value : values()) {
            if (value.name().equalsIgnoreCase(type)) {
                return value;
            }
        }
        return text;
    }
}
