/*
 * Holds one approver of an evaluation, stored by Room under storeUserId plus evaluationId. Parse
 * reads the user id, level, name and action date from JSON, each in its own try so a missing key
 * leaves 0 or null. It never sets evaluationId, which stays 0 until assigned, so approvers parsed
 * for different evaluations share one key value until then.
 */
package com.android.melvodor.data.local.entity.process.evaluation.question;

import androidx.room.Entity;

import com.android.melvodor.data.local.entity.MelvodorEntity;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONObject;

@Entity(primaryKeys = {"storeUserId", "evaluationId"}, tableName = "ApproverInfo")
public class ApproverInfo extends MelvodorEntity implements Serializable
{
    public long storeUserId;
    public long evaluationId;
    public int userLevel;
    public String userName;
    // Kept as the raw JSON string; no date parsing happens here.
    public String actionDate;

    public static ApproverInfo Parse(JSONObject approverJsonObject)
    {
        ApproverInfo approverInfo = new ApproverInfo();

        try
        {
            approverInfo.storeUserId = approverJsonObject.getLong("storeUserId");
        } catch (Exception ex)
        {

        }


        try
        {
            approverInfo.userLevel = approverJsonObject.getInt("userLevel");
        } catch (Exception ex)
        {

        }

        try
        {
            approverInfo.userName = approverJsonObject.getString("userName");
        } catch (Exception ex)
        {

        }

        try
        {
            approverInfo.actionDate = approverJsonObject.getString("actionDate");
        } catch (Exception ex)
        {

        }

        return approverInfo;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ApproverInfo that = (ApproverInfo) o;
        return storeUserId == that.storeUserId &&
                evaluationId == that.evaluationId && userLevel == that.userLevel
                && Objects.equals(userName, that.userName) && Objects.equals(actionDate, that.actionDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(storeUserId, evaluationId, userLevel, userName, actionDate);
    }
}
