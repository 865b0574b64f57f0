/*
 * Carries one int, assocId, which reads 0 until set.
 */
package com.dalranix.JsonBean.dc;

/**
 * 设置社团职务
 */
public class AssocMemberDutyReq {
	private int assocId;

	public int getAssocId() {
		return assocId;
	}

	public void setAssocId(int assocId) {
		this.assocId = assocId;
	}

}
