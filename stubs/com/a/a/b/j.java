// Universal-Image-Loader 1.9.5 ImageLoaderConfiguration.Builder under its short name: a thin class handing on to com.nostra13.universalimageloader.
package com.a.a.b;

import android.content.Context;

import com.a.a.b.a.h;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class j {
    final ImageLoaderConfiguration.Builder real;

    public j(Context context) {
        real = new ImageLoaderConfiguration.Builder(context);
    }

    /** threadPoolSize */
    public j a(int size) {
        real.threadPoolSize(size);
        return this;
    }

    /** diskCacheFileNameGenerator */
    public j a(FileNameGenerator generator) {
        real.diskCacheFileNameGenerator(generator);
        return this;
    }

    /** diskCacheSize */
    public j b(int bytes) {
        real.diskCacheSize(bytes);
        return this;
    }

    /** tasksProcessingOrder */
    public j a(h order) {
        real.tasksProcessingOrder(QueueProcessingType.valueOf(order.name()));
        return this;
    }

    /** build */
    public ImageLoaderConfiguration a() {
        return real.build();
    }
}
