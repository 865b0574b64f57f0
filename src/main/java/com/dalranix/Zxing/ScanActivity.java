/*
 * Capture screen handed to the scanner library; it keeps the library's CaptureActivity behavior
 * unchanged.
 */
package com.dalranix.Zxing;

import android.os.Bundle;

import com.journeyapps.barcodescanner.CaptureActivity;

public class ScanActivity extends CaptureActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
