/*
 * Builds a lowercase initials string from the tokens that PinyinConverter produces.
 */
package net.ralnotia.inote.util;

import java.util.ArrayList;

public class PinyinHelper {
	/** 汉字转换为汉语拼音首字母，其余字符原样保留，结果转为小写 */
	public static String getInitials(String str) {
		ArrayList<PinyinToken> tokens = PinyinConverter.getInstance().tokenize(str);
		StringBuilder buffer = new StringBuilder();
		// A null or empty token list gives the empty string.
		if (tokens != null && tokens.size() > 0) {
			for (PinyinToken token : tokens) {
				if (PinyinConverter.PINYIN == token.type) {
					// A pinyin token adds only its first letter, and any other token adds its
					// whole text. For example, a pinyin token zhang followed by a text token 3A
					// gives z3a.
					buffer.append(token.pinyin.substring(0, 1));
				} else {
					buffer.append(token.text);
				}
			}
		}
		return buffer.toString().toLowerCase();
	}
}
