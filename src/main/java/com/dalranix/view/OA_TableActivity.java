/*
 * Builds and submits a dynamic form from a JSON array of field descriptors passed in the launching
 * intent. Each descriptor keeps the user's answer in two strings: nameValue is the text shown to
 * the user and hiddenValue is the stored value (ids, upload paths or reservation JSON). makeLayout
 * turns `list` into `itemViews` through OATableLayoutHelper, and index i of both lists refers to
 * the same field. Pickers are launched with startActivityForResult, and onActivityResult writes
 * the chosen values back into a descriptor, usually `currData`, which has to be set before the
 * picker opens. The toolbar confirm runs checkRequire and then a teacher-table save, a workflow
 * next-step query or a draft call.
 */
package com.dalranix.view;

import android.Manifest;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.leon.lfilepickerlibrary.LFilePicker;
import com.dalranix.JsonBean.TagBean;
import com.dalranix.JsonBean.dc.BaseStruct;
import com.dalranix.JsonBean.dc.CustPlace;
import com.dalranix.JsonBean.dc.CustRestPlaceInfo;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.OA_FindTaskNewHandleNext;
import com.dalranix.JsonBean.dc.OA_FindTaskNewProcessNext;
import com.dalranix.JsonBean.dc.OA_FindTaskNewProcessNextRsp;
import com.dalranix.JsonBean.dc.OA_SubmitTaskHandle;
import com.dalranix.JsonBean.dc.OA_SubmitTaskNew;
import com.dalranix.JsonBean.dc.OA_TableFormat;
import com.dalranix.JsonBean.dc.PlaceInfo;
import com.dalranix.JsonBean.dc.RestPlaceInfo;
import com.dalranix.WebAPI.HttpRequestHelper;
import com.dalranix.WebAPI.IResponse;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.dialog.Dialog_List_Chose;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.IDialogListCallBack;
import com.dalranix.dialog.IDialogNormalCallBack;
import com.dalranix.dialog.IDialog_String_Int;
import com.dalranix.tools.BaseInfoStruct;
import com.dalranix.tools.CameraHelper;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;
import com.dalranix.tools.ImakeView;
import com.dalranix.tools.OATableLayoutHelper;
import com.dalranix.tools.RoundTransform;
import com.dalranix.tools.UriHelper;
import com.dalranix.upload.HttpMultipartPost;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OA_TableActivity extends BaseActivity {
    /**
     * Field descriptors parsed from the "msg" extra. Every answer the user gives ends up here, and
     * the submit calls serialize this list as their fieldDescs.
     */
    private List<OA_TableFormat> list;
    /**
     * One view per descriptor, in the same order as `list`. Code that has a position from `list`
     * uses it directly as an index into this list.
     */
    private List<View> itemViews;
    @BindView(R.id.table_scroll)
    ScrollView tableScroll;
    /**
     * Output location handed to the camera intent in setCamera. It is read back when request 100
     * returns, because the capture result does not repeat the path.
     */
    private Uri fileUri;
    private Uri originaUri;
    /**
     * Sent as process_id when starting a workflow and as id when handling one or when saving a
     * teacher table. The default is 0 when the extra is absent.
     */
    private Integer process_id;
    /**
     * Chooses the toolbar buttons, and the new-versus-existing submit route for both workflow and
     * extended teacher tables.
     */
    private boolean isNew;
    /**
     * A value of 0 means no association, and makeLayout then does not pass it to the layout
     * helper.
     */
    private Integer assocId;

    /**
     * Shared progress dialog. The workflow query subscribers copy it into their own field so they
     * stop the dialog they opened. The other subscribers read this field when they finish, so they
     * stop whatever dialog was opened last.
     */
    private ProgressDialog progressDialog;
    /**
     * Request code for OA_NextStepActivity. A result of 0 from that screen makes this activity set
     * result 0 and close too.
     */
    private final int NextStepRequestCode = 998;
    /**
     * The field that a pending picker or upload result belongs to. It is set by the add, delete
     * and reservation click handlers just before they start their work.
     */
    private OA_TableFormat currData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before makeLayout, because makeLayout writes into the injected
        // tableScroll.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleName(getIntent().getStringExtra("title"));
        process_id = getIntent().getIntExtra("process_id", 0);
        isNew = getIntent().getBooleanExtra("isNew", true);
        assocId = getIntent().getIntExtra("assocId", 0);
        // The null-to-empty pass in initList runs right after parsing, so the layout code and
        // later splits see strings instead of nulls.
        list = JSONArray.parseArray(getIntent().getStringExtra("msg"), OA_TableFormat.class);
        initList();
        makeLayout();
        // Only new forms get the save-draft and delete-draft toolbar items. Existing tasks can
        // only be submitted.
        if (isNew) {
            showTitleRes(R.id.toolbar_sure, R.id.toolbar_draft, R.id.toolbar_del_draft);
        } else {
            showTitleRes(R.id.toolbar_sure);
        }
        // The storage permission is requested only on API 23 and later. Its result comes back to
        // onRequestPermissionsResult with code 1365, where only the denied toast branch applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int check = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (check == PackageManager.PERMISSION_DENIED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1365);
            }
        }
    }


    /**
     * Replaces null name, id and value strings with "" on every descriptor. Later code calls
     * equals, split and concatenation on them without null checks. formatValue and itemType are
     * left as they are.
     */
    private void initList() {
        for (OA_TableFormat v : list) {
            if (v.getFieldName() == null) {
                v.setFieldName("");
            }
            if (v.getHiddenId() == null) {
                v.setHiddenId("");
            }
            if (v.getHiddenValue() == null) {
                v.setHiddenValue("");
            }
            if (v.getNameId() == null) {
                v.setNameId("");
            }
            if (v.getNameValue() == null) {
                v.setNameValue("");
            }
            if (v.getNumId() == null) {
                v.setNumId("");
            }
            if (v.getNumValue() == null) {
                v.setNumValue("");
            }
        }
    }


    /**
     * Empties every stored answer while keeping field names and formats, then rebuilds the views
     * so the screen shows a blank form. It is called after a draft is deleted and after a
     * line-view teacher table is saved.
     */
    private void clearList() {
        for (OA_TableFormat v : list) {
            v.setHiddenId("");
            v.setHiddenValue("");
            v.setNameId("");
            v.setNameValue("");
            v.setNumId("");
            v.setNumValue("");
        }
        makeLayout();
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_oa_table);
    }


    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleBack(true);
    }


    /**
     * Opens a content picker limited to images. The result arrives as request code 0 and is
     * uploaded into currData.
     */
    private void setImage() {
        Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
        getAlbum.setType("image/*");
        startActivityForResult(getAlbum, 0);
    }


    /**
     * The file uri is kept in a field because onActivityResult for request 100 needs it to find
     * the captured file.
     */
    private void setCamera() {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // create a file to save the image
        fileUri = CameraHelper.getOutputMediaFileUri(CameraHelper.MEDIA_TYPE_IMAGE, this);
        // set the image file name
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // start the image capture Intent
        startActivityForResult(intent, 100);
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        super.onMenuItemClick(item);
        // The confirm callback only runs when the user accepts the dialog, so validation happens
        // after confirmation and not when the menu is tapped.
        if (item.getItemId() == R.id.toolbar_sure) {
            Dialog_Normal dialog = new Dialog_Normal(this, "提示", "确定要提交吗？", false);
            dialog.setSureCallBack(new IDialogNormalCallBack() {
                @Override
                public void fun() {
                    // checkRequire returns true when something blocks submission, so the routing
                    // below runs only when it returns false.
                    if (!checkRequire()) {
                        // The intent flags decide the route in this order: isTeacherTable always
                        // uses saveDetail; isTeacherTableExt saves or updates depending on isNew;
                        // anything else is a workflow start (isNew) or a workflow handling step.
                        if (getIntent().getBooleanExtra("isTeacherTable", false)) {
                            teacherTableSubmit();
                        } else if (getIntent().getBooleanExtra("isTeacherTableExt", false)) {
                            if (isNew) {
                                teacherTableSave();
                            } else {
                                teacherTableUpdate();
                            }
                        } else {
                            if (isNew) {
                                submitProNew();
                            } else {
                                submitProHandle();
                            }
                        }
                    }
                }
            });
            dialog.createDialog();

        } else if (item.getItemId() == R.id.toolbar_draft) {
            Dialog_Normal dialog = new Dialog_Normal(this, "提示", "确定要保存草稿吗？", false);
            dialog.setSureCallBack(new IDialogNormalCallBack() {
                @Override
                public void fun() {
                    // A draft skips checkRequire. It still copies the current view contents into
                    // `list` before serializing, otherwise edits not yet written back would be
                    // lost.
                    OATableLayoutHelper.getItemValue(list, itemViews);
                    HttpRequestHelper helper = new HttpRequestHelper(OA_TableActivity.this);
                    helper.setCb(new IResponse() {
                        @Override
                        public void fun(DcRsp dcRsp) {
                            // The activity closes only when the helper reports a response through
                            // the callback.
                            finish();
                        }
                    });
                    helper.saveTaskNewAsDraft(process_id, JSON.toJSONString(list));
                }
            });
            dialog.createDialog();
        } else if (item.getItemId() == R.id.toolbar_del_draft) {
            // Deleting a draft has no confirmation dialog. After the server responds, clearList
            // wipes the local answers to match.
            HttpRequestHelper helper = new HttpRequestHelper(this);
            helper.setCb(new IResponse() {
                @Override
                public void fun(DcRsp dcRsp) {
                    clearList();
                }
            });
            helper.deleteDraft(process_id);
        }
        // Returns false whichever item was tapped.
        return false;
    }





    /**
     * Uploads one local file and appends the result to currData. The upload list holds one entry
     * with id "0", so only results.get(0) is read. On a reply with isOk true, the first values
     * entry's path is appended to hiddenValue and fileName to nameValue, each comma-separated so
     * the two lists stay aligned by position. Example: after "a.jpg" uploads to "/f/a.jpg" and
     * then "b.jpg" to "/f/b.jpg", nameValue is "a.jpg,b.jpg" and hiddenValue is
     * "/f/a.jpg,/f/b.jpg".
     */
    private void upLoadPro(String path, final String fileName, final String type) {
        ArrayList<BaseInfoStruct> atlist = new ArrayList<BaseInfoStruct>();
        BaseInfoStruct bs = new BaseInfoStruct();
        bs.setId("0");
        bs.setName(path);
        atlist.add(bs);
        HttpMultipartPost post = new HttpMultipartPost(this, atlist);
        post.setPostFinishListener(new HttpMultipartPost.PostFinishListener() {
            @Override
            public void getResult(List<String> results) {
                String value = results.get(0);
                // A blank reply, a reply without isOk, or isOk false all fall through to the
                // failure toast below.
                if (!CommonUtils.isBlank(value)) {
                    JSONObject jo = JSONObject.parseObject(value);
                    if (jo.containsKey("isOk")) {
                        if (jo.getBoolean("isOk") == true) {
                            String s = jo.getJSONArray("values").getJSONObject(0).getString("path");
                            // The first file is stored without a leading comma, and later files
                            // are joined with one.
                            if (CommonUtils.StringIsEmpty(currData.getNameValue())) {
                                currData.setNameValue(fileName);
                            } else {
                                currData.setNameValue(currData.getNameValue() + "," + fileName);
                            }

                            if (CommonUtils.StringIsEmpty(currData.getHiddenValue())) {
                                currData.setHiddenValue(s);
                            } else {
                                currData.setHiddenValue(currData.getHiddenValue() + "," + s);
                            }
                            // Redraws every upload grid from the updated strings. The return skips
                            // the failure toast.
                            flushAttView(type);
                            return;
                        }
                    }

                }
                Toast.makeText(OA_TableActivity.this, "上传文件失败!", Toast.LENGTH_SHORT).show();
            }

        });
        post.execute();
    }

    /**
     * For a "file" uri, looks up an image row in MediaStore whose DATA column equals the decoded
     * path, and returns a content uri built from that row's _id. Any other scheme, or no match,
     * returns the uri unchanged.
     */
    public Uri getFileUri(Uri uri) {
        if (uri.getScheme().equals("file")) {
            String path = uri.getEncodedPath();
            Log.d("OA_Table", "path1 is " + path);
            if (path != null) {
                path = Uri.decode(path);
                Log.d("OA_Table", "path2 is " + path);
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
                // `index` first holds the _id column position and is then overwritten with the row
                // id, so after the loop it is the last matching row's id. It stays 0 when the
                // cursor has no rows, and 0 is treated as no match.
                int index = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    // set _id value
                    index = cur.getInt(index);
                }
                if (index != 0) {
                    Uri uri_temp = Uri.parse("content://media/external/images/media/" + index);
                    Log.d("OA_Table", "uri_temp is " + uri_temp);
                    if (uri_temp != null) {
                        uri = uri_temp;
                    }
                }
            }
        }
        return uri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 is the album picker from setImage.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            originaUri = data.getData();
            UriHelper uriHelper = new UriHelper(this);
            String path = uriHelper.getPath(originaUri);
            // Takes the text after the last slash as the display name, so "/sdcard/DCIM/a.jpg"
            // gives "a.jpg". A path without a slash is used whole.
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            upLoadPro(path, fileName, "image");
        } else if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                String path = fileUri.getPath();
                // The literal "external-path" segment in the uri path is replaced with the
                // absolute external storage directory to get a file path for upload.
                path = path.replace("external-path", Environment.getExternalStorageDirectory().getAbsolutePath());
                String fileName = path.substring(path.lastIndexOf("/") + 1);
                upLoadPro(path, fileName, "image");
                flushAttView("image");
            }
        } else if (requestCode == NextStepRequestCode && resultCode == 0) {
            setResult(0);
            finish();
        } else if (requestCode == ConstantsData.REQUEST_CODE_SELECT && resultCode == ConstantsData.RESULT_CODE_SELECT) {
            int index = data.getIntExtra("index", 0);
            List<BaseStruct> selectArr = JSONArray.parseArray(data.getStringExtra("value"), BaseStruct.class);
            OA_TableFormat oa_tableFormat = list.get(index);
            View view = itemViews.get(index);
            String ids = "";
            String names = "";
            // Joins the ids and names with commas and drops the trailing comma, so
            // [(3,"A"),(7,"B")] gives ids "3,7" and names "A,B". An empty selection leaves both
            // strings "" and clears the field.
            if (selectArr.size() != 0) {
                for (BaseStruct baseStruct : selectArr) {
                    ids += baseStruct.getId() + ",";
                    names += baseStruct.getName() + ",";
                }
                ids = ids.substring(0, ids.length() - 1);
                names = names.substring(0, names.length() - 1);
            }
            oa_tableFormat.setHiddenValue(ids);
            oa_tableFormat.setNameValue(names);
            TextView et = (TextView) view.findViewById(R.id.tv_table_item_select);
            Button bt = (Button) view.findViewById(R.id.bt_table_item_del);
            et.setText(names);
            // The side button shows the arrow icon when nothing is selected and the cancel icon
            // when at least one id is stored.
            if (CommonUtils.isBlank(ids)) {
                bt.setBackgroundResource(R.drawable.ic_arrow_right);
            } else {
                bt.setBackgroundResource(R.drawable.ic_action_cancel);
            }
        } else if (requestCode == 600 && resultCode == 400) {
            currData.setHiddenValue(data.getStringExtra("msg"));
            // Standard place reservations are parsed as PlaceInfo and labeled with the place name.
            // @customReservation entries are parsed as CustPlace and labeled with their content
            // text.
            if (!currData.getFormatValue().equals("@customReservation")) {
                List<PlaceInfo> msg = JSONArray.parseArray(data.getStringExtra("msg"), PlaceInfo.class);
                String str = "";
                if (msg != null && msg.size() > 0) {
                    for (PlaceInfo placeInfo : msg) {
                        // Each entry becomes "name(start至end)status," where status 1 and 2 have
                        // their own labels and any other value gets the rejected label. The
                        // trailing comma of the last entry is removed below. An empty or null list
                        // leaves the text "".
                        str += String.format("%s(%s至%s)%s,", placeInfo.getPlaceName(), placeInfo.getStartTime(), placeInfo.getEndTime(), placeInfo.getStatus() == 1 ? "待审批" : placeInfo.getStatus() == 2 ? "审核通过" : "审核不通过");
                    }
                    str = str.substring(0, str.length() - 1);
                }
                currData.setNameValue(str);
                // The view is found by matching orderBy instead of by position. The first matching
                // field that has a view gets the text and the loop stops.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getOrderBy() == currData.getOrderBy()) {
                        if (i < itemViews.size()) {
                            TextView et = (TextView) itemViews.get(i).findViewById(R.id.tv_table_item_select);
                            et.setText(str);
                            break;
                        }
                    }
                }
            } else {
                List<CustPlace> msg = JSONArray.parseArray(data.getStringExtra("msg"), CustPlace.class);
                String str = "";
                if (msg != null && msg.size() > 0) {
                    for (CustPlace placeInfo : msg) {
                        str += String.format("%s(%s至%s)%s,", placeInfo.getContent(), placeInfo.getStartTime(), placeInfo.getEndTime(), placeInfo.getStatus() == 1 ? "待审批" : placeInfo.getStatus() == 2 ? "审核通过" : "审核不通过");
                    }
                    str = str.substring(0, str.length() - 1);
                }
                currData.setNameValue(str);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getOrderBy() == currData.getOrderBy()) {
                        if (i < itemViews.size()) {
                            TextView et = (TextView) itemViews.get(i).findViewById(R.id.tv_table_item_select);
                            et.setText(str);
                            break;
                        }
                    }
                }
            }

        } else if (requestCode == 601 && resultCode == 400) {
            currData.setHiddenValue(data.getStringExtra("msg"));
            // @customRestReservation entries use CustRestPlaceInfo and their content text. Other
            // rest reservations use RestPlaceInfo and the place name.
            if (!currData.getFormatValue().equals("@customRestReservation")) {
                List<RestPlaceInfo> msg = JSONArray.parseArray(data.getStringExtra("msg"), RestPlaceInfo.class);
                String str = "";
                if (msg != null && msg.size() > 0) {
                    for (RestPlaceInfo placeInfo : msg) {
                        str += String.format("%s(%s %s)%s,", placeInfo.getPlaceName(), placeInfo.getOrderDate(), placeInfo.getSchoolRestName(), placeInfo.getStatus() == 1 ? "待审批" : placeInfo.getStatus() == 2 ? "审核通过" : "审核不通过");
                    }
                    str = str.substring(0, str.length() - 1);
                }
                currData.setNameValue(str);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getOrderBy() == currData.getOrderBy()) {
                        if (i < itemViews.size()) {
                            TextView et = (TextView) itemViews.get(i).findViewById(R.id.tv_table_item_select);
                            et.setText(str);
                            break;
                        }
                    }
                }
            } else {
                List<CustRestPlaceInfo> msg = JSONArray.parseArray(data.getStringExtra("msg"), CustRestPlaceInfo.class);
                String str = "";
                if (msg != null && msg.size() > 0) {
                    for (CustRestPlaceInfo placeInfo : msg) {
                        str += String.format("%s(%s %s)%s,", placeInfo.getContent(), placeInfo.getOrderDate(), placeInfo.getSchoolRestName(), placeInfo.getStatus() == 1 ? "待审批" : placeInfo.getStatus() == 2 ? "审核通过" : "审核不通过");
                    }
                    str = str.substring(0, str.length() - 1);
                }
                currData.setNameValue(str);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getOrderBy() == currData.getOrderBy()) {
                        if (i < itemViews.size()) {
                            TextView et = (TextView) itemViews.get(i).findViewById(R.id.tv_table_item_select);
                            et.setText(str);
                            break;
                        }
                    }
                }
            }
        }
        // This is a separate if, not part of the chain above, so it is checked on every result.
        // The file manager picker returns a "paths" list, and only the first entry is uploaded,
        // matching the picker's limit of one file.
        if (resultCode == RESULT_OK && requestCode == ConstantsData.REQUEST_CODE_SELECT_ATTACHMENT) {
            new UriHelper(this);
            List<String> listPath = data.getStringArrayListExtra("paths");
            String path = listPath.get(0);
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            upLoadPro(path, fileName, "image");
        }
    }

    /**
     * Upload fields that are read-only get the display grid without add or delete controls.
     * Writable ones get the editable grid.
     */
    private ImakeView makeUploadView = new ImakeView() {
        @Override
        public View makeView(OA_TableFormat data) {
            if (data.isIsWriteable() == false) {
                return makeItemAttDisplayView(data);
            } else {
                return makeItemUploadView(data);
            }
        }
    };

    /**
     * Makes the same read-only versus editable choice as makeUploadView.
     */
    private ImakeView makeUploadAttachmentView = new ImakeView() {
        @Override
        public View makeView(OA_TableFormat data) {
            if (data.isIsWriteable() == false) {
                return makeItemAttDisplayView(data);
            } else {
                return makeItemUploadView(data);
            }
        }
    };

    /**
     * Reservation fields always use the same select view, which decides editability when it is
     * clicked.
     */
    private ImakeView makePlaceReservation = new ImakeView() {
        @Override
        public View makeView(OA_TableFormat data) {
            return makePlaceReservationView(data);
        }
    };


    /**
     * Builds the read-only grid of uploaded files. hiddenValue is split into paths and laid out
     * three per row. Image types load a thumbnail from Download_URL plus the path, and other types
     * load an icon chosen by extension. Tapping a cell opens attViewOnClick. Delete buttons stay
     * hidden. A blank hiddenValue produces the title with no rows.
     */
    private View makeItemAttDisplayView(OA_TableFormat data) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.table_item_attfile, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(params);
        LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.table_item_attFile_layout);
        TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_attFile_title);
        tv.setText(data.getFieldName());
        if (!CommonUtils.isBlank(data.getHiddenValue())) {
            String[] ids1 = data.getHiddenValue().split(",");
            // names1 and names point to the same array, so filling names1 below also fills names.
            String[] names1 = new String[ids1.length];
            String[] ids = ids1;
            String[] names = names1;
            int i;
            // Stored names are used only when their count matches the path count. Otherwise each
            // name is taken from the path starting at its last slash, so "/f/a.jpg" shows as
            // "/a.jpg" with the slash kept.
            if (checkAttFileName(data)) {
                String[] nameParts = data.getNameValue().split(",");
                for (int k = 0; k < nameParts.length; k++) {
                    names1[k] = nameParts[k];
                }

            } else {
                for (i = 0; i < ids.length; i++) {
                    names[i] = ids[i].substring(ids[i].lastIndexOf("/"));
                }
            }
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
            // cnt cycles 0, 1, 2 and a new row is inflated whenever it returns to 0, so four files
            // make two rows and the second row shows only its first cell.
            for (i = 0; i < ids.length; i++) {
                if (cnt == 3) {
                    cnt = 0;
                }
                // A new row starts with all three titles and images invisible and all delete
                // buttons gone. Only the cells that receive a file are made visible, so a partly
                // filled last row keeps its layout width.
                if (cnt == 0) {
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

                    layout.addView(subView);
                }
                // The extension is the text after the last dot, so "/f/a.jpg" gives "jpg". A path
                // without a dot yields the whole path.
                String pathType = ids[i].substring(ids[i].lastIndexOf(".") + 1);
                if (cnt == 0) {
                    tv_title1.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.VISIBLE);
                    tv_title1.setText(names[i]);
                    if (CommonUtils.isImage(pathType)) {
                        Picasso.with(this)
                                .load(ConstantsData.Download_URL + ids[i])
                                .fit()
                                .centerCrop()
                                .transform(new RoundTransform(30))
                                .into(img1);
                    } else {
                        Picasso.with(this)
                                .load(CommonUtils.getPngID(pathType))
                                .fit()
                                .centerCrop()
                                .transform(new RoundTransform(30))
                                .into(img1);
                    }
                    img1.setOnClickListener(new attViewOnClick(ids[i], names[i]));
                } else if (cnt == 1) {
                    tv_title2.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    tv_title2.setText(names[i]);
                    if (CommonUtils.isImage(pathType)) {
                        Picasso.with(this)
                                .load(ConstantsData.Download_URL + ids[i])
                                .fit()
                                .centerCrop()
                                .transform(new RoundTransform(30))
                                .into(img2);

                    } else {
                        Picasso.with(this)
                                .load(CommonUtils.getPngID(pathType))
                                .fit()
                                .centerCrop()
                                .transform(new RoundTransform(30))
                                .into(img2);
                    }
                    img2.setOnClickListener(new attViewOnClick(ids[i], names[i]));
                } else if (cnt == 2) {
                    tv_title3.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    tv_title3.setText(names[i]);
                    if (CommonUtils.isImage(pathType)) {
                        Picasso.with(this)
                                .load(ConstantsData.Download_URL + ids[i])
                                .fit()
                                .centerCrop()
                                .transform(new RoundTransform(30))
                                .into(img3);

                    } else {
                        Picasso.with(this)
                                .load(CommonUtils.getPngID(pathType))
                                .fit()
                                .centerCrop()
                                .transform(new RoundTransform(30))
                                .into(img3);
                    }
                    img3.setOnClickListener(new attViewOnClick(ids[i], names[i]));
                }
                cnt += 1;
            }
        }
        return itemView;
    }

    /**
     * Opens an uploaded file by extension: images go to the image viewer, the types
     * CommonUtils.isCanView accepts go to OA_PdfViewActivity, and any other type only shows a
     * notice dialog.
     */
    class attViewOnClick implements View.OnClickListener {
        private String path;
        private String title;

        public attViewOnClick(String path, String title) {
            this.path = path;
            this.title = title;
        }

        @Override
        public void onClick(View v) {
            String pathType = path.substring(path.lastIndexOf(".") + 1);
            if (CommonUtils.isImage(pathType)) {
                Intent intent = new Intent();
                intent.putExtra("title", title);
                intent.putExtra("path", path);
                intent.setClass(OA_TableActivity.this, OA_AttViewActivity.class);
                startActivity(intent);
            } else if (CommonUtils.isCanView(pathType)) {
                Intent intent = new Intent();
                intent.putExtra("title", title);
                intent.putExtra("path", path);
                intent.setClass(OA_TableActivity.this, OA_PdfViewActivity.class);
                startActivity(intent);
            } else {
                Dialog_Normal dialog = new Dialog_Normal(OA_TableActivity.this, "提示", "该文件格式无法浏览，请在电脑上查看或下载！", true);
                dialog.createDialog();
            }
        }

    }

    /**
     * Returns true only when nameValue is not blank and splits into as many parts as hiddenValue.
     * Hidden "p1,p2" with names "a,b" returns true, and with names "a" it returns false.
     */
    private boolean checkAttFileName(OA_TableFormat data) {
        if (!CommonUtils.isBlank(data.getNameValue())) {
            String[] ids1 = data.getHiddenValue().split(",");
            String[] ids2 = data.getNameValue().split(",");
            if (ids1.length == ids2.length) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the editable upload grid. It has the same layout as the display grid, plus an extra
     * "add" cell at the end and a visible delete button on each real file. Example: two files put
     * the add cell third in the first row, and three files push it to the start of a second row. A
     * blank hiddenValue produces a single row that contains only the add cell.
     */
    private View makeItemUploadView(OA_TableFormat data) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.table_item_attfile, null);
        LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.table_item_attFile_layout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(params);
        TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_attFile_title);
        tv.setText(data.getFieldName());
        if (!CommonUtils.isBlank(data.getHiddenValue())) {
            String[] ids1 = data.getHiddenValue().split(",");
            // The arrays are one longer than the path list to hold the trailing add entry.
            String[] ids = new String[ids1.length + 1];
            String[] names = new String[ids1.length + 1];
            int i;
            if (checkAttFileName(data)) {
                String[] nameParts = data.getNameValue().split(",");
                for (int k = 0; k < ids1.length; k++) {
                    ids[k] = ids1[k];
                    names[k] = nameParts[k];
                }

            } else {
                for (i = 0; i < ids1.length; i++) {
                    ids[i] = ids1[i];
                    names[i] = ids1[i].substring(ids1[i].lastIndexOf("/"));
                }
            }
            // The id "add" is the marker that gets an add listener instead of a viewer and delete
            // button in the loop below.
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
            for (i = 0; i < ids.length; i++) {
                if (cnt == 3) {
                    cnt = 0;
                }
                if (cnt == 0) {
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
                    layout.addView(subView);
                }
                String pathType = ids[i].substring(ids[i].lastIndexOf(".") + 1);
                if (cnt == 0) {
                    tv_title1.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.VISIBLE);
                    tv_title1.setText(names[i]);
                    if (ids[i].equals("add")) {
                        img1.setOnClickListener(new AttfileAddOnClick(data, itemView));
                    } else {
                        if (CommonUtils.isImage(pathType)) {
                            // Editable thumbnails load the path returned by getImagePath with "S",
                            // while the read-only grid loads the stored path directly.
                            String path = CommonUtils.getImagePath(ids[i], "S");
                            Picasso.with(this)
                                    .load(ConstantsData.Download_URL + path)
                                    .fit()
                                    .centerCrop()
                                    .transform(new RoundTransform(30))
                                    .into(img1);
                        } else {
                            Picasso.with(this)
                                    .load(CommonUtils.getPngID(pathType))
                                    .fit()
                                    .centerCrop()
                                    .transform(new RoundTransform(30))
                                    .into(img1);
                        }
                        img1.setOnClickListener(new attViewOnClick(ids[i], names[i]));
                        bt1.setVisibility(View.VISIBLE);
                        // Each delete button is bound to its own id and name, so deleting removes
                        // that entry from both comma lists.
                        bt1.setOnClickListener(new delOnClick(data, ids[i], names[i]));
                    }

                } else if (cnt == 1) {
                    tv_title2.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    tv_title2.setText(names[i]);
                    if (ids[i].equals("add")) {
                        img2.setOnClickListener(new AttfileAddOnClick(data, itemView));
                    } else {
                        if (CommonUtils.isImage(pathType)) {
                            String path = CommonUtils.getImagePath(ids[i], "S");
                            Picasso.with(this)
                                    .load(ConstantsData.Download_URL + path)
                                    .fit()
                                    .centerCrop()
                                    .transform(new RoundTransform(30))
                                    .into(img2);
                        } else {
                            Picasso.with(this)
                                    .load(CommonUtils.getPngID(pathType))
                                    .fit()
                                    .centerCrop()
                                    .transform(new RoundTransform(30))
                                    .into(img2);
                        }
                        img2.setOnClickListener(new attViewOnClick(ids[i], names[i]));
                        bt2.setVisibility(View.VISIBLE);
                        bt2.setOnClickListener(new delOnClick(data, ids[i], names[i]));
                    }
                } else if (cnt == 2) {
                    tv_title3.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    tv_title3.setText(names[i]);
                    if (ids[i].equals("add")) {
                        img3.setOnClickListener(new AttfileAddOnClick(data, itemView));
                    } else {
                        if (CommonUtils.isImage(pathType)) {
                            String path = CommonUtils.getImagePath(ids[i], "S");
                            Picasso.with(this)
                                    .load(ConstantsData.Download_URL + path)
                                    .fit()
                                    .centerCrop()
                                    .transform(new RoundTransform(30))
                                    .into(img3);
                        } else {
                            Picasso.with(this)
                                    .load(CommonUtils.getPngID(pathType))
                                    .fit()
                                    .centerCrop()
                                    .transform(new RoundTransform(30))
                                    .into(img3);
                        }
                        img3.setOnClickListener(new attViewOnClick(ids[i], names[i]));
                        bt3.setVisibility(View.VISIBLE);
                        bt3.setOnClickListener(new delOnClick(data, ids[i], names[i]));
                    }

                }
                cnt += 1;
            }
        } else {
            // When no file is stored yet, one row is inflated and only its first cell is shown, as
            // the add tile.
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
            layout.addView(subView);
            tv_title1.setVisibility(View.VISIBLE);
            img1.setVisibility(View.VISIBLE);
            tv_title1.setText("添加");
            img1.setOnClickListener(new AttfileAddOnClick(data, itemView));
        }
        return itemView;
    }


    class AttfileAddOnClick implements View.OnClickListener {
        private OA_TableFormat data;
        private View attView;

        public AttfileAddOnClick(OA_TableFormat data, View attView) {
            this.data = data;
            this.attView = attView;
        }

        @Override
        public void onClick(View v) {
            String[] arrMenu = null;
            if (data.getFormatValue().equals("@uploadAttachment")) {
                arrMenu = new String[]{"从相册选择", "拍照", "从文件管理器选择"};
            } else {
                arrMenu = new String[]{"从相册选择", "拍照"};
            }
            Dialog_List_Chose dialog = new Dialog_List_Chose(OA_TableActivity.this, arrMenu, "请选择");
            dialog.setCallBack(new IDialogListCallBack() {
                @Override
                public void onChose(int index) {
                    currData = data;
                    switch (index) {
                        case 0:
                            setImage();
                            break;
                        case 1:
                            // The camera is opened only after the camera permission check, which
                            // may defer it to onRequestPermissionsResult.
                            checkCameraPermission();
                            break;
                        case 2:
                            selectFileFromExplorer();
                            break;
                    }
                }
            });
            dialog.creatDialog();
        }

        private void selectFileFromExplorer() {
            // The click flag marks this field as the one waiting for a picked attachment.
            // flushAttView's attachment branch acts only on fields with the flag set, and clears
            // it.
            data.setClick(true);
            new LFilePicker()
                    .withActivity(OA_TableActivity.this)
                    .withBackgroundColor("#3c8dbc")
                    .withRequestCode(ConstantsData.REQUEST_CODE_SELECT_ATTACHMENT)//注意回调码的识别
                    .withMaxNum(1)// 最大多选数
                    .withMutilyMode(false)// 是否是多选模式
                    .withStartPath("/storage/emulated/0")// 指定初始显示路径
                    .withIsGreater(false)// 过滤文件大小，默认小于
                    .withFileSize(512000L)// 过滤文件大小
                    .start();
        }
    }

    /**
     * Handles a tap on a file's delete button. It removes the bound id from hiddenValue and the
     * bound name from nameValue through CommonUtils.removeString, then redraws the upload grids so
     * the cell disappears.
     */
    class delOnClick implements View.OnClickListener {
        private OA_TableFormat data;
        private String del_id;
        private String del_name;

        public delOnClick(OA_TableFormat data, String id, String name) {
            this.data = data;
            this.del_id = id;
            this.del_name = name;
        }

        @Override
        public void onClick(View v) {
            currData = data;
            data.setHiddenValue(CommonUtils.removeString(data.getHiddenValue(), del_id));
            data.setNameValue(CommonUtils.removeString(data.getNameValue(), del_name));
            flushAttView("image");
        }
    }


    private void flushAttView(String type) {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int j = 0; j < list.size(); j++) {
            final int position = j;
            final OA_TableFormat bean = list.get(j);
            if (bean.getFormatValue().contains("@upload") && type.equals("image")) {
                final View itemView = itemViews.get(j);
                LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.table_item_attFile_layout);
                layout.removeAllViews();
                // Emptiness is decided by nameValue here. Names are copied by the position of each
                // path, so the two lists are expected to have the same count.
                if (bean.getNameValue() != null && !bean.getNameValue().equals("")) {
                    String[] ids1 = bean.getHiddenValue().split(",");
                    String[] names1 = bean.getNameValue().split(",");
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
                        if (cnt == 3) {
                            cnt = 0;
                        }
                        if (cnt == 0) {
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
                            layout.addView(subView);
                        }
                        String pathType = ids[i].substring(ids[i].lastIndexOf(".") + 1);
                        if (cnt == 0) {
                            tv_title1.setVisibility(View.VISIBLE);
                            img1.setVisibility(View.VISIBLE);
                            tv_title1.setText(names[i]);
                            if (ids[i].equals("add")) {
                                img1.setOnClickListener(new AttfileAddOnClick(bean, itemView));
                            } else {
                                if (CommonUtils.isImage(pathType)) {
                                    // Unlike makeItemUploadView, the redraw loads image thumbnails
                                    // from the stored path itself.
                                    Picasso.with(this)
                                            .load(ConstantsData.Download_URL + ids[i])
                                            .fit()
                                            .centerCrop()
                                            .transform(new RoundTransform(30))
                                            .into(img1);
                                } else {
                                    Picasso.with(this)
                                            .load(CommonUtils.getPngID(pathType))
                                            .fit()
                                            .centerCrop()
                                            .transform(new RoundTransform(30))
                                            .into(img1);
                                }
                                img1.setOnClickListener(new attViewOnClick(ids[i], names[i]));
                                bt1.setVisibility(View.VISIBLE);
                                bt1.setOnClickListener(new delOnClick(bean, ids[i], names[i]));
                            }

                        } else if (cnt == 1) {
                            tv_title2.setVisibility(View.VISIBLE);
                            img2.setVisibility(View.VISIBLE);
                            tv_title2.setText(names[i]);
                            if (ids[i].equals("add")) {
                                img2.setOnClickListener(new AttfileAddOnClick(bean, itemView));
                            } else {
                                if (CommonUtils.isImage(pathType)) {
                                    Picasso.with(this)
                                            .load(ConstantsData.Download_URL + ids[i])
                                            .fit()
                                            .centerCrop()
                                            .transform(new RoundTransform(30))
                                            .into(img2);
                                } else {
                                    Picasso.with(this)
                                            .load(CommonUtils.getPngID(pathType))
                                            .fit()
                                            .centerCrop()
                                            .transform(new RoundTransform(30))
                                            .into(img2);
                                }
                                img2.setOnClickListener(new attViewOnClick(ids[i], names[i]));
                                bt2.setVisibility(View.VISIBLE);
                                bt2.setOnClickListener(new delOnClick(bean, ids[i], names[i]));
                            }

                        } else if (cnt == 2) {
                            tv_title3.setVisibility(View.VISIBLE);
                            img3.setVisibility(View.VISIBLE);
                            tv_title3.setText(names[i]);
                            if (ids[i].equals("add")) {
                                img3.setOnClickListener(new AttfileAddOnClick(bean, itemView));
                            } else {
                                if (CommonUtils.isImage(pathType)) {
                                    Picasso.with(this)
                                            .load(ConstantsData.Download_URL + ids[i])
                                            .fit()
                                            .centerCrop()
                                            .transform(new RoundTransform(30))
                                            .into(img3);
                                } else {
                                    Picasso.with(this)
                                            .load(CommonUtils.getPngID(pathType))
                                            .fit()
                                            .centerCrop()
                                            .transform(new RoundTransform(30))
                                            .into(img3);
                                }
                                img3.setOnClickListener(new attViewOnClick(ids[i], names[i]));
                                bt3.setVisibility(View.VISIBLE);
                                bt3.setOnClickListener(new delOnClick(bean, ids[i], names[i]));
                            }

                        }
                        cnt += 1;
                    }
                } else {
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
                    layout.addView(subView);
                    tv_title1.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.VISIBLE);
                    tv_title1.setText("添加");
                    img1.setOnClickListener(new AttfileAddOnClick(bean, itemView));
                }
            } else if (bean.getFormatValue().equals("@uploadAttachment") && type.equals("attachment")) {
                // Clears the pending-pick flag so a later redraw of type "attachment" does not add
                // a second row for the same pick.
                if (bean.isClick()) {
                    currData.setClick(false);
                    final View itemView = itemViews.get(j);
                    final LinearLayout layoutAttaList = (LinearLayout) itemView.findViewById(R.id.layout_attachment_list);
                    final String[] splitName = bean.getNameValue().split(",");
                    final String[] splitValue = bean.getHiddenValue().split(",");
                    // only the newest attachment is appended when the list is not yet in sync
                    if (layoutAttaList.getChildCount() != splitValue.length) {
                        String name = splitName[splitValue.length - 1];
                        String value = splitValue[splitValue.length - 1];
                        final View view = inflater.inflate(R.layout.table_item_attachment_item, null);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, 0, 40);
                        view.setLayoutParams(params);
                        TagBean tagBean = new TagBean();
                        tagBean.setName(name);
                        tagBean.setId(value);
                        view.setTag(tagBean);
                        TextView tvName = (TextView) view.findViewById(R.id.tv_attachment_name);
                        ImageView ivDownload = (ImageView) view.findViewById(R.id.iv_download_attachment);
                        ivDownload.setVisibility(View.GONE);
                        ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_delete_attachment);
                        // Delete removes this row and then drops its tagged id and name from the
                        // field's two comma lists. `position` indexes the same descriptor as
                        // `bean`.
                        ivDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layoutAttaList.removeView(view);
                                TagBean tag = (TagBean) view.getTag();
                                List<String> listValue = CommonUtils.splitStrToStrList(bean.getHiddenValue(), ",");
                                List<String> listValueNew = CommonUtils.deleteElement(listValue, tag.getId());
                                list.get(position).setHiddenValue(CommonUtils.list2String(listValueNew));

                                List<String> listName = CommonUtils.splitStrToStrList(bean.getNameValue(), ",");
                                List<String> listNameNew = CommonUtils.deleteElement(listName, tag.getName());
                                list.get(position).setNameValue(CommonUtils.list2String(listNameNew));
                            }
                        });
                        // The row text is the part of nameValue after its last comma, which is the
                        // newest file name.
                        tvName.setText(bean.getNameValue().substring(bean.getNameValue().lastIndexOf(",") + 1));
                        layoutAttaList.addView(view);
                    }
                }
            }

        }

    }

    /**
     * Asks OATableLayoutHelper for one view per descriptor. It passes the upload, reservation and
     * teacher selection hooks, and the assoc id only when it is not 0. The views are then stacked
     * vertically in the scroll view. A ScrollView holds one child, so the old content is removed
     * before the new column is added, and the view returns to the top.
     */
    private void makeLayout() {
        OATableLayoutHelper hp = new OATableLayoutHelper(list, this, progressDialog);
        hp.setCallback(makeUploadView);
        hp.setCallback1(makePlaceReservation);
        hp.setSelCallBack(selTeacherCallBack);
        if (assocId != 0) {
            hp.setAssocID(assocId);
        }
        itemViews = hp.getItemsView();
        LinearLayout my_linearLayout = new LinearLayout(this);
        my_linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        my_linearLayout.setLayoutParams(params);
        for (int i = 0; i < itemViews.size(); i++) {
            my_linearLayout.addView(itemViews.get(i));
        }
        tableScroll.removeAllViews();
        tableScroll.addView(my_linearLayout);
        tableScroll.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Collects every stored upload path of "upload" fields, each tagged with its field position as
     * a string. A field at index 2 holding "a,b" yields two entries with id "2".
     */
    private ArrayList<BaseInfoStruct> getAttList() {
        ArrayList<BaseInfoStruct> ret = new ArrayList<BaseInfoStruct>();
        for (int i = 0; i < list.size(); i++) {
            OA_TableFormat v = list.get(i);
            if (v.getItemType().equals("upload")) {
                if (CommonUtils.StringIsEmpty(v.getHiddenValue()) == false) {
                    String[] path = v.getHiddenValue().split(",");
                    for (String s : path) {
                        BaseInfoStruct item = new BaseInfoStruct();
                        item.setId("" + i);
                        item.setName(s);
                        ret.add(item);
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Empties hiddenValue on every "upload" field that has a value, and leaves other field types
     * as they are.
     */
    private void clearHiddenValue() {
        for (int i = 0; i < list.size(); i++) {
            OA_TableFormat v = list.get(i);
            if (v.getItemType().equals("upload")) {
                if (CommonUtils.StringIsEmpty(v.getHiddenValue()) == false) {
                    v.setHiddenValue("");
                }
            }
        }
    }

    /**
     * Returns true when the next steps need no user choice. That is the case when there is a
     * single step with process id 0, or when every step is marked auto. An empty step list also
     * returns true, because the loop finds no step that is not auto.
     */
    private boolean checkIsOnlyAuto(OA_FindTaskNewProcessNextRsp nextData) {
        List<OA_FindTaskNewProcessNextRsp.ProcessNextsBean> processNexts = nextData.getProcessNexts();
        if (processNexts.size() == 1 && processNexts.get(0).getProcessId() == 0) {
            return true;
        }
        for (OA_FindTaskNewProcessNextRsp.ProcessNextsBean v : processNexts) {
            if (v.isNextAuto() == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when at most one next step exists and its non-auto, operator-checked entries
     * name exactly one distinct operator id. For example, ops with ids 5 and 5 collapse to one
     * entry and return true. Two or more steps, or no operators at all, return false.
     */
    private boolean checkOnlyOnePerson(OA_FindTaskNewProcessNextRsp nextData) {
        List<OA_FindTaskNewProcessNextRsp.ProcessNextsBean> processNexts = nextData.getProcessNexts();
        if (processNexts.size() <= 1) {
            Map<Integer, String> map = new HashMap<Integer, String>();
            for (OA_FindTaskNewProcessNextRsp.ProcessNextsBean v : processNexts) {
                if (v.isNextAuto() == false) {
                    if (v.isCheckOp()) {
                        for (OA_FindTaskNewProcessNextRsp.ProcessNextsBean.OpsBean opsBean : v.getOps()) {
                            if (!map.containsKey(opsBean.getId())) {
                                map.put(opsBean.getId(), opsBean.getName());
                            }
                        }
                    }
                }
            }
            if (map.size() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * First half of a new workflow submission. It sends the process id and serialized fields to
     * ask for the next steps. When the reply needs no choice, submitInfoPro submits immediately.
     * Otherwise OA_NextStepActivity opens with the raw reply, and its result is handled by the
     * NextStepRequestCode branch in onActivityResult.
     */
    private void submitProNew() {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        OA_FindTaskNewProcessNext reqData = new OA_FindTaskNewProcessNext();
        Req.setData(reqData);
        reqData.setProcess_id(process_id);
        reqData.setFieldDescs(JSON.toJSONString(list));
        String str = new Gson().toJson(reqData);
        Log.d("OA_Table", str);
        RetrofitManager.builder().getService().findTaskNewProcessNext(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    private ProgressDialog dialog;

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The dialog is stored in both the shared field and this subscriber.
                        // onCompleted and onError then stop this request's own dialog, even if
                        // another request has replaced the field since.
                        progressDialog = CommonUtils.startProgressDialog(OA_TableActivity.this);
                        dialog = progressDialog;
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(dialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(dialog);
                        Toast.makeText(OA_TableActivity.this, "提交表单失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        // Code 0 means success. Any other code shows the server's prompt and
                        // leaves the form open.
                        if (dcRsp.getRsphead().getCode() == 0) {
                            // The untyped data is serialized with Gson and parsed again with
                            // fastjson to obtain the typed next-step response.
                            String rsp = new Gson().toJson(dcRsp.getData());
                            OA_FindTaskNewProcessNextRsp nextData = JSON.parseObject(rsp, OA_FindTaskNewProcessNextRsp.class);
                            if (checkIsOnlyAuto(nextData) || checkOnlyOnePerson(nextData)) {
                                submitInfoPro(nextData);
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("nextData", rsp);
                                intent.putExtra("isNew", true);
                                intent.putExtra("id", process_id);
                                intent.setClass(OA_TableActivity.this, OA_NextStepActivity.class);
                                startActivityForResult(intent, NextStepRequestCode);
                            }
                        } else {
                            Toast.makeText(OA_TableActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Same two-step flow as submitProNew for an existing task. It sends `id` instead of
     * process_id, uses the handle endpoint, and marks the next-step screen with isNew false.
     */
    private void submitProHandle() {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        OA_FindTaskNewHandleNext reqData = new OA_FindTaskNewHandleNext();
        Req.setData(reqData);
        reqData.setId(process_id);
        reqData.setFieldDescs(JSON.toJSONString(list));
        String str = new Gson().toJson(reqData);
        Log.d("OA_Table", str);
        RetrofitManager.builder().getService().findTaskHandleProcessNext(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    private ProgressDialog dialog;

                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(OA_TableActivity.this);
                        dialog = progressDialog;
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(dialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(dialog);
                        Toast.makeText(OA_TableActivity.this, "提交表单失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            String rsp = new Gson().toJson(dcRsp.getData());
                            OA_FindTaskNewProcessNextRsp nextData = JSON.parseObject(rsp, OA_FindTaskNewProcessNextRsp.class);
                            if (checkIsOnlyAuto(nextData) || checkOnlyOnePerson(nextData)) {
                                submitInfoProHandle(nextData);
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("nextData", rsp);
                                intent.putExtra("isNew", false);
                                intent.putExtra("id", process_id);
                                intent.setClass(OA_TableActivity.this, OA_NextStepActivity.class);
                                startActivityForResult(intent, NextStepRequestCode);
                            }
                        } else {
                            Toast.makeText(OA_TableActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Opens the camera directly before API 23, or when the camera permission is already granted.
     * Otherwise it requests camera and storage under code 100, and onRequestPermissionsResult
     * opens the camera once that is granted.
     */
    private void checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            } else {
                setCamera();
            }
        } else {
            setCamera();
        }
    }


    /**
     * Code 100 opens the camera when its first permission is granted. The denied check below is
     * outside that test, so a denied first permission on any request, including 1365 from
     * onCreate, shows the storage toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setCamera();
            }
        }
        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(this, "您拒绝了读写存储权限！", Toast.LENGTH_LONG).show();
        }
    }

    private boolean checkRequire() {
        OATableLayoutHelper.getItemValue(list, itemViews);
        if (OATableLayoutHelper.checkValue(this, list) == true) {
            return true;
        }
        for (OA_TableFormat oa_tableFormat : list) {
            if (oa_tableFormat.isRequired()) {
                if (oa_tableFormat.isIsWriteable()) {
                    if (oa_tableFormat.getFormatValue().equals("@writeAudit") || oa_tableFormat.getFormatValue().equals("@writeDetails")) {
                        if (CommonUtils.isBlank(oa_tableFormat.getHiddenValue())) {
                            Dialog_Normal dialog = new Dialog_Normal(this, "提示", oa_tableFormat.getFieldName() + "未填写", true);
                            dialog.createDialog();
                            return true;
                        }
                    } else {
                        if (CommonUtils.isBlank(oa_tableFormat.getNameValue())) {
                            Dialog_Normal dialog = new Dialog_Normal(this, "提示", oa_tableFormat.getFieldName() + "未填写", true);
                            dialog.createDialog();
                            return true;
                        }
                    }

                }
            }
        }
        return false;
    }

    /**
     * Final submission for a new workflow. The process id, content, copy list and auto-index flag
     * come from the next-step reply rather than from this activity, and the steps are sent as a
     * JSON string. SMS is always off. On success, dismissing the confirmation sets result 0 and
     * closes the form.
     */
    private void submitInfoPro(OA_FindTaskNewProcessNextRsp nextData) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        OA_SubmitTaskNew reqData = new OA_SubmitTaskNew();
        Req.setData(reqData);
        reqData.setSms(false);
        reqData.setProcessId(nextData.getProcessId());
        reqData.setAutoUpdateIndex(nextData.isAutoIndexUpdate());
        reqData.setContent(nextData.getContent());
        reqData.setCopyPerson(nextData.getCopyPerson());
        reqData.setProcesses(JSON.toJSONString(nextData.getProcessNexts()));
        Log.d("OA_Table", JSON.toJSONString(reqData));
        RetrofitManager.builder().getService().submitTaskNew(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // These subscribers open and stop the shared progressDialog field, unlike
                        // the next-step queries, which keep their own reference.
                        progressDialog = CommonUtils.startProgressDialog(OA_TableActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(OA_TableActivity.this, "提交表单失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        Log.d("OA_Table", JSON.toJSONString(dcRsp));
                        if (dcRsp.getRsphead().getCode() == 0) {
                            Dialog_Normal dialog = new Dialog_Normal(OA_TableActivity.this, "提示", "提交成功", true);
                            dialog.setDismissCallBack(new IDialogNormalCallBack() {
                                @Override
                                public void fun() {
                                    setResult(0);
                                    finish();
                                }
                            });
                            dialog.createDialog();

                        } else {
                            Toast.makeText(OA_TableActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Final submission for an existing task. It matches submitInfoPro, except that the id is this
     * activity's process_id and the handle endpoint is used.
     */
    private void submitInfoProHandle(OA_FindTaskNewProcessNextRsp nextData) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        OA_SubmitTaskHandle reqData = new OA_SubmitTaskHandle();
        Req.setData(reqData);
        reqData.setSms(false);
        reqData.setId(process_id);
        reqData.setAutoUpdateIndex(nextData.isAutoIndexUpdate());
        reqData.setContent(nextData.getContent());
        reqData.setCopyPerson(nextData.getCopyPerson());
        reqData.setProcesses(JSON.toJSONString(nextData.getProcessNexts()));
        Log.d("OA_Table", JSON.toJSONString(reqData));
        RetrofitManager.builder().getService().submitTaskHandle(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(OA_TableActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(OA_TableActivity.this, "提交表单失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        Log.d("OA_Table", JSON.toJSONString(dcRsp));
                        if (dcRsp.getRsphead().getCode() == 0) {
                            Dialog_Normal dialog = new Dialog_Normal(OA_TableActivity.this, "提示", "提交成功", true);
                            dialog.setDismissCallBack(new IDialogNormalCallBack() {
                                @Override
                                public void fun() {
                                    setResult(0);
                                    finish();
                                }
                            });
                            dialog.createDialog();
                        } else {
                            Toast.makeText(OA_TableActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }



    /**
     * Sends the field list with process_id as "id" to the saveDetail endpoint. On success,
     * dismissing the confirmation sets result 0 and closes the form.
     */
    private void teacherTableSubmit() {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("id", process_id);
        jo.put("fieldDescs", JSON.toJSONString(list));
        Req.setData(jo);
        Log.d("OA_Table", JSON.toJSONString(jo));
        RetrofitManager.builder().getService().saveDetail(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(OA_TableActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(OA_TableActivity.this, "提交表单失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        Log.d("OA_Table", JSON.toJSONString(dcRsp));
                        if (dcRsp.getRsphead().getCode() == 0) {
                            Dialog_Normal dialog = new Dialog_Normal(OA_TableActivity.this, "提示", "提交成功", true);
                            dialog.setDismissCallBack(new IDialogNormalCallBack() {
                                @Override
                                public void fun() {
                                    setResult(0);
                                    finish();
                                }
                            });
                            dialog.createDialog();
                        } else {
                            Toast.makeText(OA_TableActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }






    /**
     * Updates an existing extended teacher table. It sends the tableId extra (0 if absent),
     * process_id as id, and the serialized fields.
     */
    private void teacherTableUpdate() {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("tableId", getIntent().getIntExtra("tableId", 0));
        jo.put("id", process_id);
        jo.put("fieldDescs", JSON.toJSONString(list));
        Req.setData(jo);
        Log.d("OA_Table", JSON.toJSONString(jo));
        RetrofitManager.builder().getService().teacherTableUpdate(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(OA_TableActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(OA_TableActivity.this, "提交表单失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        Log.d("OA_Table", JSON.toJSONString(dcRsp));
                        if (dcRsp.getRsphead().getCode() == 0) {
                            Dialog_Normal dialog = new Dialog_Normal(OA_TableActivity.this, "提示", "提交成功", true);
                            dialog.setDismissCallBack(new IDialogNormalCallBack() {
                                @Override
                                public void fun() {
                                    setResult(0);
                                    finish();
                                }
                            });
                            dialog.createDialog();
                        } else {
                            Toast.makeText(OA_TableActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }



    /**
     * Saves a new extended teacher table with only the tableId and the fields. On success, an
     * isLineView launch clears the form and stays open for another entry. Otherwise the activity
     * sets result 0 and finishes.
     */
    private void teacherTableSave() {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("tableId", getIntent().getIntExtra("tableId", 0));
        jo.put("fieldDescs", JSON.toJSONString(list));
        Req.setData(jo);
        Log.d("OA_Table", JSON.toJSONString(jo));
        RetrofitManager.builder().getService().teacherTableSave(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(OA_TableActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(OA_TableActivity.this, "提交表单失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        Log.d("OA_Table", JSON.toJSONString(dcRsp));
                        if (dcRsp.getRsphead().getCode() == 0) {
                            Dialog_Normal dialog = new Dialog_Normal(OA_TableActivity.this, "提示", "提交成功", true);
                            dialog.setDismissCallBack(new IDialogNormalCallBack() {
                                @Override
                                public void fun() {
                                    if (getIntent().getBooleanExtra("isLineView", false)) {
                                        clearList();
                                    } else {
                                        setResult(0);
                                        finish();
                                    }
                                }
                            });
                            dialog.createDialog();
                        } else {
                            Toast.makeText(OA_TableActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Called by the layout helper with a mode string and a field index. "check" means
     * multi-select, and the stored ids and names are split into a preselection by position, with
     * "" used where a name is missing. Any other mode treats hiddenValue as one id. Both modes
     * fetch department data with selTeacherDepartmentExt(0) and then open SelectTeacherActivity.
     * The index is sent along so the REQUEST_CODE_SELECT branch can find the field again.
     */
    private IDialog_String_Int selTeacherCallBack = new IDialog_String_Int() {
        @Override
        public void fun(String value, Integer value1) {
            final OA_TableFormat data = list.get(value1);
            if (value.equals("check")) {
                List<String> ids = new ArrayList<String>();
                List<String> names = new ArrayList<String>();
                if (!CommonUtils.isBlank(data.getHiddenValue())) {
                    ids = CommonUtils.splitStrToStrList(data.getHiddenValue(), ",");
                    names = CommonUtils.splitStrToStrList(data.getNameValue(), ",");
                }
                final List<BaseStruct> sel = new ArrayList<BaseStruct>();
                for (int j = 0; j < ids.size(); j++) {
                    // Stored ids are parsed as integers, so this path expects hiddenValue to hold
                    // numeric ids only.
                    int id = Integer.parseInt(ids.get(j));
                    String name = "";
                    if (names.size() > j) {
                        name = names.get(j);
                    }
                    sel.add(new BaseStruct(id, name));
                }
                HttpRequestHelper helper = new HttpRequestHelper(OA_TableActivity.this);
                helper.setCb(new IResponse() {
                    @Override
                    public void fun(DcRsp dcRsp) {
                        Intent intent = new Intent();
                        intent.putExtra("msg", JSON.toJSONString(dcRsp.getData()));
                        intent.putExtra("select", JSON.toJSONString(sel));
                        intent.putExtra("index", value1);
                        intent.putExtra("isCheck", true);
                        intent.setClass(OA_TableActivity.this, SelectTeacherActivity.class);
                        startActivityForResult(intent, ConstantsData.REQUEST_CODE_SELECT);
                    }
                });
                helper.selTeacherDepartmentExt(0);
            } else {
                final List<BaseStruct> sel = new ArrayList<BaseStruct>();
                if (!CommonUtils.isBlank(data.getHiddenValue())) {
                    sel.add(new BaseStruct(Integer.parseInt(data.getHiddenValue()), data.getNameValue()));
                }
                HttpRequestHelper helper = new HttpRequestHelper(OA_TableActivity.this);
                helper.setCb(new IResponse() {
                    @Override
                    public void fun(DcRsp dcRsp) {
                        Intent intent = new Intent();
                        intent.putExtra("msg", JSON.toJSONString(dcRsp.getData()));
                        intent.putExtra("select", JSON.toJSONString(sel));
                        intent.putExtra("index", value1);
                        intent.putExtra("isCheck", false);
                        intent.setClass(OA_TableActivity.this, SelectTeacherActivity.class);
                        startActivityForResult(intent, ConstantsData.REQUEST_CODE_SELECT);
                    }
                });
                helper.selTeacherDepartmentExt(0);
            }
        }
    };


    /**
     * Builds the select row for a reservation field. Required fields get a "*" after their title.
     * The text view's default tag holds the descriptor and its tag_first key holds the side
     * button. Existing nameValue text is shown as it is, and an empty value leaves the text view
     * untouched.
     */
    private View makePlaceReservationView(final OA_TableFormat data) {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.table_item_select, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(params);
        TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_select_title);
        tv.setText(data.isRequired() ? data.getFieldName() + "*" : data.getFieldName());

        TextView et = (TextView) itemView.findViewById(R.id.tv_table_item_select);
        et.setTag(data);
        Button bt = (Button) itemView.findViewById(R.id.bt_table_item_del);
        et.setTag(R.id.tag_first, bt);
        if ((data.getNameValue() != null)
                && (!data.getNameValue().equals(""))) {
            et.setText(data.getNameValue());
        }

        et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field's restrict JSON supplies isExm, and for custom formats also content
                // and tableId. The stored hiddenValue JSON array is passed on as the current
                // selection, or an empty array when it is blank.
                final JSONObject jsonObject = JSONObject.parseObject(data.getRestrict());
                Boolean isExm = jsonObject.getBoolean("isExm");
                JSONArray ja;
                if (CommonUtils.isBlank(data.getHiddenValue())) {
                    ja = new JSONArray();
                } else {
                    ja = JSONArray.parseArray(data.getHiddenValue());
                }
                // editType is 3 for read-only fields, 0 for writable fields where isExm is false,
                // and 2 for writable fields where isExm is true.
                int editType = 3;
                if (data.isIsWriteable()) {
                    if (!isExm) {
                        editType = 0;
                    } else {
                        editType = 2;
                    }
                }
                // currData is set before launching, because the 600 and 601 results write into
                // currData rather than finding the field again.
                currData = data;
                Intent intent = new Intent();
                intent.putExtra("msg", ja.toString());
                intent.putExtra("editType", editType);
                if (data.getFormatValue().equals("@customReservation") || data.getFormatValue().equals("@customRestReservation")) {
                    intent.putExtra("custom", true);
                    intent.putExtra("content", jsonObject.getString("content"));
                    intent.putExtra("tableId", jsonObject.getIntValue("tableId"));
                }
                // Place formats open the place list under 600, and rest formats open the rest list
                // under 601. A format matching neither list starts nothing.
                if (data.getFormatValue().equals("@customReservation") || data.getFormatValue().equals("@placeReservation")) {
                    intent.setClass(OA_TableActivity.this, OA_PlaceListActivity.class);
                    startActivityForResult(intent, 600);
                } else if (data.getFormatValue().equals("@placeRestReservation") || data.getFormatValue().equals("@customRestReservation")) {
                    intent.setClass(OA_TableActivity.this, OA_RestPlaceListActivity.class);
                    startActivityForResult(intent, 601);

                }

            }
        });

        return itemView;
    }

}
