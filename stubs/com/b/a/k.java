// OkHttp 2.7.5 Callback under its short name (onFailure, onResponse); an.Call hands it on to com.squareup.okhttp.
package com.b.a;

import java.io.IOException;

public interface k {
    void a(aq request, IOException e);

    void a(aw response) throws IOException;
}
