package com.fenvabex.network.http;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers and JSON body of a request.
 */
public class HttpRequest {

    private final Map<String, String> mHeaderParams;
    private final String mBodyParams;

    private HttpRequest(ClientBuilder builder) {
        mHeaderParams = builder.mHeaderParams;
        mBodyParams = builder.mBodyParams;
    }

    public Map<String, String> getHeaderParams() {
        return mHeaderParams;
    }

    public String getBodyParams() {
        return mBodyParams;
    }

    public static class ClientBuilder {

        private final Map<String, String> mHeaderParams = new HashMap<>();
        private String mBodyParams;

        public ClientBuilder addHeaderParams(String key, String value) {
            mHeaderParams.put(key, value);
            return this;
        }

        /**
         * @param body the JSON body
         */
        public ClientBuilder addBodyParams(String body) {
            mBodyParams = body;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
