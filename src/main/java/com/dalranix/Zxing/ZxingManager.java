/*
 * Starts a QR-code-only scan from a support fragment. Constructing the object launches the scan at
 * once, and the library returns the result to that fragment as an activity result.
 */
package com.dalranix.Zxing;

import com.google.zxing.integration.android.IntentIntegrator;
import com.dalranix.view.MenuFragment;

import java.util.Collection;

public class ZxingManager {

    public static ZxingManager builder(MenuFragment activity){
        return new ZxingManager(activity);
    }

    public ZxingManager(MenuFragment activity) {
        IntentIntegrator integrator = IntentIntegrator.forSupportFragment(activity);
        //设置扫描格式
        Collection<String> formats = IntentIntegrator.QR_CODE_TYPES;//只扫描二维码
        integrator.setDesiredBarcodeFormats(formats);
        // Uses ScanActivity in place of the library's default capture screen.
        integrator.setCaptureActivity(ScanActivity.class);
        integrator.setPrompt("请扫描");//底部的提示文字，设为""可以置空
        integrator.setCameraId(0);//前置或者后置摄像头
        integrator.setBeepEnabled(false);//扫描成功的「哔哔」声，默认开启
        integrator.setBarcodeImageEnabled(true);//是否保留扫码成功时候的截图
        integrator.initiateScan();

    }
}
