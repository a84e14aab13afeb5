package com.fenrofen.base.base;

/**
 * What every presenter may ask of its screen.
 */
public interface BaseView {
    boolean isViewClose();

    void showToast(String msg);

    void showToast(int msgId);

    void showLoading(String msg);

    void showLoading();

    void showLoading(boolean cancelable);

    void dismissLoading();

    void stopProgressDialog();

    void showRequestErrorDesc(int requestCode);
}
