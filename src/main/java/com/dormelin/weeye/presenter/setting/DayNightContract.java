/*
 * Declares the day/night mode screen and its presenter: the presenter sets a mode from a
 * SettingItemInfo and the screen hears whether it was set.
 */
package com.dormelin.weeye.presenter.setting;

import android.content.Context;
import android.os.Bundle;

import com.fenrofen.base.base.BaseView;
import com.fenrofen.base.entity.app_bean.SettingItemInfo;

public interface DayNightContract {
    interface View extends BaseView {
        void showSetDayNightMode(boolean ret);
    }

    interface Presenter {
        void initData(Context context, Bundle bundle);

        void setDayNightMode(SettingItemInfo info);
    }
}
