/*
 * Describes one resource point sent to the UIC write service: its name, the biz type it applies to
 * and an identifier. The register handles these as a set.
 */
package com.zallato.snt.uic.DTO;

import com.zallato.snt.base.common.DTO.SntBaseDTO;

/**
 * 资源点. ResourcePointRegister builds one per bizType of a @ResourcePoint method.
 */
public class ResourceDTO extends SntBaseDTO {
	/**
	 * Fixed so the serialized form stays the same across builds of this class.
	 */
	private static final long serialVersionUID = 1L;

	/** 资源点名称 */
	private String name;
	/** 运营商 */
	private Integer bizType;
	/** 资源点标识 */
	private String identification;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getBizType() {
		return bizType;
	}

	public void setBizType(Integer bizType) {
		this.bizType = bizType;
	}

	public String getIdentification() {
		return identification;
	}

	public void setIdentification(String identification) {
		this.identification = identification;
	}
}
