/*
 * Shows a tree of nodes in an alert dialog and reports the first leaf the user taps. The
 * constructor inflates the layout once per instance. createDialog wires a
 * TreeListViewAdapterNoCheck over the given nodes, and a tap on a leaf sends its id and name to
 * the callback and closes the dialog.
 */
package com.dalranix.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalranix.adapter.TreeListViewAdapterNoCheck;
import com.dalranix.tree.Node;
import com.dalranix.view.R;

import java.util.ArrayList;

public class Dialog_Tree_Radio {
    private Context context;
    private IDialog_Student_Class cb;
    private ArrayList<Node> allNodes;
    private LinearLayout layout;
    private TreeListViewAdapterNoCheck adapter;

    public Dialog_Tree_Radio(Context context, ArrayList<Node> allNodes) {
        cb=null;
        this.context = context;
        this.allNodes=allNodes;
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_tree_multi, null);
        this.allNodes = allNodes;

    }
    public void setCallBack(IDialog_Student_Class cb){
        this.cb=cb;
    }
    public void createDialog(){
        AlertDialog.Builder dialog=new AlertDialog.Builder(context);
        dialog.setView(layout);
        dialog.setTitle("请选择");
        dialog.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The dialog is created before the click listener is attached so the listener can dismiss
        // it once a leaf is chosen.
        AlertDialog alertDialog=dialog.create();

        ListView listView = (ListView) layout.findViewById(R.id.list_tree_multi);
        adapter = new TreeListViewAdapterNoCheck(listView, context, allNodes);
        listView.setAdapter(adapter);
        adapter.setOnTreeNodeClickLister(new TreeListViewAdapterNoCheck.OnTreeNodeClickLister() {
            @Override
            public void onClick(Node node, int position) {
                // Taps on non-leaf nodes are ignored by this listener, so the dialog stays open.
                if(node.isLeaf()){
                    if(cb!=null){
                        // The numeric node id is passed on as a string.
                        cb.fun(node.getId()+"", node.getName());
                    }
                    alertDialog.dismiss();
                }
            }

        });


        alertDialog.show();
    }

}
