/*
 * Shows a pull-to-refresh list of job postings for a status value given at creation, with a header
 * above the list that holds a wheel-ad child fragment. Every request goes through get() with an
 * integer tag: 1 for the ads, 10001 for a refresh from page 0 and 10002 for the next page, and
 * both response handlers branch on that tag. Job pages are added to dataList, which the adapter
 * reads. The ad header is either sized from the screen width or collapsed to 0x0 when no ads
 * arrive. A local "UPDATE_RECRUIT_LIST" broadcast triggers a refresh; it is registered in onCreate
 * and removed in onDestroy.
 */
package com.mb.android.kuaijian.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mb.android.kuaijian.BaseNetFragment;
import com.mb.android.kuaijian.R;
import com.mb.android.kuaijian.activity.RecruitDetailActivity;
import com.mb.android.kuaijian.adapter.RecruitAdapter;
import com.mb.android.kuaijian.entity.RecruitResp;
import com.mb.android.kuaijian.entity.ResultRespEntity;
import com.mb.android.kuaijian.entity.WheelAdItemRespEntity;
import com.mb.android.kuaijian.entity.WheelAdResultRespEntity;
import com.mb.android.kuaijian.entity.WorkEntity;
import com.mb.android.kuaijian.utils.NavigationHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecruitFragment extends BaseNetFragment {

    /**
     * Bundle key under which newInstance stores the status and onCreate reads it back.
     */
    private static final String STATUS = "STATUS";
    private PullToRefreshListView mRefreshListView;
    private RecruitAdapter mAdapter;
    /**
     * The adapter is given this same list; responses change it in place and then call
     * notifyDataSetChanged, so it must not be replaced by a new list.
     */
    private List<WorkEntity> dataList = new ArrayList<WorkEntity>();
    private FrameLayout mFrlWheelAd;

    /**
     * Sent as the workstatus parameter of every job-list request.
     */
    private int status = 0;
    private LocalBroadcastManager mLocalBroadcastManager;

    /**
     * Any broadcast matching the filter registered in onCreate reloads the list from the first
     * page.
     */
    private BroadcastReceiver mUpdateList = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            requestData(10001);
        }

    };

    /**
     * Unregistering here pairs with the registration in onCreate, so the receiver stops getting
     * broadcasts once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消注册本地广播
        mLocalBroadcastManager.unregisterReceiver(mUpdateList);
    }

    /**
     * Use this rather than the bare constructor: onCreate calls getArguments().getInt(STATUS),
     * which needs a non-null arguments bundle.
     */
    public static RecruitFragment newInstance(int status) {
        RecruitFragment fragment = new RecruitFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(STATUS, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = getArguments().getInt(STATUS);
        // 注册本地广播
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        mLocalBroadcastManager.registerReceiver(mUpdateList, new IntentFilter(
                "UPDATE_RECRUIT_LIST"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_listview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
        // The loading view shown here is hidden again by whichever response handler runs first.
        showGlobalLoading();
        requestWheelAd();// 请求广告轮播
        // Tag 10001 makes requestData reset mPageNum to 0, so the first load and every reload
        // start at the first page.
        requestData(10001);
    }

    @Override
    public void globalReload() {
        super.globalReload();
        requestWheelAd();// 请求广告轮播
        requestData(10001);
    }

    private void initUI(View view) {
        mRefreshListView = (PullToRefreshListView) view.findViewById(R.id.lsv_common);
        mAdapter = new RecruitAdapter(getActivity(), dataList);

        // Inflated with no parent, so it has no list layout params until the ad response assigns
        // either a full size or 0x0.
        mFrlWheelAd = (FrameLayout) LayoutInflater.from(getActivity()).inflate(
                R.layout.head_wheel_ad, null);// 轮播
        mRefreshListView.addHeaderView(mFrlWheelAd);

        mRefreshListView.setAdapter(mAdapter);
        // Auto-loading starts enabled and is switched off once a short page arrives.
        mRefreshListView.enableAutoRefreshFooter(true);
        mRefreshListView.getRefreshableView().setDividerHeight(2);
        mRefreshListView.setOnRefreshListener(mRefreshListener);
        mRefreshListView.setOnItemClickListener(mItemClickListener);
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onResponseSuccess(int action, String response, Object... extras) {
        hideGlobalLoading();
        // With no extras the tag stays 0, which falls through to the job-list branch below.
        int requestType = 0;
        if (extras.length != 0) {
            requestType = (Integer) extras[0];
        }

        // Tag 1 is the ad reply; its resultData string is parsed a second time into the ad list.
        if (requestType == 1) {
            ResultRespEntity entity = JsonHelper.fromJson(response, ResultRespEntity.class);
            if (entity != null && "0".equals(entity.getResultCode())) {
                // 广告轮播
                WheelAdResultRespEntity wheelAdRespEntity = JsonHelper.fromJson(
                        entity.getResultData(), new TypeToken<WheelAdResultRespEntity>() {
                        }.getType());
                if (wheelAdRespEntity == null) {
                    // Collapsing the header to 0x0 hides the ad area but keeps it in the list, so
                    // the header count used by item clicks does not change.
                    mFrlWheelAd.setLayoutParams(new AbsListView.LayoutParams(0, 0));
                } else {
                    List<WheelAdItemRespEntity> wheelAdList = wheelAdRespEntity.getList();
                    if (wheelAdList == null || wheelAdList.size() == 0) {
                        mFrlWheelAd.setLayoutParams(new AbsListView.LayoutParams(0, 0));
                    } else {
                        responseWheelAd(wheelAdList);
                    }
                }

            } else {
                mFrlWheelAd.setLayoutParams(new AbsListView.LayoutParams(0, 0));
            }

        } else {
            // 招聘职位--企业发布
            RecruitResp entity = JsonHelper.fromJson(response, RecruitResp.class);
            // A missing entity or empty resultData only ends the refresh animation, with no
            // message, and keeps the current rows.
            if (!Helper.isNotNull(entity) || !Helper.isNotEmpty(entity.getResultData())) {
                mRefreshListView.onRefreshComplete();
                return true;
            }
            List<WorkEntity> list = entity.getResultData().getList();
            // A nonzero result code or a missing list shows the server message and leaves dataList
            // untouched.
            if (!entity.getResultCode().equals("0") || list == null) {
                ToastHelper.showToast(entity.getResultMessage());
                mRefreshListView.onRefreshComplete();
                return true;
            }
            // Only a refresh replaces the rows and re-enables the footer; a 10002 page is appended
            // to the rows already shown.
            if (requestType == 10001) {
                dataList.clear();
                mRefreshListView.enableAutoRefreshFooter(true);
            }
            // A page shorter than mPageSize is taken as the last one: with a page size of 10, a
            // reply of 7 items turns auto-loading off, while exactly 10 items leaves it on.
            if (list.size() < mPageSize) {
                mRefreshListView.enableAutoRefreshFooter(false);
            }
            dataList.addAll(list);
            mAdapter.notifyDataSetChanged();
            mRefreshListView.onRefreshComplete();

        }
        return true;
    }

    @Override
    public boolean onResponseError(int action, String response, VolleyError error, Object... extras) {
        int requestType = 0;
        if (extras.length != 0) {
            requestType = (Integer) extras[0];
        }
        if (requestType == 1) {
            mFrlWheelAd.setLayoutParams(new AbsListView.LayoutParams(0, 0));
        } else if (requestType == 10002) {
            mPageNum--;// 加载失败，页码退回
        }
        mRefreshListView.onRefreshComplete();
        hideGlobalLoading();
        // The error view is shown for every failed tag, including the ads and load more.
        showGlobalError();
        return true;
    }

    private PullToRefreshListView.OnRefreshListener mRefreshListener = new PullToRefreshListView.OnRefreshListener() {

        @Override
        public void onRefresh() {
            requestData(10001);
        }

        @Override
        public void onLoadMore() {
            // The page number is raised before the request so that requestData sends the new
            // index; onResponseError undoes this on failure.
            mPageNum++;
            requestData(10002);
        }

    };

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Click positions count the header views, so subtracting the header count maps the
            // first job row to dataList index 0.
            int pos = position
                    - mRefreshListView.getRefreshableView().getHeaderViewsCount();
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_RECRUIT_DETAIL", dataList.get(pos));
            NavigationHelper.startActivity(getActivity(), RecruitDetailActivity.class, bundle,
                    false);
        }
    };

    private void responseWheelAd(List<WheelAdItemRespEntity> data) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The height is 15/32 of the screen width in whole pixels: a 1080-pixel-wide screen gives
        // 1080 * 15 / 32 = 506.
        mFrlWheelAd.setLayoutParams(new AbsListView.LayoutParams(dm.widthPixels, dm.widthPixels
                * 15 / 32));

        Bundle args = new Bundle();
        // Copied into an ArrayList because putParcelableArrayList takes an ArrayList, while the
        // parsed data is typed only as List.
        args.putParcelableArrayList("KEY_WHEEL_AD_LIST", new ArrayList<WheelAdItemRespEntity>(data));
        Fragment fragment = Fragment.instantiate(getActivity(), WheelAdFragment.class.getName(),
                args);
        // The child fragment manager keeps the ad fragment inside this fragment, and replace swaps
        // out any ad fragment left from an earlier load or reload.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.frl_wheel_ad, fragment);
        ft.commit();
    }

    /**
     * 招聘职位--企业发布
     *
     * @param requestType 请求方式(刷新，加载更多)
     */
    private void requestData(int requestType) {
        // Load more (10002) keeps the page number already raised by onLoadMore.
        if (requestType == 10001) {
            mPageNum = 0;// 刷新从第一页起
        }
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("workstatus", status + "");
        requestMap.put("pageIndex", mPageNum + "");
        requestMap.put("pageSize", mPageSize + "");
        get("http://203.0.113.10:8080/parttimejob/api/1.0/account/enterpriserworks", requestMap, requestType);
    }

    /**
     * 广告轮播
     */
    private void requestWheelAd() {
        // The request has no parameters, and tag 1 sends the reply to the ad branch.
        HashMap<String, String> requestMap = new HashMap<String, String>();
        get("http://203.0.113.10:8080/parttimejob/api/1.0/common/adverts", requestMap, 1);
    }

}
