// The backend's stand-in (stubs/server): processes (checklists filled per store): the to-do list, groups, the
// process form with sections and questions, submissions scored from their option weights, filled records,
// approvals of records, approvers and evidence uploads.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ProcessHandlers {

    /** Uploaded evidence files, by id. */
    static final Map<Long, Object[]> files = new HashMap<>();

    static void register(Server s) {
        Store st = s.store;
        for (JsonObject org : st.orgs) for (JsonObject p : Json.objects(org, "processes")) for (JsonObject rec : records(p)) seeded(st, p, rec);
        s.route("/mc/getToDoList.do", r -> todo(st, r.session));
        s.route("/mc/getEvaluationGroupList.do", r -> Json.ok(Json.o("mobileEvaluationGroups", r.session.org.get("evaluationGroups"))));
        s.route("/mc/getMobileEvaluation.do", r -> {
            JsonObject p = process(r.session, r.num("evalId", 0));
            return p == null ? Json.o("status", 3, "message", "No such process") : Json.ok(Json.o("mobileEvaluationInfo", infoJson(st, r.session, p, null)));
        });
        s.route("/mc/getEvaluationRecord.do", r -> {
            JsonObject p = process(r.session, r.num("evaluationId", 0));
            JsonObject rec = p == null ? null : record(p, r.num("recordId", 0));
            return rec == null ? Json.o("status", 3, "message", "No such record") : Json.ok(Json.o("mobileEvaluationInfo", infoJson(st, r.session, p, rec)));
        });
        s.route("/mr/getReportDetail.do", r -> {
            JsonObject p = process(r.session, r.num("evaluationId", 0));
            JsonObject rec = p == null ? null : record(p, r.num("recordId", 0));
            return rec == null ? Json.o("status", 3, "message", "No such record") : Json.ok(Json.o("mobileEvaluationInfo", infoJson(st, r.session, p, rec, true)));
        });
        s.route("/mr/getQuestionsForCoverage.do", r -> compliance(r.session, r.json()));
        s.route("/mr/getCompliantQuestionsPerCoverage.do", r -> compliance(r.session, r.json()));
        s.route("/mr/getCompliantQuestionsPrevAnswers.do", r -> previousAnswer(r.session, r.json()));
        s.route("/mc/getLastFilledEvaluation.do", r -> lastFilled(st, r.session, r.json()));
        s.route("/mc/getNaList.do", r -> naList(r.session, r.num("evaluationId", 0), r.num("coverageId", 0)));
        s.route("/mc/internalQueryQuestionList.do", r -> internalQuery(st, r.session, r.num("at", 0)));
        s.route("/mc/validateEvaluationReport.do", r -> validate(st, r));
        s.route("/mc/getEvaluationFilledDateList.do", r -> filledDates(st, r));
        s.route("/mc/getFilledCoveragaes.do", r -> filledCoverages(st, r));
        s.route("/mc/saveMobileEvaluation.do", r -> submit(st, r));
        s.route("/mc/updateEvaluation.do", r -> approve(st, r));
        s.route("/mc/getApprovers.do", r -> {
            JsonObject p = process(r.session, r.num("evalId", 0));
            return Json.o("approversList", p == null ? List.of() : List.of(Json.num(p, "approverId", 0)));
        });
        s.route("/t/uploadImages.do", r -> upload(st, r));
        s.route("/t/uploadTalkAttachment.do", r -> upload(st, r));
        s.route("/social/uploadTeamProfileImage.do", r -> upload(st, r));
        s.route("/t/uploadProfileImage.do", r -> {
            JsonObject answer = upload(st, r);
            if (answer.has("attachmentId")) r.session.user.addProperty("imgUrl", "/t/getFile.do?id=" + answer.get("attachmentId").getAsLong());
            return answer;
        });
        s.route("/tc/mobileRetroUpdate.do", r -> {
            JsonObject answer = upload(st, r);
            if (answer.has("attachmentId")) {
                r.session.user.add("retro", Json.o("retro", r.str("title", "Retro"), "retroPath", "/t/getFile.do?id=" + answer.get("attachmentId").getAsLong(),
                        "mediaType", String.valueOf(files.get(answer.get("attachmentId").getAsLong())[0]).endsWith(".pdf") ? "pdf" : "video",
                        "lastActivityTimestamp", String.valueOf(System.currentTimeMillis()), "status", true, "scope", false));
            }
            return answer;
        });
        s.route("/t/getFile.do", r -> {
            Object[] file = files.get(r.num("id", 0));
            return file == null ? Json.o("status", 3, "message", "No such file") : file[1];
        });
    }

    // ---- look-ups ------------------------------------------------------------------------------

    static JsonObject process(Store.Session s, long id) {
        for (JsonObject p : Json.objects(s.org, "processes")) if (p.get("evaluationId").getAsLong() == id) return p;
        return null;
    }

    /** Processes to fill: those covering my store. */
    static List<JsonObject> mine(Store.Session s) {
        long store = Json.num(s.user, "storeId", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : Json.objects(s.org, "processes")) if (Json.longs(p, "coverages").contains(store)) list.add(p);
        return list;
    }

    static List<JsonObject> records(JsonObject p) {
        if (!p.has("records")) p.add("records", new JsonArray());
        return Json.objects(p, "records");
    }

    static JsonObject record(JsonObject p, long id) {
        for (JsonObject rec : records(p)) if (rec.get("recordId").getAsLong() == id) return rec;
        return null;
    }

    /** Records waiting for my approval, with their processes. */
    static List<JsonObject[]> pendingRequests(Store st, Store.Session s) {
        List<JsonObject[]> list = new ArrayList<>();
        for (JsonObject p : Json.objects(s.org, "processes")) {
            for (JsonObject rec : records(p)) {
                if ("pending".equals(Json.str(rec, "status", "")) && Json.num(rec, "approverId", 0) == s.me()) list.add(new JsonObject[]{p, rec});
            }
        }
        return list;
    }

    /** The evaluation group of a process's coverage: the app keys a coverage (and its submissions) by this id alone. */
    static long evaluationGroupId(JsonObject p, long coverageId) {
        return Json.num(p, "evaluationId", 0) * 1000 + coverageId;
    }

    static List<JsonObject> questions(JsonObject p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject section : Json.objects(p, "sections")) list.addAll(Json.objects(section, "questions"));
        return list;
    }

    // ---- shapes --------------------------------------------------------------------------------

    /** data.json's periodicities in the order of the app's codes (MelvodorUtility.getPeriodicityType: 1 daily … 8 single). */
    static final List<String> PERIODICITIES = List.of("daily", "weekly", "monthly", "quarterly", "half yearly", "annually", "cyclic", "single");
    /** data.json's coverage types in the order of the reports' codes (MelvodorUtility.getCoverageName: 1 city … 7 group). */
    static final List<String> COVERAGES = List.of("city", "store", "module", "user", "other", "process", "group");

    static int periodicityCode(JsonObject p) {
        return PERIODICITIES.indexOf(Json.str(p, "periodicity", "").toLowerCase()) + 1;
    }

    static int coverageCode(JsonObject p) {
        return COVERAGES.indexOf(Json.str(p, "coverageType", "").toLowerCase()) + 1;
    }

    static JsonObject periodicity(Store st, JsonObject p) {
        long today = st.day(0);
        String word = Json.str(p, "periodicity", "");
        word = word.isEmpty() ? "" : Character.toUpperCase(word.charAt(0)) + word.substring(1);
        return Json.o("allowProcessAfterCutoff", true, "cutofftime", "", "periodicityType", periodicityCode(p), "periodDesc", word,
                "frequencyStart", 1, "hasCutoff", false, "futureDateAllowed", false, "cycleStartdate", st.day(-30),
                "hasEvalStartTime", false, "type", word,
                "evalStartTimeDetail", Json.o("evalStartHour", 0, "evalStartMinute", 0, "evalStartDay", 1),
                "periodDetails", Json.o("periodValue", 1, "periodText", PeopleHandlers.date(today),
                        "startDate", Json.o("iMillis", today), "endDate", Json.o("iMillis", today + 86_399_999L)));
    }

    /** A process as Evaluation.Parse reads it (to-do list and home console). */
    static JsonObject evaluationJson(Store st, JsonObject p) {
        return Json.o("evaluationId", p.get("evaluationId"), "evaluationType", Json.num(p, "type", 1),
                "evaluationName", p.get("name"), "groupCode", groupCode(st, p), "isDataEditEnable", true,
                "evaluationOwner", Json.o("storeUserId", Json.num(p, "ownerId", 0)), "periodicity", periodicity(st, p));
    }

    private static String groupCode(Store st, JsonObject p) {
        for (JsonObject org : st.orgs) {
            for (JsonObject g : Json.objects(org, "evaluationGroups")) {
                if (g.get("groupId").getAsLong() == Json.num(p, "groupId", 0)) return g.get("groupCode").getAsString();
            }
        }
        return "";
    }

    /** The whole form (EvaluationInfo.Parse), with a record's answers when one is given. */
    static JsonObject infoJson(Store st, Store.Session s, JsonObject p, JsonObject rec) {
        return infoJson(st, s, p, rec, false);
    }

    /** legacy: the shape of the older parser too (ids under "id", recorded option answers as plain numbers). */
    static JsonObject infoJson(Store st, Store.Session s, JsonObject p, JsonObject rec, boolean legacy) {
        Map<Long, JsonObject> answers = new HashMap<>();
        if (rec != null) for (JsonObject a : Json.objects(rec, "answers")) answers.put(a.get("qId").getAsLong(), a);
        List<JsonObject> coverages = new ArrayList<>();
        for (long store : Json.longs(p, "coverages")) {
            coverages.add(Json.o("coverageId", store, "coverageName", Store.named(s.org, "stores", store),
                    "evaluationGroupId", evaluationGroupId(p, store), "latitude", 0, "longitude", 0, "perimeter", 0));
        }
        List<JsonObject> subSections = new ArrayList<>();
        int order = 0;
        for (JsonObject section : Json.objects(p, "sections")) {
            order++;
            List<JsonObject> qs = new ArrayList<>();
            int qOrder = 0;
            for (JsonObject q : Json.objects(section, "questions")) qs.add(questionJson(q, ++qOrder, answers.get(q.get("id").getAsLong()), rec, legacy));
            subSections.add(Json.o("mobileEvalId", section.get("id"), "id", section.get("id"), "sectionOrder", order, "sectionText", section.get("text"),
                    "subsectionOrder", 1, "evaluationQuestions", qs, "evaluationSubSection", new JsonArray()));
        }
        JsonObject owner = st.user(Json.num(p, "ownerId", 0));
        JsonObject approver = st.user(Json.num(p, "approverId", 0));
        List<JsonObject> approverInfo = new ArrayList<>();
        // level 0 is the record's filler, with when it was filled (ApproverInfo.Parse: storeUserId, userLevel, userName, actionDate)
        JsonObject filler = rec == null ? null : st.user(rec.get("filledBy").getAsLong());
        if (filler != null) approverInfo.add(Json.o("storeUserId", filler.get("storeUserId"), "userLevel", 0,
                "userName", Store.fullName(filler), "actionDate", dateTime(rec.get("filledAt").getAsLong())));
        if (approver != null) approverInfo.add(Json.o("storeUserId", approver.get("storeUserId"), "userLevel", 1,
                "userName", Store.fullName(approver), "actionDate", rec == null ? "" : Json.str(rec, "approvedOn", "")));
        return Json.o("evaluationId", p.get("evaluationId"), "ownerId", owner == null ? 0 : owner.get("storeUserId"),
                "approverStoreUserId", Json.num(p, "approverId", 0), "processName", p.get("name"),
                "objective", Json.str(p, "objective", ""), "processGroupName", groupName(s, p),
                "timezone", Json.str(s.org, "timeZone", "UTC"), "instrutctions", Json.str(p, "instructions", ""),
                "type", Json.num(p, "type", 1), "isEditAllowed", true, "isRequireApproval", Json.flag(p, "requireApproval"),
                "maximumApprovalLevel", Json.flag(p, "requireApproval") ? 1 : 0, "isMultipleRecord", false, "isDuplicatesEnabled", false,
                "isApprovalNotificationApplicable", false, "geoFence", false, "endDate", st.day(365),
                "mobileCoverage", Json.o("coverageType", Json.str(p, "coverageType", "store"), "coverageList", coverages),
                "periodicity", periodicity(st, p), "approversList", approver == null ? List.of() : List.of(approver.get("storeUserId")),
                "approverInfoList", approverInfo, "evalDate", rec == null ? PeopleHandlers.date(st.day(0)) : legacy ? apiDate(rec.get("filledDate").getAsLong()) : Json.str(rec, "evalDate", ""),
                "mobileEvaluationSection", Json.o("mobileEvalId", p.get("evaluationId"), "id", p.get("evaluationId"), "sectionOrder", 0, "sectionText", p.get("name"),
                        "subsectionOrder", 0, "evaluationSubSection", subSections),
                "totalTasks", 0);
    }

    /** A day as the app writes a record's evaluationDateString (CoverageSelectionFragment:206-216, I18nUtil's PROCESS_API_DATE). */
    static String apiDate(long millis) {
        return java.time.Instant.ofEpochMilli(millis).atZone(java.time.ZoneId.systemDefault()).format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy"));
    }

    /** A day as PeopleHandlers.date writes it, with the time (ApproverInfo.Parse keeps an actionDate as given: the app reads no form of it). */
    static String dateTime(long millis) {
        return java.time.Instant.ofEpochMilli(millis).atZone(java.time.ZoneId.systemDefault()).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    private static String groupName(Store.Session s, JsonObject p) {
        for (JsonObject g : Json.objects(s.org, "evaluationGroups")) {
            if (g.get("groupId").getAsLong() == Json.num(p, "groupId", 0)) return g.get("groupName").getAsString();
        }
        return "";
    }

    /** A question as Question.Parse reads it: options ans1..ansN with ansNWeight; the recorded answer when there is one. */
    static JsonObject questionJson(JsonObject q, int order, JsonObject answer, JsonObject rec, boolean legacy) {
        JsonObject mq = Json.o("qId", q.get("id"), "question", q.get("text"), "qType", q.get("qType"),
                "isRequired", Json.flag(q, "required"), "enableNotApplicable", Json.flag(q, "enableNA"), "comments", "",
                "optionType", q.has("options") ? 1 : 0, "parentQId", -1, "inputValueType", 0, "shortAnswerType", 0,
                "reqdAnsError", "Please answer this question", "qImage", "");
        ContentHandlers.lookupFields(q, mq);
        double max = 0;
        if (q.has("options")) {
            JsonArray options = q.getAsJsonArray("options");
            for (int i = 0; i < options.size(); i++) {
                mq.add("ans" + (i + 1), options.get(i));
                double w = weight(q, i);
                mq.addProperty("ans" + (i + 1) + "Weight", w);
                max = Math.max(max, w);
            }
            if (q.has("correct")) mq.add("correctAns", q.get("correct"));
        }
        JsonObject json = Json.o("mobileEvalQuestionId", q.get("id"), "id", q.get("id"), "questionOrder", order, "isEvidenceMendatorey", false,
                "isEvidenceRequired", q.has("evidenceTypes"), "evidenceTypes", q.has("evidenceTypes") ? q.get("evidenceTypes") : new JsonArray(), "isClosureQuestion", false, "weightage", max, "isAllowEdit", true, "allowEditType", 0,
                "isFormula", false, "isMilestone", false, "questionMarks", (int) max, "approvalLevel", Json.num(q, "approvalLevel", 0), "visibleToUser", false,
                "isImported", false, "onlyCameraEvidence", false, "barcodeEnabled", false, "evidenceOrientationType", 0,
                "mobileQuestion", mq);
        if (answer != null) {
            List<String> given = new ArrayList<>();
            for (JsonElement e : answer.has("answers") ? answer.getAsJsonArray("answers") : new JsonArray()) {
                String v = e.getAsString();
                // checklist answers (qType 10) are kept as the option's number, as the app sends them
                given.add(!legacy && q.has("options") && Json.num(q, "qType", 0) != 10 && v.matches("\\d+") ? "ans" + v : v);
            }
            List<Long> evidence = evidenceIds(answer);
            json.add("mobileUserResponse", Json.o("isAnsweredNA", Json.flag(answer, "answeredNA"), "reportId", rec.get("recordId"),
                    "userComment", Json.str(answer, "comments", ""), "userAnswers", given,
                    "userEvidencePath", evidence.stream().map(ContentHandlers::path).toList(),
                    "evidenceAttachment", evidence.stream().map(id -> Json.o("id", id)).toList()));
            json.add("mobileUserResponseIds", Json.o("userAnswersIds", List.of(Json.num(answer, "answerId", 0))));
        }
        return json;
    }

    /** The uploaded files an answer names: the ids uploadImages.do answered, as the app sends them in "attachments"
     *  (ProcessSubmissionWorker.getAttachmentArray); served under their upload name ("<millis>.jpg", whose extension
     *  makes them images to the app) with each id at the same index of evidenceAttachment (EvaluationEvidence.Parse). */
    static List<Long> evidenceIds(JsonObject answer) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : answer.has("attachments") ? answer.getAsJsonArray("attachments") : new JsonArray()) {
            if (files.containsKey(e.getAsLong())) ids.add(e.getAsLong());
        }
        return ids;
    }

    /** An option's weight: the seeded one, or for a checklist question 1 for its correct option and 0 for the other. */
    static double weight(JsonObject q, int index) {
        if (!q.has("weights") && q.has("correct")) return index == Json.num(q, "correct", 1) - 1 ? 1 : 0;
        return q.has("weights") && index < q.getAsJsonArray("weights").size() ? q.getAsJsonArray("weights").get(index).getAsDouble() : 0;
    }

    /** A record waiting for approval, as EvaluationRequest.Parse reads it. */
    static JsonObject requestJson(Store st, Store.Session s, JsonObject[] pr) {
        JsonObject p = pr[0], rec = pr[1];
        return Json.o("evalId", p.get("evaluationId"), "dueDate", rec.get("filledAt").getAsLong() + 2 * 86_400_000L,
                "evaluationName", p.get("name"), "isSelfRequest", false, "level", 1, "loggedInUserLevel", 1,
                "coverage", Json.o("evaluationGroupId", evaluationGroupId(p, rec.get("coverageId").getAsLong()), "coverageId", rec.get("coverageId"),
                        "coverageName", Store.named(s.org, "stores", rec.get("coverageId").getAsLong())),
                "requestor", Json.o("storeUserId", rec.get("filledBy")), "currentApprover", Json.o("storeUserId", rec.get("approverId")),
                "requestId", rec.get("recordId"), "referenceId", rec.get("reference"),
                "periodicity", Json.o("periodDetails", Json.o("periodText", Json.str(rec, "evalDate", ""))),
                "evalDate", rec.get("filledDate"), "spotlightQuestion", "Score",
                "spotlightAnswer", rec.get("obtainedScore").getAsInt() + " of " + rec.get("maxScore").getAsInt());
    }

    // ---- jobs ----------------------------------------------------------------------------------

    static JsonObject todo(Store st, Store.Session s) {
        List<JsonObject> evaluations = new ArrayList<>();
        for (JsonObject p : mine(s)) evaluations.add(evaluationJson(st, p));
        List<JsonObject> requests = new ArrayList<>();
        for (JsonObject[] pr : pendingRequests(st, s)) requests.add(requestJson(st, s, pr));
        List<JsonObject> surveys = new ArrayList<>();
        for (JsonObject survey : ModuleHandlers.assigned(s, "surveys")) {
            if (!ModuleHandlers.done(survey, s.me())) surveys.add(ModuleHandlers.surveyJson(st, s, survey));
        }
        return Json.ok(Json.o("toDos", Json.o("evaluations", evaluations, "requests", requests, "surveys", surveys)));
    }

    /** Whether this store was already filled for that day: the app then edits that record instead of starting one. */
    static JsonObject validate(Store st, Server.Req r) {
        JsonObject p = process(r.session, r.num("evaluationId", 0));
        if (p == null) return Json.o("status", 3, "message", "No such process");
        long day = dayOf(st, r.num("evaluationDate", System.currentTimeMillis()));
        for (JsonObject rec : records(p)) {
            if (rec.get("coverageId").getAsLong() == r.num("coverageId", 0) && rec.get("filledDate").getAsLong() == day) {
                return Json.ok(Json.o("mobileEvaluationReportValidation", Json.o("evaluationGroupId", evaluationGroupId(p, rec.get("coverageId").getAsLong()), "recordId", rec.get("recordId"))));
            }
        }
        // No record yet: no record keys, so the app goes on to fill a new one.
        return Json.ok(Json.o("mobileEvaluationReportValidation", new JsonObject()));
    }

    static long dayOf(Store st, long millis) {
        return st.startDay + Math.floorDiv(millis - st.startDay, 86_400_000L) * 86_400_000L;
    }

    /** Each record's day in seconds: the app multiplies filledDate by 1000 (SubmissionMetaData.ParseSubmissionForParticularCoverage). */
    static JsonObject filledDates(Store st, Server.Req r) {
        JsonObject p = process(r.session, r.num("evalId", 0));
        List<JsonObject> list = new ArrayList<>();
        if (p != null) {
            for (JsonObject rec : records(p)) {
                long at = rec.get("filledDate").getAsLong();
                if (at < r.num("sd", 0) - 86_400_000L || at > r.num("ed", Long.MAX_VALUE)) continue;
                if (r.flag("self") && rec.get("filledBy").getAsLong() != r.session.me()) continue;
                list.add(Json.o("recordId", rec.get("recordId"), "evaluationGroupId", evaluationGroupId(p, rec.get("coverageId").getAsLong()), "filledDate", at / 1000));
            }
        }
        return Json.ok(Json.o("evaluationFilledDate", list));
    }

    static JsonObject filledCoverages(Store st, Server.Req r) {
        JsonObject p = process(r.session, r.num("evaluationId", 0));
        List<JsonObject> list = new ArrayList<>();
        long day = dayOf(st, r.num("evaluationDate", System.currentTimeMillis()));
        if (p != null) {
            for (JsonObject rec : records(p)) {
                if (rec.get("filledDate").getAsLong() != day) continue;
                list.add(Json.o("recordId", rec.get("recordId"), "evaluationGroupId", evaluationGroupId(p, rec.get("coverageId").getAsLong()), "coverageId", rec.get("coverageId")));
            }
        }
        return Json.ok(Json.o("mobileCoverage", Json.o("coverageList", list)));
    }

    /** Scores the answers from the option weights as the app does (EvaluationFillViewModel:170-181): every question counts in the
     *  maximum, an approval level's too, unless its answer is marked not applicable. */
    static void score(JsonObject p, JsonObject rec) {
        Map<Long, JsonObject> byId = new HashMap<>();
        for (JsonObject q : questions(p)) byId.put(q.get("id").getAsLong(), q);
        double max = 0, got = 0;
        Map<Long, JsonObject> answers = new HashMap<>();
        for (JsonObject a : Json.objects(rec, "answers")) answers.put(a.get("qId").getAsLong(), a);
        for (JsonObject q : byId.values()) {
            if (!q.has("options")) continue;
            JsonObject a = answers.get(q.get("id").getAsLong());
            if (a != null && Json.flag(a, "answeredNA")) continue;
            double best = 0;
            for (int i = 0; i < q.getAsJsonArray("options").size(); i++) best = Math.max(best, weight(q, i));
            max += best;
            if (a == null || !a.has("answers")) continue;
            for (JsonElement e : a.getAsJsonArray("answers")) {
                String v = e.getAsString().replace("ans", "");
                if (v.matches("\\d+")) got += weight(q, Integer.parseInt(v) - 1);
            }
        }
        rec.addProperty("maxScore", Math.round(max));
        rec.addProperty("obtainedScore", Math.round(got));
        rec.addProperty("percentage", max == 0 ? 100 : Math.round(got * 100 / max));
    }

    static JsonObject submit(Store st, Server.Req r) {
        JsonObject payload;
        try {
            payload = JsonParser.parseString(r.str("evaluationResponse", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Json.o("status", 3, "exceptionCode", 1, "message", "evaluationResponse is not JSON");
        }
        JsonObject p = process(r.session, Json.num(payload, "evaluationId", 0));
        if (p == null) return Json.o("status", 3, "exceptionCode", 1, "message", "No such process");
        long coverage = Json.num(payload, "coverageId", 0);
        if (!Json.longs(p, "coverages").contains(coverage)) return Json.o("status", 3, "exceptionCode", 1, "message", "This store is not covered by the process");
        long day = dayOf(st, Json.num(payload, "clientSubmissionTime", System.currentTimeMillis()));
        JsonObject rec = null;
        for (JsonObject old : records(p)) {
            if (old.get("coverageId").getAsLong() == coverage && old.get("filledDate").getAsLong() == day) rec = old;
        }
        if (rec == null) {
            rec = Json.o("recordId", st.newId());
            p.getAsJsonArray("records").add(rec);
        }
        rec.addProperty("coverageId", coverage);
        rec.addProperty("filledBy", r.session.me());
        rec.addProperty("filledAt", System.currentTimeMillis());
        rec.addProperty("filledDate", day);
        rec.addProperty("evalDate", Json.str(payload, "evaluationDateString", apiDate(day)));
        rec.addProperty("reference", "R-" + rec.get("recordId").getAsLong());
        rec.add("answers", payload.has("questionAnswers") ? payload.get("questionAnswers") : new JsonArray());
        answerIds(st, rec);
        rec.addProperty("requestId", r.num("requestId", 0));
        if (Json.flag(p, "requireApproval")) {
            rec.addProperty("status", "pending");
            rec.addProperty("approverId", Json.num(payload, "approverStoreUserId", Json.num(p, "approverId", 0)));
        } else {
            rec.addProperty("status", "done");
        }
        score(p, rec);
        return submissionAnswer(p, rec, "Submitted");
    }

    static JsonObject submissionAnswer(JsonObject p, JsonObject rec, String message) {
        long pass = Json.num(p, "passScore", 0);
        return Json.o("status", 1, "exceptionCode", 0, "message", message, "data", Json.o(
                "mobileRecordDetail", Json.o("evaluationId", p.get("evaluationId"), "recordId", rec.get("recordId"),
                        "coverageId", rec.get("coverageId"), "referenceNumber", rec.get("reference"), "isShared", Json.flag(p, "shareRecords"),
                        "passScore", pass, "maxScore", rec.get("maxScore"), "obtainedScore", rec.get("obtainedScore"),
                        "isPassed", rec.get("percentage").getAsLong() >= pass, "period", rec.get("evalDate"),
                        "evaluationGroupId", evaluationGroupId(p, rec.get("coverageId").getAsLong())),
                "organizationPayStatus", true, "isActiveUser", true,
                "mobileEvaluationInfo", Json.o("mobileAssessmentInfo", Json.o("currentAttempts", 1, "totalAttempts", 1)),
                "evaluationApproverRule", Json.o("userRule", "")));
    }

    /** The approver's answers on a record (approvalLevel ≥ 1) approve it; their answers replace the earlier ones. */
    static JsonObject approve(Store st, Server.Req r) {
        JsonObject p = process(r.session, r.num("evaluationId", 0));
        JsonObject rec = p == null ? null : record(p, r.num("reportId", 0));
        if (rec == null) return Json.o("status", 3, "exceptionCode", 1, "message", "No such record");
        boolean approver = "pending".equals(Json.str(rec, "status", "")) && Json.num(rec, "approverId", 0) == r.session.me();
        boolean owner = rec.get("filledBy").getAsLong() == r.session.me();
        if (!approver && !owner) return Json.o("status", 3, "exceptionCode", 1, "message", "This record is not yours to change");
        JsonObject payload;
        try {
            payload = JsonParser.parseString(r.str("evaluationResponse", "{}")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Json.o("status", 3, "exceptionCode", 1, "message", "evaluationResponse is not JSON");
        }
        Map<Long, JsonObject> merged = new HashMap<>();
        for (JsonObject a : Json.objects(rec, "answers")) merged.put(a.get("qId").getAsLong(), a);
        for (JsonObject a : Json.objects(payload, "questionAnswers")) merged.put(a.get("qId").getAsLong(), a);
        rec.add("answers", Json.a(merged.values()));
        answerIds(st, rec);
        if (approver && r.num("approvalLevel", 0) >= 1) {
            rec.addProperty("status", "approved");
            rec.addProperty("approvedOn", PeopleHandlers.date(System.currentTimeMillis()));
        }
        score(p, rec);
        return submissionAnswer(p, rec, approver ? "Approved" : "Updated");
    }

    /** A seeded record (days counted from the server's start): its dates, reference and score. */
    static void seeded(Store st, JsonObject p, JsonObject rec) {
        if (!rec.has("dayOffset") || rec.has("filledDate")) return;
        long day = st.day(Json.num(rec, "dayOffset", 0));
        rec.addProperty("filledDate", day);
        rec.addProperty("filledAt", day + 9 * 3_600_000L);
        rec.addProperty("evalDate", apiDate(day));
        rec.addProperty("reference", "R-" + rec.get("recordId").getAsLong());
        rec.addProperty("requestId", 0);
        answerIds(st, rec);
        score(p, rec);
    }

    /** Each answer on a record gets its own id (the preview's userAnswersIds, the answer a contextual task is made on). */
    static void answerIds(Store st, JsonObject rec) {
        for (JsonObject a : Json.objects(rec, "answers")) if (Json.num(a, "answerId", 0) == 0) a.addProperty("answerId", st.newId());
    }

    /** The process holding a record, and the record, for a record id of my organisation. */
    static JsonObject[] recordById(Store.Session s, long recordId) {
        for (JsonObject p : Json.objects(s.org, "processes")) {
            JsonObject rec = record(p, recordId);
            if (rec != null) return new JsonObject[]{p, rec};
        }
        return null;
    }

    static JsonObject answerOf(JsonObject rec, long qId) {
        for (JsonObject a : Json.objects(rec, "answers")) if (a.get("qId").getAsLong() == qId) return a;
        return null;
    }

    /** The option numbers given in an answer ("ans2" and "2" alike). */
    static List<Integer> chosen(JsonObject a) {
        List<Integer> list = new ArrayList<>();
        if (a == null || Json.flag(a, "answeredNA") || !a.has("answers")) return list;
        for (JsonElement e : a.getAsJsonArray("answers")) {
            String v = e.getAsString().replace("ans", "");
            if (v.matches("\\d+")) list.add(Integer.parseInt(v));
        }
        return list;
    }

    /** Compliant: every option chosen carries the question's best weight. */
    static boolean compliant(JsonObject q, JsonObject a) {
        double best = 0;
        for (int i = 0; i < q.getAsJsonArray("options").size(); i++) best = Math.max(best, weight(q, i));
        List<Integer> given = chosen(a);
        if (given.isEmpty()) return false;
        for (int n : given) if (weight(q, n - 1) < best) return false;
        return true;
    }

    /** REQ 162 / 214: each answered option question of a record with its compliance. */
    static JsonObject compliance(Store.Session s, JsonObject body) {
        JsonObject[] pr = recordById(s, Json.num(body, "evalReportId", 0));
        if (pr == null) return Json.o("status", 3, "message", "No such record");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : questions(pr[0])) {
            if (!q.has("options")) continue;
            JsonObject a = answerOf(pr[1], q.get("id").getAsLong());
            if (chosen(a).isEmpty()) continue;
            list.add(Json.o("questionId", q.get("id"), "compliantFlag", compliant(q, a)));
        }
        return Json.ok(list);
    }

    /** REQ 215: the options a question was answered with in a record, as text. */
    static JsonObject previousAnswer(Store.Session s, JsonObject body) {
        JsonObject[] pr = recordById(s, Json.num(body, "evalReportId", 0));
        long qId = Json.num(body, "questionId", 0);
        JsonObject q = null;
        if (pr != null) for (JsonObject each : questions(pr[0])) if (each.get("id").getAsLong() == qId) q = each;
        if (q == null) return Json.o("status", 3, "message", "No such question");
        List<String> texts = new ArrayList<>();
        JsonArray options = q.has("options") ? q.getAsJsonArray("options") : new JsonArray();
        for (int n : chosen(answerOf(pr[1], qId))) if (n >= 1 && n <= options.size()) texts.add(options.get(n - 1).getAsString());
        return Json.ok(Json.o("questionId", qId, "answer", String.join(", ", texts)));
    }

    /** The coverage of a process whose evaluation group id is given, or 0. */
    static long coverageOf(JsonObject p, long group) {
        for (long coverage : Json.longs(p, "coverages")) if (evaluationGroupId(p, coverage) == group) return coverage;
        return 0;
    }

    /** REQ 213: the latest other record of the group's process for the group's coverage. */
    static JsonObject lastFilled(Store st, Store.Session s, JsonObject body) {
        long group = Json.num(body, "evalGroupId", 0), current = Json.num(body, "evalReportId", 0);
        JsonObject[] last = null;
        for (JsonObject p : Json.objects(s.org, "processes")) {
            long store = coverageOf(p, group);
            if (store == 0) continue;
            for (JsonObject rec : records(p)) {
                if (rec.get("recordId").getAsLong() == current || rec.get("coverageId").getAsLong() != store) continue;
                if (last == null || rec.get("filledAt").getAsLong() > last[1].get("filledAt").getAsLong()) last = new JsonObject[]{p, rec};
            }
        }
        if (last == null) return Json.o("status", 3, "message", "Not filled before");
        long day = last[1].get("filledDate").getAsLong();
        return Json.ok(Json.o("evalGroupId", group, "reportId", last[1].get("recordId"), "periodicity", Json.o("periodDetails",
                Json.o("periodText", Json.str(last[1], "evalDate", ""), "startDate", Json.o("iMillis", day), "endDate", Json.o("iMillis", day + 86_399_999L)))));
    }

    /** REQ 152: the questions that may be marked not applicable and are not applicable at the coverage (the app sends its group as coverageId). */
    static JsonObject naList(Store.Session s, long evaluationId, long group) {
        JsonObject p = process(s, evaluationId);
        if (p == null) return Json.o("status", 3, "message", "No such process");
        List<String> ids = new ArrayList<>();
        for (JsonObject q : questions(p)) {
            if (Json.flag(q, "enableNA") && Json.longs(q, "naStores").contains(coverageOf(p, group))) ids.add(q.get("id").getAsString());
        }
        return Json.o("status", 1, "questionIds", String.join(",", ids));
    }

    /** REQ 89: the organisation's own list an internal-query question answers from (at = 1 stores, 2 people, 3 cities, 4 roles). */
    static JsonObject internalQuery(Store st, Store.Session s, long answerType) {
        List<String> result = new ArrayList<>();
        if (answerType == 2) {
            for (JsonObject u : st.orgUsers(s.org)) result.add(Store.fullName(u));
        } else {
            String list = answerType == 1 ? "stores" : answerType == 3 ? "cities" : answerType == 4 ? "roles" : null;
            if (list == null) return Json.o("status", 3, "message", "Unknown query type", "result", new JsonArray());
            for (JsonElement e : s.org.getAsJsonArray(list)) result.add(e.getAsJsonArray().get(1).getAsString());
        }
        return Json.o("status", 1, "result", result);
    }

    /** Any multipart upload: evidence, talk attachment, profile or team picture, retro; answered with the file's id both ways the app reads it. */
    static JsonObject upload(Store st, Server.Req r) {
        Object[] part = r.filePart();
        if (part == null) return Json.o("status", 3, "message", "No file in the request");
        long id = st.newId();
        files.put(id, part);
        return Json.o("status", 1, "message", "Uploaded", "attachmentId", id, "data", Json.o(
                "mobileFileUploadInfo", Json.o("uploadedFileId", id, "uploadedFileName", part[0]),
                "isActiveUser", true, "organizationPayStatus", true));
    }
}
