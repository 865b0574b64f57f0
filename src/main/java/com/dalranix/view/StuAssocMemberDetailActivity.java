/*
 * Shows one association member's details as a read-only table and offers member actions backed by
 * remote calls. onCreate parses the member JSON from the intent's "msg" extra into bean. getList
 * turns bean into field/value rows, makeLayout renders them into the scroll view, and setMenu
 * picks toolbar actions from the member's audit and association state. Each action sends a DcReq
 * built from the logged-in user's id, area and key, handles the reply on the main thread, and
 * treats a head code of 0 as success. All requests share the progressDialog field, and result code
 * 200 tells the caller that the member changed.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.AssocMemberInfo;
import com.dalranix.JsonBean.dc.BaseStruct;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.dialog.Dialog_List_Chose_Ext1;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.IDialogNormalCallBack;
import com.dalranix.dialog.IDialog_Int_String;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;
import com.dalranix.tools.InfoStruct;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StuAssocMemberDetailActivity extends BaseActivity {
	@BindView(R.id.table_scroll)
	ScrollView tableScroll;

	/**
	 * Member being shown. It is parsed once in onCreate and changed in place after a duty update
	 * so the table can be rebuilt without reloading.
	 */
	private AssocMemberInfo bean;
	/**
	 * Rows that makeLayout renders; rebuilt from bean whenever bean changes.
	 */
	private ArrayList<InfoStruct> list;
	/**
	 * Shared by every request's subscriber; each onStart overwrites it, so it refers to the most
	 * recently started dialog.
	 */
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills tableScroll; makeLayout dereferences it a few lines later.
		ButterKnife.bind(this);
		setTitleName(getIntent().getStringExtra("title"));
		// bean must exist before getList and setMenu run, since both read it.
		bean = JSON.parseObject(getIntent().getStringExtra("msg"), AssocMemberInfo.class);
		list = getList();
		makeLayout();
		setMenu();
	}

	@Override
	protected void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_oa_table);
	}

	/**
	 * Produces six rows in a fixed order: name, state, duty, phone, apply date, audit date.
	 */
	private ArrayList<InfoStruct> getList() {
		ArrayList<InfoStruct> ret = new ArrayList<>();
		InfoStruct StuName = new InfoStruct();
		StuName.setField("姓名");
		StuName.setValue(bean.getStu_name());
		ret.add(StuName);

		InfoStruct StuState = new InfoStruct();
		StuState.setField("状态");
		StuState.setValue(bean.getAudit_state_text());
		ret.add(StuState);

		InfoStruct StuDuty = new InfoStruct();
		StuDuty.setField("职务");
		StuDuty.setValue(bean.getAssoc_duty_text());
		ret.add(StuDuty);

		InfoStruct StuMoblie = new InfoStruct();
		StuMoblie.setField("手机");
		StuMoblie.setValue(bean.getStu_phone());
		ret.add(StuMoblie);

		InfoStruct StuApplyDate = new InfoStruct();
		StuApplyDate.setField("申请时间");
		// Keeps only the first ten characters of the apply date; this value is truncated without
		// the null and length check used for the audit date below.
		StuApplyDate.setValue(bean.getStu_apply_date().substring(0, 10));
		ret.add(StuApplyDate);

		InfoStruct StuExmDate = new InfoStruct();
		StuExmDate.setField("审核时间");
		String exmStr = "";
		// The audit date may be null or empty, so the row gets an empty string instead of a
		// truncated value.
		if (bean.getAudited_date() != null && !bean.getAudited_date().isEmpty()) {
			exmStr = bean.getAudited_date().substring(0, 10);
		}
		StuExmDate.setValue(exmStr);
		ret.add(StuExmDate);
		return ret;
	}

	@Override
	protected void initPopMenu() {
		super.initPopMenu();
		setTitleBack(true);
	}

	/**
	 * Builds one title/value row; the value EditText is disabled so the table cannot be edited,
	 * and single-line mode is turned off so long values wrap.
	 */
	private View makeItemTextView(InfoStruct data) {
		LayoutInflater mInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so layout attributes on the row's root are not applied and the
		// row takes default parameters when added to the column.
		View itemView = mInflater.inflate(R.layout.table_item_text, null);
		TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_txt_title);
		tv.setText(data.getField());
		EditText et = (EditText) itemView.findViewById(R.id.et_table_item_txt);
		et.setText(data.getValue());
		et.setEnabled(false);
		et.setSingleLine(false);
		return itemView;
	}

	private View[] getItemsView() {
		View[] itemViews = new View[list.size()];
		for (int i = 0; i < list.size(); i++) {
			itemViews[i] = makeItemTextView(list.get(i));
		}
		return itemViews;
	}

	/**
	 * Replaces the scroll view's content with a new vertical column of rows. removeAllViews is
	 * needed because a ScrollView holds only one child and this runs again after a duty change.
	 */
	private void makeLayout() {
		View[] itemViews = getItemsView();
		tableScroll.removeAllViews();
		LinearLayout my_linearLayout = new LinearLayout(this);
		my_linearLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		my_linearLayout.setLayoutParams(params);
		for (int i = 0; i < itemViews.length; i++) {
			my_linearLayout.addView(itemViews[i]);
		}
		tableScroll.addView(my_linearLayout);
	}

	private void setMenu() {
		// An auditable member whose association status is 2 gets the audit and recruitment-table
		// actions. Audit state 2 with association status 2 gets recruitment table, duty change and
		// delete. Any other combination shows none of these ids from here.
		if (bean.isCan_audit() && bean.getAssoc_status() == 2) {
			showTitleRes(R.id.toolbar_member_exm, R.id.toolbar_member_Recruit);
		} else if (bean.getAudit_state() == 2 && bean.getAssoc_status() == 2) {
			showTitleRes(R.id.toolbar_member_Recruit, R.id.toolbar_member_modify, R.id.toolbar_member_del);
		}
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Both table actions go through doViewOaTable with their own id, so getOATable later knows
		// which screen to open; every item still reaches the base handler.
		if (item.getItemId() == R.id.toolbar_member_Recruit) {
			doViewOaTable(R.id.toolbar_member_Recruit);
		} else if (item.getItemId() == R.id.toolbar_member_exm) {
			doViewOaTable(R.id.toolbar_member_exm);
		} else if (item.getItemId() == R.id.toolbar_member_modify) {
			modifyDutyPro();
		} else if (item.getItemId() == R.id.toolbar_member_del) {
			del();
		}
		return super.onMenuItemClick(item);
	}

	/**
	 * Asks for confirmation, then sends the member id and association id to delMemberById. On
	 * success, dismissing the prompt sets result 200 and closes this screen.
	 */
	private void del() {
		Dialog_Normal dialog = new Dialog_Normal(this, "提示", "确认要删除吗？", false);
		dialog.setSureCallBack(new IDialogNormalCallBack() {
			@Override
			public void fun() {
				DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
				JSONObject jo = new JSONObject();
				jo.put("id", bean.getId());
				jo.put("assoc_id", bean.getAssoc_id());
				Req.setData(jo);
				Log.d("ryan", JSON.toJSONString(jo));
				RetrofitManager.builder().getService()
						.delMemberById(Req)
						.subscribeOn(Schedulers.newThread())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Subscriber<DcRsp>() {
							@Override
							public void onStart() {
								super.onStart();
								progressDialog = CommonUtils.startProgressDialog(StuAssocMemberDetailActivity.this);
							}

							@Override
							public void onCompleted() {
								CommonUtils.stopProgressDialog(progressDialog);
							}

							@Override
							public void onError(Throwable e) {
								CommonUtils.stopProgressDialog(progressDialog);
								Toast.makeText(StuAssocMemberDetailActivity.this, "获取表单失败", Toast.LENGTH_SHORT).show();
							}

							@Override
							public void onNext(DcRsp dcRsp) {
								// A non-zero head code shows the server's prompt as a toast and
								// leaves the screen open.
								if (dcRsp.getRsphead().getCode().intValue() == 0) {
									Log.d("ryan", JSON.toJSONString(dcRsp));
									Dialog_Normal dialog = new Dialog_Normal(StuAssocMemberDetailActivity.this, "提示", dcRsp.getRsphead().getPrompt(), true);
									dialog.setDismissCallBack(new IDialogNormalCallBack() {
										@Override
										public void fun() {
											setResult(200);
											finish();
										}
									});
									dialog.createDialog();
								} else {
									Toast.makeText(StuAssocMemberDetailActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
								}
							}
						});
			}
		});
		dialog.createDialog();
	}

	/**
	 * First half of a duty change: fetches the duty options for the association, shows them in a
	 * pick list, and the chosen id and name go to modifyDuty.
	 */
	private void modifyDutyPro() {
		DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
		JSONObject jo = new JSONObject();
		jo.put("assocId", bean.getAssoc_id());
		Req.setData(jo);
		RetrofitManager.builder().getService()
				.editMemberDuty(Req)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<DcRsp>() {
					@Override
					public void onStart() {
						super.onStart();
						progressDialog = CommonUtils.startProgressDialog(StuAssocMemberDetailActivity.this);
					}

					@Override
					public void onCompleted() {
						CommonUtils.stopProgressDialog(progressDialog);
					}

					@Override
					public void onError(Throwable e) {
						CommonUtils.stopProgressDialog(progressDialog);
						Toast.makeText(StuAssocMemberDetailActivity.this, "获取表单失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onNext(DcRsp dcRsp) {

						if (dcRsp.getRsphead().getCode().intValue() == 0) {
							// The reply's data is read as an array of BaseStruct, one per
							// selectable duty.
							List<BaseStruct> dutyList = DcJsonHelper.getDataArray(dcRsp.getData(), BaseStruct.class);
							Dialog_List_Chose_Ext1 dialog = new Dialog_List_Chose_Ext1(StuAssocMemberDetailActivity.this, dutyList, "选择职务");
							dialog.setCallBack(new IDialog_Int_String() {
								@Override
								public void fun(int id, String name) {
									modifyDuty(id, name);
								}
							});
							dialog.creatDialog();
						} else {
							Toast.makeText(StuAssocMemberDetailActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	/**
	 * Sends the chosen duty id for this member. After a successful reply and once the dialog is
	 * dismissed, bean takes the new id and name and the table is rebuilt locally.
	 */
	private void modifyDuty(final int dutyID, final String name) {
		DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
		JSONObject jo = new JSONObject();
		jo.put("id", bean.getId());
		jo.put("dutyID", dutyID);
		Req.setData(jo);
		RetrofitManager.builder().getService()
				.updateMemberDuty(Req)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<DcRsp>() {
					@Override
					public void onStart() {
						super.onStart();
						// Stops whatever dialog the shared field still refers to before it is
						// replaced, so an earlier one cannot stay on screen.
						if (progressDialog != null) {
							CommonUtils.stopProgressDialog(progressDialog);
						}
						progressDialog = CommonUtils.startProgressDialog(StuAssocMemberDetailActivity.this);
					}

					@Override
					public void onCompleted() {
						CommonUtils.stopProgressDialog(progressDialog);
					}

					@Override
					public void onError(Throwable e) {
						CommonUtils.stopProgressDialog(progressDialog);
						Toast.makeText(StuAssocMemberDetailActivity.this, "获取表单失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onNext(DcRsp dcRsp) {

						if (dcRsp.getRsphead().getCode().intValue() == 0) {
							Dialog_Normal dialog = new Dialog_Normal(StuAssocMemberDetailActivity.this, "提示", dcRsp.getRsphead().getPrompt(), true);
							dialog.setDismissCallBack(new IDialogNormalCallBack() {
								@Override
								public void fun() {
									bean.setAssoc_duty(dutyID);
									bean.setAssoc_duty_text(name);
									list = getList();
									makeLayout();
									// Result 200 is recorded but the screen stays open, so the
									// updated duty row is visible.
									setResult(200);
								}
							});
							dialog.createDialog();
						} else {
							Toast.makeText(StuAssocMemberDetailActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	/**
	 * First of two chained requests: looks up the member's linked OA content to get its processId,
	 * then passes that id and the chosen action to getOATable.
	 */
	private void doViewOaTable(final int opID) {
		DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
		JSONObject jo = new JSONObject();
		jo.put("contentId", bean.getRelation_oa_id());
		Req.setData(jo);
		RetrofitManager.builder().getService()
				.viewOaTable(Req)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<DcRsp>() {
					// Keeps this request's own dialog, because getOATable's onStart overwrites the
					// shared field before this subscriber's onCompleted runs.
					private ProgressDialog dialog;

					@Override
					public void onStart() {
						super.onStart();
						progressDialog = CommonUtils.startProgressDialog(StuAssocMemberDetailActivity.this);
						dialog = progressDialog;
					}

					@Override
					public void onCompleted() {
						CommonUtils.stopProgressDialog(dialog);
					}

					@Override
					public void onError(Throwable e) {
						CommonUtils.stopProgressDialog(dialog);
						Toast.makeText(StuAssocMemberDetailActivity.this, "获取表单失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onNext(DcRsp dcRsp) {

						if (dcRsp.getRsphead().getCode().intValue() == 0) {
							// The data is turned into a JSON string and parsed again to read
							// processId; getIntValue gives 0 if the key is missing.
							JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(dcRsp.getData()));
							getOATable(jsonObject.getIntValue("processId"), opID);
						} else {
							Toast.makeText(StuAssocMemberDetailActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	/**
	 * Fetches the handling table for process oa_id and passes it in the "msg" extra. Recruitment
	 * opens OA_TableQueryActivity. Audit opens OA_TableActivity with request code 100, so its
	 * result returns to onActivityResult.
	 */
	private void getOATable(final int oa_id, final int opID) {
		DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
		JSONObject jo = new JSONObject();
		jo.put("id", oa_id);
		Req.setData(jo);
		RetrofitManager.builder().getService()
				.taskGetHandleTable(Req)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<DcRsp>() {
					@Override
					public void onStart() {
						super.onStart();
						// This runs inside doViewOaTable's onNext, before that request's
						// onCompleted, so its dialog is still showing and is stopped here first.
						if (progressDialog != null) {
							CommonUtils.stopProgressDialog(progressDialog);
						}
						progressDialog = CommonUtils.startProgressDialog(StuAssocMemberDetailActivity.this);
					}

					@Override
					public void onCompleted() {
						CommonUtils.stopProgressDialog(progressDialog);
					}

					@Override
					public void onError(Throwable e) {
						CommonUtils.stopProgressDialog(progressDialog);
						Toast.makeText(StuAssocMemberDetailActivity.this, "获取表单失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onNext(DcRsp dcRsp) {

						if (dcRsp.getRsphead().getCode().intValue() == 0) {
							Intent intent = new Intent();
							intent.putExtra("msg", JSON.toJSONString(dcRsp.getData()));
							if (opID == R.id.toolbar_member_Recruit) {
								intent.putExtra("title", bean.getAssoc_name());
								intent.setClass(StuAssocMemberDetailActivity.this, OA_TableQueryActivity.class);
								startActivity(intent);
							} else if (opID == R.id.toolbar_member_exm) {
								// The audit screen also receives the process id, unlike the
								// recruitment screen.
								intent.putExtra("title", bean.getAssoc_name() + "成员审核");
								intent.putExtra("process_id", oa_id);
								intent.putExtra("isNew", false);
								intent.setClass(StuAssocMemberDetailActivity.this, OA_TableActivity.class);
								startActivityForResult(intent, 100);
							}

						} else {
							Toast.makeText(StuAssocMemberDetailActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an audit screen (request 100) that returns 200 counts. The result is passed on to
		// this screen's caller and this screen closes, since the member's state has changed.
		if (requestCode == 100 && resultCode == 200) {
			setResult(200);
			finish();
		}
	}
}
