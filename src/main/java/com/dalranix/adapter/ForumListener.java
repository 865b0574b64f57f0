/*
 * Click listener that stores a list position at construction and does nothing when clicked.
 */
package com.dalranix.adapter;

import android.view.View;

public class ForumListener implements View.OnClickListener {
    private int postion;
    public ForumListener(int postion) {
        this.postion=postion;
    }

    @Override
    public void onClick(View v) {
    }
}
