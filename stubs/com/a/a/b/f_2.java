// Universal-Image-Loader 1.9.5 DisplayImageOptions.Builder under its short name: a thin class handing on to com.nostra13.universalimageloader.
package com.a.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class f_2 {
    final DisplayImageOptions.Builder real = new DisplayImageOptions.Builder();

    /** cacheInMemory */
    public f_2 a(boolean cache) {
        real.cacheInMemory(cache);
        return this;
    }

    /** cacheOnDisk */
    public f_2 b(boolean cache) {
        real.cacheOnDisk(cache);
        return this;
    }

    /** considerExifParams */
    public f_2 c(boolean consider) {
        real.considerExifParams(consider);
        return this;
    }

    /** showImageOnLoading */
    public f_2 a(int resId) {
        real.showImageOnLoading(resId);
        return this;
    }

    /** showImageForEmptyUri */
    public f_2 b(int resId) {
        real.showImageForEmptyUri(resId);
        return this;
    }

    /** showImageOnFail */
    public f_2 c(int resId) {
        real.showImageOnFail(resId);
        return this;
    }

    /** build */
    public DisplayImageOptions a() {
        return real.build();
    }
}
