package com.dalranix.view;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Shows a scanned code that is not a door, asset or meeting code: the "url" extra is loaded in a
 * WebView.
 */
public class OtherWebActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;

    private String Url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Url = getIntent().getStringExtra("url");
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webview.loadUrl(Url);
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_asset_show);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("扫一扫");
        setTitleBack(true);
    }
}
