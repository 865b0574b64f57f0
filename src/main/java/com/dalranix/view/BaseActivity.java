/*
 * Shared screen base: onCreate lets a subclass set its content view, then finds the toolbar and
 * title views in it, then lets the subclass configure the title bar. Subclasses set their layout
 * in setRootView and call setTitleBack or the menu helpers from initPopMenu or later.
 */
package com.dalranix.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseActivity extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {
    Toolbar toolBar;
    TextView titleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initToolbar looks up views in the layout set by setRootView, and
        // initPopMenu relies on those lookups being done.
        setRootView();
        initToolbar();
        initPopMenu();
    }

    protected void setRootView() {
    }

    protected void initPopMenu() {
    }

    /**
     * Unchecked cast to whatever type the caller expects; a mismatch surfaces as a
     * ClassCastException at the call site.
     */
    protected <T extends View> T getView(int resourcesId) {
        return (T) findViewById(resourcesId);
    }

    private void initToolbar() {
        toolBar = (Toolbar) getView(R.id.activity_main_toolbar);
        toolBar.setTitle("");
        toolBar.setTitleTextColor(Color.WHITE);
        titleName = (TextView) getView(R.id.title_name);
    }

    protected void setTitleBack(boolean back) {
        ImageView titleBack = (ImageView) getView(R.id.title_back);
        if (back) {
            titleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            titleBack.setVisibility(View.VISIBLE);
        } else {
            titleBack.setVisibility(View.GONE);
        }
    }

    protected void setTitleName(String title) {
        titleName.setText(title);
    }

    protected void setRightRes() {
        toolBar.inflateMenu(R.menu.toolbar_menu);
        toolBar.setOnMenuItemClickListener(this);
    }

    /**
     * Inflates the toolbar menu, routes its clicks to onMenuItemClick and makes the given items
     * visible.
     */
    protected void showTitleRes(int... itemId) {
        setRightRes();
        for (int item : itemId) {
            toolBar.getMenu().findItem(item).setVisible(true);
        }
    }

    /**
     * Needs the menu to be inflated by showTitleRes first; otherwise findItem returns null.
     */
    protected void goneTitleRes(int... itemId) {
        for (int item : itemId) {
            toolBar.getMenu().findItem(item).setVisible(false);
        }
    }

    protected void reShowTitleRes(int... itemId) {
        for (int item : itemId) {
            toolBar.getMenu().findItem(item).setVisible(true);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
