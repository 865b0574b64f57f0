/*
 * Reuses the lock-table base screen, titled from the "title" extra, then shows its table view.
 */
package com.dalranix.view;

import android.os.Bundle;

public class StudentReportActivity extends BaseLockTableActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName(getIntent().getStringExtra("title"));
        mLockTableView.show();
    }
}
