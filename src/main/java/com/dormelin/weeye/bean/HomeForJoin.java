package com.dormelin.weeye.bean;

import com.fenrofen.sdk.bean.FenrofenFamily;

/**
 * Wraps a FenrofenFamily with a selection flag for multi-select lists.
 */
public class HomeForJoin extends BaseMultiSelectBean<FenrofenFamily>{
    public HomeForJoin(FenrofenFamily bean, boolean isSelect) {
        super(bean, isSelect);
    }

    public HomeForJoin(FenrofenFamily fenrofenFamily) {
        super(fenrofenFamily);
    }
}
