// The backend's stand-in (stubs/server): report figures, all computed from what was submitted: process completion
// (stores filled today) and insight (average score), module progress of assignees, survey take-up.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class ReportHandlers {

    static void register(Server s) {
        Store st = s.store;
        s.route("/api/evaluation/quickAccess", r -> processReports(st, r.session, 0, 5));
        s.route("/api/evaluation/allReports", r -> {
            JsonObject body = r.json();
            JsonObject page = body.has("pagination") ? body.getAsJsonObject("pagination") : new JsonObject();
            return processReports(st, r.session, (int) Json.num(page, "skip", 0), (int) Json.num(page, "take", 50));
        });
        s.route("/api/evaluation/primaryInsight", r -> {
            JsonObject p = ProcessHandlers.process(r.session, Json.num(r.json(), "evalId", 0));
            if (p == null) return Json.o("status", 3, "message", "No such process");
            JsonObject report = processReport(st, r.session, p);
            JsonObject progress = report.getAsJsonObject("progress");
            return Json.ok(Json.o("primaryInsightPercentage", progress.get("primaryInsightPercentage"),
                    "insight", progress.get("insight"), "completionPercentage", progress.get("completionPercentage")));
        });
        s.route("/mr/repProcess.do", r -> {
            JsonObject p = ProcessHandlers.process(r.session, r.num("i", 0));
            if (p == null) return Json.o("status", 3, "message", "No such process");
            JsonObject report = processReport(st, r.session, p);
            JsonObject progress = report.getAsJsonObject("progress");
            // The single report is read field by field (no nested progress object).
            return Json.o("processId", p.get("evaluationId"), "processName", p.get("name"), "pType", Json.num(p, "type", 1),
                    "coverage", 1, "periodicity", 5, "totalCoverages", progress.get("totalCoverages").getAsInt(),
                    "filledCoverages", progress.get("filledCoverages").getAsInt(),
                    "completionPercentage", progress.get("completionPercentage"), "primaryInsightPercentage", progress.get("primaryInsightPercentage"),
                    "insight", progress.get("insight"), "isPrimary", true, "lastFilled", lastFilled(p));
        });
        s.route("/mr/getModulesList.do", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject m : reportModules(r.session)) {
                items.add(Json.o("id", String.valueOf(m.get("id")), "name", m.get("name"), "type", "module", "mode", "1", "filter", "0"));
            }
            return Json.o("status", 1, "moduleItems", items);
        });
        s.route("/mr/getModulePercentage.do", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject m : reportModules(r.session)) {
                items.add(Json.o("moduleId", String.valueOf(m.get("id")), "progressPercentage", String.valueOf(assigneeProgress(m))));
            }
            return Json.o("status", 1, "moduleList", items);
        });
        s.route("/mr/getNotificationSettings.do", r -> {
            JsonObject all = r.session.user.has("reportMail") ? r.session.user.getAsJsonObject("reportMail") : new JsonObject();
            String id = r.str("reportId", "0");
            return Json.ok(Json.o("notificationUser", all.has(id) ? all.get(id)
                    : Json.o("cemail", false, "ccondition", 1, "cvalue", 0, "iemail", false, "ivalue", 1)));
        });
        s.route("/mr/setNotificationSettings.do", r -> {
            if (!r.session.user.has("reportMail")) r.session.user.add("reportMail", new JsonObject());
            r.session.user.getAsJsonObject("reportMail").add(r.str("reportId", "0"), JsonParser.parseString(r.str("notificationInfo", "{}")));
            return Json.o("status", 1, "message", "Notification settings saved");
        });
        s.route("/mc/getMobileSurveyReportList.do", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject survey : Json.objects(r.session.org, "surveys")) {
                if (Json.num(survey, "ownerId", 0) != r.session.me()) continue;
                int taken = survey.has("responses") ? survey.getAsJsonObject("responses").size() : 0;
                list.add(Json.o("surveyId", survey.get("id"), "surveyName", survey.get("name"), "assignedCount", Json.longs(survey, "assignees").size(),
                        "takenCount", taken, "reportType", 1, "lastNotificationDate", st.day(-1), "frequency", 0));
            }
            return Json.ok(Json.o("surveyReports", list));
        });
    }

    /** Processes I fill, own or approve. */
    static List<JsonObject> reportProcesses(Store.Session s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : Json.objects(s.org, "processes")) {
            if (ProcessHandlers.mine(s).contains(p) || Json.num(p, "ownerId", 0) == s.me() || Json.num(p, "approverId", 0) == s.me()) list.add(p);
        }
        return list;
    }

    static JsonObject processReports(Store st, Store.Session s, int skip, int take) {
        List<JsonObject> all = reportProcesses(s);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : all.subList(Math.min(skip, all.size()), Math.min(skip + take, all.size()))) out.add(processReport(st, s, p));
        return Json.ok(out);
    }

    /** ProcessReport.Parse's shape: completion = stores filled today of stores covered; insight = average score of today's records. */
    static JsonObject processReport(Store st, Store.Session s, JsonObject p) {
        int total = Json.longs(p, "coverages").size();
        long today = st.day(0);
        int filled = 0;
        long scoreSum = 0;
        for (JsonObject rec : ProcessHandlers.records(p)) {
            if (rec.get("filledDate").getAsLong() != today) continue;
            filled++;
            scoreSum += rec.get("percentage").getAsLong();
        }
        int completion = total == 0 ? 0 : filled * 100 / total;
        int insight = filled == 0 ? 0 : (int) (scoreSum / filled);
        String lastFilled = lastFilled(p) == 0 ? "" : new SimpleDateFormat("MMM dd, yyyy, hh:mm:ss aa").format(new Date(lastFilled(p)));
        return Json.o("processId", p.get("evaluationId"), "processName", p.get("name"), "ptype", Json.num(p, "type", 1),
                "coverage", 1, "periodicity", 5, "endDate", PeopleHandlers.date(st.day(365)), "filter", "0",
                "cutoffHour", "0", "cutoffMinute", "0", "enableCutoff", "false", "createdDate", PeopleHandlers.date(st.day(-30)),
                "multiple", false, "duplicate", false, "cycleDuration", 1,
                "progress", Json.o("totalCoverages", String.valueOf(total), "filledCoverages", String.valueOf(filled), "isPrimary", true,
                        "primaryInsightPercentage", insight, "completionPercentage", completion,
                        "insight", filled == 0 ? "No store has filled it today" : "Average score today " + insight + "%"),
                "lastFilled", lastFilled);
    }

    static long lastFilled(JsonObject p) {
        long last = 0;
        for (JsonObject rec : ProcessHandlers.records(p)) last = Math.max(last, rec.get("filledAt").getAsLong());
        return last;
    }

    static List<JsonObject> reportModules(Store.Session s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : Json.objects(s.org, "modules")) {
            if (Json.num(m, "ownerId", 0) == s.me() || Json.longs(m, "assignees").contains(s.me())) list.add(m);
        }
        return list;
    }

    /** Average chapter completion over the module's assignees. */
    static int assigneeProgress(JsonObject m) {
        List<Long> assignees = Json.longs(m, "assignees");
        if (assignees.isEmpty()) return 0;
        int sum = 0;
        for (long u : assignees) sum += ModuleHandlers.progress(m, u);
        return sum / assignees.size();
    }
}
