/*
 * Carries one invitation: the member number, account ID and login ID of both the inviter and the
 * invitee, the member type, and who created and last changed the record. It holds plain fields
 * with getters and setters and no checks. Any field may be null, and nothing ties the inviter
 * values to the invitee values.
 */
package com.zallato.snt.uic.DTO;

import com.zallato.snt.base.common.DTO.SntBaseDTO;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Extends SntBaseDTO, so instances also carry whatever state that base type defines alongside the
 * invitation fields.
 */
public class InviteDTO extends SntBaseDTO {
	private static final long serialVersionUID = 1L;

	/** 创建人 */
	private String creator;
	/** 修改人 */
	private String operator;

	/** 邀请人会员编号 */
	private Long inviterMemberId;
	/** 邀请人账号ID */
	private Long inviterAccountId;
	/** 邀请人登录ID */
	private String inviterLoginId;

	/** 被邀请人会员编号 */
	private Long inviteeMemberId;
	/** 被邀请人账号ID */
	private Long inviteeAccountId;
	/** 被邀请人登录ID */
	private String inviteeLoginId;

	/** 会员类型 */
	private Integer memberType;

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

	public Long getInviterMemberId() {
		return inviterMemberId;
	}

	public void setInviterMemberId(Long inviterMemberId) {
		this.inviterMemberId = inviterMemberId;
	}

	public Long getInviterAccountId() {
		return inviterAccountId;
	}

	public void setInviterAccountId(Long inviterAccountId) {
		this.inviterAccountId = inviterAccountId;
	}

	public String getInviterLoginId() {
		return inviterLoginId;
	}

	public void setInviterLoginId(String inviterLoginId) {
		this.inviterLoginId = inviterLoginId;
	}

	public Long getInviteeMemberId() {
		return inviteeMemberId;
	}

	public void setInviteeMemberId(Long inviteeMemberId) {
		this.inviteeMemberId = inviteeMemberId;
	}

	public Long getInviteeAccountId() {
		return inviteeAccountId;
	}

	public void setInviteeAccountId(Long inviteeAccountId) {
		this.inviteeAccountId = inviteeAccountId;
	}

	public String getInviteeLoginId() {
		return inviteeLoginId;
	}

	public void setInviteeLoginId(String inviteeLoginId) {
		this.inviteeLoginId = inviteeLoginId;
	}

	public Integer getMemberType() {
		return memberType;
	}

	public void setMemberType(Integer memberType) {
		this.memberType = memberType;
	}

	@Override
	public String toString() {
		// Lists every field by reflection in short-prefix style, e.g.
		// InviteDTO[creator=...,inviterMemberId=...], so fields added later show up without
		// editing this method.
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}

}
