/*
 * Robolectric tests that feed dots into the shared PageStore singleton through addDot and check
 * the draft list, the current page, the stroke points and the live path. Both tests use the same
 * store instance, so counts are measured against the list size before the test, and drafts are
 * fetched as the last entry in the list.
 */
package com.pengenerations.lib.a.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import net.ralnotia.inote.database.DraftDao;
import net.ralnotia.inote.model.NoteDocumentExt;
import net.ralnotia.inote.model.StrokePoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The page store's rules: one draft per page, and how dots become stroke points and the live path.
 */
@RunWith(RobolectricTestRunner.class)
public class PageStoreTest {
    final PageStore store = PageStore.getInstance();

    @Test
    public void aNewPageGetsOneSavedDraftAndTheSamePageKeepsIt() {
        int before = store.getDrafts().size();
        store.penDown();
        dot(10, 20, 701);
        // The first dot on page 701 has just added this draft at the end of the list.
        NoteDocumentExt draft = store.getDrafts().get(store.getDrafts().size() - 1);
        dot(11, 21, 701);
        store.penUp();
        // clearPage drops the current page, yet the asserts show that a later dot with the same
        // page id appends to the same draft rather than creating another.
        store.clearPage();
        assertNull(store.getPage());
        store.penDown();
        dot(12, 22, 701);
        assertEquals(before + 1, store.getDrafts().size());
        assertEquals(701, store.getPage().getId());
        // All three dots, spread across a pen-up and a clearPage, land in one draft.
        assertEquals(3, draft.getStrokes().size());

        // A different page id opens a second draft, and the first draft keeps its three points.
        dot(5, 5, 702);
        assertEquals(before + 2, store.getDrafts().size());
        assertEquals(702, store.getPage().getId());
        assertEquals(3, draft.getStrokes().size());
        // The draft was stored, so loading drafts through DraftDao finds it; contains relies on
        // NoteDocumentExt equality.
        assertTrue(DraftDao.loadDrafts().contains(draft));
    }

    @Test
    public void strokesKeepTheirColourAndStartOnPenDown() {
        store.setColor(Color.RED);
        store.penDown();
        dot(10, 20, 801);
        dot(11, 21, 801);
        store.penUp();
        store.penDown();
        // penDown clears the live path, so it stays empty until the next dot.
        assertTrue(store.getPath().isEmpty());
        dot(30, 40, 801);
        assertFalse(store.getPath().isEmpty());

        NoteDocumentExt draft = store.getDrafts().get(store.getDrafts().size() - 1);
        // The first point after each penDown has pen status false and later points true, so the
        // third point, the first after the second penDown, is false again.
        StrokePoint first = draft.getStrokes().get(0), second = draft.getStrokes().get(1), third = draft.getStrokes().get(2);
        assertFalse(first.getPenStatus());
        assertTrue(second.getPenStatus());
        assertFalse(third.getPenStatus());
        assertEquals(Color.RED, third.getColor());
        assertEquals(30, third.getX());
        // Resets the colour so that later tests on the shared singleton draw in black again.
        store.setInitialColor(Color.BLACK);
    }

    void dot(int x, int y, long page) {
        // Force is fixed at 50 and the time stamp at 0; only the position and the page vary.
        store.addDot((short) x, (short) y, (byte) 50, 0L, page);
    }
}
