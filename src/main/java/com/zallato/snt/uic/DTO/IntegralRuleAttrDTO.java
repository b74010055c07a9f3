/*
 * Holds one attribute row of an integral rule item: its control type, its line position, a name,
 * the text shown before and after it, its options and a status. Only setters are declared here,
 * and the rule item fills a row through them.
 */
package com.zallato.snt.uic.DTO;

import com.zallato.snt.base.common.DTO.SntBaseDTO;

/**
 * One row of an integral rule item, filled by IntegralRuleItemDTO.setupAddr.
 */
public class IntegralRuleAttrDTO extends SntBaseDTO {
	/**
	 * Fixed, so serialized rows stay readable after fields are added to this class.
	 */
	private static final long serialVersionUID = 1L;

	/** 控件类型 */
	private Integer controlType;
	/** 属性 */
	private String attr;
	/** 行次序 */
	private Integer lineOrder;
	/** 行号 */
	private Integer lineNum;
	/** 名称 */
	private String name;
	/** 前置说明 */
	private String preposition;
	/** 后置说明 */
	private String postposition;
	/** 选项 */
	private String options;
	/** 状态 */
	private Integer status;

	public void setControlType(Integer controlType) {
		this.controlType = controlType;
	}

	public void setAttr(String attr) {
		this.attr = attr;
	}

	public void setLineOrder(Integer lineOrder) {
		this.lineOrder = lineOrder;
	}

	public void setLineNum(Integer lineNum) {
		this.lineNum = lineNum;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPreposition(String preposition) {
		this.preposition = preposition;
	}

	public void setPostposition(String postposition) {
		this.postposition = postposition;
	}

	public void setOptions(String options) {
		this.options = options;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
