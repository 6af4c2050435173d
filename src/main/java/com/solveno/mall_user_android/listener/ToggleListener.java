/*
 * Receives the new checked state when something is toggled.
 */
package com.solveno.mall_user_android.listener;

public interface ToggleListener {
    void onToggle(boolean checked);
}
