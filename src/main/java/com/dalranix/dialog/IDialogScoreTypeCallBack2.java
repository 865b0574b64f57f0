/*
 * Callback that passes a type, a name and a School_ScoreProjectQuery_Resp.
 */
package com.dalranix.dialog;

import com.dalranix.JsonBean.School_ScoreProjectQuery_Resp;

public interface IDialogScoreTypeCallBack2 {
    void fun(String type, String name, School_ScoreProjectQuery_Resp resp);
}
