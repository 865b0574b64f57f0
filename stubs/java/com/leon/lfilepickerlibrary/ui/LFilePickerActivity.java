// Replacement for leon's LFilePickerActivity: a list of the folders and of the files that pass the
// size rule (larger than the size when IS_GREATER, otherwise not larger; no rule for size 0).
// A folder opens, a file is returned as RESULT_OK with its absolute path in the "paths" list.
package com.leon.lfilepickerlibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class LFilePickerActivity extends Activity {
    public static final String BACKGROUND_COLOR = "backgroundColor";
    public static final String START_PATH = "startPath";
    public static final String IS_GREATER = "isGreater";
    public static final String FILE_SIZE = "fileSize";

    private File startDir;
    private File currentDir;
    private final List<File> entries = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(START_PATH);
        startDir = new File(path != null ? path : Environment.getExternalStorageDirectory().getAbsolutePath());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(this);
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        String color = getIntent().getStringExtra(BACKGROUND_COLOR);
        title.setBackgroundColor(color != null ? Color.parseColor(color) : Color.DKGRAY);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = entries.get(position);
                if (file.isDirectory()) {
                    showDir(file);
                } else {
                    ArrayList<String> paths = new ArrayList<>();
                    paths.add(file.getAbsolutePath());
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
                    finish();
                }
            }
        });
        root.addView(title);
        root.addView(list);
        setContentView(root);
        showDir(startDir);
    }

    @Override
    public void onBackPressed() {
        if (currentDir.equals(startDir) || currentDir.getParentFile() == null) {
            super.onBackPressed();
        } else {
            showDir(currentDir.getParentFile());
        }
    }

    private void showDir(File dir) {
        currentDir = dir;
        title.setText(dir.getAbsolutePath());
        boolean greater = getIntent().getBooleanExtra(IS_GREATER, true);
        long size = getIntent().getLongExtra(FILE_SIZE, 0);
        entries.clear();
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    if (a.isDirectory() != b.isDirectory()) return a.isDirectory() ? -1 : 1;
                    return a.getName().compareToIgnoreCase(b.getName());
                }
            });
            for (File f : files) {
                if (f.isHidden()) continue;
                if (f.isDirectory() || size <= 0 || (f.length() > size) == greater) entries.add(f);
            }
        }
        adapter.clear();
        for (File f : entries) adapter.add(f.isDirectory() ? f.getName() + "/" : f.getName());
    }
}
