/*
 * Builds an Android form from a list of OA_TableFormat field descriptors and reads the user's
 * entries back into them. getItemsView picks a row builder for each descriptor by its formatValue
 * and appends the row to a view list in list order. It then runs a second pass that attaches
 * calculation, leave-day and "sameAs" copy listeners, which find other rows by list index.
 * getItemValue writes widget contents back into the descriptors, and checkValue applies each
 * descriptor's JSON verification rule. The constructor rewrites linked relation fields first, so
 * it must run before getItemsView.
 */
package com.dalranix.tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.dalranix.JsonBean.TagBean;
import com.dalranix.JsonBean.dc.BaseStruct;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.OA_TableFormat;
import com.dalranix.JsonBean.dc.Signature;
import com.dalranix.JsonBean.dc.SignatureReview;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.dialog.Dialog_Agency_Multi;
import com.dalranix.dialog.Dialog_Course_Multi;
import com.dalranix.dialog.Dialog_Date;
import com.dalranix.dialog.Dialog_Date_Time;
import com.dalranix.dialog.Dialog_Expand_Check;
import com.dalranix.dialog.Dialog_Expand_Radio1;
import com.dalranix.dialog.Dialog_List_Chose;
import com.dalranix.dialog.Dialog_List_Chose_Ext;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.Dialog_SelectTeacherByDuties;
import com.dalranix.dialog.Dialog_Select_AssocMember;
import com.dalranix.dialog.Dialog_Select_ClassRoom;
import com.dalranix.dialog.Dialog_Select_Dormitory;
import com.dalranix.dialog.Dialog_Select_Material;
import com.dalranix.dialog.Dialog_Select_Multi;
import com.dalranix.dialog.Dialog_Student_Class;
import com.dalranix.dialog.Dialog_Year_Month;
import com.dalranix.dialog.Dialog_relation_option;
import com.dalranix.dialog.IDialogDateCallBack;
import com.dalranix.dialog.IDialogListCallBack;
import com.dalranix.dialog.IDialog_OA_NextStep;
import com.dalranix.dialog.IDialog_String_1;
import com.dalranix.dialog.IDialog_String_Int;
import com.dalranix.dialog.IDialog_Student_Class;
import com.dalranix.dialog.RelationStruct;
import com.dalranix.upload.HttpMultipartPost;
import com.dalranix.view.OA_AttViewActivity;
import com.dalranix.view.OA_PdfViewActivity;
import com.dalranix.view.R;
import com.squareup.picasso.Picasso;
import com.garretec.handwrite.view.HandWriteView;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OATableLayoutHelper {
    /**
     * Descriptors the rows are built from. The list is held by reference: initRelation rewrites
     * entries in place, and dialogs, listeners and getItemValue write nameValue, hiddenValue and
     * numValue back into the same objects.
     */
    private List<OA_TableFormat> list;//数据源
    private Context context;//上下文
    /**
     * Passed to the material, course, classroom, dormitory and department dialogs. downloadFile
     * and sysncClassMaster replace it with the spinner they start, so dialogs opened later receive
     * the newest instance.
     */
    private ProgressDialog progressDialog;//进度发布
    /**
     * Association id used by the association member selector; when null or 0, getItemsView builds
     * a plain text row for that field.
     */
    private Integer assocID;//社团ID
    private ImakeView callback;
    private ImakeView callback1;
    private ImakeView callback2;
    private IDialog_String_Int selCallBack;
    private View.OnClickListener onSelAttachmentClickListener;
    
    public OATableLayoutHelper(List<OA_TableFormat> list, Context context, ProgressDialog progressDialog) {
        this.list = list;
        this.context = context;
        this.progressDialog = progressDialog;
        // Runs before any view exists, so every field linked to a relation option already carries
        // the @relationOption format when getItemsView dispatches on it.
        initRelation();
    }
    
    //设置联动关系,如果有联动，改变另一端的参数
    private void initRelation() {
        // Scans the whole list without breaking, so if several descriptors use @relationOption,
        // the last one becomes the source of the links.
        OA_TableFormat data = null;
        for (OA_TableFormat v : list) {
            if (v.getFormatValue().equals("@relationOption")) {
                data = v;
            }
        }
        if (data != null) {
            // The source's restrict is a JSON array of RelationStruct entries; each keyword names
            // the keyName of another field in the same form.
            List<RelationStruct> relationStructs = JSONArray.parseArray(data.getRestrict(), RelationStruct.class);
            for (RelationStruct v : relationStructs) {
                String keyword = v.getKeyword();
                //修改数值
                for (OA_TableFormat oa_tableFormat : list) {
                    // Each matching field becomes a relation row as well and copies the source's
                    // relationFile and restrict, so all linked fields open the same dialog with
                    // the same rules. For example, a restrict listing keywords "province" and
                    // "city" turns the fields with those keyNames into @relationOption rows.
                    // Fields that are already @relationOption, including the source, are skipped.
                    if (oa_tableFormat.getKeyName().equals(keyword) && !oa_tableFormat.getFormatValue().equals("@relationOption")) {
                        oa_tableFormat.setFormatValue("@relationOption");
                        oa_tableFormat.setRelationFile(data.getRelationFile());
                        oa_tableFormat.setRestrict(data.getRestrict());
                    }
                }
            }
        }
    }
    
    public Integer getAssocID() {
        return assocID;
    }
    
    public void setAssocID(Integer assocID) {
        this.assocID = assocID;
    }
    
    public void setCallback(ImakeView callback) {
        this.callback = callback;
    }
    
    public void setCallback1(ImakeView callback) {
        this.callback1 = callback;
    }
    
    public void setCallback2(ImakeView callback) {
        this.callback2 = callback;
    }
    
    public void setSelCallBack(IDialog_String_Int selCallBack) {
        this.selCallBack = selCallBack;
    }
    
    /*
    form_type
    1:文本框
    2:单选框 ^
    3：复选框 @multi_select
    4:班主任选择器 @selTeacher
    5:学生选择器     @selStudent
    6:文本框/班级选择器 @selClass
    7：学校年级选择 @selGrade
    8:课程选择器     @selCourse
    9:设备选择器     @selDevice
    10:教室选择器    @selClassroom
    11:住宿选择器 @selResidence
    12：时间选择器   @getDate/ @getDateTime
    13：确认框/学生签名 @confirmation
    14：附言/会议记录 @writeDetails
    15：审核框/会议审核 @writeAudit
    16:抄送人 @selCopyPerson
    17:行政部门选择 @selDepartment
    18:社团成员选择   @selLinkAssociationActMember
    19:社团活动记录类型   @selAssocActRecordType
    20:社团活动记录评定等级   @selAssocActRecordLevel
    21:学年选择       @selSchoolYear
    22:学年学期选择  @selSchoolYearTerm
    23:年月选择 @getYearMonth
    */
    private View makeItemDateView(OA_TableFormat data) {
        // Builds the row for @getDate and @getYearMonth. The picked value is kept only in the
        // row's text view; getItemValue later copies that text into nameValue.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.table_item_select, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 40-pixel bottom margin spaces the rows; every row builder here sets the same margin.
        params.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(params);
        
        TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_select_title);
        // Required fields get an asterisk appended to their title.
        tv.setText(data.isRequired() ? data.getFieldName() + "*" : data.getFieldName());
        TextView et = (TextView) itemView.findViewById(R.id.tv_table_item_select);
        Button bt = (Button) itemView.findViewById(R.id.bt_table_item_del);
        bt.setBackgroundResource(R.drawable.ic_arrow_right);
        // Clearing empties only the displayed text and resets the icon. The descriptor is not
        // touched here because getItemValue reads the text back when the form is collected.
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et.setText("");
                bt.setBackgroundResource(R.drawable.ic_arrow_right);
            }
        });
        // A row that starts with a value shows it; the row opens its dialog when tapped whether
        // or not it starts empty.
        if (data.getNameValue() != null && !data.getNameValue().equals("")) {
            et.setText(data.getNameValue());
            bt.setBackgroundResource(R.drawable.ic_action_cancel);
        }
        et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The format is checked at tap time: @getYearMonth opens the year-month picker and
                // any other format opens the date picker. Both write the chosen string into the
                // text view and switch the button to the cancel icon.
                if (data.getFormatValue().equals("@getYearMonth")) {
                    Dialog_Year_Month dialog = new Dialog_Year_Month(context, "选择年月");
                    dialog.setCallBack(new IDialog_String_1() {
                        @Override
                        public void fun(String value) {
                            et.setText(value);
                            bt.setBackgroundResource(R.drawable.ic_action_cancel);
                        }
                    });
                    dialog.createDialog();
                } else {
                    Dialog_Date dialog = new Dialog_Date(context, "选择时间");
                    dialog.setCallBack(new IDialogDateCallBack() {
                        @Override
                        public void fun(String date) {
                            et.setText(date);
                            bt.setBackgroundResource(R.drawable.ic_action_cancel);
                        }
                    });
                    dialog.createDialog();
                }
            }
        });
        
        // A disabled text view receives no clicks, so a read-only row shows its value but never
        // opens a picker.
        if (!data.isIsWriteable()) {
            et.setEnabled(false);
        }
        return itemView;
    }
    
    private View makeItemDateTimeView(OA_TableFormat data) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.table_item_select, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(params);
        
        TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_select_title);
        tv.setText(data.isRequired() ? data.getFieldName() + "*" : data.getFieldName());
        TextView et = (TextView) itemView.findViewById(R.id.tv_table_item_select);
        
        Button bt = (Button) itemView.findViewById(R.id.bt_table_item_del);
        bt.setBackgroundResource(R.drawable.ic_arrow_right);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et.setText("");
                bt.setBackgroundResource(R.drawable.ic_arrow_right);
            }
        });
        if (data.getNameValue() != null && !data.getNameValue().equals("")) {
            et.setText(data.getNameValue());
            bt.setBackgroundResource(R.drawable.ic_action_cancel);
        }
        et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_Date_Time dialog = new Dialog_Date_Time(context, "选择时间");
                dialog.setCallBack(new IDialogDateCallBack() {
                    @Override
                    public void fun(String date) {
                        et.setText(date);
                        bt.setBackgroundResource(R.drawable.ic_action_cancel);
                    }
                });
                dialog.createDialog();
            }
        });
        
        if (!data.isIsWriteable()) {
            et.setEnabled(false);
        }
        return itemView;
    }
    
    /**
     * Builds the single-choice row for any format containing "^". Options are the names in
     * itemContents. A row that starts with a value gets only the clear handler, and the option
     * list is attached only to rows that start empty.
     */
    private View makeItemSelectView(OA_TableFormat data) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.table_item_select, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(params);
        
        TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_select_title);
        tv.setText(data.isRequired() ? data.getFieldName() + "*" : data.getFieldName());
        
        Button bt = (Button) itemView.findViewById(R.id.bt_table_item_del);
        TextView et = (TextView) itemView.findViewById(R.id.tv_table_item_select);
        // Prefilled branch: the value is shown and the clear button resets the text and icon.
        if (data.getNameValue() != null && !data.getNameValue().equals("")) {
            et.setText(data.getNameValue());
            bt.setBackgroundResource(R.drawable.ic_action_cancel);
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    et.setText("");
                    bt.setBackgroundResource(R.drawable.ic_arrow_right);
                }
            });
        } else {
            et.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The option names are rebuilt from itemContents on every tap, so the index
                    // the dialog returns points into the same list that is read in onChose.
                    ArrayList<String> strs = new ArrayList<>();
                    for (OA_TableFormat.ItemContentsBean value : data.getItemContents()) {
                        strs.add(value.getName());
                    }
                    Dialog_List_Chose dialog = new Dialog_List_Chose(context, strs.toArray(new String[strs.size()]), "请选择");
                    dialog.setCallBack(new IDialogListCallBack() {
                        @Override
                        public void onChose(int index) {
                            et.setText(data.getItemContents().get(index).getName());
                            // The chosen index is stored as the tag, but getItemValue reads only
                            // the displayed name.
                            et.setTag(index);
                            bt.setBackgroundResource(R.drawable.ic_action_cancel);
                            // Rows that started empty have no clear handler until a choice is
                            // made, so it is attached here.
                            bt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    et.setText("");
                                    bt.setBackgroundResource(R.drawable.ic_arrow_right);
                                }
                            });
                        }
                    });
                    dialog.creatDialog();
                }
            });
        }
        
        // Read-only rows also drop the hint and hide the clear button. INVISIBLE still reserves
        // the button's space, so the row keeps its width.
        if (!data.isIsWriteable()) {
            et.setEnabled(false);
            et.setHint("");
            bt.setVisibility(View.INVISIBLE);
        }
        return itemView;
    }
    
    /**
     * Renders the audit history in hiddenValue, a JSON array of objects with content, an optional
     * pass flag, auditName and auditDateTime. Each entry becomes a line with the content above and
     * "[verdict ]name date" below. For example,
     * {"content":"ok","pass":false,"auditName":"A","auditDateTime":"T"} shows "ok" over the fail
     * label followed by "A T".
     */
    private void getLayOut(OA_TableFormat data, LinearLayout layout, LayoutInflater inflater) {
        // Earlier history lines are removed first, so calling this again redraws the list instead
        // of adding a second copy.
        layout.removeAllViews();
        JSONArray ja = JSONArray.parseArray(data.getHiddenValue());
        for (int i = 0; i < ja.size(); i++) {
            JSONObject jo = ja.getJSONObject(i);
            LinearLayout my_linearLayout = (LinearLayout) inflater.inflate(R.layout.table_exm_line, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT,
        		LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 20);
            my_linearLayout.setLayoutParams(params);
            TextView tv1 = (TextView) my_linearLayout.findViewById(R.id.tv_exm_list_1);
            TextView tv2 = (TextView) my_linearLayout.findViewById(R.id.tv_exm_list_2);
            tv1.setText(jo.getString("content"));
            StringBuffer sb = new StringBuffer();
            // Only entries that carry a pass key show a verdict; entries written for @writeDetails
            // have none.
            if (jo.containsKey("pass")) {
                sb.append(jo.getBoolean("pass") ? "通过" : "不通过");
                sb.append(" ");
            }
            // getString returns null for a missing key, and string concatenation turns that into
            // the text "null".
            sb.append(jo.getString("auditName") + " ");
            sb.append(jo.getString("auditDateTime"));
            tv2.setText(sb.toString());
            // The two text views are detached from their inflated parent and added back in a fixed
            // order. Detaching first lets addView accept them, because a view cannot be added
            // while it still has a parent.
            my_linearLayout.removeAllViews();
            my_linearLayout.addView(tv1);
            my_linearLayout.addView(tv2);
            layout.addView(my_linearLayout);
        }
    }
    
    /**
     * Like getLayOut, but each history line also shows the signer's image. The image is fetched
     * from BASE_URL plus "common/upload/download/" plus the entry's sign path.
     */
    private void getLayOutForSignature(OA_TableFormat data, LinearLayout layout, LayoutInflater inflater) {
        layout.removeAllViews();
        JSONArray ja = JSONArray.parseArray(data.getHiddenValue());
        if (ja.size() > 0) {
            for (int i = 0; i < ja.size(); i++) {
                JSONObject jo = ja.getJSONObject(i);
                LinearLayout my_linearLayout = (LinearLayout) inflater.inflate(R.layout.table_exm_line_2, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 20);
                my_linearLayout.setLayoutParams(params);
                TextView tv1 = (TextView) my_linearLayout.findViewById(R.id.tv_exm_list_1);
                TextView tv2 = (TextView) my_linearLayout.findViewById(R.id.tv_exm_list_2);
                ImageView ivSignature = (ImageView) my_linearLayout.findViewById(R.id.iv_signature);
                String imageUrl = ConstantsData.BASE_URL + "common/upload/download/" + jo.getString("sign");
                // Picasso loads the image asynchronously into the ImageView, so the line is added
                // to the layout before the image arrives.
                Picasso.with(context)
                    .load(imageUrl)
                    .into(ivSignature);
                tv1.setText(jo.getString("content"));
                StringBuffer sb = new StringBuffer();
                if (jo.containsKey("pass")) {
                    sb.append(jo.getBoolean("pass") ? "通过" : "不通过");
                    sb.append(" ");
                }
                sb.append(jo.getString("auditName") + " ");
                sb.append(jo.getString("auditDateTime"));
                tv2.setText(sb.toString());
                // The line is rebuilt as content, signature image, then verdict, name and time, in
                // that order.
                my_linearLayout.removeAllViews();
                my_linearLayout.addView(tv1);
                my_linearLayout.addView(ivSignature);
                my_linearLayout.addView(tv2);
                layout.addView(my_linearLayout);
            }
        }
    }
    
    /**
     * Fetches the quick-reply list from the findSel service and shows its content strings in a
     * chooser; the picked string is passed to cb. The request runs on a new thread and the result
     * is observed on the main thread, so the dialog and toasts are created on the UI thread.
     */
    private void getReply(IDialog_String_1 cb) {
        DcReq Req;
        Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        Log.d("ryan", JSON.toJSONString(Req));
        // The request is built from the logged-in user's id, area and ukey, as in the other
        // service calls here.
        RetrofitManager.builder().getService().findSel(Req)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<DcRsp>() {
                
                @Override
                public void onCompleted() {
                
                }
                
                @Override
                public void onError(Throwable e) {
                    Toast.makeText(context, "获取自动回复列表失败", Toast.LENGTH_SHORT).show();
                }
                
                @Override
                public void onNext(DcRsp dcRsp) {
                    Log.d("ryan", JSON.toJSONString(dcRsp));
                    // A response code of 0 means success; any other code shows the server's prompt
                    // text instead of a list.
                    if (dcRsp.getRsphead().getCode() == 0) {
                        // The data is serialised and parsed again so it can be read as a JSONArray
                        // whatever object type the response carries.
                        JSONArray ja = JSONArray.parseArray(JSON.toJSONString(dcRsp.getData()));
                        List<String> names = new ArrayList<>();
                        for (int i = 0; i < ja.size(); i++) {
                            names.add(ja.getJSONObject(i).getString("content"));
                        }
                        Dialog_List_Chose_Ext dialog = new Dialog_List_Chose_Ext(context, names, "请选择");
                        dialog.setCallBack(new IDialogListCallBack() {
                            @Override
                            public void onChose(int index) {
                                // names is captured by the dialog callback, so the chosen index
                                // maps directly to the content string that was shown.
                                cb.fun(names.get(index));
                            }
                        });
                        dialog.creatDialog();
                    } else {
                        Toast.makeText(context, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
    }
    
    /**
     * 将输入的附言/审核意见追加到隐藏值的记录列表中
     *
     * @param data 数据
     * @param view 当前组件
     */
    public static void getProcessValue(OA_TableFormat data, View view) {
        // Builds this user's entry from the row's edit text and stores it in hiddenValue as JSON.
        // getItemValue calls this for @writeDetails and @writeAudit rows. The verdict selector is
        // read only in the audit branch.
        EditText et = (EditText) view.findViewById(R.id.et_exm_content);
        TextView tv_sel = (TextView) view.findViewById(R.id.tv_table_exm_select);
        // @writeDetails entries carry no pass flag; every other format takes the audit branch,
        // which adds one.
        if (data.getFormatValue().equals("@writeDetails")) {
            JSONObject jo = new JSONObject();
            jo.put("auditDateTime", "");
            jo.put("auditName", ConstantsData.loginData.getName());
            jo.put("content", et.getText().toString());
            // newAdd marks the entry this client adds, which the removeIf below uses to find and
            // replace it on the next call.
            jo.put("newAdd", true);
            JSONArray ja;
            // A blank hiddenValue starts an empty array instead of being parsed.
            if (CommonUtils.isBlank(data.getHiddenValue())) {
                ja = new JSONArray();
            } else {
                ja = JSONArray.parseArray(data.getHiddenValue());
            }
            // An entry added by an earlier call is replaced, so each call leaves one new entry.
            // Entries already parsed from hiddenValue keep their own fields. auditDateTime is sent empty.
            ja.removeIf(o -> ((JSONObject) o).getBooleanValue("newAdd"));
            ja.add(jo);
            data.setHiddenValue(ja.toJSONString());
        } else {
            JSONObject jo = new JSONObject();
            jo.put("auditDateTime", "");
            jo.put("auditName", ConstantsData.loginData.getName());
            jo.put("content", et.getText().toString());
            jo.put("newAdd", true);
            // Any selector text other than the exact fail label counts as a pass, including an
            // empty selection.
            jo.put("pass", tv_sel.getText().toString().equals("不通过") ? false : true);
            // A passing verdict with blank content gets a fixed default text. For example, an
            // empty selector and an empty edit text give pass true with that default as the
            // content.
            if (jo.getBoolean("pass") && CommonUtils.isBlank(jo.getString("content"))) {
                jo.put("content", "已阅");
            }
            JSONArray ja;
            if (CommonUtils.isBlank(data.getHiddenValue())) {
                ja = new JSONArray();
            } else {
                ja = JSONArray.parseArray(data.getHiddenValue());
            }
            // As in the details branch, any earlier newAdd entry is removed first, so repeated
            // collections leave exactly one new entry.
            ja.removeIf(o -> ((JSONObject) o).getBooleanValue("newAdd"));
            ja.add(jo);
            data.setHiddenValue(ja.toJSONString());
        }
    }
    
    private View makeItemProcessView(OA_TableFormat data) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.table_item_exm, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(params);
        
        TextView tv_title = (TextView) itemView.findViewById(R.id.tv_table_item_exm_title);
        // The title is shown without the required-field asterisk used by other rows.
        tv_title.setText(data.getFieldName());
        TextView tv_reply = (TextView) itemView.findViewById(R.id.tv_quickly_reply);
        TextView tv_sel = (TextView) itemView.findViewById(R.id.tv_table_exm_select);
        EditText et = (EditText) itemView.findViewById(R.id.et_exm_content);
        Button bt = (Button) itemView.findViewById(R.id.bt_table_exm_del);
        LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.ly_list);
        
        // With no history, the list area is removed from the layout instead of shown empty.
        if (!CommonUtils.isBlank(data.getHiddenValue())) {
            getLayOut(data, layout, inflater);
        } else {
            layout.setVisibility(View.GONE);
        }
        
        // Input controls are wired only for writable rows; read-only rows hide them below.
        if (data.isIsWriteable()) {
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing empties the verdict text. getProcessValue then treats the entry as
                    // a pass, because only the exact fail label counts as a rejection.
                    tv_sel.setText("");
                    bt.setBackgroundResource(R.drawable.ic_arrow_right);
                }
            });
            
            tv_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A chosen quick reply replaces whatever was typed in the edit text.
                    getReply(new IDialog_String_1() {
                        @Override
                        public void fun(String value) {
                            et.setText(value);
                        }
                    });
                    
                }
            });
            // Details rows have no verdict, so the selector and its clear button are hidden.
            if (data.getFormatValue().equals("@writeDetails")) {
                tv_sel.setVisibility(View.GONE);
                bt.setVisibility(View.GONE);
            } else {
                tv_sel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String[] arr = new String[]{"通过", "不通过"};
                        Dialog_List_Chose dialog = new Dialog_List_Chose(context, arr, "请选择");
                        dialog.setCallBack(new IDialogListCallBack() {
                            @Override
                            public void onChose(int index) {
                                // Index 0 is the pass label and any other index the fail label,
                                // matching the two-item array above.
                                tv_sel.setText(index == 0 ? "通过" : "不通过");
                                bt.setBackgroundResource(R.drawable.ic_action_cancel);
                            }
                        });
                        dialog.creatDialog();
                    }
                });
            }
        } else {
            // Read-only rows keep only the title and the history list.
            et.setVisibility(View.GONE);
            tv_reply.setVisibility(View.GONE);
            tv_sel.setVisibility(View.GONE);
            bt.setVisibility(View.GONE);
        }
        
        return itemView;
    }
    
    /**
     * 会议签名审核
     */
    private View makeItemSignatureView(OA_TableFormat data) {
        // Builds the row for @signDetails and @signAudit: history with signature images, an edit
        // text, a quick-reply link, an optional verdict selector and a handwriting pad. Unlike
        // process rows, the new entry reaches the descriptor when the save button is tapped,
        // through saveSignature, not when the form is collected.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.table_item_signature, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(params);
        
        TextView tv_title = (TextView) itemView.findViewById(R.id.tv_table_item_exm_title);
        tv_title.setText(data.getFieldName());
        TextView tv_reply = (TextView) itemView.findViewById(R.id.tv_quickly_reply);
        TextView tv_sel = (TextView) itemView.findViewById(R.id.tv_table_exm_select);
        Button bt = (Button) itemView.findViewById(R.id.bt_table_exm_del);
        EditText et = (EditText) itemView.findViewById(R.id.et_exm_content);
        HandWriteView hwv = (HandWriteView) itemView.findViewById(R.id.hwv);
        TextView tvClear = (TextView) itemView.findViewById(R.id.tv_clear);
        Button btnSave = (Button) itemView.findViewById(R.id.btn_save_signature);
        LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.layout_record);
        LinearLayout layoutInput = (LinearLayout) itemView.findViewById(R.id.layout_input);
        LinearLayout layout1 = (LinearLayout) itemView.findViewById(R.id.ly_list);
        
        // History lines with images are drawn only when hiddenValue is not blank; otherwise the
        // list area is removed.
        if (!CommonUtils.isBlank(data.getHiddenValue())) {
            getLayOutForSignature(data, layout1, inflater);
        } else {
            layout1.setVisibility(View.GONE);
        }
        
        if (data.isIsWriteable()) {
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_sel.setText("");
                    bt.setBackgroundResource(R.drawable.ic_arrow_right);
                }
            });
            
            tv_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getReply(new IDialog_String_1() {
                        @Override
                        public void fun(String value) {
                            et.setText(value);
                        }
                    });
                }
            });
            
            // Clearing erases only the pad and leaves the typed content and verdict in place.
            tvClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hwv.clear();
                }
            });
            
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The verdict is read when save is tapped, so a later change to the selector
                    // does not affect an entry already saved.
                    String review = tv_sel.getText().toString();
                    if (hwv.isSign()) {//签名不为空
                        // Every save writes to the same file in the external storage root, so each
                        // drawing overwrites the previous one before it is uploaded.
                        String singatureSavePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "qian_ming.png";
                        try {
                            // The upload starts only after the file is written; if writing throws,
                            // a failure toast is shown and nothing is uploaded or saved.
                            hwv.save(singatureSavePath, true, 10, false);
                            //上传
                            uploadSignatureImage(singatureSavePath, et.getText().toString(), review, data);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "保存签名失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // With nothing drawn, the entry is saved straight away with an empty sign
                        // path and no upload.
                        saveSignature("", data, et.getText().toString(), review);
                    }
                }
            });
            
            // Detail signatures have no verdict, so the selector and its clear button are hidden.
            if (data.getFormatValue().equals("@signDetails")) {
                tv_sel.setVisibility(View.GONE);
                bt.setVisibility(View.GONE);
            } else {
                tv_sel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String[] arr = new String[]{"通过", "不通过"};
                        Dialog_List_Chose dialog = new Dialog_List_Chose(context, arr, "请选择");
                        dialog.setCallBack(new IDialogListCallBack() {
                            @Override
                            public void onChose(int index) {
                                tv_sel.setText(index == 0 ? "通过" : "不通过");
                                bt.setBackgroundResource(R.drawable.ic_action_cancel);
                            }
                        });
                        dialog.creatDialog();
                    }
                });
            }
        } else {
            et.setVisibility(View.GONE);
            tv_reply.setVisibility(View.GONE);
            tv_sel.setVisibility(View.GONE);
            bt.setVisibility(View.GONE);
        }
        
        // Read-only rows also hide the whole input block, leaving the title and history.
        if (!data.isIsWriteable()) {
            layoutInput.setVisibility(View.GONE);
        }
        return itemView;
    }
    
    //上传文件，并保存签名图片
    private void uploadSignatureImage(String path, String content, String review, OA_TableFormat data) {
        // Posts the saved signature file as a one-item list with id "0" through HttpMultipartPost.
        // On a successful response it passes the stored path to saveSignature, so the entry is
        // written only after the upload finishes.
        ArrayList<BaseInfoStruct> atlist = new ArrayList<>();
        BaseInfoStruct bs = new BaseInfoStruct();
        bs.setId("0");
        bs.setName(path);
        atlist.add(bs);
        
        HttpMultipartPost post = new HttpMultipartPost(context, atlist);
        post.setPostFinishListener(new HttpMultipartPost.PostFinishListener() {
            @Override
            public void getResult(List<String> str) {
                // Only the first result is read because exactly one file was posted.
                String value = str.get(0);
                if (!CommonUtils.isBlank(value)) {
                    JSONObject jo = JSONObject.parseObject(value);
                    // A non-blank response without isOk true shows nothing and saves nothing; only
                    // a blank response shows the failure toast.
                    if (jo.containsKey("isOk") && jo.getBoolean("isOk")) {
                        // The stored path is taken from the first element of the response's values
                        // array.
                        String uploadPath = jo.getJSONArray("values").getJSONObject(0).getString("path");
                        saveSignature(uploadPath, data, content, review);
                    }
                } else {
                    Toast.makeText(context, "上传文件失败!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        post.execute();
    }
    
    //保存签名图片
    private void saveSignature(String uploadPath, OA_TableFormat data, String content, String review) {
        // Appends a signed entry to the JSON list in hiddenValue and sets nameValue to "content
        // auditName" with four spaces between them. Unlike getProcessValue, earlier newAdd entries
        // are not removed, so each tap of save appends one more entry.
        String formatValue = data.getFormatValue();
        
        if (formatValue.equals("@signDetails")) {
            Signature signature = new Signature();
            // Empty content is replaced by the same fixed default text used for passing audits.
            signature.setContent(content.equals("") ? "已阅" : content);
            signature.setNewAdd(true);
            signature.setAuditId(ConstantsData.loginData.getId() + "");
            signature.setAuditName(ConstantsData.loginData.getName());
            signature.setSign(uploadPath);
            
            String hiddenValue = data.getHiddenValue();
            // When parsing yields null, for example because there is no earlier history, a new
            // list is started.
            List<Signature> list = JSON.parseArray(hiddenValue, Signature.class);
            
            if (list == null) {
                list = new ArrayList<>();
            }
            
            list.add(signature);
            data.setNameValue(signature.getContent() + "    " + signature.getAuditName());
            data.setHiddenValue(JSON.toJSONString(list));
            
        } else if (formatValue.equals("@signAudit")) {
            SignatureReview signatureReview = new SignatureReview();
            signatureReview.setContent(content.equals("") ? "已阅" : content);
            signatureReview.setNewAdd(true);
            signatureReview.setAuditId(ConstantsData.loginData.getId() + "");
            signatureReview.setAuditName(ConstantsData.loginData.getName());
            signatureReview.setSign(uploadPath);
            // Here pass is true only when the verdict text equals the pass label exactly, so an
            // empty selection saves false. In getProcessValue an empty selection counts as a pass.
            signatureReview.setPass(review.equals("通过"));
            
            String hiddenValue = data.getHiddenValue();
            List<SignatureReview> list = new ArrayList<>();
            List<SignatureReview> list2 = JSON.parseArray(hiddenValue, SignatureReview.class);
            
            if (list2 != null) {
                list.addAll(list2);
            }
            
            list.add(signatureReview);
            data.setNameValue(signatureReview.getContent() + "    " + signatureReview.getAuditName());
            data.setHiddenValue(JSON.toJSONString(list));
        }
        // The toast is shown after either branch, and also for a format that matches neither.
        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
    }
    
    private View makeItemEquipmentView(OA_TableFormat data) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.table_item_equipment, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(params);
        
        TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_select_title);
        tv.setText(data.isRequired() ? data.getFieldName() + "*" : data.getFieldName());
        TextView et = (TextView) itemView.findViewById(R.id.tv_table_item_select);
        Button bt = (Button) itemView.findViewById(R.id.bt_table_item_del);
        
        LinearLayout subLayout = (LinearLayout) itemView.findViewById(R.id.ly_list);
        
        // Clearing also resets the descriptor's name and hidden values and removes the quantity
        // rows.
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et.setText("");
                bt.setBackgroundResource(R.drawable.ic_arrow_right);
                data.setNameValue("");
                data.setHiddenValue("");
                subLayout.removeAllViews();
                subLayout.setVisibility(View.GONE);
            }
        });
        if (data.getNameValue() != null && !data.getNameValue().equals("")) {
            et.setText(data.getNameValue());
            bt.setBackgroundResource(R.drawable.ic_action_cancel);
            
            // Prefilled quantities are matched to names by position, so numValue needs at least as
            // many comma-separated counts as nameValue has names.
            List<String> arr = CommonUtils.splitStrToStrList(data.getNameValue(), ",");
            List<String> num = CommonUtils.splitStrToStrList(data.getNumValue(), ",");
            List<EditText> et_list = new ArrayList<>();
            int cnt = 0;
            for (String s : arr) {
                LinearLayout ly = (LinearLayout) inflater.inflate(R.layout.table_item_text, null);
                TextView tv1 = (TextView) ly.findViewById(R.id.tv_table_item_txt_title);
                EditText et1 = (EditText) ly.findViewById(R.id.et_table_item_txt);
                tv1.setText(s);
                et1.setHint("请出入数量");
                et1.setInputType(InputType.TYPE_CLASS_NUMBER);
                et1.setText(num.get(cnt));
                
                et_list.add(et1);
                subLayout.addView(ly);
                subLayout.setVisibility(View.VISIBLE);
                cnt++;
            }
            // The quantity-field list is stored as the tag only when the row is prefilled or after
            // a pick; getItemValue leaves numValue unchanged while the tag is null or empty.
            et.setTag(et_list);
        }
        
        et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_Select_Material dialog = new Dialog_Select_Material(context, progressDialog);
                dialog.setCallBack(new IDialog_Student_Class() {
                    @Override
                    public void fun(String id, String name) {
                        // A new pick replaces the names and ids and rebuilds every quantity field
                        // empty, so counts entered before are lost.
                        et.setText(name);
                        bt.setBackgroundResource(R.drawable.ic_action_cancel);
                        data.setNameValue(name);
                        data.setHiddenValue(id);
                        
                        subLayout.removeAllViews();
                        List<String> arr = CommonUtils.splitStrToStrList(name, ",");
                        List<EditText> et_list = new ArrayList<>();
                        for (String s : arr) {
                            LinearLayout ly = (LinearLayout) inflater.inflate(R.layout.table_item_text, null);
                            TextView tv1 = (TextView) ly.findViewById(R.id.tv_table_item_txt_title);
                            EditText et1 = (EditText) ly.findViewById(R.id.et_table_item_txt);
                            et1.setHint("请出入数量");
                            tv1.setText(s);
                            et1.setInputType(InputType.TYPE_CLASS_NUMBER);
                            et_list.add(et1);
                            
                            subLayout.addView(ly);
                            subLayout.setVisibility(View.VISIBLE);
                        }
                        et.setTag(et_list);
                    }
                });
                dialog.createDialog();
            }
        });
        
        // Read-only rows cannot open the material picker and hide the clear button.
        if (!data.isIsWriteable()) {
            et.setEnabled(false);
            bt.setVisibility(View.GONE);
        }
        return itemView;
    }
    
    private View makeItemMultiSelectView(OA_TableFormat data) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.table_item_select, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(params);
        
        TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_select_title);
        tv.setText(data.isRequired() ? data.getFieldName() + "*" : data.getFieldName());
        TextView et = (TextView) itemView.findViewById(R.id.tv_table_item_select);
        Button bt = (Button) itemView.findViewById(R.id.bt_table_item_del);
        
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et.setText("");
                bt.setBackgroundResource(R.drawable.ic_arrow_right);
            }
        });
        if (data.getNameValue() != null && !data.getNameValue().equals("")) {
            et.setText(data.getNameValue());
            bt.setBackgroundResource(R.drawable.ic_action_cancel);
        }
        
        et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选项
                String restrict = data.getRestrict();// values 中的选项以 ^ 分隔
                
                // restrict must be a JSON object; its values string holds the options separated by
                // carets.
                List<String> values = CommonUtils.splitStrToStrList(JSONObject.parseObject(restrict).getString("values"), "\\^");
                ArrayList<ExpandBaseInfoStruct> arr = new ArrayList<>();
                ExpandBaseInfoStruct ebi = new ExpandBaseInfoStruct();
                ebi.setId("0");
                ebi.setName("全选");
                ebi.setSubList(new ArrayList<>());
                for (String s : values) {
                    BaseInfoStruct bis = new BaseInfoStruct();
                    bis.setId(s);
                    bis.setName(s);
                    ebi.getSubList().add(bis);
                }
                arr.add(ebi);
                // The preselection is read from the displayed text, not from the descriptor, so a
                // value typed or copied into the view is honoured.
                List<String> checkList = CommonUtils.splitStrToStrList(et.getText().toString(), ",");
                Dialog_Expand_Check dialog = new Dialog_Expand_Check(context, "请选择", arr, checkList);
                dialog.setCallBack(new IDialog_Student_Class() {
                    @Override
                    public void fun(String id, String name) {
                        // The result is stored only in the text view; getItemValue copies it into
                        // nameValue later. The icon goes back to the arrow when nothing is
                        // selected.
                        et.setText(name);
                        if (CommonUtils.isBlank(name)) {
                            bt.setBackgroundResource(R.drawable.ic_arrow_right);
                        } else {
                            bt.setBackgroundResource(R.drawable.ic_action_cancel);
                        }
                    }
                });
                dialog.createDialog();
            }
        });
        
        if (!data.isIsWriteable()) {
            et.setEnabled(false);
        }
        
        return itemView;
    }
    
    
    private View makeFormatSelView(OA_TableFormat data, View.OnClickListener listener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.table_item_select, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(params);
        
        TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_select_title);
        tv.setText(data.isRequired() ? data.getFieldName() + "*" : data.getFieldName());
        TextView et = (TextView) itemView.findViewById(R.id.tv_table_item_select);
        // The descriptor tag lets each listener update the right descriptor without capturing it.
        et.setTag(data);
        Button bt = (Button) itemView.findViewById(R.id.bt_table_item_del);
        et.setTag(R.id.tag_first, bt);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et.setText("");
                bt.setBackgroundResource(R.drawable.ic_arrow_right);
                // Unlike the date and single-choice rows, clearing here also resets the
                // descriptor's name and hidden values.
                data.setNameValue("");
                data.setHiddenValue("");
            }
        });
        
        if (data.getNameValue() != null && !data.getNameValue().equals("")) {
            et.setText(data.getNameValue());
            bt.setBackgroundResource(R.drawable.ic_action_cancel);
        }
        
        et.setOnClickListener(listener);
        if (!data.isIsWriteable()) {
            // A disabled text view receives no clicks, so read-only selectors never call their
            // listener.
            et.setEnabled(false);
        }
        return itemView;
    }
    
    private View makeItemTextView(OA_TableFormat data) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout itemView = (LinearLayout) inflater.inflate(R.layout.table_item_text, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(params);
        
        TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_txt_title);
        tv.setText(data.isRequired() ? data.getFieldName() + "*" : data.getFieldName());
        EditText et = (EditText) itemView.findViewById(R.id.et_table_item_txt);
        if (data.getLength() > 64) {
            et.setLines(3);
        }
        if (data.getFormatValue().equals("@numerical")) {
            et.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        }
        if (data.getNameValue() != null && !data.getNameValue().equals("")) {
            et.setText(data.getNameValue());
        } else {
            // With no starting value the hint is blanked, so the field shows nothing.
            et.setHint("");
        }
        // A field is locked when it is not writable or when it is marked read-only, and locked
        // text is drawn in the shared disabled colour.
        if (!data.isIsWriteable() || data.isIsReadOnly()) {
            et.setEnabled(false);
            et.setTextColor(ConstantsData.disable_text_color);
        }
        et.setSingleLine(false);
        return itemView;
    }
    
    private View makeItemSignView(OA_TableFormat data) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.table_item_sign, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(params);
        
        TextView tv = (TextView) itemView.findViewById(R.id.tv_table_sign_title);
        tv.setText(data.isRequired() ? data.getFieldName() + "*" : data.getFieldName());
        EditText et1 = (EditText) itemView.findViewById(R.id.et_table_sign_1);
        EditText et2 = (EditText) itemView.findViewById(R.id.et_table_sign_2);
        TextView tvResult = (TextView) itemView.findViewById(R.id.tv_table_sign_result);
        Button bt = (Button) itemView.findViewById(R.id.bt_table_sign);
        View.OnClickListener signClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps a reference to this listener so the re-sign handler can put the same sign
                // handler back on the button.
                final View.OnClickListener self = this;
                DcReq Req;
                Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
                //电子签名
                JSONObject jo = new JSONObject();
                jo.put("account", et1.getText().toString());
                jo.put("password", et2.getText().toString());
                // The entered account and password are sent as the request's data object.
                Req.setData(jo);
                
                RetrofitManager.builder().getService().confirmation(Req)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<DcRsp>() {
                        @Override
                        public void onCompleted() {
                            
                        }
                        
                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(context, "验证用户信息失败", Toast.LENGTH_SHORT).show();
                        }
                        
                        @Override
                        public void onNext(DcRsp dcRsp) {
                            Log.d("ryan", JSON.toJSONString(dcRsp));
                            if (dcRsp.getRsphead().getCode() == 0) {
                                // The response data is expected to hold a date string and a user
                                // object with name and id.
                                JSONObject jo = JSONObject.parseObject(JSON.toJSONString(dcRsp.getData()));
                                String date = jo.getString("date");
                                String name = jo.getJSONObject("user").getString("name");
                                Integer id = jo.getJSONObject("user").getInteger("id");
                                // Name and date are joined with no separator; for example, name
                                // "A" and date "D" give "AD".
                                data.setNameValue(name + date);
                                data.setHiddenValue(id + "");
                                tvResult.setText(name + date);
                                tvResult.setVisibility(View.VISIBLE);
                                et1.setVisibility(View.GONE);
                                et2.setVisibility(View.GONE);
                                bt.setText("重新签名");
                                // After a successful sign, the button's next tap resets the inputs
                                // instead of signing again.
                                bt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tvResult.setText("");
                                        et1.setVisibility(View.VISIBLE);
                                        et1.setText("");
                                        et2.setVisibility(View.VISIBLE);
                                        et2.setText("");
                                        tvResult.setVisibility(View.GONE);
                                        bt.setText("签名");
                                        // The descriptor still holds the earlier signature until
                                        // the next successful sign overwrites it.
                                        bt.setOnClickListener(self);
                                    }
                                });
                            } else {
                                Toast.makeText(context, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                
            }
        };
        // A prefilled row starts in the signed state; its button resets the inputs and then hands
        // over to signClick.
        if (data.getNameValue() != null && !data.getNameValue().equals("")) {
            tvResult.setVisibility(View.VISIBLE);
            tvResult.setText(data.getNameValue());
            et1.setVisibility(View.GONE);
            et2.setVisibility(View.GONE);
            bt.setText("重新签名");
            
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvResult.setText("");
                    et1.setVisibility(View.VISIBLE);
                    et1.setText("");
                    et2.setVisibility(View.VISIBLE);
                    et2.setText("");
                    tvResult.setVisibility(View.GONE);
                    bt.setText("签名");
                    bt.setOnClickListener(signClick);
                }
            });
        } else {
            bt.setOnClickListener(signClick);
        }
        // Read-only rows show only the result and disable the button.
        if (!data.isIsWriteable()) {
            tvResult.setVisibility(View.VISIBLE);
            et1.setVisibility(View.GONE);
            et2.setVisibility(View.GONE);
            bt.setEnabled(false);
        }
        return itemView;
    }
    
    
    private View makeItemClacView(OA_TableFormat data) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.table_item_text, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(params);
        
        TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_txt_title);
        tv.setText(data.isRequired() ? data.getFieldName() + "*" : data.getFieldName());
        EditText et = (EditText) itemView.findViewById(R.id.et_table_item_txt);
        et.setEnabled(false);
        if (data.getNameValue() != null && !data.getNameValue().equals("")) {
            et.setText(data.getNameValue());
        }
        et.setSingleLine(false);
        return itemView;
    }
    
    
    //根据类型的不同取得view的值
    private String getViewValue(View view, String type) {
        // Returns the displayed text of a row according to its format. Selector and date formats
        // read the select text view, @confirmation the sign result, process rows the content box,
        // and every other format the text box. When the expected view is absent, the result is "".
        // setSameAsListener uses it to read the source row.
        if (type.contains("^") || type.equals("@multi_select") || type.equals("@selTeacher") ||
            type.equals("@selStudent") || type.equals("@selClass") || type.equals("@selGrade") ||
            type.equals("@selCourse") || type.equals("@selDevice") || type.equals("@selClassroom") ||
            type.equals("@selResidence") || type.equals("@selCopyPerson") || type.equals("@selDepartment") ||
            type.equals("@selLinkAssociationActMember") || type.equals("@selAssocActRecordType") ||
            type.equals("@selAssocActRecordLevel") || type.equals("@selSchoolYear") || type.equals("@selSchoolYearTerm")) {
            TextView et = (TextView) view.findViewById(R.id.tv_table_item_select);
            if (et != null) {
                return et.getText().toString();
            }
        } else if (type.equals("@getDate") || type.equals("@getDateTime") || type.equals("@getYearMonth")) {
            TextView et = (TextView) view.findViewById(R.id.tv_table_item_select);
            if (et != null) {
                return et.getText().toString();
            }
        } else if (type.equals("@confirmation")) {
            TextView et = (TextView) view.findViewById(R.id.tv_table_sign_result);
            if (et != null) {
                return et.getText().toString();
            }
        } else if (type.equals("@writeDetails") || type.equals("@writeAudit")) {
            EditText et = (EditText) view.findViewById(R.id.et_exm_content);
            if (et != null) {
                return et.getText().toString();
            }
        } else if (type.equals("@calcSum") || type.equals("@calcAverage") || type.equals("@calcProduct")) {
            EditText et = (EditText) view.findViewById(R.id.et_table_item_txt);
            if (et != null) {
                return et.getText().toString();
            }
        } else {
            EditText et = (EditText) view.findViewById(R.id.et_table_item_txt);
            if (et != null) {
                return et.getText().toString();
            }
        }
        return "";
    }
    
    //根据字符串修改view的值
    private String setViewValue(View view, String type, String value) {
        // Mirror of getViewValue that writes value into a row's display. There are no
        // @confirmation or process branches, so those formats fall through to the text-box lookup,
        // and nothing is written if that view is absent. The return value is always "".
        if (type.contains("^") || type.equals("@multi_select") || type.equals("@selTeacher") ||
            type.equals("@selStudent") || type.equals("@selClass") || type.equals("@selGrade") ||
            type.equals("@selCourse") || type.equals("@selDevice") || type.equals("@selClassroom") ||
            type.equals("@selResidence") || type.equals("@selCopyPerson") || type.equals("@selDepartment") ||
            type.equals("@selLinkAssociationActMember") || type.equals("@selAssocActRecordType") ||
            type.equals("@selAssocActRecordLevel") || type.equals("@selSchoolYear") || type.equals("@selSchoolYearTerm")) {
            TextView et = (TextView) view.findViewById(R.id.tv_table_item_select);
            if (et != null) {
                et.setText(value);
            }
        } else if (type.equals("@getDate") || type.equals("@getDateTime") || type.equals("@getYearMonth")) {
            TextView et = (TextView) view.findViewById(R.id.tv_table_item_select);
            if (et != null) {
                et.setText(value);
            }
        } else if (type.equals("@calcSum") || type.equals("@calcAverage") || type.equals("@calcProduct")) {
            EditText et = (EditText) view.findViewById(R.id.et_table_item_txt);
            if (et != null) {
                et.setText(value);
            }
        } else {
            EditText et = (EditText) view.findViewById(R.id.et_table_item_txt);
            if (et != null) {
                et.setText(value);
            }
        }
        return "";
    }
    
    /**
     * 设置相同信息的监听,改变另一端的值
     */
    private void setSameAsListener(OA_TableFormat srcData, List<View> views, View srcView) {
        
        // Makes the source row push its value to other rows. sameAs is a comma-separated list of
        // target orderBy numbers; for example "3,5" on the field with orderBy 2 copies each edit
        // into the fields with orderBy 3 and 5. Each change first refreshes all descriptors
        // through getItemValue, then copies the source's name, hidden and count values and its
        // displayed text to every target.
        List<Integer> fields = CommonUtils.splitStrToIntList(srcData.getSameAs(), ",");
        
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                // Without this refresh, srcData would still hold the value from before the edit
                // being handled.
                getItemValue(list, views);
                for (Integer orderBy : fields) {
                    for (int i = 0; i < list.size(); i++) {
                        // Skipping the source's own orderBy keeps the handler from writing into
                        // the view whose change it is handling.
                        if (list.get(i).getOrderBy() == orderBy && list.get(i).getOrderBy() != srcData.getOrderBy()) {
                            //调用set函数
                            list.get(i).setNameValue(srcData.getNameValue());
                            list.get(i).setHiddenValue(srcData.getHiddenValue());
                            list.get(i).setNumValue(srcData.getNumValue());
                            // setViewValue goes through setText, so any watchers on the target,
                            // such as calculation or relation-clear listeners, fire as well.
                            setViewValue(views.get(i), list.get(i).getFormatValue(), getViewValue(srcView, srcData.getFormatValue()));
                        }
                    }
                }
            }
        };
        
        String type = srcData.getFormatValue();
        // The watcher is attached to the same view that getViewValue reads for the source's
        // format.
        if (type.contains("^") || type.equals("@multi_select") || type.equals("@selTeacher") ||
            type.equals("@selStudent") || type.equals("@selClass") || type.equals("@selGrade") ||
            type.equals("@selCourse") || type.equals("@selDevice") || type.equals("@selClassroom") ||
            type.equals("@selResidence") || type.equals("@selCopyPerson") || type.equals("@selDepartment") ||
            type.equals("@selLinkAssociationActMember") || type.equals("@selAssocActRecordType") ||
            type.equals("@selAssocActRecordLevel") || type.equals("@selSchoolYear") || type.equals("@selSchoolYearTerm")) {
            TextView et = (TextView) srcView.findViewById(R.id.tv_table_item_select);
            if (et != null) {
                et.addTextChangedListener(watcher);
            }
        } else if (type.equals("@getDate") || type.equals("@getDateTime") || type.equals("@getYearMonth")) {
            TextView et = (TextView) srcView.findViewById(R.id.tv_table_item_select);
            if (et != null) {
                et.addTextChangedListener(watcher);
            }
        } else if (type.equals("@calcSum") || type.equals("@calcAverage") || type.equals("@calcProduct")) {
            EditText et = (EditText) srcView.findViewById(R.id.et_table_item_txt);
            if (et != null) {
                et.addTextChangedListener(watcher);
            }
        } else {
            EditText et = (EditText) srcView.findViewById(R.id.et_table_item_txt);
            if (et != null) {
                et.addTextChangedListener(watcher);
            }
        }
        
    }
    
    public void setAttachmentSelCallBack(View.OnClickListener onClickListener) {
        onSelAttachmentClickListener = onClickListener;
    }
    
    //设置计算公式的监听
    private void setClacListener(OA_TableFormat data, List<View> views, final EditText tv) {
        // Keeps a calculated field up to date. The "fields" key of the restrict JSON lists the
        // orderBy numbers of source rows, and a watcher on every source text box recomputes on
        // each edit. Unparseable values are skipped. For example, sources "4", "x" and "6" give a
        // sum of 10.0, an average of 5.0 and a product of 24.0.
        List<Integer> fields = CommonUtils.splitStrToIntList(JSONObject.parseObject(data.getRestrict()).getString("fields"), ",");
        final String formatValue = data.getFormatValue();
        final List<EditText> etList = new ArrayList<>();
        for (Integer index : fields) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getOrderBy() == index) {
                    // Sources without a text box, such as selector rows, are left out of the
                    // calculation.
                    EditText et = (EditText) views.get(i).findViewById(R.id.et_table_item_txt);
                    if (et != null) {
                        etList.add(et);
                    }
                }
            }
        }
        
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                List<Float> values = new ArrayList<>();
                for (EditText editText : etList) {
                    try {
                        Float v = Float.parseFloat(editText.getText().toString());
                        values.add(v);
                    } catch (Exception e) {
                        // 非数字的输入不参与计算
                    }
                }
                // When no source holds a number, the result keeps its previous text.
                if (values.size() > 0) {
                    if (formatValue.equals("@calcSum")) {
                        Float retValue = 0.0f;
                        for (Float value : values) {
                            retValue += value;
                        }
                        // Concatenating a Float prints its decimal form, so a sum of 10 shows as
                        // "10.0".
                        tv.setText(retValue + "");
                    } else if (formatValue.equals("@calcAverage")) {
                        Float retValue = 0.0f;
                        for (Float value : values) {
                            retValue += value;
                        }
                        // The average divides by the count of numeric sources, not by the count of
                        // listed fields.
                        retValue /= values.size();
                        tv.setText(retValue + "");
                    } else if (formatValue.equals("@calcProduct")) {
                        Float retValue = 1.0f;
                        for (Float value : values) {
                            retValue *= value;
                        }
                        tv.setText(retValue + "");
                    }
                }
                
            }
        };
        
        for (EditText editText : etList) {
            editText.addTextChangedListener(watcher);
        }
    }
    
    /**
     * Converts a millisecond span to whole days by integer division by 86,400,000 and drops the
     * remainder. For example, 36 hours (129,600,000 ms) gives "1". A negative span truncates
     * toward zero, so -36 hours gives "-1".
     */
    private String formatTime(long ms) {
        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;
        // The product 86,400,000 fits in an int, so the day length is computed without overflow.
        int dd = hh * 24;
        
        long day = ms / dd;
        return day + "";
    }
    
    //计算请假天数
    private void calcLeaveDaysPro(OA_TableFormat data, List<View> views, final EditText tv) {
        // Fills a @calcLeaveDays field from two date-time rows whose orderBy numbers are the
        // "start" and "end" strings in restrict. Whenever either row's text changes, both are
        // parsed and the whole days between them are written into tv. For example, a 60-hour span
        // shows "2". A parse failure, for example while one row is still empty, leaves tv
        // unchanged.
        JSONObject jo = JSONObject.parseObject(data.getRestrict());
        int start = Integer.parseInt(jo.getString("start"));
        int end = Integer.parseInt(jo.getString("end"));
        
        TextView etStart = null, etEnd = null;
        
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getOrderBy() == start) {
                // The rows are looked up by list position, so views must be ordered like list.
                etStart = (TextView) views.get(i).findViewById(R.id.tv_table_item_select);
            }
            if (list.get(i).getOrderBy() == end) {
                etEnd = (TextView) views.get(i).findViewById(R.id.tv_table_item_select);
            }
        }
        final List<TextView> arr = new ArrayList<>();
        // Position 0 holds the start row and position 1 the end row; the watcher reads them in
        // that order.
        arr.add(etStart);
        arr.add(etEnd);
        
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                String startStr = arr.get(0).getText().toString();
                String endStr = arr.get(1).getText().toString();
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date startDate = sdf.parse(startStr);
                    Date endDate = sdf.parse(endStr);
                    tv.setText(formatTime(endDate.getTime() - startDate.getTime()));
                    // Enables the result field, which makeItemClacView disabled, once a day count
                    // has been computed.
                    tv.setEnabled(true);
                } catch (ParseException e) {
                    System.out.println(e.getMessage());
                }
            }
        };
        
        if (etStart != null) {
            etStart.addTextChangedListener(watcher);
        }
        
        if (etEnd != null) {
            etEnd.addTextChangedListener(watcher);
        }
    }
    
    /**
     * Text watcher that, after any change to a relation row, clears the relation rows below it
     * through clearRelationText. getItemsView attaches one to a relation row's text view after a
     * value is picked.
     */
    private class ClearWatcher implements TextWatcher {
        private OA_TableFormat data;
        private List<View> views;
        
        public ClearWatcher(OA_TableFormat data, List<View> views) {
            this.data = data;
            this.views = views;
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
        }
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        
        }
        
        @Override
        public void afterTextChanged(Editable s) {
            clearRelationText(data, views);
        }
    }
    
    //联动清除，当前位置发生变化时，清除当前位置较后的值
    private void clearRelationText(OA_TableFormat data, List<View> views) {
        // Clears the rows that sit later in this row's relation chain. It finds this row's
        // RelationStruct by keyName and collects the keywords of every struct with a higher
        // orderBy, then empties the select text of the rows whose keyName is among them. For
        // example, with province 1, city 2 and district 3, changing city clears district only.
        // Only the displayed text changes; the descriptors follow when getItemValue runs.
        String keyName = data.getKeyName();
        List<RelationStruct> relationStructs = JSONArray.parseArray(data.getRestrict(), RelationStruct.class);
        RelationStruct relation = Dialog_relation_option.getRelationInfoByKeyword(relationStructs, keyName);
        if (relation != null) {
            // The relation orderBy values are stored as strings and must parse as integers.
            int order = Integer.parseInt(relation.getOrderBy());
            List<String> keyList = new ArrayList<>();
            
            for (RelationStruct v : relationStructs) {
                int order2 = Integer.parseInt(v.getOrderBy());
                if (order2 > order) {
                    keyList.add(v.getKeyword());
                }
            }
            
            List<Integer> indexList = new ArrayList<>();
            
            for (int i = 0; i < list.size(); i++) {
                if (keyList.contains(list.get(i).getKeyName())) {
                    indexList.add(i);
                }
            }
            
            for (Integer index : indexList) {
                // Rows whose list index lies beyond the views list are skipped.
                if (index < views.size()) {
                    TextView tv = (TextView) views.get(index).findViewById(R.id.tv_table_item_select);
                    tv.setText("");
                }
            }
        }
        
        
    }
    
    /**
     * Returns the first descriptor whose orderBy matches, or null when none matches or orderBy is
     * null.
     */
    public static OA_TableFormat getOA_TableFormatByOrderBy(List<OA_TableFormat> list, Integer orderBy) {
        OA_TableFormat ret = null;
        if (orderBy != null) {
            for (OA_TableFormat oa_tableFormat : list) {
                if (oa_tableFormat.getOrderBy() == orderBy) {
                    ret = oa_tableFormat;
                    break;
                }
            }
            return ret;
        } else {
            return null;
        }
    }
    
    /**
     * Returns the first descriptor whose keyName equals keyName, or null when none does.
     */
    public static OA_TableFormat getOA_TableFormatByKeyName(List<OA_TableFormat> list, String keyName) {
        OA_TableFormat ret = null;
        for (OA_TableFormat oa_tableFormat : list) {
            if (oa_tableFormat.getKeyName().equals(keyName)) {
                ret = oa_tableFormat;
                break;
            }
        }
        return ret;
        
    }
    
    /**
     * Takes the number before the first underscore of a verification keyword; for example
     * "12_birth" gives 12. A prefix that is not a number prints the stack trace and returns null,
     * which getOA_TableFormatByOrderBy turns into no match.
     */
    public static Integer getOrdyBy(String str) {
        Integer ret = null;
        String[] ss = str.split("_");
        try {
            ret = Integer.parseInt(ss[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    
    
    /**
     * 检测数据合法性：身份证、生日匹配、非空、数字、手机号码
     *
     * @return 有不合法的数据时返回 true
     */
    public static boolean checkValue(Context cnt, List<OA_TableFormat> list) {
        // Applies each descriptor's verification JSON in list order. The first failing rule shows
        // a dialog and returns true, so later rules are not checked. Descriptors with a blank
        // verification are skipped, and an empty list returns false.
        for (OA_TableFormat oa_tableFormat : list) {
            String str = oa_tableFormat.getVerification();
            if (CommonUtils.isBlank(str)) {
                continue;
            }
            JSONObject verification = JSONObject.parseObject(str);
            String type = verification.getString("type");
            // Type 1: when the field with orderBy from keyword1 has the value keyword2, the field
            // whose keyName is keyword3 must hold a valid ID card number. Here keyword3 is matched
            // by keyName, while the other rules match fields by orderBy.
            if (type.equals("1")) {
                String keyword1 = verification.getString("keyword1");
                String keyword2 = verification.getString("keyword2");
                String keyword3 = verification.getString("keyword3");
                Integer orderBy = getOrdyBy(keyword1);
                OA_TableFormat oa_tableFormatByOrderBy = getOA_TableFormatByOrderBy(list, orderBy);
                if (oa_tableFormatByOrderBy != null && oa_tableFormatByOrderBy.getNameValue().equals(keyword2)) {
                    OA_TableFormat oa_tableFormatByKeyName = getOA_TableFormatByKeyName(list, keyword3);
                    if (oa_tableFormatByKeyName != null) {
                        if (!ValidateUtils.validateIDCard(oa_tableFormatByKeyName.getNameValue())) {
                            Dialog_Normal dialog = new Dialog_Normal(cnt, "提示", "身份证格式错误", true);
                            dialog.createDialog();
                            return true;
                        }
                    }
                }
                
            } else if (type.equals("2")) {
                // Type 2: when the type field from keyword3 equals keyword4, the birth-date field
                // from keyword1 must match the card field from keyword2. The date's dashes are
                // removed and the result is compared with card characters 6 to 13, so "YYYY-MM-DD"
                // must equal the eight characters after the first six.
                String keyword1 = verification.getString("keyword1");
                String keyword2 = verification.getString("keyword2");
                String keyword3 = verification.getString("keyword3");
                String keyword4 = verification.getString("keyword4");
                Integer order_born = getOrdyBy(keyword1);
                Integer order_card = getOrdyBy(keyword2);
                Integer order_type = getOrdyBy(keyword3);
                OA_TableFormat oa_type = getOA_TableFormatByOrderBy(list, order_type);
                if (oa_type != null && oa_type.getNameValue().equals(keyword4)) {
                    OA_TableFormat oa_born = getOA_TableFormatByOrderBy(list, order_born);
                    // A missing birth-date or card field skips the rule instead of failing it.
                    if (oa_born == null) {
                        continue;
                    }
                    OA_TableFormat oa_card = getOA_TableFormatByOrderBy(list, order_card);
                    if (oa_card == null) {
                        continue;
                    }
                    // The card value needs at least 14 characters for this substring.
                    String idcard = oa_card.getNameValue().substring(6, 14);
                    if (!oa_born.getNameValue().replaceAll("-", "").equals(idcard)) {
                        Dialog_Normal dialog = new Dialog_Normal(cnt, "提示", "出生日期与身份证格式不符", true);
                        dialog.createDialog();
                        return true;
                    }
                }
            } else if (type.equals("3")) {
                // Type 3: conditional required field. keyword1 and keyword3 name the first and
                // second fields by orderBy, keyword2 picks the mode and keyword4 is the trigger
                // value for mode 3. The message always names the second field.
                String keyword1 = verification.getString("keyword1");
                String keyword2 = verification.getString("keyword2");
                String keyword3 = verification.getString("keyword3");
                String keyword4 = verification.getString("keyword4");
                Integer ordyBy1 = getOrdyBy(keyword1);
                Integer ordyBy2 = getOrdyBy(keyword3);
                OA_TableFormat data1 = getOA_TableFormatByOrderBy(list, ordyBy1);
                OA_TableFormat data2 = getOA_TableFormatByOrderBy(list, ordyBy2);
                // If either field is missing from the list, the rule is skipped.
                if (data1 == null || data2 == null) {
                    continue;
                }
                if (keyword2.equals("1")) {//两者都为空时提示
                    if (CommonUtils.isBlank(data1.getNameValue()) && CommonUtils.isBlank(data2.getNameValue())) {
                        Dialog_Normal dialog = new Dialog_Normal(cnt, "提示", String.format("%s不允许为空", data2.getFieldName()), true);
                        dialog.createDialog();
                        return true;
                    }
                } else if (keyword2.equals("2")) {//前者不为空时，后者不能为空
                    if (!CommonUtils.isBlank(data1.getNameValue()) && CommonUtils.isBlank(data2.getNameValue())) {
                        Dialog_Normal dialog = new Dialog_Normal(cnt, "提示", String.format("%s不允许为空", data2.getFieldName()), true);
                        dialog.createDialog();
                        return true;
                    }
                } else if (keyword2.equals("3")) {//前者为指定值时，后者不能为空
                    if (data1.getNameValue().equals(keyword4) && CommonUtils.isBlank(data2.getNameValue())) {
                        Dialog_Normal dialog = new Dialog_Normal(cnt, "提示", String.format("%s不允许为空", data2.getFieldName()), true);
                        dialog.createDialog();
                        return true;
                    }
                }
                
            } else if (type.equals("4")) {
                // Type 4: the field's own value must pass CommonUtils.isInteger.
                String nameValue = oa_tableFormat.getNameValue();
                if (!CommonUtils.isInteger(nameValue)) {
                    Dialog_Normal dialog = new Dialog_Normal(cnt, "提示", String.format("%s必须是数字", oa_tableFormat.getFieldName()), true);
                    dialog.createDialog();
                    return true;
                }
            } else if (type.equals("5")) {
                // Type 5: the field's own value must pass CommonUtils.isMobileNO.
                String nameValue = oa_tableFormat.getNameValue();
                if (!CommonUtils.isMobileNO(nameValue)) {
                    Dialog_Normal dialog = new Dialog_Normal(cnt, "提示", String.format("%s必须是合法的手机号码", oa_tableFormat.getFieldName()), true);
                    dialog.createDialog();
                    return true;
                }
            }
        }
        // Reached only when no rule failed.
        return false;
        
    }
    
    /**
     * 从各个控件中读取数据，写回数据源
     */
    public static void getItemValue(List<OA_TableFormat> list, List<View> itemViews) {
        // Copies what each row shows back into its descriptor, pairing list entry i with view i,
        // so itemViews must be at least as long as list and in the same order. setSameAsListener
        // calls it on every edit, and it is used as well when the form is collected.
        for (int i = 0; i < list.size(); i++) {
            OA_TableFormat bean = list.get(i);
            View view = itemViews.get(i);
            // Selector formats store their displayed text in nameValue. Selectors whose dialogs
            // put ids into nameValue, such as course or classroom, get the shown names here
            // instead.
            if (bean.getFormatValue().contains("^") || bean.getFormatValue().equals("@multi_select") ||
                    bean.getFormatValue().equals("@selTeacher") || bean.getFormatValue().equals("@selStudent") ||
                    bean.getFormatValue().equals("@selClass") || bean.getFormatValue().equals("@selGrade") ||
                    bean.getFormatValue().equals("@selCourse") || bean.getFormatValue().equals("@selClassroom") ||
                    bean.getFormatValue().equals("@selResidence") || bean.getFormatValue().equals("@selCopyPerson") ||
                    bean.getFormatValue().equals("@selDepartment") || bean.getFormatValue().equals("@selLinkAssociationActMember") ||
                    bean.getFormatValue().equals("@selAssocActRecordType") || bean.getFormatValue().equals("@selAssocActRecordLevel") ||
                    bean.getFormatValue().equals("@selSchoolYear") || bean.getFormatValue().equals("@selSchoolYearTerm") ||
                    bean.getFormatValue().equals("@relationOption")) {
                TextView et = (TextView) view.findViewById(R.id.tv_table_item_select);
                if (et != null) {
                    bean.setNameValue(et.getText().toString());
                }
            } else if (bean.getFormatValue().equals("@selDevice")) {
                TextView et = (TextView) view.findViewById(R.id.tv_table_item_select);
                List<EditText> arr = (List<EditText>) et.getTag();
                if (arr != null && arr.size() > 0) {
                    StringBuffer sb = new StringBuffer();
                    for (int j = 0; j < arr.size(); j++) {
                        EditText v = arr.get(j);
                        // An empty quantity field is recorded as "0", so every position in
                        // numValue has a count.
                        sb.append(v.getText().toString().isEmpty() ? "0" : v.getText().toString());
                        if (j < arr.size() - 1) {
                            sb.append(",");
                        }
                    }
                    bean.setNumValue(sb.toString());
                }
                
            } else if (bean.getFormatValue().equals("@getDate") || bean.getFormatValue().equals("@getDateTime") || bean.getFormatValue().equals("@getYearMonth")) {
                TextView et = (TextView) view.findViewById(R.id.tv_table_item_select);
                bean.setNameValue(et.getText().toString());
                
            } else if (bean.getFormatValue().equals("@confirmation")) {
            
            } else if (bean.getFormatValue().equals("@writeDetails")) {
                // Process rows clear nameValue and put the new entry into hiddenValue through
                // getProcessValue. The empty branch above leaves @confirmation rows as the signing
                // callback set them.
                bean.setNameValue("");
                getProcessValue(bean, view);
            } else if (bean.getFormatValue().equals("@calcSum") || bean.getFormatValue().equals("@calcAverage") ||
                    bean.getFormatValue().equals("@calcProduct") || bean.getFormatValue().equals("@calcLeaveDays")) {
                EditText et = (EditText) view.findViewById(R.id.et_table_item_txt);
                bean.setNameValue(et.getText().toString());
            } else if (bean.getFormatValue().equals("@writeAudit")) {
                bean.setNameValue("");
                getProcessValue(bean, view);
            } else if (bean.getFormatValue().equals("@numerical")) {
                EditText et = (EditText) view.findViewById(R.id.et_table_item_txt);
                bean.setNameValue(et.getText().toString());
            } else {
                // Every other format, including the signature and upload rows, reads the text box
                // when the row has one; otherwise the descriptor is left unchanged.
                EditText et = (EditText) view.findViewById(R.id.et_table_item_txt);
                if (et != null) {
                    bean.setNameValue(et.getText().toString());
                }
            }
        }
    }
    
    
    /**
     * Builds one row per descriptor in list order, then wires the listeners that link rows. Branch
     * order matters because the first matching condition wins.
     */
    public List<View> getItemsView() {
        List<View> itemViews = new ArrayList<>();
        
        // Any format containing "^" is taken as single-choice before any exact name is compared.
        for (int i = 0; i < list.size(); i++) {
            OA_TableFormat bean = list.get(i);
            // 1	文本框
            // 2	单选框 ^
            // 3	复选框 @multi_select
            // 4	班主任选择器 @selTeacher
            // 5	学生选择器	    @selStudent
            // 6	文本框/班级选择器 @selClass
            // 7	学校年级选择 @selGrade
            // 8	课程选择器	    @selCourse
            // 9	设备选择器	@selDevice
            // 10	教室选择器    @selClassroom
            // 11	住宿选择器 @selResidence
            // 12	时间选择    @getDate
            // 13	签名框/会议签名 @confirmation
            // 14	附言/会议记录 @writeDetails
            // 15	审核框/会议审核 @writeAudit
            // 21   学年选择 @selSchoolYear
            // 22  学年单复选择 @selSchoolYearTerm
            if (bean.getFormatValue().contains("^")) {//单选
                // Single-choice options come from the descriptor's itemContents.
                itemViews.add(makeItemSelectView(bean));
            } else if (bean.getFormatValue().equals("@multi_select")) {//多选
                itemViews.add(makeItemMultiSelectView(bean));
            } else if (bean.getFormatValue().equals("@selTeacher") && (bean.getRestrict() == null || bean.getRestrict().contains("multi"))) {//选择教师【单选、多选】
                // The loop index is copied so each row's click reports its own list position to
                // selCallBack.
                final int index = i;
                itemViews.add(makeFormatSelView(bean, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selCallBack != null) {
                            selCallBack.fun("check", index);
                        }
                    }
                }));
                
            } else if (bean.getFormatValue().equals("@selTeacher") && bean.getRestrict().contains("radio")) {
                final int index = i;
                itemViews.add(makeFormatSelView(bean, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selCallBack != null) {
                            selCallBack.fun("radio", index);
                        }
                    }
                }));
            } else if ((bean.getFormatValue().equals("@selTeacher") && bean.getRestrict().contains("department")) || bean.getFormatValue().equals("@selCopyPerson")) {
                itemViews.add(makeFormatSelView(bean, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The descriptor and clear button come from the tags set in
                        // makeFormatSelView.
                        OA_TableFormat data = (OA_TableFormat) v.getTag();
                        final Button bt = (Button) v.getTag(R.id.tag_first);
                        final TextView et = (TextView) v;
                        // The dialog is given the current hidden ids of the field.
                        Dialog_SelectTeacherByDuties dialog = new Dialog_SelectTeacherByDuties(context, 0, data.getHiddenValue());
                        dialog.setCallBack(new IDialog_Student_Class() {
                            @Override
                            public void fun(String id, String name) {
                                // Both the displayed text and the descriptor are updated here, so
                                // the value holds even before getItemValue runs.
                                et.setText(name);
                                data.setNameValue(name);
                                data.setHiddenValue(id);
                                if (CommonUtils.isBlank(id)) {
                                    bt.setBackgroundResource(R.drawable.ic_arrow_right);
                                } else {
                                    bt.setBackgroundResource(R.drawable.ic_action_cancel);
                                }
                            }
                        });
                        dialog.createDialog();
                    }
                }));
                
            } else if (bean.getFormatValue().equals("@selStudent")) {
                itemViews.add(makeFormatSelView(bean, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OA_TableFormat data = (OA_TableFormat) v.getTag();
                        final Button bt = (Button) v.getTag(R.id.tag_first);
                        final TextView et = (TextView) v;
                        Dialog_Student_Class dialog = new Dialog_Student_Class(context, data.getHiddenValue());
                        dialog.setCallBack(new IDialog_Student_Class() {
                            @Override
                            public void fun(String id, String name) {
                                et.setText(name);
                                data.setNameValue(name);
                                data.setHiddenValue(id);
                                if (CommonUtils.isBlank(id)) {
                                    bt.setBackgroundResource(R.drawable.ic_arrow_right);
                                } else {
                                    bt.setBackgroundResource(R.drawable.ic_action_cancel);
                                }
                            }
                        });
                        dialog.createDialog();
                    }
                }));
                
            } else if (bean.getFormatValue().equals("@selClass")) {
                itemViews.add(makeFormatSelView(bean, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final OA_TableFormat data = (OA_TableFormat) v.getTag();
                        final TextView et = (TextView) v;
                        final Button bt = (Button) v.getTag(R.id.tag_first);
                        
                        // restrict is a JSON object whose gradeName selects how names are shown
                        // and whose fields lists the orderBy numbers of text rows that receive the
                        // class masters.
                        JSONObject jo = JSONObject.parseObject(data.getRestrict());
                        final Integer gradeName = jo.getInteger("gradeName");
                        final String fields = jo.getString("fields");
                        final ArrayList<ExpandBaseInfoStruct> gradeInfoList = BaseInfo.getGradeClassInfo();
                        List<String> arr = new ArrayList<>();
                        if (!CommonUtils.isBlank(data.getHiddenValue())) {
                            arr = CommonUtils.splitStrToStrList(data.getHiddenValue(), ",");
                        }
                        Dialog_Expand_Check dialog = new Dialog_Expand_Check(context, "选择班级", gradeInfoList, arr);
                        dialog.setCallBack(new IDialog_Student_Class() {
                            @Override
                            public void fun(String id, String name) {
                                // With gradeName 1, the display is rebuilt as grade name plus
                                // class name for each picked class id. For example, ids "11,12" in
                                // grade "G1" with classes "C1" and "C2" show "G1C1,G1C2". Any
                                // other non-zero gradeName leaves text and descriptor as they
                                // were. A null or 0 gradeName uses the dialog's names.
                                if (gradeName != null && gradeName != 0) {
                                    if (gradeName == 1) {
                                        List<String> strings = CommonUtils.splitStrToStrList(id, ",");
                                        StringBuffer names = new StringBuffer();
                                        for (String s : strings) {
                                            for (ExpandBaseInfoStruct g : gradeInfoList) {
                                                for (BaseInfoStruct c : g.getSubList()) {
                                                    if (c.getId().equals(s)) {
                                                        names.append(g.getName() + c.getName() + ",");
                                                    }
                                                }
                                            }
                                        }
                                        String str = names.toString();
                                        // The trailing comma left by the loop is removed when at
                                        // least one name was added.
                                        if (str.length() > 0) {
                                            str = str.substring(0, str.length() - 1);
                                        }
                                        et.setText(str);
                                        data.setNameValue(str);
                                        data.setHiddenValue(id);
                                        if (CommonUtils.isBlank(id)) {
                                            bt.setBackgroundResource(R.drawable.ic_arrow_right);
                                        } else {
                                            bt.setBackgroundResource(R.drawable.ic_action_cancel);
                                        }
                                    }
                                } else {
                                    et.setText(name);
                                    data.setNameValue(name);
                                    data.setHiddenValue(id);
                                    if (CommonUtils.isBlank(id)) {
                                        bt.setBackgroundResource(R.drawable.ic_arrow_right);
                                    } else {
                                        bt.setBackgroundResource(R.drawable.ic_action_cancel);
                                    }
                                }
                                
                                //班主任同步
                                if (!CommonUtils.isBlank(fields)) {
                                    // The homeroom sync runs for every pick, whatever gradeName
                                    // is. Target rows are found by orderBy and filled by
                                    // sysncClassMaster.
                                    List<Integer> indexs = CommonUtils.splitStrToIntList(fields, ",");
                                    List<EditText> tvList = new ArrayList<>();
                                    List<OA_TableFormat> dataList = new ArrayList<>();
                                    for (Integer index : indexs) {
                                        for (int i = 0; i < list.size(); i++) {
                                            if (list.get(i).getOrderBy() == index) {
                                                // itemViews is the list being built here; by the
                                                // time a row is tapped all rows are in it, so the
                                                // lookup by index reaches later rows too.
                                                tvList.add((EditText) itemViews.get(i).findViewById(R.id.et_table_item_txt));
                                                dataList.add(list.get(i));
                                            }
                                        }
                                    }
                                    sysncClassMaster(id, tvList, dataList);
                                }
                            }
                        });
                        dialog.createDialog();
                    }
                }));
                
            } else if (bean.getFormatValue().equals("@selGrade") && bean.getRestrict().contains("multi")) {
                itemViews.add(makeFormatSelView(bean, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OA_TableFormat data = (OA_TableFormat) v.getTag();
                        final Button bt = (Button) v.getTag(R.id.tag_first);
                        final TextView et = (TextView) v;
                        
                        final ArrayList<BaseInfoStruct> gradeInfoList = BaseInfo.getGreadInfo();
                        List<String> arr = new ArrayList<>();
                        if (!CommonUtils.isBlank(data.getHiddenValue())) {
                            arr = CommonUtils.splitStrToStrList(data.getHiddenValue(), ",");
                        }
                        
                        Dialog_Select_Multi dialog = new Dialog_Select_Multi(context, "选择年级", gradeInfoList, arr);
                        dialog.setCallBack(new IDialog_Student_Class() {
                            @Override
                            public void fun(String id, String name) {
                                et.setText(name);
                                // Multi-grade stores the picked ids in both nameValue and
                                // hiddenValue and shows the names only in the text view.
                                data.setNameValue(id);
                                data.setHiddenValue(id);
                                if (CommonUtils.isBlank(id)) {
                                    bt.setBackgroundResource(R.drawable.ic_arrow_right);
                                } else {
                                    bt.setBackgroundResource(R.drawable.ic_action_cancel);
                                }
                            }
                        });
                        dialog.createDialog();
                        
                    }
                }));
                
            } else if (bean.getFormatValue().equals("@selGrade") && bean.getRestrict().contains("radio")) {
                itemViews.add(makeFormatSelView(bean, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OA_TableFormat data = (OA_TableFormat) v.getTag();
                        final Button bt = (Button) v.getTag(R.id.tag_first);
                        final TextView et = (TextView) v;
                        final ArrayList<BaseInfoStruct> gradeInfoList = BaseInfo.getGreadInfo();
                        // The single-grade chooser shows grade names; the picked index maps back
                        // to the same gradeInfoList for name and id.
                        String[] gradeName = new String[gradeInfoList.size()];
                        for (int i = 0; i < gradeInfoList.size(); i++) {
                            gradeName[i] = gradeInfoList.get(i).getName();
                        }
                        
                        Dialog_List_Chose dialog = new Dialog_List_Chose(context, gradeName, "选择年级");
                        dialog.setCallBack(new IDialogListCallBack() {
                            @Override
                            public void onChose(int index) {
                                et.setText(gradeInfoList.get(index).getName());
                                data.setNameValue(gradeInfoList.get(index).getName());
                                data.setHiddenValue(gradeInfoList.get(index).getId());
                                if (CommonUtils.isBlank(gradeInfoList.get(index).getId())) {
                                    bt.setBackgroundResource(R.drawable.ic_arrow_right);
                                } else {
                                    bt.setBackgroundResource(R.drawable.ic_action_cancel);
                                }
                            }
                        });
                        dialog.creatDialog();
                    }
                }));
                
            } else if (bean.getFormatValue().equals("@selCourse")) {//选择课程，多选
                itemViews.add(makeFormatSelView(bean, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OA_TableFormat data = (OA_TableFormat) v.getTag();
                        final Button bt = (Button) v.getTag(R.id.tag_first);
                        final TextView et = (TextView) v;
                        
                        List<String> arr = new ArrayList<>();
                        if (!CommonUtils.isBlank(data.getHiddenValue())) {
                            arr = CommonUtils.splitStrToStrList(data.getHiddenValue(), ",");
                        }
                        
                        // Preselected course ids come from hiddenValue; the result stores ids in
                        // both descriptor values.
                        Dialog_Course_Multi dialog = new Dialog_Course_Multi(context, progressDialog, arr);
                        dialog.setCallBack(new IDialog_Student_Class() {
                            @Override
                            public void fun(String id, String name) {
                                et.setText(name);
                                data.setNameValue(id);
                                data.setHiddenValue(id);
                                if (CommonUtils.isBlank(id)) {
                                    bt.setBackgroundResource(R.drawable.ic_arrow_right);
                                } else {
                                    bt.setBackgroundResource(R.drawable.ic_action_cancel);
                                }
                            }
                        });
                        dialog.createDialog();
                    }
                }));
                
            } else if (bean.getFormatValue().equals("@selDevice")) {//选择设备
                //设备需要输入数量
                itemViews.add(makeItemEquipmentView(bean));
                
            } else if (bean.getFormatValue().equals("@selClassroom")) {// 	教室选择，多选
                itemViews.add(makeFormatSelView(bean, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OA_TableFormat data = (OA_TableFormat) v.getTag();
                        final Button bt = (Button) v.getTag(R.id.tag_first);
                        final TextView et = (TextView) v;
                        
                        List<String> arr = new ArrayList<>();
                        if (!CommonUtils.isBlank(data.getHiddenValue())) {
                            arr = CommonUtils.splitStrToStrList(data.getHiddenValue(), ",");
                        }
                        
                        // Classroom selection works like course selection: ids are preselected
                        // from hiddenValue and the ids are stored in both values.
                        Dialog_Select_ClassRoom dialog = new Dialog_Select_ClassRoom(context, progressDialog, arr);
                        dialog.setCallBack(new IDialog_Student_Class() {
                            @Override
                            public void fun(String id, String name) {
                                et.setText(name);
                                data.setNameValue(id);
                                data.setHiddenValue(id);
                                if (CommonUtils.isBlank(id)) {
                                    bt.setBackgroundResource(R.drawable.ic_arrow_right);
                                } else {
                                    bt.setBackgroundResource(R.drawable.ic_action_cancel);
                                }
                            }
                        });
                        dialog.createDialog();
                    }
                }));
                
            } else if (bean.getFormatValue().equals("@selResidence")) {//住宿选择
                itemViews.add(makeFormatSelView(bean, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OA_TableFormat data = (OA_TableFormat) v.getTag();
                        final Button bt = (Button) v.getTag(R.id.tag_first);
                        final TextView et = (TextView) v;
                        
                        List<String> arr = new ArrayList<>();
                        if (!CommonUtils.isBlank(data.getHiddenValue())) {
                            arr = CommonUtils.splitStrToStrList(data.getHiddenValue(), ",");
                        }
                        
                        // The dormitory dialog is not given the current ids; a pick replaces both
                        // values with the returned id.
                        Dialog_Select_Dormitory dialog = new Dialog_Select_Dormitory(context, progressDialog);
                        dialog.setCallBack(new IDialog_Student_Class() {
                            @Override
                            public void fun(String id, String name) {
                                et.setText(name);
                                data.setNameValue(id);
                                data.setHiddenValue(id);
                                if (CommonUtils.isBlank(id)) {
                                    bt.setBackgroundResource(R.drawable.ic_arrow_right);
                                } else {
                                    bt.setBackgroundResource(R.drawable.ic_action_cancel);
                                }
                            }
                        });
                        dialog.createDialog();
                    }
                }));
                
            } else if (bean.getFormatValue().equals("@selDepartment")) {//行政部门
                itemViews.add(makeFormatSelView(bean, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OA_TableFormat data = (OA_TableFormat) v.getTag();
                        final Button bt = (Button) v.getTag(R.id.tag_first);
                        final TextView et = (TextView) v;
                        
                        List<String> arr = new ArrayList<>();
                        if (!CommonUtils.isBlank(data.getHiddenValue())) {
                            arr = CommonUtils.splitStrToStrList(data.getHiddenValue(), ",");
                        }
                        
                        // Department selection passes the current ids and stores the picked ids in
                        // both values.
                        Dialog_Agency_Multi dialog = new Dialog_Agency_Multi(context, progressDialog, arr);
                        dialog.setCallBack(new IDialog_Student_Class() {
                            @Override
                            public void fun(String id, String name) {
                                et.setText(name);
                                data.setNameValue(id);
                                data.setHiddenValue(id);
                                if (CommonUtils.isBlank(id)) {
                                    bt.setBackgroundResource(R.drawable.ic_arrow_right);
                                } else {
                                    bt.setBackgroundResource(R.drawable.ic_action_cancel);
                                }
                            }
                        });
                        dialog.createDialog();
                    }
                }));
                
            } else if (bean.getFormatValue().equals("@selLinkAssociationActMember")) {//选择社团成员
                // Without an association id there is nothing to list members from, so the field
                // becomes free text.
                if (assocID == null || assocID == 0) {
                    itemViews.add(makeItemTextView(bean));
                } else {
                    itemViews.add(makeFormatSelView(bean, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OA_TableFormat data = (OA_TableFormat) v.getTag();
                            final Button bt = (Button) v.getTag(R.id.tag_first);
                            final TextView et = (TextView) v;
                            
                            List<String> ids = new ArrayList<>();
                            if (!CommonUtils.isBlank(data.getHiddenValue())) {
                                ids = CommonUtils.splitStrToStrList(data.getHiddenValue(), ",");
                            }
                            // The member dialog receives the current ids and the association id;
                            // names go to nameValue and ids to hiddenValue.
                            Dialog_Select_AssocMember dialog = new Dialog_Select_AssocMember(context, ids, assocID);
                            dialog.setCallBack(new IDialog_Student_Class() {
                                @Override
                                public void fun(String id, String name) {
                                    et.setText(name);
                                    data.setNameValue(name);
                                    data.setHiddenValue(id);
                                    if (CommonUtils.isBlank(id)) {
                                        bt.setBackgroundResource(R.drawable.ic_arrow_right);
                                    } else {
                                        bt.setBackgroundResource(R.drawable.ic_action_cancel);
                                    }
                                }
                            });
                            dialog.createDialog();
                        }
                    }));
                }
                
            } else if (bean.getFormatValue().equals("@selAssocActRecordType")) {//选择社团活动记录类型,单选
                itemViews.add(makeFormatSelView(bean, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OA_TableFormat data = (OA_TableFormat) v.getTag();
                        final Button bt = (Button) v.getTag(R.id.tag_first);
                        final TextView et = (TextView) v;
                        String[] arr = new String[]{"多人团体活动记录", "单人活动记录"};
                        Dialog_List_Chose dialog = new Dialog_List_Chose(context, arr, "选择社团活动记录类型");
                        dialog.setCallBack(new IDialogListCallBack() {
                            @Override
                            public void onChose(int index) {
                                data.setNameValue(arr[index]);
                                // hiddenValue stores the 1-based position of the choice, so the
                                // first option is "1" and the second "2".
                                data.setHiddenValue((index + 1) + "");
                                et.setText(arr[index]);
                                if (CommonUtils.isBlank((index + 1) + "")) {
                                    bt.setBackgroundResource(R.drawable.ic_arrow_right);
                                } else {
                                    bt.setBackgroundResource(R.drawable.ic_action_cancel);
                                }
                            }
                        });
                        dialog.creatDialog();
                    }
                }));
                
            } else if (bean.getFormatValue().equals("@selAssocActRecordLevel")) {//选择社团活动记录评定等级,单选
                itemViews.add(makeFormatSelView(bean, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OA_TableFormat data = (OA_TableFormat) v.getTag();
                        final Button bt = (Button) v.getTag(R.id.tag_first);
                        final TextView et = (TextView) v;
                        
                        String[] arr = new String[]{"优", "良", "中", "及格", "不及格"};
                        Dialog_List_Chose dialog = new Dialog_List_Chose(context, arr, "选择社团活动记录评定等级");
                        dialog.setCallBack(new IDialogListCallBack() {
                            @Override
                            public void onChose(int index) {
                                data.setNameValue(arr[index]);
                                // Level choices are stored the same way, as positions "1" to "5"
                                // in array order.
                                data.setHiddenValue((index + 1) + "");
                                et.setText(arr[index]);
                                bt.setBackgroundResource(R.drawable.ic_action_cancel);
                            }
                        });
                        dialog.creatDialog();
                    }
                }));
                
            } else if (bean.getFormatValue().equals("@getDate") || bean.getFormatValue().equals("@getYearMonth")) {//时间选择
                // Year-month and date both use the date row, which picks its dialog from the
                // format.
                itemViews.add(makeItemDateView(bean));
            } else if (bean.getFormatValue().equals("@getDateTime")) {//时间选择
                itemViews.add(makeItemDateTimeView(bean));
            } else if (bean.getFormatValue().equals("@confirmation")) {//签名
                // Account-and-password signing row.
                itemViews.add(makeItemSignView(bean));
            } else if (bean.getFormatValue().equals("@writeDetails")) {//会议记录
                // Meeting-notes rows share the process builder with audit rows.
                itemViews.add(makeItemProcessView(bean));
            } else if (bean.getFormatValue().equals("@uploadImg")) {//上传图片
                // Upload rows come entirely from the outside callback; when it is null no row is
                // added for this descriptor.
                if (callback != null) {
                    itemViews.add(callback.makeView(bean));
                }
            } else if (bean.getFormatValue().equals("@uploadAttachment")) {//上传附件
                if (callback != null) {
                    itemViews.add(callback.makeView(bean));
                }
            } else if (bean.getFormatValue().equals("@placeReservation") || bean.getFormatValue().equals("@customReservation") ||
                    bean.getFormatValue().equals("@placeRestReservation") || bean.getFormatValue().equals("@customRestReservation")) {//场地预约
                // Reservation rows likewise come from callback1 and are added only when it is set.
                if (callback1 != null) {
                    itemViews.add(callback1.makeView(bean));
                }
            } else if (bean.getFormatValue().equals("@selSchoolYear")) {//选择学年
                itemViews.add(makeFormatSelView(bean, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OA_TableFormat data = (OA_TableFormat) v.getTag();
                        final Button bt = (Button) v.getTag(R.id.tag_first);
                        final TextView et = (TextView) v;
                        
                        DcReq Req;
                        Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
                        Log.d("ryan", JSON.toJSONString(Req));
                        // The school-year list is fetched again on every tap; the picked entry's
                        // name and id go into the descriptor.
                        RetrofitManager.builder().getService().selSchoolYear(Req)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<DcRsp>() {
                                @Override
                                public void onCompleted() {
                                
                                }
                                
                                @Override
                                public void onError(Throwable e) {
                                    Toast.makeText(context, "获取学年失败", Toast.LENGTH_SHORT).show();
                                }
                                
                                @Override
                                public void onNext(DcRsp dcRsp) {
                                    Log.d("ryan", JSON.toJSONString(dcRsp));
                                    if (dcRsp.getRsphead().getCode() == 0) {
                                        final List<BaseStruct> dataList =
                                            DcJsonHelper.getDataArray(dcRsp.getData(), BaseStruct.class);
                                        List<String> arr = new ArrayList<>();
                                        for (BaseStruct v : dataList) {
                                            arr.add(v.getName());
                                        }
                                        Dialog_List_Chose_Ext dialog = new Dialog_List_Chose_Ext(context, arr, "选择学年");
                                        dialog.setCallBack(new IDialogListCallBack() {
                                            @Override
                                            public void onChose(int index) {
                                                data.setNameValue(dataList.get(index).getName());
                                                data.setHiddenValue(dataList.get(index).getId() + "");
                                                et.setText(dataList.get(index).getName());
                                                bt.setBackgroundResource(R.drawable.ic_action_cancel);
                                            }
                                        });
                                        dialog.creatDialog();
                                    } else {
                                        Toast.makeText(context, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                    }
                }));
                
            } else if (bean.getFormatValue().equals("@selSchoolYearTerm")) {//学年学期
                itemViews.add(makeFormatSelView(bean, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OA_TableFormat data = (OA_TableFormat) v.getTag();
                        final Button bt = (Button) v.getTag(R.id.tag_first);
                        final TextView et = (TextView) v;
                        // A display value of "2" in restrict sends type 1 to the year-term
                        // service; any other value sends 0.
                        int i1 = JSON.parseObject(data.getRestrict()).getString("display").equals("2") ? 1 : 0;
                        
                        DcReq Req;
                        Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
                        JSONObject jo = new JSONObject();
                        jo.put("type", i1);
                        Req.setData(jo);
                        Log.d("ryan", JSON.toJSONString(Req));
                        RetrofitManager.builder().getService().selSchoolYearTerm(Req)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<DcRsp>() {
                                @Override
                                public void onCompleted() {
                                
                                }
                                
                                @Override
                                public void onError(Throwable e) {
                                    Toast.makeText(context, "获取学年学期失败", Toast.LENGTH_SHORT).show();
                                }
                                
                                @Override
                                public void onNext(DcRsp dcRsp) {
                                    Log.d("ryan", JSON.toJSONString(dcRsp));
                                    if (dcRsp.getRsphead().getCode() == 0) {
                                        final List<ExpandBaseInfoStruct> dataList =
                                            DcJsonHelper.getDataArray(dcRsp.getData(), ExpandBaseInfoStruct.class);
                                        ArrayList<ExpandBaseInfoStruct> arr = new ArrayList<>();
                                        for (ExpandBaseInfoStruct v : dataList) {
                                            arr.add(v);
                                        }
                                        Dialog_Expand_Radio1 dialog = new Dialog_Expand_Radio1(context, "选择学年学期", arr);
                                        dialog.setCallBack(new IDialog_OA_NextStep() {
                                            // The chosen entry's id and name are stored; the group
                                            // id is not used.
                                            @Override
                                            public void fun(String id, String name, String groupID) {
                                                data.setNameValue(name);
                                                data.setHiddenValue(id);
                                                et.setText(name);
                                                if (CommonUtils.isBlank(id)) {
                                                    bt.setBackgroundResource(R.drawable.ic_arrow_right);
                                                } else {
                                                    bt.setBackgroundResource(R.drawable.ic_action_cancel);
                                                }
                                            }
                                        });
                                        dialog.createDialog();
                                    } else {
                                        Toast.makeText(context, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                    }
                }));
                
            } else if (bean.getFormatValue().equals("@calcAverage") || bean.getFormatValue().equals("@calcProduct") || bean.getFormatValue().equals("@calcSum") ||
                    bean.getFormatValue().equals("@calcLeaveDays")) {//公式计算
                // Calculation rows are built as disabled text rows; their listeners are attached
                // in the second pass below.
                itemViews.add(makeItemClacView(bean));
            } else if (bean.getFormatValue().equals("@writeAudit")) {//审核框
                // Audit rows share the process builder with meeting-notes rows.
                itemViews.add(makeItemProcessView(bean));
            } else if (bean.getFormatValue().equals("@numerical")) {//数值输入
                itemViews.add(makeItemTextView(bean));
            } else if (bean.getFormatValue().equals("@relationOption")) {//联动选项
                itemViews.add(makeFormatSelView(bean, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OA_TableFormat data = (OA_TableFormat) v.getTag();
                        final Button bt = (Button) v.getTag(R.id.tag_first);
                        final TextView et = (TextView) v;
                        // The relation dialog gets the whole descriptor list and itemViews so it
                        // can work with the other rows in the chain.
                        Dialog_relation_option dialog_relation_option = new Dialog_relation_option(context, list, data, itemViews);
                        dialog_relation_option.setCallBack(new IDialog_String_1() {
                            @Override
                            public void fun(String value) {
                                et.setText(value);
                                data.setNameValue(value);
                                if (CommonUtils.isBlank(value)) {
                                    bt.setBackgroundResource(R.drawable.ic_arrow_right);
                                } else {
                                    bt.setBackgroundResource(R.drawable.ic_action_cancel);
                                }
                                // The clear watcher is attached after a pick, so the first
                                // programmatic setText above does not clear the later rows.
                                et.addTextChangedListener(new ClearWatcher(data, itemViews));
                            }
                        });
                        dialog_relation_option.creatDialog();
                    }
                }));
            } else if (bean.getFormatValue().equals("@signDetails")) {//签名审核
                // Both signature formats use one builder, which checks the format for the verdict
                // controls.
                itemViews.add(makeItemSignatureView(bean));
            } else if (bean.getFormatValue().equals("@signAudit")) {//签名审核
                itemViews.add(makeItemSignatureView(bean));
            } else {//文本输入
                // Any format not matched above becomes a plain text row.
                itemViews.add(makeItemTextView(bean));
            }
        }
        
        //相互关联计算的项目
        for (int i = 0; i < list.size(); i++) {
            OA_TableFormat oa_tableFormat = list.get(i);
            // Sum, average and product fields listen to the text boxes named by their restrict.
            if (oa_tableFormat.getFormatValue().equals("@calcAverage") || oa_tableFormat.getFormatValue().equals("@calcProduct") || oa_tableFormat.getFormatValue().equals("@calcSum")) {
                View view = itemViews.get(i);
                EditText et = (EditText) view.findViewById(R.id.et_table_item_txt);
                setClacListener(oa_tableFormat, itemViews, et);
            }
            
            // Leave-day fields listen to the start and end date-time rows named by their restrict.
            if (oa_tableFormat.getFormatValue().equals("@calcLeaveDays")) {
                View view = itemViews.get(i);
                EditText et = (EditText) view.findViewById(R.id.et_table_item_txt);
                calcLeaveDaysPro(oa_tableFormat, itemViews, et);
            }
            
            // sameAs copying is wired only when the first comma-separated entry is an integer.
            if (!CommonUtils.isBlank(oa_tableFormat.getSameAs()) && CommonUtils.isInteger(oa_tableFormat.getSameAs().split(",")[0])) {
                View view = itemViews.get(i);
                setSameAsListener(oa_tableFormat, itemViews, view);
            }
        }
        
        return itemViews;
    }
    
    /**
     * 附件
     */
    private View makeAttachmentView(final OA_TableFormat data) {
        // Builds an attachment row from two comma-separated lists: server paths in hiddenValue and
        // file names in nameValue, matched by position. Tapping an entry previews it, the download
        // icon saves it, and the delete icon removes it from both lists. The add button opens a
        // file picker that reports to the hosting Activity, so context must be an Activity.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout itemView = (LinearLayout) inflater.inflate(R.layout.table_item_attachment, null);
        LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        pa.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(pa);
        
        TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        Button btnAdd = (Button) itemView.findViewById(R.id.btn_add_attachment);
        final LinearLayout layoutList = (LinearLayout) itemView.findViewById(R.id.layout_attachment_list);
        
        tvTitle.setText(data.getFieldName());
        
        if (!data.isIsWriteable()) {
            btnAdd.setVisibility(View.GONE);
        }
        
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The descriptor is flagged before the picker opens.
                data.setClick(true);
                // The picker allows one file at a time, starting at the shared storage root, with
                // the fixed size settings below.
                new LFilePicker()
                    .withActivity((Activity) context)
                    .withBackgroundColor("#3c8dbc")
                    .withRequestCode(ConstantsData.REQUEST_CODE_SELECT_ATTACHMENT)
                    .withMaxNum(1)
                    .withMutilyMode(false)
                    .withStartPath("/storage/emulated/0")//指定初始显示路径
                    .withIsGreater(false)//是否查找大于指定大小的文件
                    .withFileSize(500 * 1024)//指定文件大小为500K
                    .start();
            }
        });
        
        // hiddenValue must not be null; an empty value shows no entries.
        if (!data.getHiddenValue().equals("")) {
            //将文件名和地址显示出来
            final String[] arrPath = data.getHiddenValue().split(",");
            // Names are matched to paths by index, so nameValue needs at least as many entries as
            // hiddenValue.
            final String[] arrName = data.getNameValue().split(",");
            
            //添加已有的附件
            for (int i = 0; i < arrPath.length; i++) {
                final int position = i;
                
                View view = inflater.inflate(R.layout.table_item_attachment_item, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 40);
                view.setLayoutParams(params);
                
                // The tag keeps this entry's name and path so the delete handler can remove
                // exactly those values.
                TagBean tagBean = new TagBean();
                tagBean.setName(arrName[i]);
                tagBean.setId(arrPath[i]);
                view.setTag(tagBean);
                
                final TextView tvName = (TextView) view.findViewById(R.id.tv_attachment_name);
                ImageView ivDownload = (ImageView) view.findViewById(R.id.iv_download_attachment);
                ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_delete_attachment);
                
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting removes the row and drops its path and name from the
                        // descriptor's lists. The arrays captured above are not changed, so the
                        // other rows keep their own positions.
                        layoutList.removeView(view);
                        TagBean tag = (TagBean) view.getTag();
                        
                        List<String> listValue = CommonUtils.splitStrToStrList(data.getHiddenValue(), ",");
                        List<String> listValueNew = CommonUtils.deleteElement(listValue, tag.getId());
                        data.setHiddenValue(CommonUtils.list2String(listValueNew));
                        List<String> listName = CommonUtils.splitStrToStrList(data.getNameValue(), ",");
                        List<String> listNameNew = CommonUtils.deleteElement(listName, tag.getName());
                        data.setNameValue(CommonUtils.list2String(listNameNew));
                    }
                });
                
                ivDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        downloadFile(arrPath[position], arrName[position]);
                    }
                });
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The file type is the lowercased text after the last dot of the full URL;
                        // for example "docs/Report.PDF" gives "pdf". Images open in the image
                        // viewer, other viewable types in the document viewer, and anything else
                        // shows a dialog.
                        String attachmentUrl = ConstantsData.Download_URL + arrPath[position];
                        attachmentUrl = attachmentUrl.toLowerCase();
                        String fileType = attachmentUrl.substring(attachmentUrl.lastIndexOf(".") + 1);
                        if (CommonUtils.isImage(fileType)) {
                            Intent intent = new Intent();
                            intent.putExtra("title", arrName[position]);
                            intent.putExtra("path", arrPath[position]);
                            intent.setClass(context, OA_AttViewActivity.class);
                            context.startActivity(intent);
                        } else if (CommonUtils.isCanView(fileType)) {
                            Intent intent = new Intent();
                            intent.putExtra("title", arrName[position]);
                            intent.putExtra("path", arrPath[position]);
                            intent.setClass(context, OA_PdfViewActivity.class);
                            context.startActivity(intent);
                        } else {
                            Dialog_Normal dialog = new Dialog_Normal(context, "提示", "该文件格式无法直接预览，请下载到本地查看", true);
                            dialog.createDialog();
                        }
                    }
                });
                
                tvName.setText(arrName[i]);
                
                if (!data.isIsWriteable()) {
                    ivDelete.setVisibility(View.GONE);
                }
                
                layoutList.addView(view);
            }//for
        }
        
        return itemView;
    }
    
    /**
     * Downloads an attachment from BASE_URL plus "common/upload/download/" plus the path and
     * writes it to disk under fileName through DownloadUtil. A spinner started in onStart replaces
     * the progressDialog field and is stopped on success, failure and completion.
     */
    private void downloadFile(String filePath, final String fileName) {
        RetrofitManager
            .builder()
            .getService()
            .downloadFileWithDynamicUrlSync(ConstantsData.BASE_URL + "common/upload/download/" + filePath)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<ResponseBody>() {
                @Override
                public void onStart() {
                    // The new spinner replaces the field, so later dialogs given progressDialog
                    // get this instance.
                    progressDialog = CommonUtils.startProgressDialog(context);
                    super.onStart();
                }
                
                @Override
                public void onCompleted() {
                    CommonUtils.stopProgressDialog(progressDialog);
                }
                
                @Override
                public void onError(Throwable e) {
                    CommonUtils.stopProgressDialog(progressDialog);
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                }
                
                @Override
                public void onNext(ResponseBody responseBody) {
                    // The write runs in onNext, which is observed on the main thread.
                    boolean isSuccess = DownloadUtil.writeResponseBodyToDisk(context, responseBody, fileName);
                    if (isSuccess) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(context, "下载成功", Toast.LENGTH_SHORT).show();
                    } else {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                    }
                }
        });
    }
    
    //班主任同步
    private void sysncClassMaster(String classId, final List<EditText> tvList, final List<OA_TableFormat> dataList) {
        // Asks the service for the class masters of the picked class ids and writes their
        // comma-joined names and ids into every target text box and descriptor. For example,
        // masters (1,"A") and (2,"B") give names "A,B" and ids "1,2". An empty result writes ""
        // into all targets.
        DcReq Req;
        Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("classId", classId);
        Req.setData(jo);
        RetrofitManager.builder().getService().findClassMaster(Req)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<DcRsp>() {
                
                @Override
                public void onStart() {
                    super.onStart();
                    // Any spinner still in the field is stopped before a new one is started and
                    // stored.
                    if (progressDialog != null) {CommonUtils.stopProgressDialog(progressDialog);}
                    progressDialog = CommonUtils.startProgressDialog(context);
                }
                
                @Override
                public void onCompleted() {
                    CommonUtils.stopProgressDialog(progressDialog);
                }
                
                @Override
                public void onError(Throwable e) {
                    CommonUtils.stopProgressDialog(progressDialog);
                    Toast.makeText(context, "获取班主任失败", Toast.LENGTH_SHORT).show();
                }
                
                @Override
                public void onNext(DcRsp dcRsp) {
                    if (dcRsp.getRsphead().getCode() == 0) {
                        List<BaseStruct> masterlist = DcJsonHelper.getDataArray(dcRsp.getData(), BaseStruct.class);
                        StringBuffer sb_id = new StringBuffer();
                        StringBuffer sb_name = new StringBuffer();
                        for (BaseStruct v : masterlist) {
                            sb_id.append(v.getId() + ",");
                            sb_name.append(v.getName() + ",");
                        }
                        // The trailing comma is removed only when something was appended; an empty
                        // buffer gives "".
                        String id = sb_id.length() == 0 ? "" : sb_id.substring(0, sb_id.length() - 1);
                        String name = sb_name.length() == 0 ? "" : sb_name.substring(0, sb_name.length() - 1);
                        
                        // Setting the text of each target also fires any watchers attached to
                        // those rows.
                        for (TextView textView : tvList) {
                            textView.setText(name);
                        }
                        
                        // Descriptors are updated directly, so the synced values stay even if the
                        // rows are not collected again.
                        for (OA_TableFormat oa_tableFormat : dataList) {
                            oa_tableFormat.setNameValue(name);
                            oa_tableFormat.setHiddenValue(id);
                        }
                        
                    } else {
                        Toast.makeText(context, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
    }
    
    
}
