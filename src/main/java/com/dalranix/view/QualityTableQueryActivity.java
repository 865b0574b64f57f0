/*
 * Shows a saved quality-check record read-only, laid out against its project's attribute
 * definitions. onCreate parses two JSON intent extras: the project definition, which gives the
 * attribute list, judge type and title, and the record, which gives content entries keyed by id
 * strings. makeLayout then builds one row per attribute, choosing a builder by attribute type. For
 * judge types 2 to 5 it adds a self-evaluation row and places everything in the bound scroll view.
 * Each row finds its value by matching the attribute's numeric id, as decimal text, against the
 * record entries, and attachment rows open a viewer chosen by file extension.
 */
package com.dalranix.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dalranix.JsonBean.dc.QualityProjectList;
import com.dalranix.JsonBean.dc.QualityRecord;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;
import com.dalranix.tools.RoundTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class QualityTableQueryActivity extends BaseActivity {
	@BindView(R.id.table_scroll) ScrollView tableScroll;
	/**
	 * Click handler for one attachment thumbnail that opens the file at the path it was built
	 * with.
	 */
	class attViewOnClick implements View.OnClickListener {
		/**
		 * Path of the attachment file, whose extension picks the viewer, and the display name
		 * passed to that viewer as its title.
		 */
		private String path = "";
		private String title = "";
		public attViewOnClick(String path,String title){
			this.path = path;
			this.title = title;
		}
		@Override
		public void onClick(View v) {
			// Extension is the text after the last dot, so "docs/plan.pdf" gives "pdf"; a path
			// with no dot gives lastIndexOf -1, start 0, and the whole path is tested as the
			// extension.
			String pathType = path.substring(path.lastIndexOf(".")+1);
			if(CommonUtils.isImage(pathType)){
				Intent intent = new Intent();
				intent.putExtra("title", title);
				intent.putExtra("path", path);
				intent.setClass(QualityTableQueryActivity.this, OA_AttViewActivity.class);
				startActivity(intent);
			}else if(CommonUtils.isCanView(pathType)){
				Intent intent = new Intent();
				intent.putExtra("title", title);
				intent.putExtra("path", path);
				intent.setClass(QualityTableQueryActivity.this, OA_PdfViewActivity.class);
				startActivity(intent);
			}else{
				// Any other extension opens no screen and only shows a notice dialog.
				Dialog_Normal dialog = new Dialog_Normal(QualityTableQueryActivity.this,"提示","该文件格式无法浏览，请在电脑上查看或下载！",true);
				dialog.createDialog();
			}
		}
	}
	/**
	 * Row views index-aligned with list: itemViews[i] renders list.get(i), which
	 * getItemValueWhenSubmit relies on when reading values back.
	 */
	private View[] itemViews;
	private Uri fileUri;
	private QualityProjectList qualityData;
	private QualityRecord qualityRecord;
	private List<QualityProjectList.QualityAttributesBean> list;
	/**
	 * Record entries; every lookup below compares each entry's id with equals, so entry ids must
	 * be non-null.
	 */
	private List<QualityRecord.ContentMapBean> dataItem;
	/**
	 * Set by makeEvaluateView; stays null when the judge type has no self-evaluation row.
	 */
	private View evalView;
	/**
	 * Self-evaluation value assembled by getItemValueWhenSubmit under the fixed id "0".
	 */
	private QualityRecord.ContentMapBean evalValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before makeLayout, which adds the rows into tableScroll.
		ButterKnife.bind(this);
		qualityData = JSON.parseObject(getIntent().getStringExtra("qualityData"), QualityProjectList.class);
		// Both the attribute list and the record's content map must be non-null here, since
		// getItemsView calls list.size() and every lookup iterates dataItem.
		list = qualityData.getQualityAttributes();
		qualityRecord = JSON.parseObject(getIntent().getStringExtra("qualityRecord"), QualityRecord.class);
		dataItem = qualityRecord.getContentMap();
		setTitleName(qualityData.getName());
		makeLayout();
	}
	@Override
	protected void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_oa_table);
	}
    @Override
    protected void initPopMenu() {
    	super.initPopMenu();
        setTitleBack(true);
    }
	/**
	 * Linear search that converts the attribute id to decimal text, so id 12 matches the entry
	 * with id "12"; the first match wins and an absent id gives "".
	 */
	private String getProjectItemValue(int id){
		String ret = "";
		for(QualityRecord.ContentMapBean v:dataItem){
			if(v.getId().equals(id+"")){		
				ret = v.getName();
				break;
			}
		}
		return ret;
	}
	/**
	 * Same lookup as getProjectItemValue but returns the entry's hidden value, which attachment
	 * rows use as the comma-separated path list.
	 */
	private String getProjectItemHiddenValue(int id){
		String ret = "";
		for(QualityRecord.ContentMapBean v:dataItem){
			if(v.getId().equals(id+"")){
				ret = v.getHiddenValue();
				break;
			}
		}
		return ret;
	}
	/**
	 * Never returns null: when no entry matches, it returns a new placeholder with the requested
	 * id and empty name and hidden value.
	 */
	private QualityRecord.ContentMapBean getProjectItem(String id){
		QualityRecord.ContentMapBean ret = new QualityRecord.ContentMapBean();
		ret.setId(id);
		ret.setName("");
		ret.setHiddenValue("");
		for(QualityRecord.ContentMapBean v:dataItem){
			if(v.getId().equals(id)){		
				ret = v;
				break;
			}
		}
		return ret;
	}
	/**
	 * Text row: the EditText is disabled so the value cannot be edited, and it is multi-line so
	 * long answers wrap instead of scrolling sideways.
	 */
	private View makeItemTextView(QualityProjectList.QualityAttributesBean data){
		View itemView = null;
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		itemView = inflater.inflate(R.layout.table_item_text, null);
		// Every row gets a 40px bottom gap.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 40);
		itemView.setLayoutParams(params);
		TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_txt_title);
		tv.setText(data.getName());
		EditText et = (EditText) itemView.findViewById(R.id.et_table_item_txt);
		String value = "";
        value = getProjectItemValue(data.getId());
		et.setText(value);
		et.setEnabled(false);
		et.setSingleLine(false);
		et.setHint("");
		return itemView;
	}
	/**
	 * Select-style row built from table_item_select with a disabled TextView showing the stored
	 * value.
	 */
	private View makeItemSelectView(QualityProjectList.QualityAttributesBean data){
		View itemView = null;
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		itemView = inflater.inflate(R.layout.table_item_select, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 40);
		itemView.setLayoutParams(params);
		TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_select_title);
		tv.setText(data.getName());
		TextView et = (TextView) itemView.findViewById(R.id.tv_table_item_select);
		String value = getProjectItemValue(data.getId());
		et.setText(value);
		et.setEnabled(false);
		et.setSingleLine(false);
		et.setHint("");
		return itemView;
	}
	/**
	 * Date values are shown with the same select layout and the same stored text as select rows.
	 */
	private View makeItemDateView(QualityProjectList.QualityAttributesBean data){
		View itemView = null;
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		itemView = inflater.inflate(R.layout.table_item_select, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 40);
		itemView.setLayoutParams(params);
		TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_select_title);
		tv.setText(data.getName());
		TextView et = (TextView) itemView.findViewById(R.id.tv_table_item_select);
		String value = getProjectItemValue(data.getId());
		et.setText(value);
		et.setEnabled(false);
		et.setSingleLine(false);
		et.setHint("");
		return itemView;
	}
	/**
	 * Attachment row: hidden value holds comma-separated file paths and value holds the display
	 * names in the same order, paired by position.
	 */
	private View makeItemUploadView(QualityProjectList.QualityAttributesBean data){
		View itemView = null;
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		itemView = inflater.inflate(R.layout.table_item_attfile, null);
		LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.table_item_attFile_layout);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 40);
		itemView.setLayoutParams(params);
		TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_attFile_title);
		tv.setText(data.getName());
		String value = getProjectItemValue(data.getId());
		String hiddenValue = getProjectItemHiddenValue(data.getId());
		QualityRecord.ContentMapBean item = getProjectItem(data.getId()+"");
		// With no hidden value, only the title is shown and the attachment container stays empty.
		if(hiddenValue!=null&&!hiddenValue.equals("")){
			// For "a.jpg,b.pdf" with names "Front,Spec", ids becomes {a.jpg, b.pdf} and names
			// {Front, Spec}; the path count sets both array sizes.
			String[] ids1 = hiddenValue.split(",");
			String[] names1 = value.split(",");
			String[] ids = new String[ids1.length];
			String[] names = new String[ids1.length];
			for(int i=0;i<ids1.length;i++){
				ids[i] = ids1[i];
				names[i] = names1[i];
			}
			TextView tv_title1 = null;
			TextView tv_title2 = null;
			TextView tv_title3 = null;
			ImageView img1 = null;
			ImageView img2 = null;
			ImageView img3 = null;
			// three attachments per row
			int cnt = 0;
			for(int i = 0;i<ids.length;i++){
				// cnt cycles 0,1,2 through the three slots; with four attachments the fourth
				// resets cnt to 0, so a second line is inflated with slots 2 and 3 left unused.
				if(cnt==3){
					cnt = 0;
				}
				if(cnt==0){
					// Every slot starts INVISIBLE so unused slots still take their space and
					// columns stay aligned; delete buttons are GONE because this screen only
					// views.
					View subView = inflater.inflate(R.layout.table_att_line, null);
					tv_title1 = (TextView) subView.findViewById(R.id.tv_input_1);
					tv_title1.setVisibility(View.INVISIBLE);
					tv_title2 = (TextView) subView.findViewById(R.id.tv_input_2);
					tv_title2.setVisibility(View.INVISIBLE);
					tv_title3 = (TextView) subView.findViewById(R.id.tv_input_3);
					tv_title3.setVisibility(View.INVISIBLE);
					img1 = (ImageView) subView.findViewById(R.id.att_img_view1);
					img1.setVisibility(View.INVISIBLE);
					img2 = (ImageView) subView.findViewById(R.id.att_img_view2);
					img2.setVisibility(View.INVISIBLE);
					img3 = (ImageView) subView.findViewById(R.id.att_img_view3);
					img3.setVisibility(View.INVISIBLE);
					Button bt1 = (Button) subView.findViewById(R.id.bt_att_del1);
					bt1.setVisibility(View.GONE);
					Button bt2 = (Button) subView.findViewById(R.id.bt_att_del2);
					bt2.setVisibility(View.GONE);
					Button bt3 = (Button) subView.findViewById(R.id.bt_att_del3);
					bt3.setVisibility(View.GONE);
					// The slot views found here are reused by the next two iterations until a new
					// line is inflated.
					layout.addView(subView);
				}
				String pathType = ids[i].substring(ids[i].lastIndexOf(".")+1);
				if(cnt==0){
					tv_title1.setVisibility(View.VISIBLE);
					img1.setVisibility(View.VISIBLE);
					tv_title1.setText(names[i]);
					if(CommonUtils.isImage(pathType)){
						// Image files load the "S" variant of their path from the download server
						// into a rounded, centre-cropped thumbnail.
						String path = CommonUtils.getImagePath(ids[i], "S");
						Picasso.with(QualityTableQueryActivity.this)
				        .load(ConstantsData.Download_URL+path)
						.fit().centerCrop().transform(new RoundTransform(30))
				        .into(img1);
					}else{
						// Non-image files show a local drawable chosen from the extension via
						// getPngID instead of a download.
						Picasso.with(QualityTableQueryActivity.this)
				        .load(CommonUtils.getPngID(pathType))
				        .fit()
				        .centerCrop()
						.transform(new RoundTransform(30))
				        .into(img1);
					}
					// The click handler gets the original path, not the thumbnail path, so the
					// viewer opens the full file.
					img1.setOnClickListener(new attViewOnClick(ids[i],names[i]));
				}else if(cnt==1){
					tv_title2.setVisibility(View.VISIBLE);
					img2.setVisibility(View.VISIBLE);
					tv_title2.setText(names[i]);
					if(CommonUtils.isImage(pathType)){
						String path = CommonUtils.getImagePath(ids[i], "S");
						Picasso.with(QualityTableQueryActivity.this)
				        .load(ConstantsData.Download_URL+path)
						.fit().centerCrop().transform(new RoundTransform(30))
				        .into(img2);
					}else{
						Picasso.with(QualityTableQueryActivity.this)
				        .load(CommonUtils.getPngID(pathType))
				        .fit()
				        .centerCrop()
						.transform(new RoundTransform(30))
				        .into(img2);
					}
					img2.setOnClickListener(new attViewOnClick(ids[i],names[i]));
				}else if(cnt==2){
					tv_title3.setVisibility(View.VISIBLE);
					img3.setVisibility(View.VISIBLE);
					tv_title3.setText(names[i]);
					if(CommonUtils.isImage(pathType)){
						String path = CommonUtils.getImagePath(ids[i], "S");
						Picasso.with(QualityTableQueryActivity.this)
				        .load(ConstantsData.Download_URL+path)
						.fit().centerCrop().transform(new RoundTransform(30))
				        .into(img3);
					}else{
						Picasso.with(QualityTableQueryActivity.this)
				        .load(CommonUtils.getPngID(pathType))
				        .fit()
				        .centerCrop()
						.transform(new RoundTransform(30))
				        .into(img3);
					}
					img3.setOnClickListener(new attViewOnClick(ids[i],names[i]));
				}
				cnt++;
			}
		}
		return itemView;
	}
	/**
	 * Builds the type-5 row the same way as the select row, with the stored value shown in a
	 * disabled TextView.
	 */
	private View makeItemSelView(QualityProjectList.QualityAttributesBean data){
		View itemView = null;
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		itemView = inflater.inflate(R.layout.table_item_select, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 40);
		itemView.setLayoutParams(params);
		TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_select_title);
		tv.setText(data.getName());
		TextView et = (TextView) itemView.findViewById(R.id.tv_table_item_select);
		et.setText(getProjectItemValue(data.getId()));
		et.setEnabled(false);
		et.setSingleLine(false);
		et.setHint("");
		return itemView;
	}
	private String getEvaluateSelf(){
		return qualityRecord.getSelf_judge();
	}
	/**
	 * Judge types 2, 3 and 5 use the text layout and type 4 the select layout; any other type
	 * returns null. Unlike attribute rows, no bottom margin is applied.
	 */
	private View makeEvaluateView(){
        View itemView = null;
		if(qualityData.getJudge_type()==2||qualityData.getJudge_type()==3||qualityData.getJudge_type()==5){
			LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			itemView = inflater.inflate(R.layout.table_item_text, null);
			TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_txt_title);
			tv.setText("自我评价");
			EditText et = (EditText) itemView.findViewById(R.id.et_table_item_txt);
			et.setText(getEvaluateSelf());
			et.setEnabled(false);
			et.setSingleLine(false);
			et.setHint("");
		}else if(qualityData.getJudge_type()==4){
			LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			itemView = inflater.inflate(R.layout.table_item_select, null);
			TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_select_title);
			tv.setText("自我评价");
			TextView et = (TextView) itemView.findViewById(R.id.tv_table_item_select);
			String value = getEvaluateSelf();
			et.setText(value);
			et.setHint("");
		}
		// Kept so getItemValueWhenSubmit can read the self-evaluation text later.
		evalView = itemView;
		return itemView;
	}
	/**
	 * Type mapping: 1, 2, 8 and any unknown type are text rows, 3 date, 4 select, 5 sel, 6 and 7
	 * attachments.
	 */
	private View[] getItemsView(){
		View[] itemViews = new View[list.size()];
		for(int i=0;i<list.size();i++){
			QualityProjectList.QualityAttributesBean bean = list.get(i);
			if(bean.getType()==1||bean.getType()==2||bean.getType()==8){
				itemViews[i] = makeItemTextView(bean);
			}else if(bean.getType()==4){
				itemViews[i] = makeItemSelectView(bean);
			}else if(bean.getType()==3){
				itemViews[i] = makeItemDateView(bean);
			}else if(bean.getType()==6||bean.getType()==7){
				itemViews[i] = makeItemUploadView(bean);
			}else if(bean.getType()==5){
				itemViews[i] = makeItemSelView(bean);
			}else{
				itemViews[i] = makeItemTextView(bean);
			}
		}
		return itemViews;
	}
	/**
	 * Copies each row's displayed text back into the first record entry with the same id and needs
	 * itemViews, so it must run after makeLayout.
	 */
	private void getItemValueWhenSubmit(){
		for(int i=0;i<list.size();i++){
			String value = "";
			QualityProjectList.QualityAttributesBean bean = list.get(i);
			if(bean.getType()==1||bean.getType()==2||bean.getType()==8){
				View view = itemViews[i];
				EditText et = (EditText) view.findViewById(R.id.et_table_item_txt);
				value = et.getText().toString();
				for(QualityRecord.ContentMapBean v:dataItem){
					if(v.getId().equals(""+bean.getId())){
						v.setName(value);
						break;
					}
				}
			}else if(bean.getType()==4){
				View view = itemViews[i];
				TextView et = (TextView) view.findViewById(R.id.tv_table_item_select);
				value = et.getText().toString();
				for(QualityRecord.ContentMapBean v:dataItem){
					if(v.getId().equals(""+bean.getId())){
						v.setName(value);
						break;
					}
				}
			}else if(bean.getType()==3){
				TextView et = (TextView) itemViews[i].findViewById(R.id.tv_table_item_date);
				value = et.getText().toString();
				for(QualityRecord.ContentMapBean v:dataItem){
					if(v.getId().equals(""+bean.getId())){
						v.setName(value);
						break;
					}
				}
			}else{
				View view = itemViews[i];
				EditText et = (EditText) view.findViewById(R.id.et_table_item_txt);
				// Layouts without the et_table_item_txt EditText, such as attachment rows, give
				// null from findViewById and are skipped.
				if(et!=null){
					value = et.getText().toString();
					for(QualityRecord.ContentMapBean v:dataItem){
						if(v.getId().equals(""+bean.getId())){
							v.setName(value);
							break;
						}
					}
				}
			}
		}
		// A fresh entry with id "0"; its name is filled only for judge types 2 to 5, the same
		// types for which evalView was built, so evalView is non-null there.
		evalValue = new QualityRecord.ContentMapBean();
		evalValue.setId("0");
		if(qualityData.getJudge_type()==2||qualityData.getJudge_type()==3||qualityData.getJudge_type()==5){
			EditText et = (EditText) evalView.findViewById(R.id.et_table_item_txt);
			evalValue.setName(et.getText().toString());
		}else if(qualityData.getJudge_type()==4){
			TextView et = (TextView) evalView.findViewById(R.id.tv_table_item_select);
			evalValue.setName(et.getText().toString());
		}
	}

	/**
	 * Stacks the rows in the order of list, then the optional self-evaluation row, in one vertical
	 * container.
	 */
	private void makeLayout() {
		itemViews = getItemsView();
		LinearLayout my_linearLayout = new LinearLayout(this);
		my_linearLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		my_linearLayout.setLayoutParams(params);
		for(int i=0;i<itemViews.length;i++){
			my_linearLayout.addView(itemViews[i]);
		}
		// no evaluation view for judge types other than 2-5
		View evaluateView = makeEvaluateView();
		if(evaluateView!=null){
			my_linearLayout.addView(evaluateView);
		}
		// ScrollView hosts at most one direct child, which is why all rows go through the single
		// wrapper layout.
		tableScroll.addView(my_linearLayout);
	}
}
