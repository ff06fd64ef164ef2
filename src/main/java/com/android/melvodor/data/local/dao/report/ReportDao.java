/*
 * Room DAO for locally cached report rows in four tables: module, process, mobile survey and
 * quick-access process reports. Each concrete @Transaction method runs its steps in one
 * transaction: the first three clear a table and then insert new rows, one resets a flag and then
 * inserts, and the last applies a batch of updates. If an insert throws, the earlier delete or
 * reset is rolled back with it. Reads come back as Rx Flowables that re-emit when their table
 * changes, as Paging DataSource.Factory objects, or as plain values on the calling thread. Each
 * LIKE parameter is matched exactly as passed, so callers add wildcards themselves, e.g. "%abc%"
 * for a substring.
 */
package com.android.melvodor.data.local.dao.report;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.android.melvodor.data.local.ResponseEntities.reports.ModuleReportsPercentage;
import com.android.melvodor.data.local.entity.report.MobileSurveyReport;
import com.android.melvodor.data.local.entity.report.ModuleReport;
import com.android.melvodor.data.local.entity.report.ProcessReport;
import com.android.melvodor.data.local.entity.report.QuickAccessProcessReport;
import com.android.melvodor.util.WLogger;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class ReportDao {

    @Transaction
    public void clearAndInsertModulesReport(List<ModuleReport> moduleReports) {
        // Deletes every ModuleReport row before inserting, so modules missing from the new list
        // disappear; an empty list leaves the table empty.
        deleteAllModuleReport();
        insertModuleReport(moduleReports);
    }

    @Transaction
    public void clearAndInsertProcessReport(List<ProcessReport> processReports) {
        // Passing false removes only rows whose isQuickAccess is 0; rows flagged as quick access
        // survive this refresh.
        deleteAllProcessReport(false);
        insertProcessReport(processReports);
    }

    @Transaction
    public void clearAndInsertSurveyReport(List<MobileSurveyReport> mobileSurveyReports) {
        deleteAllSurveyReport();
        insertSurveyReport(mobileSurveyReports);
    }


    @Transaction
    public void insertQuickProcessReport(List<ProcessReport> processReports) {
        // Runs before the null check, so even a null list clears the quick-access flag on every
        // stored row; rows not re-inserted below keep the flag false and stop appearing in
        // getQuickAccessProcessReportListPagination(true, ...).
        resetQuickAccessProcesses(false);

        if(processReports == null) {
            return;
        }
        List<QuickAccessProcessReport> quickAccessProcessReports = new ArrayList<>();
        // Each ProcessReport becomes one QuickAccessProcessReport; with REPLACE, an entry clashing
        // on a key overwrites the stored row.
        for(int i = 0; i < processReports.size(); i++) {
            quickAccessProcessReports.add(new QuickAccessProcessReport(processReports.get(i)));
        }
        WLogger.e(this, "Conversion Finished - " + quickAccessProcessReports.size());
        insertQuickAcccessProcessReport(quickAccessProcessReports);
        WLogger.e(this, "Inserted Successfully - " + quickAccessProcessReports.size());
    }

    @Transaction
    public void updateModuleReportsPercentage(List<ModuleReportsPercentage> moduleReportsPercentages) {
        // Issues one UPDATE per entry inside a single transaction; the list must not be null, and
        // an entry whose moduleId matches no row changes nothing.
        for (int i=0; i< moduleReportsPercentages.size(); i++) {
            updateModuleReportsProgressPercentage(moduleReportsPercentages.get(i).moduleId, moduleReportsPercentages.get(i).progressPercentage);
        }
    }

    /**
     * Room's Flowable emits nothing while no row matches, then emits again each time ModuleReport
     * changes.
     */
    @Query("SELECT * from ModuleReport WHERE id=:id")
    public abstract Flowable<ModuleReport> getModuleReportById(long id);

    @Query("SELECT * from ModuleReport WHERE name LIKE :searchQuery")
    public abstract Flowable<List<ModuleReport>> getModuleReportList(String searchQuery);

    /**
     * The filter and the name pattern are fixed for this factory's lifetime; changing either needs
     * a new factory.
     */
    @Query("SELECT * FROM ModuleReport WHERE filter=:mFilterType AND name LIKE :searchQuery")
    public abstract DataSource.Factory<Integer, ModuleReport> getModuleReportListPagination(int mFilterType, String searchQuery);

    /**
     * REPLACE: a row colliding on a unique or primary key is deleted and this one written in its
     * place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertModuleReport(ModuleReport moduleReport);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertModuleReport(List<ModuleReport> moduleReports);

    @Query("DELETE FROM ModuleReport")
    public abstract void deleteAllModuleReport();

    /**
     * Matches on moduleId, not id, so every row sharing that moduleId receives the same
     * percentage.
     */
    @Query("UPDATE ModuleReport SET progressPercentage=:progressPercentage WHERE moduleId=:moduleId")
    public abstract void updateModuleReportsProgressPercentage(long moduleId, long progressPercentage);

    @Query("SELECT * from ProcessReport WHERE processId=:processId")
    public abstract Flowable<ProcessReport> getProcessReportById(long processId);

    /**
     * Runs on the calling thread and returns null when no row has this processId.
     */
    @Query("SELECT * from ProcessReport WHERE processId=:processId")
    public abstract ProcessReport getProcessReportByIdSync(long processId);

    @Query("SELECT * from ProcessReport")
    public abstract Flowable<List<ProcessReport>> getProcessReportList();

    /**
     * Pages through results, most recent lastFilled first; e.g. limit 20 with offset 40 yields the
     * 41st to 60th rows.
     */
    @Query("SELECT * from ProcessReport WHERE processName LIKE :searchQuery " +
            "ORDER BY lastFilled DESC " +
            "LIMIT:limit " +
            "OFFSET:offset")
    public abstract List<ProcessReport> getProcessReportList(String searchQuery, int limit, int offset);

    /**
     * Strict comparison: with lastSeenTimeStamp 1000 a row stamped 1000 is not counted but 1001
     * is, and only rows with isFetchedFromNotification set to 1 count.
     */
    @Query("SELECT COUNT(*) FROM ProcessReport Where updatedLocalTimeStamp>:lastSeenTimeStamp AND isFetchedFromNotification=1")
    public abstract Flowable<Integer> getNotReadProcessReportsCount(long lastSeenTimeStamp);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertProcessReport(ProcessReport processReport);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertProcessReport(List<ProcessReport> processReport);

    /**
     * Deletes only rows whose flag equals the argument, not the whole table.
     */
    @Query("DELETE FROM ProcessReport WHERE isQuickAccess=:isQuickAccess")
    public abstract void deleteAllProcessReport(boolean isQuickAccess);

    @Query("SELECT * FROM ProcessReport WHERE processName LIKE :searchQuery")
    public abstract DataSource.Factory<Integer, ProcessReport> getProcessReportListPagination(String searchQuery);

    /**
     * Rewrites just these three columns on rows with this processId; when none match, nothing
     * changes.
     */
    @Query("UPDATE ProcessReport SET primaryInsightPercentage = :primaryInsightPercentage," +
            "insight = :insight," +
            "completionPercentage =:completionPercentage " +
            "WHERE processId = :processId")
    public abstract void updateProcessStatusReport(double primaryInsightPercentage, String insight, double completionPercentage, long processId);


    @Query("SELECT * from MobileSurveyReport WHERE surveyName LIKE :searchQuery")
    public abstract Flowable<List<MobileSurveyReport>> getSurveyReportList(String searchQuery);

    @Query("SELECT * from MobileSurveyReport WHERE surveyId=:surveyId")
    public abstract Flowable<MobileSurveyReport> getySurveyReportById(long surveyId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertSurveyReport(MobileSurveyReport mobileSurveyReport);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertSurveyReport(List<MobileSurveyReport> mobileSurveyReports);

    @Query("DELETE FROM MobileSurveyReport")
    public abstract void deleteAllSurveyReport();

    @Query("SELECT * FROM MobileSurveyReport WHERE reportType=:mFilterType AND surveyName LIKE :searchQuery")
    public abstract DataSource.Factory<Integer, MobileSurveyReport> getSurveyReportListPagination(int mFilterType, String searchQuery);



    /**
     * Rows are read from QuickAccessProcessReport but paged out as ProcessReport objects.
     */
    @Query("SELECT * FROM QuickAccessProcessReport WHERE isQuickAccess=:quickAccess AND processName LIKE:searchQuery")
    public abstract DataSource.Factory<Integer, ProcessReport> getQuickAccessProcessReportListPagination(boolean quickAccess, String searchQuery);


    /**
     * No WHERE clause: the flag is set on every row in the table.
     */
    @Query("UPDATE QuickAccessProcessReport set isQuickAccess=:quickAccess")
    public abstract void resetQuickAccessProcesses(boolean quickAccess);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertQuickAcccessProcessReport(List<QuickAccessProcessReport> quickAccessProcessReports);


}
