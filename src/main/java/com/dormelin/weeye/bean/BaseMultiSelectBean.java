package com.dormelin.weeye.bean;

/**
 * A list item of a multi-select list: the wrapped bean and whether it is selected.
 */
public class BaseMultiSelectBean<T> {
    public T data;
    public boolean isSelect;

    public BaseMultiSelectBean(T data, boolean isSelect) {
        this.data = data;
        this.isSelect = isSelect;
    }

    public BaseMultiSelectBean(T data) {
        this(data, false);
    }
}
