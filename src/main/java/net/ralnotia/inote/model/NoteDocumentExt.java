package net.ralnotia.inote.model;

/**
 * Equal when paperId matches, regardless of the inherited fields.
 */
public class NoteDocumentExt extends NoteDocument {
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NoteDocumentExt that = (NoteDocumentExt) o;

        if (paperId != that.paperId) return false;

        return true;
    }
}
