/*
 * Runs base setup, then builds its screen by calling makeLayout from BaseViewActivity.
 */
package com.dalranix.view;

import android.os.Bundle;

public class ElecCourseClassDetailActivity extends BaseViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        makeLayout();
    }

}
