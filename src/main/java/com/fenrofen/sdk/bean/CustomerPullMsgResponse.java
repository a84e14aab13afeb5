package com.fenrofen.sdk.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a work order's messages, newest first.
 */
public class CustomerPullMsgResponse {
    public Params params = new Params();

    public static class Params {
        public List<CustomerPullResponse> data = new ArrayList<>();
    }
}
