/*
 * Condenses a console details response into plain ids: the nested module, spotlight, survey, talk,
 * evaluation, request and report objects are each reduced to a numeric id, and birthday and
 * schedule entries to lists of ids. The second constructor builds it from a
 * ConsoleDetailsResponse, and isEmpty then decides whether any content is present.
 */
package com.android.melvodor.data.local.ResponseEntities.home;

import com.android.melvodor.data.local.entity.RetroDetails;
import com.android.melvodor.data.local.entity.events.Birthday;
import com.android.melvodor.data.local.entity.events.Schedule;
import com.android.melvodor.data.local.entity.process.evaluation.Evaluation;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequest;
import com.android.melvodor.data.local.entity.report.ProcessReport;
import com.android.melvodor.data.local.entity.social.Talk;
import com.android.melvodor.data.local.entity.user.ConsoleDetailsResponse;
import com.android.melvodor.data.local.entity.user.UserRights;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConsoleDetails implements Serializable {
    public long moduleId;
    public long surveyId;
    public long spotLightId;
    public long talkId;
    public long evaluationId;
    public long evaluationRequestId;
    public long reportID;
    public long storeUsersId;
    /**
     * Both lists start empty, so a response without birthdays or schedules leaves them empty
     * rather than null.
     */
    public List<Long> scheduleList = new ArrayList<>();
    public List<Long> birthdayList = new ArrayList<>();
    public RetroDetails retro;
    public UserRights userRights;
    public TaskStat taskStat;



    /**
     * Null counts as empty. Otherwise it returns false as soon as one of moduleId, surveyId,
     * spotLightId, talkId, evaluationId or reportID is positive, retro is set, or either list has
     * an entry; for example all ids 0 with birthdayList [7] gives false.
     */
    public static boolean isEmpty(ConsoleDetails details) {
        if (details == null)
            return true;
        else {
            if (details.evaluationId > 0 || details.moduleId > 0 || details.reportID > 0
                    || details.spotLightId > 0 || details.surveyId > 0 || details.talkId > 0
                    || details.retro != null || !details.birthdayList.isEmpty() || !details.scheduleList.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return "ConsoleDetails{" +
                "moduleId=" + moduleId +
                ", surveyId=" + surveyId +
                ", spotLightID=" + spotLightId +
                ", talkId=" + talkId +
                ", evaluationId=" + evaluationId +
                ", evaluationRequestId=" + evaluationRequestId +
                ", reportID=" + reportID +
                ", scheduleList=" + scheduleList +
                ", birthdayList=" + birthdayList +
                ", retro=" + retro +
                ", userRights=" + userRights +
                ", taskStat=" + taskStat +
                '}';
    }

    public ConsoleDetails() {
    }

    public ConsoleDetails(ConsoleDetailsResponse consoleDetailsResponse) {
        // Each absent nested object maps to id 0, which isEmpty treats as no content.
        moduleId = consoleDetailsResponse.module != null ? consoleDetailsResponse.module.moduleId : 0;
        spotLightId = consoleDetailsResponse.spotLightModule != null ? consoleDetailsResponse.spotLightModule.moduleId : 0;
        surveyId = consoleDetailsResponse.survey != null ? consoleDetailsResponse.survey.moduleId : 0;
        talkId = consoleDetailsResponse.talk != null ? consoleDetailsResponse.talk.talkId : 0;
        evaluationId = consoleDetailsResponse.evaluation != null ? consoleDetailsResponse.evaluation.evaluationId : 0;
        evaluationRequestId = consoleDetailsResponse.evaluationRequest != null ? consoleDetailsResponse.evaluationRequest.requestId : 0;
        reportID = consoleDetailsResponse.processReport != null ? consoleDetailsResponse.processReport.processId : 0;
        // retro and storeUsersId are copied as they are, without reducing a nested object to an
        // id.
        retro = consoleDetailsResponse.retro;
        storeUsersId = consoleDetailsResponse.storeUsersId;

        // Birthdays are reduced to their store user ids in order; two entries holding 11 and 12
        // give [11, 12]. A null response list keeps the empty default.
        List<Long> _birthdayList = new ArrayList<>();
        if (consoleDetailsResponse.birthdayList != null) {
            for (Birthday birthday :
                    consoleDetailsResponse.birthdayList) {
                _birthdayList.add(birthday.birthDayStoreUserId);
            }
            birthdayList = _birthdayList;
        }

        // Schedule entries are reduced to their calendar event ids the same way.
        List<Long> _calendarList = new ArrayList<>();
        if (consoleDetailsResponse.scheduleList != null) {
            for (Schedule calendar :
                    consoleDetailsResponse.scheduleList) {
                _calendarList.add(calendar.calEventId);
            }
            scheduleList = _calendarList;
        }
    }
}
