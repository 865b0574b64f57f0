// Replacement for leon's LFilePicker: opens LFilePickerActivity, which returns the chosen file's
// absolute path under "paths". Only single selection is built (the app asks for one file), so
// withMaxNum / withMutilyMode are accepted and not used.
package com.leon.lfilepickerlibrary;

import android.app.Activity;
import android.content.Intent;

import com.leon.lfilepickerlibrary.ui.LFilePickerActivity;

public class LFilePicker {
    private Activity activity;
    private String backgroundColor;
    private int requestCode;
    private String startPath;
    private boolean isGreater = true;
    private long fileSize;

    public LFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public LFilePicker withBackgroundColor(String color) {
        backgroundColor = color;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public LFilePicker withMaxNum(int maxNum) {
        return this;
    }

    public LFilePicker withMutilyMode(boolean mutilyMode) {
        return this;
    }

    public LFilePicker withStartPath(String path) {
        startPath = path;
        return this;
    }

    public LFilePicker withIsGreater(boolean isGreater) {
        this.isGreater = isGreater;
        return this;
    }

    public LFilePicker withFileSize(long size) {
        fileSize = size;
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, LFilePickerActivity.class)
                .putExtra(LFilePickerActivity.BACKGROUND_COLOR, backgroundColor)
                .putExtra(LFilePickerActivity.START_PATH, startPath)
                .putExtra(LFilePickerActivity.IS_GREATER, isGreater)
                .putExtra(LFilePickerActivity.FILE_SIZE, fileSize);
        activity.startActivityForResult(intent, requestCode);
    }
}
