/*
 * Fragment base that switches a shared loading view and error view inside its own layout, and
 * passes itself to RequestHelper.cancel when its view is destroyed. showGlobalError makes the
 * error view clickable so that a tap calls globalReload. By default globalReload only shows the
 * loading view again, so subclasses override it to send their request again.
 */
package com.mb.android.kuaijian;

import android.support.v4.app.Fragment;
import android.view.View;

import com.mb.android.kuaijian.utils.RequestHelper;
import com.renrelix.android.fw2.utils.R;

/**
 * 带网络请求与全局加载/出错视图（global_loading）的 Fragment
 */
public class BaseNetFragment extends Fragment implements RequestHelper.Callback {
	protected int mPageNum = 0;
	protected int mPageSize = 10;

	public void showGlobalLoading() {
		// The error view is hidden first so that a reload does not show both views at once.
		getView().findViewById(R.id.lin_global_error).setVisibility(View.GONE);
		getView().findViewById(R.id.lin_global_loading).setVisibility(View.VISIBLE);
	}

	public void hideGlobalLoading() {
		getView().findViewById(R.id.lin_global_loading).setVisibility(View.GONE);
	}

	public void showGlobalError() {
		View error = getView().findViewById(R.id.lin_global_error);
		error.setVisibility(View.VISIBLE);
		error.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click is routed through the overridable method, so a subclass decides what a
				// retry does.
				globalReload();
			}
		});
	}

	/**
	 * 点击出错视图时重新加载；子类覆盖并发出请求
	 */
	public void globalReload() {
		showGlobalLoading();
	}

	@Override
	public void onDestroyView() {
		// Cancelling happens at onDestroyView rather than onDestroy because the methods above use
		// getView(), which is null once the view is gone.
		RequestHelper.cancel(this);
		super.onDestroyView();
	}
}
