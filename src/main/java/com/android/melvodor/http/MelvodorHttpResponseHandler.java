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

/**
 * Turns one finished HTTP exchange into the status intent that its sender listens for. The request
 * type selects how the body is judged and where it is stored.
 */
class MelvodorHttpResponseHandler {

	/**
	 * Used to resolve strings and to reach preferences and the database while handling a response.
	 */
	private Context context = null;

	MelvodorHttpResponseHandler(Context context) {
		this.context = context;
	}

	// Request status values: 2 success, 3 failure, 4 session expired, 5 error
	Intent handleResponse(final HttpResponse resp, MelvodorRequest request, String response) {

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
		// Only an HTTP 200 reaches the per-type handling. A null response or any other status code
		// goes to the else branch and comes back as status 5 with a single-space message. The null
		// test must come first, because getStatusLine() is called on resp.
		if (resp != null && resp.getStatusLine().getStatusCode() == 200) {
			if (request.getRequestType() == 3) {
				try {
					WLogger.i(this, "org string " + response);
					// The body is handed over through a static field, not the intent. The next
					// request that writes this field replaces it, so a receiver has to read it
					// before then.
					MelvodorUtility.jsonResponseString = response;
					melvodorResponse.setRequestStatus(2);
					melvodorResponse.setMessage(context.getString(R.string.success));

				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
					melvodorResponse.setMessage(" ");
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 122) {
				try {
					WLogger.i(this, "message  : " + response);
					melvodorResponse.setRequestStatus(2);
					melvodorResponse.setMessage(response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
					melvodorResponse.setMessage("");
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 123) {

				try {
					WLogger.i(this, "message  : " + response);

					// Cookies are only inspected for logging here. Nothing from them is stored for
					// this type.
					Header[] headers = resp.getHeaders("Set-Cookie");
					for (Header header : headers) {
						if (header.toString().indexOf("JSESSIONID") > 0) {
							WLogger.d(this, "verify code jsessionid present");

						} else if (header.toString().indexOf("AWSELB") > 0) {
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
			} else if (request.getRequestType() == 124) {
				try {
					WLogger.i(this, "message  : " + response);
					melvodorResponse.setRequestStatus(2);
					melvodorResponse.setMessage(response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
					melvodorResponse.setMessage("");
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 1 || request.getRequestType() == 2) {
				try {
					WLogger.i(this, "Login response " + response);
					Log.e("10114040", "10114040 login response " + response);

					// Login succeeds only when "/home.do" appears in the body after its first
					// character. Any other body is reported as status 5 with the localized login
					// failure message.
					if (response.indexOf("/home.do") > 0) {
						melvodorResponse.setRequestStatus(2);
						Header[] headers = resp.getHeaders("Set-Cookie");
						for (int keyIndex = 0; keyIndex < headers.length; keyIndex++) {
							// cookie values carry the session, so only their presence is logged
							WLogger.e(this, "Cookie Key : " + headers[keyIndex].getName());
							// Header.toString() starts with the header name, as in "Set-Cookie:
							// NAME=value". A cookie name therefore never sits at index 0, and ">
							// 0" works as a presence test.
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
								int start = headers[keyIndex].toString().indexOf("CHANGE_PASSWORD_COOKIE");
								int end = headers[keyIndex].toString().indexOf(";");
								String changePasswordCookie = headers[keyIndex].toString().substring(start, end);
								// The value is everything after the first '=' of the cut-out
								// cookie. For "Set-Cookie: CHANGE_PASSWORD_COOKIE=true; Path=/",
								// start is the cookie name and end is the first ';', giving
								// "CHANGE_PASSWORD_COOKIE=true". The parsed value is therefore
								// true. Boolean.parseBoolean gives false for anything other than a
								// case-insensitive "true", so an unexpected value clears the
								// preference.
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
					// Any exception while reading the cookies lands here. This includes a
					// substring call when no ';' exists in the header, and it turns a login that
					// matched "/home.do" into status 5 with no message set.
					WLogger.e(this, e.getMessage());
					melvodorResponse.setRequestStatus(5);
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 4) { // update last 10 wooq
				try {
					// An HTML body counts as an expired session (status 4). The test comes before
					// the cast and the database insert, so an HTML page is never stored.
					if (response.contains("<!DOCTYPE")) {
						melvodorResponse.setRequestStatus(4);
						melvodorResponse.setMessage(context.getString(R.string.session_expired));
					} else {
						MelvodorTalkRequest talkRequest = (MelvodorTalkRequest) request;
						// Table code 8 is used for this list and 9 when myWooq is set. The
						// insert's boolean result alone decides between status 2 and 5.
						int tableName = 8;
						if (talkRequest.myWooq) {
							tableName = 9;
						}
						// The insert decides the outcome. An exception other than
						// IllegalStateException from the cast or the database is not caught here.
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
			} else if (request.getRequestType() == 61) { // update last 10 task list
				try {
					if (response.contains("<!DOCTYPE")) {
						melvodorResponse.setRequestStatus(4);
						melvodorResponse.setMessage(context.getString(R.string.session_expired));
					} else {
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
			} else if (request.getRequestType() == 216) {
				try {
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
			} else if (request.getRequestType() == 9) {
				try {
					WLogger.i(this, "New talk " + response);

					// A case-sensitive "success" anywhere in the body counts as success. Otherwise
					// the body must be JSON with statusCode 10. A body that is not JSON fails in
					// the outer try and is reported as status 5.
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
			} else if (request.getRequestType() == 14) {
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
			} else if (request.getRequestType() == 6) {
				try {
					WLogger.i(this, "Conclude or processReport abuse response " + response);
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
			} else if (request.getRequestType() == 5) {
				try {
					WLogger.i(this, "Talk detail " + response);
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
			} else if (request.getRequestType() == 17 || request.getRequestType() == 20
					|| request.getRequestType() == 67 || request.getRequestType() == 68
					|| request.getRequestType() == 69 || request.getRequestType() == 99) {
				try {
					melvodorResponse.setRequestStatus(2);
					MelvodorUtility.jsonResponseString = response;
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					melvodorResponse.setMessage(" ");
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 16 || request.getRequestType() == 7
					|| request.getRequestType() == 10 || request.getRequestType() == 8
					|| request.getRequestType() == 15) {
				try {
					WLogger.i(this, "Endorse or contest abuse response " + response);
					JSONObject jsonObject = new JSONObject(response);
					boolean isSuccess = false;
					try {
						int status = jsonObject.getInt("statusCode");
						// Both statusCode 1 and 10 count as success. A missing or non-integer
						// statusCode leaves isSuccess false, which gives status 5.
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
				// Types 8, 10 and 16 update the last activity time whatever status was set above,
				// because this call sits outside the try.
				if (request.getRequestType() == 8 || request.getRequestType() == 10
						|| request.getRequestType() == 16) {
					MelvodorUtility.updateLastActivityTime(context);
				}
			} else if (request.getRequestType() == 31) {
				try {
					WLogger.i(this, "Notification setting response " + response);
					JSONObject jsonObject = new JSONObject(response);
					boolean isSuccess = false;
					try {
						// This type reads "status", not "statusCode". A missing key counts as
						// failure.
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
			} else if (request.getRequestType() == 32) {
				try {
					WLogger.i(this, "get setting response " + response);
					MelvodorReportNotificationActivity.mSettingString = response;
					melvodorResponse.setRequestStatus(2);
				} catch (Exception e) {
					melvodorResponse.setRequestStatus(5);
					melvodorResponse.setMessage(" ");
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 24) {
				try {
					WLogger.i(this, "ProcessReport status string " + response);
					MelvodorResponseParser responseParser = new MelvodorResponseParser(context);
					// The parser returns the object to send. The reassignment matters because
					// putExtra below uses what the parser returned, not the object built at the
					// top of this method.
					melvodorResponse = responseParser.parseReportProgressString(response, melvodorResponse);
				} catch (IllegalStateException e) {
					WLogger.e(this, e.getMessage());
					melvodorResponse.setRequestStatus(5);
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 37) {
				try {
					WLogger.i(this, "Prof update String  " + response);
					boolean isSuccess = false;
					try {
						// The key is "status". Any parse failure counts as failure (status 5).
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
			} else if (request.getRequestType() == 38 || request.getRequestType() == 78) {
				try {
					WLogger.i(this, "get process form detail  " + response);
					if (response.contains("<!DOCTYPE")) {
						// An HTML page in place of JSON is treated as an expired session. This
						// test runs before any parsing, so nothing is written to the database.
						melvodorResponse.setRequestStatus(4);
						melvodorResponse.setMessage("Session expired");
					} else {
						JSONObject jsonObject = null;
						boolean isSuccess = false;
						try {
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
								// data.mobileEvaluationInfo and stored apart from the rest of the
								// form. If any step of that path is missing, the form is stored
								// whole and the coverage is stored as "".
								mobileCoverageJson = jsonObject.getJSONObject("data").getJSONObject("mobileEvaluationInfo")
										.getJSONObject("mobileCoverage").toString();
								// remove from json
								jsonObject.getJSONObject("data").getJSONObject("mobileEvaluationInfo").remove("mobileCoverage");
								// The string is rebuilt only after removal, so the stored form
								// JSON no longer contains mobileCoverage.
								processFormJson = jsonObject.toString();
							} catch (JSONException e) {
								WLogger.e(this, e.getMessage());
							} catch (Exception e) {
								WLogger.e(this, e.getMessage());
							}
						}
						if (isSuccess) {
							// Type 38 works on the record keyed by request.reportId and removes it
							// before inserting the new one. Type 78 updates the record keyed by
							// the evalId of the ProcessCoverageRequest instead.
							if (request.requestType == 38) { // for Delete old Record and insert New Record
								MelvodorDatabaseManager.getInstance(context).getDatabaseHelper(context).removeSavedProcess(request.reportId);
								MelvodorDatabaseManager.getInstance(context).getDatabaseHelper(context).insertProcessFormResponse(processFormJson, mobileCoverageJson, request.reportId);
								melvodorResponse.setRequestStatus(2);
							} else {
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
			} else if (request.getRequestType() == 39) {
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
			} else if (request.getRequestType() == 41) {
				try {
					WLogger.i(this, "survey submit String  " + response);
					boolean isSuccess = false;
					try {
						JSONObject jsonObject = new JSONObject(response);
						// Status 1 or 10 is success whatever the nested lookup below finds. The
						// server's "message" is copied whenever present, on success and on
						// failure.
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
			} else if (request.getRequestType() == 45) {
				WLogger.i(this, "get process Submission response response " + response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					// Success needs "status" present and equal to 1. The raw body is always set as
					// the message, and on failure the analytics message holds the server's
					// "message".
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
			} else if (request.getRequestType() == 89) {
				try {
					if (ProcessFillFragment.jsonMap != null) {
						((QueryListRequest) request).questionPosition.intValue();
						// queryJson is written only while ProcessFillFragment.jsonMap is non-null.
						// Otherwise the response reaches receivers only through the message.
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
			} else if (request.getRequestType() == 88) {
				try {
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
			} else if (request.getRequestType() == 55) {
				WLogger.i(this, "get Approval Submission response response " + response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					// Success needs "status" present and equal to 1. The raw body is always the
					// message, as for type 45.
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

			} else if (request.getRequestType() == 47) {
				try {
					WLogger.i(this, "eval record String  " + response);
					ControllerConstants.EvaluationRecordString = response;
					melvodorResponse.setRequestStatus(2);

				} catch (IllegalStateException e) {
					WLogger.e(this, e.getMessage());
					melvodorResponse.setRequestStatus(5);
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 51) {
				try {
					WLogger.i(this, "wow low captured string " + response);
					// This default is shown when the body is not JSON or has no "status". A non-1
					// status replaces it with the server's "message".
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
			} else if (request.getRequestType() == 52) {
				try {
					WLogger.i(this, "module chapter comment string " + response);
					// Same rule as type 51: the default text is kept unless the server sends a
					// non-1 status with a message.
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
			} else if (request.getRequestType() == 30) {
				MelvodorReportTalk.assigneeString = response;
				melvodorResponse.setRequestStatus(2);
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 50) {
				try {
					WLogger.i(this, "eval record String  " + response);
					ChapterDetailViewFragment.contextTalkString = response;
					melvodorResponse.setRequestStatus(2);
				} catch (IllegalStateException e) {
					WLogger.e(this, e.getMessage());
					melvodorResponse.setRequestStatus(5);
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 58) {
				try {
					WLogger.i(this, "task approval count " + response);
					try {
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

						// The message is "approvals,tasks". For a taskStat of
						// {"numOfPendingApprovals":3,"numOfPendingAssignedTask":7} it is "3,7".
						// Either count falls back to 0 when its key is missing.
						melvodorResponse.setMessage(pendingApproval + "," + pendingTasks);

						// The database call takes the counts in the opposite order to the message:
						// tasks first, then approvals.
						MelvodorDatabaseManager.getInstance(context).getDatabaseHelper(context).insertTasksCount(pendingTasks, pendingApproval);
					} catch (Exception e) {
						WLogger.e(this, e.getMessage());
					}
					// The status is 2 even when the JSON has no data.taskStat. In that case the
					// inner catch skips the message and the database write, and only logs.
					melvodorResponse.setRequestStatus(2);
				} catch (IllegalStateException e) {
					WLogger.e(this, e.getMessage());
					melvodorResponse.setRequestStatus(5);
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 59) {
				try {
					if (response.contains("<!DOCTYPE")) {
						melvodorResponse.setRequestStatus(4);
						melvodorResponse.setMessage("Session expired");
					} else {
						MelvodorDatabase database = MelvodorDatabaseManager.getInstance(context).getDatabaseHelper(context);
						MelvodorTalkRequest talkrequest = (MelvodorTalkRequest) request;
						boolean taskClosefilter = talkrequest.taskClosefilter;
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
			} else if (request.getRequestType() == 60) {
				try {
					if (response.contains("<!DOCTYPE")) {
						melvodorResponse.setRequestStatus(4);
						melvodorResponse.setMessage("Session expired");
					} else {
						MelvodorDatabase database = MelvodorDatabaseManager.getInstance(context).getDatabaseHelper(context);
						int processType = 0;
						int filter = ((MelvodorTalkRequest) request).approveRejectFilter;
						// approveRejectFilter 0, 1 and 2 map to process types 5, 6 and 7. Any
						// other filter passes 0 to the insert.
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
			} else if (request.getRequestType() == 57) {
				try {
					MelvodorUtility.jsonResponseString = response;
					// "success" is tested first, so a body containing both words counts as
					// success. The message is the localized success text in every case.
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
			} else if (request.getRequestType() == 63) {
				try {
					WLogger.i(this, "10114040 New Approval " + response);

					// Same rule as type 9: "success" anywhere in the body, or else JSON statusCode
					// 10.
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
			} else if (request.getRequestType() == 62) {
				try {
					WLogger.i(this, "10114040 New Todo " + response);

					// Same rule as type 9: "success" anywhere in the body, or else JSON statusCode
					// 10.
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
			} else if (request.getRequestType() == 64) {
				try {
					WLogger.i(this, "10114040 approval action " + response);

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
			} else if (request.getRequestType() == 65) {
				try {
					WLogger.i(this, "10114040 Task Completion" + response);

					// Same rule as type 9: "success" anywhere in the body, or else JSON statusCode
					// 10.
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
			} else if (request.getRequestType() == 11) {
				try {
					// Logout only logs. The intent returned for this type carries no
					// RESPONSE_PARAMS, only the request.
					WLogger.i(this, "10114040 logout response " + response);
				} catch (Exception e) {
					WLogger.e(this, e.getMessage());
				}
			} else if (request.getRequestType() == 87) {
				try {
					WLogger.i(this, "force update response " + response);
					try {
						JSONObject jsonObject = new JSONObject(response);
						// Status 2 and the preference are set only when the server says an update
						// is required. This method only ever writes true to
						// "IsForceUpdateRequired".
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
			} else if (request.getRequestType() == 90) {
				try {
					JSONObject jsonObject = null;
					try {
						jsonObject = new JSONObject(response);
						WLogger.i(this, "update time zone string " + response);
						// "result" is compared ignoring case. The message is copied only when
						// "message" exists, because a missing key throws after the status is
						// already set.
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
			} else if (request.getRequestType() == 91) {
				try {
					WLogger.i(this, "setup password response");

					try {
						JSONObject temp = new JSONObject(response);

						String result = temp.getString("result");
						// The comparison is case-sensitive, exactly "Success". On success the
						// message is the "status" field, and on failure it is "message".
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
			} else if (request.getRequestType() == 93) {
				try {
					// This type matches a capitalized "Success" anywhere in the body.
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
			} else if (request.getRequestType() == 95) {
				String errorMessageFromServer = "";
				try {
					int status = 0;
					try {
						JSONObject jsonObject = new JSONObject(response);
						// Status starts at 0, so a body that is not JSON counts as failure. For
						// {"status":1} with no "message", status is parsed first and stays 1, so
						// the result is still 2.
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
			} else if (request.getRequestType() == 96) {
				try {
					int status;
					try {
						// This type reads "status". Type 97 below reads "statusCode".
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
			} else if (request.getRequestType() == 97) {
				try {
					int status;
					try {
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
			} else if (request.getRequestType() == 98) {
				try {
					if (response.contains("<!DOCTYPE")) {
						melvodorResponse.setRequestStatus(4);
						melvodorResponse.setMessage("Session expired");
					} else {
						MelvodorTalkRequest talkrequest = (MelvodorTalkRequest) request;
						// Table code 10 is used for polls and 11 when myWooq is set, the same
						// scheme as type 4 with different codes.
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
			} else if (request.getRequestType() == 100) {
				try {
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
					if ((new JSONObject(response)).getInt("status") == 1) {
						melvodorResponse.setRequestStatus(2);
					} else {
						melvodorResponse.setRequestStatus(5);
					}
					// The raw body is the message on both outcomes. Only a parse failure replaces
					// it with "Invalid Request".
					melvodorResponse.setMessage(response);
				} catch (Exception e) {
					melvodorResponse.setRequestStatus(5);
					melvodorResponse.setMessage("Invalid Request");
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 110) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					if (jsonObject.getInt("status") == 1) {
						melvodorResponse.setRequestStatus(2);
						// On success the message is the "expressionValue" field, not the whole
						// body.
						melvodorResponse.setMessage(jsonObject.getString("expressionValue"));
					} else {
						melvodorResponse.setRequestStatus(5);
					}
				} catch (Exception e) {
					melvodorResponse.setRequestStatus(5);
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 112) {
				try {
					if (response.contains("<!DOCTYPE")) {
						melvodorResponse.setRequestStatus(4);
						melvodorResponse.setMessage("Session expired");
					} else {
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
			} else if (request.getRequestType() == 113) {
				try {
					if (response.contains("<!DOCTYPE")) {
						melvodorResponse.setRequestStatus(4);
						melvodorResponse.setMessage("Session expired");
					} else {
						MelvodorDatabase database = MelvodorDatabaseManager.getInstance(context).getDatabaseHelper(context);
						MelvodorTalkRequest talkRequest = (MelvodorTalkRequest) request;
						// talkTypeFilter 1 selects table code 12, 2 selects 13, and every other
						// value uses 14.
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
			} else if (request.getRequestType() == 114) {
				try {
					WLogger.i(this, "eval record String  " + response);
					ControllerConstants.EvaluationRecordString = response;
					melvodorResponse.setRequestStatus(2);
				} catch (IllegalStateException e) {
					WLogger.e(this, e.getMessage());
					melvodorResponse.setRequestStatus(5);
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 115) {
				try {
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
			} else if (request.getRequestType() == 118) {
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
			} else if (request.getRequestType() == 120) {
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
			} else if (request.getRequestType() == 34) {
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
			} else if (request.getRequestType() == 35) {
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
			} else if (request.getRequestType() == 23) {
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
			} else if (request.getRequestType() == 121) {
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
			} else if (request.getRequestType() == 125) {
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
			} else if (request.getRequestType() == 127) {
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
			} else if (request.getRequestType() == 128) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 129 || request.getRequestType() == 146) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 142) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 131 || request.getRequestType() == 132
					|| request.getRequestType() == 135) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 133) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 136) {
				try {
					melvodorResponse.setRequestStatus(2);
					TeamTalkListActivity.responseStr = response;
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					melvodorResponse.setMessage("");
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 139) {
				try {
					melvodorResponse.setRequestStatus(2);
					TalksByPersonActivity.responseStr = response;
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					melvodorResponse.setMessage("");
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 141) {
				try {
					melvodorResponse.setRequestStatus(2);
					TalksBySearchActivity.responseStr = response;
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					melvodorResponse.setMessage("");
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 137) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				// This runs outside the try, so the last activity time is updated on every 200
				// response of this type.
				MelvodorUtility.updateLastActivityTime(context);
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 138) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 140) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 144) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 143) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				// This runs outside the try, so the last activity time is updated on every 200
				// response of this type.
				MelvodorUtility.updateLastActivityTime(context);
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 145 || request.getRequestType() == 147
					|| request.getRequestType() == 148 || request.getRequestType() == 151) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 149) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 150) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 152) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 213) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, "Request Type Filled Evaluation " + e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 214) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, "Request Type get compliant questions per coverage " + e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 215) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, "Request Type get compliant questions Answers " + e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 153) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 154) {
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
					SessionResponse sessionResponse = new SessionResponse();
					Header[] headers = resp.getHeaders("Set-Cookie");
					for (Header header : headers) {
						WLogger.e(this, "Header valiue is : " + header.getName());
						// This is an else-if, so a header holding both names only sets the
						// JSESSIONID value. A later header with the same name overwrites the
						// earlier one.
						if (header.toString().indexOf("JSESSIONID") > 0) {
							int start = header.toString().indexOf("JSESSIONID");
							// The value runs from the cookie name to the end of the header, so it
							// keeps any attributes. For "Set-Cookie: JSESSIONID=abc; Path=/" the
							// stored value is "JSESSIONID=abc; Path=/".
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
						// A missing or unparsable token leaves the token unset. The request still
						// ends with status 2, and the message carries the cookies gathered above.
						sessionResponse.setToken(new JSONObject(response).getString("token"));
					} catch (JSONException e) {
						WLogger.e(this, "Unable to find Token in the response");
					}
					// The message is the JSON form of the SessionResponse, not the raw body.
					melvodorResponse.setMessage(CoreGsonUtils.toJson(sessionResponse));
					melvodorResponse.setRequestStatus(2);
				} catch (Exception e) {
					melvodorResponse.setRequestStatus(5);
					e.printStackTrace();
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 183) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					e.printStackTrace();
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 184) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					e.printStackTrace();
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 155) {
				try {
					try {
						JSONObject jsonObject = new JSONObject(response);
						if (jsonObject.has("data")) {
							melvodorResponse.setMessage(jsonObject.getString("data"));
						} else {
							// A body without "data" keeps the previous message.
							melvodorResponse.setRequestStatus(5);
						}
					} catch (Exception e) {
						WLogger.e(this, e.getMessage());
						melvodorResponse.setRequestStatus(5);
					}
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 158 || request.getRequestType() == 159
					|| request.getRequestType() == 160 || request.getRequestType() == 161
					|| request.getRequestType() == 162 || request.getRequestType() == 163
					|| request.getRequestType() == 164 || request.getRequestType() == 165
					|| request.getRequestType() == 166 || request.getRequestType() == 171
					|| request.getRequestType() == 167 || request.getRequestType() == 168
					|| request.getRequestType() == 169 || request.getRequestType() == 170
					|| request.getRequestType() == 172 || request.getRequestType() == 173
					|| request.getRequestType() == 174 || request.getRequestType() == 175
					|| request.getRequestType() == 176 || request.getRequestType() == 157
					|| request.getRequestType() == 177 || request.getRequestType() == 180
					|| request.getRequestType() == 179 || request.getRequestType() == 181) {
				try {
					if (request.getRequestType() == 162) {
						// Type 162 also stores the body in
						// ControllerConstants.EvaluationRecordString, as types 47 and 114 do.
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
			} else if (request.getRequestType() == 185 || request.getRequestType() == 186
					|| request.getRequestType() == 187 || request.getRequestType() == 189
					|| request.getRequestType() == 190 || request.getRequestType() == 192
					|| request.getRequestType() == 193 || request.getRequestType() == 197
					|| request.getRequestType() == 191 || request.getRequestType() == 188
					|| request.getRequestType() == 194 || request.getRequestType() == 195
					|| request.getRequestType() == 196 || request.getRequestType() == 198
					|| request.getRequestType() == 199 || request.getRequestType() == 200
					|| request.getRequestType() == 212 || request.getRequestType() == 202
					|| request.getRequestType() == 203 || request.getRequestType() == 204
					|| request.getRequestType() == 205 || request.getRequestType() == 206
					|| request.getRequestType() == 207 || request.getRequestType() == 208
					|| request.getRequestType() == 209 || request.getRequestType() == 210
					|| request.getRequestType() == 211) {
				try {
					melvodorResponse.setMessage(response);
					melvodorResponse.setRequestStatus(2);
					WLogger.i(this, "jsonString : " + response);
				} catch (IllegalStateException e) {
					melvodorResponse.setRequestStatus(5);
					WLogger.e(this, e.getMessage());
				}
				responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
			} else if (request.getRequestType() == 201) {
				try {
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
				// This check runs after whichever branch matched, and it replaces a status of 2
				// with 4. Each branch has already put this object into the intent. A Bundle keeps
				// the object reference until the intent is marshalled, so receivers see the
				// changed status. For request types that no branch handles, the object was never
				// added, so this change does not reach receivers.
				melvodorResponse.setRequestStatus(4);
				melvodorResponse.setMessage("Session expired");
			}
		} else {
			// resp may be null here, because this branch also covers a missing response. The
			// status code is logged only when there is one.
			WLogger.i(this, "request id " + request.getRequestId() + " response not ok");
			if(resp != null){
				WLogger.i(this, "10114014 Response code is : " +resp.getStatusLine().getStatusCode());
			}
			// Every failure at the HTTP level gives status 5 and a single-space message, whatever
			// the request type.
			melvodorResponse.setRequestStatus(5);
			melvodorResponse.setMessage(" ");
			responseIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
		}

		return responseIntent;
	}

	// Get Json string from Input stream
	private String getJsonString(InputStream inputStream) {
		int c;
		byte[] buff = new byte[1024];
		StringBuilder stringBuilder = new StringBuilder();
		try {
			while ((c = inputStream.read(buff)) != -1) {
				stringBuilder.append(new String(buff, 0, c));
			}
		} catch (IOException e) {
			WLogger.e(this, e.getMessage());
		}
		return stringBuilder.toString();
	}


}
