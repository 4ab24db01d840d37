/*
 * Holds one tokenized piece of text: its type, the original text, and its pinyin where the type
 * calls for it.
 */
package net.ralnotia.inote.util;

public class PinyinToken {

	public int type;
	public String text;
	public String pinyin;
	
	public PinyinToken(){
		
	}
	
	public PinyinToken(int type, String text, String pinyin){
		this.type = type;
		this.text = text;
		this.pinyin = pinyin;
	}
}
