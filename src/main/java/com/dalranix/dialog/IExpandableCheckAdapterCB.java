/*
 * Callback contract passing a list of BaseStruct items and an isparent flag.
 */
package com.dalranix.dialog;

import com.dalranix.JsonBean.dc.BaseStruct;

import java.util.List;

public interface IExpandableCheckAdapterCB {
    void fun(List<BaseStruct> checks, boolean isparent);
}
