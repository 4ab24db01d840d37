// OkHttp 2.7.5 Response under its short name: a thin class handing on to com.squareup.okhttp.
package com.b.a;

import java.io.IOException;
import java.io.InputStream;

import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

public class aw {
    final Response real;

    aw(Response real) {
        this.real = real;
    }

    /** isSuccessful */
    public boolean c() {
        return real.isSuccessful();
    }

    /** body */
    public Body f() {
        return new Body(real.body());
    }

    public static class Body {
        final ResponseBody real;

        Body(ResponseBody real) {
            this.real = real;
        }

        /** contentLength */
        public long b() throws IOException {
            return real.contentLength();
        }

        /** byteStream */
        public InputStream c() throws IOException {
            return real.byteStream();
        }

        /** bytes */
        public byte[] e() throws IOException {
            return real.bytes();
        }

        /** string */
        public String f() throws IOException {
            return real.string();
        }
    }
}
