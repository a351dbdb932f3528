package com.fenvabex.network.http;

import com.fenvabex.network.callback.Callback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * HTTP through Retrofit, OkHttp and RxJava. Calls run on an io thread, the callback's conversion
 * too; results arrive on the main thread. Calls are grouped by tag so they can be cancelled.
 *
 * The system property {@value #SERVER_PROPERTY} (scheme://host:port), read per request, sends
 * every request to that server instead, keeping path and query.
 */
public class HttpUtils {

    public static final String SERVER_PROPERTY = "fenvabex.server";

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private static HttpUtils sInstance;

    private final ApiService mService;
    private final Map<Object, List<Disposable>> mCalls = new HashMap<>();

    interface ApiService {

        @POST
        Observable<ResponseBody> post(@Url String url, @HeaderMap Map<String, String> headers,
                                      @Body RequestBody body);

        @Streaming
        @GET
        Observable<ResponseBody> get(@Url String url, @HeaderMap Map<String, String> headers);
    }

    private HttpUtils() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        return chain.proceed(redirect(chain.request()));
                    }
                })
                .build();
        mService = new Retrofit.Builder()
                // Every call passes an absolute @Url, which replaces this base.
                .baseUrl("http://localhost/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static synchronized HttpUtils getInstance() {
        if (sInstance == null) {
            sInstance = new HttpUtils();
        }
        return sInstance;
    }

    /**
     * Posts the request's JSON body with its headers.
     */
    public <T> void post(Object tag, String url, HttpRequest request, Callback<T> callback) {
        RequestBody body = RequestBody.create(JSON, request.getBodyParams());
        execute(tag, mService.post(url, request.getHeaderParams(), body), callback);
    }

    /**
     * Streamed GET, e.g. a download; request may be null.
     */
    public <T> void get(Object tag, String url, HttpRequest request, Callback<T> callback) {
        Map<String, String> headers = request != null
                ? request.getHeaderParams() : Collections.<String, String>emptyMap();
        execute(tag, mService.get(url, headers), callback);
    }

    /**
     * Cancels the unfinished calls made with this tag; their callbacks are not called.
     */
    public void cancelRequestByTag(Object tag) {
        List<Disposable> calls;
        synchronized (mCalls) {
            calls = mCalls.remove(tag);
        }
        if (calls != null) {
            for (Disposable call : calls) {
                call.dispose();
            }
        }
    }

    private <T> void execute(final Object tag, Observable<ResponseBody> call, final Callback<T> callback) {
        DisposableObserver<T> observer = new DisposableObserver<T>() {
            @Override
            public void onNext(T t) {
                callback.onSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                remove(tag, this);
                callback.onFailure(e);
                callback.onComplete();
            }

            @Override
            public void onComplete() {
                remove(tag, this);
                callback.onComplete();
            }
        };
        synchronized (mCalls) {
            List<Disposable> calls = mCalls.get(tag);
            if (calls == null) {
                calls = new ArrayList<>();
                mCalls.put(tag, calls);
            }
            calls.add(observer);
        }
        callback.onStart();
        call.subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, T>() {
                    @Override
                    public T apply(ResponseBody body) throws Exception {
                        try {
                            return callback.convert(body);
                        } finally {
                            body.close();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void remove(Object tag, Disposable call) {
        synchronized (mCalls) {
            List<Disposable> calls = mCalls.get(tag);
            if (calls != null && calls.remove(call) && calls.isEmpty()) {
                mCalls.remove(tag);
            }
        }
    }

    /**
     * Points the request at the server named by {@value #SERVER_PROPERTY}, when set.
     */
    private static Request redirect(Request request) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return request;
        }
        HttpUrl target = HttpUrl.get(server);
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
        return request.newBuilder().url(url).build();
    }
}
