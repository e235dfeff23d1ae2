/*
 * Signed-out version of the user menu: the same four rows, but no user data and no network calls.
 * Rows that need an account send the user to the login screen instead. The profile row always does
 * this. The password row does it unless UserEntity.getInstance().born() returns true at the moment
 * of the click. Feedback and about open directly.
 */
package com.mb.android.kuaijian.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mb.android.kuaijian.BaseNetFragment;
import com.mb.android.kuaijian.R;
import com.mb.android.kuaijian.activity.UserAbountActivity;
import com.mb.android.kuaijian.activity.UserFeedbackActivity;
import com.mb.android.kuaijian.activity.UserLoginActivity;
import com.mb.android.kuaijian.activity.UserUpdatePwdActivity;
import com.mb.android.kuaijian.entity.UserEntity;
import com.mb.android.kuaijian.utils.NavigationHelper;

public class UserBlockToLoginFragment extends BaseNetFragment {

    private RelativeLayout rel_user_profile;
    private RelativeLayout rel_user_feedback;
    private RelativeLayout rel_user_update_pwd;
    private RelativeLayout rel_user_about;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_user_to_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
    }

    private void initUI(View view) {
        rel_user_profile = (RelativeLayout) view.findViewById(R.id.rel_user_profile);
        rel_user_feedback = (RelativeLayout) view.findViewById(R.id.rel_user_feedback);
        rel_user_update_pwd = (RelativeLayout) view.findViewById(R.id.rel_user_update_pwd);
        rel_user_about = (RelativeLayout) view.findViewById(R.id.rel_user_about);

        rel_user_profile.setOnClickListener(mClickListener);
        rel_user_feedback.setOnClickListener(mClickListener);
        rel_user_update_pwd.setOnClickListener(mClickListener);
        rel_user_about.setOnClickListener(mClickListener);
    }

    /**
     * Dispatches on view id as in the signed-in menu; only the profile and password rows lead to
     * different screens.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Opens login here, where the signed-in fragment opens the profile screen.
                case R.id.rel_user_profile:// 个人信息
                    NavigationHelper.startActivity(getActivity(), UserLoginActivity.class, null,
                            false);
                    break;

                case R.id.rel_user_feedback:// 意见反馈
                    NavigationHelper.startActivity(getActivity(), UserFeedbackActivity.class, null,
                            false);
                    break;

                case R.id.rel_user_update_pwd:// 修改密码
                    // Checked on each click rather than once when the view is built, so it follows
                    // the singleton's state at the time of the tap.
                    if (UserEntity.getInstance().born()) {
                        NavigationHelper.startActivity(getActivity(), UserUpdatePwdActivity.class,
                                null, false);
                    } else {
                        NavigationHelper.startActivity(getActivity(), UserLoginActivity.class, null,
                                false);
                    }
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
