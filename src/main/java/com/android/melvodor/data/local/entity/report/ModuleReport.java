/*
 * A Room table of module report rows, each built by Parse from one JSON object. deserialize lets
 * Gson turn a response into a list by parsing every element of its top-level moduleItems array.
 * Numeric fields are read as text and then parsed, and any unreadable key leaves its field at the
 * default.
 */
package com.android.melvodor.data.local.entity.report;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Entity
public class ModuleReport implements JsonDeserializer<List<ModuleReport>> {


    @PrimaryKey(autoGenerate = true)
    public Long id;
    public Long moduleId;
    public String name;


    public String type;
    public int mode;
    public int filter;

    /**
     * Parse never sets this, so rows built from JSON keep 0; it still counts in equals and
     * hashCode.
     */
    public int progressPercentage;


    public ModuleReport() {
    }

    public static ModuleReport Parse(JSONObject jsonObject) {
        ModuleReport moduleReport = new ModuleReport();

        try {
            // The id is read as text and parsed: "12" gives 12, while "abc" or a missing key
            // leaves moduleId null.
            moduleReport.moduleId = Long.parseLong( jsonObject.getString("id"));
        } catch (JSONException | NumberFormatException ignored) {
        }

        try {
            moduleReport.name = jsonObject.getString("name");
        } catch (JSONException ignored) {
        }

        try {
            moduleReport.type = jsonObject.getString("type");
        } catch (JSONException ignored) {
        }
        try {
            // A failure here leaves mode at 0, which cannot be told apart from a parsed "0";
            // filter below behaves the same way.
            moduleReport.mode = Integer.parseInt(jsonObject.getString("mode"));
        } catch (JSONException | NumberFormatException ignored) {
        }
        try {
            moduleReport.filter = Integer.parseInt(jsonObject.getString("filter"));
        } catch (JSONException | NumberFormatException ignored) {
        }

        return moduleReport;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ModuleReport that = (ModuleReport) o;
        return mode == that.mode &&
                filter == that.filter &&
                progressPercentage == that.progressPercentage &&
                Objects.equals(id, that.id) &&
                Objects.equals(moduleId, that.moduleId) &&
                Objects.equals(name, that.name) &&
                Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, moduleId, name, type, mode, filter, progressPercentage);
    }

    @Override
    public List<ModuleReport> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        List<ModuleReport> moduleReportList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json.getAsJsonObject().toString());
            // Unlike MobileSurveyReport, the array sits at the top level rather than under data; a
            // missing key yields an empty list.
            JSONArray reportJsonArray = jsonObject.getJSONArray("moduleItems");
            // A non-object element stops the loop, and the reports parsed so far are returned.
            for (int count = 0; count < reportJsonArray.length(); count++) {
                moduleReportList.add(Parse(reportJsonArray.getJSONObject(count)));

            }
        } catch (JSONException | IllegalStateException ignored) {
        }
        return moduleReportList;
    }
}
