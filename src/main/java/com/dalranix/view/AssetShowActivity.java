/*
 * Shows an asset page in a WebView and offers toolbar actions chosen by flags in the launching
 * intent. onCreate reads the page address, asset number, area id and two permission flags, then
 * shows the claim item, the change item, both, or neither. onResume reloads the page each time the
 * screen returns to the front, so changes made elsewhere appear. Change opens AssetChangeActivity
 * with the same address; claim asks for confirmation, sends a claim request and reloads the page
 * when its response callback runs.
 */
package com.dalranix.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.WebAPI.HttpRequestHelper;
import com.dalranix.WebAPI.IResponse;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.IDialogNormalCallBack;

public class AssetShowActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;

    /**
     * getStringExtra yields null when the caller omits the extra, which replaces this empty
     * default.
     */
    private String Url="";
    private String assetNo = "";
    private int areaId = 0;
    private boolean allowClaimAsset = false, allowOperation = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent getIntent = getIntent();
        Url = getIntent.getStringExtra("url");
        assetNo = getIntent.getStringExtra("assetNo");
        // A missing areaId or flag falls back to 0 or false, so with neither flag set no action
        // item is shown.
        areaId = getIntent.getIntExtra("areaId", 0);
        allowClaimAsset = getIntent.getBooleanExtra("allowClaimAsset", false);
        allowOperation = getIntent.getBooleanExtra("allowOperation", false);


        // webview stays null until this binding runs, and onResume relies on it having run.
        ButterKnife.bind(this);
        // Example: allowClaimAsset true and allowOperation false skip the first branch and take
        // the second, showing only the claim item.
        if (allowClaimAsset && allowOperation)
            showTitleRes(R.id.toolbar_asset_recipient, R.id.toolbar_asset_change);
        else if (allowClaimAsset)
            showTitleRes(R.id.toolbar_asset_recipient);
        else if (allowOperation)
            showTitleRes(R.id.toolbar_asset_change);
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
        setTitleName("资产变更");
        setTitleBack(true);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.toolbar_asset_change) {
            Intent intent = new Intent();
            intent.putExtra("url",Url);
            intent.setClass(this, AssetChangeActivity.class);
            startActivity(intent);
        }else if (item.getItemId() == R.id.toolbar_asset_recipient) {
            // The claim request is sent from the sure callback, not here, so nothing reaches the
            // server until the user confirms.
            Dialog_Normal dialog_normal = new Dialog_Normal(this, "提示", "确定要认领吗？", false);
            dialog_normal.setSureCallBack(new IDialogNormalCallBack() {
                @Override
                public void fun() {
                    HttpRequestHelper helper = new HttpRequestHelper(AssetShowActivity.this);
                    helper.setCb(new IResponse() {
                        @Override
                        public void fun(DcRsp dcRsp) {
                            Toast.makeText(AssetShowActivity.this, "变更成功", Toast.LENGTH_LONG).show();
                            // Reloading the same address makes the page reflect the claim.
                            webview.loadUrl(Url);
                        }
                    });
                    helper.claimAssetMange(areaId, assetNo);
                }
            });
            dialog_normal.createDialog();
        }
        // Both items still pass to the base handler after being handled here.
        return super.onMenuItemClick(item);
    }
}
