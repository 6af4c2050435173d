/*
 * Adds nothing to BaseView, so implementers provide only its three callbacks.
 */
package com.solveno.mall_user_android.view;

public interface EmptyView extends BaseView {
}
