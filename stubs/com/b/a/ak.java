// OkHttp 2.7.5 MediaType under its short name: a thin class handing on to com.squareup.okhttp.
package com.b.a;

import com.squareup.okhttp.MediaType;

public class ak {
    final MediaType real;

    ak(MediaType real) {
        this.real = real;
    }

    /** parse */
    public static ak a(String type) {
        return new ak(MediaType.parse(type));
    }
}
