/*
 * Loads the members of one association through MessageHelper and shows them in a checkable
 * two-level dialog, passing each pick on to the callback. createDialog registers a string callback
 * on the helper before calling findAssocMemberPopup with assocId. The helper hands back a JSON
 * array string, which is parsed into ExpandBaseInfoStruct rows, with ids as the optional
 * preselection.
 */
package com.dalranix.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.dalranix.WebAPI.MessageHelper;
import com.dalranix.tools.ExpandBaseInfoStruct;
import com.dalranix.tools.IQuality_String;

import java.util.ArrayList;
import java.util.List;

public class Dialog_Select_AssocMember {

    private IDialog_Student_Class cb=null;

    /**
     * Stays null with the two-argument constructor and is passed to the dialog unchanged.
     */
    private List<String> ids=null;
    private int assocId=0;
    private Context context;

    public Dialog_Select_AssocMember(Context context,int assocId) {
        this.context = context;
        this.assocId=assocId;
    }

    public Dialog_Select_AssocMember(Context context, List<String> ids,int assocId) {
        this.context = context;
        this.ids=ids;
        this.assocId=assocId;
    }

    public void setCallBack(IDialog_Student_Class _cb) {cb = _cb;  }

    public void createDialog()
    {
        ProgressDialog progressDialog=null;
        MessageHelper helper=new MessageHelper(context,progressDialog);

        helper.setCb(new IQuality_String() {
            @Override
            public void fun(String str)
            {
                // The string must be a JSON array whose objects map onto ExpandBaseInfoStruct;
                // fastjson builds the rows with their sublists directly.
                List<ExpandBaseInfoStruct> list= JSONArray.parseArray(str,ExpandBaseInfoStruct.class);


                // Copies the rows into an ArrayList, the type the dialog takes as its item list.
                ArrayList<ExpandBaseInfoStruct> arr=new ArrayList<>();

                arr.addAll(list);
                Dialog_Expand_Check dialog=new Dialog_Expand_Check(context,"选择社团成员",arr,ids);
                dialog.setCallBack(new IDialog_Student_Class() {
                    @Override
                    public void fun(String id, String name)
                    {
                        if(cb!=null)
                        {
                            cb.fun(id,name);
                        }
                    }
                });
                dialog.createDialog();

            }
        });
        // Comes after setCb so that the callback is in place when the helper delivers the result.
        helper.findAssocMemberPopup(assocId);
    }
}
