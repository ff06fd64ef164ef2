/*
 * Turns a finished HTTP exchange into an "ACTION_STATUS" Intent that reports how a MelvodorRequest
 * ended. handleResponse uses the Apache HttpResponse only for its status line and Set-Cookie
 * headers, takes the body as an already-read string, and picks one branch by request type. Each
 * branch sets a status code and often a message, and some also write the body into the local
 * database, into AppPreference, or into static String fields on other classes that screens read
 * later. Those static fields, chiefly MelvodorUtility.jsonResponseString, are shared by several
 * request types, so each new response of such a type replaces the last one. Session expiry is read
 * from the body: an HTML doctype in several list branches, and a SAML form marker checked after
 * every branch.
 */
package com.android.melvodor.http;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.melvodor.ChapterDetailViewFragment;
import com.android.melvodor.MelvodorReportNotificationActivity;
import com.android.melvodor.MelvodorReportTalk;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.database.MelvodorDatabase;
import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.model.ProcessCoverageRequest;
import com.android.melvodor.model.QueryListRequest;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorResponse;
import com.android.melvodor.model.MelvodorTalkRequest;
import com.android.melvodor.parser.MelvodorResponseParser;
import com.android.melvodor.processDetail.ProcessFillFragment;
import com.android.melvodor.social.search.TalksByPersonActivity;
import com.android.melvodor.social.search.TalksBySearchActivity;
import com.android.melvodor.social.search.TeamTalkListActivity;
import com.android.melvodor.thirdPartyLogin.webViewLoginActivity.common.SessionResponse;
import com.android.melvodor.util.ControllerConstants;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.R;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

class MelvodorHttpResponseHandler {

	/**
	 * Supplies string resources, AppPreference, the database manager, the response parser and
	 * last-activity updates. Many branches call through it without a null check, so it must be set
	 * for those branches to work.
	 */
	private Context context = null;

	/**
	 * Package-private, so only code in the http package builds a handler. The same instance can
	 * serve any number of responses because handleResponse keeps no per-call state in fields.
	 */
	MelvodorHttpResponseHandler(Context context) {
		this.context = context;
	}

	// Request status values: 2 success, 3 failure, 4 session expired, 5 error
	Intent handleResponse(final HttpResponse resp, MelvodorRequest request, String response) {

		// resp is read only for its status line and Set-Cookie headers, while the body arrives
		// already read as response. On the 200 path the SAML check at the end calls
		// response.contains with no guard, so the body must be non-null whenever resp reports 200.
		WLogger.i(this, "request id " + request.getRequestId());

		// Every caller gets an "ACTION_STATUS" intent carrying the original request under
		// "MELVODOR_REQUEST". Each handled type also adds the MelvodorResponse under
		// "RESPONSE_PARAMS". The response carries the request id and type copied from the request,
		// so a receiver can match it to what it sent.
		Intent responseIntent;
		MelvodorResponse melvodorResponse;
		responseIntent = new Intent("ACTION_STATUS");
		melvodorResponse = new MelvodorResponse();
		melvodorResponse.setRequestId(request.getRequestId());
		melvodorResponse.setRequestType(request.getRequestType());
		responseIntent.putExtra("MELVODOR_REQUEST", request);
		// Only an exact 200 enters the dispatch. A null resp or any other code, including other
		// 2xx codes, falls to the else branch at the end and gets status 5. Inside the 200 path, a
		// request type that matches no branch leaves the intent without a RESPONSE_PARAMS extra.
		if (resp != null && resp.getStatusLine().getStatusCode() == 200) {
			if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_ORGANIZATION) {
				try {
					// The organization body is not parsed here. It is parked in the static
					// MelvodorUtility.jsonResponseString for the receiver to read, and the next
					// branch that writes that field replaces it.
					WLogger.i(this, "org string " + response);
					MelvodorUtility.jsonResponseString = response;
					melvodorResponse.setRequestStatus(2);
					melvodorResponse.setMessage(context.getString(R.string.success));

				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
					melvodorResponse.setMessage(" ");
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_SSO_GENERATE_OTP) {
				try {
					// The raw body becomes the message so the receiver can read the server's reply
					// itself. No field in the body is checked, so every 200 reply of this type
					// counts as success.
					WLogger.i(this, "message  : " + response);
					melvodorResponse.setRequestStatus(2);
					melvodorResponse.setMessage(response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
					melvodorResponse.setMessage("");
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_SSO_VERIFY_OTP) {

				try {
					WLogger.i(this, "message  : " + response);

					// Set-Cookie headers are only inspected and logged here; nothing from them is
					// stored. Apache's Header.toString() yields "Set-Cookie: <value>", so a cookie
					// name found in it sits at a positive index, which the > 0 tests rely on.
					Header[] headers = resp.getHeaders("Set-Cookie");
					for (Header header : headers) {
						if (header.toString().indexOf("JSESSIONID") > 0) {
							WLogger.d(this, "verify code jsessionid present");

						} else if (header.toString().indexOf("AWSELB") > 0) {
							// For the header "Set-Cookie: AWSELB=abc; Path=/", start is 12 and end
							// is the index of the first ';' in the whole header string, so the
							// logged text is "AWSELB=abc".
							int start = header.toString().indexOf("AWSELB");
							int end = header.toString().indexOf(";");
							WLogger.d(this, "verify code awselb : " + header.toString().substring(start, end));
						}
					}

					melvodorResponse.setRequestStatus(2);
					melvodorResponse.setMessage(response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
					melvodorResponse.setMessage("");
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_SSO_SAVE_PASSWORD) {
				try {
					// Handled like SSO_GENERATE_OTP: any 200 reply is status 2, and the body is
					// passed through as the message.
					WLogger.i(this, "message  : " + response);
					melvodorResponse.setRequestStatus(2);
					melvodorResponse.setMessage(response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
					melvodorResponse.setMessage("");
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_MELVODOR_LOGIN || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_PI_LOGIN) {
				try {
					// Both login types share this handler. Success is judged by the body
					// containing "/home.do" after its first character, not by a status field. Any
					// other body gets status 5 and the login failure string from resources.
					WLogger.i(this, "Login response " + response);
					Log.e("10114040", "10114040 login response " + response);

					if (response.indexOf("/home.do") > 0) {
						melvodorResponse.setRequestStatus(2);
						Header[] headers = resp.getHeaders("Set-Cookie");
						// Each Set-Cookie header is tested against every cookie name on its own,
						// so one header can match several tests. Only CHANGE_PASSWORD_COOKIE has a
						// lasting effect, through AppPreference; the other matches are only
						// logged.
						for (int keyIndex = 0; keyIndex < headers.length; keyIndex++) {
							// cookie values carry the session, so only their presence is logged
							WLogger.e(this, "Cookie Key : " + headers[keyIndex].getName());
							if (headers[keyIndex].toString().indexOf("SPRING_SECURITY_REMEMBER_ME_COOKIE") > 0) {
								WLogger.i(this, "REMEMBER_ME_COOKIE present");
							}
							if (headers[keyIndex].toString().indexOf("JSESSIONID") > 0) {
								Log.e("10114040 ", "10114040 jsessionid present");
							}
							if (headers[keyIndex].toString().indexOf("_pndt") > 0) {
								Log.e("10114040 ", "10114040 pndt present");
							}
							if (headers[keyIndex].toString().indexOf("AWSELB") > 0) {
								int start = headers[keyIndex].toString().indexOf("AWSELB");
								int end = headers[keyIndex].toString().indexOf(";");
								WLogger.d(this, "verify code awselb : " + headers[keyIndex].toString().substring(start, end));
							}
							if (headers[keyIndex].toString().indexOf("CHANGE_PASSWORD_COOKIE") > 0) {
								// The value is cut from the cookie name to the first ';' and then
								// read after the '='. For "Set-Cookie:
								// CHANGE_PASSWORD_COOKIE=true; Path=/" this gives
								// "CHANGE_PASSWORD_COOKIE=true", then "true", so IsPasswordReset
								// is stored as true. Boolean.parseBoolean gives false for any text
								// other than "true", ignoring case.
								int start = headers[keyIndex].toString().indexOf("CHANGE_PASSWORD_COOKIE");
								int end = headers[keyIndex].toString().indexOf(";");
								String changePasswordCookie = headers[keyIndex].toString().substring(start, end);
								boolean isChangePassword = Boolean.parseBoolean(changePasswordCookie.substring(changePasswordCookie.indexOf("=") + 1));
								AppPreference.getInstance(context).setBooleanByKey("IsPasswordReset", isChangePassword);
							}
						}
					} else {
						String message = context.getString(R.string.unable_fetch_PI_list_login);
						melvodorResponse.setMessage(message);
						melvodorResponse.setRequestStatus(5);
					}

				} catch (Exception e) {
					// This catches Exception, not only IllegalStateException. A substring call
					// that throws, for example when the header string holds no ';', therefore ends
					// here with status 5 and does not leave handleResponse.
					WLogger.e(this, e.getMessage());
					melvodorResponse.setRequestStatus(5);
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_TALKS) { // update last 10 wooq
				try {
					// A body holding an HTML doctype is taken as the server's login page, meaning
					// the session has ended. The result is status 4, and nothing is written to the
					// database.
					if (response.contains("<!DOCTYPE")) {
						melvodorResponse.setRequestStatus(4);
						melvodorResponse.setMessage(context.getString(R.string.session_expired));
					} else {
						// The request must be a MelvodorTalkRequest. A ClassCastException is not
						// an IllegalStateException, so this branch's handler does not catch it.
						// myWooq selects table 9, otherwise 8, for insertLastTenTalk, and that
						// method's boolean result alone decides between status 2 and 5.
						MelvodorTalkRequest talkRequest = (MelvodorTalkRequest) request;
						int tableName = 8;
						if (talkRequest.myWooq) {
							tableName = 9;
						}
						boolean isInserted = MelvodorDatabaseManager.getInstance(context).getDatabaseHelper(context).insertLastTenTalk(response, tableName);
						if (isInserted) {
							melvodorResponse.setRequestStatus(2);
							melvodorResponse.setMessage(context.getString(R.string.success));
						} else {
							melvodorResponse.setRequestStatus(5);
							melvodorResponse.setMessage(" ");
						}
					}
				} catch (IllegalStateException e) {
					melvodorResponse.setMessage(" ");
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_MY_TASKS) { // update last 10 task list
				try {
					if (response.contains("<!DOCTYPE")) {
						melvodorResponse.setRequestStatus(4);
						melvodorResponse.setMessage(context.getString(R.string.session_expired));
					} else {
						// The list is stored under the request's talkType. The approvals-section
						// branch below calls the same insertLastTenMyTask with talkTypeFilter
						// instead, so the two branches differ only in which request field selects
						// the stored list.
						boolean isInserted = MelvodorDatabaseManager.getInstance(context).getDatabaseHelper(context)
								.insertLastTenMyTask(response, ((MelvodorTalkRequest) request).talkType);
						if (isInserted) {
							melvodorResponse.setRequestStatus(2);
							melvodorResponse.setMessage(context.getString(R.string.success));
						} else {
							melvodorResponse.setRequestStatus(5);
							melvodorResponse.setMessage(" ");
						}
					}
				} catch (IllegalStateException e) {
					melvodorResponse.setMessage(" ");
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_MY_TASKS_FROM_APPROVALS_SECTION) {
				try {
					// Same doctype check and insert-result rule as GET_MY_TASKS, with the list
					// chosen by talkTypeFilter.
					if (response.contains("<!DOCTYPE")) {
						melvodorResponse.setRequestStatus(4);
						melvodorResponse.setMessage(context.getString(R.string.session_expired));
					} else {
						boolean isInserted = MelvodorDatabaseManager.getInstance(context).getDatabaseHelper(context)
								.insertLastTenMyTask(response, ((MelvodorTalkRequest) request).talkTypeFilter);
						if (isInserted) {
							melvodorResponse.setRequestStatus(2);
							melvodorResponse.setMessage(context.getString(R.string.success));
						} else {
							melvodorResponse.setRequestStatus(5);
							melvodorResponse.setMessage(" ");
						}
					}
				} catch (IllegalStateException e) {
					melvodorResponse.setMessage(" ");
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_NEW_TALK) {
				try {
					WLogger.i(this, "New talk " + response);

					// A body containing "success" anywhere counts at once. Otherwise it must parse
					// as JSON with statusCode 10; for example {"statusCode":10} gives 2 and
					// {"statusCode":3} gives 5. A body that is not JSON throws from the
					// constructor and reaches the outer catch, which also gives 5.
					if (response.contains("success")) {
						melvodorResponse.setRequestStatus(2);
					} else {
						JSONObject statusJsonObject = new JSONObject(response);
						try {
							if (statusJsonObject.getInt("statusCode") == 10) {
								melvodorResponse.setRequestStatus(2);
							} else {
								melvodorResponse.setRequestStatus(5);
							}
						} catch (Exception e) {
							melvodorResponse.setRequestStatus(5);
						}
						melvodorResponse.setMessage(" ");
					}
				} catch (Exception e) {
					melvodorResponse.setRequestStatus(5);
					melvodorResponse.setMessage(" ");
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_ASSOCIATED_USER) {
				try {
					// The body is kept in MelvodorUtility.jsonResponseString only when statusCode is
					// 1. A failure leaves the previous value there.
					if (new JSONObject(response).getInt("statusCode") == 1) {
						melvodorResponse.setRequestStatus(2);
						MelvodorUtility.jsonResponseString = response;
					} else {
						melvodorResponse.setRequestStatus(5);
						melvodorResponse.setMessage(" ");
					}
				} catch (Exception e) {
					melvodorResponse.setRequestStatus(5);
					melvodorResponse.setMessage(" ");
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_CONCLUDE_OR_REPORT_ABUSE) {
				try {
					WLogger.i(this, "Conclude or processReport abuse response " + response);
					// Success is only a "success" substring test. The body is copied into
					// MelvodorUtility.jsonResponseString only on success, so after a failure the
					// receiver still sees the previous value there.
					if (response.contains("success")) {
						melvodorResponse.setRequestStatus(2);
						MelvodorUtility.jsonResponseString = response;
					} else {
						melvodorResponse.setRequestStatus(5);
						melvodorResponse.setMessage(" ");
					}
				} catch (Exception e) {
					melvodorResponse.setRequestStatus(5);
					melvodorResponse.setMessage(" ");
					WLogger.e(this, e.getMessage());
				}
				try {
					// This is a separate try so that a request that is not a MelvodorTalkRequest
					// does not change the status already set. The activity time is updated for
					// concluded talks whether or not the body reported success.
					if (((MelvodorTalkRequest) request).isConcludeTalk) {
						MelvodorUtility.updateLastActivityTime(context);
					}
				} catch (Exception e) {
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_TALK_DETAIL) {
				try {
					WLogger.i(this, "Talk detail " + response);
					// Every 200 reply of this type is status 2. The body is stored twice: in the
					// static string and in the database under the parent talk id that
					// MelvodorResponseParser reads from the same JSON. The id has to be parsed
					// before insertTalkDetail can use it.
					melvodorResponse.setRequestStatus(2);
					MelvodorUtility.jsonResponseString = response;
					long parentTalkId = new MelvodorResponseParser(context).getParentTalkIdFromJson(response);
					MelvodorDatabaseManager.getInstance(context).getDatabaseHelper(context).insertTalkDetail(response, parentTalkId);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					melvodorResponse.setMessage(" ");
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_SEARCH_TALK || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_SHOW_MORE
					|| request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_SHOW_MORE_TASK_TODO || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_SHOW_MORE_APPROVALS
					|| request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_SHOW_MORE_MY_TASKS || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_SHOW_MORE_POLLS) {
				try {
					// All six search and show-more types share one static slot. The receiver must
					// tell them apart by the request type carried in the intent, and it must read
					// the slot before another response overwrites it.
					melvodorResponse.setRequestStatus(2);
					MelvodorUtility.jsonResponseString = response;
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					melvodorResponse.setMessage(" ");
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_ENDORSE_OR_CONTEST_TALK || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_FOLLOW
					|| request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_SHARE_TALK || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_POST_COMMENT
					|| request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_BLOCK_USER) {
				try {
					WLogger.i(this, "Endorse or contest abuse response " + response);
					// The result is success when statusCode is 1 or 10. If statusCode is missing
					// or not a number, the inner catch leaves isSuccess false and the status is 5.
					// A body that is not JSON fails in the outer try and also gives 5.
					JSONObject jsonObject = new JSONObject(response);
					boolean isSuccess = false;
					try {
						int status = jsonObject.getInt("statusCode");
						if (status == 1 || jsonObject.getInt("statusCode") == 10) {
							isSuccess = true;
						}
					} catch (Exception e) {
						WLogger.e(this, e.getMessage());
					}
					if (isSuccess) {
						melvodorResponse.setRequestStatus(2);
					} else {
						melvodorResponse.setRequestStatus(5);
						melvodorResponse.setMessage(" ");
					}
				} catch (Exception e) {
					melvodorResponse.setRequestStatus(5);
					melvodorResponse.setMessage(" ");
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
				// For posting a comment, sharing and endorsing or contesting, the last-activity
				// time is updated after the intent is filled, whatever status was set. Follow and
				// block never reach this call.
				if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_POST_COMMENT || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_SHARE_TALK
						|| request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_ENDORSE_OR_CONTEST_TALK) {
					MelvodorUtility.updateLastActivityTime(context);
				}
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_SET_NOTIFICATION_SETTINGS) {
				try {
					WLogger.i(this, "Notification setting response " + response);
					JSONObject jsonObject = new JSONObject(response);
					boolean isSuccess = false;
					try {
						// Unlike the endorse branch, this reads a field named "status", not
						// "statusCode". Only the value 1 is success.
						int status = jsonObject.getInt("status");
						if (status == 1) {
							isSuccess = true;
						}
					} catch (Exception e) {
						WLogger.e(this, e.getMessage());
					}
					if (isSuccess) {
						melvodorResponse.setRequestStatus(2);
					} else {
						melvodorResponse.setRequestStatus(5);
						melvodorResponse.setMessage(" ");
					}
				} catch (Exception e) {
					melvodorResponse.setRequestStatus(5);
					melvodorResponse.setMessage(" ");
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_NOTIFICATION_SETTINGS) {
				try {
					WLogger.i(this, "get setting response " + response);
					// The settings body is handed over through the static mSettingString on
					// MelvodorReportNotificationActivity, not through the message. Any 200 reply
					// is status 2.
					MelvodorReportNotificationActivity.mSettingString = response;
					melvodorResponse.setRequestStatus(2);
				} catch (Exception e) {
					melvodorResponse.setRequestStatus(5);
					melvodorResponse.setMessage(" ");
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_REPORT_COMPLETION_STATUS) {
				try {
					WLogger.i(this, "ProcessReport status string " + response);
					MelvodorResponseParser responseParser = new MelvodorResponseParser(context);
					// The parser returns a MelvodorResponse that replaces the local one. That
					// returned object is what goes into the intent and what the SAML check at the
					// end may change.
					melvodorResponse = responseParser.parseReportProgressString(response, melvodorResponse);
				} catch (IllegalStateException e) {
					WLogger.e(this, e.getMessage());
					melvodorResponse.setRequestStatus(5);
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_SEND_PROFILE_DETAILS) {
				try {
					WLogger.i(this, "Prof update String  " + response);
					boolean isSuccess = false;
					try {
						// Only "status" equal to 1 is success. A body that is not JSON is logged
						// by the inner catch and ends as status 5 with a blank message.
						int status = new JSONObject(response).getInt("status");
						if (status == 1) {
							isSuccess = true;
						}
					} catch (Exception e) {
						WLogger.e(this, e.getMessage());
					}
					if (isSuccess) {
						melvodorResponse.setRequestStatus(2);
					} else {
						melvodorResponse.setRequestStatus(5);
						melvodorResponse.setMessage(" ");
					}
				} catch (IllegalStateException e) {
					WLogger.e(this, e.getMessage());
					melvodorResponse.setRequestStatus(5);
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_PROCESS_FORM_DETAILS || request.getRequestType() == 78) {
				try {
					WLogger.i(this, "get process form detail  " + response);
					if (response.contains("<!DOCTYPE")) {
						melvodorResponse.setRequestStatus(4);
						melvodorResponse.setMessage("Session expired");
					} else {
						JSONObject jsonObject = null;
						boolean isSuccess = false;
						try {
							// A body that is not JSON leaves jsonObject null and isSuccess false.
							// The later code touches jsonObject only when isSuccess is true, so
							// the null is never dereferenced.
							jsonObject = new JSONObject(response);
							if (jsonObject.getInt("status") == 1) {
								isSuccess = true;
							}
						} catch (Exception e) {
							WLogger.e(this, e.getMessage());
						}

						String processFormJson = response;
						String mobileCoverageJson = "";
						if (isSuccess) {
							try {
								// The mobileCoverage object is split out of
								// data.mobileEvaluationInfo and stored on its own. For
								// {"data":{"mobileEvaluationInfo":{"mobileCoverage":{...},"x":1}}},
								// mobileCoverageJson holds the coverage object, and
								// processFormJson is the rest, with mobileCoverage removed. If any
								// level is missing, processFormJson stays the raw body and
								// mobileCoverageJson stays "".
								mobileCoverageJson = jsonObject.getJSONObject("data").getJSONObject("mobileEvaluationInfo")
										.getJSONObject("mobileCoverage").toString();
								// remove from json
								jsonObject.getJSONObject("data").getJSONObject("mobileEvaluationInfo").remove("mobileCoverage");
								processFormJson = jsonObject.toString();
							} catch (JSONException e) {
								WLogger.e(this, e.getMessage());
							} catch (Exception e) {
								WLogger.e(this, e.getMessage());
							}
						}
						if (isSuccess) {
							if (request.requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_PROCESS_FORM_DETAILS) { // for Delete old Record and insert New Record
								// The saved process for reportId is removed before the new
								// response is inserted under the same reportId, so the database
								// holds only the fresh copy. This branch reads requestType and
								// reportId as fields of the request.
								MelvodorDatabaseManager.getInstance(context).getDatabaseHelper(context).removeSavedProcess(request.reportId);
								MelvodorDatabaseManager.getInstance(context).getDatabaseHelper(context).insertProcessFormResponse(processFormJson, mobileCoverageJson, request.reportId);
								melvodorResponse.setRequestStatus(2);
							} else {
								// Type 78 must arrive as a ProcessCoverageRequest, and the stored
								// row is updated by its evalId. A wrong request class throws
								// ClassCastException, which the outer catch turns into status 5.
								MelvodorDatabaseManager.getInstance(context).getDatabaseHelper(context).updateProcessFormResponse(processFormJson, mobileCoverageJson,
										((ProcessCoverageRequest) request).evalId);
								melvodorResponse.setRequestStatus(2);
							}
						} else {
							melvodorResponse.setRequestStatus(5);
							melvodorResponse.setMessage(" ");
						}

					}
				} catch (Exception e) {
					melvodorResponse.setRequestStatus(5);
					melvodorResponse.setMessage(" ");
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_MODULE_DETAIL) {
				try {
					WLogger.i(this, "get module detail  " + response);
					if (response.contains("<!DOCTYPE")) {
						melvodorResponse.setRequestStatus(4);
						melvodorResponse.setMessage("Session expired");
					} else {
						melvodorResponse.setRequestStatus(2);
					}
				} catch (Exception e) {
					melvodorResponse.setRequestStatus(5);
					melvodorResponse.setMessage(" ");
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_POST_SURVEY_QUESTION_REPONSES) {
				try {
					WLogger.i(this, "survey submit String  " + response);
					boolean isSuccess = false;
					try {
						JSONObject jsonObject = new JSONObject(response);
						// A status of 1 or 10 sets isSuccess to true whether or not the nested
						// isCompleted lookup succeeds. Any other status, or a body that is not
						// JSON, leaves it false and gives status 5.
						if (jsonObject.getInt("status") == 1 || jsonObject.getInt("status") == 10) {
							try {
								jsonObject.getJSONObject("data").getJSONObject("nestedMobileChapter").getBoolean("isCompleted");
							} catch (Exception e) {
								isSuccess = true;
								WLogger.e(this, e.getMessage());
							}
							isSuccess = true;
						}
						try {
							// The server's "message" is copied for both success and failure. When
							// the field is missing, the message stays unset rather than blank.
							melvodorResponse.setMessage(jsonObject.getString("message"));
						} catch (Exception e) {
							WLogger.e(this, e.getMessage());
						}
					} catch (Exception e) {
						WLogger.e(this, e.getMessage());
					}
					if (isSuccess) {
						melvodorResponse.setRequestStatus(2);
					} else {
						melvodorResponse.setRequestStatus(5);
					}
				} catch (IllegalStateException e) {
					WLogger.e(this, e.getMessage());
					melvodorResponse.setRequestStatus(5);
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_POST_PROCESS_QUESTION_REPOSNES) {
				WLogger.i(this, "get process Submission response response " + response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					// has("status") guards getInt, so a reply without status goes to the else
					// branch. There getString("message") may throw JSONException; the catch then
					// sets status 5 and replaces the analytics message with the parsing text.
					if (jsonObject.has("status") && jsonObject.getInt("status") == 1) {
						melvodorResponse.setRequestStatus(2);
					} else {
						melvodorResponse.setAnalytics_message(jsonObject.getString("message"));
						melvodorResponse.setRequestStatus(5);
					}
				} catch (JSONException e) {
					melvodorResponse.setRequestStatus(5);
					melvodorResponse.setAnalytics_message("Parsing Issue : " + e.getMessage());
				}
				// Whatever the outcome, the full raw body becomes the message. The receiver
				// therefore always has the server reply, and the analytics message carries the
				// short reason for a failure.
				melvodorResponse.setMessage(response);
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_INTERNAL_QUERY_QUESTION_LIST) {
				try {
					// The reply is kept in ProcessFillFragment.queryJson only while that
					// fragment's jsonMap is non-null. Calling intValue on a null questionPosition
					// throws before the assignment, and the catch turns that into status 5 with a
					// blank message.
					if (ProcessFillFragment.jsonMap != null) {
						((QueryListRequest) request).questionPosition.intValue();
						ProcessFillFragment.queryJson = response;
					}
					melvodorResponse.setMessage(response);
					WLogger.i(this, "query question response json " + response);
					melvodorResponse.setRequestStatus(2);
				} catch (Exception e) {
					melvodorResponse.setRequestStatus(5);
					melvodorResponse.setMessage(" ");
					WLogger.i(this, "query question response is error ");
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_EXTERNAL_QUERY_QUESTION_LIST) {
				try {
					// Mirrors the internal query list branch, writing to the same queryJson slot,
					// so the two types overwrite each other's reply.
					if (ProcessFillFragment.jsonMap != null) {
						((QueryListRequest) request).questionPosition.intValue();
						ProcessFillFragment.queryJson = response;
					}
					melvodorResponse.setMessage(response);
					WLogger.i(this, "query question response json " + response);
					melvodorResponse.setRequestStatus(2);
				} catch (Exception e) {
					melvodorResponse.setRequestStatus(5);
					melvodorResponse.setMessage(" ");
					WLogger.i(this, "query question response is error ");
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_POST_PROCESS_APPROVAL_RESPONSE) {
				WLogger.i(this, "get Approval Submission response response " + response);
				try {
					// Uses the same status, message and analytics rules as process question
					// submission. The raw body again becomes the message in every outcome.
					JSONObject jsonObject = new JSONObject(response);
					if (jsonObject.has("status") && jsonObject.getInt("status") == 1) {
						melvodorResponse.setRequestStatus(2);
					} else {
						melvodorResponse.setAnalytics_message(jsonObject.getString("message"));
						melvodorResponse.setRequestStatus(5);
					}
				} catch (JSONException e) {
					melvodorResponse.setRequestStatus(5);
					melvodorResponse.setAnalytics_message("Parsing Issue : " + e.getMessage());
				}
				melvodorResponse.setMessage(response);
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);

			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_PROCESS_RECORD) {
				try {
					WLogger.i(this, "eval record String  " + response);
					// The body goes into the static ControllerConstants.EvaluationRecordString.
					// GET_REPORT_DETAIL and GET_QUESTIONS_FOR_COVERAGE write the same field.
					ControllerConstants.EvaluationRecordString = response;
					melvodorResponse.setRequestStatus(2);

				} catch (IllegalStateException e) {
					WLogger.e(this, e.getMessage());
					melvodorResponse.setRequestStatus(5);
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_CAPTURE_WOW_LOW) {
				try {
					WLogger.i(this, "wow low captured string " + response);
					// The fixed text is the fallback message. It is replaced by the server's
					// "message" only when the JSON parses and status is not 1, so a body that is
					// not JSON gets status 5 with "Unable to Process".
					String errorMessageFromServer = "Unable to Process";

					boolean successs = false;
					try {
						JSONObject temp = new JSONObject(response);
						int status = temp.getInt("status");
						if (status == 1) {
							successs = true;
						} else {
							errorMessageFromServer = temp.getString("message");
						}
					} catch (Exception e) {
						WLogger.e(this, e.getMessage());
					}
					if (successs) {
						melvodorResponse.setRequestStatus(2);
					} else {
						melvodorResponse.setMessage(errorMessageFromServer);
						melvodorResponse.setRequestStatus(5);
					}
				} catch (IllegalStateException e) {
					WLogger.e(this, e.getMessage());
					melvodorResponse.setRequestStatus(5);
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_COMMENT_ON_MODULE_CHAPTER) {
				try {
					WLogger.i(this, "module chapter comment string " + response);
					// The same status-1 rule and fallback message as wow-low capture.
					String errorMessageFromServer = "Unable to Process";

					boolean successs = false;
					try {
						JSONObject temp = new JSONObject(response);
						int status = temp.getInt("status");
						if (status == 1) {
							successs = true;
						} else {
							errorMessageFromServer = temp.getString("message");
						}
					} catch (Exception e) {
						WLogger.e(this, e.getMessage());
					}
					if (successs) {
						melvodorResponse.setRequestStatus(2);
					} else {
						melvodorResponse.setMessage(errorMessageFromServer);
						melvodorResponse.setRequestStatus(5);
					}
				} catch (IllegalStateException e) {
					WLogger.e(this, e.getMessage());
					melvodorResponse.setRequestStatus(5);
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_PROCESS_ASSIGNEES) {
				// There is no try block here. The assignee body is stored on MelvodorReportTalk
				// and the status is set to 2 for any 200 reply.
				MelvodorReportTalk.assigneeString = response;
				melvodorResponse.setRequestStatus(2);
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_TALK_ID) {
				try {
					WLogger.i(this, "eval record String  " + response);
					// The reply is handed over through
					// ChapterDetailViewFragment.contextTalkString, with status 2 for any 200
					// reply.
					ChapterDetailViewFragment.contextTalkString = response;
					melvodorResponse.setRequestStatus(2);
				} catch (IllegalStateException e) {
					WLogger.e(this, e.getMessage());
					melvodorResponse.setRequestStatus(5);
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_TASKAPPROVAL_COUNT) {
				try {
					WLogger.i(this, "task approval count " + response);
					try {
						// The counts come from data.taskStat, and each missing key falls back to
						// 0. For numOfPendingApprovals 3 and numOfPendingAssignedTask 7, the
						// message is "3,7" and the database gets pendingTasks 7 and
						// pendingApproval 3, in that argument order.
						JSONObject taskStatObject = new JSONObject(response).getJSONObject("data").getJSONObject("taskStat");
						int pendingApproval;
						int pendingTasks;
						try {
							pendingApproval = taskStatObject.getInt("numOfPendingApprovals");
						} catch (Exception e) {
							WLogger.e(this, e.getMessage());
							pendingApproval = 0;
						}
						try {
							pendingTasks = taskStatObject.getInt("numOfPendingAssignedTask");
						} catch (Exception e) {
							WLogger.e(this, e.getMessage());
							pendingTasks = 0;
						}

						melvodorResponse.setMessage(pendingApproval + "," + pendingTasks);

						MelvodorDatabaseManager.getInstance(context).getDatabaseHelper(context).insertTasksCount(pendingTasks, pendingApproval);
					} catch (Exception e) {
						WLogger.e(this, e.getMessage());
					}
					// Status 2 is set even when the data.taskStat lookup failed. In that case the
					// message is unset and no counts are written, so the receiver has to handle a
					// missing message.
					melvodorResponse.setRequestStatus(2);
				} catch (IllegalStateException e) {
					WLogger.e(this, e.getMessage());
					melvodorResponse.setRequestStatus(5);
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_TASK_TODO) {
				try {
					if (response.contains("<!DOCTYPE")) {
						melvodorResponse.setRequestStatus(4);
						melvodorResponse.setMessage("Session expired");
					} else {
						MelvodorDatabase database = MelvodorDatabaseManager.getInstance(context).getDatabaseHelper(context);
						MelvodorTalkRequest talkrequest = (MelvodorTalkRequest) request;
						boolean taskClosefilter = talkrequest.taskClosefilter;
						// Stored by talkType through insertLastTenToDoTask, and the insert result
						// alone decides between 2 and 5.
						boolean isInserted = database.insertLastTenToDoTask(response, talkrequest.talkType);
						if (isInserted) {
							melvodorResponse.setRequestStatus(2);
							melvodorResponse.setMessage(context.getString(R.string.success));
						} else {
							melvodorResponse.setRequestStatus(5);
							melvodorResponse.setMessage(" ");
						}
					}
				} catch (IllegalStateException e) {
					melvodorResponse.setMessage(" ");
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_TASK_APPROVAL) {
				try {
					if (response.contains("<!DOCTYPE")) {
						melvodorResponse.setRequestStatus(4);
						melvodorResponse.setMessage("Session expired");
					} else {
						MelvodorDatabase database = MelvodorDatabaseManager.getInstance(context).getDatabaseHelper(context);
						// approveRejectFilter 0, 1 and 2 map to processType 5, 6 and 7. Any other
						// filter keeps processType 0, which is passed to insertLastTenApprovalTask
						// as it is.
						int processType = 0;
						int filter = ((MelvodorTalkRequest) request).approveRejectFilter;
						if (filter == 0) {
							processType = 5;
						} else if (filter == 1) {
							processType = 6;
						} else if (filter == 2) {
							processType = 7;
						}
						boolean isInserted = database.insertLastTenApprovalTask(response, processType);
						if (isInserted) {
							melvodorResponse.setRequestStatus(2);
							melvodorResponse.setMessage(context.getString(R.string.success));
						} else {
							melvodorResponse.setRequestStatus(5);
							melvodorResponse.setMessage(" ");
						}
					}
				} catch (IllegalStateException e) {
					melvodorResponse.setMessage(" ");
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_FORGOT_PASSWORD) {
				try {
					MelvodorUtility.jsonResponseString = response;
					// The body is saved to the static string before anything is checked. "success"
					// is tested first, so a body that contains both "success" and "failure" counts
					// as success.
					if (response.contains("success")) {
						melvodorResponse.setRequestStatus(2);
					} else if (response.contains("failure")) {
						melvodorResponse.setRequestStatus(5);
					}
					melvodorResponse.setMessage(context.getString(R.string.success));
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
					melvodorResponse.setMessage(" ");
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_NEW_APPROVAL) {
				try {
					WLogger.i(this, "10114040 New Approval " + response);

					// Same rule as NEW_TALK: a "success" substring or JSON statusCode 10 gives
					// status 2, and anything else gives 5.
					if (response.contains("success")) {
						melvodorResponse.setRequestStatus(2);
					} else {
						JSONObject statusJsonObject = new JSONObject(response);
						try {
							if (statusJsonObject.getInt("statusCode") == 10) {
								melvodorResponse.setRequestStatus(2);
							} else {
								melvodorResponse.setRequestStatus(5);
							}
						} catch (Exception e) {
							melvodorResponse.setRequestStatus(5);
						}
						melvodorResponse.setMessage(" ");
					}
				} catch (Exception e) {
					melvodorResponse.setRequestStatus(5);
					melvodorResponse.setMessage(" ");
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_NEW_TODO) {
				try {
					WLogger.i(this, "10114040 New Todo " + response);

					// Same success rule as NEW_TALK and NEW_APPROVAL.
					if (response.contains("success")) {
						melvodorResponse.setRequestStatus(2);
					} else {
						JSONObject statusJsonObject = new JSONObject(response);
						try {
							if (statusJsonObject.getInt("statusCode") == 10) {
								melvodorResponse.setRequestStatus(2);
							} else {
								melvodorResponse.setRequestStatus(5);
							}
						} catch (Exception e) {
							melvodorResponse.setRequestStatus(5);
						}
						melvodorResponse.setMessage(" ");
					}
				} catch (Exception e) {
					melvodorResponse.setRequestStatus(5);
					melvodorResponse.setMessage(" ");
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_APPROVAL_ACTION) {
				try {
					WLogger.i(this, "10114040 approval action " + response);

					// Only the "success" substring matters here, with no JSON fallback. A body
					// without it is status 5.
					if (response.contains("success")) {
						melvodorResponse.setRequestStatus(2);
					} else {
						melvodorResponse.setRequestStatus(5);
						melvodorResponse.setMessage(" ");
					}
				} catch (Exception e) {
					melvodorResponse.setRequestStatus(5);
					melvodorResponse.setMessage(" ");
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_TASK_COMPLETION) {
				try {
					WLogger.i(this, "10114040 Task Completion" + response);

					// Same success rule as NEW_TALK.
					if (response.contains("success")) {
						melvodorResponse.setRequestStatus(2);
					} else {
						JSONObject statusJsonObject = new JSONObject(response);
						try {
							if (statusJsonObject.getInt("statusCode") == 10) {
								melvodorResponse.setRequestStatus(2);
							} else {
								melvodorResponse.setRequestStatus(5);
							}
						} catch (Exception e) {
							melvodorResponse.setRequestStatus(5);
						}
						melvodorResponse.setMessage(" ");
					}
				} catch (Exception e) {
					melvodorResponse.setRequestStatus(5);
					melvodorResponse.setMessage(" ");
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 75) {
				try {
					Log.e("10114040", "10114040 Modify Chapter Property response " + response);
					try {
						JSONObject jsonObj = new JSONObject(response);
						int status = jsonObj.getInt("status");

						// Request type 75 succeeds only on "status" 1. Any other value gets the
						// fixed access message, and a body that is not JSON is caught by the inner
						// catch as status 5 with no message.
						if (status == 1) {
							melvodorResponse.setRequestStatus(2);
						} else {
							melvodorResponse.setRequestStatus(5);
							melvodorResponse.setMessage("This module chapter is not accessible to you");
						}
					} catch (Exception e) {
						melvodorResponse.setRequestStatus(5);
						WLogger.e(this, e.getMessage());
					}
				} catch (Exception e) {
					melvodorResponse.setRequestStatus(3);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 76) {
				try {
					Log.e("10114040", "10114040 Remove chapter response " + response);
					try {
						JSONObject jsonObj = new JSONObject(response);
						int status = jsonObj.getInt("status");

						// Request type 76 follows the same status-1 rule and fixed failure message
						// as type 75.
						if (status == 1) {
							melvodorResponse.setRequestStatus(2);
							Log.e("10114040", "10114040 response success");
						} else {
							melvodorResponse.setRequestStatus(5);
							melvodorResponse.setMessage("This module chapter is not accessible to you");
						}
					} catch (Exception e) {
						melvodorResponse.setRequestStatus(5);
						WLogger.e(this, e.getMessage());
					}
				} catch (Exception e) {
					melvodorResponse.setRequestStatus(3);
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_LOGOUT) {
				try {
					// The logout body is only logged. This branch adds no RESPONSE_PARAMS extra,
					// so the intent carries just the request.
					WLogger.i(this, "10114040 logout response " + response);
				} catch (Exception e) {
					WLogger.e(this, e.getMessage());
				}
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_CHECK_FORCE_UPDATE) {
				try {
					WLogger.i(this, "force update response " + response);
					try {
						JSONObject jsonObject = new JSONObject(response);
						// Status 2 and the IsForceUpdateRequired preference are set only when
						// isUpdateRequired is true. A false value, or a missing or unreadable
						// field, sets no status here and leaves the preference as it was.
						boolean isUpdateRequired = jsonObject.getBoolean("isUpdateRequired");
						if (isUpdateRequired) {
							melvodorResponse.setRequestStatus(2);
							AppPreference.getInstance(context).setBooleanByKey("IsForceUpdateRequired", true);
						}
					} catch (Exception e) {
						WLogger.e(this, e.getMessage());
					}
				} catch (Exception e) {
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_UPDATE_TIME_ZONE) {
				try {
					JSONObject jsonObject = null;
					try {
						jsonObject = new JSONObject(response);
						WLogger.i(this, "update time zone string " + response);
						// The "result" is compared ignoring case, so "Success" and "SUCCESS" both
						// give 2. If "message" is missing, getString throws after the status has
						// been set, and the catch only logs, so that status stays.
						if (jsonObject.getString("result").equalsIgnoreCase("success")) {
							melvodorResponse.setRequestStatus(2);
						} else {
							melvodorResponse.setRequestStatus(5);
						}
						if (jsonObject.getString("message") != null) {
							melvodorResponse.setMessage(jsonObject.getString("message"));
						}
					} catch (Exception e) {
						WLogger.e(this, e.getMessage());
					}
				} catch (Exception e) {
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_SETUP_PASSWORD) {
				try {
					WLogger.i(this, "setup password response");

					try {
						JSONObject temp = new JSONObject(response);

						String result = temp.getString("result");
						// Here the comparison is exact, so only "Success" matches. On success the
						// message comes from the "status" field, and on failure from "message". A
						// missing field throws into the catch, which gives status 5.
						if (result.equals("Success")) {
							melvodorResponse.setRequestStatus(2);
							melvodorResponse.setMessage(temp.getString("status"));
						} else {
							melvodorResponse.setRequestStatus(5);
							melvodorResponse.setMessage(temp.getString("message"));
						}
					} catch (Exception e) {
						melvodorResponse.setRequestStatus(5);
					}
				} catch (Exception e) {
					melvodorResponse.setRequestStatus(5);
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_SAVE_INVITE_RESPONSE) {
				try {
					// A case-sensitive substring test: "Success" passes, and a body with only
					// lowercase "success" gets status 5.
					if (response.contains("Success")) {
						melvodorResponse.setRequestStatus(2);
					} else {
						melvodorResponse.setRequestStatus(5);
					}
				} catch (Exception e) {
					WLogger.e(this, e.getMessage());
					melvodorResponse.setRequestStatus(5);
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_SEND_OTP) {
				String errorMessageFromServer = "";
				try {
					int status = 0;
					try {
						JSONObject jsonObject = new JSONObject(response);
						// status is read before message. For {"status":1} with no message, status
						// is already 1 when getString throws, so the result is still 2. For a body
						// that is not JSON, status stays 0, giving 5 with an empty message.
						status = jsonObject.getInt("status");
						errorMessageFromServer = jsonObject.getString("message");
					} catch (Exception e) {
						WLogger.e(this, e.getMessage());
					}
					if (status == 1) {
						WLogger.i(this, "OTP generated");
						melvodorResponse.setRequestStatus(2);
					} else {
						melvodorResponse.setRequestStatus(5);
						melvodorResponse.setMessage(errorMessageFromServer);
					}
				} catch (Exception e) {
					melvodorResponse.setRequestStatus(5);
					melvodorResponse.setMessage(errorMessageFromServer);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_VERIFY_OTP) {
				try {
					int status;
					try {
						// Reads "status", while SET_POLL_RESPONSE below reads "statusCode". A
						// missing field or a body that is not JSON becomes 0, which is status 5.
						status = new JSONObject(response).getInt("status");
					} catch (Exception e) {
						WLogger.e(this, e.getMessage());
						status = 0;
					}
					if (status == 1) {
						melvodorResponse.setRequestStatus(2);
					} else {
						melvodorResponse.setRequestStatus(5);
					}
				} catch (Exception e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_SET_POLL_RESPONSE) {
				try {
					int status;
					try {
						// Only statusCode 1 is success here. Unlike the endorse branch, 10 does
						// not count.
						status = new JSONObject(response).getInt("statusCode");
					} catch (Exception e) {
						WLogger.e(this, e.getMessage());
						status = 0;
					}
					if (status == 1) {
						melvodorResponse.setRequestStatus(2);
					} else {
						melvodorResponse.setRequestStatus(5);
					}
				} catch (Exception e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_POLLS) {
				try {
					if (response.contains("<!DOCTYPE")) {
						melvodorResponse.setRequestStatus(4);
						melvodorResponse.setMessage("Session expired");
					} else {
						MelvodorTalkRequest talkrequest = (MelvodorTalkRequest) request;
						// myWooq selects table 11, otherwise 10, for insertLastTenPolls. The
						// request must be a MelvodorTalkRequest, as in GET_TALKS.
						int tableName = 10;
						if (talkrequest.myWooq) {
							tableName = 11;
						}
						boolean isInserted = MelvodorDatabaseManager.getInstance(context).getDatabaseHelper(context).insertLastTenPolls(response, tableName);
						if (isInserted) {
							melvodorResponse.setRequestStatus(2);
							melvodorResponse.setMessage(context.getString(R.string.success));
						} else {
							melvodorResponse.setRequestStatus(5);
							melvodorResponse.setMessage(" ");
						}
					}
				} catch (IllegalStateException e) {
					melvodorResponse.setMessage(" ");
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_NEW_POLL) {
				try {
					// Success is a plain "success" substring test with no JSON fallback.
					if (response.contains("success")) {
						melvodorResponse.setRequestStatus(2);
					} else {
						melvodorResponse.setRequestStatus(5);
						melvodorResponse.setMessage(" ");
					}
				} catch (Exception e) {
					melvodorResponse.setRequestStatus(5);
					melvodorResponse.setMessage(" ");
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 102) {
				try {
					// Request type 102 succeeds on "status" 1 and hands the whole body back as the
					// message. Only a body that is not JSON, or a missing status, gets the
					// "Invalid Request" text.
					if ((new JSONObject(response)).getInt("status") == 1) {
						melvodorResponse.setRequestStatus(2);
					} else {
						melvodorResponse.setRequestStatus(5);
					}
					melvodorResponse.setMessage(response);
				} catch (Exception e) {
					melvodorResponse.setRequestStatus(5);
					melvodorResponse.setMessage("Invalid Request");
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_EVALUATE_FORMULA) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					if (jsonObject.getInt("status") == 1) {
						melvodorResponse.setRequestStatus(2);
						// The evaluated result is returned as the message string from
						// "expressionValue". A missing value throws into the catch and gives
						// status 5.
						melvodorResponse.setMessage(jsonObject.getString("expressionValue"));
					} else {
						melvodorResponse.setRequestStatus(5);
					}
				} catch (Exception e) {
					melvodorResponse.setRequestStatus(5);
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_CONTEXTUAL_TASKS_GROUPS) {
				try {
					if (response.contains("<!DOCTYPE")) {
						melvodorResponse.setRequestStatus(4);
						melvodorResponse.setMessage("Session expired");
					} else {
						// Follows the doctype check and insert-result rule of the other list
						// branches, storing the whole body through insertContextualTasksGroup.
						boolean isInserted = MelvodorDatabaseManager.getInstance(context).getDatabaseHelper(context)
								.insertContextualTasksGroup(response);
						if (isInserted) {
							melvodorResponse.setRequestStatus(2);
							melvodorResponse.setMessage(context.getString(R.string.success));
						} else {
							melvodorResponse.setRequestStatus(5);
							melvodorResponse.setMessage(" ");
						}
					}
				} catch (IllegalStateException e) {
					melvodorResponse.setMessage(" ");
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_CONTEXTUAL_TASKS) {
				try {
					if (response.contains("<!DOCTYPE")) {
						melvodorResponse.setRequestStatus(4);
						melvodorResponse.setMessage("Session expired");
					} else {
						MelvodorDatabase database = MelvodorDatabaseManager.getInstance(context).getDatabaseHelper(context);
						MelvodorTalkRequest talkRequest = (MelvodorTalkRequest) request;
						// talkTypeFilter 1 selects table 12, 2 selects 13, and any other value
						// selects 14. The rows are stored together with the request's evalId.
						int tableName = 14;
						if (talkRequest.talkTypeFilter == 1) {
							tableName = 12;
						} else if (talkRequest.talkTypeFilter == 2) {
							tableName = 13;
						}
						boolean isInserted = database.insertContextualTasks(response, tableName, talkRequest.evalId);
						if (isInserted) {
							melvodorResponse.setRequestStatus(2);
							melvodorResponse.setMessage(context.getString(R.string.success));
						} else {
							melvodorResponse.setRequestStatus(5);
							melvodorResponse.setMessage(" ");
						}
					}
				} catch (IllegalStateException e) {
					melvodorResponse.setMessage(" ");
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_REPORT_DETAIL) {
				try {
					WLogger.i(this, "eval record String  " + response);
					// Writes the same static EvaluationRecordString as GET_PROCESS_RECORD, so the
					// later of the two responses wins.
					ControllerConstants.EvaluationRecordString = response;
					melvodorResponse.setRequestStatus(2);
				} catch (IllegalStateException e) {
					WLogger.e(this, e.getMessage());
					melvodorResponse.setRequestStatus(5);
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_CALENDAR_EVENTS) {
				try {
					// From here through GET_ORG_CONFIG, each branch only checks for the doctype,
					// giving 4. Otherwise it passes the body through as the message with status 2,
					// and the receiver parses it.
					if (response.contains("<!DOCTYPE")) {
						melvodorResponse.setRequestStatus(4);
						melvodorResponse.setMessage("Session expired");
					} else {
						melvodorResponse.setMessage(response);
						melvodorResponse.setRequestStatus(2);
						WLogger.i(this, "Calendar event string : " + response);
					}
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_MODULE_DETAIL_REPORT) {
				try {
					if (response.contains("<!DOCTYPE")) {
						melvodorResponse.setRequestStatus(4);
						melvodorResponse.setMessage("Session expired");
					} else {
						melvodorResponse.setMessage(response);
						melvodorResponse.setRequestStatus(2);
						WLogger.i(this, "Module detail processReport string : " + response);
					}
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_SURVEY_REPORT_DETAIL) {
				try {
					if (response.contains("<!DOCTYPE")) {
						melvodorResponse.setRequestStatus(4);
						melvodorResponse.setMessage("Session expired");
					} else {
						melvodorResponse.setMessage(response);
						melvodorResponse.setRequestStatus(2);
						WLogger.i(this, "Survey detail processReport string : " + response);
					}
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_MODULE_ASSIGNEES) {
				try {
					if (response.contains("<!DOCTYPE")) {
						melvodorResponse.setRequestStatus(4);
						melvodorResponse.setMessage("Session expired");
					} else {
						melvodorResponse.setMessage(response);
						melvodorResponse.setRequestStatus(2);
						WLogger.i(this, "Module assignees string : " + response);
					}
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_UPDATE_MODULE_ASSIGNEES) {
				try {
					if (response.contains("<!DOCTYPE")) {
						melvodorResponse.setRequestStatus(4);
						melvodorResponse.setMessage("Session expired");
					} else {
						melvodorResponse.setMessage(response);
						melvodorResponse.setRequestStatus(2);
						WLogger.i(this, "Module assignees string : " + response);
					}
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_INACTIVATE_MODULE) {
				try {
					if (response.contains("<!DOCTYPE")) {
						melvodorResponse.setRequestStatus(4);
						melvodorResponse.setMessage("Session expired");
					} else {
						melvodorResponse.setMessage(response);
						melvodorResponse.setRequestStatus(2);
						WLogger.i(this, "Module inactivate string : " + response);
					}
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_SSO_ENABLE_STATUS) {
				try {
					if (response.contains("<!DOCTYPE")) {
						melvodorResponse.setRequestStatus(4);
						melvodorResponse.setMessage("Session expired");
					} else {
						melvodorResponse.setMessage(response);
						melvodorResponse.setRequestStatus(2);
						WLogger.i(this, "jsonString : " + response);
					}
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_EXTRA_ORGANIZATION_INFO) {
				try {
					if (response.contains("<!DOCTYPE")) {
						melvodorResponse.setRequestStatus(4);
						melvodorResponse.setMessage("Session expired");
					} else {
						melvodorResponse.setMessage(response);
						melvodorResponse.setRequestStatus(2);
						WLogger.i(this, "jsonString : " + response);
					}
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_ORG_CONFIG) {
				try {
					if (response.contains("<!DOCTYPE")) {
						melvodorResponse.setRequestStatus(4);
						melvodorResponse.setMessage("Session expired");
					} else {
						melvodorResponse.setMessage(response);
						melvodorResponse.setRequestStatus(2);
						WLogger.i(this, "jsonString : " + response);
					}
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_CHECK_TEAM_NAME) {
				try {
					// The team branches have no doctype check. Any 200 body is passed through as
					// the message with status 2.
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_CREATE_EDIT_TEAM || request.getRequestType() == 146) {
				// Request type 146 is handled together with team create and edit, with the same
				// pass-through.
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_ADD_MAMBER_IN_TEAM) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_MAKE_TEAM_ADMIN || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_REMOVE_TEAM_MEMBER
					|| request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_TEAM_DETAILS) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_FAV_USERS) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_TEAM_TALKS) {
				try {
					melvodorResponse.setRequestStatus(2);
					// The body reaches the screen through TeamTalkListActivity.responseStr, not
					// the message. The message is set to "" only in the catch.
					TeamTalkListActivity.responseStr = response;
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					melvodorResponse.setMessage("");
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_TALKS_BY_PERSON) {
				try {
					melvodorResponse.setRequestStatus(2);
					// Handed over through the static responseStr of TalksByPersonActivity.
					TalksByPersonActivity.responseStr = response;
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					melvodorResponse.setMessage("");
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_TALKS_BY_SEARCH_STRING) {
				try {
					melvodorResponse.setRequestStatus(2);
					// Handed over through the static responseStr of TalksBySearchActivity.
					TalksBySearchActivity.responseStr = response;
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					melvodorResponse.setMessage("");
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_POST_NEW_TALK) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				// The last-activity time is updated after the try, so it runs for every 200 reply
				// of this type.
				MelvodorUtility.updateLastActivityTime(context);
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_FAV_TEAM_SUGGESTIONS) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_FILTERED_USER_LIST) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_PUBLIC_TALK_COUNT) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_POST_SHARE_REQUEST_NEW) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				// As with POST_NEW_TALK, the activity time is updated whatever the try did.
				MelvodorUtility.updateLastActivityTime(context);
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_TALK_DETAIL_NEW || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_CONTEXTUAL_TASKS_LIST
					|| request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_CONTEXTUAL_TASK_CONTEXT || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_TASK_DETAIL) {
				try {
					// The four talk and task detail types are all plain pass-throughs; the
					// receiver parses the body from the message.
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_POST_CREATE_USER_ACTIVITY) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_UPDATE_USER_ACTIVITY) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_NA_LIST) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_LAST_FILLED_EVALUATION) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, "Request Type Filled Evaluation " + e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_COMPLIANT_QUESTIONS_PER_COVERAGE) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, "Request Type get compliant questions per coverage " + e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_COMPLIANT_QUESTIONS_PREV_ANSWERS) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, "Request Type get compliant questions Answers " + e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_COUNTRIES) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_CITIES) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 182) {
				// the body carries the session token, so it is not logged
				WLogger.i(this, "jsonString received for session reestablishment");
				try {
					// Request type 182 collects cookies and a token into a SessionResponse that is
					// serialized with CoreGsonUtils into the message. Each Set-Cookie header is
					// checked for JSESSIONID first and _pndt only otherwise, and a later matching
					// header overwrites an earlier value.
					SessionResponse sessionResponse = new SessionResponse();
					Header[] headers = resp.getHeaders("Set-Cookie");
					for (Header header : headers) {
						WLogger.e(this, "Header valiue is : " + header.getName());
						if (header.toString().indexOf("JSESSIONID") > 0) {
							int start = header.toString().indexOf("JSESSIONID");
							// The cookie is kept from its name to the end of the header string,
							// attributes included. For "Set-Cookie: JSESSIONID=xyz; Path=/", the
							// stored value is "JSESSIONID=xyz; Path=/".
							int end = header.toString().length();
							String keyValue = header.toString().substring(start, end);
							sessionResponse.setJsessionID(keyValue);
							WLogger.i(this, "Jsession Id on Reestablishing Session received");

						} else if (header.toString().indexOf("_pndt") > 0) {
							int start = header.toString().indexOf("_pndt");
							int end = header.toString().length();
							String keyValue = header.toString().substring(start, end);
							sessionResponse.setPndtCookie(keyValue);
							WLogger.i(this, "Jsession Id on Reestablishing Session received");
						}
					}

					// Parse to get token from String
					try {
						// A body without a "token" field, or one that is not JSON, only logs here.
						// The SessionResponse is still serialized and returned with status 2, just
						// without a token.
						sessionResponse.setToken(new JSONObject(response).getString("token"));
					} catch (JSONException e) {
						WLogger.e(this, "Unable to find Token in the response");
					}
					melvodorResponse.setMessage(CoreGsonUtils.toJson(sessionResponse));
					melvodorResponse.setRequestStatus(2);
				} catch (Exception e) {
					melvodorResponse.setRequestStatus(5);
					e.printStackTrace();
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_UPDATE_DEVICE_UUID) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					e.printStackTrace();
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_APPROVAL_LIST) {
				try {
					// Another plain pass-through of the body with status 2.
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					e.printStackTrace();
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_QUICK_ACCESS_PROCESS_REPORT_LIST) {
				try {
					try {
						JSONObject jsonObject = new JSONObject(response);
						// Only the "data" field, as its string form, becomes the message. A reply
						// without data, or one that is not JSON, is status 5.
						if (jsonObject.has("data")) {
							melvodorResponse.setMessage(jsonObject.getString("data"));
							melvodorResponse.setRequestStatus(2);
						} else {
							melvodorResponse.setRequestStatus(5);
						}
					} catch (Exception e) {
						WLogger.e(this, e.getMessage());
						melvodorResponse.setRequestStatus(5);
					}
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_EVALUATION_COMPLETION_TREND || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_EVALUATION_COMPLETION_PERCENTAGE
					|| request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_EVALUATION_COMPLIANCE_TREND || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_EVALUATION_COMPLIANCE_PERCENTAGE
					|| request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_QUESTIONS_FOR_COVERAGE || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_OPEN_TASKS_FOR_QUESTION_LIST
					|| request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_COMPLETED_RESOURCES_FOR_PROCESS || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_SUPERRESOURCE_DETAILS
					|| request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_RESOURCE_COMPLIANCE_DETAILS || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_RESOURCE_COMPLETION_DETAILS
					|| request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_REMIND_ALL_USERS || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_EVALUATION_COMPLETION_DETAIL
					|| request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_COVERAGES_COMPLIANCE_FOR_PROCESS || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_OPEN_TASKS_FOR_COVERAGE_LIST
					|| request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_COVERAGE_REPORTS || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_UPDATE_HISTORY
					|| request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_EVALUATION_SECTIONS || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_SECTION_QUESTIONS
					|| request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_PROCESS_REPORT || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_PRIMARY_INSIGHT_STATUS
					|| request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_EVALUATION_DISCUSS_USERS || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_EVALUATION_QUESTION_ANSWER
					|| request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_COVERAGES_FOR_QUESTION || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_PROCESS_COVERAGE_COUNT) {
				try {
					// Of this large group, only GET_QUESTIONS_FOR_COVERAGE also writes the static
					// EvaluationRecordString. Every type here passes the body through as the
					// message with status 2.
					if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_QUESTIONS_FOR_COVERAGE) {
						ControllerConstants.EvaluationRecordString = response;
					}
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_RECENT_SEARCH_LIST || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_STORE_DETAILS
					|| request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_STORE_MODULE_DETAILS || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_USER_DETAILS
					|| request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_USER_MODULE_DETAILS || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_PROCESSES_STATS
					|| request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_MODULES_STATS || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_REQUEST_STATS
					|| request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_RESOURCE_DETAILS || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_SEARCH_SUGGESTION_LIST
					|| request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_PROCESS_META_INFO || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_MODULE_META_INFO
					|| request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_UPDATE_SEARCH_SUGGESTION_LIST || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_TALKS_SEARCH
					|| request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_TAGS || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_REQUEST_INFO
					|| request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_PROCESS_COMPLETION || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_PROCESS_LIST
					|| request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_STORE_PROCESS_LIST || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_USER_SURVEY_LIST
					|| request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_USER_TALK_LIST || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_USER_REQUEST_LIST
					|| request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_ENTITY_DEFINER || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_USER_EVENTS
					|| request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_CLOSELY_WORKING_USER || request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_COMPLIANCE_SCORES
					|| request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_STORE_USERS) {
				try {
					// These search, store, user and stats types are all plain pass-throughs. They
					// have no doctype check, so an HTML login page would be returned as status 2
					// unless the SAML check below matches it.
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_GET_EVALUATION_FILLED_DATE_LIST) {
				try {
					// Pass-through with status 2, like the groups above.
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					e.printStackTrace();
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			}
			// a SAML login form in the body means the session has expired
			if (response.contains("input type=\"hidden\" name=\"SAMLRequest\" value=")) {
				// This runs after whichever branch handled the request and overrides the status
				// and message it set, including a 2. It changes the object the branch put into the
				// intent, or the parser's returned object for report completion.
				melvodorResponse.setRequestStatus(4);
				melvodorResponse.setMessage("Session expired");
			}
		} else {
			WLogger.i(this, "request id " + request.getRequestId() + " response not ok");
			if(resp != null){
				WLogger.i(this, "10114014 Response code is : " +resp.getStatusLine().getStatusCode());
			}
			// Every failed or missing HTTP response gets status 5 and a blank message. The request
			// type is not looked at, so no branch side effects such as database writes or static
			// fields happen.
			melvodorResponse.setRequestStatus(5);
			melvodorResponse.setMessage(" ");
			responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
		}

		return responseIntent;
	}

	// Get Json string from Input stream
	private String getJsonString(InputStream inputStream) {
		int c;
		// Reads the stream in 1024-byte chunks and appends each one decoded with the platform
		// default charset. The stream is not closed here, so that stays with the caller.
		byte[] buff = new byte[1024];
		StringBuilder stringBuilder = new StringBuilder();
		try {
			// read returns -1 at the end of the stream, which ends the loop. An IOException is
			// logged and the text read so far is returned, which is "" if it failed on the first
			// read.
			while ((c = inputStream.read(buff)) != -1) {
				stringBuilder.append(new String(buff, 0, c));
			}
		} catch (IOException e) {
			WLogger.e(this, e.getMessage());
		}
		return stringBuilder.toString();
	}


}
