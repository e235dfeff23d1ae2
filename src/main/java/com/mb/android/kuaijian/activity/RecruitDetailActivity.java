/*
 * Shows the details of one part-time job posting passed in by the caller. onCreate reads a
 * serialized WorkEntity from the launching Intent, initViews binds the labels, and initData fills
 * them. Job fields come from that entity, while the email, phone and contact person come from the
 * UserEntity singleton.
 */
package com.mb.android.kuaijian.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.mb.android.kuaijian.BaseSwipeBackActivity;
import com.mb.android.kuaijian.R;
import com.mb.android.kuaijian.entity.UserEntity;
import com.mb.android.kuaijian.entity.WorkEntity;
import com.renrelix.android.fw2.utils.Helper;

public class RecruitDetailActivity extends BaseSwipeBackActivity {

	private WorkEntity mWorkEntity; // 工作实体类

	// 声明控件
	private TextView txv_recruit_title; // 招聘标题
	private TextView txv_recruit_type; // 招聘类型
	private TextView txv_recruit_date; // 开始结束日期
	private TextView txv_recruit_time; // 日工作时间
	private TextView txv_recruit_count; // 招聘人数
	private TextView txv_recruit_wages; // 工作报酬
	private TextView txv_recruit_gender; // 对性别的要求
	private TextView txv_recruit_desc; // 工作描述
	private TextView txv_recruit_address;// 工作地点
	private TextView txv_recruit_email; // 邮箱
	private TextView txv_recruit_tel; // 电话
	private TextView txv_recruit_contactMan; // 联系人

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recruit_detail);
		setCustomTitle("兼职详情");

		// 获取招聘详情
		if (Helper.isNotNull(getIntent())) {

			// The caller must put the entity under this key; without it mWorkEntity stays null and
			// initData leaves every label as the layout defines it.
			mWorkEntity = (WorkEntity) getIntent().getSerializableExtra(
					"KEY_RECRUIT_DETAIL");
		}

		// Views must be bound before initData, because initData writes into these fields and would
		// fail on unbound references.
		initViews();
		initData();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		txv_recruit_title = (TextView) findView(R.id.txv_recruit_title);
		txv_recruit_type = (TextView) findView(R.id.txv_recruit_type);
		txv_recruit_date = (TextView) findView(R.id.txv_recruit_date);
		txv_recruit_time = (TextView) findView(R.id.txv_recruit_time);
		txv_recruit_count = (TextView) findView(R.id.txv_recruit_count);
		txv_recruit_wages = (TextView) findView(R.id.txv_recruit_wages);
		txv_recruit_gender = (TextView) findView(R.id.txv_recruit_gender);
		txv_recruit_desc = (TextView) findView(R.id.txv_recruit_desc);
		txv_recruit_address = (TextView) findView(R.id.txv_recruit_address);
		txv_recruit_email = (TextView) findView(R.id.txv_recruit_email);
		txv_recruit_tel = (TextView) findView(R.id.txv_recruit_tel);
		txv_recruit_contactMan = (TextView) findView(R.id.txv_recruit_contactMan);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {

		// All text is set only when an entity arrived, so a missing or unreadable extra leaves a
		// blank page rather than failing.
		if (!Helper.isNull(mWorkEntity)) {
			txv_recruit_title.setText(mWorkEntity.getWorktitle());
			txv_recruit_type.setText(mWorkEntity.getWorktype());
			// Start and end are joined with "至", so a start A and end B show as "A至B"; the
			// working-hours line below uses the same form.
			txv_recruit_date.setText(mWorkEntity.getRecbegintime() + "至"
					+ mWorkEntity.getRecendtime());
			txv_recruit_time.setText(mWorkEntity.getWorkbegintime() + "至"
					+ mWorkEntity.getWorkendtime());
			// Appending an empty string turns the count into a String, so it is shown as text.
			txv_recruit_count.setText(mWorkEntity.getWorkallrecruitment() + "");
			txv_recruit_wages.setText(mWorkEntity.getWorkwage());

			//判断对性别的要求
			if ("0".equals(mWorkEntity.getGender())) {
				txv_recruit_gender.setText("男");
				
			} else if ("1".equals(mWorkEntity.getGender())) {
				txv_recruit_gender.setText("女");
				
			} else {
				txv_recruit_gender.setText("不限");
			}
			
			txv_recruit_desc.setText(mWorkEntity.getWorkdesc());
			txv_recruit_address.setText(mWorkEntity.getWorkaddress());
			// The contact lines use the current user's profile from the singleton, not fields of
			// the job entity.
			txv_recruit_email.setText(UserEntity.getInstance().getEmail());
			txv_recruit_tel.setText(UserEntity.getInstance()
					.getContactphone());
			txv_recruit_contactMan.setText(UserEntity.getInstance()
					.getContactperson());
		}
	}
}
