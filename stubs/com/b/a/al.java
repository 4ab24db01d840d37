// OkHttp 2.7.5 MultipartBuilder under its short name: a thin class handing on to com.squareup.okhttp.
package com.b.a;

import com.squareup.okhttp.MultipartBuilder;

public class al {
    /** FORM */
    public static final ak e = new ak(MultipartBuilder.FORM);

    final MultipartBuilder real = new MultipartBuilder();

    /** type */
    public al a(ak type) {
        real.type(type.real);
        return this;
    }

    /** addFormDataPart */
    public al a(String name, String value) {
        real.addFormDataPart(name, value);
        return this;
    }

    /** addFormDataPart with a file */
    public al a(String name, String filename, at body) {
        real.addFormDataPart(name, filename, body.real);
        return this;
    }

    /** build */
    public at a() {
        return new at(real.build());
    }
}
