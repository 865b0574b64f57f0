/*
 * Builds an editable or read-only form from a project definition passed as JSON in the intent, one
 * row per attribute plus a self-evaluation row, then saves, batch-saves or deletes the record
 * through the Retrofit service using RxJava. onCreate parses the extras and fills dataItem, a list
 * of id/name/hiddenValue entries keyed by the attribute id as a string; makeLayout then builds
 * itemViews at the same indexes as list. Text, list and date rows keep their value only in their
 * widgets until getItemValueWhenSubmit copies it into dataItem, while the multi-select and
 * attachment rows write into dataItem entries straight away. An attachment add sets currData,
 * opens the gallery or camera, and onActivityResult passes the file to upLoadPro, which appends
 * the returned path to currData and redraws the row with flushAttView.
 */
package com.dalranix.view;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.OA_ID_Req;
import com.dalranix.JsonBean.dc.QualityProjectList;
import com.dalranix.JsonBean.dc.QualityRecord;
import com.dalranix.JsonBean.dc.QualityRecordSubmit;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.dialog.Dialog_Date;
import com.dalranix.dialog.Dialog_List_Chose;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.Dialog_SelectTeacherByCourse_Multi;
import com.dalranix.dialog.IDialogDateCallBack;
import com.dalranix.dialog.IDialogListCallBack;
import com.dalranix.dialog.IDialogNormalCallBack;
import com.dalranix.dialog.IDialog_Student_Class;
import com.dalranix.tools.BaseInfoStruct;
import com.dalranix.tools.CameraHelper;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;
import com.dalranix.tools.RoundTransform;
import com.dalranix.tools.UriHelper;
import com.dalranix.upload.HttpMultipartPost;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QualityTableActivity extends BaseActivity {

    @BindView(R.id.table_scroll)
    ScrollView tableScroll;

    /**
     * One row view per entry of list, at the same index, so itemViews[i] belongs to list.get(i);
     * slots for attributes whose id is 0 stay null. getItemValueWhenSubmit and flushAttView both
     * find a row by that shared index.
     */
    private View[] itemViews;
    /**
     * Read from the "operate" extra, with 0 as the default. 2 and 3 fill rows from the saved
     * record, 3 also makes every row read-only, and 1 and 2 decide which toolbar buttons appear.
     */
    private int operate;
    private ProgressDialog progressDialog;
    private QualityProjectList qualityData;
    private List<QualityProjectList.QualityAttributesBean> list;
    /**
     * One entry per attribute, matched by the string form of its id. name holds the shown text, or
     * comma-joined file names for attachment rows; hiddenValue holds the selected ids or the
     * comma-joined paths of the same files in the same order. The whole list is serialized into
     * the request content.
     */
    private List<QualityRecord.ContentMapBean> dataItem;
    private QualityRecord qualityRecord;
    /**
     * Rebuilt on every submit with id "0"; its name is the self-evaluation text that submitPro and
     * BatchSubmitPro send as self_judge.
     */
    private QualityRecord.ContentMapBean evalValue;
    /**
     * The self-evaluation row, kept so that getItemValueWhenSubmit can read it back; it stays null
     * when the judge type gets no row.
     */
    private View evalView;
    private int publish_id;
    /**
     * The dataItem entry that the next upload appends to and that flushAttView redraws.
     * AttfileAddOnClick and delOnClick set it, and the camera or gallery result arrives later and
     * uses whatever entry it holds at that moment.
     */
    private QualityRecord.ContentMapBean currData;
    private Uri originaUri;
    /**
     * Output location handed to the camera in setCamera; onActivityResult reads it back as the
     * path to upload after the camera returns.
     */
    private Uri fileUri;

    /**
     * Filled by getAttList with every file of every attachment row. SetAttValueList fills in the
     * server path of each local file and rebuilds the names and paths from it.
     */
    private ArrayList<attStruct> allAttList;
    /**
     * Only the files still on the device, in the order getAttList met them. SetAttValueList
     * matches the i-th upload result to the i-th entry, so this order must match the upload order.
     */
    private ArrayList<BaseInfoStruct> attList;

    // 添加附件点击事件
    class AttfileAddOnClick implements View.OnClickListener {
        /**
         * The dataItem entry of the attachment row that owns this tile; it becomes currData once
         * the user picks a source.
         */
        private QualityRecord.ContentMapBean data;
        private View attView;

        public AttfileAddOnClick(QualityRecord.ContentMapBean data, View attView) {
            this.data = data;
            this.attView = attView;
        }

        @Override
        public void onClick(View v) {
            // Index 0 opens the gallery. Any other index goes through the camera permission check
            // before the camera starts.
            Dialog_List_Chose dialog = new Dialog_List_Chose(QualityTableActivity.this, new String[]{"从相册选择", "拍照"}, "请选择");
            dialog.setCallBack(new IDialogListCallBack() {
                @Override
                public void onChose(int index) {
                    // currData is set only inside the choice callback, so if the dialog is
                    // dismissed without a choice, the previous target stays unchanged.
                    currData = data;
                    if (index == 0) {
                        setImage();
                    } else {
                        checkCameraPermission();
                    }
                }
            });
            dialog.creatDialog();
        }
    }

    // 单个文件删除
    class delOnClick implements View.OnClickListener {
        /**
         * Holds the row entry plus the id and name captured when the tile was drawn; the click
         * removes exactly those strings from the entry's two comma lists.
         */
        private QualityRecord.ContentMapBean data;
        private String del_id;
        private String del_name;

        public delOnClick(QualityRecord.ContentMapBean data, String id, String name) {
            this.data = data;
            this.del_id = id;
            this.del_name = name;
        }

        @Override
        public void onClick(View v) {
            // currData has to point at this entry before flushAttView runs, because flushAttView
            // redraws only the row whose id matches currData.
            currData = data;
            // The id and the name are removed separately, so the two lists stay paired only if
            // both removals drop the item at the same position.
            data.setHiddenValue(CommonUtils.removeString(data.getHiddenValue(), this.del_id));
            data.setName(CommonUtils.removeString(data.getName(), this.del_name));
            flushAttView();
        }
    }

    // 单个附件查看
    class attViewOnClick implements View.OnClickListener {
        private String path;
        private String title;

        public attViewOnClick(String path, String title) {
            this.path = path;
            this.title = title;
        }

        @Override
        public void onClick(View v) {
            // The extension is the text after the last dot. A path with no dot gives lastIndexOf
            // -1, so the whole path is used as the type.
            String pathType = path.substring(path.lastIndexOf(".") + 1);
            // Image types open in OA_AttViewActivity, other types that CommonUtils.isCanView
            // accepts open in OA_PdfViewActivity, and anything else only shows a notice dialog.
            // Both screens receive the raw path and the title as extras.
            if (CommonUtils.isImage(pathType)) {
                Intent intent = new Intent();
                intent.putExtra("title", title);
                intent.putExtra("path", path);
                intent.setClass(QualityTableActivity.this, OA_AttViewActivity.class);
                startActivity(intent);
            } else if (CommonUtils.isCanView(pathType)) {
                Intent intent = new Intent();
                intent.putExtra("title", title);
                intent.putExtra("path", path);
                intent.setClass(QualityTableActivity.this, OA_PdfViewActivity.class);
                startActivity(intent);
            } else {
                Dialog_Normal dialog = new Dialog_Normal(QualityTableActivity.this, "提示", "该文件格式无法浏览，请在电脑上查看或下载！", true);
                dialog.createDialog();
            }
        }
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        // The layout holds the table_scroll view that makeLayout fills with the generated rows.
        setContentView(R.layout.activity_oa_table);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        // Shows the back control in the title bar; the submit and delete buttons are turned on in
        // onCreate according to operate.
        setTitleBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects tableScroll, which makeLayout needs at the end of onCreate.
        ButterKnife.bind(this);
        operate = getIntent().getIntExtra("operate", 0);

        // The project definition is required here: list, taken from it, drives every row, every
        // lookup and every submit loop.
        qualityData = JSON.parseObject(getIntent().getStringExtra("qualityData"), QualityProjectList.class);
        list = qualityData.getQualityAttributes();

        // The saved record supplies contentMap when operate is 2 or 3, and the record id, student
        // id and self-evaluation value that later steps read.
        qualityRecord = JSON.parseObject(getIntent().getStringExtra("qualityRecord"), QualityRecord.class);
        publish_id = getIntent().getIntExtra("publish_id", 0);

        // For any operate other than 2 and 3, a blank entry is made for each attribute in list
        // order, with id ""+id so that the lookups by string match. For 2 and 3 the saved
        // contentMap is reused, so an attribute missing from it has no entry and its lookups fall
        // back to empty values.
        if (operate != 2 && operate != 3) {
            dataItem = new ArrayList<>();
            // 为每个项建立空的name，id
            for (int i = 0; i < list.size(); i++) {
                QualityRecord.ContentMapBean item = new QualityRecord.ContentMapBean();
                item.setId("" + list.get(i).getId());
                item.setName("");
                item.setHiddenValue("");
                dataItem.add(item);
            }
        } else {
            dataItem = qualityRecord.getContentMap();
        }


        // operate 1 shows only submit, operate 2 shows delete and submit, and any other value adds
        // neither button.
        setTitleName(getIntent().getStringExtra("title"));
        if (operate == 1) {
            showTitleRes(R.id.toolbar_submit);
        } else if (operate == 2) {
            showTitleRes(R.id.toolbar_del, R.id.toolbar_submit);
        }
        // Runs last because the row builders read their starting values from dataItem, which has
        // to be complete first.
        this.makeLayout();
    }

    // 根据ID获取Value值
    private String getProjectItemValue(int id) {
        // Scans dataItem linearly and returns the name of the first entry whose id equals ""+id,
        // for example id 12 matches "12". The result is "" when no entry matches, and whatever the
        // entry holds, possibly null, when one does.
        String ret = "";
        for (QualityRecord.ContentMapBean v : dataItem) {
            if (v.getId().equals("" + id)) {
                ret = v.getName();
                break;
            }
        }
        return ret;
    }

    // 根据ID获取HiddenValue值
    private String getProjectItemHiddenValue(int id) {
        // Same search as getProjectItemValue, but returns hiddenValue, which holds the ids or
        // paths behind the shown names.
        String ret = "";
        for (QualityRecord.ContentMapBean v : dataItem) {
            if (v.getId().equals("" + id)) {
                ret = v.getHiddenValue();
                break;
            }
        }
        return ret;
    }

    // 根据ID获取项
    private QualityRecord.ContentMapBean getProjectItem(String id) {
        // Returns the live dataItem entry when one matches, so setters on the result change what
        // gets submitted. When none matches, the result is a new blank entry that is not added to
        // dataItem, and changes to it do not reach the submitted content.
        QualityRecord.ContentMapBean ret = new QualityRecord.ContentMapBean();
        ret.setId(id);
        ret.setName("");
        ret.setHiddenValue("");
        for (QualityRecord.ContentMapBean v : dataItem) {
            if (v.getId().equals(id)) {
                ret = v;
                break;
            }
        }
        return ret;
    }

    // 创建文本View
    private View makeItemTextView(final QualityProjectList.QualityAttributesBean data) {

        // Rows are inflated with no parent, so layout params are set by hand: full width, wrap
        // height, and a 40-pixel bottom margin between rows.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View itemView = inflater.inflate(R.layout.table_item_text, null);
        // 设置每行文本间隔
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(params);

        // 设置提示文本
        TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_txt_title);
        tv.setText(data.getName());

        // 设置编辑框
        final EditText et = (EditText) itemView.findViewById(R.id.et_table_item_txt);
        // 如果是数字，则设置为数字键盘
        if (data.getType() == 1) {
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // The text lives only in the widget until submit; getItemValueWhenSubmit finds this field
        // by its id in itemViews and copies the text into dataItem.
        if (operate == 2 || operate == 3) {
            String value = this.getProjectItemValue(data.getId());
            et.setText(value);
        }
        if (operate == 3) {
            // Disabling the field is the only change for read-only mode; the text is still shown.
            et.setEnabled(false);
        }
        // Allows multi-line input in place of the layout's single-line behaviour.
        et.setSingleLine(false);

        return itemView;
    }

    // 创建下拉选择框View
    private View makeItemSelectView(final QualityProjectList.QualityAttributesBean data) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View itemView = inflater.inflate(R.layout.table_item_select, null);
        // 设置每行文本间隔
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(params);

        // 设置提示文本
        TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_select_title);
        tv.setText(data.getName());

        // 设置编辑框
        final TextView et = (TextView) itemView.findViewById(R.id.tv_table_item_select);
        // Read for every operate, because besides filling the text it decides whether the clear
        // button starts with the cancel icon.
        String value = this.getProjectItemValue(data.getId());
        if (operate == 2 || operate == 3) {
            et.setText(value);
        }

        // In read-only mode no listeners are attached, so the row only shows its value.
        if ((operate != 3)) {
            final Button bt = (Button) itemView.findViewById(R.id.bt_table_item_del);
            bt.setBackgroundResource(R.drawable.ic_arrow_right);
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing changes only the text and the icon; dataItem picks up the empty
                    // value at submit.
                    et.setText("");
                    bt.setBackgroundResource(R.drawable.ic_arrow_right);
                }
            });
            if (value != null && !value.equals("")) {
                et.setText(value);
                bt.setBackgroundResource(R.drawable.ic_action_cancel);
            }
            et.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The options come from data_source split on "|", for example "A|B|C" gives
                    // three choices. The picked string becomes the row text; the index is also
                    // stored as the view tag, but submit reads only the text.
                    final String[] strs = data.getData_source().split("\\|");
                    Dialog_List_Chose dialog = new Dialog_List_Chose(QualityTableActivity.this, strs, "请选择");
                    dialog.setCallBack(new IDialogListCallBack() {
                        @Override
                        public void onChose(int index) {
                            et.setText(strs[index]);
                            et.setTag(index);
                            bt.setBackgroundResource(R.drawable.ic_action_cancel);
                        }
                    });
                    dialog.creatDialog();
                }
            });
        }
        return itemView;
    }

    // 创建日期选择View
    private View makeItemDateView(final QualityProjectList.QualityAttributesBean data) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Date rows reuse the select layout, which is why getItemValueWhenSubmit reads
        // tv_table_item_select for type 3.
        final View itemView = inflater.inflate(R.layout.table_item_select, null);
        // 设置每行文本间隔
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(params);

        // 设置提示文本
        TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_select_title);
        tv.setText(data.getName());

        // 设置编辑框
        final TextView et = (TextView) itemView.findViewById(R.id.tv_table_item_select);
        String value = this.getProjectItemValue(data.getId());
        if (operate == 2 || operate == 3) {
            et.setText(value);
        }

        if ((operate != 3)) {
            final Button bt = (Button) itemView.findViewById(R.id.bt_table_item_del);
            bt.setBackgroundResource(R.drawable.ic_arrow_right);
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    et.setText("");
                    bt.setBackgroundResource(R.drawable.ic_arrow_right);
                }
            });
            // The date picker listener is attached whether or not the field starts empty.
            if (value != null && !value.equals("")) {
                et.setText(value);
                bt.setBackgroundResource(R.drawable.ic_action_cancel);
            }
            et.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Dialog_Date dialog = new Dialog_Date(QualityTableActivity.this, "选择时间");
                    dialog.setCallBack(new IDialogDateCallBack() {
                        @Override
                        public void fun(String date) {
                            // The string returned by the date dialog is stored as it is, in
                            // whatever format Dialog_Date produces, and is submitted unchanged.
                            et.setText(date);
                            bt.setBackgroundResource(R.drawable.ic_action_cancel);
                        }
                    });
                    dialog.createDialog();
                }
            });
        }
        return itemView;
    }

    // 从相册里面选择照片
    private void setImage() {
        // Request code 0 is the one onActivityResult checks for the gallery branch.
        Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
        getAlbum.setType("image/*");
        startActivityForResult(getAlbum, 0);
    }

    // 拍一张照片
    private void setCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The output URI is made before the intent is sent and kept in fileUri, because
        // onActivityResult uploads the file at that location. Request code 100 selects the camera
        // branch; the permission request also uses 100, but its answer comes through
        // onRequestPermissionsResult, so the two do not mix.
        fileUri = CameraHelper.getOutputMediaFileUri(CameraHelper.MEDIA_TYPE_IMAGE, this);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, 100);
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Submit first copies every widget into dataItem and evalValue; the submit calls read
        // evalValue, which exists only after that copy. The isBatch extra picks the batch
        // endpoint. Delete asks for confirmation before delPro runs.
        super.onMenuItemClick(item);
        if (item.getItemId() == R.id.toolbar_submit) {
            this.getItemValueWhenSubmit();
            if (getIntent().getBooleanExtra("isBatch", false)) {
                BatchSubmitPro();
            } else {
                submitPro();
            }
        } else if (item.getItemId() == R.id.toolbar_del) {
            Dialog_Normal dialog = new Dialog_Normal(this, "提示", "确定要删除吗？", false);
            dialog.setSureCallBack(new IDialogNormalCallBack() {
                @Override
                public void fun() {
                    delPro();
                }
            });
            dialog.createDialog();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery pick is a content URI; UriHelper turns it into a file path, and the name is
        // the part after the last "/", for example "/sdcard/DCIM/a.jpg" gives "a.jpg".
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // 获得图片URI
            originaUri = data.getData(); //获得图片的uri
            UriHelper uriHelper = new UriHelper(this);
            String path = uriHelper.getPath(originaUri);
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            //开始上传
            upLoadPro(path, fileName);
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            // 拍照返回
            String path = fileUri.getPath();
            path = path.replace("external-path", Environment.getExternalStorageDirectory().getAbsolutePath());
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            //开始上传
            upLoadPro(path, fileName);
            // 刷新图片显示
            flushAttView();
        }
    }

    // 刷新附件View
    private void flushAttView() {
        // Redraws the attachment grid of the type 6 or 7 row whose id matches currData, the item last
        // picked for an add or delete. itemViews[j] must be the row built for list.get(j). Old
        // slots are removed first so repeated calls do not stack.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int j = 0; j < list.size(); j++) {
            QualityProjectList.QualityAttributesBean bean = list.get(j);
            if ((bean.getType() == 6 || bean.getType() == 7) && currData != null && currData.getId().equals("" + bean.getId())) {
                // 获得窗体View
                View itemView = itemViews[j];
                LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.table_item_attFile_layout);
                layout.removeAllViews();

                // 如果数据不存在
                if (currData == null || currData.getHiddenValue().equals("")) {
                    // 创建View
                    View subView = inflater.inflate(R.layout.table_att_line, null);
                    // With no files, the row gets a single three-slot line in which only the first
                    // slot shows, as the add tile.
                    TextView tv_title1 = (TextView) subView.findViewById(R.id.tv_input_1);
                    tv_title1.setVisibility(View.INVISIBLE);
                    TextView tv_title2 = (TextView) subView.findViewById(R.id.tv_input_2);
                    tv_title2.setVisibility(View.INVISIBLE);
                    TextView tv_title3 = (TextView) subView.findViewById(R.id.tv_input_3);
                    tv_title3.setVisibility(View.INVISIBLE);
                    ImageView img1 = (ImageView) subView.findViewById(R.id.att_img_view1);
                    img1.setVisibility(View.INVISIBLE);
                    ImageView img2 = (ImageView) subView.findViewById(R.id.att_img_view2);
                    img2.setVisibility(View.INVISIBLE);
                    ImageView img3 = (ImageView) subView.findViewById(R.id.att_img_view3);
                    img3.setVisibility(View.INVISIBLE);
                    Button bt1 = (Button) subView.findViewById(R.id.bt_att_del1);
                    bt1.setVisibility(View.GONE);
                    Button bt2 = (Button) subView.findViewById(R.id.bt_att_del2);
                    bt2.setVisibility(View.GONE);
                    Button bt3 = (Button) subView.findViewById(R.id.bt_att_del3);
                    bt3.setVisibility(View.GONE);
                    // 增加
                    layout.addView(subView);

                    // 值传输
                    tv_title1.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.VISIBLE);
                    tv_title1.setText("添加");
                    img1.setOnClickListener(new AttfileAddOnClick(currData, itemView));
                } else {
                    // 将字符串分割
                    String[] ids1 = currData.getHiddenValue().split(",");
                    // Names come from the name list, or when that is blank from the part of each
                    // path after the last "/". For example, hidden "/u/a.jpg,/u/b.pdf" with a
                    // blank name gives a.jpg and b.pdf. The name list needs at least as many items
                    // as the path list.
                    String[] names1;
                    if (CommonUtils.isBlank(currData.getName())) {
                        names1 = new String[ids1.length];
                        for (int i = 0; i < names1.length; i++) {
                            names1[i] = ids1[i].substring(ids1[i].lastIndexOf("/") + 1);
                        }
                    } else {
                        names1 = currData.getName().split(",");
                    }
                    // One extra slot holds the "add" marker, so the add tile always follows the
                    // files.
                    String[] ids = new String[ids1.length + 1];
                    String[] names = new String[ids1.length + 1];
                    for (int i = 0; i < ids1.length; i++) {
                        ids[i] = ids1[i];
                        names[i] = names1[i];
                    }
                    ids[ids1.length] = "add";
                    names[ids1.length] = "添加";
                    TextView tv_title1 = null;
                    TextView tv_title2 = null;
                    TextView tv_title3 = null;
                    ImageView img1 = null;
                    ImageView img2 = null;
                    ImageView img3 = null;
                    Button bt1 = null;
                    Button bt2 = null;
                    Button bt3 = null;
                    // cnt cycles through 0, 1 and 2, and a new three-slot line is inflated
                    // whenever it returns to 0. For example, four files plus the add tile make
                    // five tiles: one full line, then a line with two shown slots and one hidden.
                    int cnt = 0;
                    for (int i = 0; i < ids.length; i++) {
                        // 每3个一组
                        if (cnt == 3) {
                            cnt = 0;
                        }
                        // 创建对应的layout
                        if (cnt == 0) {
                            // 创建View
                            View subView = inflater.inflate(R.layout.table_att_line, null);
                            tv_title1 = (TextView) subView.findViewById(R.id.tv_input_1);
                            tv_title1.setVisibility(View.INVISIBLE);
                            tv_title2 = (TextView) subView.findViewById(R.id.tv_input_2);
                            tv_title2.setVisibility(View.INVISIBLE);
                            tv_title3 = (TextView) subView.findViewById(R.id.tv_input_3);
                            tv_title3.setVisibility(View.INVISIBLE);
                            img1 = (ImageView) subView.findViewById(R.id.att_img_view1);
                            img1.setVisibility(View.INVISIBLE);
                            img2 = (ImageView) subView.findViewById(R.id.att_img_view2);
                            img2.setVisibility(View.INVISIBLE);
                            img3 = (ImageView) subView.findViewById(R.id.att_img_view3);
                            img3.setVisibility(View.INVISIBLE);
                            bt1 = (Button) subView.findViewById(R.id.bt_att_del1);
                            bt1.setVisibility(View.GONE);
                            bt2 = (Button) subView.findViewById(R.id.bt_att_del2);
                            bt2.setVisibility(View.GONE);
                            bt3 = (Button) subView.findViewById(R.id.bt_att_del3);
                            bt3.setVisibility(View.GONE);
                            // 增加
                            layout.addView(subView);
                        }
                        // Computed for every tile, the add marker included; only file tiles use
                        // it, to choose between a thumbnail and a type icon.
                        String pathType = ids[i].substring(ids[i].lastIndexOf(".") + 1);
                        // 值传输
                        if (cnt == 0) {
                            tv_title1.setVisibility(View.VISIBLE);
                            img1.setVisibility(View.VISIBLE);
                            tv_title1.setText(names[i]);
                            if (ids[i].equals("add")) {
                                img1.setOnClickListener(new AttfileAddOnClick(currData, itemView));
                            } else {
                                // 如果是图片格式
                                if (CommonUtils.isImage(pathType)) {
                                    // Image files load from Download_URL plus the stored path,
                                    // cropped and rounded with radius 30. Other types show the
                                    // drawable that CommonUtils.getPngID returns for the
                                    // extension.
                                    Picasso.with(QualityTableActivity.this)
                                            .load(ConstantsData.Download_URL + ids[i]).fit().centerCrop()
                                            .transform(new RoundTransform(30))
                                            .into(img1);
                                } else {
                                    Picasso.with(QualityTableActivity.this)
                                            .load(CommonUtils.getPngID(pathType)).fit().centerCrop()
                                            .transform(new RoundTransform(30))
                                            .into(img1);
                                }
                                img1.setOnClickListener(new attViewOnClick(ids[i], names[i]));
                                bt1.setVisibility(View.VISIBLE);
                                bt1.setOnClickListener(new delOnClick(currData, ids[i], names[i]));
                            }
                        } else if (cnt == 1) {
                            tv_title2.setVisibility(View.VISIBLE);
                            img2.setVisibility(View.VISIBLE);
                            tv_title2.setText(names[i]);
                            if (ids[i].equals("add")) {
                                img2.setOnClickListener(new AttfileAddOnClick(currData, itemView));
                            } else {
                                // 如果是图片格式
                                if (CommonUtils.isImage(pathType)) {
                                    Picasso.with(QualityTableActivity.this)
                                            .load(ConstantsData.Download_URL + ids[i]).fit().centerCrop()
                                            .transform(new RoundTransform(30))
                                            .into(img2);
                                } else {
                                    Picasso.with(QualityTableActivity.this)
                                            .load(CommonUtils.getPngID(pathType)).fit().centerCrop()
                                            .transform(new RoundTransform(30))
                                            .into(img2);
                                }
                                img2.setOnClickListener(new attViewOnClick(ids[i], names[i]));
                                bt2.setVisibility(View.VISIBLE);
                                bt2.setOnClickListener(new delOnClick(currData, ids[i], names[i]));
                            }
                        } else if (cnt == 2) {
                            tv_title3.setVisibility(View.VISIBLE);
                            img3.setVisibility(View.VISIBLE);
                            tv_title3.setText(names[i]);
                            if (ids[i].equals("add")) {
                                img3.setOnClickListener(new AttfileAddOnClick(currData, itemView));
                            } else {
                                // 如果是图片格式
                                if (CommonUtils.isImage(pathType)) {
                                    Picasso.with(QualityTableActivity.this)
                                            .load(ConstantsData.Download_URL + ids[i]).fit().centerCrop()
                                            .transform(new RoundTransform(30))
                                            .into(img3);
                                } else {
                                    Picasso.with(QualityTableActivity.this)
                                            .load(CommonUtils.getPngID(pathType)).fit().centerCrop()
                                            .transform(new RoundTransform(30))
                                            .into(img3);
                                }
                                img3.setOnClickListener(new attViewOnClick(ids[i], names[i]));
                                bt3.setVisibility(View.VISIBLE);
                                bt3.setOnClickListener(new delOnClick(currData, ids[i], names[i]));
                            }
                        }
                        cnt++;
                    }

                }
            }
        }
    }


    // 创建附件上传View
    private View makeItemUploadView(final QualityProjectList.QualityAttributesBean data) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Builds the first attachment grid from dataItem with the same three-per-line layout that
        // flushAttView later rebuilds into table_item_attFile_layout. The add, view and delete
        // listeners all capture projectItem, so uploads and removals change that entry.
        final View itemView = inflater.inflate(R.layout.table_item_attfile, null);
        final LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.table_item_attFile_layout);
        // 设置每行文本间隔
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(params);

        // 设置提示文本
        TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_attFile_title);
        tv.setText(data.getName());

        // 获取已有附件的值
        String value = this.getProjectItemValue(data.getId());
        // The name list and the path list are read separately and then paired by index when the
        // tiles are built.
        String hiddenValue = this.getProjectItemHiddenValue(data.getId());

        // When dataItem already has an entry for this attribute, this is that live entry, and
        // changes made through the tiles reach the submitted content.
        QualityRecord.ContentMapBean projectItem = this.getProjectItem("" + data.getId());


        // 如果数据不存在
        if (hiddenValue == null || hiddenValue.equals("")) {
            // 创建View
            View subView = inflater.inflate(R.layout.table_att_line, null);
            TextView tv_title1 = (TextView) subView.findViewById(R.id.tv_input_1);
            tv_title1.setVisibility(View.INVISIBLE);
            TextView tv_title2 = (TextView) subView.findViewById(R.id.tv_input_2);
            tv_title2.setVisibility(View.INVISIBLE);
            TextView tv_title3 = (TextView) subView.findViewById(R.id.tv_input_3);
            tv_title3.setVisibility(View.INVISIBLE);
            ImageView img1 = (ImageView) subView.findViewById(R.id.att_img_view1);
            img1.setVisibility(View.INVISIBLE);
            ImageView img2 = (ImageView) subView.findViewById(R.id.att_img_view2);
            img2.setVisibility(View.INVISIBLE);
            ImageView img3 = (ImageView) subView.findViewById(R.id.att_img_view3);
            img3.setVisibility(View.INVISIBLE);
            Button bt1 = (Button) subView.findViewById(R.id.bt_att_del1);
            bt1.setVisibility(View.GONE);
            Button bt2 = (Button) subView.findViewById(R.id.bt_att_del2);
            bt2.setVisibility(View.GONE);
            Button bt3 = (Button) subView.findViewById(R.id.bt_att_del3);
            bt3.setVisibility(View.GONE);
            // 增加
            layout.addView(subView);

            // 值传输
            tv_title1.setVisibility(View.VISIBLE);
            img1.setVisibility(View.VISIBLE);
            tv_title1.setText("添加");
            // An empty row starts with only the add tile; tapping it sets currData to this row's
            // entry.
            img1.setOnClickListener(new AttfileAddOnClick(projectItem, itemView));

        } else {
            // 将字符串分割
            String[] ids1 = hiddenValue.split(",");
            // 如果名称为空，则从路径中取文件名
            String[] names1;
            // With no stored names, each file name comes from its path after the last "/", the
            // same rule flushAttView uses.
            if (CommonUtils.isBlank(value)) {
                names1 = new String[ids1.length];
                for (int i = 0; i < names1.length; i++) {
                    names1[i] = ids1[i].substring(ids1[i].lastIndexOf("/") + 1);
                }
            } else {
                names1 = value.split(",");
            }
            String[] ids = new String[ids1.length + 1];
            String[] names = new String[ids1.length + 1];
            for (int i = 0; i < ids1.length; i++) {
                ids[i] = ids1[i];
                names[i] = names1[i];
            }
            ids[ids1.length] = "add";
            names[ids1.length] = "添加";
            TextView tv_title1 = null;
            TextView tv_title2 = null;
            TextView tv_title3 = null;
            ImageView img1 = null;
            ImageView img2 = null;
            ImageView img3 = null;
            Button bt1 = null;
            Button bt2 = null;
            Button bt3 = null;
            int cnt = 0;
            for (int i = 0; i < ids.length; i++) {
                // 每3个一组
                if (cnt == 3) {
                    cnt = 0;
                }
                // 创建对应的layout
                if (cnt == 0) {
                    // 创建View
                    View subView = inflater.inflate(R.layout.table_att_line, null);
                    tv_title1 = (TextView) subView.findViewById(R.id.tv_input_1);
                    tv_title1.setVisibility(View.INVISIBLE);
                    tv_title2 = (TextView) subView.findViewById(R.id.tv_input_2);
                    tv_title2.setVisibility(View.INVISIBLE);
                    tv_title3 = (TextView) subView.findViewById(R.id.tv_input_3);
                    tv_title3.setVisibility(View.INVISIBLE);
                    img1 = (ImageView) subView.findViewById(R.id.att_img_view1);
                    img1.setVisibility(View.INVISIBLE);
                    img2 = (ImageView) subView.findViewById(R.id.att_img_view2);
                    img2.setVisibility(View.INVISIBLE);
                    img3 = (ImageView) subView.findViewById(R.id.att_img_view3);
                    img3.setVisibility(View.INVISIBLE);
                    bt1 = (Button) subView.findViewById(R.id.bt_att_del1);
                    bt1.setVisibility(View.GONE);
                    bt2 = (Button) subView.findViewById(R.id.bt_att_del2);
                    bt2.setVisibility(View.GONE);
                    bt3 = (Button) subView.findViewById(R.id.bt_att_del3);
                    bt3.setVisibility(View.GONE);
                    // 增加
                    layout.addView(subView);
                }
                String pathType = ids[i].substring(ids[i].lastIndexOf(".") + 1);
                // 值传输
                if (cnt == 0) {
                    tv_title1.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.VISIBLE);
                    tv_title1.setText(names[i]);
                    if (ids[i].equals("add")) {
                        img1.setOnClickListener(new AttfileAddOnClick(projectItem, itemView));
                    } else {
                        // 如果是图片格式
                        if (CommonUtils.isImage(pathType)) {
                            // Thumbnails load the path returned by getImagePath with "S". The
                            // click listener below still gets the unchanged path, so the viewer
                            // opens the stored file.
                            String path = CommonUtils.getImagePath(ids[i], "S");
                            Picasso.with(QualityTableActivity.this)
                                    .load(ConstantsData.Download_URL + path).fit().centerCrop()
                                    .transform(new RoundTransform(30))
                                    .into(img1);
                        } else {
                            Picasso.with(QualityTableActivity.this)
                                    .load(CommonUtils.getPngID(pathType)).fit().centerCrop()
                                    .transform(new RoundTransform(30))
                                    .into(img1);
                        }
                        img1.setOnClickListener(new attViewOnClick(ids[i], names[i]));
                        bt1.setVisibility(View.VISIBLE);
                        // Each delete button captures this tile's path and name, so pressing it
                        // removes only that pair from the entry.
                        bt1.setOnClickListener(new delOnClick(projectItem, ids[i], names[i]));
                    }
                } else if (cnt == 1) {
                    tv_title2.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    tv_title2.setText(names[i]);
                    if (ids[i].equals("add")) {
                        img2.setOnClickListener(new AttfileAddOnClick(projectItem, itemView));
                    } else {
                        // 如果是图片格式
                        if (CommonUtils.isImage(pathType)) {
                            String path = CommonUtils.getImagePath(ids[i], "S");
                            Picasso.with(QualityTableActivity.this)
                                    .load(ConstantsData.Download_URL + path).fit().centerCrop()
                                    .transform(new RoundTransform(30))
                                    .into(img2);
                        } else {
                            Picasso.with(QualityTableActivity.this)
                                    .load(CommonUtils.getPngID(pathType)).fit().centerCrop()
                                    .transform(new RoundTransform(30))
                                    .into(img2);
                        }
                        img2.setOnClickListener(new attViewOnClick(ids[i], names[i]));
                        bt2.setVisibility(View.VISIBLE);
                        bt2.setOnClickListener(new delOnClick(projectItem, ids[i], names[i]));
                    }
                } else if (cnt == 2) {
                    tv_title3.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    tv_title3.setText(names[i]);
                    if (ids[i].equals("add")) {
                        img3.setOnClickListener(new AttfileAddOnClick(projectItem, itemView));
                    } else {
                        // 如果是图片格式
                        if (CommonUtils.isImage(pathType)) {
                            String path = CommonUtils.getImagePath(ids[i], "S");
                            Picasso.with(QualityTableActivity.this)
                                    .load(ConstantsData.Download_URL + path).fit().centerCrop()
                                    .transform(new RoundTransform(30))
                                    .into(img3);
                        } else {
                            Picasso.with(QualityTableActivity.this)
                                    .load(CommonUtils.getPngID(pathType)).fit().centerCrop()
                                    .transform(new RoundTransform(30))
                                    .into(img3);
                        }
                        img3.setOnClickListener(new attViewOnClick(ids[i], names[i]));
                        bt3.setVisibility(View.VISIBLE);
                        bt3.setOnClickListener(new delOnClick(projectItem, ids[i], names[i]));
                    }
                }
                cnt++;
            }
        }
        return itemView;
    }


    // 创建教师选择View
    private View makeItemSelView(final QualityProjectList.QualityAttributesBean data) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Uses the select layout, but unlike the list and date rows it writes the dialog's result
        // into dataItem at once: the names as name and the ids as hiddenValue.
        final View itemView = inflater.inflate(R.layout.table_item_select, null);
        // 设置每行文本间隔
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(params);

        // 设置提示文本
        TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_select_title);
        tv.setText(data.getName());

        // 设置编辑框
        final TextView et = (TextView) itemView.findViewById(R.id.tv_table_item_select);
        if (operate == 2 || operate == 3) {
            // The saved value is shown as text; the matching ids already sit in the entry's
            // hiddenValue, and submit leaves them unchanged.
            et.setText(this.getProjectItemValue(data.getId()));
        }

        if ((operate != 3)) {
            final Button bt = (Button) itemView.findViewById(R.id.bt_table_item_del);
            bt.setBackgroundResource(R.drawable.ic_arrow_right);
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    et.setText("");
                    // Clearing empties both name and hiddenValue of the entry, so the submitted
                    // content loses the selection along with the text.
                    QualityRecord.ContentMapBean item = QualityTableActivity.this.getProjectItem("" + data.getId());
                    item.setName("");
                    item.setHiddenValue("");
                    bt.setBackgroundResource(R.drawable.ic_arrow_right);
                }
            });

            et.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Dialog_SelectTeacherByCourse_Multi dialog = new Dialog_SelectTeacherByCourse_Multi(QualityTableActivity.this);
                    dialog.setCallBack(new IDialog_Student_Class() {
                        @Override
                        public void fun(String id, String name) {
                            et.setText(name);
                            QualityRecord.ContentMapBean item = QualityTableActivity.this.getProjectItem("" + data.getId());
                            item.setName(name);
                            item.setHiddenValue(id);
                            bt.setBackgroundResource(R.drawable.ic_action_cancel);
                        }
                    });
                    dialog.createDialog();
                }
            });
        }
        return itemView;
    }

    // 获取自我评价值
    private String getEvaluateSelf() {
        // The saved self-evaluation of the record; only operate 2 and 3 call this.
        return qualityRecord.getSelf_judge();
    }

    // 创建自我评价View
    private View makeEvaluateView() {
        // 根据评价类型创建
        View itemView = null;
        // Judge types 2, 3 and 5 get a text field and type 4 gets a pick list. Any other type
        // leaves itemView null, so no self-evaluation row is added and evalView stays null.
        if (qualityData.getJudge_type() == 2 || qualityData.getJudge_type() == 3 || qualityData.getJudge_type() == 5) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            itemView = inflater.inflate(R.layout.table_item_text, null);

            // 设置提示文本
            TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_txt_title);
            tv.setText("自我评价");

            // 设置编辑框
            EditText et = (EditText) itemView.findViewById(R.id.et_table_item_txt);
            // 如果是数字，或打分，则设置为数字键盘
            if (qualityData.getJudge_type() == 2 || qualityData.getJudge_type() == 3) {
                // Types 2 and 3 take numbers. A new record with operate 1 starts at the project's
                // minimum value, and select-all on focus lets the first keystroke replace it.
                et.setInputType(InputType.TYPE_CLASS_NUMBER);
                if (operate == 1) {
                    et.setText("" + qualityData.getMin_value());
                }
            }
            if (operate == 2 || operate == 3) {
                String value = this.getEvaluateSelf();
                et.setText(value);
            }
            if (operate == 3) {
                et.setEnabled(false);
            }
            et.setSingleLine(false);
            et.setSelectAllOnFocus(true);
        } else if (qualityData.getJudge_type() == 4) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            itemView = inflater.inflate(R.layout.table_item_select, null);

            // 设置提示文本
            TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_select_title);
            tv.setText("自我评价");

            // 设置编辑框
            final TextView et = (TextView) itemView.findViewById(R.id.tv_table_item_select);
            if (operate == 2 || operate == 3) {
                String value = this.getEvaluateSelf();
                et.setText(value);
            }
            if (operate != 3) {
                et.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The options come from judge_value split on "|". Only the chosen text is
                        // read back at submit.
                        final String[] strs = qualityData.getJudge_value().split("\\|");
                        Dialog_List_Chose dialog = new Dialog_List_Chose(QualityTableActivity.this, strs, "请选择");
                        dialog.setCallBack(new IDialogListCallBack() {
                            @Override
                            public void onChose(int index) {
                                et.setText(strs[index]);
                                et.setTag(index);
                            }
                        });
                        dialog.creatDialog();
                    }
                });
            }
        }
        // Kept so getItemValueWhenSubmit can read the self-evaluation back; it is set even when
        // null.
        evalView = itemView;
        return itemView;
    }

    // 获取表格对应item的View
    private View[] getItemsView() {
        // Builds one row per attribute into an array at the same indexes as list. Types 1, 2 and 8
        // get text rows, 4 a pick list, 3 a date, 6 and 7 attachments, and 5 the multi-select; any
        // other type falls back to a text row. An attribute with id 0 gets no row and leaves a
        // null slot.
        View[] itemViews = new View[list.size()];
        for (int i = 0; i < list.size(); i++) {
            QualityProjectList.QualityAttributesBean bean = list.get(i);
            if (bean.getId() != 0) {
                if (bean.getType() == 1 || bean.getType() == 2 || bean.getType() == 8) {
                    itemViews[i] = this.makeItemTextView(bean);
                } else if (bean.getType() == 4) {
                    itemViews[i] = this.makeItemSelectView(bean);
                } else if (bean.getType() == 3) {  //时间
                    itemViews[i] = this.makeItemDateView(bean);
                } else if (bean.getType() == 6 || bean.getType() == 7) {
                    itemViews[i] = this.makeItemUploadView(bean);
                } else if (bean.getType() == 5) {
                    itemViews[i] = this.makeItemSelView(bean);
                } else {
                    itemViews[i] = this.makeItemTextView(bean);
                }
            }
        }
        return itemViews;
    }

    // 获取每个项的值
    private void getItemValueWhenSubmit() {
        // Copies each text, list or date widget into the name of the dataItem entry with the
        // matching id; an attribute with no matching entry has its value dropped. Rows with id 0
        // are skipped, matching the null slots of getItemsView.
        for (int i = 0; i < list.size(); i++) {
            // 获取控件
            QualityProjectList.QualityAttributesBean bean = list.get(i);
            if (bean.getId() == 0) {
                continue;
            }
            if (bean.getType() == 1 || bean.getType() == 2 || bean.getType() == 8) {
                View view = itemViews[i];
                EditText et = (EditText) view.findViewById(R.id.et_table_item_txt);
                String value = et.getText().toString();
                for (QualityRecord.ContentMapBean v : dataItem) {
                    if (v.getId().equals("" + bean.getId())) {
                        v.setName(value);
                        break;
                    }
                }
            } else if (bean.getType() == 4) {
                View view = itemViews[i];
                TextView et = (TextView) view.findViewById(R.id.tv_table_item_select);
                String value = et.getText().toString();
                for (QualityRecord.ContentMapBean v : dataItem) {
                    if (v.getId().equals("" + bean.getId())) {
                        v.setName(value);
                        break;
                    }
                }
            } else if (bean.getType() == 3) {  //时间
                View view = itemViews[i];
                TextView et = (TextView) view.findViewById(R.id.tv_table_item_select);
                String value = et.getText().toString();
                for (QualityRecord.ContentMapBean v : dataItem) {
                    if (v.getId().equals("" + bean.getId())) {
                        v.setName(value);
                        break;
                    }
                }
            } else if (bean.getType() == 5) {
                View view = itemViews[i];
                EditText et = (EditText) view.findViewById(R.id.et_table_item_txt);
                // The null check lets rows whose layout has no et_table_item_txt keep the values
                // the selection dialog or the uploads already stored in dataItem.
                if (et != null) {
                    String value = et.getText().toString();
                    for (QualityRecord.ContentMapBean v : dataItem) {
                        if (v.getId().equals("" + bean.getId())) {
                            v.setName(value);
                            break;
                        }
                    }
                }
            } else {
                View view = itemViews[i];
                EditText et = (EditText) view.findViewById(R.id.et_table_item_txt);
                if (et != null) {
                    String value = et.getText().toString();
                    for (QualityRecord.ContentMapBean v : dataItem) {
                        if (v.getId().equals("" + bean.getId())) {
                            v.setName(value);
                            break;
                        }
                    }
                }
            }
        }
        // A fresh entry is made on each submit. For judge types outside 2 to 5 its name stays
        // unset, since those types have no self-evaluation row.
        evalValue = new QualityRecord.ContentMapBean();
        evalValue.setId("0");
        if (qualityData.getJudge_type() == 2 || qualityData.getJudge_type() == 3 || qualityData.getJudge_type() == 5) {
            EditText et = (EditText) evalView.findViewById(R.id.et_table_item_txt);
            evalValue.setName(et.getText().toString());
        } else if (qualityData.getJudge_type() == 4) {
            TextView et = (TextView) evalView.findViewById(R.id.tv_table_item_select);
            evalValue.setName(et.getText().toString());
        }

    }

    // 创建大的layout
    private void makeLayout() {
        // Rows are built before the container so that itemViews is ready. Only rows with a
        // non-zero id are added, which keeps the null slots out, and the self-evaluation row comes
        // last.
        itemViews = this.getItemsView();
        LinearLayout my_linearLayout = new LinearLayout(this);
        my_linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        my_linearLayout.setLayoutParams(params);
        for (int i = 0; i < itemViews.length; i++) {
            if (list.get(i).getId() != 0) {
                my_linearLayout.addView(itemViews[i]);
            }
        }
        View evalRow = this.makeEvaluateView();
        if (evalRow != null) {
            my_linearLayout.addView(evalRow);
        }
        // A ScrollView takes a single direct child, so the whole form goes in as one vertical
        // layout and this method runs once per activity.
        tableScroll.addView(my_linearLayout);
    }


    // 将file类型转换为Uri类型
    public Uri getFileUri(Uri uri) {
        if (uri.getScheme().equals("file")) {
            String path = uri.getEncodedPath();
            Log.d("devtag", "path1 is " + path);
            if (path != null) {
                path = Uri.decode(path);
                Log.d("devtag", "path2 is " + path);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                // The loop reuses index first as the column position and then as the _ID value;
                // when several rows match, the last row's _ID is kept.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur
                        .moveToNext()) {
                    index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    // set _id value
                    index = cur.getInt(index);
                }
                cur.close();
                if (index != 0) {
                    Uri uri_temp = Uri
                            .parse("content://media/external/images/media/"
                                    + index);
                    Log.d("devtag", "uri_temp is " + uri_temp);
                    if (uri_temp != null) {
                        uri = uri_temp;
                    }
                }
            }
        }
        return uri;
    }

    // 获得附件项的值
    private void getAttList() {
        // For each attachment row with names, the name and path lists are split and paired by
        // index. A path containing "http" counts as already on the server; any other path is local
        // and is also queued in attList with an empty id, ready for upload. Both lists need the
        // same number of items.
        attList = new ArrayList<BaseInfoStruct>();
        allAttList = new ArrayList<attStruct>();
        for (int i = 0; i < list.size(); i++) {
            QualityProjectList.QualityAttributesBean v = list.get(i);
            if ((v.getType() == 6 || v.getType() == 7) && !this.getProjectItemValue(v.getId()).isEmpty()) {
                String value = this.getProjectItemValue(v.getId());
                String hidden = this.getProjectItemHiddenValue(v.getId());
                String[] fileName = value.split(",");
                String[] path = hidden.split(",");
                for (int j = 0; j < path.length; j++) {
                    QualityTableActivity.attStruct attItem = new QualityTableActivity.attStruct();
                    attItem.projectID = "" + v.getId();
                    attItem.fileName = fileName[j];
                    if (path[j].contains("http")) {
                        attItem.localPath = "";
                        attItem.remotePath = path[j];
                    } else {
                        attItem.remotePath = "";
                        attItem.localPath = path[j];
                        // 加入上传附件列表
                        BaseInfoStruct item = new BaseInfoStruct();
                        item.setId("");
                        item.setName(path[j]);
                        attList.add(item);
                    }
                    allAttList.add(attItem);
                }
            }
        }

    }

    // 根据上传结果设置附件值
    private void SetAttValueList(List<String> paths) {
        // Fills attList ids from the upload results by position, copies each result into the
        // attStruct with the same local path, then rebuilds each project's names and paths as
        // "names*#paths" before writing them back into dataItem.
        HashMap<String, String> map = new HashMap<>();
        // 给URL赋值
        for (int i = 0; i < paths.size(); i++) {
            // attList.get(i) must exist for each result, so paths may not hold more items than
            // attList, and both must be in the same order.
            BaseInfoStruct v = attList.get(i);
            v.setId(paths.get(i));
        }
        // 给附件共同结构中的URL赋值
        for (BaseInfoStruct v : attList) {
            for (attStruct k : allAttList) {
                // Matching is by exact local path. When the same path appears twice, the first
                // attStruct with it gets the remote path.
                if (v.getName().equals(k.localPath)) {
                    k.remotePath = v.getId();
                    break;
                }
            }
        }
        // 生成dataItem中所有附件的数据信息
        for (attStruct k : allAttList) {
            if (map.containsKey(k.projectID)) {
                String[] arr = map.get(k.projectID).split("\\*#");
                // Appends to both halves of the stored pair. For example, "a.jpg*#/u/1" followed
                // by b.png at /u/2 becomes "a.jpg,b.png*#/u/1,/u/2". A name or path that contains
                // "*#" would split the pair in the wrong place.
                map.put(k.projectID, arr[0] + "," + k.fileName + "*#" + arr[1] + "," + k.remotePath);
            } else {
                map.put(k.projectID, k.fileName + "*#" + k.remotePath);
            }
        }
        // 将附件信息写回dataItem
        Iterator<String> iter = map.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            for (QualityRecord.ContentMapBean v : dataItem) {
                if (v.getId().equals(key)) {
                    // arr[0] holds the joined names and arr[1] the joined paths, which become the
                    // entry's name and hiddenValue.
                    String[] arr = map.get(key).split("\\*#");
                    v.setName(arr[0]);
                    v.setHiddenValue(arr[1]);
                    break;
                }
            }
        }
    }

    // 提交数据
    private void submitPro() {
        // The request envelope is built from the logged-in user's id, area and key. The record id
        // is set only for operate 2, so other operates save without one. content is the JSON of
        // the whole dataItem list, which getItemValueWhenSubmit must have filled beforehand.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());
        QualityRecordSubmit reqData = new QualityRecordSubmit();
        Req.setData(reqData);

        if (operate == 2) {
            reqData.setId(qualityRecord.getId());
        }
        reqData.setQuality_publish_id(publish_id);
        reqData.setQuality_project_id(qualityData.getId());
        reqData.setStudent_id(qualityRecord.getStudent_id());
        reqData.setSelf_judge(evalValue.getName());
        reqData.setContent(JSON.toJSONString(dataItem));

        // The network call runs on a new thread and the callbacks run on the main thread, so the
        // dialogs and toasts can touch views.
        RetrofitManager.builder()
                .getService()
                .recordSave(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The progress dialog opens when the subscription starts and closes in
                        // onCompleted or onError, whichever ends the stream.
                        progressDialog = CommonUtils.startProgressDialog(QualityTableActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(QualityTableActivity.this, "提交数据失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        // Response code 0 means success: the confirmation dialog, once dismissed,
                        // sets result 200 and closes the screen. Any other code shows the server's
                        // prompt and keeps the form open.
                        if (dcRsp.getRsphead().getCode() == 0) {
                            Log.d("devtag", new Gson().toJson(dcRsp));
                            Dialog_Normal dialog = new Dialog_Normal(QualityTableActivity.this, "提示", "提交数据成功", true);
                            dialog.setDismissCallBack(new IDialogNormalCallBack() {
                                @Override
                                public void fun() {
                                    setResult(200);
                                    finish();
                                }
                            });
                            dialog.createDialog();
                        } else {
                            Toast.makeText(QualityTableActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    // 批量提交
    private void BatchSubmitPro() {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());
        // A plain JSON object is used here in place of QualityRecordSubmit and carries no record
        // id. student_id is the "ids" extra string exactly as the caller passed it, sent with the
        // same content and self_judge for every student.
        JSONObject jo = new JSONObject();
        jo.put("quality_publish_id", publish_id);
        jo.put("quality_project_id", qualityData.getId());
        jo.put("self_judge", evalValue.getName());
        jo.put("content", JSON.toJSONString(dataItem));
        jo.put("student_id", getIntent().getStringExtra("ids"));
        Req.setData(jo);

        RetrofitManager.builder()
                .getService()
                .recordBatchSave(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(QualityTableActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(QualityTableActivity.this, "提交数据失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        // Same success rule as a single save: code 0 leads to result 200 and
                        // finish, anything else to the server's prompt.
                        if (dcRsp.getRsphead().getCode() == 0) {
                            Log.d("devtag", new Gson().toJson(dcRsp));
                            Dialog_Normal dialog = new Dialog_Normal(QualityTableActivity.this, "提示", "提交数据成功", true);
                            dialog.setDismissCallBack(new IDialogNormalCallBack() {
                                @Override
                                public void fun() {
                                    setResult(200);
                                    finish();
                                }
                            });
                            dialog.createDialog();
                        } else {
                            Toast.makeText(QualityTableActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    // 删除数据
    private void delPro() {
        // Sends only the record id. The delete button that leads here appears only when operate is
        // 2, which is when a saved record was loaded.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());
        OA_ID_Req reqData = new OA_ID_Req();
        reqData.setId(qualityRecord.getId());
        Req.setData(reqData);

        RetrofitManager.builder()
                .getService()
                .recordDel(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(QualityTableActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(QualityTableActivity.this, "删除数据失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        Log.d("devtag", new Gson().toJson(dcRsp));
                        // Only code 0 closes the screen, with result 200; other codes leave the
                        // record shown and display the server's prompt.
                        if (dcRsp.getRsphead().getCode() == 0) {
                            Dialog_Normal dialog = new Dialog_Normal(QualityTableActivity.this, "提示", "删除数据成功", true);
                            dialog.setDismissCallBack(new IDialogNormalCallBack() {
                                @Override
                                public void fun() {
                                    setResult(200);
                                    finish();
                                }
                            });
                            dialog.createDialog();
                        } else {
                            Toast.makeText(QualityTableActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });

    }

    private void checkCameraPermission() {
        // From Android M on, the camera permission is checked at runtime. If it is missing, the
        // camera is launched later from onRequestPermissionsResult instead of here; before M the
        // permission is granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //校验是否已具有相机权限
            if (ContextCompat.checkSelfPermission(this,android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},100);
            } else {
                setCamera();
            }
        } else {
            setCamera();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, as when the request is cancelled, or a denial does nothing, so the user
        // must tap add again.
        if (requestCode == 100) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setCamera();
            }
        }
    }

    private void upLoadPro(String path, final String fileName) {
        // Wraps the single file in a one-item list, with the path as the name, in the form
        // HttpMultipartPost takes.
        ArrayList<BaseInfoStruct> atlist = new ArrayList<>();
        BaseInfoStruct bs = new BaseInfoStruct();
        bs.setId("0");
        bs.setName(path);
        atlist.add(bs);
        HttpMultipartPost post = new HttpMultipartPost(this, atlist);
        post.setPostFinishListener(new HttpMultipartPost.PostFinishListener() {
            @Override
            public void getResult(List<String> str) {
                // Only the first result string is read. It must be JSON with isOk true and a
                // values array whose first object has a path; otherwise the failure toast is
                // shown.
                String value = str.get(0);
                if (!CommonUtils.isBlank(value)) {
                    JSONObject jo = JSONObject.parseObject(value);
                    if (jo.containsKey("isOk") && jo.getBoolean("isOk")) {
                        String s;
                        JSONArray jsonArray = jo.getJSONArray("values");
                        s = jsonArray.getJSONObject(0).getString("path");
                        // The name and the path are appended together, so position i in the name
                        // list and in hiddenValue always refer to the same file. For example,
                        // "a.jpg" and "/u/1" become "a.jpg,b.png" and "/u/1,/u/2" after uploading
                        // b.png.
                        if (CommonUtils.StringIsEmpty(currData.getName())) {
                            currData.setName(fileName);
                        } else {
                            currData.setName(currData.getName() + "," + fileName);
                        }
                        if (CommonUtils.StringIsEmpty(currData.getHiddenValue())) {
                            currData.setHiddenValue(s);
                        } else {
                            currData.setHiddenValue(currData.getHiddenValue() + "," + s);
                        }
                        // Redraws only the row whose id matches currData, then returns before the
                        // failure toast.
                        flushAttView();
                        return;
                    }
                }
                Toast.makeText(QualityTableActivity.this, "上传文件失败!", Toast.LENGTH_SHORT).show();
            }
        });
        post.execute();
    }

    // 附件项：所属项目、文件名、本地路径、上传后的服务器路径
    static class attStruct {
        String projectID;
        String fileName;
        String localPath;
        String remotePath;
    }
}
