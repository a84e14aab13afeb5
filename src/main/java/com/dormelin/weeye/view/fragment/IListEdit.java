/*
 * Declares the methods a host calls to drive a list's edit mode: selection, delete and read
 * actions.
 */
package com.dormelin.weeye.view.fragment;

public interface IListEdit {
    void delete();
    void read();
    void showHideEditUI(boolean isShowEdit, boolean isDelayLayout);
    void selectOrUnselectAll(boolean isSelected,boolean hasAlready);
    boolean checkExistUnread();
    void doWhenShowHideEdit(boolean isShow);
}
