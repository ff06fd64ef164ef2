/*
 * Turns one process entry of a server JSON reply into a ProcessReport stored by Room, and a whole
 * reply into a list of them. Gson calls deserialize, which re-reads the tree with org.json, walks
 * the "data" array and hands each element to Parse. Parse reads each field in its own try block,
 * so a missing or mistyped key leaves that field at its Java default and does not stop the rest. A
 * nested "progress" object supplies the coverage counts, percentages, insight and isPrimary flag.
 * equals, hashCode and toString cover the same fields, all except lastFilled.
 */
package com.android.melvodor.data.local.entity.report;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.android.melvodor.data.local.entity.MelvodorEntity;
import com.android.melvodor.util.WLogger;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Room row for one process, and also its own Gson list deserializer: deserialize ignores the
 * instance it runs on and builds new objects through Parse.
 */
@Entity
public class ProcessReport extends MelvodorEntity implements JsonDeserializer<List<ProcessReport>>, Serializable {
    /**
     * Room primary key; Parse leaves it 0 when "processId" is missing, so several keyless entries
     * would share key 0.
     */
    @PrimaryKey
    public long processId;
    public String processName;
    /**
     * Read from the lowercase key "ptype", not "pType".
     */
    public int pType;
    public int coverage;
    public int periodicity;
    public String endDate;
    public String periodicityObj;
    public String type;
    public String filter;
    public String cutoffHour;
    public String cutoffMinute;
    public String enableCutoff;
    public String createdDate;
    public int totalCoverages;
    public int filledCoverages;
    public int cycleDuration;
    public int primaryInsightPercentage;
    public int completionPercentage;
    /**
     * isAllowMultiple comes from the key "multiple" and isRepeat from "duplicate"; isQuickAccess
     * is never set by Parse and stays false.
     */
    public boolean isAllowMultiple;
    public boolean isRepeat;
    public boolean isQuickAccess;
    public boolean isPrimary;
    public String insight;
    /**
     * Epoch milliseconds parsed from the "lastFilled" text, or 0 when that text is missing or does
     * not match the pattern.
     */
    public long lastFilled;


    public ProcessReport() {

    }



    /**
     * Never returns null and never throws for a missing key: each read is wrapped on its own, so a
     * partial object comes back with defaults (0, false, null) wherever a key is absent or has the
     * wrong type.
     */
    public static ProcessReport Parse(JSONObject processObj) {
        ProcessReport processReport = new ProcessReport();
        try {
            processReport.processId = processObj.getLong("processId");
        } catch (JSONException e) {

        }

        try {
            processReport.processName = processObj.getString("processName");
        } catch (JSONException e) {

        }

        try {
            processReport.pType = processObj.getInt("ptype");
        } catch (JSONException e) {
            // getInt failed, so the value is read again as text and given to Integer.parseInt; a
            // string such as "12" gives 12, while "12.5" or a missing key leaves pType at 0.
            try {
                String pType = processObj.getString("ptype");
                processReport.pType = Integer.parseInt(pType);
            }catch (JSONException | NumberFormatException je){

            }

        }

        try {
            processReport.coverage = processObj.getInt("coverage");
        } catch (JSONException e) {
            try {
                String coverage = processObj.getString("coverage");
                processReport.coverage = Integer.parseInt(coverage);
            }catch (JSONException | NumberFormatException je){

            }

        }

        try {
            processReport.periodicity = processObj.getInt("periodicity");
        } catch (JSONException e) {
            try {
                String periodicity = processObj.getString("periodicity");
                processReport.periodicity = Integer.parseInt(periodicity);
            }catch (JSONException | NumberFormatException je){

            }

        }

        try {
            processReport.endDate = processObj.getString("endDate");
        } catch (JSONException e) {

        }
        try {
            processReport.filter = processObj.getString("filter");
        } catch (JSONException e) {

        }

        try {
            processReport.cutoffHour = processObj.getString("cutoffHour");
        } catch (JSONException e) {

        }

        try {
            processReport.cutoffMinute = processObj.getString("cutoffMinute");
        } catch (JSONException e) {

        }

        try {
            processReport.enableCutoff = processObj.getString("enableCutoff");
        } catch (JSONException e) {

        }

        try {
            processReport.createdDate = processObj.getString("createdDate");
        } catch (JSONException e) {

        }

        try {
            // The catches from here on take any Exception, not only JSONException, so any failure
            // in one field leaves that field alone.
            processReport.isAllowMultiple = processObj.getBoolean("multiple");
        } catch (Exception e) {
        }

        try {
            processReport.isRepeat = processObj.getBoolean("duplicate");
        } catch (Exception e) {
        }

        try {
            processReport.cycleDuration = processObj.getInt("cycleDuration");
        } catch (Exception e) {
        }

        try {
            processReport.periodicityObj = processObj.getString("periodicityObj");
        } catch (Exception e) {
        }

        // This step must come after periodicity and cycleDuration are read above: a nonzero
        // top-level cycleDuration wins, and only a 0 falls back to the nested object.
        try {
            // periodicity 7 carries its cycle length inside periodicityObj
            if (processReport.periodicity == 7 && processReport.cycleDuration == 0) {
                processReport.cycleDuration = processObj.getJSONObject("periodicityObj").getInt("cycleDuration");
            }
        } catch (Exception e) {
        }

        // If "progress" is missing, progressObject stays null, every lookup on it below throws,
        // and the broad catches leave the six progress fields at their defaults.
        JSONObject progressObject = null;
        try {
            progressObject = processObj.getJSONObject("progress");
            // The count is read as text and then parsed, so "5" gives 5, while a non-numeric value
            // leaves totalCoverages at 0; filledCoverages below works the same way.
            processReport.totalCoverages = Integer.parseInt(progressObject.getString("totalCoverages"));
        } catch (Exception e) {
        }

        try {
            processReport.filledCoverages = Integer.parseInt(progressObject.getString("filledCoverages"));
        } catch (Exception e) {
        }

        try {
            processReport.isPrimary = progressObject.getBoolean("isPrimary");
        } catch (Exception e) {
        }

        try {
            processReport.primaryInsightPercentage = progressObject.getInt("primaryInsightPercentage");
        } catch (Exception e) {
        }

        try {
            processReport.completionPercentage = progressObject.getInt("completionPercentage");
        } catch (Exception e) {
        }

        try {
            processReport.insight = progressObject.getString("insight");
        } catch (Exception e) {
        }

        // The pattern uses an English locale and the default time zone, so month names and AM/PM
        // markers are read in English whatever the device locale. The result is epoch
        // milliseconds, and lastFilled stays 0 on failure.
        try {
            // The pattern uses hh with aa, a 12-hour clock where the AM/PM marker picks the half
            // of the day.
            processReport.lastFilled = new SimpleDateFormat("MMM dd, yyyy, hh:mm:ss aa", Locale.ENGLISH)
                    .parse(processObj.getString("lastFilled"))
                    .getTime();
            WLogger.e(ProcessReport.class.getSimpleName(),
                    "LastFilled is  " + processReport.lastFilled);
        } catch (Exception e) {
            WLogger.e(ProcessReport.class.getSimpleName(),
                    "Exceotio in parse - " + e.getMessage());
        }
        return processReport;
    }

    /**
     * Uses getClass(), so a ProcessReport never equals a QuickAccessProcessReport even when every
     * field matches. lastFilled takes no part, so two reports that differ only in that time
     * compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProcessReport that = (ProcessReport) o;
        return processId == that.processId &&
                pType == that.pType &&
                coverage == that.coverage &&
                periodicity == that.periodicity &&
                totalCoverages == that.totalCoverages &&
                filledCoverages == that.filledCoverages &&
                cycleDuration == that.cycleDuration &&
                primaryInsightPercentage == that.primaryInsightPercentage &&
                completionPercentage == that.completionPercentage &&
                isAllowMultiple == that.isAllowMultiple &&
                isRepeat == that.isRepeat &&
                isQuickAccess == that.isQuickAccess &&
                isPrimary == that.isPrimary &&
                Objects.equals(processName, that.processName) &&
                Objects.equals(endDate, that.endDate) &&
                Objects.equals(periodicityObj, that.periodicityObj) &&
                Objects.equals(type, that.type) &&
                Objects.equals(filter, that.filter) &&
                Objects.equals(cutoffHour, that.cutoffHour) &&
                Objects.equals(cutoffMinute, that.cutoffMinute) &&
                Objects.equals(enableCutoff, that.enableCutoff) &&
                Objects.equals(createdDate, that.createdDate) &&
                Objects.equals(insight, that.insight);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal reports always share a hash.
        return Objects.hash(processId, processName, pType, coverage, periodicity, endDate, periodicityObj, type, filter, cutoffHour, cutoffMinute, enableCutoff, createdDate, totalCoverages, filledCoverages, cycleDuration, insight, primaryInsightPercentage, completionPercentage, isAllowMultiple, isRepeat, isQuickAccess, isPrimary);
    }

    @Override
    public String toString() {
        return "ProcessReport{" +
                "processId=" + processId +
                ", processName='" + processName + '\'' +
                ", pType=" + pType +
                ", coverage=" + coverage +
                ", periodicity=" + periodicity +
                ", endDate='" + endDate + '\'' +
                ", periodicityObj='" + periodicityObj + '\'' +
                ", type='" + type + '\'' +
                ", filter='" + filter + '\'' +
                ", cutoffHour='" + cutoffHour + '\'' +
                ", cutoffMinute='" + cutoffMinute + '\'' +
                ", enableCutoff='" + enableCutoff + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", totalCoverages=" + totalCoverages +
                ", filledCoverages=" + filledCoverages +
                ", cycleDuration=" + cycleDuration +
                ", insight='" + insight + '\'' +
                ", primaryInsightPercentage=" + primaryInsightPercentage +
                ", completionPercentage=" + completionPercentage +
                ", isAllowMultiple=" + isAllowMultiple +
                ", isRepeat=" + isRepeat +
                ", isQuickAccess=" + isQuickAccess +
                ", isPrimary=" + isPrimary +
                '}';
    }

    /**
     * Returns an empty list rather than null when the root is not a JSON object (getAsJsonObject
     * throws IllegalStateException) or when "data" is missing.
     */
    @Override
    public List<ProcessReport> deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context) {
        List<ProcessReport> processReportList = new ArrayList<>();
        try {
            // The Gson tree is printed to text and parsed again so that Parse can work on org.json
            // objects.
            JSONObject jsonObject = new JSONObject(jsonElement.getAsJsonObject().toString());
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            // If an element of "data" is not an object, the JSONException ends the loop, and the
            // reports built before it are still returned.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject processObj = jsonArray.getJSONObject(i);
                processReportList.add(ProcessReport.Parse(processObj));
            }
        } catch (JSONException | IllegalStateException e) {

        }
        return processReportList;
    }

}
