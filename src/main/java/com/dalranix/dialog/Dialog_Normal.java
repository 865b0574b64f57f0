/*
 * Shows a titled message dialog with a confirm button, plus a cancel button unless isSingle is
 * set, and closes it automatically after closeTime milliseconds, three seconds by default. Confirm
 * runs sureCallBack besides dismissing; every way of closing, including the timer, runs
 * dismissCallBack.
 */
package com.dalranix.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * @说明 普通对话框
 */
public class Dialog_Normal {

    private String title;
    private String msg;
    private Context context;
    private IDialogNormalCallBack sureCallBack;
    private IDialogNormalCallBack dismissCallBack;
    private boolean isSingle = false;
    private int closeTime;
    private AlertDialog alertDialog;

    public Dialog_Normal(Context context, String title, String msg, boolean isSingle) {
        this.context = context;
        this.title = title;
        this.msg = msg;
        this.isSingle = isSingle;
        this.closeTime=3000;
    }
    /**
     * closeTime is a delay in milliseconds; zero schedules the close for right after the dialog is
     * shown.
     */
    public Dialog_Normal(Context context, String title, String msg, boolean isSingle,int closeTime) {
        this.context = context;
        this.title = title;
        this.msg = msg;
        this.isSingle = isSingle;
        this.closeTime=closeTime;
    }

    public void setSureCallBack(IDialogNormalCallBack cb) {
        this.sureCallBack = cb;
    }

    public void setDismissCallBack(IDialogNormalCallBack cb) {
        this.dismissCallBack = cb;
    }

    public void createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new AlertDialog.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // sureCallBack runs only for the confirm button; cancel and the timer trigger just
                // dismissCallBack.
                dialog.dismiss();
                if (sureCallBack != null) {
                    sureCallBack.fun();
                }
            }
        });

        if (!isSingle) {
            builder.setNegativeButton("取消", new AlertDialog.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }

        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissCallBack != null) {
                    dismissCallBack.fun();
                }
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
        // 到时自动关闭
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(new Runnable() {
			
			@Override
			public void run() {
				if(alertDialog!=null ){
					if(alertDialog.isShowing()){
						alertDialog.dismiss();
					}
				}
			}
		}, closeTime, TimeUnit.MILLISECONDS);
        // shutdown accepts no further tasks but, by the executor's default policy, still runs the
        // already scheduled close before its thread ends.
        executor.shutdown();
    }
}
