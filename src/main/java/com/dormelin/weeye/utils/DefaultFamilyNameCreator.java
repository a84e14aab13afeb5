package com.dormelin.weeye.utils;

import com.fenrofen.base.common.CommonData;
import com.dormelin.weeye.R;

import java.util.Locale;

/**
 * The name a family without one is shown under: "<owner>'s home".
 */
public class DefaultFamilyNameCreator {

    public static String getDefaultFamilyName(String userName) {
        return String.format(Locale.CHINA, CommonData.mNowContext.getString(R.string.device_home_default_name_android), userName);
    }
}
