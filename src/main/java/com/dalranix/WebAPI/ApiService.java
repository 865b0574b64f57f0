/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit generates the implementation
 * at runtime: each method turns its argument into a request body for the annotated relative path
 * and returns an RxJava 1 Observable of the decoded reply. One GET method takes its whole URL at
 * call time and returns the raw ResponseBody. The score queries use their own request and response
 * beans (one takes BaseReq) and share the two paths ScoreManage and AppSeriverApi. Every later
 * call sends a DcReq and decodes into a DcRsp, so the server, not the Java types, decides which
 * fields a request needs. No request goes out until the returned Observable is subscribed, and
 * each subscription sends it again.
 */
package com.dalranix.WebAPI;

import com.dalranix.JsonBean.BaseReq;
import com.dalranix.JsonBean.School_ScoreAverangeQuery_Req;
import com.dalranix.JsonBean.School_ScoreAverangeQuery_Resp;
import com.dalranix.JsonBean.School_ScorePercentageQuery_Req;
import com.dalranix.JsonBean.School_ScorePercentageQuery_Resp;
import com.dalranix.JsonBean.School_ScoreProjectQuery_Req;
import com.dalranix.JsonBean.School_ScoreProjectQuery_Resp;
import com.dalranix.JsonBean.School_ScoreStageQuery_Req;
import com.dalranix.JsonBean.School_ScoreStageQuery_Resp;
import com.dalranix.JsonBean.School_ScoreTopQuery_Req;
import com.dalranix.JsonBean.School_ScoreTopQuery_Resp;
import com.dalranix.JsonBean.School_ScoreTypeQuery_Resp;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {

    //按动态地址下载文件，返回原始响应体
    @GET
    Observable<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);

    /*********************************************************
     返回结果已经序列化过了所以返回值不再单独写Resp类
     *********************************************************/
    //学生学习成绩类型
    @POST("ScoreManage")
    Observable<School_ScoreTypeQuery_Resp> School_ScoreTypeQuery(@Body BaseReq req);

    //学生学习成绩的阶段
    @POST("AppSeriverApi")
    Observable<School_ScoreStageQuery_Resp> School_ScoreStageQuery(@Body School_ScoreStageQuery_Req req);

    //学生学习成绩的项目
    @POST("ScoreManage")
    Observable<School_ScoreProjectQuery_Resp> School_ScoreProjectQuery(@Body School_ScoreProjectQuery_Req req);

    //学期总评的平均分
    @POST("AppSeriverApi")
    Observable<School_ScoreAverangeQuery_Resp> School_ScoreAverangeQuery(@Body School_ScoreAverangeQuery_Req req);

    //学期总评的百分比换算
    @POST("AppSeriverApi")
    Observable<School_ScorePercentageQuery_Resp> School_ScorePercentageQuery(@Body School_ScorePercentageQuery_Req req);

    //学期总评前TOP5
    @POST("AppSeriverApi")
    Observable<School_ScoreTopQuery_Resp> School_ScoreTopQuery(@Body School_ScoreTopQuery_Req req);


    /*******************************************************************************************
     以下是返回结果未序列化过，需要配套的JsonBean
     *******************************************************************************************/
    @POST("mobileCheckUrl")
    Observable<DcRsp> mobileCheckUrl(@Body DcReq dcReq);

    /**---------------------------Login相关-------------------------------**/
    @POST("dcLogin/doLogin")
    Observable<DcRsp> doLogin(@Body DcReq dcReq);

    /**
     * Takes the same DcReq envelope as doLogin, so nothing in the signature shows which fields
     * this path reads; the caller builds the DcReq for this endpoint itself.
     */
    @POST("dcLogin/getAPKVersion")
    Observable<DcRsp> getAPKVersion(@Body DcReq dcReq);

    /**
     * A non-2xx status does not arrive as a DcRsp. With the RxJava adapter it reaches the
     * subscriber's onError as an HttpException, so callers need an error handler besides onNext.
     */
    @POST("dcLogin/getPermitted")
    Observable<DcRsp> getPermitted(@Body DcReq dcReq);

    /**
     * The Observable is cold, so a retry operator applied to it re-posts the same DcReq. Check
     * whether the server action can safely repeat before adding retries here or to any call in
     * this group.
     */
    @POST("dcLogin/runAs")
    Observable<DcRsp> runAs(@Body DcReq dcReq);

    /**
     * Separate path from runAs but with identical request and response types, so swapping the two
     * methods still compiles; only the path string tells them apart.
     */
    @POST("dcLogin/runAsList")
    Observable<DcRsp> runAsList(@Body DcReq dcReq);

    /**
     * Nothing is sent until the returned Observable is subscribed, so a caller that drops it
     * without subscribing makes no request at all.
     */
    @POST("dcLogin/confirmation")
    Observable<DcRsp> confirmation(@Body DcReq dcReq);

    /**
     * Routed to the dcUser controller rather than dcLogin, so its path can change independently of
     * the login calls even though the types are shared.
     */
    @POST("dcUser/getUserList")
    Observable<DcRsp> getUserList(@Body DcReq dcReq);

    /**
     * Each subscription runs its own HTTP call. Several subscribers that need one result must
     * share it through an operator such as cache or share; otherwise the info is fetched once per
     * subscriber.
     */
    @POST("dcUser/getUserInfo")
    Observable<DcRsp> getUserInfo(@Body DcReq dcReq);

    /**
     * Unsubscribing cancels the underlying HTTP call, but the server may already have handled the
     * request by then. A repeated subscription posts it again.
     */
    @POST("dcUser/savePassword")
    Observable<DcRsp> savePassword(@Body DcReq dcReq);

    /**---------------------------老师课程更换相关------------------------------**/
    //查询改课类型
    @POST("dcCourseChange/getCourseChangeMasterList")
    Observable<DcRsp> getCourseChangeMasterList(@Body DcReq dcReq);

    //查询的任课老师
    @POST("dcCourseChange/getCanChangeTeacher")
    Observable<DcRsp> getCanChangeTeacher(@Body DcReq dcReq);

    //查询类型对应的流程列表
    @POST("dcCourseChange/getChangeCourseList")
    Observable<DcRsp> getChangeCourseList(@Body DcReq dcReq);

    //查询老师根据学期学年查询课表
    @POST("dcCourseChange/getScheduleByReskAndCourse")
    Observable<DcRsp> getScheduleByReskAndCourse(@Body DcReq dcReq);

    //查询同班老师
    @POST("dcCourseChange/getChangeTimeSelect")
    Observable<DcRsp> getChangeTimeSelect(@Body DcReq dcReq);

    //查询个人的流程
    @POST("dcCourseChange/getChangeList")
    Observable<DcRsp> getChangeList(@Body DcReq dcReq);

    //根据ID删除流程
    @POST("dcCourseChange/CourseChangeDeleteById")
    Observable<DcRsp> CourseChangeDeleteById(@Body DcReq dcReq);

    //加入流程
    @POST("dcCourseChange/CourseChangeSave")
    Observable<DcRsp> CourseChangeSave(@Body DcReq dcReq);

    //执行流程，发送
    @POST("dcCourseChange/CourseChangeExm")
    Observable<DcRsp> CourseChangeExm(@Body DcReq dcReq);

    //修改流程
    @POST("dcCourseChange/CourseChangeUpdate")
    Observable<DcRsp> CourseChangeUpdate(@Body DcReq dcReq);


    /**---------------------------学生考试安排相关-------------------------**/
    /**
     * 学生查询考试计划
     */
    @POST("dcExamination/findExaminationPlanListStu")
    Observable<DcRsp> findExaminationPlanListStu(@Body DcReq dcReq);


    /**---------------------------老师考试安排相关-------------------------**/
    /**
     * 学生报考列表
     */
    @POST("dcExamination/examFileForTeacher")
    Observable<DcRsp> examFileForTeacher(@Body DcReq dcReq);

    /**
     * 老师查询考试计划
     */
    @POST("dcExamination/findExaminationPlanList")
    Observable<DcRsp> findExaminationPlanList(@Body DcReq dcReq);

    /**
     * 考试日程列表
     */
    @POST("dcExamination/examScheduleList")
    Observable<DcRsp> examScheduleList(@Body DcReq dcReq);

    /**
     * 查看考试信息
     */
    @POST("dcExamination/viewExamInfo")
    Observable<DcRsp> viewExamInfo(@Body DcReq dcReq);
    /**
     * 某次考试报考学生列表
     */
    @POST("dcExamination/showExamStuList")
    Observable<DcRsp> showExamStuList(@Body DcReq dcReq);
    /**
     * 根据班级ID学生数据
     */
    @POST("dcStudent/findStudentByClassId")
    Observable<DcRsp> findStudentByClassId(@Body DcReq dcReq);
    /**
     * 查询自己
     */
    @POST("dcExamination/viewSelf")
    Observable<DcRsp> viewSelf(@Body DcReq dcReq);
    /**
     * 查询老师课程表
     */
    @POST("dcArrange/querySchedule")
    Observable<DcRsp> querySchedule(@Body DcReq dcReq);
    /**
     * 查询老师考试安排
     */
    @POST("dcArrange/queryTeacherArrange")
    Observable<DcRsp> queryTeacherArrange(@Body DcReq dcReq);
    /**
     * 查询考试安排结果
     */
    @POST("dcArrange/queryArrangeResult")
    Observable<DcRsp> queryArrangeResult(@Body DcReq dcReq);
    /**
     * 查询安排的学生
     */
    @POST("dcArrange/queryArrangeStudent")
    Observable<DcRsp> queryArrangeStudent(@Body DcReq dcReq);
    /**
     * 查看考试时间段内空闲教室
     */
    @POST("dcTableRecord/findRestAndReservation")
    Observable<DcRsp> findRestAndReservation(@Body DcReq dcReq);
    /**
     * 查看自定义空闲与占用情况
     */
    @POST("dcTableRecord/findCustRestAndReservation")
    Observable<DcRsp> findCustRestAndReservation(@Body DcReq dcReq);
    /**
     * 查看自定义占用情况
     */
    @POST("dcTableRecord/findCustomReservation")
    Observable<DcRsp> findCustomReservation(@Body DcReq dcReq);
    /**
     * 查看某一教室的占用情况
     */
    @POST("dcTableRecord/findPlaceReservation")
    Observable<DcRsp> findPlaceReservation(@Body DcReq dcReq);
    /**
     * 选择某一教室
     */
    @POST("dcArrange/save_student_select")
    Observable<DcRsp> save_student_select(@Body DcReq dcReq);
    /**
     * 查看OA表单
     */
    @POST("dcAssoc/viewOaTable")
    Observable<DcRsp> viewOaTable(@Body DcReq dcReq);
    /**
     * 学生报考列表
     */
    @POST("dcExamination/examFileForStu")
    Observable<DcRsp> examFileForStu(@Body DcReq dcReq);

    /**
     * 手工排考座位表,只显示考试时间段内无课老师
     */
    @POST("dcArrange/queryAdArrangeResult")
    Observable<DcRsp> queryAdArrangeResult(@Body DcReq dcReq);

    /**---------------------------学生选课相关-------------------------------**/
    /**
     * 选课开关
     */
    @POST("dcElectives/selectElectivesClass")
    Observable<DcRsp> selectElectivesClass(@Body DcReq dcReq);
    /**
     * 选课成绩
     */
    @POST("dcElectives/findElectivesScoreForStu")
    Observable<DcRsp> findElectivesScoreForStu(@Body DcReq dcReq);
    /**
     * 选课班级
     */
    @POST("dcElectives/findElectivesClass")
    Observable<DcRsp> findElectivesClass(@Body DcReq dcReq);
    /**
     * 选课操作记录
     */
    @POST("dcQualityData/queryList")
    Observable<DcRsp> queryList(@Body DcReq dcReq);
    /**
     * 查询选课结果
     */
    @POST("dcElectives/findElectivesForStu")
    Observable<DcRsp> findElectivesForStu(@Body DcReq dcReq);
    /**
     * 查询老师选课结果
     */
    @POST("dcElectives/findElectivesForTeacher")
    Observable<DcRsp> findElectivesForTeacher(@Body DcReq dcReq);
    /**
     * 根据审核状态查询班级
     */
    @POST("dcElectives/findByAuditStatus")
    Observable<DcRsp> findByAuditStatus(@Body DcReq dcReq);
    /**
     * 批量审核
     */
    @POST("dcElectives/batchAuditStu")
    Observable<DcRsp> batchAuditStu(@Body DcReq dcReq);
    /**
     * 老师批量删除选课不足学生
     */
    @POST("dcElectives/batchDeleteStu")
    Observable<DcRsp> batchDeleteStu(@Body DcReq dcReq);
    /**
     * 查询班级详情
     */
    @POST("dcElectives/classDetail")
    Observable<DcRsp> classDetail(@Body DcReq dcReq);
    /**
     * 查询学年学期(老师)
     */
    @POST("dcElectives/getYearTerm")
    Observable<DcRsp> getYearTerm(@Body DcReq dcReq);
    /**
     * 查询学年学期(学生)
     */
    @POST("dcElectives/getYearTermByStu")
    Observable<DcRsp> getYearTermByStu(@Body DcReq dcReq);
    /**
     * 退课
     */
    @POST("dcElectives/exitElectivesClass")
    Observable<DcRsp> exitElectivesClass(@Body DcReq dcReq);

    /**---------------------------移动端信息收发相关-----------------------**/
    /**
     * 修改事务代理任务数据
     */
    @POST("dcTableRecord/editTaskQuery")
    Observable<DcRsp> editTaskQuery(@Body DcReq dcReq);
    /**
     * 事务代理任务详情查看
     */
    @POST("dcTableRecord/handleTaskQuery")
    Observable<DcRsp> handleTaskQuery(@Body DcReq dcReq);
    /**
     * 获取事务代理处理任务
     */
    @POST("dcTableRecord/getTaskHandle")
    Observable<DcRsp> getTaskHandle(@Body DcReq dcReq);
    /**
     * 保存事务代理任务表单数据
     */
    @POST("dcTableRecord/saveTaskNewAsDraft")
    Observable<DcRsp> saveTaskNewAsDraft(@Body DcReq dcReq);
    /**
     * 撤回事务代理任务
     */
    @POST("dcTableRecord/deleteDraft")
    Observable<DcRsp> deleteDraft(@Body DcReq dcReq);
    /**
     * 提交事务代理任务
     */
    @POST("dcTableRecord/submitTaskHandle")
    Observable<DcRsp> submitTaskHandle(@Body DcReq dcReq);
    /**
     * 驳回事务代理任务
     */
    @POST("dcTableRecord/submitTaskNew")
    Observable<DcRsp> submitTaskNew(@Body DcReq dcReq);
    /**
     * 查询事务代理全部数据
     */
    @POST("dcTableRecord/taskNewList")
    Observable<DcRsp> taskNewList(@Body DcReq dcReq);
    /**
     * 事务代理任务新建时点选接收人
     */
    @POST("dcTableRecord/taskGetNewTable")
    Observable<DcRsp> taskGetNewTable(@Body DcReq dcReq);
    /**
     * 事务代理编辑时点选接收人
     */
    @POST("dcTableRecord/taskGetHandleTable")
    Observable<DcRsp> taskGetHandleTable(@Body DcReq dcReq);
    /**
     * 新建任务的下一流程
     */
    @POST("dcTableRecord/findTaskNewProcessNext")
    Observable<DcRsp> findTaskNewProcessNext(@Body DcReq dcReq);
    /**
     * 是否可以再次发送
     */
    @POST("dcTableRecord/canSendAgain")
    Observable<DcRsp> checkCanSendAgain(@Body DcReq dcReq);
    /**
     * 再次发送时的下一流程
     */
    @POST("dcTableRecord/findProcessNextForSendAgain")
    Observable<DcRsp> findProcessNextForSendAgain(@Body DcReq dcReq);
    /**
     * 抄送列表
     */
    @POST("dcTableRecord/duplicateList")
    Observable<DcRsp> duplicateList(@Body DcReq dcReq);
    /**
     * 抄送已读
     */
    @POST("dcTableRecord/duplicateRead")
    Observable<DcRsp> duplicateRead(@Body DcReq dcReq);
    /**
     * 查询事物代理条件下拉
     */
    @POST("dcTableRecord/selRelationOption")
    Observable<DcRsp> selRelationOption(@Body DcReq dcReq);
    /**
     * 事务代理内容编辑
     */
    @POST("dcTeacherTable/editDetail")
    Observable<DcRsp> editDetail(@Body DcReq dcReq);
    /**
     * 事务代理内容保存
     */
    @POST("dcTeacherTable/saveDetail")
    Observable<DcRsp> saveDetail(@Body DcReq dcReq);
    /**
     * 事务代理创建
     */
    @POST("dcTeacherTable/editTaskNewFromTable")
    Observable<DcRsp> editTaskNewFromTable(@Body DcReq dcReq);
    /**
     * 收段箱列表查询接口
     */
    @POST("dcTeacherTable/inputList")
    Observable<DcRsp> inputList(@Body DcReq dcReq);
    /**
     * 发送箱查询接口
     */
    @POST("dcTeacherTable/teacherTableEdit")
    Observable<DcRsp> teacherTableEdit(@Body DcReq dcReq);
    /**
     * 插入网络表格
     */
    @POST("dcTeacherTable/teacherTableAdd")
    Observable<DcRsp> teacherTableAdd(@Body DcReq dcReq);
    /**
     * 编辑网络表格
     */
    @POST("dcTeacherTable/teacherTableUpdate")
    Observable<DcRsp> teacherTableUpdate(@Body DcReq dcReq);
    /**
     * 新建网络表格
     */
    @POST("dcTeacherTable/teacherTableSave")
    Observable<DcRsp> teacherTableSave(@Body DcReq dcReq);
    /**
     * 网络表格查询
     */
    @POST("dcTeacherTable/getTeacherTableInfolist")
    Observable<DcRsp> getTeacherTableInfolist(@Body DcReq dcReq);
    /**
     * 网络表格定义
     */
    @POST("dcTeacherTable/tableFieldView")
    Observable<DcRsp> tableFieldView(@Body DcReq dcReq);


    /**---------------------------资产管理相关-----------------------**/
    /**
     * 申请变更人
     */
    @POST("dcAsset/editAlteration")
    Observable<DcRsp> editAlteration(@Body DcReq dcReq);
    /**
     * 查询资产信息
     */
    @POST("dcAsset/getAssetInfo")
    Observable<DcRsp> getAssetInfo(@Body DcReq dcReq);
    /**
     * 资产认领列表
     */
    @POST("dcAsset/claimAssetMange")
    Observable<DcRsp> claimAssetMange(@Body DcReq dcReq);
    /**
     * 更新资产变更
     */
    @POST("dcAsset/updateAlteration")
    Observable<DcRsp> updateAlteration(@Body DcReq dcReq);


    /**---------------------------生成周工作安排-----------------------**/
    /**
     * 查询报告的学生
     */
    @POST("dcArrangeNew/findStuForReport")
    Observable<DcRsp> findStuForReport(@Body DcReq dcReq);
    /**
     * 查询安排的编辑权限
     */
    @POST("dcArrangeNew/findArrangeReport")
    Observable<DcRsp> findArrangeReport(@Body DcReq dcReq);


    /**---------------------------个人成绩相关-----------------------**/
    /**
     * 学生查看考试成绩
     */
    @POST("dcScore/stuScoresList")
    Observable<DcRsp> stuScoresList(@Body DcReq dcReq);
    /**
     * 年级考试项目
     */
    @POST("dcScore/findStuScore")
    Observable<DcRsp> findStuScore(@Body DcReq dcReq);


    /**---------------------------老师/年级主任辅导员成绩相关-----------------------**/
    /**
     * 考试阶段
     */
    @POST("dcGrade/findActiveGrade")
    Observable<DcRsp> findActiveGrade(@Body DcReq dcReq);

    /**
     * 年级对应的课程
     */
    @POST("dcArrangeNew/findWalkProject")
    Observable<DcRsp> findWalkProject(@Body DcReq dcReq);

    /**
     * 现有的考试项目类型
     */
    @POST("dcScore/getScoreType")
    Observable<DcRsp> getScoreType(@Body DcReq dcReq);

    /**
     * 考试阶段对应的考试的项目
     */
    @POST("dcScore/getScoreProject")
    Observable<DcRsp> getScoreProject(@Body DcReq dcReq);

    /**
     * 查看学生成绩
     */
    @POST("dcScore/stuScoreView")
    Observable<DcRsp> stuScoreView(@Body DcReq dcReq);

    /**
     * 查询年级的各个阶段
     */
    @POST("dcGrade/findAllGradeType")
    Observable<DcRsp> findAllGradeType(@Body DcReq dcReq);

    /**
     * 查询年级学期信息
     */
    @POST("dcGrade/getGradeTermInfo")
    Observable<DcRsp> getGradeTermInfo(@Body DcReq dcReq);

    /**
     * 查询学生信息
     */
    @POST("dcStudent/getStudentInfo")
    Observable<DcRsp> getStudentInfo(@Body DcReq dcReq);


    /**---------------------------- 老师成绩模板相关----------------------------**/
    /**
     * 查询成绩老师的学期学年
     */
    @POST("dcCenter/selSchoolYear")
    Observable<DcRsp> selSchoolYear(@Body DcReq dcReq);

    /**
     * 查询语文
     */
    @POST("dcTeacher/selTeacherCourseExt")
    Observable<DcRsp> selTeacherCourseExt(@Body DcReq dcReq);

    /**
     * 查询部门
     */
    @POST("dcTeacher/selTeacherDepartmentExt")
    Observable<DcRsp> selTeacherDepartmentExt(@Body DcReq dcReq);

    /**
     * 查询物理教研组
     */
    @POST("dcTeacher/selTeacherDepartment")
    Observable<DcRsp> selTeacherDepartment(@Body DcReq dcReq);

    /**
     * 查询老师
     */
    @POST("dcTeacher/selTeacherByCourse")
    Observable<DcRsp> selTeacherByCourse(@Body DcReq dcReq);

    /**
     * 查询老师职位
     */
    @POST("dcTeacher/selTeacherDutyExt")
    Observable<DcRsp> selTeacherDutyExt(@Body DcReq dcReq);

    /**
     * 查询老师的授课树
     */
    @POST("dcQualityData/qualityProjectQueryExt")
    Observable<DcRsp> qualityProjectQueryExt(@Body DcReq dcReq);

    /**
     * 查询考试任务
     */
    @POST("dcQualityData/qualityPublishQyery")
    Observable<DcRsp> qualityPublishQyery(@Body DcReq dcReq);

    /**
     * 查询录入考试数据
     */
    @POST("dcQualityData/findByPublishIdWithEnterAuthExt")
    Observable<DcRsp> findByPublishIdWithEnterAuthExt(@Body DcReq dcReq);

    /**
     * 查询成绩
     */
    @POST("dcQualityData/findByStudentId")
    Observable<DcRsp> findByStudentId(@Body DcReq dcReq);

    /**
     * 删除记录
     */
    @POST("dcQualityData/recordDel")
    Observable<DcRsp> recordDel(@Body DcReq dcReq);

    /**
     * 录入成绩
     */
    @POST("dcQualityData/recordSave")
    Observable<DcRsp> recordSave(@Body DcReq dcReq);

    /**
     * 录入成绩Ext
     */
    @POST("dcQualityData/recordBatchSave")
    Observable<DcRsp> recordBatchSave(@Body DcReq dcReq);

    /**
     * 复核列表查询
     */
    @POST("dcQualityData/findByPublishIdWithAuditAuthExt")
    Observable<DcRsp> findByPublishIdWithAuditAuthExt(@Body DcReq dcReq);

    /**
     * 复核记录查询
     */
    @POST("dcQualityData/auditList")
    Observable<DcRsp> auditList(@Body DcReq dcReq);

    /**
     * 复核提交
     */
    @POST("dcQualityData/updateAudit")
    Observable<DcRsp> updateAudit(@Body DcReq dcReq);

    /**
     * 根据班级查询成绩记录
     */
    @POST("dcQualityData/enterList")
    Observable<DcRsp> enterList(@Body DcReq dcReq);
    /**
     * 查询当前学年学期
     */
    @POST("dcActivity/getActivityInfo")
    Observable<DcRsp> getActivityInfo(@Body DcReq dcReq);
    /**
     * 下一阶段清单
     */
    @POST("dcActivity/getActivityInnerList")
    Observable<DcRsp> getActivityInnerList(@Body DcReq dcReq);

    /**
     * 查询班级
     */
    @POST("dcClass/findMyRelationClass")
    Observable<DcRsp> findMyRelationClass(@Body DcReq dcReq);

    /**
     * 查询班主任
     */
    @POST("dcTeacher/findClassMaster")
    Observable<DcRsp> findClassMaster(@Body DcReq dcReq);

    /**
     * 查询老师手机号
     */
    @POST("dcTeacher/getTeacherMobile")
    Observable<DcRsp> getTeacherMobile(@Body DcReq dcReq);

    /**
     * 查询学年学期
     */
    @POST("dcCenter/selSchoolYearTerm")
    Observable<DcRsp> selSchoolYearTerm(@Body DcReq dcReq);

    /**
     * 查询院系
     */
    @POST("dcDepartment/selDepartment")
    Observable<DcRsp> selDepartment(@Body DcReq dcReq);

    /**
     * 查询班级
     */
    @POST("dcClass/findAllClass")
    Observable<DcRsp> findAllClass(@Body DcReq dcReq);

    /**
     * 查询课程信息
     */
    @POST("dcCourse/selCourse")
    Observable<DcRsp> selCourse(@Body DcReq dcReq);

    /**
     * 查询专业名称
     */
    @POST("dcArrangeNew/findScheduleSelect")
    Observable<DcRsp> getScheduleConditions(@Body DcReq dcReq);

    /**
     * 查询授课计划
     */
    @POST("dcArrange/getSelectPlanDataPop")
    Observable<DcRsp> getSelectPlanDataPop(@Body DcReq dcReq);

    /**
     * 查询学生选课计划
     */
    @POST("dcArrange/studentSelectPlanList")
    Observable<DcRsp> studentSelectPlanList(@Body DcReq dcReq);

    /**
     * 查询课程表
     */
    @POST("dcArrangeNew/findClassSchedule")
    Observable<DcRsp> queryScheduleNew(@Body DcReq dcReq);

    /**
     * 查询学生学习计划
     */
    @POST("dcArrangeNew/findCsScheduleProjects")
    Observable<DcRsp> studentSelectPlanListNew(@Body DcReq dcReq);

    /**
     * 查询学生选课项目学期
     */
    @POST("dcArrangeNew/getGradeTerm")
    Observable<DcRsp> getGradeTerm(@Body DcReq dcReq);

    /**
     * 查询授课计划(新)
     */
    @POST("dcArrangeNew/getSelectPlanPopup")
    Observable<DcRsp> getSelectPlanDataPopNew(@Body DcReq dcReq);

    /**
     * 保存学生选课
     */
    @POST("dcArrangeNew/saveStudentPlan")
    Observable<DcRsp> save_student_select_new(@Body DcReq dcReq);

    /**
     * 老师课表
     */
    @POST("dcArrangeNew/teacherClassSchedule")
    Observable<DcRsp> queryTeacherArrangeNew(@Body DcReq dcReq);

    /**---------------------------社团相关-----------------------**/
    /**
     * 老师查询社团列表
     */
    @POST("dcAssoc/assocListForTeacher")
    Observable<DcRsp> assocListForTeacher(@Body DcReq dcReq);
    @POST("dcAssoc/viewAssocDetail")
    Observable<DcRsp> viewAssocDetail(@Body DcReq dcReq);
    /**
     * Sits next to findActiveMemberList with an identical signature, so the compiler cannot catch
     * a call routed to the wrong member list.
     */
    @POST("dcAssoc/findAssocMemberList")
    Observable<DcRsp> findAssocMemberList(@Body DcReq dcReq);
    /**
     * The second member-list path of the pair; both decode into DcRsp, so the caller reads the
     * list out of the response itself.
     */
    @POST("dcAssoc/findActiveMemberList")
    Observable<DcRsp> findActiveMemberList(@Body DcReq dcReq);
    /**
     * Decoded into the same generic DcRsp as every other call here, so the caller extracts the
     * entries from DcRsp itself.
     */
    @POST("dcAssoc/findAssocMemberPopup")// 更新 下拉框 以及 自定义(干部信息 相关)
    Observable<DcRsp> findAssocMemberPopup(@Body DcReq dcReq);
    /**
     * Differs from editMemberDuty below only by path; both accept DcReq, so what each one stores
     * is decided on the server.
     */
    @POST("dcAssoc/updateMemberDuty")// 更新 自定义(干部信息 不含 联系电话)
    Observable<DcRsp> updateMemberDuty(@Body DcReq dcReq);
    /**
     * Its Observable emits at most one DcRsp and then completes, or emits a single error.
     * Retrofit's RxJava adapter never emits more than one item per call.
     */
    @POST("dcAssoc/editMemberDuty")//保存 干部信息
    Observable<DcRsp> editMemberDuty(@Body DcReq dcReq);
    /**
     * Subscribing twice, for example from a view that is recreated, posts this request twice.
     */
    @POST("dcAssoc/applyAssocMember")// 申请 干部信息
    Observable<DcRsp> applyAssocMember(@Body DcReq dcReq);
    /**
     * Read-side counterpart of the surrounding calls; like them, it gets its input only from the
     * DcReq body.
     */
    @POST("dcAssoc/assocMemberDuty")// 获取 干部信息
    Observable<DcRsp> assocMemberDuty(@Body DcReq dcReq);
    @POST("dcAssoc/delMemberById")// 删除 干部信息
    Observable<DcRsp> delMemberById(@Body DcReq dcReq);
    /**
     * With the plain RxJava adapter the request runs on the subscribing thread, so subscribing
     * from the main thread blocks it. Callers normally add subscribeOn for the request and
     * observeOn for handling the result.
     */
    @POST("dcAssoc/checkOaAssocMember")// 判断 干部工作流程
    Observable<DcRsp> checkOaAssocMember(@Body DcReq dcReq);
    //社团活动
    @POST("dcAssoc/assocListForStu")
    Observable<DcRsp> assocListForStu(@Body DcReq dcReq);
    /**
     * Its path differs from assocActManageList below by a single word, so check the string
     * carefully when editing either one.
     */
    @POST("dcAssoc/assocActRecordManageList")
    Observable<DcRsp> assocActRecordManageList(@Body DcReq dcReq);
    /**
     * List call on the dcAssoc controller; like every method here, its result shape is known only
     * through DcRsp.
     */
    @POST("dcAssoc/assocActManageList")
    Observable<DcRsp> assocActManageList(@Body DcReq dcReq);
    @POST("dcAssoc/findMyJoinedAssoc")
    Observable<DcRsp> findMyJoinedAssoc(@Body DcReq dcReq);
    /**
     * Pairs with applyAssocAct below, which posts to a different path; both take DcReq and return
     * DcRsp.
     */
    @POST("dcAssoc/applyAssocActRecord")// 详情中，设置 活动记录成员排序字段
    Observable<DcRsp> applyAssocActRecord(@Body DcReq dcReq);
    /**
     * Re-subscribing, including through retry, sends this request again.
     */
    @POST("dcAssoc/applyAssocAct")
    Observable<DcRsp> applyAssocAct(@Body DcReq dcReq);
    /**
     * Last call on the dcAssoc controller in this block; viewOaTable, declared earlier, also
     * targets that controller.
     */
    @POST("dcAssoc/assocRecruitList")
    Observable<DcRsp> assocRecruitList(@Body DcReq dcReq);
    /**
     * 老师课程表签到签退/早退
     */
    @POST("dcActivity/getMyActivityInfo")
    Observable<DcRsp> getMyActivityInfo(@Body DcReq dcReq);
    /**
     * Shares the dcActivity controller with getActivityInfo and getActivityInnerList declared
     * earlier; the base URL must keep all of them on one server.
     */
    @POST("dcActivity/getMyActivityMasterInfo")
    Observable<DcRsp> getMyActivityMasterInfo(@Body DcReq dcReq);
    /**
     * One path serves this call, so whether the server treats a request as a sign-in or a sign-out
     * can depend only on the DcReq contents.
     */
    @POST("dcActivity/signInOut")
    Observable<DcRsp> signInOut (@Body DcReq dcReq);

    /**
     * Separate path from signInOut with the same types. A repeated subscription sends it again, so
     * retries here re-post it.
     */
    @POST("dcActivity/signOutEarly")
    Observable<DcRsp> signOutEarly (@Body DcReq dcReq);
    /**
     * 转换为PDF
     */
    @POST("common/dcUpload/covertToPdf")
    Observable<DcRsp> covertToPdf (@Body DcReq dcReq);
    /**
     * 质量项目查询
     */
    @POST("dcQualityData/qualityProjectQuery")
    Observable<DcRsp> qualityProjectQuery(@Body DcReq dcReq);

    /**
     * Declared apart from the forum block below and aimed at a different path from saveForumTheme,
     * so a change to one does not reach the other.
     */
    @POST("dcForum/addForumTheme")
    Observable<DcRsp> addForumTheme(@Body DcReq dcReq);
    /**
     * 调代查询流程列表
     */
    @POST("dcTableRecord/findSel")
    Observable<DcRsp> findSel(@Body DcReq dcReq);
	
	 /**---------------------------信息中心 WIFI断连等服务相关-----------------------**/
    /**
     * 添加WiFi
     */
    @POST("dcWifi/addWifi")
    Observable<DcRsp> addWifi(@Body DcReq dcReq);

    /**
     * Same DcReq and DcRsp pair as setToClassroom and setToResidence; only the path picks which
     * kind of target the request applies to.
     */
    @POST("dcWifi/setToBuilding")
    Observable<DcRsp> setToBuilding(@Body DcReq dcReq);

    /**
     * Middle call of the three setTo paths on dcWifi. It differs from its siblings only by the
     * path string.
     */
    @POST("dcWifi/setToClassroom")
    Observable<DcRsp> setToClassroom(@Body DcReq dcReq);

    /**
     * Last of the three setTo paths; renaming any of them on the server means changing only that
     * one annotation.
     */
    @POST("dcWifi/setToResidence")
    Observable<DcRsp> setToResidence(@Body DcReq dcReq);

    /**
     * The answer comes back inside DcRsp rather than as a boolean return type, so the caller reads
     * the outcome from the response body.
     */
    @POST("dcWifi/isExitWifi")
    Observable<DcRsp> isExitWifi(@Body DcReq dcReq);

    /**
     * The first of four sel lookups grouped under the WiFi section, each on its own controller
     * (dcBuilding here). A path change on one does not affect the others.
     */
    @POST("dcBuilding/selBuilding")
    Observable<DcRsp> selBuilding(@Body DcReq dcReq);

    /**
     * Lookup on the dcMaterial controller with the shared envelope types; callers parse the
     * entries from DcRsp.
     */
    @POST("dcMaterial/selMaterial")
    Observable<DcRsp> selMaterial(@Body DcReq dcReq);

    /**
     * Lookup on dcClassroom. It is not linked to setToClassroom except through the values a caller
     * copies between the two.
     */
    @POST("dcClassroom/selClassroom")
    Observable<DcRsp> selClassroom(@Body DcReq dcReq);

    /**
     * Lookup on dcResidence, the last of the four sel calls grouped here.
     */
    @POST("dcResidence/selResidence")
    Observable<DcRsp> selResidence(@Body DcReq dcReq);
	/**---------------------------论坛相关-----------------------**/
    @POST("dcForum/forumList")
    Observable<DcRsp> forumList(@Body DcReq dcReq);
    @POST("dcForum/findThemeReplyList")
    Observable<DcRsp> findThemeReplyList(@Body DcReq dcReq);
    /**
     * Deleting re-runs on every subscription, so attach a retry here only if the server tolerates
     * repeats.
     */
    @POST("dcForum/deleteForumReply")
    Observable<DcRsp> deleteForumReply(@Body DcReq dcReq);
    /**
     * Update and the save calls below are distinct paths with identical types; the path string is
     * the only guard against calling the wrong one.
     */
    @POST("dcForum/updateForumReply")
    Observable<DcRsp> updateForumReply(@Body DcReq dcReq);
    /**
     * A different path from addForumTheme above, although both send a DcReq and decode a DcRsp.
     */
    @POST("dcForum/saveForumTheme")
    Observable<DcRsp> saveForumTheme(@Body DcReq dcReq);
    /**
     * Sits between saveForumTheme and saveForumReReply, and all three share one signature shape,
     * so the method name must match the reply level being saved.
     */
    @POST("dcForum/saveForumReply")
    Observable<DcRsp> saveForumReply(@Body DcReq dcReq);
    /**
     * Separate path from saveForumReply. Which reply it attaches to must be carried in the DcReq
     * body.
     */
    @POST("dcForum/saveForumReReply")
    Observable<DcRsp> saveForumReReply(@Body DcReq dcReq);
	
	 /**---------------------------门禁相关-----------------------**/
    /**
     * 查询门禁列表
     */
    @POST("dcDoor/getDoorListInfo")
    Observable<DcRsp> getDoorListInfo(@Body DcReq dcReq);


    /**
     * Each subscription sends another remote-open request, so UI code must not resubscribe to it,
     * for instance on screen rotation, without meaning to.
     */
    @POST("dcDoor/openDoorRemote")
    Observable<DcRsp> openDoorRemote(@Body DcReq dcReq);
    /**
     * A different path from openDoorRemote with the same types. Any scanned code data has to be
     * placed inside the DcReq.
     */
    @POST("dcDoor/openDoorByQrcode")
    Observable<DcRsp> openDoorByQrcode(@Body DcReq dcReq);
    /**
     * Read call on the same dcDoor controller. Polling it means subscribing again each time,
     * because the Observable emits only once per request.
     */
    @POST("dcDoor/getRemoteDoorOpenStatusList")
    Observable<DcRsp> getRemoteDoorOpenStatusList(@Body DcReq dcReq);

    /**---------------------------工资相关相关-----------------------**/
    /**
     * 工资
     */
    @POST("dcWages/getWagesList")
    Observable<DcRsp> getWagesList(@Body DcReq dcReq);

    /**
     * Wages calls all go to dcWages. This one and the list call share types, so the response
     * structure is known only to code reading DcRsp.
     */
    @POST("dcWages/getWagesYear")
    Observable<DcRsp> getWagesYear(@Body DcReq dcReq);

    /**
     * Has the same types as getWagesDetailByYearExt below; only the path string selects which
     * server routine answers.
     */
    @POST("dcWages/getWagesDetailByYear")
    Observable<DcRsp> getWagesDetailByYear(@Body DcReq dcReq);

    /**
     * The Ext path is separate from the plain one, so editing either annotation leaves the other
     * untouched.
     */
    @POST("dcWages/getWagesDetailByYearExt")
    Observable<DcRsp> getWagesDetailByYearExt(@Body DcReq dcReq);

    @POST("dcWages/getWagesDetailByID")
    Observable<DcRsp> getWagesDetailByID(@Body DcReq dcReq);

    /**---------------------------质量监控相关---------------------**/
    @POST("dcTableRecord/findTaskHandleProcessNext")
    Observable<DcRsp> findTaskHandleProcessNext(@Body DcReq dcReq);

    /**
     * A different path from findByPublishIdWithAuditAuthExt declared earlier; both exist side by
     * side and are changed independently.
     */
    @POST("dcQualityData/findByPublishIdWithAuditAuth")
    Observable<DcRsp> findByPublishIdWithAuditAuth(@Body DcReq dcReq);

    /**
     * Counterpart of findByPublishIdWithEnterAuthExt declared earlier, on a separate path with
     * identical request and response types.
     */
    @POST("dcQualityData/findByPublishIdWithEnterAuth")
    Observable<DcRsp> findByPublishIdWithEnterAuth(@Body DcReq dcReq);
}
