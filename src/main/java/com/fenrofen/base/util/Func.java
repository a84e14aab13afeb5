package com.fenrofen.base.util;

/**
 * Something to run once a permission request is answered.
 */
public abstract class Func {
    protected abstract void call();
}
