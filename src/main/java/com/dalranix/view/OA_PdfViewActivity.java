/*
 * Shows a document as a PDF. onCreate reads the "title" and "path" extras and starts loadPdf,
 * which polls a conversion service until a reply reports isOver or a nonzero code. When conversion
 * is finished, getPdf streams the file at the returned pdfPath into the PDFView. The toolbar
 * download item instead fetches the original path under BASE_URL and writes it to disk through
 * DownloadUtil. The three pipelines share the one progressDialog field, each opening a dialog in
 * onStart and stopping it on completion or error, and each runs its network work on a new thread
 * and handles results on the main thread.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;
import com.dalranix.tools.DownloadUtil;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OA_PdfViewActivity extends BaseActivity {
    @BindView(R.id.pdfView)
    PDFView pdfView;
    /**
     * The raw "path" extra, used both as the conversion request's url and as the path of the
     * download.
     */
    private String filePath;
    private String fileName;
    /**
     * Kept in a field so the load-complete listener can close the stream after PDFView has read
     * it.
     */
    private InputStream inputStream;
    /**
     * The one dialog shared by all three pipelines; each onStart overwrites it, so only the most
     * recent dialog is reachable for stopping.
     */
    private ProgressDialog progressDialog;
    /**
     * Counts the conversion replies received by the current loadPdf run. Reaching 5 without a
     * finished result is what triggers the load error.
     */
    private int cnt = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The extras must be read before loadPdf, which captures filePath for every polling
        // request.
        fileName = getIntent().getStringExtra("title");
        filePath = getIntent().getStringExtra("path");
        setTitleName(fileName);
        loadPdf(filePath);
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_pdf_view);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleBack(true);
        // Shows the download action that onMenuItemClick handles.
        showTitleRes(R.id.toolbar_download);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The click is not consumed here; super still receives every item.
        if(item.getItemId()==R.id.toolbar_download){
            downloadFile( filePath,fileName);
        }
        return super.onMenuItemClick(item);
    }

    private void  downloadFile(String filePath,String fileName){
        // Builds an absolute URL, e.g. filePath "a/b.doc" gives BASE_URL +
        // "common/upload/download/a/b.doc".
        final String downloadUrl = ConstantsData.BASE_URL+"common/upload/download/" + filePath;
        RetrofitManager.builder().getService().downloadFileWithDynamicUrlSync
                (downloadUrl)
                .subscribeOn(Schedulers.newThread())
                .map(new Func1<ResponseBody, Boolean>() {
                    @Override
                    public Boolean call(ResponseBody responseBody) {
                        return DownloadUtil.writeResponseBodyToDisk(OA_PdfViewActivity.this,
                                responseBody,
                                fileName);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onStart() {
                        progressDialog = CommonUtils.startProgressDialog(OA_PdfViewActivity.this);
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(OA_PdfViewActivity.this,"下载失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Boolean isSuccess) {
                        // Both branches close the dialog and differ only in the toast; onCompleted
                        // then stops it again.
                        if (isSuccess) {
                            CommonUtils.stopProgressDialog(progressDialog);
                            Toast.makeText(OA_PdfViewActivity.this,"下载成功\n文件位置：手机根目录",Toast.LENGTH_SHORT).show();
                        } else {
                            CommonUtils.stopProgressDialog(progressDialog);
                            Toast.makeText(OA_PdfViewActivity.this,"下载失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

     private void getPdf(String filePath){
         RetrofitManager.builder().getService().downloadFileWithDynamicUrlSync
                 ("common/upload/download/" +filePath)
                 .subscribeOn(Schedulers.newThread())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new Subscriber<ResponseBody>() {
                     @Override
                     public void onStart() {
                         super.onStart();
                         if(progressDialog!=null){

                         }
                         // Closes whatever dialog loadPdf left open before opening this request's
                         // own dialog.
                         CommonUtils.stopProgressDialog(progressDialog);
                         progressDialog = CommonUtils.startProgressDialog(OA_PdfViewActivity.this);
                     }

                     @Override
                     public void onCompleted() {
                         CommonUtils.stopProgressDialog(progressDialog);
                     }

                     @Override
                     public void onError(Throwable e) {
                         CommonUtils.stopProgressDialog(progressDialog);
                         Toast.makeText(OA_PdfViewActivity.this,"文件加载出错",Toast.LENGTH_SHORT).show();
                     }

                     @Override
                     public void onNext(ResponseBody responseBody) {
                         // The stream stays open while PDFView parses it and is closed only in
                         // loadComplete.
                         inputStream = responseBody.byteStream();
                         pdfView.fromStream(inputStream)
                                 .enableSwipe(true) // allows to block changing pages using swipe
                                 .onLoad(new OnLoadCompleteListener() {
                             @Override
                             public void loadComplete(int nbPages) {
                                 try {
                                     inputStream.close();
                                 }catch (Exception e){
                                     e.printStackTrace();
                                 }
                             }
                         }) // called after document is loaded and starts to be rendered
                                 .load();
                     }
                 });
    }

    private void loadPdf(final String filePath){
        cnt = 0;
        // Ticks at 0, 5, 10, 15 and 20 seconds, so at most five conversion requests are sent, the
        // first one immediately.
        Observable.interval(0,5, TimeUnit.SECONDS)
                .take(5)
                .flatMap(new Func1<Long, Observable<DcRsp>>() {
                    @Override
                    public Observable<DcRsp> call(Long aLong) {
                        DcReq req = DcJsonHelper.getBestDcReq();
                        JSONObject jo = new JSONObject();
                        jo.put("url",filePath);
                        req.setData(jo);
                        return RetrofitManager.builder().getService().covertToPdf(req);
                    }
                })
                .takeUntil(new Func1<DcRsp, Boolean>() {
                    @Override
                    public Boolean call(DcRsp dcRsp) {
                        if(dcRsp.getRsphead().getCode()==0) {
                            JSONObject jo = JSONObject.parseObject(JSON.toJSONString(dcRsp.getData()));
                            if (jo.getBoolean("isOver")) return true;
                            else return false;
                        }else return true;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Closes a dialog left by an earlier run before starting this one.
                        if(progressDialog!=null){
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(OA_PdfViewActivity.this,"正在加载文件...");
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        // Transport or parsing failures show the exception message instead of the
                        // fixed load-error text.
                        Dialog_Normal dialog = new Dialog_Normal(OA_PdfViewActivity.this,"提示",e.getMessage(),true);
                        dialog.createDialog();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        // Counts every reply, whatever its code or isOver value.
                        cnt++;
                        if(dcRsp.getRsphead().getCode()==0){
                            JSONObject jo = JSONObject.parseObject(JSON.toJSONString(dcRsp.getData()));
                            if(jo.getBoolean("isOver"))
                            {
                                // Ends the polling because takeUntil completes after this reply;
                                // getPdf then opens its own dialog.
                                getPdf(jo.getString("pdfPath"));
                            }
                            else{
                                // Earlier unfinished replies only wait for the next tick. For
                                // example, replies one to four with isOver false show nothing, and
                                // a fifth false reply makes cnt 5 and shows the error.
                                if(cnt==5){
                                    Dialog_Normal dialog = new Dialog_Normal(OA_PdfViewActivity.this,"提示","文件加载出错",true);
                                    dialog.createDialog();
                                }
                            }
                        }else {
                            // A nonzero code shows the server's prompt text, and takeUntil has
                            // already stopped further polls.
                            Dialog_Normal dialog = new Dialog_Normal(OA_PdfViewActivity.this,"提示",dcRsp.getRsphead().getPrompt(),true);
                            dialog.createDialog();
                        }
                    }
                });
    }
}
