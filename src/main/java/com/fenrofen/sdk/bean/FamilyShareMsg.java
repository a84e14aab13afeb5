package com.fenrofen.sdk.bean;

/** A family share invitation or notice. msgType 1 and 2 need an answer; dealFlag 2 means not yet dealt with. */
public class FamilyShareMsg {
    public String msgID;
    public int msgType;
    public int dealFlag;
}
