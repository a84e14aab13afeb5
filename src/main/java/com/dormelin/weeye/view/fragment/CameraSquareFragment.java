package com.dormelin.weeye.view.fragment;

import com.fenrofen.base.base.BaseFragment;

/**
 * The devices page of the drawer layout's older style (no screen shows it any more).
 */
public class CameraSquareFragment extends BaseFragment {
}
