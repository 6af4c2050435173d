/*
 * Holds one shared GenericCallback in a lazily created instance. setListener replaces any earlier
 * callback, and callers read the public listener field.
 */
package com.solveno.mall_user_android.listener;

public class CallbackManager {
    public static CallbackManager instance;
    public GenericCallback listener;

    public static CallbackManager getInstance() {
        if (instance == null) {
            instance = new CallbackManager();
        }
        return instance;
    }

    public <T> void setListener(GenericCallback<T> dataGenericCallback) {
        listener = dataGenericCallback;
    }

    public interface GenericCallback<T> {
        void onResult(T data);
    }
}
