/*
 * Presents six toggle buttons for courses taken from a list of course objects, with preselected
 * ids supplied as a list, and keeps choices within the id list of at least one plan. onCreate
 * binds views and listeners, then initData copies ids and names out of the course list, seeds
 * checkMap and paints the buttons. A click flips that course's checkMap entry and repaints, so
 * every unselected course that no plan could hold alongside the current choices becomes disabled.
 * OK passes the comma-joined selected ids and names to cb and dismisses.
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
import com.dalranix.JsonBean.dc.StudentSelectListNew2;
import com.dalranix.tools.CommonUtils;
import com.dalranix.view.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogStudentSelectCourseNew extends Dialog implements View.OnClickListener {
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
     * Notified with the selected ids and names on OK; a null callback means OK just dismisses.
     */
    private IDialog_Student_Class cb;
    private StudentSelectListNew2 item;
    /**
     * Maps course id to selected (true) or unselected (false); ids missing from it are treated as
     * unavailable, which disables their button and makes clicks on it no-ops.
     */
    private Map<Integer, Boolean> checkMap;
    /**
     * Filled by appending in initData; ids and names share indexes, one pair per course.
     */
    private List<Integer> ids = new ArrayList<>();
    private List<String> names = new ArrayList<>();
    private List<PlanInfo> planInfos;

    public DialogStudentSelectCourseNew(@NonNull Context context, StudentSelectListNew2 item, List<PlanInfo> planInfos) {
        super(context, R.style.dialog);
        this.item = item;

        this.planInfos = planInfos;
    }

    public IDialog_Student_Class getCb() {
        return cb;
    }

    public void setCb(IDialog_Student_Class cb) {
        this.cb = cb;
    }

    /**
     * The layout must be set before ButterKnife.bind finds the views, and initData follows because
     * it writes to those bound views.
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
     * The tag carries the course id that clickPro uses to look up the button's state.
     */
    private void setTextView(TextView tv, String text, Integer id, int backGround, boolean enable) {
        tv.setText(text);
        tv.setBackgroundResource(backGround);
        tv.setEnabled(enable);
        tv.setTag(id);
    }

    private void initData() {
        List<StudentSelectListNew2.AllCourseListBean> allCourseList = item.getAllCourseList();
        // List order decides which button shows which course: the first six beans fill bt1 to bt6.
        for (int i = 0; i < allCourseList.size(); i++) {
            StudentSelectListNew2.AllCourseListBean bean = allCourseList.get(i);
            ids.add(Integer.valueOf(bean.getId()));
            names.add(bean.getName());
        }
        checkMap = new HashMap<>();

        // Fewer than six courses skips all setup, leaving checkMap empty so the buttons ignore
        // clicks.
        if (ids.size() >= 6) {
            setTextView(bt1, names.get(0), ids.get(0), R.drawable.button_bg_2, true);
            checkMap.put((Integer) bt1.getTag(), false);
            setTextView(bt2, names.get(1), ids.get(1), R.drawable.button_bg_2, true);
            checkMap.put((Integer) bt2.getTag(), false);
            setTextView(bt3, names.get(2), ids.get(2), R.drawable.button_bg_2, true);
            checkMap.put((Integer) bt3.getTag(), false);
            setTextView(bt4, names.get(3), ids.get(3), R.drawable.button_bg_2, true);
            checkMap.put((Integer) bt4.getTag(), false);
            setTextView(bt5, names.get(4), ids.get(4), R.drawable.button_bg_2, true);
            checkMap.put((Integer) bt5.getTag(), false);
            setTextView(bt6, names.get(5), ids.get(5), R.drawable.button_bg_2, true);
            checkMap.put((Integer) bt6.getTag(), false);


            // Applied after the false defaults so these ids start selected.
            List<Integer> checks = item.getSelectCourseIds();
            for (Integer check : checks) {
                checkMap.put(check, true);
            }
            reflushButtonBackGround();
        }
    }

    /**
     * Iterates ids, so selected ids come out in list order regardless of click order: ids 5,2,8
     * with 8 and 5 chosen yields "5,8".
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
     * Tells whether the button for id should be enabled. Example: plans "2,4" and "6,7" with 2
     * selected; id 4 tries "2,4", which fits the first plan, so it is enabled, and id 6 tries
     * "2,6", which fits none, so it is disabled.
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

        // The selection is changed only to build the trial string; false is put back, since a
        // selected id would have returned already.
        checkMap.put(id, true);
        String str = getCheckString();
        boolean ret = checkSelectStr(str);
        checkMap.put(id, false);
        return ret;
    }

    /**
     * Returns true when str appears verbatim as whole entries in a plan's id list, or when every id
     * in str is in that list. No plans gives false.
     */
    private boolean checkSelectStr(String str) {
        boolean ret = false;

        for (PlanInfo info : planInfos) {
            // Padding both strings with commas limits matches to whole entries, so "2" is not
            // found inside "12".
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
     * A disabled result gives type 3; otherwise the current selection gives 1 or 0. Reads six ids,
     * which exist whenever checkMap was filled.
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
     * Only buttons tagged by initData have a checkMap key; any other click returns at once.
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
     * 0 is enabled and grey-texted, 1 is enabled with white text on the selected background, any
     * other value disables the button.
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
