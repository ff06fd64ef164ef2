/*
 * Executes one MelvodorRequest on the calling thread and turns every outcome into a status intent.
 * processRequest first checks connectivity, then either hands upload types to EvidenceUploader or
 * builds an HttpUriRequest with MelvodorRequestGenerator, runs it through MyHttpClient and parses
 * the reply with MelvodorHttpResponseHandler. Each failure is mapped by createIntent to a network
 * or general error status. The result is reported to analytics and then either returned to the
 * caller or sent as a local broadcast, followed by the MelvodorRequestManager callback that lets
 * the service release the request's slot.
 */
package com.android.melvodor.http;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.melvodor.data.local.entity.Preference_UserSession;
import com.android.melvodor.listeners.FileDownloadListener;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorResponse;
import com.android.melvodor.model.evaluation.EvidenceUploadRequest;
import com.android.melvodor.util.EvidenceUploader;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.IOException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * Runs one MelvodorRequest synchronously on the caller's thread. The outcome always becomes an
 * ACTION_STATUS intent carrying a MelvodorResponse under RESPONSE_PARAMS.
 */
public class MelvodorRequestProcessor implements FileDownloadListener {
  /**
   * Context used for system services, string resources and the broadcast; the constructor also
   * reads the user session from its application object.
   */
  Context mContext;
  MelvodorRequestGenerator requestGenerator = null;
  /**
   * Stored by processRequest so the callback goes to whoever started this request.
   */
  MelvodorRequestManager requestManager = null;
  /**
   * Milliseconds, used for both the connect timeout and the socket read timeout.
   */
  public final int CONNECTION_TIME_OUT = 30000;
  private Preference_UserSession userSession;

  public MelvodorRequestProcessor(Context context) {
    mContext = context;
    userSession = ((MelvodorApplication) mContext.getApplicationContext()).getUserSession();
  }

  public Intent processRequest(MelvodorRequest requestParams, MelvodorRequestManager requestManager, boolean returnIntentInsteadBroadcast) {
    Intent intent = null;
    this.requestManager = requestManager;
    // Prefix of the upload analytics event; "process" stays for UPLOAD_FILE and
    // UPLOAD_SINGLE_FILE, while the HTTP and offline paths set it to null.
    String requestQualifier = "process";
    if (isNetworkConnected()) {

      // The listed types are uploaded through EvidenceUploader. Every other type is sent as a
      // plain HTTP request built by MelvodorRequestGenerator.
      switch (requestParams.requestType) {
        case MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_TALK_ATTACHMENT:
        case MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_VIDEO_TALK_ATTACHMENT:
          requestQualifier = "talk";
          EvidenceUploader evidenceUploader = new EvidenceUploader();
          // The third argument to uploadSingleFile differs by type (0, 3, 2 or -1) and is passed
          // through unchanged; only the profile and team image cases also pass an upload URL built
          // by the generator.
          intent = evidenceUploader.uploadSingleFile(mContext, requestParams, 0, null);
          break;
        case MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_AUDIO_TALK_ATTACHMENT:
          requestQualifier = "talk";
          EvidenceUploader textEvidenceUploader = new EvidenceUploader();
          intent = textEvidenceUploader.uploadSingleFile(mContext, requestParams, 3, null);
          break;
        case MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_GENERIC_TALK_ATTACHMENT:
          requestQualifier = "talk";
          EvidenceUploader documentEvidenceUploader = new EvidenceUploader();
          intent = documentEvidenceUploader.uploadSingleFile(mContext, requestParams, 2, null);
          break;
        case MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_FILE:
          EvidenceUploader multiPartEvidenceUploader = new EvidenceUploader();
          intent = multiPartEvidenceUploader.uploadMultipleEvidences(mContext, requestParams);
          break;
        case MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_PROFILE_IMAGE:
          MelvodorRequestGenerator generator = new MelvodorRequestGenerator();
          String uploadUrl = generator.getUploadProfileImageUrl(requestParams, mContext);
          EvidenceUploader profileImageEvidenceUploader = new EvidenceUploader();
          intent = profileImageEvidenceUploader.uploadSingleFile(mContext, requestParams, -1, uploadUrl);
          requestQualifier = "profile";
          break;
        case MelvodorRequestGenerator.REQUEST_TYPE_RETRO_UPLOAD:
          EvidenceUploader retrospectEvidenceUploader = new EvidenceUploader();
          intent = retrospectEvidenceUploader.uploadSingleFile(mContext, requestParams, -1, null);
          requestQualifier = "retro";
          break;
        case MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_SINGLE_FILE:
          EvidenceUploader singleFileEvidenceUploader = new EvidenceUploader();
          intent = singleFileEvidenceUploader.uploadSingleFile(mContext, requestParams, -1, null);
          break;

        case MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_TEAM_PROFILE_IMAGE:
          MelvodorRequestGenerator generatorTeam = new MelvodorRequestGenerator();
          String teamUploadUrl = generatorTeam.getUploadTeamProfileImageUrl(requestParams, mContext);
          EvidenceUploader teamImageEvidenceUploader = new EvidenceUploader();
          intent = teamImageEvidenceUploader.uploadSingleFile(mContext, requestParams, -1, teamUploadUrl);
          requestQualifier = "team";
          break;

        default:
          WLogger.i(this, "request id "+requestParams.getRequestId());
          requestGenerator = new MelvodorRequestGenerator();
          HttpUriRequest httpUriRequest = requestGenerator.getHttpRequest(mContext, requestParams);
          MyHttpClient mHTTPClient;
          // If the generator cannot build a request, nothing is executed and the null intent is
          // filled in after the switch.
          if (httpUriRequest != null) {
            BasicHttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, CONNECTION_TIME_OUT);
            HttpConnectionParams.setSoTimeout(httpParams, CONNECTION_TIME_OUT);
            mHTTPClient = new MyHttpClient((mContext));
            HttpResponse mHttpResponse;
            mHTTPClient.setParams(httpParams);
            try {
              mHttpResponse = mHTTPClient.execute(httpUriRequest);
              if (mHttpResponse != null) {
                MelvodorHttpResponseHandler httpResponse = new MelvodorHttpResponseHandler(mContext);
                String responseRawData = "";
                try {
                  // A failure reading the body leaves it empty, and the response handler still
                  // receives the status line and headers.
                  responseRawData = EntityUtils.toString(mHttpResponse.getEntity());
                } catch (IOException ex) {
                  WLogger.e(this, ex.getMessage());
                }

                intent = httpResponse.handleResponse(mHttpResponse, requestParams, responseRawData);
              }
            } catch (ConnectTimeoutException connectTimeoutException) {
              // Timeouts give STATUS_NETWORK_ERROR with the connection_timeout text as both the
              // user message and the analytics message.
              intent = createIntent(requestParams, MelvodorRequestQueclient.STATUS_NETWORK_ERROR, mContext.getString(R.string.connection_timeout), mContext.getString(R.string.connection_timeout));
            } catch (SocketTimeoutException socketTimeoutException) {
              intent = createIntent(requestParams, MelvodorRequestQueclient.STATUS_NETWORK_ERROR, mContext.getString(R.string.connection_timeout), mContext.getString(R.string.connection_timeout));
            } catch (ClientProtocolException clientProtocolException) {
              intent = createIntent(requestParams, MelvodorRequestQueclient.STATUS_NETWORK_ERROR, "", clientProtocolException.getMessage());
            } catch (SSLException sslException) {
              // An SSL failure starts a certificate download for the user's cloud URL, with this
              // processor as the download listener, and still reports a network error for this
              // request.
              MelvodorUtility.getInstance().downloadCertificate(MelvodorUtility.getInstance().getCloudUrl(((MelvodorApplication) mContext.getApplicationContext()).getUserSession().getMelvodorCloudId(), null, mContext), this, mContext);
              intent = createIntent(requestParams, MelvodorRequestQueclient.STATUS_NETWORK_ERROR, "", sslException.getMessage());
            } catch (IOException ex) {
              intent = createIntent(requestParams, MelvodorRequestQueclient.STATUS_ERROR, " ", ex.getMessage());
            } catch (Exception ex) {
              intent = createIntent(requestParams, MelvodorRequestQueclient.STATUS_ERROR, " ", ex.getMessage());
            } finally {
              // Covers a null response from execute or a null intent from the handler, so the HTTP
              // path never leaves here without an intent.
              if (intent == null) {
                intent = createIntent(requestParams, MelvodorRequestQueclient.STATUS_ERROR, " ", " ");
              }
            }
          }
          // Reached with a null intent when the generator returned no request.
          if(intent == null) {
              intent = createIntent(requestParams, MelvodorRequestQueclient.STATUS_ERROR, " ", "");
          }
          requestQualifier = null;
      }

    } else {
      // Without an active connection no upload or HTTP call is attempted.
      intent = createIntent(requestParams, MelvodorRequestQueclient.STATUS_NETWORK_ERROR, mContext.getString(R.string.no_internet_connection),
              mContext.getString(R.string.no_internet_connection));
      requestQualifier = null;
    }

    sendRequestEventsToFirebaseAnalytics(mContext, intent);

    // report the evidence upload result to analytics
    if (requestParams instanceof EvidenceUploadRequest) {
      EvidenceUploadRequest evidenceUploadRequest = (EvidenceUploadRequest) requestParams;
      // Upload requests are also reported to GAUtil with the status text, the response message and
      // the attachment's file extension.
      MelvodorResponse responseParams = (MelvodorResponse) intent.getExtras().getSerializable(MelvodorHttpService.RESPONSE_PARAMS);

      if (responseParams != null) {
        String type = "";
        // The evaluation evidence path wins when it is non-empty; otherwise attachmentPath names
        // the uploaded file.
        if (evidenceUploadRequest.evalEvidence != null && evidenceUploadRequest.evalEvidence.filePath != null && !evidenceUploadRequest.evalEvidence.filePath.isEmpty()) {
          type = evidenceUploadRequest.evalEvidence.filePath;
        } else {
          type = evidenceUploadRequest.attachmentPath;
        }
        String extension = MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(type);
        GAUtil.sendEventWithType(requestQualifier + " attachment upload", MelvodorUtility.getApiStatusString(responseParams.getRequestStatus()), responseParams.getMessage(), extension);
      }
    }

    // With true the caller gets the intent and neither the broadcast nor the callback happens; the
    // service always passes false.
    if (returnIntentInsteadBroadcast) {
      return intent;
    } else {
      WLogger.e(this, "Handle Request Triggerd From Request PRocesseor");
      LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
      // Sent after the broadcast is queued; in MelvodorHttpService this removes the request from
      // the running map and may start the next queued one.
      this.requestManager.handleRequest(requestParams.requestId);
      return null;
    }
  }

  /**
   * Fills a MelvodorResponse with the request's id and type plus a status, a user-facing message
   * and a separate analytics message. For example, a ClientProtocolException gives an empty user
   * message and the exception text for analytics.
   */
  private Intent createIntent(MelvodorRequest requestParams, int requestStatus, String errorMessage, String errorAnalyticsMessage) {
    WLogger.d(this, "unable to process the request");
    Intent intentBroadcast = new Intent(MelvodorHttpService.ACTION_STATUS);

    MelvodorResponse responseParams = new MelvodorResponse();
    responseParams.setRequestId(requestParams.getRequestId());
    responseParams.setRequestType(requestParams.getRequestType());
    responseParams.setMessage(errorMessage);
    responseParams.setAnalytics_message(errorAnalyticsMessage);
    responseParams.setRequestStatus(requestStatus);
    intentBroadcast.putExtra(MelvodorHttpService.RESPONSE_PARAMS, responseParams);
    return intentBroadcast;
  }

  /**
   * FileDownloadListener is implemented so this processor can be passed to downloadCertificate.
   */
  @Override
  public void percentageCompleted(int percent) {

  }

  @Override
  public void onFileDownloadCompleted(String filepath) {

  }

  public void onCancel() {

  }

  /**
   * getActiveNetworkInfo returns null when there is no default network; the resulting exception,
   * like any other, is treated as offline.
   */
  private boolean isNetworkConnected() {
    try {
      ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
      return connectivityManager.getActiveNetworkInfo().isConnected();
    } catch (Exception ex) {
      return false;
    }
  }

  /**
   * Logs the request id, type, status and analytics message as a "melvodor_api_requests" event; an
   * intent without a response extra logs nothing.
   */
  private static void sendRequestEventsToFirebaseAnalytics(Context context, Intent intentData) {
    Bundle params = new Bundle();
    MelvodorResponse responseParams = (MelvodorResponse) intentData.getSerializableExtra(MelvodorHttpService.RESPONSE_PARAMS);
    if (responseParams == null) {
      return;
    }

    params.putLong("request_id", responseParams.getRequestId());
    params.putInt("request_type", responseParams.getRequestType());
    params.putLong("request_status", responseParams.getRequestStatus());
    params.putString("request_error_message", responseParams.getAnalytics_message());
    FirebaseAnalyticsHelper.sendFirebaseEvent(context, params, "melvodor_api_requests");
  }

}
