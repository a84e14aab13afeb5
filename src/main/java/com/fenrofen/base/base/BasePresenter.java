package com.fenrofen.base.base;

import android.content.Context;
import android.os.Bundle;

/**
 * A screen's presenter, given the screen's context and extras when the screen starts.
 */
public interface BasePresenter {
    void initData(Context context, Bundle extras);
}
