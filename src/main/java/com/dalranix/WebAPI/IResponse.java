/*
 * Callback HttpRequestHelper calls with a server response, or null.
 */
package com.dalranix.WebAPI;

import com.dalranix.JsonBean.dc.DcRsp;

/**
 * 网络请求回调接口
 */
public interface IResponse {
    void fun(DcRsp data);
}
