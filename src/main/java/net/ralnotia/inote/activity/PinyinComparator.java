/*
 * Orders notes by the pinyin initials of their getCoverPath() value. A note whose value is null
 * goes after one that has a value. Otherwise the initials are compared character by character, and
 * a shorter matching prefix sorts first.
 */
package net.ralnotia.inote.activity;

import net.ralnotia.inote.model.NoteDocumentExt;
import net.ralnotia.inote.util.PinyinHelper;

import java.util.Comparator;

/**
 * 根据拼音进行排序的自定义比较类
 * 
 */
class PinyinComparator implements Comparator {
	final DraftListActivity activity;

	PinyinComparator(DraftListActivity draftListActivity) {
		activity = draftListActivity;
	}

	/**
	 * 通过拼音来比较记事本的名字
	 */
	public int comparePinyin(NoteDocumentExt o1, NoteDocumentExt o2) {
		// 没有名字的排在有名字的后面
		if (o1.getCoverPath() == null && o2.getCoverPath() != null) {
			return 1;
		}
		if (o1.getCoverPath() != null && o2.getCoverPath() == null) {
			return -1;
		}
		String pinyin1 = PinyinHelper.getInitials(o1.getCoverPath());
		String pinyin2 = PinyinHelper.getInitials(o2.getCoverPath());
		char[] pinyinArray1 = pinyin1.toCharArray();
		char[] pinyinArray2 = pinyin2.toCharArray();
		for (int i = 0; i < pinyinArray1.length && i < pinyinArray2.length; i++) {
			char ch1 = pinyinArray1[i];
			char ch2 = pinyinArray2[i];
			if (ch1 != ch2) {
				// The char difference gives the order: 'b' (98) against 'd' (100) returns -2, so
				// the first note sorts earlier.
				return ch1 - ch2;
			}
		}
		// Every shared character matched, so length decides: "zs" sorts before "zsf".
		if (pinyinArray1.length > pinyinArray2.length) {
			return 1;
		}
		if (pinyinArray1.length < pinyinArray2.length) {
			return -1;
		}
		return 0;
	}

	public int compare(Object o1, Object o2) {
		return comparePinyin((NoteDocumentExt) o1, (NoteDocumentExt) o2);
	}

}
