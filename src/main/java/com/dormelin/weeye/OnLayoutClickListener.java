package com.dormelin.weeye;

/**
 * Told that a clickable layout was tapped, with the class name it names.
 */
public interface OnLayoutClickListener {
    void onClick(String className);
}
