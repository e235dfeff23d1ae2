/*
 * Ad carousel whose root view is a ViewPager fed from the parcelable ad list in the arguments. The
 * inline PagerAdapter inflates one page per ad with its title and an image loaded asynchronously.
 * It adds the page to the pager itself and returns the page as its key, which isViewFromObject
 * matches by identity and destroyItem removes.
 */
package com.mb.android.kuaijian.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.android.kuaijian.R;
import com.mb.android.kuaijian.entity.WheelAdItemRespEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 广告轮播：KEY_WHEEL_AD_LIST 中的每条广告一页
 */
public class WheelAdFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The creator must put a non-null list under this key, since getCount reads its size
		// directly.
		final List<WheelAdItemRespEntity> adList = getArguments().getParcelableArrayList("KEY_WHEEL_AD_LIST");
		// The layout root is the ViewPager itself, so it is returned as the fragment view without
		// a wrapper.
		ViewPager vpg_wheel_ad = (ViewPager) inflater.inflate(R.layout.frg_wheel_ad, container, false);
		vpg_wheel_ad.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return adList.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page view is its own key, so an identity check is enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_wheel_ad, container, false);
				WheelAdItemRespEntity ad = adList.get(position);
				((TextView) page.findViewById(R.id.txv_wheel_ad_title)).setText(ad.getTitle());
				ImageLoader.getInstance().displayImage(ad.getImageurl(), (ImageView) page.findViewById(R.id.imv_wheel_ad));
				// instantiateItem must attach the page itself, because the pager only keeps the
				// returned key.
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// This undoes the addView above; with the default offscreen limit of 1, only the
				// current page and its neighbours stay attached.
				container.removeView((View) object);
			}
		});
		return vpg_wheel_ad;
	}
}
