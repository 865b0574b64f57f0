/*
 * Caches school reference data (grades, classes, grade types, grade terms and current year terms)
 * in static lists and turns those lists into id/name structures for selection lists. Each query
 * builds a request with DcJsonHelper, runs on a new thread and replaces its list only when the
 * response head code is 0. Errors are ignored, so a list keeps its previous value, or stays null
 * if it was never loaded. Terms are grouped by the position of each grade in gradeInfo, so the
 * grade query stores the grades first and then starts the term query. The getters read whatever is
 * cached and return empty results when a list is null or empty.
 */
package com.dalranix.tools;

import com.dalranix.JsonBean.dc.ClassInfo;
import com.dalranix.JsonBean.dc.CurrentYearTerm;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.GradeInfo;
import com.dalranix.JsonBean.dc.GradeTermInfo;
import com.dalranix.JsonBean.dc.GradeType;
import com.dalranix.JsonBean.dc.MobilePermitStruct;
import com.dalranix.WebAPI.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseInfo {
    public static List<GradeInfo> gradeInfo;
    public static List<ClassInfo> classInfo;
    /**
     * The outer index matches the position of a grade in gradeInfo, and each inner list holds the
     * terms whose grade id equals that grade's id.
     */
    public static List<List<GradeTermInfo>>gradeTermInfo;
    public static List<GradeType>gradeTypeInfo;
    public static List<CurrentYearTerm> currentYearTerms;
    public static List<MobilePermitStruct> mobilePermitStructs;

    /**
     * No observeOn is set, so classInfo is assigned on the background thread.
     */
    public   static void School_ClassQuery_Pro()
    {
        DcReq dcReq= DcJsonHelper.getBestDcReq();
        RetrofitManager.builder().getService().findAllClass(dcReq)
                  .subscribeOn(Schedulers.newThread())
                  .subscribe(new Subscriber<DcRsp>() {
                      @Override
                      public void onCompleted() {

                      }
                      @Override
                      public void onError(Throwable e) {

                      }
                      @Override
                      public void onNext(DcRsp dcRsp) {
                          // Only a head code of 0 replaces the cached list; any other code leaves
                          // it as it was.
                          if (dcRsp.getRsphead().getCode()==0)
                          {
                              List<ClassInfo> classList= DcJsonHelper.getDataArray(dcRsp.getData(), ClassInfo.class);
                              classInfo=classList;
                          }
                      }
                  });
    }
    public   static void School_GradeTypeQuery_Pro()
    {
        DcReq dcReq=DcJsonHelper.getBestDcReq();
        RetrofitManager.builder().getService().findAllGradeType(dcReq)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<DcRsp>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {

                               }

                               @Override
                               public void onNext(DcRsp dcRsp) {
                                   if (dcRsp.getRsphead().getCode()==0)
                                   {
                                       List<GradeType> list=DcJsonHelper.getDataArray(dcRsp.getData(),GradeType.class);

                                       gradeTypeInfo=list;
                                   }
                               }
                           });
    }
    /**
     * Needs gradeInfo to be loaded, since the grouping loop below iterates over it.
     */
    public   static void School_GradeTermQuery_Pro()
    {
        DcReq dcReq=DcJsonHelper.getBestDcReq();
        RetrofitManager.builder().getService().getGradeTermInfo(dcReq)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<DcRsp>() {
                               @Override
                               public void onCompleted() {

                               }
                               @Override
                               public void onError(Throwable e) {

                               }
                               @Override
                               public void onNext(DcRsp dcRsp) {
                                   if (dcRsp.getRsphead().getCode()==0)
                                   {
                                       List<GradeTermInfo> list=DcJsonHelper.getDataArray(dcRsp.getData(),GradeTermInfo.class);
                                       List<List<GradeTermInfo>> terms=new ArrayList<>();
                                       // For example, grades with ids 3 and 5 and terms whose
                                       // grade ids are 5, 3 and 5 give [[second term], [first
                                       // term, third term]]. A term whose grade id matches no
                                       // grade is dropped.
                                       for(GradeInfo v : gradeInfo)
                                       {
                                           List<GradeTermInfo> sub = new ArrayList<>();
                                           terms.add(sub);
                                           for(GradeTermInfo k: list)
                                           {
                                               if (v.getId()==k.getGradeId())
                                                   sub.add(k);
                                           }
                                       }
                                       gradeTermInfo=terms;
                                   }
                               }
                           });
    }
    public   static void School_GradeQuery_Pro()
    {
        DcReq dcReq=DcJsonHelper.getBestDcReq();
        RetrofitManager.builder().getService().findActiveGrade(dcReq)
                  .subscribeOn(Schedulers.newThread())
                  .subscribe(new Subscriber<DcRsp>() {
                      @Override
                      public void onCompleted() {

                      }
                      @Override
                      public void onError(Throwable e) {

                      }
                      @Override
                      public void onNext(DcRsp dcRsp) {
                          if (dcRsp.getRsphead().getCode()==0)
                          {
                              List<GradeInfo> gradeList = DcJsonHelper.getDataArray(dcRsp.getData(), GradeInfo.class);
                              gradeInfo = gradeList;
                              // The term query is chained here so that terms are grouped against
                              // the grades that were just stored.
                              School_GradeTermQuery_Pro();
                          }
                      }
                  });
    }
    /**
     * Ids are turned into strings by concatenation, and the list stays empty when no grades are
     * cached.
     */
    public  static ArrayList<BaseInfoStruct>getGreadInfo() {
        ArrayList<BaseInfoStruct> ret = new ArrayList<>();
        if (gradeInfo != null && gradeInfo.size() != 0) {
            for (GradeInfo v : gradeInfo) {
                BaseInfoStruct item = new BaseInfoStruct();
                item.setId("" + v.getId());
                item.setName(v.getGrade_name());
                ret.add(item);
            }
        }
        return  ret;
    }
    /**
     * Only classes whose grade id equals gradeID are kept, and each is named with
     * getGradeClassName.
     */
    public  static ArrayList<BaseInfoStruct>getClassInfo(int gradeID) {
        ArrayList<BaseInfoStruct> ret = new ArrayList<>();
        if (classInfo != null && classInfo.size() != 0) {
            for (ClassInfo v : classInfo) {
                if (gradeID == v.getGrade_id()) {
                    BaseInfoStruct item = new BaseInfoStruct();
                    item.setId("" + v.getId());
                    item.setName(v.getGradeClassName());
                    ret.add(item);
                }
            }
        }
        return  ret;
    }
    /**
     * Builds a two-level list: each grade carries its classes as a sub-list, named with
     * getClass_name. A grade with no classes, or any grade while classInfo is null, gets an empty
     * sub-list.
     */
    public static ArrayList<ExpandBaseInfoStruct>getGradeClassInfo()
    {
        ArrayList<ExpandBaseInfoStruct>ret=new ArrayList<>();
        if (gradeInfo!=null && gradeInfo.size()!=0) {
            for (GradeInfo v : gradeInfo) {
                ExpandBaseInfoStruct item = new ExpandBaseInfoStruct();
                item.setId("" + v.getId());
                item.setName(v.getGrade_name());
                ret.add(item);
                ArrayList<BaseInfoStruct> subItem=new ArrayList<>();
                item.setSubList(subItem);
                if (classInfo != null) for(ClassInfo k : classInfo) {
                    if (k.getGrade_id() == v.getId())
                    {
                        BaseInfoStruct sub = new BaseInfoStruct();
                        sub.setId(""+k.getId());
                        sub.setName(k.getClass_name());
                        subItem.add(sub);
                    }
                }
            }
        }
        return ret;
    }
    public static ArrayList<String> getGradeList() {
        ArrayList<String> ret = new ArrayList<>();
        if (gradeInfo != null && gradeInfo.size() != 0)
            for (GradeInfo v : gradeInfo) {
                ret.add(v.getGrade_name());
            }
        return ret;
    }
    /**
     * x is a position in gradeInfo and y a position among that grade's classes; gradeInfo must be
     * loaded and both positions must be in range, or get throws.
     */
    public static BaseInfoStruct getClassItem(int x,int y)
    {
        ArrayList<BaseInfoStruct>ls=getClassInfo(gradeInfo.get(x).getId());
        return ls.get(y);
    }
    /**
     * index is a grade position, matching the outer index of gradeTermInfo; the result holds that
     * grade's year-term texts.
     */
    public static ArrayList<String> getTermList(int index) {
        ArrayList<String> ret = new ArrayList<>();
        if (gradeTermInfo != null && gradeTermInfo.size() != 0)
            for (GradeTermInfo v : gradeTermInfo.get(index)) {
                ret.add(v.getYearTermText());
            }
        return ret;
    }
    public static String getGradeTypeName(String id) {
        String ret = "";
        // Compares the given id with each type id turned into a string; the first match wins, and
        // "" is returned when nothing matches or the list is not loaded.
        if (gradeTypeInfo != null) for (GradeType v : gradeTypeInfo) {
            if (id.equals(""+v.getId()))
            {
                ret = v.getName();
                break;
            }
        }
        return ret;
    }
    /**
     * Unlike the other queries, this one builds its request from the login id, area id and key,
     * and delivers the result on the main thread.
     */
    public static void getCurYearTerm()
    {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        RetrofitManager.builder().getService().getYearTerm(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {

                    }
                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0)
                        {
                            currentYearTerms=DcJsonHelper.getDataArray(dcRsp.getData(),CurrentYearTerm.class);
                        }
                    }
                });
    }
}
