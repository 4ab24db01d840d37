// OkHttp 2.7.5 RequestBody under its short name: a thin class handing on to com.squareup.okhttp.
package com.b.a;

import java.io.File;

import com.squareup.okhttp.RequestBody;

public class at {
    final RequestBody real;

    at(RequestBody real) {
        this.real = real;
    }

    /** create(MediaType, File) */
    public static at a(ak type, File file) {
        return new at(RequestBody.create(type.real, file));
    }
}
