package com.fenrofen.base.common;

import android.content.Context;

/**
 * Values shared across the app while it runs.
 */
public class CommonData {
    /** A context for resources, set when the application starts. */
    public static Context mNowContext;
}
