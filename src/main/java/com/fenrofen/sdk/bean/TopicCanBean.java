/*
 * An empty Serializable type; it holds no fields or methods.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;

public class TopicCanBean implements Serializable {
}
