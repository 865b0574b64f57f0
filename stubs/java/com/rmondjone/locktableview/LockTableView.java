// Replacement for rmondjone's LockTableView: a plain-view table drawn into the given LinearLayout.
// Row 0 is the header; the first row and column can stay in place while the rest scrolls.
// Widths, heights and padding are in dp, the text size in sp, colours are colour resource ids.
package com.rmondjone.locktableview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rmondjone.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

public class LockTableView {
    private final Context context;
    private final LinearLayout container;
    private ArrayList<ArrayList<String>> tableDatas;
    private boolean lockFirstRow;
    private boolean lockFirstColumn;
    private int maxColumnWidth = 100;
    private int minColumnWidth = 40;
    private int maxRowHeight = 60;
    private int minRowHeight = 20;
    private final SparseIntArray columnWidths = new SparseIntArray();
    private int textSize = 14;
    private int cellPadding = 5;
    private String nullableString = "";
    private int headBackgroundColor = Color.rgb(238, 238, 238);
    private int headTextColor = Color.BLACK;
    private int contentTextColor = Color.BLACK;
    private OnLoadingListener onLoadingListener;
    private OnItemClickListenter onItemClickListenter;
    private final XRecyclerView tableScrollView;

    public interface OnLoadingListener {
        void onRefresh(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mTableDatas);

        void onLoadMore(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mTableDatas);
    }

    public interface OnItemClickListenter {
        void onItemClick(View item, int position);
    }

    public LockTableView(Context context, LinearLayout container, ArrayList<ArrayList<String>> tableDatas) {
        this.context = context;
        this.container = container;
        this.tableDatas = tableDatas;
        // Only the load-more callback is wired up here. Nothing in this stub ever calls
        // OnLoadingListener.onRefresh, whereas the library calls it when the user pulls down to
        // refresh.
        tableScrollView = new XRecyclerView(context, new Runnable() {
            @Override
            public void run() {
                if (onLoadingListener != null) onLoadingListener.onLoadMore(tableScrollView, LockTableView.this.tableDatas);
            }
        });
    }

    public LockTableView setLockFristRow(boolean lock) {
        lockFirstRow = lock;
        return this;
    }

    public LockTableView setLockFristColumn(boolean lock) {
        lockFirstColumn = lock;
        return this;
    }

    public LockTableView setMaxColumnWidth(int width) {
        maxColumnWidth = width;
        return this;
    }

    public LockTableView setMinColumnWidth(int width) {
        minColumnWidth = width;
        return this;
    }

    public LockTableView setColumnWidth(int column, int width) {
        columnWidths.put(column, width);
        return this;
    }

    public LockTableView setMaxRowHeight(int height) {
        maxRowHeight = height;
        return this;
    }

    public LockTableView setMinRowHeight(int height) {
        minRowHeight = height;
        return this;
    }

    public LockTableView setTextViewSize(int size) {
        textSize = size;
        return this;
    }

    public LockTableView setCellPadding(int padding) {
        cellPadding = padding;
        return this;
    }

    public LockTableView setNullableString(String text) {
        nullableString = text;
        return this;
    }

    public LockTableView setFristRowBackGroudColor(int colorRes) {
        headBackgroundColor = context.getResources().getColor(colorRes, context.getTheme());
        return this;
    }

    public LockTableView setTableHeadTextColor(int colorRes) {
        headTextColor = context.getResources().getColor(colorRes, context.getTheme());
        return this;
    }

    public LockTableView setTableContentTextColor(int colorRes) {
        contentTextColor = context.getResources().getColor(colorRes, context.getTheme());
        return this;
    }

    public LockTableView setOnLoadingListener(OnLoadingListener listener) {
        onLoadingListener = listener;
        return this;
    }

    public LockTableView setOnItemClickListenter(OnItemClickListenter listener) {
        onItemClickListenter = listener;
        return this;
    }

    public XRecyclerView getTableScrollView() {
        return tableScrollView;
    }

    public void setTableDatas(ArrayList<ArrayList<String>> tableDatas) {
        this.tableDatas = tableDatas;
        show();
    }

    /** Draws the table into the container, replacing whatever it held. */
    public void show() {
        int columns = 0;
        for (ArrayList<String> row : tableDatas) columns = Math.max(columns, row.size());
        int[] widths = new int[columns];
        for (int c = 0; c < columns; c++) widths[c] = columnWidth(c);

        container.removeAllViews();
        tableScrollView.removeAllViews();
        if (tableScrollView.getParent() != null) ((ViewGroup) tableScrollView.getParent()).removeView(tableScrollView);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout body = new LinearLayout(context);
        LinearLayout lockedColumn = vertical();
        LinearLayout scrolledRows = vertical();
        HorizontalScrollView bodyScroll = new HorizontalScrollView(context);
        bodyScroll.addView(scrolledRows);
        body.addView(lockedColumn);
        body.addView(bodyScroll);
        tableScrollView.addView(body);

        int first = 0;
        if (lockFirstRow && !tableDatas.isEmpty()) {
            LinearLayout head = new LinearLayout(context);
            LinearLayout headCells = new LinearLayout(context);
            headCells.setBaselineAligned(false);
            HorizontalScrollView headScroll = new HorizontalScrollView(context);
            headScroll.setHorizontalScrollBarEnabled(false);
            addRow(0, widths, head, headCells);
            headScroll.addView(headCells);
            head.addView(headScroll);
            root.addView(head);
            syncScroll(headScroll, bodyScroll);
            syncScroll(bodyScroll, headScroll);
            first = 1;
        }
        for (int r = first; r < tableDatas.size(); r++) {
            LinearLayout cells = new LinearLayout(context);
            cells.setBaselineAligned(false);
            addRow(r, widths, lockedColumn, cells);
            scrolledRows.addView(cells);
        }
        root.addView(tableScrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        container.addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private LinearLayout vertical() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    private void syncScroll(HorizontalScrollView from, final HorizontalScrollView to) {
        from.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                to.scrollTo(x, 0);
            }
        });
    }

    /** Adds row r: its first cell to lockedParent when the first column is locked, the rest to cells. */
    private void addRow(final int r, int[] widths, LinearLayout lockedParent, final LinearLayout cells) {
        ArrayList<String> row = tableDatas.get(r);
        TextView[] views = new TextView[widths.length];
        int height = 0;
        for (int c = 0; c < widths.length; c++) {
            String text = c < row.size() ? row.get(c) : null;
            views[c] = cell(text == null ? nullableString : text, r == 0);
            views[c].measure(View.MeasureSpec.makeMeasureSpec(widths[c], View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height = Math.max(height, views[c].getMeasuredHeight());
        }
        height = Math.max(dp(minRowHeight), Math.min(dp(maxRowHeight), height));
        for (int c = 0; c < widths.length; c++) {
            LinearLayout parent = c == 0 && lockFirstColumn ? lockedParent : cells;
            parent.addView(views[c], new LinearLayout.LayoutParams(widths[c], height));
        }
        if (r > 0) {
            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListenter != null) onItemClickListenter.onItemClick(cells, r);
                }
            };
            cells.setOnClickListener(click);
            if (lockFirstColumn && widths.length > 0) views[0].setOnClickListener(click);
        }
    }

    private TextView cell(String text, boolean head) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setTextColor(head ? headTextColor : contentTextColor);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(cellPadding), dp(cellPadding), dp(cellPadding), dp(cellPadding));
        GradientDrawable background = new GradientDrawable();
        background.setColor(head ? headBackgroundColor : Color.WHITE);
        background.setStroke(1, Color.LTGRAY);
        view.setBackground(background);
        return view;
    }

    private int columnWidth(int c) {
        int fixed = columnWidths.get(c, -1);
        if (fixed >= 0) return dp(fixed);
        TextView probe = cell("", false);
        int width = 0;
        for (ArrayList<String> row : tableDatas) {
            String text = c < row.size() && row.get(c) != null ? row.get(c) : nullableString;
            width = Math.max(width, (int) Math.ceil(probe.getPaint().measureText(text)) + 2 * dp(cellPadding));
        }
        return Math.max(dp(minColumnWidth), Math.min(dp(maxColumnWidth), width));
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
