/*
 * Shows one image attachment full screen and lets the user save it to the device. onCreate reads
 * the title and path from the intent, converts the path with CommonUtils.getImagePath, and builds
 * a URL that Picasso loads into the photo view. The toolbar download item and the iv_download view
 * both call downloadFile with that same converted path, although the view starts hidden.
 * downloadFile fetches and writes the file off the main thread, then reports the outcome on the
 * main thread with a progress dialog and a toast.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;
import com.dalranix.tools.DownloadUtil;
import com.squareup.picasso.Picasso;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OA_AttViewActivity extends BaseActivity implements View.OnClickListener {

    private String path;
    private ProgressDialog progressDialog;
    private String fileName;
    private String url;

    @BindView(R.id.photo_view)
    ImageView photoView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        fileName = getIntent().getStringExtra("title");
        setTitleName(fileName);
        path = getIntent().getStringExtra("path");
        // The converted path is kept in the field, so the image shown and the file downloaded come
        // from the same server path.
        path = CommonUtils.getImagePath(path, "M");
        Log.d("AttView", path);
        showTitleRes(R.id.toolbar_download);
        url = ConstantsData.BASE_URL + "common/upload/download/" + path;
        Picasso.with(this).load(url).into(photoView);
        ImageView ivDownload = (ImageView) findViewById(R.id.iv_download);
        // The view is hidden but still gets the click listener, so making it visible would route
        // taps through onClick.
        ivDownload.setVisibility(View.GONE);
        ivDownload.setOnClickListener(this);
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_pic_view_new);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleBack(true);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_download:
                downloadFile(path, fileName);
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.toolbar_download) {
            downloadFile(path, fileName);
        }
        // The download starts first, and the base class still handles the item and supplies the
        // return value.
        return super.onMenuItemClick(item);
    }

    /**
     * 文件下载
     * @param filePath
     */
    private void downloadFile(final String filePath,final String fileName) {
        // The request and the map step both run on a new thread, so writing the body to disk does
        // not block the UI; only the Subscriber callbacks move to the main thread.
        RetrofitManager.builder().getService().downloadFileWithDynamicUrlSync(ConstantsData.BASE_URL + "common/upload/download/" + filePath).subscribeOn(Schedulers.newThread())
                .map(new Func1<ResponseBody, Boolean>() {
                    @Override
                    public Boolean call(ResponseBody responseBody) {
                        // Returns whether the write succeeded; an exception thrown here goes to
                        // onError instead of onNext.
                        return DownloadUtil.writeResponseBodyToDisk(OA_AttViewActivity.this, responseBody, fileName);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {

            @Override
            public void onStart() {
                // onStart runs on the subscribing thread, the main thread here, before the request
                // begins, so the dialog is up for the whole download.
                progressDialog = CommonUtils.startProgressDialog(OA_AttViewActivity.this);
                super.onStart();
            }

            @Override
            public void onCompleted() {
                // Reached only after onNext, which has already called stopProgressDialog.
                CommonUtils.stopProgressDialog(progressDialog);
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.stopProgressDialog(progressDialog);
                Toast.makeText(OA_AttViewActivity.this,"下载失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Boolean isSuccess) {
                // false means the body arrived but writing it failed, which shows the same failure
                // toast as a network error.
                if (isSuccess) {
                    CommonUtils.stopProgressDialog(progressDialog);
                    Toast.makeText(OA_AttViewActivity.this,"下载成功\n文件位置：手机根目录",Toast.LENGTH_SHORT).show();


                } else {
                    CommonUtils.stopProgressDialog(progressDialog);
                    Toast.makeText(OA_AttViewActivity.this,"下载失败",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
