/*
 * Shows the signed-in user's avatar, name and phone, plus four rows that open the profile,
 * feedback, password and about screens. Each onResume shows the loading view and asks for the
 * account data of the user id held by the UserEntity singleton. A successful reply fills the views
 * and is stored back into that singleton through born(). A network failure replaces the content
 * with the global error view, and globalReload sends the request again.
 */
package com.mb.android.kuaijian.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mb.android.kuaijian.BaseNetFragment;
import com.mb.android.kuaijian.R;
import com.mb.android.kuaijian.activity.UserAbountActivity;
import com.mb.android.kuaijian.activity.UserFeedbackActivity;
import com.mb.android.kuaijian.activity.UserProfileActivity;
import com.mb.android.kuaijian.activity.UserUpdatePwdActivity;
import com.mb.android.kuaijian.entity.UserEntity;
import com.mb.android.kuaijian.entity.UserInfoResp;
import com.mb.android.kuaijian.utils.NavigationHelper;
import com.mb.android.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;

public class UserBlockLoginedFragment extends BaseNetFragment {

    private CircleImageView imv_user_avatar;
    private TextView txv_user_name;
    private TextView txv_user_tel;

    private RelativeLayout rel_user_profile;
    private RelativeLayout rel_user_feedback;
    private RelativeLayout rel_user_update_pwd;
    private RelativeLayout rel_user_about;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_user_logined, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting on every resume, not only when the view is created, refreshes the shown data
        // after returning from any screen opened from this menu.
        showGlobalLoading();
        requestData();
    }

    @Override
    public void globalReload() {
        super.globalReload();
        requestData();
    }

    private void initUI(View view) {
        imv_user_avatar = (CircleImageView) view.findViewById(R.id.imv_user_avatar);
        txv_user_name = (TextView) view.findViewById(R.id.txv_user_name);
        txv_user_tel = (TextView) view.findViewById(R.id.txv_user_tel);
        rel_user_profile = (RelativeLayout) view.findViewById(R.id.rel_user_profile);
        rel_user_feedback = (RelativeLayout) view.findViewById(R.id.rel_user_feedback);
        rel_user_update_pwd = (RelativeLayout) view.findViewById(R.id.rel_user_update_pwd);
        rel_user_about = (RelativeLayout) view.findViewById(R.id.rel_user_about);

        rel_user_profile.setOnClickListener(mClickListener);
        rel_user_feedback.setOnClickListener(mClickListener);
        rel_user_update_pwd.setOnClickListener(mClickListener);
        rel_user_about.setOnClickListener(mClickListener);
    }

    @Override
    public boolean onResponseSuccess(int action, String response, Object... extras) {
        // This handling runs only when the base onResponseSuccess returns false; if that returns
        // true, the reply is left to the base class and the loading view is not hidden here.
        if (!super.onResponseSuccess(action, response, extras)) {
            hideGlobalLoading();
            // 个人信息查看
            UserInfoResp entity = JsonHelper.fromJson(response, UserInfoResp.class);
            // A reply that cannot be parsed returns with no message; the loading view has already
            // been hidden.
            if (!Helper.isNotNull(entity)) {
                return true;
            }
            // Only result code "0" updates the views and the stored user; any other code just
            // shows the server message.
            if ("0".equals(entity.getResultCode())) {
                fillData(entity.getResultData());
                // 个人信息暂存
                UserEntity.getInstance().born(entity.getResultData());
            } else {
                ToastHelper.showToast(entity.getResultMessage());
            }
        }
        return true;
    }

    @Override
    public boolean onResponseError(int action, String response, VolleyError error, Object... extras) {
        hideGlobalLoading();
        showGlobalError();
        return true;
    }

    /**
     * 用户信息查看
     */
    private void requestData() {
        HashMap<String, String> requestMap = new HashMap<String, String>();
        // The id is read from the UserEntity singleton when the request is made, so it must
        // already hold a user id before this fragment resumes.
        requestMap.put("userid", UserEntity.getInstance().getUserid());
        get("http://203.0.113.10:8080/parttimejob/api/1.0/account/show", requestMap);
    }

    private void fillData(UserEntity entity) {
        // 用户头像
        if (Helper.isNotEmpty(entity.getAvatar_org())) {
            ImageLoader.getInstance().displayImage(entity.getAvatar_org(), imv_user_avatar);
        }
        // 用户名
        if (Helper.isEmpty(entity.getUsername())) {
            txv_user_name.setText(entity.getMobile());
        } else {
            txv_user_name.setText(entity.getUsername());
        }
        // 电话
        if (Helper.isNotEmpty(entity.getMobile())) {
            txv_user_tel.setText("电话：" + entity.getMobile());
        }
    }

    /**
     * One listener serves all four rows and dispatches on view id; any other id does nothing.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rel_user_profile:// 个人信息
                    NavigationHelper.startActivity(getActivity(), UserProfileActivity.class, null,
                            false);
                    break;

                case R.id.rel_user_feedback:// 意见反馈
                    NavigationHelper.startActivity(getActivity(), UserFeedbackActivity.class, null,
                            false);
                    break;

                case R.id.rel_user_update_pwd:// 修改密码
                    NavigationHelper.startActivity(getActivity(), UserUpdatePwdActivity.class,
                            null, false);
                    break;

                case R.id.rel_user_about:// 关于我们
                    NavigationHelper.startActivity(getActivity(), UserAbountActivity.class, null,
                            false);
                    break;
                default:
                    break;
            }
        }
    };
}
