/*
 * Sends the quality-evaluation requests to the server and hands each successful reply to the
 * caller as a JSON string. Each request method takes the same path: it builds a DcReq from the
 * logged-in user's id, area id and ukey in ConstantsData.loginData, attaches its own payload, runs
 * the call on a new thread and delivers the result on the Android main thread. A progress dialog
 * is held in one field that all requests share. It is shown when a request starts and dismissed on
 * completion or error. A reply with head code 0 goes to the callback, and any other code shows the
 * server's prompt as a toast. The static methods flatten and search the project tree that these
 * calls return.
 */
package com.dalranix.tools;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.EnterListReq;
import com.dalranix.JsonBean.dc.OA_ID_Req;
import com.dalranix.JsonBean.dc.QualityProjectList;
import com.dalranix.JsonBean.dc.TreeInfoStruct;
import com.dalranix.JsonBean.dc.findByPublishIdWithEnterAuthQeq;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.dialog.Dialog_Normal;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QualityHelper
{
	/**
	 * Used to show the progress dialogs, toasts and the no-permission dialog, so it must be a
	 * context that can display UI.
	 */
	private Context context;
	/**
	 * Shared by all requests, and it always refers to the dialog of the most recently started
	 * request. Starting a new request dismisses the previous one's dialog, so with overlapping
	 * requests only the newest spinner stays visible.
	 */
	private ProgressDialog progressDialog;

	public QualityHelper(Context context, ProgressDialog progressDialog)
	{
		this.context = context;
		this.progressDialog = progressDialog;
	}

	/**
	 * Asks qualityProjectQuery for the projects under one publish id. On success the callback gets
	 * the response data serialized back to a JSON string, which the caller must parse.
	 */
	public void getProject(Integer publishId, IQuality_String cb)
	{
		// Every request is built with the current login credentials, so loginData must be set
		// before any method here is called.
		DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
		                                      ConstantsData.loginData.getArea_id(),
		                                      ConstantsData.loginData.getUkey());
		OA_ID_Req reqData = new OA_ID_Req();
		reqData.setId(publishId);
		Req.setData(reqData);
		RetrofitManager.builder().getService().qualityProjectQuery(Req).subscribeOn(Schedulers.newThread())
		               .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DcRsp>()
		{
			// RxJava 1 runs onStart synchronously inside subscribe(), on the caller's thread and
			// before subscribeOn takes effect. The method must therefore be called from the UI
			// thread for the dialog to be shown.
			@Override
			public void onStart()
			{
				super.onStart();
				if (progressDialog != null)
				{
					CommonUtils.stopProgressDialog(progressDialog);
				}
				progressDialog = CommonUtils.startProgressDialog(context);
			}

			@Override
			public void onCompleted()
			{
				CommonUtils.stopProgressDialog(progressDialog);
			}

			// Network and parsing failures end here. A server-side failure does not; it arrives in
			// onNext with a non-zero code.
			@Override
			public void onError(Throwable e)
			{
				CommonUtils.stopProgressDialog(progressDialog);
				Toast.makeText(context, "获取综合素质列表失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onNext(DcRsp dcRsp)
			{
				// Code 0 is treated as success. For any other code the callback is never invoked,
				// so the caller gets no signal apart from the toast.
				if (dcRsp.getRsphead().getCode() == 0)
				{
					cb.fun(JSON.toJSONString(dcRsp.getData()));
				}
				else
				{
					Toast.makeText(context, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Fetches the enter-authorization data for one publish/project pair. The request, dialog and
	 * callback handling are the same as in getProject.
	 */
	public void getDataEnterAuth(int pub_id, int pro_id, IQuality_String cb)
	{
		DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
		                                      ConstantsData.loginData.getArea_id(),
		                                      ConstantsData.loginData.getUkey());
		findByPublishIdWithEnterAuthQeq reqData = new findByPublishIdWithEnterAuthQeq();
		reqData.setQualityPublishId(pub_id);
		reqData.setQualityProjectId(pro_id);
		Req.setData(reqData);
		RetrofitManager.builder().getService().findByPublishIdWithEnterAuthExt(Req)
		               .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
		               .subscribe(new Subscriber<DcRsp>()
		               {
			               @Override
			               public void onStart()
			               {
				               super.onStart();
				               if (progressDialog != null)
				               {
					               CommonUtils.stopProgressDialog(progressDialog);
				               }
				               progressDialog = CommonUtils.startProgressDialog(context);
			               }

			               @Override
			               public void onCompleted()
			               {
				               CommonUtils.stopProgressDialog(progressDialog);
			               }

			               @Override
			               public void onError(Throwable e)
			               {
				               e.printStackTrace();
				               CommonUtils.stopProgressDialog(progressDialog);
				               Toast.makeText(context, "获取人员分组失败", Toast.LENGTH_SHORT).show();
			               }

			               @Override
			               public void onNext(DcRsp dcRsp)
			               {
				               if (dcRsp.getRsphead().getCode() == 0)
				               {
					               cb.fun(JSON.toJSONString(dcRsp.getData()));
				               }
				               else
				               {
					               Toast.makeText(context, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
				               }
			               }
		               });
	}

	/**
	 * Uses the same payload type as getDataEnterAuth but calls the audit-authorization endpoint,
	 * findByPublishIdWithAuditAuthExt.
	 */
	public void getDataAuditrAuth(int pub_id, int pro_id, IQuality_String cb)
	{
		DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
		                                      ConstantsData.loginData.getArea_id(),
		                                      ConstantsData.loginData.getUkey());
		findByPublishIdWithEnterAuthQeq reqData = new findByPublishIdWithEnterAuthQeq();
		reqData.setQualityPublishId(pub_id);
		reqData.setQualityProjectId(pro_id);
		Req.setData(reqData);
		RetrofitManager.builder().getService().findByPublishIdWithAuditAuthExt(Req)
		               .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
		               .subscribe(new Subscriber<DcRsp>()
		               {
			               @Override
			               public void onStart()
			               {
				               super.onStart();
				               if (progressDialog != null)
				               {
					               CommonUtils.stopProgressDialog(progressDialog);
				               }
				               progressDialog = CommonUtils.startProgressDialog(context);
			               }

			               @Override
			               public void onCompleted()
			               {
				               CommonUtils.stopProgressDialog(progressDialog);
			               }

			               @Override
			               public void onError(Throwable e)
			               {
				               e.printStackTrace();
				               CommonUtils.stopProgressDialog(progressDialog);
				               Toast.makeText(context, "获取人员分组失败", Toast.LENGTH_SHORT).show();
			               }

			               @Override
			               public void onNext(DcRsp dcRsp)
			               {
				               if (dcRsp.getRsphead().getCode() == 0)
				               {
					               cb.fun(JSON.toJSONString(dcRsp.getData()));
				               }
				               else
				               {
					               Toast.makeText(context, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
				               }
			               }
		               });
	}

	/**
	 * Sends the same publish/project payload to qualityProjectQueryExt.
	 */
	public void getDataQuery(int pub_id, int pro_id, IQuality_String cb)
	{
		DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
		                                      ConstantsData.loginData.getArea_id(),
		                                      ConstantsData.loginData.getUkey());
		findByPublishIdWithEnterAuthQeq reqData = new findByPublishIdWithEnterAuthQeq();
		reqData.setQualityPublishId(pub_id);
		reqData.setQualityProjectId(pro_id);
		Req.setData(reqData);
		RetrofitManager.builder().getService().qualityProjectQueryExt(Req).subscribeOn(Schedulers.newThread())
		               .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DcRsp>()
		{
			@Override
			public void onStart()
			{
				super.onStart();
				if (progressDialog != null)
				{
					CommonUtils.stopProgressDialog(progressDialog);
				}
				progressDialog = CommonUtils.startProgressDialog(context);
			}

			@Override
			public void onCompleted()
			{
				CommonUtils.stopProgressDialog(progressDialog);
			}

			@Override
			public void onError(Throwable e)
			{
				e.printStackTrace();
				CommonUtils.stopProgressDialog(progressDialog);
				Toast.makeText(context, "获取人员分组失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onNext(DcRsp dcRsp)
			{
				if (dcRsp.getRsphead().getCode() == 0)
				{
					cb.fun(JSON.toJSONString(dcRsp.getData()));
				}
				else
				{
					Toast.makeText(context, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Builds the filter for the enter/audit list calls from the project's auth settings. It
	 * returns null when the user has no permission, so callers must check for null before passing
	 * the result to getEnterList or getAuditList.
	 */
	public EnterListReq getEntListReq(Integer publish_id, QualityProjectList data)
	{
		EnterListReq req = new EnterListReq();
		// A selType of 0 or a project type of 1 counts as no permission. In that case the function
		// shows a blocking dialog instead of building a request.
		if (data.getQualityAuth().getSelType() == 0 || data.getType() == 1)
		{
			Dialog_Normal dialog = new Dialog_Normal(context, "提示", "无操作权限", true);
			dialog.createDialog();
			req = null;
		}
		else if (data.getQualityAuth().getSelCount() == 0)
		{
			// A selCount of 0 means no selection list. The record is then identified by onlyId,
			// and no selFirst or selSecond is set.
			req.setQualityPublishId(publish_id);
			req.setQualityProjectId(data.getId());
			req.setOnlyId(data.getQualityAuth().getOnlyId());
			req.setSelType(data.getQualityAuth().getSelType());
		}
		else if (data.getQualityAuth().getSelCount() > 1)
		{
			// With more than one selection level, the first entry at each level is used. For
			// example, selCount 2 with selDatas[0].id 7 and its selSecondData[0].id 15 gives
			// selFirst 7 and selSecond 15. selDatas and its first selSecondData must not be empty
			// here.
			req.setQualityPublishId(publish_id);
			req.setQualityProjectId(data.getId());
			req.setSelType(data.getQualityAuth().getSelType());
			req.setSelFirst(data.getQualityAuth().getSelDatas().get(0).getId());
			req.setSelSecond(data.getQualityAuth().getSelDatas().get(0).getSelSecondData().get(0).getId());
		}
		else
		{
			// A selCount of 1, or any negative value, lands here and sets only selFirst from the
			// first selDatas entry.
			req.setQualityPublishId(publish_id);
			req.setQualityProjectId(data.getId());
			req.setSelType(data.getQualityAuth().getSelType());
			req.setSelFirst(data.getQualityAuth().getSelDatas().get(0).getId());
		}
		return req;
	}

	/**
	 * Posts the filter built by getEntListReq to enterList. The req must not be null.
	 */
	public void getEnterList(EnterListReq req, IQuality_String cb)
	{
		DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
		                                      ConstantsData.loginData.getArea_id(),
		                                      ConstantsData.loginData.getUkey());
		Req.setData(req);
		RetrofitManager.builder().getService().enterList(Req).subscribeOn(Schedulers.newThread())
		               .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DcRsp>()
		{
			@Override
			public void onStart()
			{
				super.onStart();
				if (progressDialog != null)
				{
					CommonUtils.stopProgressDialog(progressDialog);
				}
				progressDialog = CommonUtils.startProgressDialog(context);
			}

			@Override
			public void onCompleted()
			{
				CommonUtils.stopProgressDialog(progressDialog);
			}

			@Override
			public void onError(Throwable e)
			{
				CommonUtils.stopProgressDialog(progressDialog);
				Toast.makeText(context, "获取学生数据失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onNext(DcRsp dcRsp)
			{
				if (dcRsp.getRsphead().getCode() == 0)
				{
					cb.fun(JSON.toJSONString(dcRsp.getData()));
				}
				else
				{
					Toast.makeText(context, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Posts the same kind of filter to auditList. The dialog and callback handling are the same as
	 * in getEnterList.
	 */
	public void getAuditList(EnterListReq req, IQuality_String cb)
	{
		DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
		                                      ConstantsData.loginData.getArea_id(),
		                                      ConstantsData.loginData.getUkey());
		Req.setData(req);
		RetrofitManager.builder().getService().auditList(Req).subscribeOn(Schedulers.newThread())
		               .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DcRsp>()
		{
			@Override
			public void onStart()
			{
				super.onStart();
				if (progressDialog != null)
				{
					CommonUtils.stopProgressDialog(progressDialog);
				}
				progressDialog = CommonUtils.startProgressDialog(context);
			}

			@Override
			public void onCompleted()
			{
				CommonUtils.stopProgressDialog(progressDialog);
			}

			@Override
			public void onError(Throwable e)
			{
				CommonUtils.stopProgressDialog(progressDialog);
				Toast.makeText(context, "获取学生数据失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onNext(DcRsp dcRsp)
			{
				if (dcRsp.getRsphead().getCode() == 0)
				{
					cb.fun(JSON.toJSONString(dcRsp.getData()));
				}
				else
				{
					Toast.makeText(context, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Unlike the other requests, this one sends a raw JSONObject payload. The server must accept
	 * these exact key names, including the differently cased classID.
	 */
	public void getQueryList(Integer publishID, Integer projectID, Integer classID, IQuality_String cb)
	{
		DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
		                                      ConstantsData.loginData.getArea_id(),
		                                      ConstantsData.loginData.getUkey());
		JSONObject jo = new JSONObject();
		jo.put("qualityPublishId", publishID);
		jo.put("qualityProjectId", projectID);
		jo.put("classID", classID);
		Req.setData(jo);
		RetrofitManager.builder().getService().queryList(Req).subscribeOn(Schedulers.newThread())
		               .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DcRsp>()
		{
			@Override
			public void onStart()
			{
				super.onStart();
				if (progressDialog != null)
				{
					CommonUtils.stopProgressDialog(progressDialog);
				}
				progressDialog = CommonUtils.startProgressDialog(context);
			}

			@Override
			public void onCompleted()
			{
				CommonUtils.stopProgressDialog(progressDialog);
			}

			@Override
			public void onError(Throwable e)
			{
				CommonUtils.stopProgressDialog(progressDialog);
				Toast.makeText(context, "获取学生数据失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onNext(DcRsp dcRsp)
			{
				if (dcRsp.getRsphead().getCode() == 0)
				{
					cb.fun(JSON.toJSONString(dcRsp.getData()));
				}
				else
				{
					Toast.makeText(context, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	//region 树结构处理相关

	/**
	 * Flattens the project tree into treeList, each node pointing to its parent PID.
	 */
	public static void getTreeInfoStructList(List<QualityProjectList> list, Integer PID, List<TreeInfoStruct> treeList)
	{
		// Walks the tree depth-first and appends each node before its children, with the caller's
		// PID on the top level. For example, A(id 1) with child B(id 2), called with PID 0, yields
		// [A→0, B→1]. treeList is only appended to, never cleared.
		for (QualityProjectList v : list)
		{
			TreeInfoStruct item = new TreeInfoStruct();
			item.setId(v.getId());
			item.setName(v.getName());
			item.setParent_id(PID);
			treeList.add(item);
			// Children are passed down with the current node's id as their parent, which is what
			// links each flattened entry back to its position in the tree.
			if (v.getChilds() != null)
			{
				getTreeInfoStructList(v.getChilds(), v.getId(), treeList);
			}
		}
	}

	/**
	 * Depth-first search that returns the first node whose id equals project_id, checking a node
	 * before its children. It returns null if no node matches.
	 */
	public static QualityProjectList getProjectData(List<QualityProjectList> list, Integer project_id)
	{
		QualityProjectList ret = null;
		for (QualityProjectList node : list)
		{
			if (node.getId().equals(project_id))
			{
				ret = node;
				break;
			}
			else if (node.getChilds() == null)
			{
				continue;
			}
			else
			{
				// A null result from a subtree means "not found there". The loop then continues
				// with the next sibling instead of returning early.
				ret = getProjectData(node.getChilds(), project_id);
				if (ret != null)
				{
					break;
				}
			}
		}
		return ret;
	}

	//endregion

}
