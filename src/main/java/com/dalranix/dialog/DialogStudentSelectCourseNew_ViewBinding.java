/*
 * Connects the views of DialogStudentSelectCourseNew's layout to the dialog's fields and releases
 * them. ButterKnife.bind(this) in the dialog's onCreate creates this binding; the constructor
 * looks up each view by id under a root view, and unbind sets the same fields back to null.
 */
package com.dalranix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalranix.view.R;

public class DialogStudentSelectCourseNew_ViewBinding implements Unbinder {
    private DialogStudentSelectCourseNew target;

    /**
     * With no root given, the search starts at the dialog window's decor view, so the content view
     * must already be set.
     */
    @UiThread
    public DialogStudentSelectCourseNew_ViewBinding(DialogStudentSelectCourseNew target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogStudentSelectCourseNew_ViewBinding(DialogStudentSelectCourseNew target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, when the id is absent or the view has
        // another type, so the layout must contain all eleven views.
        target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
        target.bt1 = Utils.findRequiredViewAsType(source, R.id.bt_1, "field 'bt1'", Button.class);
        target.bt2 = Utils.findRequiredViewAsType(source, R.id.bt_2, "field 'bt2'", Button.class);
        target.bt3 = Utils.findRequiredViewAsType(source, R.id.bt_3, "field 'bt3'", Button.class);
        target.bt4 = Utils.findRequiredViewAsType(source, R.id.bt_4, "field 'bt4'", Button.class);
        target.bt5 = Utils.findRequiredViewAsType(source, R.id.bt_5, "field 'bt5'", Button.class);
        target.bt6 = Utils.findRequiredViewAsType(source, R.id.bt_6, "field 'bt6'", Button.class);
        target.bt7 = Utils.findRequiredViewAsType(source, R.id.bt_7, "field 'bt7'", Button.class);
        target.layoutBtAdd = Utils.findRequiredViewAsType(source, R.id.layout_bt_add, "field 'layoutBtAdd'", LinearLayout.class);
        target.btButtonCancel = Utils.findRequiredViewAsType(source, R.id.bt_button_cancel, "field 'btButtonCancel'", Button.class);
        target.btButtonOk = Utils.findRequiredViewAsType(source, R.id.bt_button_ok, "field 'btButtonOk'", Button.class);
    }

    /**
     * Clearing target first means a second call finds null and throws IllegalStateException rather
     * than running again.
     */
    @Override
    @CallSuper
    public void unbind() {
        DialogStudentSelectCourseNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDialogTitle = null;
        target.bt1 = null;
        target.bt2 = null;
        target.bt3 = null;
        target.bt4 = null;
        target.bt5 = null;
        target.bt6 = null;
        target.bt7 = null;
        target.layoutBtAdd = null;
        target.btButtonCancel = null;
        target.btButtonOk = null;
    }
}
