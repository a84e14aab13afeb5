package com.dormelin.weeye.presenter;

import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.fenrofen.base.base.BasePresenter;
import com.fenrofen.base.base.BaseView;
import com.fenrofen.sdk.bean.CameraInfo;

import java.util.ArrayList;

/**
 * The main screen and its presenter.
 */
public interface MainContract {

    interface View extends BaseView {
        /** Shows the tool bar's add-device button. */
        void showAddDeviceView();

        /** Shows the four-video button ({@code show}) for the cameras {@code list}. */
        void showMultiView(boolean show, ArrayList<CameraInfo> list);

        ImageView getRightImageView();

        ImageView getLeftImageView();

        /** The tab (or drawer entry) shown. */
        int getTabSelect();

        /** Offers to move the account's data, when it must move. */
        void migrateData();

        FragmentManager getViewFragmentManager();

        void registerExitAppReceiver();

        void unRegisterTokenReceiver();
    }

    interface Presenter extends BasePresenter {
    }
}
