package com.fenvabex.network.callback;

import okhttp3.ResponseBody;

/**
 * The response body as a String.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String convert(ResponseBody body) throws Exception {
        return body.string();
    }
}
