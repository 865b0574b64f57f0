/*
 * Shows a read-only form for one association application, built at runtime from a JSON list of
 * OA_TableFormat entries passed in the launching intent. onCreate parses the "msg" extra and reads
 * AssocID and ApplyID. It then calls makeLayout, which has getItemsView turn each entry into
 * either an attachment row or a disabled text row and stacks the rows inside the bound ScrollView.
 * Attachment rows get a button whose listener opens JPG and PNG files in OA_AttViewActivity. The
 * toolbar record item sends both IDs to the record-list service and, on a zero response code,
 * opens AssocRecordActivity with the returned data.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.OA_TableFormat;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AssocApplyDetailActivity extends BaseActivity
{

    @BindView(R.id.table_scroll)
    ScrollView tableScroll;

    /**
     * Filled once in onCreate and read by getItemsView; it must be set before makeLayout runs,
     * because getItemsView calls list.size().
     */
    private List<OA_TableFormat> list;
    /**
     * One inflated row per entry of list, in the same order, as returned by getItemsView.
     */
    private View[] itemViews;
    /**
     * Both IDs default to 0 when the extra is absent and are sent as assocId and assocActId by
     * recordDetailPro.
     */
    private int AssocID;
    private int ApplyID;
    /**
     * Created in the subscriber's onStart and stopped in onCompleted or onError of the record
     * request.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitleName(getIntent().getStringExtra("title"));
        // Binding has to happen before makeLayout, which adds its content to tableScroll; before
        // bind that field is still null.
        ButterKnife.bind(this);
        list = JSONArray.parseArray(getIntent().getStringExtra("msg"),OA_TableFormat.class);
        AssocID = getIntent().getIntExtra("AssocID",0);
        ApplyID = getIntent().getIntExtra("ApplyID",0);
        makeLayout();
    }

    @Override
    protected void setRootView()
    {
        super.setRootView();
        setContentView(R.layout.activity_oa_table);
    }

    @Override
    protected void initPopMenu()
    {
        super.initPopMenu();
        setTitleBack(true);
        showTitleRes(R.id.toolbar_assoc_record);
    }

    /**
     * Builds one text row with the field name as its label and the value in an EditText. The
     * EditText is disabled so the form stays read-only, and single-line mode is off so long values
     * wrap.
     */
    private View makeItemTextView(OA_TableFormat data)
    {
        View itemView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.table_item_text, null);
        TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_txt_title);
        tv.setText(data.getFieldName());
        EditText et = (EditText) itemView.findViewById(R.id.et_table_item_txt);
        et.setText(data.getNameValue());
        et.setEnabled(false);
        et.setSingleLine(false);
        return itemView;
    }

    /**
     * HiddenValue and NameValue hold parallel comma-separated lists. The loop follows ids and
     * reads names[i] at the same index, so the name list needs at least as many entries as the id
     * list. For example, hidden "a.jpg,b.pdf" with name "Photo,Doc" gives two sub-rows, Photo
     * linked to a.jpg and Doc linked to b.pdf.
     */
    private View makeItemUploadView(OA_TableFormat data)
    {
        LayoutInflater inflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View itemView = inflater.inflate(R.layout.table_item_attfile, null);
        LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.table_item_attFile_layout);
        TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_attFile_title);
        tv.setText(data.getFieldName());

        // A null or empty NameValue leaves the row with only its title and no attachment sub-rows.
        if ((data.getNameValue() != null) && (!data.getNameValue().equals("")))
        {
            String[] ids = data.getHiddenValue().split(",");
            String[] names = data.getNameValue().split(",");
            for (int i = 0; i < ids.length; i++)
            {
                View subView = inflater.inflate(R.layout.table_item_attfile_single, null);

                TextView tv_title = (TextView) subView.findViewById(R.id.table_item_att_file_title);
                tv_title.setText(names[i]);

                Button bt_del = ((Button) subView.findViewById(R.id.table_item_att_file_button));
                bt_del.setText("浏览");
                // Each listener keeps its own id and name pair, so each button opens only its own
                // attachment.
                bt_del.setOnClickListener(new attViewOnClick(ids[i], names[i]));

                layout.addView(subView);
            }
        }
        return itemView;
    }

    private View[] getItemsView()
    {
        // This local array shadows the field of the same name; makeLayout stores the returned
        // array in the field.
        View[] itemViews = new View[list.size()];
        for (int i = 0; i < list.size(); i++)
        {
            OA_TableFormat bean = list.get(i);

            if (bean.getFormatValue().equals("@uploadAttachment"))
            {
                itemViews[i] = makeItemUploadView(bean);
            } else
            {
                itemViews[i] = makeItemTextView(bean);
            }
        }

        return itemViews;
    }

    /**
     * The rows go into one vertical LinearLayout, because a ScrollView accepts only a single
     * direct child and throws if a second one is added.
     */
    private void makeLayout()
    {
        //1. get view
        itemViews = getItemsView();

        //2. in table scroll
        LinearLayout my_linearLayout = new LinearLayout(this);
        my_linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Full width and content height let the container grow taller than the screen, which is
        // what makes the ScrollView scroll.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        my_linearLayout.setLayoutParams(params);

        for (int i = 0; i < itemViews.length; i++)
        {
            my_linearLayout.addView(itemViews[i]);
        }

        tableScroll.addView(my_linearLayout);
    }

    /**
     * path holds the attachment id taken from HiddenValue, and title holds its display name. Both
     * are passed on to the viewer.
     */
    class attViewOnClick implements View.OnClickListener
    {
        private String path;
        private String title;

        public attViewOnClick(String path, String title)
        {
            this.path = path;
            this.title = title;
        }

        @Override
        public void onClick(View v)
        {
            // The type is the text after the last dot, compared without case. For example,
            // "x/photo.PNG" gives "png" and opens the viewer. With no dot, lastIndexOf returns -1,
            // so the whole string is compared.
            String pathType = path.substring(path.lastIndexOf(".") + 1);
            if ((pathType.toLowerCase().equals("jpg")) || (pathType.toLowerCase().equals("png")))
            {
                Intent intent = new Intent();
                intent.putExtra("title", title);
                intent.putExtra("path", path);
                intent.setClass(AssocApplyDetailActivity.this, com.dalranix.view.OA_AttViewActivity.class);
                startActivity(intent);
            } else
            {
                // Any other type only shows a notice dialog; nothing is opened.
                Dialog_Normal dialog = new Dialog_Normal(AssocApplyDetailActivity.this, "提示", "附件格式app无法浏览", true);
                dialog.createDialog();
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        // Only the record item starts a request, and the method always returns false after the
        // base handler runs.
        super.onMenuItemClick(item);
        if(item.getItemId() == R.id.toolbar_assoc_record)
        {
            recordDetailPro();
        }
        return false;
    }

    /**
     * The request is built from the logged-in user's id, area and key. Its data carries this
     * screen's association and apply IDs, with stuId fixed at 0.
     */
    private void recordDetailPro()
    {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("assocId",AssocID);
        jo.put("assocActId",ApplyID);
        jo.put("stuId",0);
        Req.setData(jo);

        // The call runs on a new thread, and results come back on the main thread, so the dialog,
        // toast and startActivity calls below run on the UI thread.
        RetrofitManager.builder().getService().assocActRecordManageList(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>()
                {
                    @Override
                    public void onStart()
                    {
                        super.onStart();
                        // onStart runs when subscribe is called, here from the menu click on the
                        // UI thread, so the dialog appears before the request goes out.
                        progressDialog = CommonUtils.startProgressDialog(AssocApplyDetailActivity.this);
                    }

                    @Override
                    public void onCompleted()
                    {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // After an error onCompleted is not called, so the dialog has to be
                        // stopped here as well.
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(AssocApplyDetailActivity.this,"获取活动记录失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp)
                    {
                        // Code 0 means success. The response data is serialized back to JSON for
                        // the "msg" extra of AssocRecordActivity; any other code shows the
                        // server's prompt text.
                        if(dcRsp.getRsphead().getCode()==0)
                        {
                            Intent intent = new Intent();
                            intent.putExtra("msg", JSON.toJSONString(dcRsp.getData()));
                            intent.setClass(AssocApplyDetailActivity.this, AssocRecordActivity.class);
                            startActivity(intent);
                        }
                        else
                        {
                            Toast.makeText(AssocApplyDetailActivity.this,dcRsp.getRsphead().getPrompt(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
