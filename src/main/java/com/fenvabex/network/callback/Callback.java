package com.fenvabex.network.callback;

import okhttp3.ResponseBody;

/**
 * Result of a request made through HttpUtils. onStart runs before the call; onSuccess or
 * onFailure and then onComplete run on the main thread.
 */
public abstract class Callback<T> {

    /**
     * Hook before the request; default does nothing.
     */
    public void onStart() {
    }

    /**
     * Gets the value convert returned.
     */
    public abstract void onSuccess(T t);

    /**
     * The alternative to onSuccess for the same call.
     */
    public abstract void onFailure(Throwable t);

    /**
     * Runs after onSuccess and after onFailure alike.
     */
    public void onComplete() {
    }

    /**
     * Turns the response body into the result. Runs off the main thread.
     */
    public abstract T convert(ResponseBody body) throws Exception;
}
