package com.fenrofen.sdk.bean;

/** A camera's region of interest. */
public class RoiInfo {
}
