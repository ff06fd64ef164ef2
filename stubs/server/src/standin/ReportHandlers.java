// The backend's stand-in (stubs/server): report figures, all computed from what was submitted: process completion
// (stores filled today) and insight (average score), module progress of assignees, survey take-up and answers,
// chapter completions of a module, a process's assignees who filled it today.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
                    "coverage", ProcessHandlers.coverageCode(p), "periodicity", ProcessHandlers.periodicityCode(p), "totalCoverages", progress.get("totalCoverages").getAsInt(),
                    "filledCoverages", progress.get("filledCoverages").getAsInt(),
                    "completionPercentage", progress.get("completionPercentage"), "primaryInsightPercentage", progress.get("primaryInsightPercentage"),
                    "insight", progress.get("insight"), "isPrimary", true, "lastFilled", lastFilled(p));
        });
        s.route("/mr/getModulesList.do", r -> {
            // filter: 2 on the Assigned page, 3 on the Owned one (a module both mine and assigned to me is on both).
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject m : reportModules(r.session)) {
                boolean assigned = Json.longs(m, "assignees").contains(r.session.me()), owned = Json.num(m, "ownerId", 0) == r.session.me();
                for (String filter : assigned && owned ? List.of("2", "3") : List.of(assigned ? "2" : "3")) {
                    items.add(Json.o("id", String.valueOf(m.get("id")), "name", m.get("name"), "type", "module", "mode", "1", "filter", filter));
                }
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
        s.route("/mr/getModuleDetailReport.do", r -> moduleDetailReport(st, r.session, r.num("moduleId", 0)));
        s.route("/mr/getSurveyReportDetail.do", r -> surveyReportDetail(r.session, r.num("surveyId", 0)));
        s.route("/mr/getProcessAssignees.do", r -> processAssignees(st, r.session, r.num("reportId", 0)));
        s.route("/t/updateHistory.do", r -> {
            // Marks a process report as viewed by me (body UpdateViewReport: type, evaluationId).
            JsonObject p = ProcessHandlers.process(r.session, Json.num(r.json(), "evaluationId", 0));
            if (p == null) return Json.o("status", 3, "message", "No such report");
            if (!p.has("viewedBy")) p.add("viewedBy", new JsonArray());
            if (!Json.longs(p, "viewedBy").contains(r.session.me())) p.getAsJsonArray("viewedBy").add(r.session.me());
            return Json.o("status", 1, "message", "Report marked as viewed");
        });
    }

    /** ModuleReportDetailActivity's rows (getChapterList): per chapter, how many assignees completed it, rated it, commented, downloaded its file, and their time in it. */
    static JsonObject moduleDetailReport(Store st, Store.Session s, long moduleId) {
        JsonObject m = null;
        for (JsonObject candidate : reportModules(s)) if (candidate.get("id").getAsLong() == moduleId) m = candidate;
        if (m == null) return Json.o("status", 3, "message", "No such module");
        List<Long> assignees = Json.longs(m, "assignees");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : Json.objects(m, "chapters")) {
            long id = c.get("id").getAsLong();
            int completions = 0;
            long seconds = 0;
            for (long u : assignees) if (ModuleHandlers.completed(m, u).contains(id)) completions++;
            for (long u : assignees) if (st.user(u) != null) seconds += chapterSeconds(st.user(u), moduleId, id);
            JsonObject rates = c.has("rates") ? c.getAsJsonObject("rates") : new JsonObject();
            long wow = rates.entrySet().stream().filter(e -> e.getValue().getAsBoolean()).count();
            items.add(Json.o("chapterId", id, "moduleId", moduleId, "chapterName", c.get("name"), "contentType", Json.num(c, "contentType", 1),
                    // As the app shows a duration (AssessmentActivity's timer): hh:mm:ss.
                    "totalTime", String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60),
                    "visits", completions, "wowTime", wow, "lowTime", rates.size() - wow,
                    "downloads", assignees.stream().filter(Json.longs(c, "downloadedBy")::contains).count(),
                    "comments", Json.objects(c, "comments").size(), "assignees", assignees.size(),
                    "progress", assignees.isEmpty() ? 0 : completions * 100 / assignees.size()));
        }
        return Json.o("status", 1, "chapterItems", items);
    }

    /** A user's seconds in a chapter: the chapter's tracked visits (TrackerUtil.sendChapterStartTrack, activity 7) that have
     *  ended (sendChapterEndTrack's ts, or the start sent again with its endTime), each from startTime to endTime. */
    static long chapterSeconds(JsonObject user, long moduleId, long chapterId) {
        long sum = 0;
        for (var e : user.entrySet()) {
            if (!e.getKey().startsWith("activity") || !e.getValue().isJsonObject()) continue;
            JsonObject a = e.getValue().getAsJsonObject();
            if (Json.num(a, "activityId", 0) != 7 || Json.num(a, "moduleId", 0) != moduleId || Json.num(a, "chapterId", 0) != chapterId
                    || !a.has("endTime")) continue;
            sum += Math.max(0, Json.num(a, "endTime", 0) - Json.num(a, "startTime", 0));
        }
        return sum;
    }

    /** SurveyDetailActivity's report (SurveyReportDetailResponse): each question's answers counted from the responses taken. */
    static JsonObject surveyReportDetail(Store.Session s, long surveyId) {
        JsonObject survey = ModuleHandlers.find(s, "surveys", surveyId);
        if (survey == null || Json.num(survey, "ownerId", 0) != s.me()) return Json.o("status", 3, "message", "No such survey report");
        JsonObject responses = survey.has("responses") ? survey.getAsJsonObject("responses") : new JsonObject();
        List<JsonObject> questions = new ArrayList<>();
        for (JsonObject q : Json.objects(survey, "questions")) {
            long qId = q.get("id").getAsLong();
            List<String> given = new ArrayList<>();
            int answered = 0;
            for (var e : responses.entrySet()) {
                if (!e.getValue().isJsonArray()) continue;
                for (JsonElement a : e.getValue().getAsJsonArray()) {
                    JsonObject answer = a.getAsJsonObject();
                    if (Json.num(answer, "qId", -1) != qId || !answer.has("answers")) continue;
                    answered++;
                    for (JsonElement v : answer.getAsJsonArray("answers")) given.add(v.getAsString());
                }
            }
            List<JsonObject> options = new ArrayList<>();
            List<String> texts = new ArrayList<>();
            if (q.has("options")) {
                JsonArray names = q.getAsJsonArray("options");
                for (int i = 0; i < names.size(); i++) {
                    String n = String.valueOf(i + 1), text = names.get(i).getAsString();
                    long count = given.stream().filter(v -> v.equals(n) || v.equalsIgnoreCase("ans" + n) || v.equals(text)).count();
                    options.add(Json.o("optionText", text, "optionCount", count, "responsePercentage", answered == 0 ? 0.0 : count * 100.0 / answered));
                }
            } else {
                texts.addAll(given);
            }
            questions.add(Json.o("questionId", qId, "questionType", q.get("qType"), "shortQuestionType", 0, "questionText", q.get("text"),
                    "questionImage", "", "surveyMcqAnswer", options, "surveyRatingAnswer", new JsonArray(),
                    "surveyDescriptiveAnswer", Json.o("sendResponseCount", texts.size(), "response", texts)));
        }
        return Json.ok(Json.o("mobileSurveyReport", Json.o("surveyId", surveyId, "surveyName", survey.get("name"),
                "assignedCount", Json.longs(survey, "assignees").size(), "takenCount", responses.size(), "publicResponseCount", 0,
                "surveyQuestionResponses", questions)));
    }

    /** MelvodorReportTalk's recipients (parseAssigneesList): the users of the covered stores, split by whether they filled today. */
    static JsonObject processAssignees(Store st, Store.Session s, long processId) {
        JsonObject p = ProcessHandlers.process(s, processId);
        if (p == null || !reportProcesses(s).contains(p)) return Json.o("statusCode", 3, "message", "No such report");
        long today = st.day(0);
        String group = "";
        for (JsonObject g : Json.objects(s.org, "evaluationGroups")) if (Json.num(g, "groupId", -1) == Json.num(p, "groupId", 0)) group = g.get("groupName").getAsString();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : st.orgUsers(s.org)) {
            long id = u.get("storeUserId").getAsLong();
            if (!Json.longs(p, "coverages").contains(Json.num(u, "storeId", 0))) continue;
            boolean filled = ProcessHandlers.records(p).stream()
                    .anyMatch(rec -> rec.get("filledBy").getAsLong() == id && rec.get("filledDate").getAsLong() == today);
            list.add(Json.o("storeUserId", id, "evalGroupId", Json.num(p, "groupId", 0), "evalGroupName", group, "hasFilled", filled ? 1 : 0));
        }
        return Json.o("statusCode", 1, "ownerId", Json.num(p, "ownerId", 0), "processId", processId, "processName", p.get("name"), "assigneeList", list);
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
                "coverage", ProcessHandlers.coverageCode(p), "periodicity", ProcessHandlers.periodicityCode(p), "endDate", PeopleHandlers.date(st.day(365)), "filter", "0",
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
