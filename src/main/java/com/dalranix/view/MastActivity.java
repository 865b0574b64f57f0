/*
 * Hosts the main screen: a four-page ViewPager under a bottom bar of four tabs, each an icon plus
 * a label, with a toolbar title that follows the page. onCreate binds the views, marks the home
 * tab selected, fills the pager with either the student or the regular fragment set, and then asks
 * the server for the latest app version. Tab taps and page scrolls both go through changeTab,
 * which uses ivCurrent and tvCurrent to clear the previous highlight. A result of 200 for request
 * 100 sends the pager back to the first page.
 */
package com.dalranix.view;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.WebAPI.HttpRequestHelper;
import com.dalranix.WebAPI.IResponse;
import com.dalranix.adapter.FragAdapter;
import com.dalranix.adapter.StuFragAdapter;
import com.dalranix.tools.ConstantsData;

import java.util.ArrayList;

import util.UpdateAppUtils;

public class MastActivity extends BaseActivity {

    /**
     * Only one of these two lists gets filled, chosen in initData by the login type; the other
     * stays empty.
     */
    ArrayList<MenuFragment> fragments = new ArrayList<>();
    ArrayList<StuMenuFragment> StuFragments = new ArrayList<>();
    @BindView(R.id.ivHome)
    ImageView ivHome;
    @BindView(R.id.tvHome)
    TextView tvHome;
    @BindView(R.id.llHome)
    LinearLayout llHome;
    @BindView(R.id.ivOA)
    ImageView ivOA;
    @BindView(R.id.tvOA)
    TextView tvOA;
    @BindView(R.id.llOA)
    LinearLayout llOA;
    @BindView(R.id.ivPro)
    ImageView ivPro;
    @BindView(R.id.tvPro)
    TextView tvPro;
    @BindView(R.id.llPro)
    LinearLayout llPro;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.llMore)
    LinearLayout llMore;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * ivCurrent and tvCurrent hold the tab views now marked selected, and changeTab clears them
     * before selecting the next pair, so onCreate seeds them with the home tab before the pager
     * listener can fire.
     */
    ImageView ivCurrent;
    TextView tvCurrent;
    public static  String versionName = "";
    /**
     * If the package lookup in checkVersion fails this stays 0, so any server code above 0
     * triggers the update prompt.
     */
    private int versionCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ivHome.setSelected(true);
        tvHome.setSelected(true);
        ivCurrent = ivHome;
        tvCurrent = tvHome;
        initData();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ViewPager reports the page at the left edge on every scroll step, so the
                // highlight and title follow that position while dragging; e.g. dragging from page
                // 1 towards page 2 keeps reporting 1 until page 2 reaches the left edge.
                changeTab(position);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Keeps pages within two positions of the current one alive instead of the default of one.
        viewPager.setOffscreenPageLimit(2);

        checkVersion();
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_mast);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("首页");
    }

    private void initData(){
        // Type 4 selects the StuMenuFragment set and every other value gets MenuFragment; both
        // sets are built with indexes 0 to 3 in the same order as the tabs that changeTab handles.
        if (ConstantsData.loginData.getType() == 4){

            //是学生
            StuMenuFragment homeFragment = StuMenuFragment.newInstance(0);
            StuMenuFragment OAFragment = StuMenuFragment.newInstance(1);
            StuMenuFragment ProFragment = StuMenuFragment.newInstance(2);
            StuMenuFragment MoreFragment = StuMenuFragment.newInstance(3);
            StuFragments.add(homeFragment);
            StuFragments.add(OAFragment);
            StuFragments.add(ProFragment);
            StuFragments.add(MoreFragment);
            StuFragAdapter adapter = new StuFragAdapter(getSupportFragmentManager(), StuFragments);
            viewPager.setAdapter(adapter);
        }else {
            MenuFragment homeFragment = MenuFragment.newInstance(0);
            MenuFragment OAFragment = MenuFragment.newInstance(1);
            MenuFragment ProFragment = MenuFragment.newInstance(2);
            MenuFragment MoreFragment = MenuFragment.newInstance(3);
            fragments.add(homeFragment);
            fragments.add(OAFragment);
            fragments.add(ProFragment);
            fragments.add(MoreFragment);

            FragAdapter adapter = new FragAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(adapter);
        }
    }

    /**
     * Accepts two kinds of id: page indexes 0 to 3 update the highlight and the title, while the
     * four tab layout ids only move the pager, whose scroll callback then calls back with the page
     * index; e.g. tapping llPro calls setCurrentItem(2), and the following onPageScrolled(2, ...)
     * selects ivPro and tvPro and sets the title.
     */
    private void changeTab(int id){
        // Layout resource ids are far larger than 3, so the old highlight is cleared only when a
        // page index arrives, not on the tap itself.
        if (id < 4) ivCurrent.setSelected(false);
        if (id < 4) tvCurrent.setSelected(false);
        switch (id){
            case 0:
                ivHome.setSelected(true);
                ivCurrent = ivHome;
                tvHome.setSelected(true);
                tvCurrent = tvHome;
                setTitleName("首页");
                break;
            case 1:
                ivOA.setSelected(true);
                ivCurrent = ivOA;
                tvOA.setSelected(true);
                tvCurrent = tvOA;
                setTitleName("办公");
                break;
            case 2:
                ivPro.setSelected(true);
                ivCurrent = ivPro;
                tvPro.setSelected(true);
                tvCurrent = tvPro;
                setTitleName("管理");
                break;
            case 3:
                ivMore.setSelected(true);
                ivCurrent = ivMore;
                tvMore.setSelected(true);
                tvCurrent = tvMore;
                setTitleName("更多");
                break;
            case R.id.llHome:
                viewPager.setCurrentItem(0);
                break;
            case R.id.llOA:
                viewPager.setCurrentItem(1);
                break;
            case R.id.llPro:
                viewPager.setCurrentItem(2);
                break;
            case R.id.llMore:
                viewPager.setCurrentItem(3);
                break;
            default:
                break;
        }

    }

    @OnClick({R.id.llHome, R.id.llOA, R.id.llPro, R.id.llMore})
    public void onViewClicked(View view) {
        changeTab(view.getId());
    }

    private void checkVersion() {
        PackageManager manager = getPackageManager();
        // If getPackageInfo throws, versionCode stays 0 and versionName stays empty, and the
        // server check below still runs.
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
            versionCode = info.versionCode;
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        HttpRequestHelper helper = new HttpRequestHelper(MastActivity.this,false);
        helper.setCb(new IResponse() {
            @Override
            public void fun(DcRsp dcRsp) {
                //检测更新
                JSONObject jo = JSONObject.parseObject(JSON.toJSONString(dcRsp.getData()));
                // The data object's "code" field comes as a string and is parsed to an int; a
                // missing or non-numeric value makes parseInt throw inside this callback.
                int code = Integer.parseInt(jo.getString("code"));
                // An update is offered only when the server code is strictly greater; e.g.
                // installed 12 against server 13 prompts, while 13 against 13 does nothing.
                if (versionCode < code){
                    // The APK file name embeds the server code, so code 13 gives a name ending in
                    // _13.apk.
                    String path = String.format("http://203.0.113.10/app/zd_mobile_teacher_%d.apk", code);
                    UpdateAppUtils.from(MastActivity.this)
                            .serverVersionCode(code)
                            .serverVersionName(jo.getString("value"))
                            .apkPath(path)
                            .update();
                }
            }
        });
        helper.getAPKVersion();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 200 is what MultAccountActivity sets after a successful account switch, and the
        // pager then returns to the home page.
        if (requestCode == 100 && resultCode == 200){

            changeTab(R.id.llHome);
        }
    }
}
