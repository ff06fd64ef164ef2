package com.android.melvodor.data.local;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.data.local.entity.organization.OrganizationDetail;
import com.melvodor.wooqertalk.MelvodorApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** After an app update the organisation's database file of an older version is migrated to 10, and Room checks it against the entities as it opens. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseUpgradeTest {

    @Test
    public void aVersionOneDatabaseOpensAfterTheUpdate() {
        MelvodorApplication app = (MelvodorApplication) RuntimeEnvironment.getApplication();
        Organization organization = new Organization();
        organization.id = 12;
        organization.name = "acme";
        OrganizationDetail detail = new OrganizationDetail();
        detail.organisations.add(organization);
        app.getUserSession().putLoggedInOrganizationIndex(0);
        app.setMelvodorOrganizationDetail(detail);
        MelvodorDatabase.resetDatabase(app).getOpenHelper().getWritableDatabase();
        MelvodorDatabase.resetDatabase(app).close();
        ReflectionHelpers.setStaticField(MelvodorDatabase.class, "melvodorDatabaseInstance", null);

        // The file taken back to version 1: without the table and the columns that MIGRATION_1_10 adds.
        SQLiteDatabase file = SQLiteDatabase.openDatabase(app.getDatabasePath(MelvodorDatabase.PI_DB_PREFIX + 12).getPath(),
                null, SQLiteDatabase.OPEN_READWRITE);
        file.execSQL("DROP TABLE TrackerRequest");
        String[] added = {"Answer.isQuestionVisible", "EvaluationInfo.isSubmittedToEvaluator", "SubmissionMetaData.isEvaluatorSet",
                "TalkDetail.isGroupTask", "TalkDetail.groupTaskStatus", "TalkDetail.groupTaskAssignee", "Organization.isGroupTasksEnabled",
                "EvaluationInfo.processGroupName", "Answer.reportId", "Organization.saveUserCredentials", "Organization.autoTimeZoneUpdate",
                "EvaluationInfo.evalStartDateHour", "EvaluationInfo.evalStartDateMinute", "EvaluationInfo.evalStartDateDay",
                "Organization.isHolidayPopUpEnabled", "Question.barcodeEnabled", "Evaluation.cutoffTimeInMillis", "EvaluationInfo.cutoffTimeInMillis"};
        for (String column : added) {
            String[] tableAndColumn = column.split("\\.");
            file.execSQL("ALTER TABLE " + tableAndColumn[0] + " DROP COLUMN " + tableAndColumn[1]);
        }
        file.setVersion(1);
        file.close();

        assertEquals(10, MelvodorDatabase.resetDatabase(app).getOpenHelper().getWritableDatabase().getVersion());
    }
}
