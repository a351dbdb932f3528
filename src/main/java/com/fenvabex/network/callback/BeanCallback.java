package com.fenvabex.network.callback;

import com.fenvabex.utils.JacksonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * The response body read from JSON as T, the type argument of the (anonymous) subclass.
 */
public abstract class BeanCallback<T> extends Callback<T> {

    @Override
    public T convert(ResponseBody body) throws Exception {
        // Needs a direct subclass that fixes T, e.g. new BeanCallback<PromoMgmResBean>() {...}; a
        // raw subclass fails the cast.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // string() reads the whole body into memory.
        return JacksonUtils.stringAsBean(body.string(), type);
    }
}
