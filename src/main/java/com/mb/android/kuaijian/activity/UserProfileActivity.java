/*
 * Profile editor for contact name, email and phone. The fields are prefilled from the saved user,
 * and the three trimmed values are submitted to the update endpoint. When the server returns "0",
 * the base class calls onSubmitted before finishing. onSubmitted copies the same field values into
 * the saved user, persists it and broadcasts CHANGE_USER_BLOCK.
 */
package com.mb.android.kuaijian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.mb.android.kuaijian.BaseSubmitActivity;
import com.mb.android.kuaijian.R;
import com.mb.android.kuaijian.entity.UserEntity;
import com.mb.android.widget.ClearableEditText;

import java.util.HashMap;

/**
 * 个人信息：联系人、邮箱、联系电话
 */
public class UserProfileActivity extends BaseSubmitActivity {
	private ClearableEditText edt_contacts_name;
	private ClearableEditText edt_contacts_email;
	private ClearableEditText edt_contacts_tel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_profile);
		setCustomTitle("个人信息");
		edt_contacts_name = (ClearableEditText) findView(R.id.edt_contacts_name);
		edt_contacts_email = (ClearableEditText) findView(R.id.edt_contacts_email);
		edt_contacts_tel = (ClearableEditText) findView(R.id.edt_contacts_tel);
		// This reads the stored copy; with nobody logged in it is an empty user, and the fields
		// start blank.
		UserEntity user = UserEntity.getInstance();
		edt_contacts_name.setText(user.getContactperson());
		edt_contacts_email.setText(user.getEmail());
		edt_contacts_tel.setText(user.getContactphone());
		findView(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empty fields are sent as empty strings rather than left out, so all three keys
				// are present in every request.
				HashMap<String, String> requestMap = new HashMap<String, String>();
				requestMap.put("contactperson", edt_contacts_name.getText().toString().trim());
				requestMap.put("email", edt_contacts_email.getText().toString().trim());
				requestMap.put("contactphone", edt_contacts_tel.getText().toString().trim());
				submit("http://203.0.113.10:8080/parttimejob/api/1.0/account/update", requestMap);
			}
		});
	}

	@Override
	protected void onSubmitted() {
		// A fresh copy is loaded and patched from the fields, so the other stored attributes and
		// the signature are kept.
		UserEntity user = UserEntity.getInstance();
		user.setContactperson(edt_contacts_name.getText().toString().trim());
		user.setEmail(edt_contacts_email.getText().toString().trim());
		user.setContactphone(edt_contacts_tel.getText().toString().trim());
		// The user is saved onto itself: born only borrows the signature when the user's own is
		// empty, so in that case it changes nothing, and the whole record is written back.
		user.born(user);
		// This lets UserFragment rebuild its block with the new contact details.
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("CHANGE_USER_BLOCK"));
	}
}
