/*
 * Orders city rows by their first letter, breaks ties on the full spelling of the name from
 * CharacterParser, and puts rows without a letter after all the others.
 */
package com.mb.android.kuaijian.sort;

import java.util.Comparator;

/**
 * 按首字母排序，同字母按全拼；没有首字母的排在最后
 */
public class PinyinComparator implements Comparator<SortModel> {

	@Override
	public int compare(SortModel o1, SortModel o2) {
		if (o1.getSortLetters() == null || o2.getSortLetters() == null) {
			// Each side becomes 1 when its letter is null, so only o1 null gives 1 - 0 = 1
			// (after), only o2 null gives -1, and both null give 0.
			return (o1.getSortLetters() == null ? 1 : 0) - (o2.getSortLetters() == null ? 1 : 0);
		}
		int result = o1.getSortLetters().compareTo(o2.getSortLetters());
		if (result != 0) {
			return result;
		}
		// Equal letters fall through to the spelling, so two names under "F" are ordered by their
		// whole spelling.
		CharacterParser parser = CharacterParser.getInstance();
		return parser.getSelling(o1.getName()).compareTo(parser.getSelling(o2.getName()));
	}
}
