/*
 * Holds the card's title and row list by reference, so edits made through getContentList change
 * the card itself.
 */
package com.dalranix.adapter;

import com.dalranix.tools.BaseInfoStruct;

import java.util.List;

/**
 * One card of listNormalAdapter: a title, an optional subtitle and label(id)/value(name) rows.
 */
public class ListDataStruct {
    private String title;
    private String subTitle;
    private List<BaseInfoStruct> contentList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<BaseInfoStruct> getContentList() {
        return contentList;
    }

    public void setContentList(List<BaseInfoStruct> contentList) {
        this.contentList = contentList;
    }
}
