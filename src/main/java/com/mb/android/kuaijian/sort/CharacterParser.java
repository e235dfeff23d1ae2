/*
 * Singleton that converts Chinese text to toneless pinyin with the pinyin library, joining
 * syllables with no separator.
 */
package com.mb.android.kuaijian.sort;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

/**
 * 汉字转拼音（小写、无声调，按词读多音字），非汉字原样保留
 */
public class CharacterParser {
	private static final CharacterParser sInstance = new CharacterParser();

	private CharacterParser() {
	}

	public static CharacterParser getInstance() {
		return sInstance;
	}

	public String getSelling(String chs) {
		try {
			// For example, a two-character name becomes its two lowercase syllables run together.
			return PinyinHelper.convertToPinyinString(chs, "", PinyinFormat.WITHOUT_TONE);
		} catch (PinyinException e) {
			e.printStackTrace();
			// On a conversion error the input is returned unchanged, so a caller's text still
			// sorts by its raw characters.
			return chs;
		}
	}
}
