/*
 * Builds a scrolling form screen from a JSON array of field descriptions passed in the launching
 * intent. onCreate parses the "msg" extra into list and sets the title from "title". makeLayout
 * then walks list and picks a row builder by each entry's type string, stacking the rows inside
 * the bound ScrollView. Select rows clear their BaseViewStruct's value and id when reset, and date
 * rows open a picker dialog. Attachment rows show thumbnails three to a line and send taps to an
 * image viewer, a document viewer or a notice dialog. makeLayout needs list to be non-null, and it
 * needs listenerMap to be non-null whenever list holds a "sel" entry.
 */
package com.dalranix.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.dalranix.JsonBean.dc.BaseViewStruct;
import com.dalranix.dialog.Dialog_Date;
import com.dalranix.dialog.Dialog_Date_Time;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.IDialogDateCallBack;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;
import com.dalranix.tools.RoundTransform;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

public class BaseViewActivity extends BaseActivity {

    /**
     * Container that makeLayout fills; bound in onCreate by ButterKnife.
     */
    @BindView(R.id.table_scroll)
    ScrollView tableScroll;

    /**
     * Field descriptions parsed from the "msg" extra, or null when that extra is blank; select
     * rows write cleared values back into these same objects.
     */
    protected List<BaseViewStruct> list;
    /**
     * One row view per list entry, in list order, so itemViews[i] belongs to list.get(i); set by
     * makeLayout.
     */
    protected View[] itemViews;
    /**
     * Click listeners keyed by list index; only "sel" entries read it, and an index with no key
     * yields null, so that row gets no click handler.
     */
    protected Map<Integer, View.OnClickListener> listenerMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding looks up R.id.table_scroll in the current window, so the content view from
        // setRootView must already be set or the required-view lookup fails.
        ButterKnife.bind(this);
        // Parsing is skipped for a blank extra, leaving list null rather than empty.
        if (!CommonUtils.isBlank(getIntent().getStringExtra("msg")))
            list = JSONArray.parseArray(getIntent().getStringExtra("msg"), BaseViewStruct.class);
        setTitleName(getIntent().getStringExtra("title"));
    }

    @Override
    protected void setRootView() {
        super.setRootView();

        // This layout supplies the table_scroll ScrollView that onCreate binds.
        setContentView(R.layout.activity_oa_table);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();

        setTitleBack(true);
    }

    /**
     * 构建上下左右 文本显示区域
     *
     * @return View
     */
    private View makeItemTextView(BaseViewStruct data) {

        // Inflated with no parent, so the row's LayoutParams are set here by hand; the 40 px
        // bottom margin separates stacked rows.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.table_item_text, null);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(params);

        // title
        TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_txt_title);
        tv.setText(data.getTitle());

        EditText et = (EditText) itemView
                .findViewById(R.id.et_table_item_txt);
        et.setText(data.getValue());
        // Read-only entries disable the field; the fixed black color set below keeps disabled text
        // from being drawn greyed out.
        et.setEnabled(data.isWriteable());
        et.setSingleLine(false);
        et.setHint(data.getHint());
        et.setTextColor(Color.BLACK);

        return itemView;
    }


    /**
     * 构建上下左右 大文本显示区域
     *
     * @return View
     */
    private View makeItemTextareaView(BaseViewStruct data) {

        // 文本显示区域
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Same steps as makeItemTextView, with the textarea layout and its own view ids.
        View itemView = inflater.inflate(R.layout.table_item_textarea, null);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(params);

        // title
        TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_textarea_title);
        tv.setText(data.getTitle());

        EditText et = (EditText) itemView.findViewById(R.id.et_textarea_content);
        et.setText(data.getValue());
        et.setEnabled(data.isWriteable());
        et.setSingleLine(false);
        et.setHint(data.getHint());
        et.setTextColor(Color.BLACK);

        return itemView;
    }

    /**
     * 构建 选择列表 显示区域
     *
     * @return View
     */
    private View makeFormatSelView(final BaseViewStruct data, View.OnClickListener listener) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.table_item_select, null);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(params);

        // 控件
        TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_select_title);
        tv.setText(data.getTitle());

        // Despite its name this is a TextView; the entry is stored as its tag so a shared listener
        // from listenerMap can tell which entry was tapped.
        final TextView et = (TextView) itemView.findViewById(R.id.tv_table_item_select);
        et.setTag(data);

        final Button bt = (Button) itemView.findViewById(R.id.bt_table_item_del);
        // The clear button is kept under tag_first so a listener can switch its icon after filling
        // in a choice.
        et.setTag(R.id.tag_first, bt);

        // Clearing resets both value and id on the entry itself, so the emptied choice is what
        // remains in list.
        bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                et.setText("");
                bt.setBackgroundResource(R.drawable.ic_arrow_right);
                // 清除选中的值
                data.setValue("");
                data.setId("");
            }
        });

        // A non-empty preset shows the text and the cancel icon; otherwise the button keeps the
        // layout's default background.
        if (data.getValue() != null && !data.getValue().equals("")) {
            et.setText(data.getValue());
            bt.setBackgroundResource(R.drawable.ic_action_cancel);
        }

        // Null when listenerMap has no key for this row's index, leaving the row display-only.
        if (listener != null)
            et.setOnClickListener(listener);

        // A disabled TextView does not deliver clicks, so the listener set above never fires.
        if (data.isWriteable() == false)
            et.setEnabled(false);
        return itemView;
    }

    /**
     * 构建 日期 显示区域
     *
     * @return View
     */
    private View makeItemDateView(final BaseViewStruct data) {

        // 选择列表显示区域
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Reuses the select-row layout; the arrow icon marks an empty field and the cancel icon a
        // filled one.
        View itemView = inflater.inflate(R.layout.table_item_select, null);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(params);

        // 控件
        TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_select_title);
        tv.setText(data.getTitle());

        final TextView et = (TextView) itemView.findViewById(R.id.tv_table_item_select);

        final Button bt = (Button) itemView.findViewById(R.id.bt_table_item_del);
        bt.setBackgroundResource(R.drawable.ic_arrow_right);
        // This clear button only resets the shown text and icon; the entry's value and id are not
        // touched here.
        bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                et.setText("");
                bt.setBackgroundResource(R.drawable.ic_arrow_right);
            }
        });

        // A preset value is shown as is; the field opens Dialog_Date on click whether or not it
        // starts empty.
        if (data.getValue() != null && !data.getValue().equals("")) {
            et.setText(data.getValue());
            bt.setBackgroundResource(R.drawable.ic_action_cancel);
        }
        et.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A new picker is built on every tap; its callback puts the chosen string into the
                // field and switches the button to the cancel icon.
                Dialog_Date dialog = new Dialog_Date(BaseViewActivity.this, "选择时间");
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

        // With the field disabled, taps no longer open the picker.
        if (data.isWriteable() == false)
            et.setEnabled(false);

        return itemView;
    }

    /**
     * 构建 时间 显示区域
     *
     * @return View
     */
    private View makeItemDateTimeView(final BaseViewStruct data) {

        // 选择列表显示区域
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Same construction as makeItemDateView, but the tap opens Dialog_Date_Time.
        View itemView = inflater.inflate(R.layout.table_item_select, null);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(params);

        // 控件
        TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_select_title);
        tv.setText(data.getTitle());

        final TextView et = (TextView) itemView.findViewById(R.id.tv_table_item_select);

        final Button bt = (Button) itemView.findViewById(R.id.bt_table_item_del);
        bt.setBackgroundResource(R.drawable.ic_arrow_right);
        bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                et.setText("");
                bt.setBackgroundResource(R.drawable.ic_arrow_right);
            }
        });

        // A preset value is shown as is; the field opens Dialog_Date_Time on click either way.
        if (data.getValue() != null && !data.getValue().equals("")) {
            et.setText(data.getValue());
            bt.setBackgroundResource(R.drawable.ic_action_cancel);
        }
        et.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Fresh date-and-time picker per tap; the callback fills the field and shows the
                // cancel icon.
                Dialog_Date_Time dialog = new Dialog_Date_Time(BaseViewActivity.this, "选择时间");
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

        if (data.isWriteable() == false)
            et.setEnabled(false);


        return itemView;
    }


    /**
     * 检查 文件名显示是否正确
     *
     * @param data 基础结构
     * @return boolean
     */
    private boolean checkAttFileName(BaseViewStruct data) {
        // True only when value is non-blank and id and value split on commas into the same count;
        // for example id "a/x.png,b/y.pdf" with value "x,y" gives 2 and 2, so true, while value
        // "x" gives 1, so false. Java's split drops trailing empty parts, so value "x," also
        // counts as 1.
        boolean isok = false;
        if (!CommonUtils.isBlank(data.getValue())) {
            String idStr[] = data.getId().split(",");
            String nameStr[] = data.getValue().split(",");
            if (idStr.length == nameStr.length) {
                isok = true;
            }
        }
        return isok;
    }

    /**
     * 构建3个文件呈现在1行的 文件显示区域
     *
     * @return View
     */
    private View makeItemUploadView(BaseViewStruct data) {
        // 附件显示区域
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attachment block: a title plus rows of up to three thumbnails, each opening the file on
        // tap.
        View itemView = inflater.inflate(R.layout.table_item_attfile, null);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(params);

        // 到时候动态的添加控件
        LinearLayout layout = (LinearLayout) itemView
                .findViewById(R.id.table_item_attFile_layout);

        // 标题
        TextView tv = (TextView) itemView
                .findViewById(R.id.tv_table_item_attFile_title);
        tv.setText(data.getTitle());

        // 附件信息
        if (!CommonUtils.isBlank(data.getId())) {

            String idStr[] = data.getId().split(",");
            // Sized to the number of ids so every attachment gets a name slot.
            String nameStr[] = new String[idStr.length];

            // Names come from value when the counts match; otherwise each id's text after its last
            // '/' is used, e.g. "up/2/report.pdf" gives "report.pdf", and an id with no '/' is
            // used whole because lastIndexOf returns -1.
            if (checkAttFileName(data)) {
                String aa[] = data.getValue().split(",");
                for (int i = 0; i < aa.length; i++) {
                    nameStr[i] = aa[i];
                }
            } else {
                for (int i = 0; i < idStr.length; i++) {
                    nameStr[i] = idStr[i].substring(idStr[i].lastIndexOf("/") + 1);
                }
            }

            // 添加到当前界面
            TextView tv_title1 = null, tv_title2 = null, tv_title3 = null;
            ImageView img1 = null, img2 = null, img3 = null;
            // cnt is the slot in the current line and cycles 0, 1, 2; a new line is inflated
            // whenever it is 0. Five ids give two lines, with ids 3 and 4 in the first two slots
            // of the second line and its third slot left hidden.
            int cnt = 0;
            for (int i = 0; i < idStr.length; i++) {

                if (cnt == 3)
                    cnt = 0;
                if (cnt == 0) {
                    // 添加一个横向的 附件布局显示
                    View subView = inflater.inflate(R.layout.table_att_line, null);

                    // All three slots start invisible so unused slots in a short last line stay
                    // hidden; INVISIBLE still reserves their space, keeping columns aligned.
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

                    // Delete buttons are removed entirely, since this block only displays files.
                    Button bt1 = (Button) subView.findViewById(R.id.bt_att_del1);
                    bt1.setVisibility(android.view.View.GONE);
                    Button bt2 = (Button) subView.findViewById(R.id.bt_att_del2);
                    bt2.setVisibility(android.view.View.GONE);
                    Button bt3 = (Button) subView.findViewById(R.id.bt_att_del3);
                    bt3.setVisibility(android.view.View.GONE);

                    layout.addView(subView);
                }

                // Extension is the text after the last '.', or the whole id when there is no dot.
                String pathType = idStr[i].substring(idStr[i].lastIndexOf(".") + 1);

                if (cnt == 0) {
                    tv_title1.setVisibility(android.view.View.VISIBLE);
                    img1.setVisibility(android.view.View.VISIBLE);

                    if (i >= nameStr.length) {
                        tv_title1.setText("");
                    } else {
                        tv_title1.setText(nameStr[i]);
                    }

                    // Image files load a remote thumbnail built from getImagePath with "S" and
                    // Download_URL; other files load a local icon chosen by extension. Both are
                    // cropped to fit and given rounded corners.
                    if (CommonUtils.isImage(pathType)) {
                        String path = CommonUtils.getImagePath(idStr[i], "S");
                        Picasso.with(BaseViewActivity.this)
                                .load(ConstantsData.Download_URL + path)
                                .fit().centerCrop()
                                .transform(new RoundTransform(30))
                                .into(img1);
                    } else {
                        Picasso.with(BaseViewActivity.this)
                                .load(CommonUtils.getPngID(pathType))
                                .fit().centerCrop()
                                .transform(new RoundTransform(30))
                                .into(img1);
                    }

                    // The tap handler gets the full id as its path and the resolved display name
                    // as its title.
                    img1.setOnClickListener(new attViewOnClick(idStr[i], nameStr[i]));
                } else if (cnt == 1) {
                    // Second slot, filled exactly like the first.
                    tv_title2.setVisibility(android.view.View.VISIBLE);
                    img2.setVisibility(android.view.View.VISIBLE);

                    if (i >= nameStr.length) {
                        tv_title2.setText("");
                    } else {
                        tv_title2.setText(nameStr[i]);
                    }

                    if (CommonUtils.isImage(pathType)) {
                        String path = CommonUtils.getImagePath(idStr[i], "S");
                        Picasso.with(BaseViewActivity.this)
                                .load(ConstantsData.Download_URL + path)
                                .fit().centerCrop()
                                .transform(new RoundTransform(30))
                                .into(img2);
                    } else {
                        Picasso.with(BaseViewActivity.this)
                                .load(CommonUtils.getPngID(pathType))
                                .fit().centerCrop()
                                .transform(new RoundTransform(30))
                                .into(img2);
                    }

                    img2.setOnClickListener(new attViewOnClick(idStr[i], nameStr[i]));

                } else if (cnt == 2) {
                    // Third slot; after it cnt reaches 3 and is reset to 0 on the next pass,
                    // starting a new line.
                    tv_title3.setVisibility(android.view.View.VISIBLE);
                    img3.setVisibility(android.view.View.VISIBLE);

                    if (i >= nameStr.length) {
                        tv_title3.setText("");
                    } else {
                        tv_title3.setText(nameStr[i]);
                    }

                    if (CommonUtils.isImage(pathType)) {
                        String path = CommonUtils.getImagePath(idStr[i], "S");
                        Picasso.with(BaseViewActivity.this)
                                .load(ConstantsData.Download_URL + path)
                                .fit().centerCrop()
                                .transform(new RoundTransform(30))
                                .into(img3);
                    } else {
                        Picasso.with(BaseViewActivity.this)
                                .load(CommonUtils.getPngID(pathType))
                                .fit().centerCrop()
                                .transform(new RoundTransform(30))
                                .into(img3);
                    }

                    img3.setOnClickListener(new attViewOnClick(idStr[i], nameStr[i]));
                }
                cnt++;
            }
        }

        return itemView;
    }

    private View[] getItemsView() {
        // Type strings are compared exactly and case-sensitively; any unmatched type, including
        // "text", falls through to a plain text row. listenerMap is looked up by the same index i
        // as list.
        View[] itemViews = new View[list.size()];
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType().equals("sel")) {
                itemViews[i] = makeFormatSelView(list.get(i), listenerMap.get(i));
            } else if (list.get(i).getType().equals("date")) {
                itemViews[i] = makeItemDateView(list.get(i));
            } else if (list.get(i).getType().equals("datetime")) {
                itemViews[i] = makeItemDateTimeView(list.get(i));
            } else if (list.get(i).getType().equals("textarea")) {
                itemViews[i] = makeItemTextareaView(list.get(i));
            } else if (list.get(i).getType().equals("attView")) {
                itemViews[i] = makeItemUploadView(list.get(i));
            } else {
                itemViews[i] = makeItemTextView(list.get(i));
            }
        }

        return itemViews;
    }

    /**
     * Builds one view per entry of 'list' and adds them, stacked vertically, to the scroll view.
     */
    protected void makeLayout() {
        // Kept in the field so callers can reach each row by its list index afterwards.
        itemViews = getItemsView();

        LinearLayout my_linearLayout = new LinearLayout(this);
        my_linearLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        my_linearLayout.setLayoutParams(params);
        for (int i = 0; i < itemViews.length; i++) {
            my_linearLayout.addView(itemViews[i]);
        }

        // A ScrollView takes only one direct child, so all rows go into one vertical LinearLayout;
        // calling makeLayout a second time would add a second child and throw.
        tableScroll.addView(my_linearLayout);
    }

    /**
     * Tap handler for one attachment thumbnail; uses the outer activity to start viewers and show
     * dialogs.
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
            // Extension is taken the same way as in makeItemUploadView.
            String pathType = path.substring(path.lastIndexOf(".") + 1);

            // 处理附件路径
            if (CommonUtils.isImage(pathType)) {
                // isImage is checked before isCanView, so an extension both accept opens in the
                // image viewer; both viewers receive the title and path extras.
                Intent intent = new Intent();
                intent.putExtra("title", title);
                intent.putExtra("path", path);
                intent.setClass(BaseViewActivity.this, OA_AttViewActivity.class);
                startActivity(intent);
            } else if (CommonUtils.isCanView(pathType)) {
                Intent intent = new Intent();
                intent.putExtra("title", title);
                intent.putExtra("path", path);
                intent.setClass(BaseViewActivity.this, OA_PdfViewActivity.class);
                startActivity(intent);
            } else {
                // 不可以直接预览的格式
                Dialog_Normal dialog = new Dialog_Normal(BaseViewActivity.this, "提示",
                        "该文件格式无法浏览，请在电脑上查看或下载！", true);
                dialog.createDialog();

            }

        }
    }
}
