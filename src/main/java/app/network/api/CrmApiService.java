/*
 * Declares the app's Retrofit endpoints for notices, courses, user accounts, questions, exams and
 * uploads. Each method returns an RxJava Observable that emits a CRMResponseJson wrapper around
 * the typed payload, and a request goes out when something subscribes. Every path starts with "/",
 * so Retrofit resolves it against the host root of the configured base URL and drops any path the
 * base URL carries. Instances come from ApiServiceFactory, so every call passes through
 * HeaderInterceptor.
 */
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

import io.reactivex.Observable;
import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CrmApiService {
    @GET("/api/app/app_notice")
    Observable<CRMResponseJson<AppNoticeEntity>> getAppNotice();

    @GET("/api/app/android_upgrade")
    Observable<CRMResponseJson<BaseInfoEntity>> getAndroidUpgrade();

    @GET("/api/courses/my")
    Observable<CRMResponseJson<PageListBean<SubjectItemEntity>>> getMyCourses();

    /**
     * The id string is substituted into the {id} segment, and Retrofit URL-encodes it by default.
     */
    @GET("/api/courses/{id}")
    Observable<CRMResponseJson<SubjectDetailEntity>> getCourseDetail(@Path("id") String id);

    /**
     * The payload comes back as a raw String, not a parsed entity.
     */
    @GET("/api/app/index_json")
    Observable<CRMResponseJson<String>> getAppIndex();

    /**
     * Map bodies are serialized by whatever converter the RetrofitFactory installs, and the same
     * form is used by each Map-based POST below.
     */
    @POST("/api/app/contact")
    Observable<CRMResponseJson<Object>> submitContact(@Body Map<String, String> params);

    @POST("/api/user/sms")
    Observable<CRMResponseJson<Object>> sendSms(@Body Map<String, String> params);

    @POST("/api/user/register_app")
    Observable<CRMResponseJson<Object>> registerApp(@Body Map<String, String> params);

    @POST("/api/user/verify_code_token")
    Observable<CRMResponseJson<RegisterInfoModel>> verifyCodeToken(@Body Map<String, String> params);

    @POST("/api/user/login")
    Observable<CRMResponseJson<LoginInfoModel>> login(@Body Map<String, String> params);

    @POST("/api/user/reset-password")
    Observable<CRMResponseJson<Object>> resetPassword(@Body Map<String, String> params);

    @POST("/api/app/saveQuestion")
    Observable<CRMResponseJson<Object>> saveQuestion(@Body SaveQuestionEntity entity);

    /**
     * Each map entry becomes a query parameter with its Integer value written as text, so an entry
     * k=2 adds "?k=2" to the URL.
     */
    @GET("/api/app/questionList")
    Observable<CRMResponseJson<PageListBean<QuestionEntity>>> getQuestionList(@QueryMap Map<String, Integer> params);

    @GET("/api/app/myQuestion")
    Observable<CRMResponseJson<PageListBean<QuestionEntity>>> getMyQuestions();

    /**
     * The id is sent as the question_id query parameter.
     */
    @GET("/api/app/questionDetail")
    Observable<CRMResponseJson<QuestionDetailEntity>> getQuestionDetail(@Query("question_id") String id);

    /**
     * An empty map sends the request with no query string.
     */
    @GET("/api/app/my-exam")
    Observable<CRMResponseJson<PageListBean<ExamItemEntity>>> getMyExams(@QueryMap Map<String, String> params);

    /**
     * goExam, getExamPaper and checkExamAvailable all key on user_exam_id, while getExamInfo takes
     * exam_id.
     */
    @GET("/api/app/go-exam")
    Observable<CRMResponseJson<Object>> goExam(@Query("user_exam_id") String id);

    @POST("/api/app/save-exam")
    Observable<CRMResponseJson<Object>> saveExam(@Body AnswerRequestEntity request);

    @GET("/api/app/get-exam-info")
    Observable<CRMResponseJson<ExamDetailResponse>> getExamInfo(@Query("exam_id") String id);

    @GET("/api/app/show-exam-subject")
    Observable<CRMResponseJson<ExamPaperResponse>> getExamPaper(@Query("user_exam_id") String id);

    @GET("/api/app/user-exam-result")
    Observable<CRMResponseJson<ExamResultResponse>> getUserExamResult(@QueryMap Map<String, String> params);

    @GET("/api/user/info")
    Observable<CRMResponseJson<UserInfoModel>> getUserInfo();

    @GET("/api/courses/course-duration")
    Observable<CRMResponseJson<VideoCurrentDurationModel>> getCourseDuration(@QueryMap Map<String, String> params);

    @GET("/api/courses/record-log")
    Observable<CRMResponseJson<RecordLogResultEntity>> recordLog(@QueryMap Map<String, String> params);

    /**
     * This path ends with a trailing slash, and the slash is kept in the request URL.
     */
    @GET("/api/exams/is-can-exam/")
    Observable<CRMResponseJson<Object>> checkExamAvailable(@Query("user_exam_id") String id);

    /**
     * Multipart uploads send the single prepared part as the whole multipart body.
     */
    @Multipart
    @POST("/api/app/upload_img")
    Observable<CRMResponseJson<UploadImageEntity>> uploadImage(@Part MultipartBody.Part file);

    @Multipart
    @POST("/api/user/update_logo")
    Observable<CRMResponseJson<UploadAvatarResultEntity>> updateAvatar(@Part MultipartBody.Part file);

    /**
     * Each element of the list is sent as its own part within one multipart request.
     */
    @Multipart
    @POST("/api/user/verify-person")
    Observable<CRMResponseJson<Object>> verifyPerson(@Part List<MultipartBody.Part> parts);

    @POST("/api/app/feedback")
    Observable<CRMResponseJson<Object>> submitFeedback(@Body FeedBackReqEntity feedback);
}
