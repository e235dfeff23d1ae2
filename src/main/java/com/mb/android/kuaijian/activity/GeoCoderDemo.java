/*
 * Screen that turns a typed street address into coordinates. The area name from the intent is
 * prefixed to the input, and the combined string is geocoded for at most one match. The first
 * result's longitude, latitude and the combined name are returned to the caller with RESULT_OK.
 * From API 33 the platform listener overload is used; older versions run the blocking lookup on a
 * new thread. Both paths end in onResult, which moves to the UI thread and shows a toast when
 * nothing was found.
 */
package com.mb.android.kuaijian.activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mb.android.kuaijian.BaseSwipeBackActivity;
import com.mb.android.kuaijian.R;
import com.mb.android.widget.ClearableEditText;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.List;

/**
 * 输入详细地址，按“区域 + 地址”查出经纬度后返回
 */
public class GeoCoderDemo extends BaseSwipeBackActivity {
	private ClearableEditText edt_address;
	private String mAreaName;
	private Geocoder mGeocoder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_geocoder);
		setCustomTitle("工作地址");
		mGeocoder = new Geocoder(this);
		mAreaName = getIntent().getStringExtra("KEY_AREA_NAME");
		((TextView) findView(R.id.txv_area_name)).setText(mAreaName);
		edt_address = (ClearableEditText) findView(R.id.edt_address);
		findView(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search();
			}
		});
	}

	private void search() {
		String address = edt_address.getText().toString().trim();
		// Whitespace-only input trims to empty, so it is rejected here before any lookup.
		if ("".equals(address)) {
			ToastHelper.showToast("请输入详细地址");
			return;
		}
		// No separator is added between the parts; for example, area "A" and address "B" are
		// geocoded as "AB".
		final String name = mAreaName + address;
		// API 33 is the level that added the listener overload of getFromLocationName.
		if (Build.VERSION.SDK_INT >= 33) {
			mGeocoder.getFromLocationName(name, 1, new Geocoder.GeocodeListener() {
				@Override
				public void onGeocode(List<Address> addresses) {
					onResult(name, addresses);
				}

				@Override
				public void onError(String errorMessage) {
					// A geocoding error is handled the same way as finding no match.
					onResult(name, null);
				}
			});
		} else {
			new Thread() {
				@Override
				public void run() {
					List<Address> addresses = null;
					try {
						// The synchronous overload blocks, so it runs on this thread. Any
						// exception leaves addresses null, which onResult reports as not found.
						addresses = mGeocoder.getFromLocationName(name, 1);
					} catch (Exception e) {
						e.printStackTrace();
					}
					onResult(name, addresses);
				}
			}.start();
		}
	}

	private void onResult(final String name, final List<Address> addresses) {
		// Both branches may arrive here off the main thread, so the toast, setResult and finish
		// are posted to the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (addresses == null || addresses.isEmpty()) {
					ToastHelper.showToast("未找到该地址");
					return;
				}
				Intent data = new Intent();
				// Only the first entry is used; the lookup asked for at most one.
				data.putExtra("KEY_LONGITUDE", addresses.get(0).getLongitude());
				data.putExtra("KEY_LATITUDE", addresses.get(0).getLatitude());
				data.putExtra("KEY_ADDRESS", name);
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}
}
