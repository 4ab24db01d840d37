// Universal-Image-Loader 1.9.5 Md5FileNameGenerator under its short name: the real class of com.nostra13.universalimageloader.
package com.a.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c extends Md5FileNameGenerator {
}
