package com.android.melvodor.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorResponse;
import com.android.melvodor.model.MelvodorTalkRequest;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.util.EntityUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The legacy requests as built, and the answer's status codes (2 OK, 4 session expired, 5 error) that every REQ listener acts on. */
@RunWith(RobolectricTestRunner.class)
public class LegacyResponseStatusTest {

    private static int status(int requestType, int httpCode, String body) {
        MelvodorTalkRequest request = new MelvodorTalkRequest();
        request.requestType = requestType;
        request.requestId = 42;
        MelvodorHttpResponseHandler handler = new MelvodorHttpResponseHandler(RuntimeEnvironment.getApplication());
        MelvodorResponse response = (MelvodorResponse) handler
                .handleResponse(new BasicHttpResponse(HttpVersion.HTTP_1_1, httpCode, "x"), request, body)
                .getSerializableExtra(MelvodorHttpService.RESPONSE_PARAMS);
        assertEquals(42, response.getRequestId());
        return response.getRequestStatus();
    }

    @Test
    public void commentAndListAnswersMapToStatusCodes() {
        // REQ 8 (comment on a talk): statusCode 1 or 10 is success, anything else an error.
        assertEquals(MelvodorRequestQueclient.STATUS_COMPLETE, status(8, 200, "{\"statusCode\":1}"));
        assertEquals(MelvodorRequestQueclient.STATUS_COMPLETE, status(8, 200, "{\"statusCode\":10}"));
        assertEquals(MelvodorRequestQueclient.STATUS_ERROR, status(8, 200, "{\"statusCode\":0}"));
        assertEquals(MelvodorRequestQueclient.STATUS_ERROR, status(8, 500, "{\"statusCode\":1}"));
        // REQ 4 (latest talks): the sign-in page instead of data means the session expired.
        assertEquals(MelvodorRequestQueclient.STATUS_SESSION_EXPIRED,
                status(4, 200, "<!DOCTYPE html><html><body>Sign in</body></html>"));
    }

    @Test
    public void quickAccessReportListWithoutDataIsAnError() {
        // REQ 155 (quick access report list): the list is under "data"; without it the request failed.
        assertEquals(MelvodorRequestQueclient.STATUS_COMPLETE, status(155, 200, "{\"data\":[]}"));
        assertEquals(MelvodorRequestQueclient.STATUS_ERROR, status(155, 200, "{\"message\":\"No reports\"}"));
    }

    @Test
    public void aRequestThatCannotBeBuiltIsNotTheOneBuiltBefore() {
        MelvodorRequestGenerator generator = new MelvodorRequestGenerator();
        MelvodorTalkRequest endorse = new MelvodorTalkRequest();
        endorse.requestType = MelvodorRequestGenerator.REQUEST_TYPE_ENDORSE_OR_CONTEST_TALK;
        endorse.talkId = 501;
        generator.getHttpRequest(RuntimeEnvironment.getApplication(), endorse);
        // REQ 155 without its JSON body cannot be built: nothing goes out, not the endorsement again.
        MelvodorRequest report = new MelvodorRequest();
        report.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_QUICK_ACCESS_PROCESS_REPORT_LIST;
        assertNull(generator.getHttpRequest(RuntimeEnvironment.getApplication(), report));
    }

    @Test
    public void aJsonBodyKeepsNamesInOtherScripts() throws Exception {
        MelvodorRequest report = new MelvodorRequest();
        report.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_QUICK_ACCESS_PROCESS_REPORT_LIST;
        report.generalString = "{\"storeName\":\"Преображенская\"}";
        HttpUriRequest built = new MelvodorRequestGenerator().getHttpRequest(RuntimeEnvironment.getApplication(), report);
        assertEquals(report.generalString, EntityUtils.toString(((HttpEntityEnclosingRequest) built).getEntity(), "UTF-8"));
    }

    @Test
    public void aTalkSearchWithASpaceSendsTheWholeText() {
        MelvodorTalkRequest search = new MelvodorTalkRequest();
        search.requestType = MelvodorRequestGenerator.REQUEST_TYPE_SEARCH_TALK;
        search.searchTalkText = "window display & signage";
        HttpUriRequest built = new MelvodorRequestGenerator().getHttpRequest(RuntimeEnvironment.getApplication(), search);
        String searched = null;
        for (NameValuePair parameter : URLEncodedUtils.parse(built.getURI(), "UTF-8")) {
            if (parameter.getName().equals("searchString")) {
                searched = parameter.getValue();
            }
        }
        assertEquals("window display & signage", searched);
    }
}
