/*
 * Gathers the home console's data from one JSON response: ids, counts, time zones and locale, plus
 * nested retro, module, talk, evaluation, rights, request, report, stats and calendar objects.
 * Gson calls deserialize, which re-reads the element with org.json and hands it to Parse. Parse
 * reads everything from the root's data object and delegates each nested object to that type's own
 * Parse. Missing pieces are skipped one by one, so callers should expect any field to be null or
 * zero.
 */
package com.android.melvodor.data.local.entity.user;

import com.android.melvodor.data.local.ResponseEntities.home.TaskStat;
import com.android.melvodor.data.local.entity.RetroDetails;
import com.android.melvodor.data.local.entity.events.Birthday;
import com.android.melvodor.data.local.entity.events.Schedule;
import com.android.melvodor.data.local.entity.module.Module;
import com.android.melvodor.data.local.entity.process.evaluation.Evaluation;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequest;
import com.android.melvodor.data.local.entity.report.ProcessReport;
import com.android.melvodor.data.local.entity.social.Talk;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsoleDetailsResponse implements JsonDeserializer<ConsoleDetailsResponse> {

    public RetroDetails retro;
    public Module module;
    public Module survey;
    public Module spotLightModule;
    public Talk talk;
    public Evaluation evaluation;
    public UserRights userRights;
    /**
     * Both lists start empty, so they are non-null even when calEvents is absent or unreadable.
     */
    public List<Schedule> scheduleList = new ArrayList<>();
    public List<Birthday> birthdayList = new ArrayList<>();
    public EvaluationRequest evaluationRequest;
    public ProcessReport processReport;
    public int processApprovalCount;
    public long storeUsersId;
    public long userId;
    public long preferenceNumber;
    public String currentTimeZone, serverTimeZone, currentLocale;
    public TaskStat taskStat;


    /**
     * Never throws. Each field has its own try block, and an outer catch returns whatever was
     * filled so far.
     */
    public static ConsoleDetailsResponse Parse(JSONObject object) {
        ConsoleDetailsResponse response = new ConsoleDetailsResponse();
        try {
            // Without a data object every field keeps its default.
            JSONObject data = object.getJSONObject("data");

            try {
                response.storeUsersId = data.getLong("storeUsersId");
            } catch (JSONException ignored) {
            }

            try {
                // The JSON key is usersId, not userId.
                response.userId = data.getLong("usersId");
            } catch (Exception ignored) {
            }

            try {
                response.processApprovalCount = data.getInt("processApprovalCount");
            } catch (JSONException ignored) {
            }

            try {
                response.preferenceNumber = data.getLong("preferenceNumber");
            } catch (Exception ignored) {
            }

            try {
                response.currentTimeZone = data.getString("currentTimeZone");
            } catch (Exception ignored) {
            }

            try {
                response.currentLocale = data.getString("currentLocale");
            } catch (Exception ignored) {
            }

            try {
                response.serverTimeZone = data.getString("serverTimeZone");
            } catch (Exception ignored) {
            }

            try {
                // A missing key raises JSONException and leaves the field null. Any other
                // exception from the nested Parse skips to the outer catch, leaving every later
                // field unset.
                response.retro = RetroDetails.Parse(data.getJSONObject("retroDetails"));
            } catch (JSONException ignored) {
            }

            try {
                response.module = Module.Parse(data.getJSONObject("mobileModule"));
            } catch (JSONException ignored) {
            }

            try {
                response.spotLightModule = Module.Parse(data.getJSONObject("spotlight"));
            } catch (JSONException ignored) {
            }

            try {
                response.survey = Module.Parse(data.getJSONObject("survey"));
            } catch (JSONException ignored) {
            }

            try {
                response.talk = Talk.Parse(data.getJSONObject("talk"));
            } catch (JSONException ignored) {
            }

            try {
                response.evaluation = Evaluation.Parse(data.getJSONObject("evaluation"));
            } catch (JSONException ignored) {
            }

            try {
                response.userRights = UserRights.Parse(data.getJSONObject("userRights"));
            } catch (JSONException ignored) {
            }

            try {
                response.evaluationRequest = EvaluationRequest.Parse(data.getJSONObject("request"));
            } catch (JSONException ignored) {
            }

            try {
                response.processReport = ProcessReport.Parse(data.getJSONObject("processReport"));
            } catch (JSONException ignored) {
            }

            try {
                response.taskStat = TaskStat.Parse(data.getJSONObject("taskStat"));
            } catch (JSONException ignored) {
            }

            // Not guarded on its own. If calEvents is missing, the outer catch fires and both
            // lists stay empty, but because this step comes last the fields above are already
            // filled.
            JSONObject jCalEvents = data.getJSONObject("calEvents");
            try {
                response.scheduleList = Schedule.Parse(jCalEvents.getJSONArray("schedules"));
            } catch (Exception ignored) {
            }
            // Unlike schedules, a missing birthDays array or a throw from Birthday.Parse reaches
            // the outer catch, and the birthday list then keeps its empty default.
            response.birthdayList = Birthday.Parse(jCalEvents.getJSONArray("birthDays"));

        } catch (Exception ignored) {
        }
        return response;
    }

    @Override
    public String toString() {
        // Prints the nested objects and both lists only. Ids, counts, time zones, locale and
        // spotLightModule are left out.
        return "ConsoleDetails{" +
                "retro=" + retro +
                ", module=" + module +
                ", survey=" + survey +
                ", talk=" + talk +
                ", evaluation=" + evaluation +
                ", userRights=" + userRights +
                ", evaluationRequest=" + evaluationRequest +
                ", processReport=" + processReport +
                ", taskStat=" + taskStat +
                ", scheduleList=" + scheduleList +
                ", birthdayList=" + birthdayList +
                '}';
    }

    @Override
    public ConsoleDetailsResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Stays null only if the element is not a JSON object or its text cannot be parsed, since
        // Parse catches every exception itself.
        ConsoleDetailsResponse consoleDetails = null;

        try {
            JSONObject jsonObjRoot = new JSONObject(json.getAsJsonObject().toString());
            consoleDetails = Parse(jsonObjRoot);

        } catch (JSONException | IllegalStateException ignored) {
        }

        return consoleDetails;
    }
}
