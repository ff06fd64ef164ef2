/*
 * A separate Room entity with the same columns as ProcessReport, inherited from it, for process
 * reports kept apart as quick-access rows; its constructor copies a parsed ProcessReport field by
 * field.
 */
package com.android.melvodor.data.local.entity.report;

import androidx.room.Entity;

@Entity
public class QuickAccessProcessReport extends ProcessReport {

    public QuickAccessProcessReport() {
        super();
    }

    /**
     * Copies only the fields assigned below; any field not listed keeps its default. Because
     * ProcessReport.equals compares classes, the copy never equals its source.
     */
    public QuickAccessProcessReport(ProcessReport report) {
        super();
        this.processId = report.processId;
        this.processName = report.processName;
        this.pType = report.pType;
        this.coverage = report.coverage;
        this.periodicity = report.periodicity;
        this.endDate = report.endDate;
        this.periodicityObj = report.periodicityObj;
        this.type = report.type;
        this.filter = report.filter;
        this.cutoffHour = report.cutoffHour;
        this.cutoffMinute = report.cutoffMinute;
        this.enableCutoff = report.enableCutoff;
        this.createdDate = report.createdDate;
        this.totalCoverages = report.totalCoverages;
        this.filledCoverages = report.filledCoverages;
        this.cycleDuration = report.cycleDuration;
        this.insight = report.insight;
        this.primaryInsightPercentage = report.primaryInsightPercentage;
        this.completionPercentage = report.completionPercentage;
        this.isAllowMultiple = report.isAllowMultiple;
        this.isRepeat = report.isRepeat;
        this.isQuickAccess = report.isQuickAccess;

    }


}
