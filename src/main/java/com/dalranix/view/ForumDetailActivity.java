/*
 * Shows one forum theme passed as JSON in the "msg" extra and offers two actions on it. onCreate
 * parses the theme, fills the title and author lines, loads the theme body into the WebView, then
 * wires the two buttons. Viewing replies asks HttpRequestHelper for the theme's reply list and
 * opens ForumReplyListActivity with the result. Replying opens an input dialog and sends its text
 * as a reply to the same theme id.
 */
package com.dalranix.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.ForumThemeStruct;
import com.dalranix.WebAPI.HttpRequestHelper;
import com.dalranix.WebAPI.IResponse;
import com.dalranix.dialog.Dialog_Input;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.IDialogDateCallBack;

public class ForumDetailActivity extends BaseActivity {
    @BindView(R.id.tx_forum_title)
    TextView txForumTitle;
    @BindView(R.id.tx_forum_title_2)
    TextView txForumTitle2;
    @BindView(R.id.forum_web_view)
    WebView forumWebView;
    @BindView(R.id.bt_forum_reply)
    Button btForumReply;
    @BindView(R.id.bt_forum_view_reply)
    Button btForumViewReply;

    private ForumThemeStruct data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


        // Both click handlers read data later, so it holds the parsed theme for the life of the
        // screen.
        data = JSONObject.parseObject(getIntent().getStringExtra("msg"),ForumThemeStruct.class);

        txForumTitle.setText(data.getTheme_title());
        // Formats the author name, then the add date, into one line.
        txForumTitle2.setText(String.format("%s 发表于%s", data.getAdd_name(), data.getAdd_date()));

        // Renders the theme body as HTML markup inside the WebView.
        forumWebView.loadData(data.getContent(), "text/html; charset=UTF-8",null);

        btForumViewReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpRequestHelper helper = new HttpRequestHelper(ForumDetailActivity.this);
                helper.setCb(new IResponse() {
                    @Override
                    public void fun(DcRsp dcRsp) {
                        // The reply data is forwarded, re-serialized as JSON, along with the theme
                        // id, so the reply screen can show it and tie it to the same theme.
                        Intent intent = new Intent();
                        intent.putExtra("msg", JSON.toJSONString(dcRsp.getData()));
                        intent.putExtra("themeId", data.getId());
                        intent.setClass(ForumDetailActivity.this, ForumReplyListActivity.class);
                        startActivity(intent);

                    }
                });
                // The callback is set before the request is sent, so the response reaches the
                // handler above; the theme id scopes the reply list to this theme.
                helper.findThemeReplyList(20,1,data.getId());
            }
        });
        btForumReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_Input dialog = new Dialog_Input(ForumDetailActivity.this,"回复",5);
                dialog.setCallBack(new IDialogDateCallBack() {
                    @Override
                    public void fun(String date) {
                        HttpRequestHelper helper = new HttpRequestHelper(ForumDetailActivity.this);
                        helper.setCb(new IResponse() {
                            @Override
                            public void fun(DcRsp dcRsp) {
                                // The confirmation appears from the response callback, after the
                                // saveForumReply request returns.
                                Dialog_Normal dialog = new Dialog_Normal(ForumDetailActivity.this,"提示","操作成功!",true);
                                dialog.createDialog();
                            }
                        });
                        helper.saveForumReply(date,data.getId());
                    }
                });
                dialog.createDialog();
            }
        });

        if (data.isCan_manage()){
        }

    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_forum_detail);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("讨论区");
        setTitleBack(true);
    }
}
