package com.dalranix.view;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalranix.tools.RoundTransform;
import com.squareup.picasso.Picasso;

public class OA_PicViewActivity extends BaseActivity {
    @BindView(R.id.att_img_view1)
    ImageView attImgView1;
    @BindView(R.id.att_img_view2)
    ImageView attImgView2;
    @BindView(R.id.att_img_view3)
    ImageView attImgView3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleName(getIntent().getStringExtra("title"));
        String path = getIntent().getStringExtra("path");
        Log.d("jdoe",path);
        // fit() waits until attImgView1 has been measured, then sizes the image to it; only the
        // first view is filled.
        Picasso.with(this).load("file://"+path).fit().centerCrop().transform(new RoundTransform(30)).into(attImgView1);
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_pic_view3);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleBack(true);
    }
}
