/*
 * Declares the Retrofit endpoints the app calls for modules, calendar, contacts, talks and tasks,
 * evaluations and surveys, reports, activity tracking, device registration and login; Retrofit
 * builds the implementation at runtime. Methods returning Single run their request only when
 * subscribed and emit the converted body or an error, while methods returning Call do nothing
 * until the caller runs execute() or enqueue(), which is what the ...Sync variants are for. Fixed
 * paths start with a slash, so they resolve from the root of the base URL's host, while methods
 * taking @Url aim at an address the caller supplies. Several paths are declared twice with
 * different wrappers or parameters.
 */
package com.android.melvodor.data.remote;

import com.android.melvodor.data.local.ResponseEntities.home.AppConfig;
import com.android.melvodor.data.local.ResponseEntities.home.TaskStat;
import com.android.melvodor.data.local.ResponseEntities.module.ModuleResponse;
import com.android.melvodor.data.local.ResponseEntities.process.AutoCompleteExternalQueryResponse;
import com.android.melvodor.data.local.ResponseEntities.process.EvidenceUploadResponse;
import com.android.melvodor.data.local.ResponseEntities.process.MobileEvaluationGroups;
import com.android.melvodor.data.local.ResponseEntities.process.Todo;
import com.android.melvodor.data.local.ResponseEntities.process.MelvodorSubmissionResponse;
import com.android.melvodor.data.local.ResponseEntities.reports.ModuleReportsPercentage;
import com.android.melvodor.data.local.ResponseEntities.reports.PrimaryInsightResponse;
import com.android.melvodor.data.local.ResponseEntities.social.TalkResponse;
import com.android.melvodor.data.local.ResponseEntities.social.TalksListResponse;
import com.android.melvodor.data.local.ResponseEntities.user.UsersList;
import com.android.melvodor.data.local.entity.events.BirthDayAndSchedulesList;
import com.android.melvodor.data.local.entity.events.Holiday;
import com.android.melvodor.data.local.entity.module.Module;
import com.android.melvodor.data.local.entity.module.ModuleAssignees;
import com.android.melvodor.data.local.entity.organization.OrganizationDetail;
import com.android.melvodor.data.local.entity.organization.OrganizationExtraInfo;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationInfo;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.data.local.entity.report.MobileSurveyReport;
import com.android.melvodor.data.local.entity.report.ModuleReport;
import com.android.melvodor.data.local.entity.report.ProcessReport;
import com.android.melvodor.data.local.entity.social.CustomDashboardResponse;
import com.android.melvodor.data.local.entity.social.ResourceGroup;
import com.android.melvodor.data.local.entity.social.Resources;
import com.android.melvodor.data.local.entity.social.Team;
import com.android.melvodor.data.local.entity.user.ConsoleDetailsResponse;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.model.BaseResponse;
import com.android.melvodor.model.ClickEventRequest;
import com.android.melvodor.model.GetAuthTokenResponse;
import com.android.melvodor.model.GetOtpResponse;
import com.android.melvodor.report.landingpage.model.AllProcessRequest;
import com.android.melvodor.report.landingpage.model.PrimaryInsightRequest;
import com.android.melvodor.report.landingpage.model.QuickAccessRequest;
import com.android.melvodor.social.model.GroupTaskActionResponse;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Obtained through Retrofit.create; the Single return types need an RxJava 2 call adapter and the
 * String results need a converter that produces String, since Retrofit on its own only yields
 * ResponseBody or Void bodies.
 */
public interface MelvodorWebService {

    /**
     * The long is written as a decimal query value, so a lastUpdatedTime of 0 becomes
     * ?lastUpdatedTime=0; what the server filters by it is decided server-side.
     */
    @GET("/mc/getModules.do")
    Single<ModuleResponse> getAssignedModules(@Query("lastUpdatedTime") long lastUpdatedTime);

    /**
     * Same response type as the assigned list, but three independent query values are sent and
     * none may be omitted, since primitives are never null.
     */
    @GET("/mc/getOwnedModuleList.do")
    Single<ModuleResponse> getOwnedModules(@Query("lastUpdatedTime") long lastUpdatedTime,
                                               @Query("timeStamp") long ts,
                                               @Query("filter") long filter);


    //Assigned Module Details
    @GET("/mc/getModuleDetails.do")
    Single<Module> getAssignedModuleDetails(@Query("id") long moduleId);

    //Owned Module Details
    @GET("/mc/getOwnedModuleDetails.do")
    Single<Module> getOwnedModuleDetails(@Query("id") long moduleID);

    /**
     * Calendar, console and holiday lookups all take a start and end timestamp pair sent as
     * startTimeStamp and endTimeStamp; the caller chooses the window.
     */
    @GET("/mc/getCalEvents.do")
    Single<BirthDayAndSchedulesList> getBirthDayAndScheduleList(@Query("startTimeStamp") long startDate, @Query("endTimeStamp") long endDate);


    @GET("/mc/getQuickConsoleDetails.do")
    Single<ConsoleDetailsResponse> getQuickConsoleDetails(@Query("startTimeStamp") long startDate, @Query("endTimeStamp") long endDate);


    @GET("/mc/getHolidayList.do")
    Single<List<Holiday>> getHolidaysList(@Query("startTimeStamp") long startDate, @Query("endTimeStamp") long endDate);


    @GET("/social/syncAllUsers.do")
    Single<UsersList> getAllUsers();

    /**
     * This endpoint is also declared below as a Call with UsersList, so the converter must be able
     * to map the same response to either a bare list or that wrapper, depending on which method is
     * used.
     */
    @GET("/social/getPaginatedMobileContacts.do")
    Single<List<User>> getContactsPagination(@Query("next") long next);

    @GET("/social/getPaginatedMobileContacts.do")
    Call<UsersList> getContactsPaginationSync(@Query("next") long next);

    /**
     * Declared twice: this one for reactive chains, the Call variant below for code that needs a
     * blocking execute() result.
     */
    @GET("/mc/getUserProfile.do")
    Single<User> getRequestProfile(@Query("timeStamp") long timeStamp);

    @GET("/mc/getUserProfile.do")
    Call<User> getRequestProfileSync(@Query("timeStamp") long timeStamp);

    /**
     * Booleans are rendered as true or false in the query, e.g.
     * ?mot=true&talkPreference=false&lad=0.
     */
    @GET("/social/getTalks.do")
    Call<TalksListResponse> getTalksListSync(@Query("mot") boolean markOldTalksSeen, @Query("talkPreference") boolean talkPreference, @Query("lad") long lastActivityDate);

    /**
     * Builds exactly the same request as getOwnedTasksList below, same path and same two query
     * names, so the two differ only in the method name callers use.
     */
    @GET("/social/getMyOwnedTasksV1.do")
    Call<TalksListResponse> getMyApprovalsList(@Query("talkTypeFilter") int talkTypeFilter, @Query("offSet") int offset);

    @GET("/social/getMyOwnedTasksV1.do")
    Call<TalksListResponse> getOwnedTasksList(@Query("talkTypeFilter") int talkTypeFilter, @Query("offSet") int offset);

    @GET("/social/getTaskAssignedV1.do")
    Call<TalksListResponse> getAssignedTasksList(@Query("talkTypeFilter") int talkTypeFilter, @Query("offSet") int offset);

    /**
     * Unlike the task lists this one pages by the prlad value rather than an offset.
     */
    @GET("/social/getAssignedApprovalTalks.do")
    Call<TalksListResponse> getApprovalsList(@Query("openCloseFilter") int openCloseFilter, @Query("prlad") long prlad);


    @GET("/social/getTalks.do")
    Single<TalksListResponse> getTalksList(@Query("mot") boolean markOldTalksSeen, @Query("talkPreference") boolean talkPreference, @Query("lad") long lastActivityDate);

    @GET("/social/profile.do")
    Single<List<Module>> getMyModulesProgress();

    @POST("/api/evaluation/quickAccess")
    Single<List<ProcessReport>> getQuickAccessReportsList(@Body QuickAccessRequest request);

    @POST("/api/evaluation/allReports")
    Single<List<ProcessReport>> getAllReportsList(@Body AllProcessRequest request);

    @GET("/mr/repProcess.do")
    Single<ProcessReport> getReportCompletionStatus(@Query("i") long reportId, @Query("total") int total);


    @POST("/api/evaluation/primaryInsight")
    Single<PrimaryInsightResponse> fetchPrimaryInsightRequest(@Body PrimaryInsightRequest request);

    @GET("/api/customDashboard/assigned")
    Single<CustomDashboardResponse> getAssignedCustomDashboards();


    /**
     * Each map entry becomes one form field; Retrofit throws if the map, a key or a value is null.
     */
    @FormUrlEncoded
    @POST("/social/addUserTalk.do")
    Single<String> addNewTalk(@FieldMap Map<String, String> query);

    @GET("/social/approveRejectTask.do")
    Single<TalkResponse> approvedRejectionAction(@Query("talkId") long talkId, @Query("approverAction") boolean approved);

    @POST("/t/getDataFromExtUrl.do")
    Single<AutoCompleteExternalQueryResponse> getExternalQueryAutoCompleteResults(@Query("qe") String queryExpression, @Query("el") String ajaxExpression, @Query("gi") long groupId);


    @GET("/mc/getTalksUsingContextId.do")
    Single<String> getContextTalkById(@Query("moduleId") long moduleId, @Query("chapterId") long chapterId, @Query("contextId") long contextId);

    @GET("/mc/getToDoList.do")
    Single<Todo> fetchTodoFromApi(@Query("startTimeStamp") long todoStartTimeStamp, @Query("endTimeStamp") long todoEndTimeStamp);

    @GET("/social/getMyTeams.do")
    Single<List<Team>> getTeamsList();

    @GET("/social/getMyTeams.do")
    Call<List<Team>> getTeamsListSync();

    /**
     * Shares its path with sendOTPApi; the only difference is that this one adds theOtp, and a
     * null otp drops the parameter, making the two requests identical.
     */
    @GET("/s/userOtpConfirmation.do")
    Single<String> verifyOTPApi(@Query("theOtp") String otpTheOtp);

    @GET("/s/userOtpConfirmation.do")
    Single<String> sendOTPApi();

    @GET("/mc/getModuleAssignees.do")
    Single<ModuleAssignees> getModuleAssigneesList(@Query("moduleId") long moduleId);

    @GET("/mc/getTaskStat.do")
    Single<TaskStat> getTaskApprovalCount();

    @GET("/mc/getEvaluationGroupList.do")
    Single<MobileEvaluationGroups> fetchEvaluationGroupsFromApi();

    /**
     * Five query parameters; self is sent as true or false alongside the sd and ed range.
     */
    @GET("/mc/getEvaluationFilledDateList.do")
    Single<List<SubmissionMetaData>> fetchEvaluationSubmissionsForSelectedCoverage(@Query("evalId") long evalId, @Query("evalGrpId") long evalGrpId, @Query("sd") long startTime, @Query("ed") long endTime, @Query("self") boolean self);

    @GET("/mc/getEvaluationRecord.do")
    Single<EvaluationInfo> fetchEvaluationRecord(@Query("evaluationId") long evaluationId, @Query("evaluationGroupId") long evaluationGroupId, @Query("recordId") long recordId, @Query("approvalLevel") int approvalLevel);

    @GET("/mc/getMobileEvaluation.do")
    Single<EvaluationInfo> fetchEvaluationInfo(@Query("evalId") long evalId);

    /**
     * Same path as fetchEvaluationInfo but adds coverageId and an evaluation date passed as a
     * String rather than a number.
     */
    @GET("/mc/getMobileEvaluation.do")
    Single<EvaluationInfo> fetchEvaluationRecordForImportedQuestions(@Query("evalId") long evalId, @Query("coverageId") long coverageId, @Query("ed") String evalDate);


    /**
     * The serialized evaluation goes in the form body while requestId rides in the query string.
     */
    @FormUrlEncoded
    @POST("/mc/saveMobileEvaluation.do")
    Call<MelvodorSubmissionResponse> submitProcess(@Field("evaluationResponse") String evaluationResponse, @Query("requestId") long requestId);


    @GET("/mc/getFilledCoveragaes.do")
    Single<List<SubmissionMetaData>> fetchEvaluationSubmissionsForSelectedPeriod(@Query("evaluationId") long evalId, @Query("evaluationDate") long selectedDateInt);


    /**
     * Only available as a Call, so callers must execute or enqueue it themselves.
     */
    @GET("/social/getTalkResourceGroups.do")
    Call<List<ResourceGroup>> getResourceGroupsList();

    @GET("/social/syncTalkData.do")
    Single<Resources> getTalkResources();

    @GET("/social/syncTalkData.do")
    Call<Resources> getTalkResourcesSync();


    @GET("/mc/getSurveys.do")
    Single<ModuleResponse> getSurveyList();

    @GET("/mc/getChapterQuestions.do")
    Single<List<Question>> getSurveyQuestions(@Query("mId") long moduleId, @Query("cId") long chapterId);

    @GET("/mc/getMobileSurveyReportList.do")
    Single<List<MobileSurveyReport>> getSurveyReports();

    @GET("/mr/getModulesList.do")
    Single<List<ModuleReport>> getModuleReports();

    @GET("/mr/getModulePercentage.do")
    Single<List<ModuleReportsPercentage>> getModuleReportsPercentage();

    @FormUrlEncoded
    @POST("/mc/evaluateModule.do")
    Call<String> sendChapterCompleteEvent(@Query("mId") long moduleId, @Query("cId") long chapterId, @Query("ct") String chapterType, @Query("requestId") long requestId, @Field("evaluationData") String questionAnswerMapJsonString);

    /**
     * Every entry of queryMap is appended to the URL, so the caller decides which identifiers are
     * sent; the answered questions go in the evaluationData form field.
     */
    @FormUrlEncoded
    @POST("/mc/evaluateModule.do")
    Call<MelvodorSubmissionResponse> submitSurveyOrModuleQuestions(@QueryMap Map<String, String> queryMap, @Field("evaluationData") String surveyQuestionsWithAnsweredDetailsString);


    @Multipart
    @POST("/t/uploadImages.do")
    Call<EvidenceUploadResponse> uploadEvidence(@QueryMap Map<String, String> headerMap, @Part MultipartBody.Part evidenceFile);


    /**
     * The password travels as a form field in the POST body, not in the URL.
     */
    @FormUrlEncoded
    @POST("/t/setPassword.do")
    Single<String> setPassowrdApi(@Field("password") String password);

    /**
     * Blocking and reactive variants of the same update check, both passing the build number as
     * build.
     */
    @GET("/device/checkIfUpdateRequired.do")
    Call<AppConfig> checkAppUpdateInformationSync(@Query("build") int versionCode);

    @GET("/device/checkIfUpdateRequired.do")
    Single<AppConfig> checkAppUpdateInformation(@Query("build") int versionCode);

    /**
     * The caller supplies the full address and pi is appended to it; a relative value would
     * instead resolve against the base URL.
     */
    @GET
    Single<String> checkisSSOEnabledFromApi(@Url String url, @Query("pi") String piUrl);

    /**
     * All three booleans are always sent, so toggling one property means passing the current state
     * of the other two.
     */
    @GET("/mc/toggleChapterProperties.do")
    Single<String> updateChapterProperties(@Query("moduleId") long moduleId, @Query("chapterId") long chapterId, @Query("commentScope") boolean chapterCommentScope, @Query("commentStatus") boolean chapterCommentOnOff, @Query("downloadStatus") boolean isLCOffline);

    @GET("/mc/removeChapterFromModule.do")
    Single<String> deleteChapter(@Query("moduleId") long moduleId, @Query("chapterId") long chapterId);

    @GET("/mc/activateModule.do")
    Single<String> deActivateModule(@Query("ct") String contextType, @Query("mId") long contextId);

    @GET("/mc/getAllModuleProgress.do")
    Single<List<Module>> getAllModulesProgress();

    /**
     * Activity tracking is a two-step protocol: this call creates an activity, and the returned
     * reference is what updateUserActivity expects as rId along with a duration in ts.
     */
    @FormUrlEncoded
    @POST("/t/createUserActivity.do")
    Call<BaseResponse> createUserActivity(@Field("data") String activityJsonString);

    @FormUrlEncoded
    @POST("/t/updateUserActivity.do")
    Call<BaseResponse> updateUserActivity(@Query("rId") long startActivityResponseRefId, @Query("ts") long duration, @Field("data") String nestedActivitiesJson);

    /**
     * A GET that reports one activity by three numeric ids, each mapped to a short query name.
     */
    @GET("/t/mua.do")
    Single<String> sendUserActivity(@Query("mi") long timeStamp, @Query("ci") long userId, @Query("aid") long activityId);

    /**
     * A POST carrying only query parameters, so Retrofit sends an empty body.
     */
    @POST("/t/groupTaskAction.do")
    Single<GroupTaskActionResponse> groupTaskAction(@Query("talkId") long talkId, @Query("at") int actionId, @Query("si") long siId);

    /**
     * Resubmission of an existing report: the evaluation is in the body, while evaluationId,
     * reportId and approvalLevel locate it through the query.
     */
    @FormUrlEncoded
    @POST("/mc/updateEvaluation.do")
    Call<MelvodorSubmissionResponse> updateProcess(@Field("evaluationResponse") String evluationResponse, @Query("evaluationId") long evaluationId, @Query("reportId") long reportId, @Query("approvalLevel") int level);

    @GET("/mc/getApprovers.do")
    Single<String> fetchAndUpdateAssigneeList(@Query("evalId") long evalId, @Query("coverage") long coverageId, @Query("currentLevel") int currentLevel);

    @GET("/social/multipleLogout.do?")
    Single<String> logoutApi();


    /**
     * A null String argument is omitted from the query, so a device without one of the push ids
     * still registers with the remaining parameters.
     */
    @GET("/device/registration/registerDevice.do")
    Single<String> registerDeviceApi(@Query("userEmailId") String userAccountName, @Query("notificationId") String notificationRegistrationId, @Query("pushYDeviceId") String pushyRegistrationId, @Query("appVersion") int currentAppVersion, @Query("deviceId") String deviceID);


    /**
     * The fixed ajax=1 in the path is kept and sent with the URL while the profile JSON goes in
     * the form body.
     */
    @FormUrlEncoded
    @POST("/mc/updateUserProfile.do?ajax=1")
    Single<String> updateProfileDetails(@Field("userDetailData") String userDetailDataJsonString);

    //public api
    @GET("/publicapi/token.do")
    Call<ResponseBody> reAuthenticateThirdPartySync(@Query("param") String encryptedParam);

    @GET
    Single<String> forgotPasswordRequestForNonSSO(@Url String baseUrl, @Query("email") String email);

    @GET("/mc/wowLowCapture.do")
    Single<String> sendEndorseStatus(@Query("moduleId") long moduleId, @Query("chapterId") long chapterId, @Query("rateResponse") boolean rateResponse);

    @GET("/mc/validateEvaluationReport.do")
    Single<String> validateSubmissionRequest(@Query("evaluationId") long evaluationId, @Query("coverageId") long coverageId, @Query("evaluationDate") long rawEvaluationDate);

    /**
     * The title query value is filled from the retroUrl argument; the PDF part must be built with
     * its own name.
     */
    @Multipart
    @POST("/tc/mobileRetroUpdate.do")
    Call<String> uploadRetro(@Query("title") String retroUrl, @Part MultipartBody.Part pdfFile);

    /**
     * The same shape as the SSO variant below; only the address passed in distinguishes them.
     */
    @GET
    Single<OrganizationDetail> getOrganizationDetails(@Url String baseUrl, @Query("loginId") String loginIdUrlEncoded);


    @GET
    Single<OrganizationDetail> getOrganizationDetailsSSO(@Url String baseUrl, @Query("loginId") String loginIdUrlEncoded);

    @GET("/org/getOrganizationDetails.do")
    Call<OrganizationDetail> getOrganizationDetailsSync(@Query("loginId") String loginId);

    /**
     * Sends the new and existing password together in one form body.
     */
    @FormUrlEncoded
    @POST("/api/v2/users/password")
    Single<String> resetPassword(@Field("password") String newPassword, @Field("existingpass") String oldPassword);


    @GET
    Single<OrganizationExtraInfo> getOrganizationExtraInfoFromApi(@Url String baseUrl);


    /**
     * Form-based login against a caller-supplied URL using j_username, j_password and the
     * remember-me field; the Sync variant below returns the raw ResponseBody so the caller can
     * inspect it unconverted.
     */
    @FormUrlEncoded
    @POST
    Single<String> requestPILogin(@Url String piBaseUrl, @Field("j_username") String j_username, @Field("j_password") String j_password, @Field("_spring_security_remember_me") String _spring_security_remember_me);

    @FormUrlEncoded
    @POST("/t/updateTzAndLocale.do")
    Single<String> updateTimeZoneAndLocaleApi(@Field("cur_timezone") String cur_timezone, @Field("cur_locale") String cur_locale);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> requestPILoginSync(@Url String piBaseUrl, @Field("j_username") String j_username, @Field("j_password") String j_password, @Field("_spring_security_remember_me") String _spring_security_remember_me);

    /**
     * A POST with no body annotations, so an empty body is sent to the given URL.
     */
    @POST
    Single<String> getOTPForSSO(@Url String otpRequestBaseUrl);


    /**
     * Posts to the same path as addNewTalk but with fixed typed fields instead of a free map, plus
     * requestId in the query.
     */
    @FormUrlEncoded
    @POST("/social/addUserTalk.do")
    Single<String> birthdayWish(@Field("si") long userId,
                                    @Field("mw") boolean isMistaken,
                                    @Field("isBirthdayWish") boolean isBirthdayWish,
                                    @Field("isPrivate") boolean isPrivate,
                                    @Field("talkComment") String comment,
                                    @Query("requestId") long requestId);

    @FormUrlEncoded
    @POST
    Single<String> setPasswordSSOApi(@Url String baseUrl, @Field("newPassword") String newPassword);

    /**
     * The otp is sent in a field named password and a caller-chosen submit value accompanies it.
     */
    @FormUrlEncoded
    @POST
    Single<String> verifyOtpRequest(@Url String baseUrl, @Field("username") String email, @Field("password") String otp, @Field("submit") String defaultParam);

    @FormUrlEncoded
    @POST
    Single<GetOtpResponse> getOtp(@Url String otpUrl, @Field("loginId") String userId);

    /**
     * Submits the otp through the same j_username and j_password fields as the password login,
     * returning the body as a String.
     */
    @FormUrlEncoded
    @POST
    Call<String> authenticateOtp(@Url String piLoginUrl, @Field("j_username") String userId, @Field("j_password") String encodedOtp, @Field("_spring_security_remember_me") String _spring_security_remember_me);

    /**
     * Blocking call that fetches and converts the token response from a caller-built URL.
     */
    @GET
    Call<GetAuthTokenResponse> getAuthToken(@Url String authTokenUrl);

    /**
     * The click event object is serialized as the request body and sent to the supplied URL.
     */
    @POST
    Single<String> sendLoginClickEvent(@Url String eventUrl, @Body ClickEventRequest clickEventRequest);
}
