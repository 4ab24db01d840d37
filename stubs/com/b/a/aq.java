// OkHttp 2.7.5 Request under its short name: a thin class handing on to com.squareup.okhttp.
package com.b.a;

import com.squareup.okhttp.Request;

public class aq {
    final Request real;

    aq(Request real) {
        this.real = real;
    }
}
