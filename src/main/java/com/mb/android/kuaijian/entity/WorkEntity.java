/*
 * One recruitment entry as read by Gson from JSON, with one field per key and methods that are
 * only getters and setters. It is the element type of RecruitResp's list and implements
 * Serializable, so all its fields take part in Java serialization. Times, wage, status and gender
 * arrive as strings and are stored unparsed, while the id, the head counts and the approval status
 * are ints and the coordinates are doubles.
 */
package com.mb.android.kuaijian.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WorkEntity implements Serializable {

	/**
	 * The ID is fixed at 1 so serialized copies stay readable across compatible changes, but
	 * changing a field's type or removing a field can still break reading older copies.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Because it is a primitive, workid is 0 when the key is missing, and the same holds for the
	 * other int and double fields below.
	 */
	@SerializedName("workid")
	private int workid;

	@SerializedName("workarea")
	private String workarea;

	@SerializedName("workwage")
	private String workwage;

	@SerializedName("workbegintime")
	private String workbegintime;

	@SerializedName("workendtime")
	private String workendtime;

	@SerializedName("recbegintime")
	private String recbegintime;

	@SerializedName("recendtime")
	private String recendtime;

	@SerializedName("worktime")
	private String worktime;

	@SerializedName("workallrecruitment")
	private int workallrecruitment;

	@SerializedName("workhadrecruitment")
	private int workhadrecruitment;

	@SerializedName("worktitle")
	private String worktitle;

	@SerializedName("workdesc")
	private String workdesc;

	@SerializedName("workstatus")
	private String workstatus;

	@SerializedName("gender")
	private String gender;

	@SerializedName("province")
	private String province;

	@SerializedName("city")
	private String city;

	@SerializedName("workaddress")
	private String workaddress;

	/**
	 * Coordinates default to 0.0 when absent, which cannot be told apart from a real zero
	 * coordinate.
	 */
	@SerializedName("longitude")
	private double longitude;

	@SerializedName("latitude")
	private double latitude;

	@SerializedName("worktype")
	private String worktype;

	/**
	 * The Java name createTime differs from the JSON key createtime; the annotation, not the field
	 * name, decides the mapping, so renaming the field keeps parsing intact as long as the
	 * annotation stays.
	 */
	@SerializedName("createtime")
	private String createTime;

	/**
	 * approvalstatus is read as an int, unlike workstatus, which stays a String, so a non-numeric
	 * value for this key makes the Gson parse fail.
	 */
	@SerializedName("approvalstatus")
	private int approvalstatus;

	/**
	 * The getters and setters below only read and write the fields, with no conversion, validation
	 * or copying.
	 */
	public String getRecbegintime() {
		return recbegintime;
	}

	public void setRecbegintime(String recbegintime) {
		this.recbegintime = recbegintime;
	}

	public String getRecendtime() {
		return recendtime;
	}

	public void setRecendtime(String recendtime) {
		this.recendtime = recendtime;
	}

	public String getWorkbegintime() {
		return workbegintime;
	}

	public void setWorkbegintime(String workbegintime) {
		this.workbegintime = workbegintime;
	}

	public String getWorkendtime() {
		return workendtime;
	}

	public void setWorkendtime(String workendtime) {
		this.workendtime = workendtime;
	}

	public int getWorkid() {
		return workid;
	}

	public void setWorkid(int workid) {
		this.workid = workid;
	}

	public String getWorkarea() {
		return workarea;
	}

	public void setWorkarea(String workarea) {
		this.workarea = workarea;
	}

	public String getWorkwage() {
		return workwage;
	}

	public void setWorkwage(String workwage) {
		this.workwage = workwage;
	}

	public String getWorktime() {
		return worktime;
	}

	public void setWorktime(String worktime) {
		this.worktime = worktime;
	}

	public int getWorkallrecruitment() {
		return workallrecruitment;
	}

	public void setWorkallrecruitment(int workallrecruitment) {
		this.workallrecruitment = workallrecruitment;
	}

	public int getWorkhadrecruitment() {
		return workhadrecruitment;
	}

	public void setWorkhadrecruitment(int workhadrecruitment) {
		this.workhadrecruitment = workhadrecruitment;
	}

	public String getWorktitle() {
		return worktitle;
	}

	public void setWorktitle(String worktitle) {
		this.worktitle = worktitle;
	}

	public String getWorkdesc() {
		return workdesc;
	}

	public void setWorkdesc(String workdesc) {
		this.workdesc = workdesc;
	}

	public String getWorkstatus() {
		return workstatus;
	}

	public void setWorkstatus(String workstatus) {
		this.workstatus = workstatus;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getWorkaddress() {
		return workaddress;
	}

	public void setWorkaddress(String workaddress) {
		this.workaddress = workaddress;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public String getWorktype() {
		return worktype;
	}

	public void setWorktype(String worktype) {
		this.worktype = worktype;
	}

	/**
	 * Returns the value of the createtime key as an unparsed string.
	 */
	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getApprovalstatus() {
		return approvalstatus;
	}

	/**
	 * Stores the int read from approvalstatus; any value is accepted.
	 */
	public void setApprovalstatus(int approvalstatus) {
		this.approvalstatus = approvalstatus;
	}

}
