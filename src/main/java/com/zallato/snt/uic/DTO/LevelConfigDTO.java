/*
 * Describes one level configuration: level number and name, a threshold, member type, state,
 * business name, an expiration value, an exchange count, a BigDecimal reward multiplier, coin
 * amounts for upgrading and for the next level, a monthly draw count, and lists of linked coupon
 * and sign entries. It is a plain holder with getters and setters and no validation or derived
 * values, so any field, including the lists, may be null.
 */
package com.zallato.snt.uic.DTO;

import com.zallato.snt.base.common.DTO.SntBaseDTO;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class LevelConfigDTO extends SntBaseDTO {
	/** 序列化 */
	private static final long serialVersionUID = 1L;

	/** 创建人 */
	private String creator;
	/** 修改人 */
	private String operator;

	/** 等级 */
	private Integer level;
	/** 等级名称 */
	private String levelName;
	/** 等级阈值 */
	private Integer threshold;
	/** 会员类型 */
	private Integer memberType;
	/** 状态 */
	private Integer state;
	/** 业务名称 */
	private String bizName;
	/** 有效期 */
	private Integer expirationDate;
	/** 兑换商品数量 */
	private Integer exchangeNum;
	/** 积分倍率 */
	private BigDecimal rewardTimes;
	// 升级所需金币
	private Integer upgradeCoin;
	/**
	 * Despite its name, this list holds RelLevelCouponDTO objects, not bare ids.
	 */
	private List<RelLevelCouponDTO> couponIds;
	/**
	 * Holds linked RelLevelSignDTO entries. The setter stores the caller's list reference, so
	 * later changes to that list show up here.
	 */
	private List<RelLevelSignDTO> levelSigns;
	/**
	 * Kept apart from upgradeCoin; nothing in this class computes one from the other or from
	 * threshold.
	 */
	private Integer nextLevelCoin;
	private Integer drawPerMonth;

	public Integer getDrawPerMonth() {
		return drawPerMonth;
	}

	public void setDrawPerMonth(Integer drawPerMonth) {
		this.drawPerMonth = drawPerMonth;
	}

	public Integer getNextLevelCoin() {
		return nextLevelCoin;
	}

	public void setNextLevelCoin(Integer nextLevelCoin) {
		this.nextLevelCoin = nextLevelCoin;
	}

	public List<RelLevelSignDTO> getLevelSigns() {
		return levelSigns;
	}

	public void setLevelSigns(List<RelLevelSignDTO> levelSigns) {
		this.levelSigns = levelSigns;
	}

	public List<RelLevelCouponDTO> getCouponIds() {
		return couponIds;
	}

	public void setCouponIds(List<RelLevelCouponDTO> couponIds) {
		this.couponIds = couponIds;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public Integer getThreshold() {
		return threshold;
	}

	public void setThreshold(Integer threshold) {
		this.threshold = threshold;
	}

	public Integer getMemberType() {
		return memberType;
	}

	public void setMemberType(Integer memberType) {
		this.memberType = memberType;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Integer getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(Integer expirationDate) {
		this.expirationDate = expirationDate;
	}

	public String getBizName() {
		return bizName;
	}

	public void setBizName(String bizName) {
		this.bizName = bizName;
	}

	public Integer getExchangeNum() {
		return exchangeNum;
	}

	public void setExchangeNum(Integer exchangeNum) {
		this.exchangeNum = exchangeNum;
	}

	/**
	 * Returned as a BigDecimal, so the multiplier keeps its exact decimal digits; callers must
	 * handle null.
	 */
	public BigDecimal getRewardTimes() {
		return rewardTimes;
	}

	public void setRewardTimes(BigDecimal rewardTimes) {
		this.rewardTimes = rewardTimes;
	}

	public Integer getUpgradeCoin() {
		return upgradeCoin;
	}

	public void setUpgradeCoin(Integer upgradeCoin) {
		this.upgradeCoin = upgradeCoin;
	}

	@Override
	public String toString() {
		// Prints every field by reflection in short-prefix style, including both lists through
		// their own toString.
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}

}
