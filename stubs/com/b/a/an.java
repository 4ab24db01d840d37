// OkHttp 2.7.5 OkHttpClient under its short name: a thin class handing on to com.squareup.okhttp.
package com.b.a;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public class an {
    final OkHttpClient real = new OkHttpClient();

    /** setConnectTimeout */
    public void a(long timeout, TimeUnit unit) {
        real.setConnectTimeout(timeout, unit);
    }

    /** newCall */
    public Call a(aq request) {
        return new Call(real.newCall(request.real));
    }

    public static class Call {
        final com.squareup.okhttp.Call real;

        Call(com.squareup.okhttp.Call real) {
            this.real = real;
        }

        /** enqueue: the callback runs on OkHttp's worker thread. */
        public void a(final k callback) {
            real.enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    callback.a(new aq(request), e);
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    callback.a(new aw(response));
                }
            });
        }
    }
}
