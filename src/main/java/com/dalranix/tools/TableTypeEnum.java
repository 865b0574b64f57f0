/*
 * Lists the table categories, each with a numeric code and a display label. It can serialize all
 * of them to JSON or find one by its code.
 */
package com.dalranix.tools;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public enum TableTypeEnum
{
	TEACHER(1, "教师"),
	STUDENT(2, "学生"),
	OA(3, "OA"),
	ASSOC(4, "社团"),
	TEACHER_TABLE(5, "教师档案"),
	EDU_STAFF(6, "教育局行政"),
	STUDENT_TABLE(7, "学生档案"),
	ASSET_TABLE(8, "资产登记"),
	CREDIT_TABLE(9, "学分认定");

	TableTypeEnum(int value, String text)
	{
		this.text = text;
		this.value = value;
	}

	private String text;
	private int value;

	@Override
	public String toString()
	{
		// Joins the code and the label, so TEACHER prints as 1_教师.
		return this.value + "_" + this.text;
	}

	public int getValue()
	{
		return value;
	}

	public String getText()
	{
		return text;
	}

	/**
	 * Returns one {value, text} object per constant, in declaration order.
	 */
	public static JSONArray getJSONArray()
	{
		TableTypeEnum[] values = TableTypeEnum.values();
		JSONArray jas = new JSONArray();
		for (TableTypeEnum value : values)
		{
			JSONObject jo = new JSONObject();
			jo.put("value", value.getValue());
			jo.put("text", value.getText());
			jas.add(jo);
		}
		return jas;
	}

	/**
	 * Scans every constant for a matching code. It returns null for a null argument or an unknown
	 * code, such as 10.
	 */
	public static TableTypeEnum getValue(Integer type)
	{
		if (type != null)
		{
			TableTypeEnum[] values = TableTypeEnum.values();
			for (TableTypeEnum tte : values)
			{
				if (tte.getValue() == type)
				{
					return tte;
				}
			}
		}
		return null;
	}
}
