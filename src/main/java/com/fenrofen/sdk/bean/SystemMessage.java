package com.fenrofen.sdk.bean;

import java.io.Serializable;

/** A message from the cloud to the account (not about one device). */
public class SystemMessage implements Serializable {
    public String title;
    public String content;
}
