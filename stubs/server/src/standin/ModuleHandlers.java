// The backend's stand-in (stubs/server): learning modules with chapters and quizzes, and surveys: lists, details,
// questions, chapter completion, quiz and survey answers, wow/low ratings, owner actions and assignees, a chapter's talk.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ModuleHandlers {

    static void register(Server s) {
        Store st = s.store;
        s.route("/mc/getModules.do", r -> moduleList(st, r.session, assigned(r.session, "modules"), false));
        s.route("/mc/getOwnedModuleList.do", r -> moduleList(st, r.session, owned(r.session), true));
        s.route("/mc/getModuleDetails.do", r -> detail(st, r, false));
        s.route("/mc/getOwnedModuleDetails.do", r -> detail(st, r, true));
        s.route("/mc/getSurveys.do", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject survey : assigned(r.session, "surveys")) list.add(surveyJson(st, r.session, survey));
            return Json.ok(Json.o("toDos", Json.o("surveys", list)));
        });
        s.route("/mc/getChapterQuestions.do", r -> chapterQuestions(r));
        s.route("/mc/evaluateModule.do", r -> evaluate(st, r));
        s.route("/mc/wowLowCapture.do", r -> rate(r));
        s.route("/mc/toggleChapterProperties.do", r -> toggle(r));
        s.route("/mc/removeChapterFromModule.do", r -> removeChapter(r));
        s.route("/mc/activateModule.do", r -> activate(r));
        s.route("/mc/getModuleAssignees.do", r -> {
            JsonObject m = find(r.session, "modules", r.num("moduleId", 0));
            if (m == null) return Json.o("status", 3, "message", "No such module");
            return Json.ok(Json.o("moduleAssignees", Json.o("moduleId", m.get("id"), "storeUserIds", m.get("assignees"),
                    "storeIds", new JsonArray(), "roleIds", new JsonArray(), "cityIds", new JsonArray())));
        });
        s.route("/mc/updateModuleAssignees.do", r -> updateAssignees(st, r));
        s.route("/mc/getTalksUsingContextId.do", r -> contextTalk(st, r));
        s.route("/social/commentOnModuleChapter.do", r -> commentOnChapter(st, r));
        s.route("/social/getTalkId.do", r -> contextTalk(st, r));
    }

    /** The talk about a chapter (REQ 50, and the chapter list's comment icon): made the first time it is asked for, shared with the module's people; its comments are the chapter's. */
    static JsonObject contextTalk(Store st, Server.Req r) {
        JsonObject m = find(r.session, "modules", r.num("moduleId", 0));
        JsonObject c = m == null ? null : chapter(m, r.num("chapterId", 0));
        if (c == null || !(Json.longs(m, "assignees").contains(r.session.me()) || Json.num(m, "ownerId", 0) == r.session.me())) {
            return Json.o("status", 3, "message", "No such chapter");
        }
        JsonObject talk = null;
        for (JsonObject t : Json.objects(r.session.org, "talks")) if (Json.num(t, "chapterId", 0) == c.get("id").getAsLong()) talk = t;
        if (talk == null) {
            long now = System.currentTimeMillis();
            JsonArray people = new JsonArray();
            for (long u : Json.longs(m, "assignees")) people.add(u);
            if (!c.has("comments")) c.add("comments", new JsonArray());
            talk = Json.o("id", st.newId(), "talkType", SocialHandlers.PRIVATE, "ownerId", Json.num(m, "ownerId", 0), "isPrivate", true,
                    "text", m.get("name").getAsString() + ": " + c.get("name").getAsString(), "shareWith", people, "created", now, "activity", now,
                    "chapterId", c.get("id"), "contextId", r.num("contextId", 0), "comments", c.getAsJsonArray("comments"));
            r.session.org.getAsJsonArray("talks").add(talk);
        }
        return Json.o("status", 1, "message", "success", "data", Json.o("mobileContextTalks", Json.o("mobileTalks", Json.o("msgId", talk.get("id")))));
    }

    // ---- look-ups ------------------------------------------------------------------------------

    /** Modules or surveys assigned to me and active. */
    static List<JsonObject> assigned(Store.Session s, String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : Json.objects(s.org, kind)) {
            if (Json.longs(m, "assignees").contains(s.me()) && !Json.flag(m, "inactive")) list.add(m);
        }
        return list;
    }

    /** Modules I own and active: the app keeps a listed module active (MelvodorEntity.isActive; Module.Parse reads no isActive) and deactivates those left out (ModuleDao.updateModulesList). */
    static List<JsonObject> owned(Store.Session s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : Json.objects(s.org, "modules")) if (Json.num(m, "ownerId", 0) == s.me() && !Json.flag(m, "inactive")) list.add(m);
        return list;
    }

    static JsonObject find(Store.Session s, String kind, long id) {
        for (JsonObject m : Json.objects(s.org, kind)) if (m.get("id").getAsLong() == id) return m;
        return null;
    }

    static JsonObject chapter(JsonObject m, long id) {
        for (JsonObject c : Json.objects(m, "chapters")) if (c.get("id").getAsLong() == id) return c;
        return null;
    }

    static List<Long> completed(JsonObject m, long user) {
        return m.has("completed") && m.getAsJsonObject("completed").has("" + user)
                ? Json.longs(m.getAsJsonObject("completed"), "" + user) : new ArrayList<>();
    }

    static void markCompleted(JsonObject m, long user, long chapterId) {
        if (!m.has("completed")) m.add("completed", new JsonObject());
        JsonObject all = m.getAsJsonObject("completed");
        if (!all.has("" + user)) all.add("" + user, new JsonArray());
        if (!completed(m, user).contains(chapterId)) all.getAsJsonArray("" + user).add(chapterId);
    }

    /** A file served to a user (a chapter's download, ChapterListRecyclerAdapter.downloadFile: the session in z) counts for the chapters whose file it is. */
    static void served(Store.Session s, long fileId) {
        for (JsonObject m : Json.objects(s.org, "modules")) {
            for (JsonObject c : Json.objects(m, "chapters")) {
                if (!Json.str(c, "contentUrl", "").endsWith("?id=" + fileId) || Json.longs(c, "downloadedBy").contains(s.me())) continue;
                if (!c.has("downloadedBy")) c.add("downloadedBy", new JsonArray());
                c.getAsJsonArray("downloadedBy").add(s.me());
            }
        }
    }

    /** The bytes of the file a chapter's contentUrl serves (as served() matches it), which the tile's humanReadableByteCount reads. */
    static long size(JsonObject c) {
        for (Map.Entry<Long, Object[]> f : ProcessHandlers.files.entrySet()) if (Json.str(c, "contentUrl", "").endsWith("?id=" + f.getKey())) return ((byte[]) f.getValue()[1]).length;
        return 0;
    }

    /** Percentage of a module's chapters the user completed. */
    static int progress(JsonObject m, long user) {
        int total = Json.objects(m, "chapters").size();
        return total == 0 ? 0 : completed(m, user).size() * 100 / total;
    }

    static boolean done(JsonObject survey, long user) {
        return survey.has("responses") && survey.getAsJsonObject("responses").has("" + user);
    }

    // ---- shapes --------------------------------------------------------------------------------

    /** A module as Module.Parse reads it, with its chapters. */
    static JsonObject moduleJson(Store st, Store.Session s, JsonObject m, boolean asOwner) {
        List<JsonObject> chapters = new ArrayList<>();
        int order = 0;
        for (JsonObject c : Json.objects(m, "chapters")) {
            long id = c.get("id").getAsLong();
            JsonObject rates = c.has("rates") ? c.getAsJsonObject("rates") : new JsonObject();
            long wow = rates.entrySet().stream().filter(e -> e.getValue().getAsBoolean()).count();
            chapters.add(Json.o("chapterId", id, "chapterName", c.get("name"), "contentUrl", Json.str(c, "contentUrl", ""),
                    "chapterPath", Json.str(c, "contentUrl", ""), "chapterPdfPath", "", "contentType", Json.num(c, "contentType", 1),
                    "createdDate", PeopleHandlers.date(st.day(-10)), "modifiedDate", PeopleHandlers.date(st.day(-10)),
                    "isDownloadable", Json.flag(c, "downloadable") ? 1 : 0, "contextTalkId", id, "instruction", "",
                    "commentAllowed", !c.has("commentsOn") || Json.flag(c, "commentsOn"), "commentScope", Json.flag(c, "commentsPublic"),
                    "isCompleted", completed(m, s.me()).contains(id), "isVisited", completed(m, s.me()).contains(id),
                    "owner", Json.num(m, "ownerId", 0), "isThumbnail", 0, "thumbnailPath", "", "chapterSize", size(c),
                    "chapterOrder", ++order, "questionCount", Json.objects(c, "questions").size(),
                    "talkCount", Json.objects(c, "comments").size(), "totalVisits", 0,
                    "wowCount", wow, "lowCount", rates.size() - wow));
            // My own rating as the chapter list reads it: action 1 wow, 0 low, -1 none yet; userRateResponse only once rated.
            JsonElement mine = rates.get("" + s.me());
            chapters.get(chapters.size() - 1).addProperty("action", mine == null ? -1 : mine.getAsBoolean() ? 1 : 0);
            if (mine != null) chapters.get(chapters.size() - 1).add("userRateResponse", mine);
        }
        JsonObject owner = st.user(Json.num(m, "ownerId", 0));
        return Json.o("module", m.get("id"), "moduleDetails", Json.o("name", m.get("name"), "chapters", chapters.size()),
                "objective", Json.str(m, "objective", ""), "summary", Json.str(m, "objective", ""), "desc", Json.str(m, "objective", ""),
                "percentageProgress", progress(m, s.me()), "folderId", 0, "cutOffDate", cutOff(st.day(60)),
                "isAssigned", Json.longs(m, "assignees").contains(s.me()), "isOwned", asOwner || Json.num(m, "ownerId", 0) == s.me(),
                "isCutoffEnable", false, "isSpotlight", false, "type", "module", "isActive", !Json.flag(m, "inactive"),
                "moduleOwner", owner == null ? new JsonObject() : st.userJson(owner, s.org), "mobileChapters", chapters);
    }

    /** A survey: a module of type "survey" (no isSpotlight, which Module.Parse would read first) whose one chapter holds the questions. */
    static JsonObject surveyJson(Store st, Store.Session s, JsonObject survey) {
        JsonObject owner = st.user(Json.num(survey, "ownerId", 0));
        JsonObject chapter = Json.o("chapterId", survey.get("chapterId"), "chapterName", survey.get("chapterName"), "contentType", 0,
                "chapterOrder", 1, "questionCount", Json.objects(survey, "questions").size(), "isCompleted", done(survey, s.me()),
                "owner", Json.num(survey, "ownerId", 0), "contentUrl", "", "createdDate", PeopleHandlers.date(st.day(-5)));
        return Json.o("module", survey.get("id"), "moduleDetails", Json.o("name", survey.get("name"), "chapters", 1),
                "objective", "", "summary", "", "desc", "", "percentageProgress", done(survey, s.me()) ? 100 : 0, "folderId", 0,
                "cutOffDate", cutOff(st.day(30)), "isAssigned", true, "isOwned", Json.num(survey, "ownerId", 0) == s.me(),
                "isCutoffEnable", false, "type", "survey",
                "moduleOwner", owner == null ? new JsonObject() : st.userJson(owner, s.org), "mobileChapters", List.of(chapter));
    }

    /** A cut-off date as the survey screen reads it (MM/dd/yyyy). */
    static String cutOff(long day) {
        return java.time.Instant.ofEpochMilli(day).atZone(java.time.ZoneId.systemDefault()).toLocalDate()
                .format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy"));
    }

    static JsonObject moduleList(Store st, Store.Session s, List<JsonObject> modules, boolean asOwner) {
        List<JsonObject> list = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        int sum = 0;
        for (JsonObject m : modules) {
            list.add(moduleJson(st, s, m, asOwner));
            ids.add(m.get("id").getAsLong());
            sum += progress(m, s.me());
        }
        return Json.ok(Json.o("moduleIds", ids, "modules", list, "percentComplete", modules.isEmpty() ? 0 : (double) sum / modules.size()));
    }

    static JsonObject detail(Store st, Server.Req r, boolean asOwner) {
        JsonObject m = find(r.session, "modules", r.num("id", 0));
        if (m != null && (asOwner ? Json.num(m, "ownerId", 0) == r.session.me() : Json.longs(m, "assignees").contains(r.session.me()))) {
            return Json.ok(Json.o("mobileModule", moduleJson(st, r.session, m, asOwner)));
        }
        JsonObject survey = find(r.session, "surveys", r.num("id", 0));
        if (survey != null) return Json.ok(Json.o("mobileModule", surveyJson(st, r.session, survey)));
        return Json.o("status", 3, "message", "No such module");
    }

    /** A quiz or survey question as Question.ParseChapterQuestions reads it. */
    static JsonObject chapterQuestionJson(JsonObject q, int order) {
        JsonObject json = Json.o("qId", q.get("id"), "question", q.get("text"), "qType", q.get("qType"), "qOrder", order,
                "isRequired", true, "comments", "", "qImage", "", "reqdAnsError", "Please answer this question",
                "inputValueType", 0, "shortAnswerType", 0, "optionType", q.has("options") ? 1 : 0);
        if (q.has("options")) {
            JsonArray options = q.getAsJsonArray("options");
            for (int i = 0; i < options.size(); i++) {
                json.add("ans" + (i + 1), options.get(i));
                json.addProperty("ans" + (i + 1) + "Weight", ProcessHandlers.weight(q, i));
            }
        }
        return json;
    }

    static JsonObject chapterQuestions(Server.Req r) {
        long moduleId = r.num("mId", 0), chapterId = r.num("cId", 0);
        List<JsonObject> questions = null;
        JsonObject m = find(r.session, "modules", moduleId);
        JsonObject c = m == null ? null : chapter(m, chapterId);
        if (c != null) questions = Json.objects(c, "questions");
        JsonObject survey = find(r.session, "surveys", moduleId);
        if (survey != null && Json.num(survey, "chapterId", 0) == chapterId) questions = Json.objects(survey, "questions");
        if (questions == null) return Json.o("status", 3, "message", "No such chapter");
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) list.add(chapterQuestionJson(questions.get(i), i + 1));
        return Json.ok(Json.o("mobileChapter", Json.o("chapterId", chapterId, "mobileQuestions", list)));
    }

    /** ct=s: survey answers; otherwise a chapter is completed, its quiz answers (evaluationData) scored against the correct options. */
    static Object evaluate(Store st, Server.Req r) {
        long moduleId = r.num("mId", 0), chapterId = r.num("cId", 0);
        JsonObject data = null;
        if (r.str("evaluationData") != null) {
            try {
                data = JsonParser.parseString(r.str("evaluationData")).getAsJsonObject();
            } catch (RuntimeException e) {
                return Json.o("status", 3, "message", "evaluationData is not JSON");
            }
        }
        if ("s".equals(r.str("ct"))) {
            JsonObject survey = find(r.session, "surveys", moduleId);
            if (survey == null || !Json.longs(survey, "assignees").contains(r.session.me())) return Json.o("status", 3, "message", "No such survey");
            if (!survey.has("responses")) survey.add("responses", new JsonObject());
            survey.getAsJsonObject("responses").add("" + r.session.me(), data == null ? new JsonArray() : data.get("questionAnswers"));
            return Json.o("status", 1, "message", "Thank you for taking the survey");
        }
        JsonObject m = find(r.session, "modules", moduleId);
        JsonObject c = m == null ? null : chapter(m, chapterId);
        if (c == null || !Json.longs(m, "assignees").contains(r.session.me())) return Json.o("status", 3, "message", "No such chapter");
        String message = "Chapter completed";
        List<JsonObject> questions = Json.objects(c, "questions");
        if (!questions.isEmpty() && data != null) {
            int right = 0;
            for (JsonObject a : Json.objects(data, "questionAnswers")) {
                for (JsonObject q : questions) {
                    if (q.get("id").getAsLong() != Json.num(a, "qId", -1) || !a.has("answers")) continue;
                    for (JsonElement e : a.getAsJsonArray("answers")) {
                        if (e.getAsString().replace("ans", "").equals(String.valueOf(Json.num(q, "correct", -1)))) right++;
                    }
                }
            }
            message = "You answered " + right + " of " + questions.size() + " correctly";
            if (!c.has("scores")) c.add("scores", new JsonObject());
            c.getAsJsonObject("scores").addProperty("" + r.session.me(), right);
        }
        markCompleted(m, r.session.me(), chapterId);
        return Json.o("status", 1, "message", message, "progress", progress(m, r.session.me()));
    }

    /** rateResponse=true is "wow", false is "low"; one rating a user, the last one counts. */
    static JsonObject rate(Server.Req r) {
        JsonObject m = find(r.session, "modules", r.num("moduleId", 0));
        JsonObject c = m == null ? null : chapter(m, r.num("chapterId", 0));
        if (c == null) return Json.o("status", 3, "message", "No such chapter");
        if (!c.has("rates")) c.add("rates", new JsonObject());
        c.getAsJsonObject("rates").addProperty("" + r.session.me(), r.flag("rateResponse"));
        return Json.o("status", 1, "message", "Rating saved");
    }

    private static JsonObject ownedChapter(Server.Req r) {
        JsonObject m = find(r.session, "modules", r.num("moduleId", 0));
        if (m == null || Json.num(m, "ownerId", 0) != r.session.me()) return null;
        return chapter(m, r.num("chapterId", 0));
    }

    static JsonObject toggle(Server.Req r) {
        JsonObject c = ownedChapter(r);
        if (c == null) return Json.o("status", 3, "message", "Only the module's owner can change its chapters");
        c.addProperty("commentsPublic", r.flag("commentScope"));
        c.addProperty("commentsOn", r.flag("commentStatus"));
        c.addProperty("downloadable", r.flag("downloadStatus"));
        return Json.o("status", 1, "message", "Chapter updated");
    }

    static JsonObject removeChapter(Server.Req r) {
        JsonObject c = ownedChapter(r);
        if (c == null) return Json.o("status", 3, "message", "Only the module's owner can remove its chapters");
        JsonObject m = find(r.session, "modules", r.num("moduleId", 0));
        JsonArray kept = new JsonArray();
        for (JsonObject other : Json.objects(m, "chapters")) if (other != c) kept.add(other);
        m.add("chapters", kept);
        return Json.o("status", 1, "message", "Chapter removed");
    }

    /** Turns an owned module off (or on again): inactive modules leave their assignees' lists. */
    static JsonObject activate(Server.Req r) {
        JsonObject m = find(r.session, "modules", r.num("mId", 0));
        if (m == null || Json.num(m, "ownerId", 0) != r.session.me()) return Json.o("status", 3, "message", "Only the module's owner can do that");
        m.addProperty("inactive", !Json.flag(m, "inactive"));
        return Json.o("status", 1, "message", Json.flag(m, "inactive") ? "Module deactivated" : "Module activated");
    }

    static JsonObject updateAssignees(Store st, Server.Req r) {
        JsonObject m = find(r.session, "modules", r.num("moduleId", r.num("mId", 0)));
        if (m == null || Json.num(m, "ownerId", 0) != r.session.me()) return Json.o("status", 3, "message", "Only the module's owner can do that");
        // assignJson: {"assignIdsJson": {storeUserIds…} the ids added, "unAssignIdsJson": {…} the ids removed}: only the
        // changes (ListViewBaseFragment.updateModuleAssignees); the other assignees stay.
        JsonObject assign = JsonParser.parseString(r.str("assignJson", "{}")).getAsJsonObject();
        JsonObject added = assign.has("assignIdsJson") ? assign.getAsJsonObject("assignIdsJson") : new JsonObject();
        JsonObject removed = assign.has("unAssignIdsJson") ? assign.getAsJsonObject("unAssignIdsJson") : new JsonObject();
        List<Long> kept = new ArrayList<>(Json.longs(m, "assignees"));
        kept.removeAll(Json.longs(removed, "storeUserIds"));
        for (long id : Json.longs(added, "storeUserIds")) if (st.user(id) != null && !kept.contains(id)) kept.add(id);
        JsonArray ids = new JsonArray();
        for (long id : kept) ids.add(id);
        m.add("assignees", ids);
        return Json.o("status", 1, "message", "Assignees updated");
    }

    static JsonObject commentOnChapter(Store st, Server.Req r) {
        JsonObject m = find(r.session, "modules", r.num("moduleId", r.num("mId", 0)));
        JsonObject c = m == null ? null : chapter(m, r.num("chapterId", r.num("cId", 0)));
        String text = r.str("talkComment", r.str("comment", ""));
        if (c == null || text.isBlank()) return Json.o("status", 3, "message", "No such chapter, or no comment");
        long now = System.currentTimeMillis();
        if (!c.has("comments")) c.add("comments", new JsonArray());
        c.getAsJsonArray("comments").add(Json.o("id", st.newId(), "talkType", 0, "ownerId", r.session.me(), "text", text,
                "created", now, "activity", now, "shareWith", new JsonArray()));
        return Json.o("status", 1, "message", "Comment posted");
    }
}
