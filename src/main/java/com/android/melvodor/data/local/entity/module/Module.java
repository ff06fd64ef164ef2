/*
 * Room entity for a module, also used for spotlight and survey items, built from server JSON by
 * Parse. Parse reads each key in its own try block, so a missing or mistyped key leaves that field
 * at its default and parsing goes on. The Gson deserializer unwraps data.mobileModule from a whole
 * response and hands it to Parse. Chapters are parsed with the moduleId read earlier, so that key
 * has to be read before chapters. Equality and hashing cover every field declared here except
 * ownerId.
 */
package com.android.melvodor.data.local.entity.module;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.android.melvodor.data.local.entity.MelvodorEntity;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.database.MelvodorDatabase;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

@Entity
public class Module extends MelvodorEntity implements Serializable, JsonDeserializer<Module> {

    @PrimaryKey
    public long moduleId;
    public long ownerId;
    public String moduleName;
    public String summary;
    public String cutOfDate;
    public String objctive;
    public String desc;
    public String statusErrorMessage;
    public int moduleChapterCount;
    public int moduleType;
    public int folderId;
    @Ignore
    public List<ModuleChapter> chapters = new ArrayList<>();
    public int filterType;
    public int statusCode;
    public boolean isCutOfEnabled;
    public boolean isAssigned;
    public boolean isOwned;
    public double percentageProgress;

    public static Module Parse(JSONObject moduleObject) {
        Module module = new Module();

        try {
            // Read first because ModuleChapter.Parse later receives it. If "module" is missing,
            // moduleId stays 0 and the chapters are given 0.
            module.moduleId = moduleObject.getInt("module");
        } catch (Exception e) {
        }

        try {
            module.cutOfDate = moduleObject.getString("cutOffDate");
        } catch (Exception e) {
        }

        try {
            module.objctive = moduleObject.getString("objective");
        } catch (Exception e) {
        }

        try {

            module.summary = moduleObject.getString("summary");
        } catch (Exception e) {
        }

        try {
            module.percentageProgress = moduleObject.getDouble("percentageProgress");
        } catch (Exception e) {
        }

        try {
            module.folderId = moduleObject.getInt("folderId");
        } catch (Exception e) {
        }


        try {
            // Name from "moduleDetails". It is read again in the moduleDetails block below,
            // alongside the chapter count.
            module.moduleName = moduleObject.getJSONObject("moduleDetails").getString("name");
        } catch (Exception e) {
        }

        try {
            module.isAssigned = moduleObject.getBoolean("isAssigned");
        } catch (Exception e) {
        }

        try {
            module.isOwned = moduleObject.getBoolean("isOwned");
        } catch (Exception e) {
        }

        try {
            module.isCutOfEnabled = moduleObject.getBoolean("isCutoffEnable");
        } catch (Exception e) {
        }

        try {
            module.folderId = moduleObject.getInt("folderId");
        } catch (Exception e) {
        }

        try {
            module.desc = moduleObject.getString("desc");
        } catch (Exception e) {
        }

        // The name has its own inner try, so a missing name doesn't skip the chapter count. A
        // missing "chapters" key leaves moduleChapterCount at 0.
        try {
            JSONObject moduleDetailNode = moduleObject.getJSONObject("moduleDetails");
            try {
                module.moduleName = moduleDetailNode.getString("name");
            } catch (Exception e) {
            }

            module.moduleChapterCount = moduleDetailNode.getInt("chapters");

        } catch (Exception e) {
        }

        // If isSpotlight is true the type is spotlight. If it is false, moduleType stays 0 and
        // "type" is never checked. Only when "isSpotlight" is missing or unreadable is "type"
        // compared with "survey", ignoring case. MODULE_TYPE_MODULE is used only if "type" is also
        // missing. For example, {"type":"quiz"} with no isSpotlight leaves moduleType at 0.
        try {
            if (moduleObject.getBoolean("isSpotlight")) {
                module.moduleType = MelvodorDatabase.MODULE_TYPE_SPOTLIGHT;
            }
        } catch (Exception e) {

            try {
                if (moduleObject.getString("type").equalsIgnoreCase("survey")) {
                    module.moduleType = MelvodorDatabase.MODULE_TYPE_SURVEY;
                }
            } catch (Exception e2) {
                try {
                    module.moduleType = MelvodorDatabase.MODULE_TYPE_MODULE;
                } catch (Exception e3) {
                }
            }
        }

        try {
            // The owner id is the storeUserId of the parsed "moduleOwner" object. Any failure
            // leaves ownerId at 0.
            module.ownerId = User.Parse(moduleObject.getJSONObject("moduleOwner")).storeUserId;
        } catch (Exception e) {
        }

        try {
            // Only JSONException is caught here. Other exceptions from ModuleChapter.Parse reach
            // the caller of Parse.
            module.chapters = ModuleChapter.Parse(moduleObject.getJSONArray("mobileChapters"), module.moduleId);
        } catch (JSONException e) {
        }

        return module;
    }

    /**
     * Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches how
     * hashCode boxes percentageProgress.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Module.class != o.getClass()) return false;
        Module module = (Module) o;
        return moduleId == module.moduleId &&
                moduleChapterCount == module.moduleChapterCount &&
                moduleType == module.moduleType &&
                folderId == module.folderId &&
                filterType == module.filterType &&
                statusCode == module.statusCode &&
                isCutOfEnabled == module.isCutOfEnabled &&
                isAssigned == module.isAssigned &&
                isOwned == module.isOwned &&
                Double.compare(module.percentageProgress, percentageProgress) == 0 &&
                Objects.equals(moduleName, module.moduleName) &&
                Objects.equals(summary, module.summary) &&
                Objects.equals(cutOfDate, module.cutOfDate) &&
                Objects.equals(objctive, module.objctive) &&
                Objects.equals(desc, module.desc) &&
                Objects.equals(statusErrorMessage, module.statusErrorMessage) &&
                Objects.equals(chapters, module.chapters);
    }

    @Override
    public int hashCode() {
        return Objects.hash(moduleId, moduleName, summary, cutOfDate, objctive, desc, statusErrorMessage, moduleChapterCount, moduleType, folderId, filterType, statusCode, isCutOfEnabled, isAssigned, isOwned, percentageProgress, chapters);
    }

    @Override
    public String toString() {
        return "Module{" +
                "moduleId=" + moduleId +
                ", ownerId=" + ownerId +
                ", moduleName='" + moduleName + '\'' +
                ", summary='" + summary + '\'' +
                ", cutOfDate='" + cutOfDate + '\'' +
                ", objctive='" + objctive + '\'' +
                ", desc='" + desc + '\'' +
                ", statusErrorMessage='" + statusErrorMessage + '\'' +
                ", moduleChapterCount=" + moduleChapterCount +
                ", moduleType=" + moduleType +
                ", folderId=" + folderId +
                ", filterType=" + filterType +
                ", statusCode=" + statusCode +
                ", isCutOfEnabled=" + isCutOfEnabled +
                ", isAssigned=" + isAssigned +
                ", isOwned=" + isOwned +
                ", percentageProgress=" + percentageProgress +
                ", chapters=" + chapters +
                '}';
    }

    /**
     * Parses the Module details from the "data" -> "mobileModule" node of the response.
     *
     * @param json
     * @param typeOfT
     * @param context
     * @return the parsed Module, or null if parsing failed
     */
    @Override
    public Module deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The Gson tree is turned into text and reparsed with org.json so Parse can be reused. A
        // missing "data" or "mobileModule" node throws JSONException, and a non-object element
        // makes getAsJsonObject throw IllegalStateException. Both are logged and give null.
        try {
            // Parse the entire response
            JSONObject responseObject = new JSONObject(json.getAsJsonObject().toString());
            return Module.Parse(responseObject.getJSONObject("data").getJSONObject("mobileModule"));
        } catch (JSONException jsonException) {
            WLogger.e(this, "JSON EXception on Constructing Module Object Failed - " + jsonException.getMessage());
            return null;
        } catch (IllegalStateException jsonException) {
            WLogger.e(this, "Illegal EXception on Constructing Module Object Failed - " + jsonException.getMessage());
            return null;
        }
    }
}
