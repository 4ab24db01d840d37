/*
 * Lets a caller of checkUpdate take over when a newer version is found.
 */
package net.ralnotia.inote.util;

import net.ralnotia.inote.model.VersionInfo;

public interface UpdateFoundListener {
    void onUpdateFound(VersionInfo versionInfo);
}
