/*
 * Holds one shared Transliterator inside a lazily created singleton and walks the input by code
 * point, so characters outside the Basic Multilingual Plane stay whole.
 */
package net.ralnotia.inote.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Splits a string into one token per character: Chinese characters become PINYIN tokens with
 * their toneless pinyin (the platform's ICU "Han-Latin"), everything else LATIN tokens with the
 * character as text. Null gives no tokens.
 */
public class PinyinConverter {
	public static final int LATIN = 1;
	public static final int PINYIN = 2;

	private static PinyinConverter instance;

	/**
	 * The rule chain goes from Han to Latin and then strips accents with Latin-ASCII, which is why
	 * the pinyin has no tone marks.
	 */
	private final Transliterator toPinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII");

	/**
	 * Synchronized so that two threads cannot both create the converter and its Transliterator.
	 */
	public static synchronized PinyinConverter getInstance() {
		if (instance == null) {
			instance = new PinyinConverter();
		}
		return instance;
	}

	public ArrayList<PinyinToken> tokenize(String input) {
		ArrayList<PinyinToken> tokens = new ArrayList<PinyinToken>();
		for (int i = 0; input != null && i < input.length(); ) {
			int cp = input.codePointAt(i);
			String ch = new String(Character.toChars(cp));
			// Advances by the character's UTF-16 length, 1 or 2, so a surrogate pair yields one
			// token rather than two halves.
			i += ch.length();
			// Script HAN covers the ideographs only; Chinese punctuation such as the full-width
			// comma is COMMON and becomes a LATIN token.
			if (Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN) {
				// Each character is transliterated alone, so a character with several readings
				// gets whatever reading the rules give it out of context.
				tokens.add(new PinyinToken(PINYIN, ch, toPinyin.transliterate(ch)));
			} else {
				tokens.add(new PinyinToken(LATIN, ch, null));
			}
		}
		return tokens;
	}
}
