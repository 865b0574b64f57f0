/*
 * Shows a course-picking dialog with six toggle buttons built from a comma-separated id string and
 * name string, and allows only selections that fit inside at least one plan's id list. onCreate
 * binds the views, wires the buttons, then initData fills ids, names and checkMap and paints the
 * buttons. Each toggle flips one checkMap entry and repaints all six buttons, disabling every
 * unselected course whose addition would leave the selection outside every plan. OK hands the
 * selected ids and names, each joined with commas, to cb and closes the dialog.
 */
package com.dalranix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalranix.JsonBean.dc.PlanInfo;
import com.dalranix.JsonBean.dc.StudentSelectList;
import com.dalranix.tools.CommonUtils;
import com.dalranix.view.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogStudentSelectCourse extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.bt_1)
    Button bt1;
    @BindView(R.id.bt_2)
    Button bt2;
    @BindView(R.id.bt_3)
    Button bt3;
    @BindView(R.id.bt_4)
    Button bt4;
    @BindView(R.id.bt_5)
    Button bt5;
    @BindView(R.id.bt_6)
    Button bt6;
    @BindView(R.id.bt_7)
    Button bt7;
    @BindView(R.id.layout_bt_add)
    LinearLayout layoutBtAdd;
    @BindView(R.id.bt_button_cancel)
    Button btButtonCancel;
    @BindView(R.id.bt_button_ok)
    Button btButtonOk;

    /**
     * Receives the chosen ids and names when OK is pressed; when null, OK only closes the dialog.
     */
    private IDialog_Student_Class cb;

    public IDialog_Student_Class getCb() {
        return cb;
    }

    public void setCb(IDialog_Student_Class cb) {
        this.cb = cb;
    }

    private StudentSelectList item;
    /**
     * Keyed by course id: true is selected, false is shown but unselected; an id with no entry
     * counts as not offered, so its button is disabled and its clicks are ignored.
     */
    private Map<Integer, Boolean> checkMap;
    /**
     * Parallel to names, so names.get(i) labels ids.get(i); only the first six go on buttons.
     */
    private List<Integer> ids;
    private List<String> names;
    private List<PlanInfo> planInfos;

    public DialogStudentSelectCourse(@NonNull Context context, StudentSelectList item , List<PlanInfo> planInfos) {
        super(context, R.style.dialog);
        this.item = item;
        this.planInfos = planInfos;
    }


    /**
     * setContentView has to come before ButterKnife.bind so the bound views exist, and initData
     * comes last because it writes into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dailog_base);
        ButterKnife.bind(this);
        bt1.setOnClickListener(this);
        bt2.setOnClickListener(this);
        bt3.setOnClickListener(this);
        bt4.setOnClickListener(this);
        bt5.setOnClickListener(this);
        bt6.setOnClickListener(this);
        btButtonCancel.setOnClickListener(this);
        btButtonOk.setOnClickListener(this);
        initData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_button_cancel) {
            dismiss();
        } else if (v.getId() == R.id.bt_button_ok) {
            if (cb != null) {
                cb.fun(getCheckString(), getCheckName());
            }
            dismiss();
        } else {
            Button bt = (Button) v;
            clickPro(bt);
        }
    }

    /**
     * The tag holds the course id that clickPro reads back to find this button's checkMap entry.
     */
    private void setTextView(TextView tv, String text , Integer id , int backGround , boolean enable){
        tv.setText(text);
        tv.setBackgroundResource(backGround);
        tv.setEnabled(enable);
        tv.setTag(id);
    }

    /**
     * With fewer than six ids nothing is filled and checkMap stays empty; names also needs six
     * entries or get throws IndexOutOfBoundsException.
     */
    private void initData() {


        ids = CommonUtils.splitStrToIntList(item.getCourse_list(), ",");
        names = CommonUtils.splitStrToStrList(item.getCourse_name_list(), ",");
        checkMap = new HashMap<>();

        if(ids.size() >= 6){
            setTextView(bt1,names.get(0) , ids.get(0) , R.drawable.button_bg_2,true );
            checkMap.put((Integer) bt1.getTag(), false);
            setTextView(bt2,names.get(1) , ids.get(1) , R.drawable.button_bg_2,true );
            checkMap.put((Integer) bt2.getTag(), false);
            setTextView(bt3,names.get(2) , ids.get(2) , R.drawable.button_bg_2,true );
            checkMap.put((Integer) bt3.getTag(), false);
            setTextView(bt4,names.get(3) , ids.get(3) , R.drawable.button_bg_2,true );
            checkMap.put((Integer) bt4.getTag(), false);
            setTextView(bt5,names.get(4) , ids.get(4) , R.drawable.button_bg_2,true );
            checkMap.put((Integer) bt5.getTag(), false);
            setTextView(bt6,names.get(5) , ids.get(5) , R.drawable.button_bg_2,true );
            checkMap.put((Integer) bt6.getTag(), false);



            // Runs after the six false defaults so preselected ids override them.
            List<Integer> checks = CommonUtils.splitStrToIntList(item.getSelect_id(), ",");
            for (Integer check : checks) {
                checkMap.put(check, true);
            }
            reflushButtonBackGround();
        }



    }

    /**
     * Walks ids rather than the map, so output follows button order, not click order: ids 7,3,9
     * with 9 then 7 chosen gives "7,9".
     */
    private String getCheckString() {
        List<Integer> arr = new ArrayList<>();
        for (Integer id : ids) {
            if (checkMap.containsKey(id)) {
                if (checkMap.get(id)) {
                    arr.add(id);
                }
            }
        }
        return CommonUtils.join(",", arr);
    }

    private String getCheckName() {
        List<String> arr = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            if (checkMap.containsKey(ids.get(i))) {
                if (checkMap.get(ids.get(i))) {
                    arr.add(names.get(i));
                }
            }
        }
        return CommonUtils.join(",", arr);
    }


    /**
     * Decides whether a button stays enabled. Example: plans "1,2,3" and "4,5" with 1 selected; id
     * 2 tries "1,2", which fits the first plan, so it stays enabled, while id 4 tries "1,4", which
     * fits neither, so it is disabled.
     */
    private boolean getCheckState(Integer id) {

        if (!checkMap.containsKey(id)) {
            return false;
        }

        if (checkMap.containsKey(id)) {
            if (checkMap.get(id)) {
                return true;
            }
        }

        // The id counts as selected only while the trial string is built; restoring false is
        // correct because a true entry already returned above.
        checkMap.put(id, true);
        String str = getCheckString();
        boolean ret = checkSelectStr(str);
        checkMap.put(id, false);
        return ret;
    }

    /**
     * A plan matches when every id in str is in its comma-separated list, or when str appears
     * verbatim as whole entries in that list. An empty planInfos gives false.
     */
    private boolean checkSelectStr(String str) {
        boolean ret = false;

        for (PlanInfo info : planInfos) {
            // Commas on both sides make matches fall on whole entries, so "1" does not match
            // inside "11".
            if (("," + info.getIds() + ",").indexOf("," + str + ",") != -1) {
                ret = true;
                break;
            }

            List<Integer> arr1 = CommonUtils.splitStrToIntList(info.getIds(), ",");
            List<Integer> arr2 = CommonUtils.splitStrToIntList(str, ",");
            boolean isok = true;
            for (Integer v : arr2) {
                if (!arr1.contains(v)) {
                    isok = false;
                    break;
                }
            }

            if (isok) {
                return true;
            }
        }

        return ret;
    }


    /**
     * Needs six ids; clickPro only gets here once initData has filled checkMap, which requires
     * them.
     */
    private void reflushButtonBackGround() {
        if (!getCheckState(ids.get(0))) {
            setButtonCheck(bt1, 3);
        } else {
            setButtonCheck(bt1, checkMap.get(ids.get(0)) ? 1 : 0);
        }
        if (!getCheckState(ids.get(1))) {
            setButtonCheck(bt2, 3);
        } else {
            setButtonCheck(bt2, checkMap.get(ids.get(1)) ? 1 : 0);
        }
        if (!getCheckState(ids.get(2))) {
            setButtonCheck(bt3, 3);
        } else {
            setButtonCheck(bt3, checkMap.get(ids.get(2)) ? 1 : 0);
        }
        if (!getCheckState(ids.get(3))) {
            setButtonCheck(bt4, 3);
        } else {
            setButtonCheck(bt4, checkMap.get(ids.get(3)) ? 1 : 0);
        }
        if (!getCheckState(ids.get(4))) {
            setButtonCheck(bt5, 3);
        } else {
            setButtonCheck(bt5, checkMap.get(ids.get(4)) ? 1 : 0);
        }
        if (!getCheckState(ids.get(5))) {
            setButtonCheck(bt6, 3);
        } else {
            setButtonCheck(bt6, checkMap.get(ids.get(5)) ? 1 : 0);
        }
    }


    /**
     * Buttons that initData never tagged have no checkMap key, so their clicks do nothing.
     */
    private void clickPro(Button bt) {
        Integer id = (Integer) bt.getTag();
        if (!checkMap.containsKey(id)) {
            return;
        }
        Boolean nextStts = !checkMap.get(id);
        checkMap.put(id, nextStts);
        reflushButtonBackGround();
    }

    /**
     * Type 0 is enabled with grey text, type 1 enabled with white text on the selected background,
     * and any other value disables the button.
     */
    private void setButtonCheck(Button bt, int type) {
        if (type == 0) {
            bt.setBackgroundResource(R.drawable.button_bg_2);
            bt.setTextColor(Color.rgb(133, 133, 133));
            bt.setEnabled(true);
        } else if (type == 1) {
            bt.setBackgroundResource(R.drawable.button_bg_1);
            bt.setTextColor(Color.rgb(255, 255, 255));
            bt.setEnabled(true);
        } else {
            bt.setBackgroundResource(R.drawable.button_bg_3);
            bt.setTextColor(Color.rgb(133, 133, 133));
            bt.setEnabled(false);
        }
    }

}
