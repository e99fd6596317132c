/*
 * Serializable bean for a crowd record, with only plain accessors for its fields. Most fields are
 * boxed or Strings and can be null. UserId and CrowdCnt are primitives, so they default to 0 after
 * the empty or id-only constructor and can never hold null.
 */
package com.zenbeza.account.database.entity;

import java.io.Serializable;

public class CrowdInfo implements Serializable {

	private Long id;
	/**
	 * A primitive long: passing a null Long into the full constructor or setUserId throws
	 * NullPointerException on unboxing.
	 */
	private long UserId;
	private String CrowdName;
	private String CrowdAd;
	private String CrowdRemark;
	private Integer Flag;
	private String PicUrl;
	private String FileName;
	/**
	 * Primitive int, so an unset count reads as 0, which cannot be told apart from a real zero.
	 */
	private int CrowdCnt;
	private Integer Version;
	private Integer CrtTime;
	private Integer ChgTime;
	private Integer Auth;
	private Integer CityId;
	private Integer ProvId;

	public CrowdInfo() {
	}

	/**
	 * Leaves every other field null, and UserId and CrowdCnt at 0.
	 */
	public CrowdInfo(Long id) {
		this.id = id;
	}

	/**
	 * Arguments are taken by position; several adjacent ones share a type, for example the String
	 * run from CrowdName to CrowdRemark or CrtTime then ChgTime, so swapping two compiles without
	 * error.
	 */
	public CrowdInfo(Long id, long UserId, String CrowdName, String CrowdAd,
			String CrowdRemark, Integer Flag, String PicUrl, String FileName,
			int CrowdCnt, Integer Version, Integer CrtTime, Integer ChgTime,
			Integer Auth, Integer CityId, Integer ProvId) {
		this.id = id;
		this.UserId = UserId;
		this.CrowdName = CrowdName;
		this.CrowdAd = CrowdAd;
		this.CrowdRemark = CrowdRemark;
		this.Flag = Flag;
		this.PicUrl = PicUrl;
		this.FileName = FileName;
		this.CrowdCnt = CrowdCnt;
		this.Version = Version;
		this.CrtTime = CrtTime;
		this.ChgTime = ChgTime;
		this.Auth = Auth;
		this.CityId = CityId;
		this.ProvId = ProvId;
	}

	/**
	 * Returns null until an id has been set.
	 */
	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getUserId() {
		return this.UserId;
	}

	public void setUserId(long UserId) {
		this.UserId = UserId;
	}

	public String getCrowdName() {
		return this.CrowdName;
	}

	public void setCrowdName(String CrowdName) {
		this.CrowdName = CrowdName;
	}

	public String getCrowdAd() {
		return this.CrowdAd;
	}

	public void setCrowdAd(String CrowdAd) {
		this.CrowdAd = CrowdAd;
	}

	public String getCrowdRemark() {
		return this.CrowdRemark;
	}

	public void setCrowdRemark(String CrowdRemark) {
		this.CrowdRemark = CrowdRemark;
	}

	public Integer getFlag() {
		return this.Flag;
	}

	public void setFlag(Integer Flag) {
		this.Flag = Flag;
	}

	public String getPicUrl() {
		return this.PicUrl;
	}

	public void setPicUrl(String PicUrl) {
		this.PicUrl = PicUrl;
	}

	public String getFileName() {
		return this.FileName;
	}

	public void setFileName(String FileName) {
		this.FileName = FileName;
	}

	public int getCrowdCnt() {
		return this.CrowdCnt;
	}

	public void setCrowdCnt(int CrowdCnt) {
		this.CrowdCnt = CrowdCnt;
	}

	public Integer getVersion() {
		return this.Version;
	}

	public void setVersion(Integer Version) {
		this.Version = Version;
	}

	public Integer getCrtTime() {
		return this.CrtTime;
	}

	public void setCrtTime(Integer CrtTime) {
		this.CrtTime = CrtTime;
	}

	public Integer getChgTime() {
		return this.ChgTime;
	}

	public void setChgTime(Integer ChgTime) {
		this.ChgTime = ChgTime;
	}

	public Integer getAuth() {
		return this.Auth;
	}

	public void setAuth(Integer Auth) {
		this.Auth = Auth;
	}

	public Integer getCityId() {
		return this.CityId;
	}

	public void setCityId(Integer CityId) {
		this.CityId = CityId;
	}

	public Integer getProvId() {
		return this.ProvId;
	}

	public void setProvId(Integer ProvId) {
		this.ProvId = ProvId;
	}

}
