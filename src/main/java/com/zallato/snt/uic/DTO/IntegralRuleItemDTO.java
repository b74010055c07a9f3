/*
 * Holds one item of an integral rule, with its display order, quantity bounds, an extra note, the
 * rule code and its attribute rows, plus who created and last changed it. The setup methods return
 * this, so an item can be built in one chained call. setupVariable stores its flag inverted into
 * the integer field. setupAddr then reads that field to decide whether each new row goes into
 * attrsTemp (variable 0) or attrDTOS (any other value), so setupVariable has to run before
 * setupAddr. Both lists start null and are created on first add.
 */
package com.zallato.snt.uic.DTO;

import com.zallato.snt.base.common.DTO.SntBaseDTO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class IntegralRuleItemDTO extends SntBaseDTO {
	/** 序列化 */
	private static final long serialVersionUID = 1L;

	/** 创建人 */
	private String creator;
	/** 修改人 */
	private String operator;

	/** 规格名称 */
	private String name;
	/** 显示次序 */
	private Integer order;
	/** 是否可变数量 0可变1不可变 */
	private Integer variable;
	/** 数量小值 */
	private Integer minNum;
	/** 数量大值 */
	private Integer maxNum;
	/** 追加说明 */
	private String addText;
	/** 规则编码 */
	private String ruleCode;

	/**
	 * Holds the rows setupAddr adds when variable is not 0, plus every row passed to addAllAttr;
	 * null until the first add.
	 */
	private List<IntegralRuleAttrDTO> attrDTOS;

	/**
	 * Holds the rows setupAddr adds while variable is 0; null until the first such add, and
	 * addAllAttr never touches it.
	 */
	private List<IntegralRuleAttrDTO> attrsTemp;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getOrder() {
		return order;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	public Integer getVariable() {
		return variable;
	}

	public void setVariable(Integer variable) {
		this.variable = variable;
	}

	public Integer getMinNum() {
		return minNum;
	}

	public void setMinNum(Integer minNum) {
		this.minNum = minNum;
	}

	public Integer getMaxNum() {
		return maxNum;
	}

	public void setMaxNum(Integer maxNum) {
		this.maxNum = maxNum;
	}

	public String getAddText() {
		return addText;
	}

	public void setAddText(String addText) {
		this.addText = addText;
	}

	public String getRuleCode() {
		return ruleCode;
	}

	public void setRuleCode(String ruleCode) {
		this.ruleCode = ruleCode;
	}

	public List<IntegralRuleAttrDTO> getAttrDTOS() {
		return attrDTOS;
	}

	public void setAttrDTOS(List<IntegralRuleAttrDTO> attrDTOS) {
		this.attrDTOS = attrDTOS;
	}

	/** 设置规格项名称 */
	public IntegralRuleItemDTO setupName(String name) {
		this.name = name;
		return this;
	}

	/** 设置显示次序 */
	public IntegralRuleItemDTO setupOrder(Integer order) {
		this.order = order;
		return this;
	}

	/** 设置是否可变 */
	public IntegralRuleItemDTO setupVariable(boolean variable) {
		// Inverts the flag to match the field's encoding: setupVariable(true) stores 0 and
		// setupVariable(false) stores 1.
		if (variable) {
			this.variable = 0;
		} else {
			this.variable = 1;
		}
		return this;
	}

	/** 设置数量小值 */
	public IntegralRuleItemDTO setupMinNum(Integer minNum) {
		this.minNum = minNum;
		return this;
	}

	/** 设置数量大值 */
	public IntegralRuleItemDTO setupMaxNum(Integer maxNum) {
		this.maxNum = maxNum;
		return this;
	}

	/** 设置追加说明 */
	public IntegralRuleItemDTO setupAddText(String addText) {
		this.addText = addText;
		return this;
	}

	/** 设置规则编码 */
	public IntegralRuleItemDTO setupRuleCode(String ruleCode) {
		this.ruleCode = ruleCode;
		return this;
	}

	public List<IntegralRuleAttrDTO> getAttrsTemp() {
		return attrsTemp;
	}

	public void setAttrsTemp(List<IntegralRuleAttrDTO> attrsTemp) {
		this.attrsTemp = attrsTemp;
	}

	/** 往规格项中增加一行 */
	public IntegralRuleItemDTO setupAddr(Integer control, String name, String attr, Integer lineOrder, String pre,
			String post, String options) {
		IntegralRuleAttrDTO attrDTO = new IntegralRuleAttrDTO();
		attrDTO.setControlType(control);
		attrDTO.setAttr(attr);
		attrDTO.setLineOrder(lineOrder);
		// Each row built here takes one line and starts with status 0; only the control type,
		// attribute, line order, name, prefix, suffix and options come from the caller.
		attrDTO.setLineNum(1);
		attrDTO.setName(name);
		attrDTO.setPreposition(pre);
		attrDTO.setPostposition(post);
		attrDTO.setOptions(options);
		// The comparison below unboxes variable, so setupVariable or setVariable must have run
		// first; a null field throws NullPointerException. Example:
		// setupVariable(true).setupAddr(...) puts the row in attrsTemp and leaves attrDTOS null.
		attrDTO.setStatus(0);
		/** 判断是否可变 */
		if (variable == 0) {
			if (this.attrsTemp == null) {
				this.attrsTemp = new ArrayList<IntegralRuleAttrDTO>();
			}
			this.attrsTemp.add(attrDTO);
		} else {
			if (this.attrDTOS == null) {
				this.attrDTOS = new ArrayList<IntegralRuleAttrDTO>();
			}
			this.attrDTOS.add(attrDTO);
		}
		return this;
	}

	public void addAllAttr(List<IntegralRuleAttrDTO> attrDTOS) {
		// Always appends to attrDTOS, whatever variable holds. The argument must be non-null,
		// because addAll with a null list throws NullPointerException.
		if (this.attrDTOS == null) {
			this.attrDTOS = new ArrayList<IntegralRuleAttrDTO>();
		}
		this.attrDTOS.addAll(attrDTOS);
	}

	@Override
	public String toString() {
		// Built by reflection, so every field, including both attribute lists, prints as
		// IntegralRuleItemDTO[field=value,...], and new fields appear without changes here.
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}
}
