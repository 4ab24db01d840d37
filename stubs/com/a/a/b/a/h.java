// Universal-Image-Loader 1.9.5 QueueProcessingType under its short name; j hands it on to com.nostra13.universalimageloader.
package com.a.a.b.a;

public enum h {
    FIFO, LIFO
}
