/*
 * Receives download progress as a fraction, where 1.0 means the whole body has been read.
 */
package net.ralnotia.inote.util;

public interface ProgressListener {
    void onProgress(float percent);
}
