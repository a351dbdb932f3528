package com.fenvabex.utils.permission;

/**
 * Run when a permission is granted.
 */
public interface Action<T> {

    void onAction(T data);
}
