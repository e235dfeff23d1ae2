/*
 * Holds one sortable city row: the shown name, its id and the letter group that PinyinComparator
 * sorts by first, with null meaning no group.
 */
package com.mb.android.kuaijian.sort;

/**
 * 城市列表的一行：名称、id、拼音首字母
 */
public class SortModel {
	private String name;
	private String id;
	private String sortLetters;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
