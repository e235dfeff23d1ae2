package com.renrelix.android.fw2.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.mb.android.kuaijian.adapter.SortAdapter;
import com.mb.android.kuaijian.entity.CityResp;
import com.mb.android.kuaijian.entity.UserEntity;
import com.mb.android.kuaijian.sort.CharacterParser;
import com.mb.android.kuaijian.sort.PinyinComparator;
import com.mb.android.kuaijian.sort.SortModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rules that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void badJsonGivesNull() {
		assertNull(JsonHelper.fromJson("{not json", CityResp.class));
		assertEquals("1", JsonHelper.fromJson("{\"ResultCode\":\"1\"}", CityResp.class).getResultCode());
	}

	@Test
	public void signedInUserKeepsSignatureAndSurvivesUntilSignOut() {
		UserEntity user = JsonHelper.fromJson("{\"userid\":\"9\",\"mobile\":\"1\",\"usignature\":\"sig\"}", UserEntity.class);
		UserEntity.getInstance().born(user);
		UserEntity refreshed = JsonHelper.fromJson("{\"userid\":\"9\",\"mobile\":\"2\"}", UserEntity.class);
		UserEntity.getInstance().born(refreshed);
		assertEquals("sig", UserEntity.getInstance().getUsignature());
		assertEquals("2", UserEntity.getInstance().getMobile());
		UserEntity.getInstance().loginOut();
		assertFalse(UserEntity.getInstance().born());
	}

	private static SortModel city(String name, String letter) {
		SortModel model = new SortModel();
		model.setName(name);
		model.setSortLetters(letter);
		return model;
	}

	@Test
	public void pinyinOrderPutsCitiesWithoutLetterLastAndFindsSections() {
		assertEquals("fuzhou-1", CharacterParser.getInstance().getSelling("福州-1"));
		assertEquals("xiamen", CharacterParser.getInstance().getSelling("厦门"));
		List<SortModel> cities = new ArrayList<>(Arrays.asList(city("1号城", null), city("杭州", "H"), city("福州", "F"),
				city("佛山", "F")));
		Collections.sort(cities, new PinyinComparator());
		assertEquals("佛山", cities.get(0).getName());
		assertEquals("福州", cities.get(1).getName());
		assertEquals("1号城", cities.get(3).getName());
		SortAdapter adapter = new SortAdapter(RuntimeEnvironment.getApplication(), cities);
		assertEquals(2, adapter.getPositionForSection('H'));
		assertEquals(-1, adapter.getPositionForSection('Z'));
	}
}
