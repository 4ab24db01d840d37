/*
 * Runnable that loads folders, passing 0L, and all filings from the DAOs, replacing the
 * application's categories and cards lists; INoteApplication runs it on its own thread.
 */
package net.ralnotia.inote;

import net.ralnotia.inote.database.FilingDao;
import net.ralnotia.inote.database.FolderDao;

class DataLoader implements Runnable {
    final INoteApplication app;

    DataLoader(INoteApplication application) {
        app = application;
    }

    @Override
    public void run() {
        app.categories = FolderDao.loadFolders(0L);
        app.cards = FilingDao.loadFilings();
    }
}
