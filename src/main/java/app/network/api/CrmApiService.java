package app.network.api;

import com.cyritro.edu.entity.AnswerRequestEntity;
import com.cyritro.edu.entity.AppNoticeEntity;
import com.cyritro.edu.entity.BaseInfoEntity;
import com.cyritro.edu.entity.ExamDetailResponse;
import com.cyritro.edu.entity.ExamItemEntity;
import com.cyritro.edu.entity.ExamPaperResponse;
import com.cyritro.edu.entity.ExamResultResponse;
import com.cyritro.edu.entity.FeedBackReqEntity;
import com.cyritro.edu.entity.LoginInfoModel;
import com.cyritro.edu.entity.QuestionDetailEntity;
import com.cyritro.edu.entity.QuestionEntity;
import com.cyritro.edu.entity.RecordLogResultEntity;
import com.cyritro.edu.entity.RegisterInfoModel;
import com.cyritro.edu.entity.SaveQuestionEntity;
import com.cyritro.edu.entity.SubjectDetailEntity;
import com.cyritro.edu.entity.SubjectItemEntity;
import com.cyritro.edu.entity.UploadAvatarResultEntity;
import com.cyritro.edu.entity.UploadImageEntity;
import com.cyritro.edu.entity.UserInfoModel;
import com.cyritro.edu.entity.VideoCurrentDurationModel;
import com.cyritro.edu.net.entity.CRMResponseJson;
import com.cyritro.edu.net.entity.PageListBean;

import java.util.List;
import java.util.Map;

import m.MultipartBody;

import p.u.Body;
import p.u.GET;
import p.u.Multipart;
import p.u.POST;
import p.u.Part;
import p.u.Path;
import p.u.Query;
import p.u.QueryMap;

/**
 * Retrofit endpoints, each yielding a CRMResponseJson envelope. Paths start with "/", so they
 * resolve from the host root and drop any path in the base URL.
 */
public interface CrmApiService {
    @GET("/api/app/app_notice")
    k.a.d<CRMResponseJson<AppNoticeEntity>> getAppNotice();

    @GET("/api/app/android_upgrade")
    k.a.d<CRMResponseJson<BaseInfoEntity>> getAndroidUpgrade();

    @GET("/api/courses/my")
    k.a.d<CRMResponseJson<PageListBean<SubjectItemEntity>>> getMyCourses();

    @GET("/api/courses/{id}")
    k.a.d<CRMResponseJson<SubjectDetailEntity>> getCourseDetail(@Path("id") String id);

    @GET("/api/app/index_json")
    k.a.d<CRMResponseJson<String>> getAppIndex();

    /**
     * The map is serialized as the request body by the configured converter; keys become body
     * fields.
     */
    @POST("/api/app/contact")
    k.a.d<CRMResponseJson<Object>> submitContact(@Body Map<String, String> params);

    @POST("/api/user/sms")
    k.a.d<CRMResponseJson<Object>> sendSms(@Body Map<String, String> params);

    @POST("/api/user/register_app")
    k.a.d<CRMResponseJson<Object>> registerApp(@Body Map<String, String> params);

    @POST("/api/user/verify_code_token")
    k.a.d<CRMResponseJson<RegisterInfoModel>> verifyCodeToken(@Body Map<String, String> params);

    @POST("/api/user/login")
    k.a.d<CRMResponseJson<LoginInfoModel>> login(@Body Map<String, String> params);

    @POST("/api/user/reset-password")
    k.a.d<CRMResponseJson<Object>> resetPassword(@Body Map<String, String> params);

    @POST("/api/app/saveQuestion")
    k.a.d<CRMResponseJson<Object>> saveQuestion(@Body SaveQuestionEntity entity);

    /**
     * Each map entry becomes its own query parameter. Retrofit rejects a null key or value in a
     * QueryMap.
     */
    @GET("/api/app/questionList")
    k.a.d<CRMResponseJson<PageListBean<QuestionEntity>>> getQuestionList(@QueryMap Map<String, Integer> params);

    @GET("/api/app/myQuestion")
    k.a.d<CRMResponseJson<PageListBean<QuestionEntity>>> getMyQuestions();

    /**
     * The id is URL-encoded and sent as question_id; a null id omits the parameter.
     */
    @GET("/api/app/questionDetail")
    k.a.d<CRMResponseJson<QuestionDetailEntity>> getQuestionDetail(@Query("question_id") String id);

    @GET("/api/app/my-exam")
    k.a.d<CRMResponseJson<PageListBean<ExamItemEntity>>> getMyExams(@QueryMap Map<String, String> params);

    @GET("/api/app/go-exam")
    k.a.d<CRMResponseJson<Object>> goExam(@Query("user_exam_id") String id);

    @POST("/api/app/save-exam")
    k.a.d<CRMResponseJson<Object>> saveExam(@Body AnswerRequestEntity request);

    @GET("/api/app/get-exam-info")
    k.a.d<CRMResponseJson<ExamDetailResponse>> getExamInfo(@Query("exam_id") String id);

    @GET("/api/app/show-exam-subject")
    k.a.d<CRMResponseJson<ExamPaperResponse>> getExamPaper(@Query("user_exam_id") String id);

    @GET("/api/app/user-exam-result")
    k.a.d<CRMResponseJson<ExamResultResponse>> getUserExamResult(@QueryMap Map<String, String> params);

    @GET("/api/user/info")
    k.a.d<CRMResponseJson<UserInfoModel>> getUserInfo();

    @GET("/api/courses/course-duration")
    k.a.d<CRMResponseJson<VideoCurrentDurationModel>> getCourseDuration(@QueryMap Map<String, String> params);

    @GET("/api/courses/record-log")
    k.a.d<CRMResponseJson<RecordLogResultEntity>> recordLog(@QueryMap Map<String, String> params);

    /**
     * The trailing slash is part of the path. Dropping it requests a different URL.
     */
    @GET("/api/exams/is-can-exam/")
    k.a.d<CRMResponseJson<Object>> checkExamAvailable(@Query("user_exam_id") String id);

    @Multipart
    @POST("/api/app/upload_img")
    k.a.d<CRMResponseJson<UploadImageEntity>> uploadImage(@Part MultipartBody.Part file);

    @Multipart
    @POST("/api/user/update_logo")
    k.a.d<CRMResponseJson<UploadAvatarResultEntity>> updateAvatar(@Part MultipartBody.Part file);

    /**
     * Each element of the list is sent as a separate part of one multipart request.
     */
    @Multipart
    @POST("/api/user/verify-person")
    k.a.d<CRMResponseJson<Object>> verifyPerson(@Part List<MultipartBody.Part> parts);

    @POST("/api/app/feedback")
    k.a.d<CRMResponseJson<Object>> submitFeedback(@Body FeedBackReqEntity feedback);
}
