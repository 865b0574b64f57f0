/*
 * Holds a table as nested lists: an outer list of rows, each row being a list of string cells.
 */
package com.dalranix.JsonBean;

import java.util.ArrayList;

public class LockTableData {

    private ArrayList<ArrayList<String>> list;

    public ArrayList<ArrayList<String>> getList() {
        return list;
    }

    public void setList(ArrayList<ArrayList<String>> list) {
        this.list = list;
    }
}
