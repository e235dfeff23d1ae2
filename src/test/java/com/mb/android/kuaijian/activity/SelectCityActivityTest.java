package com.mb.android.kuaijian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.mb.android.kuaijian.AppTestBase;
import com.mb.android.kuaijian.R;
import com.mb.android.kuaijian.sort.SideBar;
import com.mb.android.kuaijian.sort.SortModel;
import com.renrelix.android.fw2.utils.PreferencesHelper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectCityActivityTest extends AppTestBase {

	private static List<String> names(SelectCityActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.lsv_city);
		List<String> names = new ArrayList<>();
		for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
			names.add(((SortModel) list.getItemAtPosition(i)).getName());
		}
		return names;
	}

	private static SelectCityActivity open() {
		SelectCityActivity activity = start(SelectCityActivity.class);
		GridView grid = (GridView) activity.findViewById(R.id.grid_hot_city);
		waitFor(() -> names(activity).size() == 9 && grid.getCount() == 5);
		return activity;
	}

	@Test
	public void citiesInPinyinOrderAndHotGrid() {
		SelectCityActivity activity = open();
		assertEquals(Arrays.asList("佛山", "福州", "广州", "杭州", "宁波", "泉州", "深圳", "温州", "厦门"), names(activity));
		assertEquals("当前城市-福州", ((TextView) activity.findViewById(R.id.txv_title)).getText().toString());
		GridView grid = (GridView) activity.findViewById(R.id.grid_hot_city);
		assertEquals("福州", ((com.mb.android.kuaijian.entity.CityEntity) grid.getItemAtPosition(0)).getTitle());
	}

	@Test
	public void searchByCharacterOrPinyin() {
		SelectCityActivity activity = open();
		EditText search = (EditText) activity.findViewById(R.id.edt_search_city);
		search.setText("福");
		assertEquals(Arrays.asList("福州"), names(activity));
		search.setText("fu");
		assertEquals(Arrays.asList("福州"), names(activity));
		search.setText("s");
		assertEquals(Arrays.asList("深圳"), names(activity));
		search.setText("");
		assertEquals(9, names(activity).size());
	}

	@Test
	public void sideBarMovesListToLetter() {
		SelectCityActivity activity = open();
		SideBar bar = (SideBar) activity.findViewById(R.id.sideBar);
		TextView letter = (TextView) activity.findViewById(R.id.dialog);
		float y = bar.getHeight() * 5.5f / SideBar.LETTERS.length;
		long t = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
		assertEquals("F", letter.getText().toString());
		assertEquals(View.VISIBLE, letter.getVisibility());
		ListView list = (ListView) activity.findViewById(R.id.lsv_city);
		waitFor(() -> list.getFirstVisiblePosition() == list.getHeaderViewsCount());
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, y, 0));
		assertEquals(View.INVISIBLE, letter.getVisibility());
	}

	@Test
	public void tappingCityInListOrGridSavesIt() {
		SelectCityActivity activity = open();
		ListView list = (ListView) activity.findViewById(R.id.lsv_city);
		list.performItemClick(null, list.getHeaderViewsCount() + 2, 0);
		assertTrue(activity.isFinishing());
		assertEquals("广州", PreferencesHelper.getInstance().getString("KEY_CURRENT_CITY", null));
		assertEquals("4401", PreferencesHelper.getInstance().getString("KEY_CURRENT_CITYID", null));
		MainActivity main = start(MainActivity.class);
		assertTrue(((TextView) main.findViewById(R.id.txv_current_city)).getText().toString().contains("广州"));

		SelectCityActivity again = open();
		GridView grid = (GridView) again.findViewById(R.id.grid_hot_city);
		grid.getAdapter().getView(4, null, grid).performClick();
		assertTrue(again.isFinishing());
		assertEquals("杭州", PreferencesHelper.getInstance().getString("KEY_CURRENT_CITY", null));
		assertEquals("3301", PreferencesHelper.getInstance().getString("KEY_CURRENT_CITYID", null));
	}

	@Test
	public void headerShowsLocatedCity() {
		setFix("city", "泉州");
		System.setProperty("kuaijian.server", "http://127.0.0.1:1");// 热门城市未到
		SelectCityActivity activity = start(SelectCityActivity.class);
		assertEquals("泉州", ((TextView) activity.findViewById(R.id.txv_location_city)).getText().toString());
		ListView list = (ListView) activity.findViewById(R.id.lsv_city);
		long t = SystemClock.uptimeMillis();// 点在表头上
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 50, 10, 0));
		waitFor(() -> !list.isPressed());
		assertFalse(activity.isFinishing());
	}
}
