package com.fenrofen.sdk.bean;

import java.util.List;

/**
 * A customer-service push from the IoT broker: the customer service (domain, brand) and what
 * happened ("ack" or a message) to which messages.
 */
public class MeaiIotCustomerNotify {
    public String domain;
    public String brand;
    public Param params;

    public static class Param {
        public String action;
        public List<InnerParam> params;

        public static class InnerParam {
            public String msgid;
            public int status;
            /** The work order the message belongs to. */
            public String field1;
        }
    }
}
