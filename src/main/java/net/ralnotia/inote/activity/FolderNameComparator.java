/*
 * Orders folders by the initials PinyinHelper derives from their names, comparing character by
 * character and putting a shorter prefix first.
 */
package net.ralnotia.inote.activity;

import java.util.Comparator;

import net.ralnotia.inote.model.FolderModel;
import net.ralnotia.inote.util.PinyinHelper;

class FolderNameComparator implements Comparator<FolderModel> {
    final NoteBookDetailActivity activity;

    FolderNameComparator(NoteBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(FolderModel lhs, FolderModel rhs) {
        // When exactly one name is null, that folder sorts after the named one.
        if (lhs.getName() == null && rhs.getName() != null) {
            return 1;
        }
        if (lhs.getName() != null && rhs.getName() == null) {
            return -1;
        }

        String pinyin1 = PinyinHelper.getInitials(lhs.getName());
        String pinyin2 = PinyinHelper.getInitials(rhs.getName());
        char[] pinyinchars1 = pinyin1.toCharArray();
        char[] pinyinchars2 = pinyin2.toCharArray();

        for (int i = 0; i < pinyinchars1.length && i < pinyinchars2.length; i++) {
            char s1 = pinyinchars1[i];
            char s2 = pinyinchars2[i];
            if (s1 != s2) {
                // Char codes subtract into an int without overflow; for initials "ab" and "ac"
                // this returns 'b' - 'c', which is -1.
                return s1 - s2;
            }
        }

        // All shared positions match, so the longer string sorts later: "ab" comes before "abc".
        if (pinyinchars1.length > pinyinchars2.length) {
            return 1;
        }
        if (pinyinchars1.length < pinyinchars2.length) {
            return -1;
        }

        return 0;
    }
}
