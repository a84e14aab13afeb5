package com.dormelin.weeye.view.fragment;

import com.fenrofen.base.base.BaseFragment;

/**
 * A page of the video screen's tools (live view, playback).
 */
public class BasePlayToolFragment extends BaseFragment {
}
