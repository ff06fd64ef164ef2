/*
 * Wraps one row of a console list: the constructor stores a single payload in the field chosen by
 * the item type, along with that type and a priority. equals and hashCode compare the type, the
 * priority and every payload field, so two rows match only when they carry equal content of the
 * same kind, which lets them be compared by content rather than by identity.
 */
package com.android.melvodor.data.local.ResponseEntities.home;

import com.android.melvodor.data.local.entity.events.Birthday;
import com.android.melvodor.data.local.entity.events.Schedule;
import com.android.melvodor.data.local.entity.module.ModuleWithUser;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationWithUser;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequestWithUser;
import com.android.melvodor.data.local.entity.report.ProcessReport;
import com.android.melvodor.data.local.entity.social.Talk;
import com.android.melvodor.util.WLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ConsoleDetailsListItem {

    public ModuleWithUser moduleWithUser;
    public Talk talk;
    public EvaluationWithUser evaluationWithUser;
    public EvaluationRequestWithUser evaluationRequestWithUser;
    public ProcessReport processReport;
    public List<Schedule> scheduleList = new ArrayList<>();
    public List<Birthday> birthdayList = new ArrayList<>();
    /**
     * Not set by the constructor, so it stays 0 unless assigned afterwards; it still takes part in
     * equals and hashCode.
     */
    public int evaluationRequestCount;

    /**
     * Holds one of the item type constants; only values 1 to 7 fill a payload field.
     */
    public int itemType;
    public int itemPriority;

    public static final int CalendarItemType = 1;
    public static final int BirthdayItemType = 2;
    public static final int ActionItemType = 3;
    public static final int ProcessItemType = 4;
    public static final int ModuleItemType = 5;
    public static final int ReportsItemType = 6;
    public static final int TalkItemType = 7;

    /**
     * Priorities share the numbers of the matching types, yet the constructor takes them as a
     * separate argument, so a caller may pair any type with any priority.
     */
    public static final int CalendarItemPriority = 1;
    public static final int BirthdayItemPriority = 2;
    public static final int ActionItemPriority = 3;
    public static final int ProcessItemPriority = 4;
    public static final int ModuleItemPriority = 5;
    public static final int ReportsItemPriority = 6;
    public static final int TalkItemPriority = 7;


    /**
     * item must match the type: a List for calendar and birthday rows, and the single matching
     * object for every other type; a non-list for the first two, or the wrong class for the
     * others, throws ClassCastException at these casts.
     */
    public ConsoleDetailsListItem(Object item, int itemType, int itemPriority) {
        this.itemPriority = itemPriority;
        this.itemType = itemType;
        switch (itemType) {
            case CalendarItemType:
                scheduleList = (List<Schedule>) item;
                break;
            case BirthdayItemType:
                birthdayList = (List<Birthday>) item;
                break;
            case ActionItemType:
                evaluationRequestWithUser = (EvaluationRequestWithUser) item;
                break;
            case ProcessItemType:
                evaluationWithUser = (EvaluationWithUser) item;
                break;
            case ModuleItemType:
                moduleWithUser = (ModuleWithUser) item;
                break;
            case ReportsItemType:
                processReport = (ProcessReport) item;
                break;
            case TalkItemType:
                talk = (Talk) item;
                break;
            // An unknown type is only logged; every payload field keeps its default, with both
            // lists empty.
            default:
                WLogger.e(this, "Unknow Console Item Type - " + itemType);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ConsoleDetailsListItem.class != o.getClass()) return false;
        ConsoleDetailsListItem item = (ConsoleDetailsListItem) o;
        // Type and priority are checked first, so rows of different kinds are rejected before any
        // payload comparison.
        if (itemType != item.itemType || itemPriority != item.itemPriority)
            return false;
        return Objects.equals(moduleWithUser, item.moduleWithUser) &&
                Objects.equals(talk, item.talk) &&
                Objects.equals(evaluationWithUser, item.evaluationWithUser) &&
                Objects.equals(evaluationRequestWithUser, item.evaluationRequestWithUser) &&
                Objects.equals(processReport, item.processReport) &&
                Objects.equals(scheduleList, item.scheduleList) &&
                Objects.equals(birthdayList, item.birthdayList) &&
                Objects.equals(evaluationRequestCount, item.evaluationRequestCount);
    }

    @Override
    public int hashCode() {
        return Objects.hash(moduleWithUser, talk, evaluationWithUser, evaluationRequestWithUser, processReport, scheduleList, birthdayList, evaluationRequestCount, itemType, itemPriority);
    }
}
