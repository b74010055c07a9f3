/*
 * Holds one day of a week view: the date as text, the sign value and coin amount for that day, and
 * two flags, one of which marks the current day.
 */
package com.zallato.snt.uic.DTO;

import com.zallato.snt.base.common.DTO.SntBaseDTO;

import java.io.Serializable;

/**
 * 用来封装一周的详细信息
 */
public class OneWeekDateDTO extends SntBaseDTO implements Serializable{
	/** 序列号 */
	private static final long serialVersionUID = 1L;
	// 当前的日期
	private String date;
	// 该日期的签到情况
	private Integer sign;
	// 该日期的金币
	private Integer coin;
	
	/**
	 * Both Boolean flags, this one and today, start false rather than null, so their getters
	 * return false until set.
	 */
	private Boolean serialPoint = false;
	
	
	
	public Boolean getSerialPoint() {
		return serialPoint;
	}
	public void setSerialPoint(Boolean serialPoint) {
		this.serialPoint = serialPoint;
	}
	public Integer getCoin() {
		return coin;
	}
	public void setCoin(Integer coin) {
		this.coin = coin;
	}
	public Boolean getToday() {
		return today;
	}
	public void setToday(Boolean today) {
		this.today = today;
	}


	// 是否是当前天
	private Boolean today = false;
	

	public Integer getSign() {
		return sign;
	}
	public void setSign(Integer sign) {
		this.sign = sign;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}

}
