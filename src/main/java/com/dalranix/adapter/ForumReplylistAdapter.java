/*
 * Binds forum replies into list rows that show the author, the post date with a floor number, and
 * HTML content in a WebView, with the parent reply quoted above when one is attached. Reply, edit
 * and delete buttons pass the row position to callbacks the host sets through the three setters,
 * and a button whose callback is unset does nothing. Edit and delete appear only when the reply's
 * permission flags allow them. Edit also requires content free of the tags that checkHtml looks
 * for. Row views are recycled through a ViewHold kept in each row's tag.
 */
package com.dalranix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dalranix.JsonBean.dc.ForumReply;
import com.dalranix.dialog.IDialog_Int_1;
import com.dalranix.view.R;

import java.util.List;

public class ForumReplylistAdapter extends BaseAdapter {
    private Context context;
    private List<ForumReply> list1;

    /**
     * Optional callbacks; each receives the position of the row whose button was tapped.
     */
    private IDialog_Int_1 cb_reply;
    private IDialog_Int_1 cb_edit;
    private IDialog_Int_1 cb_del;
    private ViewHold viewHold;

    public ForumReplylistAdapter(Context context, List<ForumReply> list1) {
        this.context = context;
        this.list1 = list1;
    }

    public void setCb_reply(IDialog_Int_1 cb_reply) {
        this.cb_reply = cb_reply;
    }

    public void setCb_edit(IDialog_Int_1 cb_edit) {
        this.cb_edit = cb_edit;
    }

    public void setCb_del(IDialog_Int_1 cb_del) {
        this.cb_del = cb_del;
    }

    @Override
    public int getCount() {
        return list1.size();
    }

    @Override
    public Object getItem(final int position) {
        return list1.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {


        ViewHold viewHold;
        if (convertView == null) {
            viewHold = new ViewHold();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.list_forum_item, parent, false);
            viewHold.name = (TextView) convertView.findViewById(R.id.tx_forum_item_name);
            viewHold.addDate = (TextView) convertView.findViewById(R.id.tx_forum_item_date);
            viewHold.webView = (WebView) convertView.findViewById(R.id.web_forum_item);
            viewHold.bt_reply = (Button) convertView.findViewById(R.id.bt_forum_view_reply);
            viewHold.bt_edit = (Button) convertView.findViewById(R.id.bt_forum_edit);
            viewHold.bt_del = (Button) convertView.findViewById(R.id.bt_forum_del);


            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }

        // Listeners are attached again on every bind because a recycled row may now stand for
        // another position, and each closure captures the current one.
        viewHold.bt_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_reply != null) {
                    cb_reply.fun(position);
                }
            }
        });


        viewHold.name.setText(list1.get(position).getAdd_name());
        // The floor number follows the date with an F suffix, so index number 3 makes the text end
        // in " 3F".
        viewHold.addDate.setText(String.format("发表于%s %dF",
                list1.get(position).getAdd_date(),
                list1.get(position).getIndexNum()));
        ForumReply forumReply = list1.get(position);
        String html = "";

        // The quote block is added only when the reply points at a parent (non-zero id) and the
        // parent object is present; otherwise html starts empty and holds only this reply's
        // content.
        if (forumReply.getParent_reply_id() != 0) {
            if (forumReply.getParentReply() != null) {
                html = "<div style='background: #F7F7F7;padding: 5px;'>";
                // The parent's author and date are HTML-escaped, while the parent's content and
                // this reply's content are inserted as raw HTML.
                html += String.format("<span>回复：%s&nbsp;&nbsp;发表于&nbsp;&nbsp;%s</span>",
                        TextUtils.htmlEncode(String.valueOf(forumReply.getParentReply().getAdd_name())),
                        TextUtils.htmlEncode(String.valueOf(forumReply.getParentReply().getAdd_date())));
                html += forumReply.getParentReply().getContent();
                html += "</div>";
            }
        }


        html += forumReply.getContent();
        viewHold.webView.loadData(html, "text/html; charset=UTF-8", null);

        viewHold.webView.setFocusable(false);
        viewHold.webView.setFocusableInTouchMode(false);
        viewHold.name.setFocusable(false);
        viewHold.name.setFocusableInTouchMode(false);
        viewHold.addDate.setFocusable(false);
        viewHold.addDate.setFocusableInTouchMode(false);

        // Edit is offered only for plain content: the flag must allow it, and checkHtml must find
        // no paragraph, div or span tag in the raw content.
        if (list1.get(position).isOperationModify() && !checkHtml(list1.get(position).getContent())) {
            viewHold.bt_edit.setVisibility(View.VISIBLE);
            viewHold.bt_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cb_edit != null) {
                        cb_edit.fun(position);
                    }
                }
            });
        } else {
            // Hiding the button in the else branch matters for recycled rows that showed it for an
            // earlier reply; the delete button below works the same way.
            viewHold.bt_edit.setVisibility(View.GONE);
        }
        if (list1.get(position).isOperationDel()) {
            viewHold.bt_del.setVisibility(View.VISIBLE);
            viewHold.bt_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cb_del != null) {
                        cb_del.fun(position);
                    }
                }
            });
        } else {
            viewHold.bt_del.setVisibility(View.GONE);
        }


        return convertView;
    }


    /**
     * Case-sensitive substring test: "<p>" must match exactly, while "<div" and "<span" also match
     * tags with attributes, so "<P>" counts as plain. A null str throws.
     */
    private boolean checkHtml(String str) {
        if (str.contains("<p>") || str.contains("<div") || str.contains("<span")) {
            return true;
        }
        return false;


    }

    /**
     * Caches a row's child views so that a recycled row skips findViewById.
     */
    private class ViewHold {
        public TextView name;
        public TextView addDate;
        public WebView webView;
        public Button bt_reply;
        public Button bt_edit;
        public Button bt_del;


    }
}
