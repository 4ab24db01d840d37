// Universal-Image-Loader 1.9.5 ImageLoader under its short name: a thin class handing on to com.nostra13.universalimageloader.
package com.a.a.b;

import java.io.File;
import java.util.Collection;

import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class g_2 {
    private static final g_2 instance = new g_2();

    final ImageLoader real = ImageLoader.getInstance();

    /** getInstance */
    public static g_2 a() {
        return instance;
    }

    /** init */
    public void a(ImageLoaderConfiguration config) {
        real.init(config);
    }

    /** displayImage */
    public void a(String uri, ImageView view, DisplayImageOptions options) {
        real.displayImage(uri, view, options);
    }

    /** getMemoryCache */
    public Memory b() {
        return new Memory(real.getMemoryCache());
    }

    /** getDiskCache */
    public Disk c() {
        return new Disk(real.getDiskCache());
    }

    public static class Memory {
        final MemoryCache real;

        Memory(MemoryCache real) {
            this.real = real;
        }

        /** keys */
        public Collection<String> a() {
            return real.keys();
        }

        /** remove */
        public void b(String key) {
            real.remove(key);
        }
    }

    public static class Disk {
        final DiskCache real;

        Disk(DiskCache real) {
            this.real = real;
        }

        /** get */
        public File a(String uri) {
            return real.get(uri);
        }
    }
}
