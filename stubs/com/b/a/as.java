// OkHttp 2.7.5 Request.Builder under its short name: a thin class handing on to com.squareup.okhttp.
package com.b.a;

import com.squareup.okhttp.Request;

public class as {
    final Request.Builder real = new Request.Builder();

    /** url */
    public as a(String url) {
        real.url(url);
        return this;
    }

    /** post */
    public as a(at body) {
        real.post(body.real);
        return this;
    }

    /** build */
    public aq a() {
        return new aq(real.build());
    }
}
