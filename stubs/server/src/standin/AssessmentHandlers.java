// The backend's stand-in (stubs/server): assessments (processes of type 5, seeded with an "assessment" block:
// minutes, attempts; the pass mark is the process's passScore, a percentage). The form carries the attempts left, the time allowed and the pass mark; a
// submission uses up one attempt, is scored from the options chosen against the seeded marks (ProcessHandlers.score)
// and answers with the attempts left and whether the percentage reached the pass mark.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class AssessmentHandlers {

    static void register(Server s) {
        // The processes' own answers, extended for assessments (other processes pass through unchanged).
        Server.Route form = s.routeOf("/mc/getMobileEvaluation.do");
        Server.Route save = s.routeOf("/mc/saveMobileEvaluation.do");
        s.route("/mc/getMobileEvaluation.do", r -> {
            Object answer = form.handle(r);
            JsonObject p = assessment(r.session, r.num("evalId", 0));
            if (p != null && answer instanceof JsonObject && ((JsonObject) answer).has("data")) {
                JsonObject info = ((JsonObject) answer).getAsJsonObject("data").getAsJsonObject("mobileEvaluationInfo");
                info.add("mobileAssessmentInfo", info(p, r.session));
                info.addProperty("totalTasks", ProcessHandlers.questions(p).size());
            }
            return answer;
        });
        s.route("/mc/saveMobileEvaluation.do", r -> {
            JsonObject p;
            try {
                p = assessment(r.session, Json.num(JsonParser.parseString(r.str("evaluationResponse", "")).getAsJsonObject(), "evaluationId", 0));
            } catch (RuntimeException e) {
                p = null;
            }
            if (p == null) return save.handle(r);
            if (left(p, r.session) <= 0) {
                return Json.o("status", 3, "exceptionCode", 1, "message", "No attempts left for this assessment");
            }
            Object answer = save.handle(r);
            if (!(answer instanceof JsonObject) || Json.num((JsonObject) answer, "status", 0) != 1) return answer;
            JsonObject attempts = p.has("attemptsBy") ? p.getAsJsonObject("attemptsBy") : new JsonObject();
            p.add("attemptsBy", attempts);
            String me = String.valueOf(r.session.me());
            attempts.addProperty(me, Json.num(attempts, me, 0) + 1);
            JsonObject data = ((JsonObject) answer).getAsJsonObject("data");
            data.add("mobileEvaluationInfo", Json.o("mobileAssessmentInfo", info(p, r.session)));
            JsonObject detail = data.getAsJsonObject("mobileRecordDetail");
            if (detail.get("isPassed").getAsBoolean()) {
                JsonObject passed = p.has("passedBy") ? p.getAsJsonObject("passedBy") : new JsonObject();
                p.add("passedBy", passed);
                passed.addProperty(me, System.currentTimeMillis());
            }
            return answer;
        });
    }

    /** An assessment (type 5) of my organisation. */
    static JsonObject assessment(Store.Session s, long id) {
        JsonObject p = s == null ? null : ProcessHandlers.process(s, id);
        return p != null && Json.num(p, "type", 1) == 5 && p.has("assessment") ? p : null;
    }

    static long passing(JsonObject p) {
        return Json.num(p, "passScore", 0);
    }

    /** Attempts left to me: none once passed. */
    static long left(JsonObject p, Store.Session s) {
        String me = String.valueOf(s.me());
        if (p.has("passedBy") && p.getAsJsonObject("passedBy").has(me)) return 0;
        long used = p.has("attemptsBy") ? Json.num(p.getAsJsonObject("attemptsBy"), me, 0) : 0;
        return Math.max(0, Json.num(p.getAsJsonObject("assessment"), "attempts", 1) - used);
    }

    /** EvaluationInfo.Parse's "mobileAssessmentInfo" (its "currentAttempts" are the attempts left). */
    static JsonObject info(JsonObject p, Store.Session s) {
        JsonObject a = p.getAsJsonObject("assessment");
        long marks = 0;
        for (JsonObject q : ProcessHandlers.questions(p)) {
            double best = 0;
            for (int i = 0; q.has("options") && i < q.getAsJsonArray("options").size(); i++) best = Math.max(best, ProcessHandlers.weight(q, i));
            marks += Math.round(best);
        }
        long total = Json.num(a, "attempts", 1);
        return Json.o("maximumMarks", marks, "isTimedAssessment", Json.num(a, "minutes", 0) > 0,
                "assessmentDuration", Json.num(a, "minutes", 0), "isStarted", left(p, s) < total,
                "passingCriteria", passing(p), "totalAttempts", total, "currentAttempts", left(p, s),
                "submittedToEvaluator", false);
    }
}
