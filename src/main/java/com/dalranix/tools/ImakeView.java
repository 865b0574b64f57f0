/*
 * Declares a callback that turns one OA_TableFormat into an Android View.
 */
package com.dalranix.tools;

import android.view.View;

import com.dalranix.JsonBean.dc.OA_TableFormat;

public interface ImakeView
{
	View makeView(OA_TableFormat OA_TableFormat);
}
