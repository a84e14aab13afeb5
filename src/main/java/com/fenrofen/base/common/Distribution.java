/*
 * Integer codes from 0 to 5, one per way of putting a device onto a network. Every value is
 * distinct, so a single int identifies the method.
 */
package com.fenrofen.base.common;

/**
 *    配网方式
 */
public class Distribution {
    /**Smart*/
    public static final  int DISTRIBUTION_SMART  = 0;
    /**smart 二维码*/
    public static final  int DISTRIBUTION_QR = 1;

    public static final  int DISTRIBUTION_AP   = 2;
    /**4g*/
    public static final  int DISTRIBUTION_4G   = 3;
    /**chime*/
    public static final  int DISTRIBUTION_CHIME =4;
    /** 有线 */
    public static final int DISTRIBUTION_WIRED   = 5;

}
