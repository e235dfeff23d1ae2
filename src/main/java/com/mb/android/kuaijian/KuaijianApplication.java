/*
 * Application entry point that runs once per process before any activity is created. It
 * initialises the app helper, the request helper and the image loader with its default
 * configuration, so that later calls such as ImageLoader.getInstance().displayImage find them
 * ready.
 */
package com.mb.android.kuaijian;

import android.app.Application;

import com.mb.android.kuaijian.utils.RequestHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.renrelix.android.fw2.utils.AppHelper;

public class KuaijianApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		AppHelper.init(this);
		RequestHelper.init(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
