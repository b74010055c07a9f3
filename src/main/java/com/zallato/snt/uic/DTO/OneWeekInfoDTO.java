/*
 * Bundles a week of sign-in data for one member: a MemberIntegralDTO, the total coin count, the
 * number of consecutive sign days and a list of OneWeekDateDTO day entries. Nothing here computes
 * the total or the streak from the list; callers set each value.
 */
package com.zallato.snt.uic.DTO;

import com.zallato.snt.base.common.DTO.SntBaseDTO;

import java.io.Serializable;
import java.util.List;

public class OneWeekInfoDTO  extends SntBaseDTO implements Serializable{
	/** 序列号 */
	private static final long serialVersionUID = 1L;


	private MemberIntegralDTO memberIntegralDTO;
	
	
	public MemberIntegralDTO getMemberIntegralDTO() {
		return memberIntegralDTO;
	}



	public void setMemberIntegralDTO(MemberIntegralDTO memberIntegralDTO) {
		this.memberIntegralDTO = memberIntegralDTO;
	}


	public Integer getTotalCoin() {
		return totalCoin;
	}



	/**
	 * totalCoin starts at 0, while serialSignDays and the day list start null.
	 */
	public void setTotalCoin(Integer totalCoin) {
		this.totalCoin = totalCoin;
	}



	// 金币总数
	private Integer totalCoin = 0;
	
	
	// 连续签到的天数
	private Integer serialSignDays;

	public List<OneWeekDateDTO> getOneWeekDateDTOList() {
		return OneWeekDateDTOList;
	}
	/**
	 * Stores the passed list itself, not a copy; the field name begins with a capital letter, so
	 * it is assigned without this.
	 */
	public void setOneWeekDateDTOList(List<OneWeekDateDTO> oneWeekDateDTOList) {
		OneWeekDateDTOList = oneWeekDateDTOList;
	}
	// 一个星期的签到情况
	private List<OneWeekDateDTO> OneWeekDateDTOList;

	
	public Integer getSerialSignDays() {
		return serialSignDays;
	}
	public void setSerialSignDays(Integer serialSignDays) {
		this.serialSignDays = serialSignDays;
	}
	

}
