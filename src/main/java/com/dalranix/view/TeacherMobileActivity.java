/*
 * Loads a staff phone list from the web service once on creation, shows name, duty and mobile for
 * each entry, filters the list as the user types, and places a call to the tapped entry's number.
 * theData always holds the full fetched list, and each filter pass builds a fresh adapter from it.
 * That pass also rebuilds nowData in the same order as the adapter rows, so a tapped position maps
 * back to the right entry. A tap stores a "tel:" URI in tel and then either calls at once or waits
 * for the permission result, which reads the same field.
 */
package com.dalranix.view;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.TeacherMobileInfo;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.adapter.list3SmallAdapter;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeacherMobileActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.get_teacher_list)
    ListView getTeacherList;
    @BindView(R.id.bt_search_cancel)
    Button btSearchCancel;
    private ProgressDialog progressDialog;
    /**
     * Full unfiltered list; it starts empty so that typing before the response arrives yields an
     * empty adapter, and onNext replaces it as a whole.
     */
    List<TeacherMobileInfo> theData = new ArrayList<TeacherMobileInfo>();
    /**
     * Rows currently shown, in adapter order; it is reassigned on every getAdapterWithTxt call.
     */
    List<TeacherMobileInfo> nowData;
    /**
     * Carries the URI from the tap to startCall, including across the asynchronous permission
     * request.
     */
    private String tel;


    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_teacher_mobile);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("电话查询");
        setTitleBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getTeacherList.setOnItemClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change filters theData again rather than narrowing the previous result, so
                // deleting characters widens the matches again.
                if (s.length() == 0) {
                    btSearchCancel.setVisibility(View.GONE);
                    //显示全部
                    getTeacherList.setAdapter(getAdapterWithTxt(theData, ""));
                } else {
                    btSearchCancel.setVisibility(View.VISIBLE);
                    //显示筛选后的结果
                    getTeacherList.setAdapter(getAdapterWithTxt(theData, s.toString()));
                }
            }
        });
        // The request is built from the logged-in user's id, area and ukey, so
        // ConstantsData.loginData must already be set when this activity opens.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        // The request runs on a new thread and the callbacks run on the main thread, which lets
        // onNext and onError touch views and show toasts.
        RetrofitManager.builder().getService().getTeacherMobile(Req).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DcRsp>() {
            @Override
            public void onStart() {
                super.onStart();
                progressDialog = CommonUtils.startProgressDialog(TeacherMobileActivity.this);
            }

            @Override
            public void onCompleted() {
                CommonUtils.stopProgressDialog(progressDialog);
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.stopProgressDialog(progressDialog);
                // On failure the list keeps whatever adapter it already had.
                Toast.makeText(TeacherMobileActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(DcRsp dcRsp) {
                // Code 0 means success; any other code shows the server prompt and leaves theData
                // unchanged.
                if (dcRsp.getRsphead().getCode() == 0) {
                    theData = DcJsonHelper.getDataArray(dcRsp.getData(), TeacherMobileInfo.class);
                    // Blanking runs before the adapter is built so the cleared duty is what the
                    // rows show.
                    clearAdminString();
                    // This shows the full list regardless of any text already typed into the
                    // search box.
                    getTeacherList.setAdapter(getAdapterWithTxt(theData, ""));
                } else {
                    Toast.makeText(TeacherMobileActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Mutates the fetched entries in place; getDuty() must be non-null, because equals is called
     * on it.
     */
    private void clearAdminString() {
        for (TeacherMobileInfo v : theData) {
            if (v.getDuty().equals("系统管理员")) {
                v.setDuty("");
            }
        }
    }

    /**
     * Builds three parallel lists of name, duty and mobile for the adapter and, as a side effect,
     * resets nowData to the matching entries in the same order. An empty search text keeps every
     * entry. Otherwise the else-if chain adds an entry at most once, trying in turn a
     * case-sensitive name match, a case-insensitive index match and a match on a non-blank mobile.
     * For example, with index "ZS" and search "zs", the name fails, "zs" contains "zs", and the
     * entry is shown.
     */
    private list3SmallAdapter getAdapterWithTxt(List<TeacherMobileInfo> list, String searchTxt) {
        ArrayList<String> list1 = new ArrayList<String>();
        ArrayList<String> list2 = new ArrayList<String>();
        ArrayList<String> list3 = new ArrayList<String>();
        nowData = new ArrayList<TeacherMobileInfo>();
        if (searchTxt.equals("")) {
            for (TeacherMobileInfo v : list) {
                list1.add(v.getName());
                list2.add(v.getDuty());
                list3.add(v.getMoblie());
                nowData.add(v);
            }
        } else {//search has start
            for (TeacherMobileInfo v : list) {
                String name = v.getName();
                // Both the index and the search text are lowercased with the default locale, so
                // only this test ignores case; getIndex() and getName() must be non-null.
                String nameIndex = v.getIndex().toLowerCase(Locale.getDefault());
                String mobile = v.getMoblie();
                if (name.contains(searchTxt)) {
                    list1.add(v.getName());
                    list2.add(v.getDuty());
                    list3.add(v.getMoblie());
                    nowData.add(v);
                } else if (nameIndex.contains(searchTxt.toLowerCase(Locale.getDefault()))) {
                    list1.add(v.getName());
                    list2.add(v.getDuty());
                    list3.add(v.getMoblie());
                    nowData.add(v);
                } else if (!CommonUtils.isBlank(mobile) && mobile.contains(searchTxt)) {
                    list1.add(v.getName());
                    list2.add(v.getDuty());
                    list3.add(v.getMoblie());
                    nowData.add(v);
                }
            }
        }
        return new list3SmallAdapter(TeacherMobileActivity.this, list1, list2, list3, R.layout.list_item_mobile);

    }

    private void startCall() {
        // ACTION_CALL dials directly without opening the dialer, which is why CALL_PHONE must be
        // granted first.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(tel));
        // Any failure to start the call is shown as a toast instead of ending the activity.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is valid for nowData because nowData was rebuilt together with the adapter
        // currently attached to the list.
        tel = "tel:" + nowData.get(position).getMoblie();
        checkCallPhonePermission();
    }

    @OnClick(R.id.bt_search_cancel)
    public void onViewClicked() {
        // Setting empty text fires afterTextChanged, which hides this button and restores the full
        // list.
        etSearch.setText("");
    }

    private void checkCallPhonePermission() {
        // Runtime permission checks apply only from API 23 on; on older versions the call goes
        // straight ahead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                // Request code 100 is matched in onRequestPermissionsResult, which places the call
                // later once permission is granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 100);
            } else {
                startCall();
            }
        } else {
            startCall();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If permission is denied nothing happens, and tel is overwritten by the next tap.
        if (requestCode == 100) {
            // grantResults is empty when the request was interrupted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCall();
            }
        }
    }
}
