/*
 * The interface has one method, so a method reference such as changes::add can serve as a
 * listener.
 */
package com.taltarex.unity.view;

/**
 * Handed in by the game through YLActivity.SetKeyboardListener; told when the soft keyboard is
 * shown or hidden.
 */
public interface KeyboardListener {
    void onKeyboardChanged(boolean isShown);
}
