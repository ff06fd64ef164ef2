// The backend's stand-in (stubs/server): talks and their comments, tasks (talk type 5), approvals (type 10) and
// polls (type 7): lists, posting, commenting, endorsing, following, concluding, completing, deciding, voting.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class SocialHandlers {

    static final int TALK = 1, PRIVATE = 2, TASK = 5, POLL = 7, APPROVAL = 10, TEAM = 11;

    static void register(Server s) {
        Store st = s.store;
        for (JsonObject org : st.orgs) {
            for (JsonObject t : Json.objects(org, "talks")) {
                long created = st.day(Json.num(t, "dayOffset", 0)) + 9 * 3_600_000L;
                t.addProperty("created", created);
                t.addProperty("activity", created);
                if (t.has("dueDayOffset")) t.addProperty("due", st.day(t.get("dueDayOffset").getAsLong()) + 18 * 3_600_000L);
                for (JsonObject c : Json.objects(t, "comments")) {
                    c.addProperty("created", st.day(Json.num(c, "dayOffset", 0)) + 10 * 3_600_000L);
                    t.addProperty("activity", Math.max(t.get("activity").getAsLong(), c.get("created").getAsLong()));
                }
            }
        }
        s.route("/social/getTalks.do", r -> list(st, r.session, talks(r.session, r.num("lad", 0)), 20));
        s.route("/social/getTaskAssignedV1.do", r -> page(st, r, assigned(r.session, typeFilter(r, TASK))));
        s.route("/social/getMyOwnedTasksV1.do", r -> page(st, r, owned(r.session, typeFilter(r, TASK, APPROVAL))));
        s.route("/social/getTaskTodo.do", r -> page(st, r, assigned(r.session, typeFilter(r, TASK))));
        s.route("/social/showMoreTaskTodo.do", r -> page(st, r, assigned(r.session, typeFilter(r, TASK))));
        s.route("/social/showMoreMyTasks.do", r -> page(st, r, assigned(r.session, typeFilter(r, TASK))));
        s.route("/social/showMoreApprovals.do", r -> list(st, r.session, assigned(r.session, List.of(APPROVAL)), 50));
        s.route("/social/getAssignedApprovalTalks.do", r -> {
            List<JsonObject> list = assigned(r.session, List.of(APPROVAL));
            long olderThan = r.num("prlad", 0);
            if (olderThan > 0) list.removeIf(t -> t.get("activity").getAsLong() >= olderThan);
            return list(st, r.session, list, 50);
        });
        s.route("/social/getPolls.do", r -> {
            // Polls as parsePolls reads them (statusCode, a top-level "talks" array); mw=true: mine; prlad: older than that.
            List<JsonObject> list = ofTypes(r.session, List.of(POLL));
            if (r.flag("mw")) list.removeIf(t -> Json.num(t, "ownerId", 0) != r.session.me());
            long olderThan = r.num("prlad", 0);
            if (olderThan > 0) list.removeIf(t -> t.get("activity").getAsLong() >= olderThan);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : list.subList(0, Math.min(10, list.size()))) out.add(talkJson(st, r.session, t));
            long last = out.isEmpty() ? 0 : out.get(out.size() - 1).get("activityDateLong").getAsLong();
            return Json.o("statusCode", 1, "statusMessage", "success", "talks", out, "lastPrivateTalkDate", last, "lastPublicTalkDate", last,
                    "loggedInUser", r.session.me(), "showMore", String.valueOf(list.size() > 10));
        });
        s.route("/social/addUserTalk.do", r -> post(st, r));
        s.route("/social/getTalkDetail.do", r -> {
            // The older detail request (REQ 5) reads the detail's keys at the top level, with statusCode 1.
            Object answer = detail(st, r);
            if (!((JsonObject) answer).has("data")) return answer;
            JsonObject flat = ((JsonObject) answer).getAsJsonObject("data");
            flat.addProperty("status", 1);
            flat.addProperty("statusCode", 1);
            return flat;
        });
        s.route("/social/getTalkDetailNew.do", r -> detail(st, r));
        s.route("/social/getTaskDetail.do", r -> detail(st, r));
        s.route("/social/postComment.do", r -> comment(st, r, r.str("talkComment", "")));
        s.route("/social/concludeOrReportAbuse.do", r -> concludeOrReport(st, r));
        s.route("/social/endorseOrContestTalk.do", r -> endorse(st, r));
        s.route("/social/follow.do", r -> follow(st, r));
        s.route("/social/shareTalk.do", r -> share(st, r, recipients(st, r)));
        s.route("/social/postShareRequestNew.do", r -> share(st, r, r.all("storeUserIds")));
        s.route("/social/approveRejectTask.do", r -> decide(st, r));
        s.route("/social/taskCompletion.do", r -> complete(st, r));
        s.route("/t/groupTaskAction.do", r -> groupAction(st, r));
        s.route("/social/setPollResponse.do", r -> vote(st, r));
        s.route("/social/searchTalk.do", r -> list(st, r.session, search(r.session, r.str("searchString", "")), 50));
        s.route("/social/getTalksBySearchString.do", r -> {
            // Pages of 25 as the search screen reads them; ltid: the last talk of the page before.
            List<JsonObject> list = search(r.session, r.str("ss", ""));
            long after = r.num("ltid", 0);
            for (int i = 0; i < list.size(); i++) {
                if (after > 0 && list.get(i).get("id").getAsLong() == after) {
                    list = list.subList(i + 1, list.size());
                    break;
                }
            }
            return flatList(st, r.session, list);
        });
        s.route("/social/getTalksByPerson.do", r -> {
            List<JsonObject> list = talks(r.session, r.num("lad", 0));
            list.removeIf(t -> Json.num(t, "ownerId", 0) != r.num("uid", 0));
            return list(st, r.session, list, 50);
        });
        s.route("/social/getTeamTalks.do", r -> {
            List<JsonObject> list = talks(r.session, r.num("lad", 0));
            list.removeIf(t -> Json.num(t, "teamId", 0) != r.num("tid", 0));
            return flatList(st, r.session, list);
        });
        s.route("/social/getAssociatedUser.do", r -> {
            JsonObject t = find(r.session, r.num("talkId", 0));
            List<JsonObject> users = new ArrayList<>();
            if (t != null) for (long id : Json.longs(t, "shareWith")) if (st.user(id) != null) users.add(st.userJson(st.user(id), r.session.org));
            return Json.o("statusCode", t == null ? 3 : 1, "moreRecords", 0, "associatedusers", users);
        });
        s.route("/social/getContextualTasksGroups.do", r -> contextualGroups(st, r.session));
        s.route("/social/getContextualTasks.do", r -> contextualTasks(st, r));
        s.route("/social/getContextualTasksList.do", r -> {
            JsonObject[] c = context(r.session, r.num("evalAnsId", 0), r.num("questionId", 0), r.num("evalReportId", 0));
            if (c == null) return Json.o("status", 3, "exceptionCode", 1, "message", "No such answer or question");
            List<JsonObject> tasks = ofTypes(r.session, List.of(TASK));
            tasks.removeIf(t -> !sameContext(t, c, r.num("evalAnsId", 0), r.num("evalReportId", 0)));
            if (tasks.isEmpty()) return Json.o("status", 3, "exceptionCode", 7, "message", "No task on this yet");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : tasks) {
                boolean mine = Json.num(t, "ownerId", 0) == r.session.me() || Json.longs(t, "shareWith").contains(r.session.me());
                list.add(Json.o("taskId", t.get("id"), "title", Json.str(t, "tag", t.get("text").getAsString()),
                        "assignedCount", Json.longs(t, "shareWith").size(), "completedCount", Json.longs(t, "done").size(),
                        "dueTimeLong", Json.num(t, "due", 0), "isConcluded", Json.flag(t, "concluded"), "isTaskDetailViewable", mine));
            }
            return Json.o("status", 1, "exceptionCode", 0, "message", "success", "data", Json.o("taskContext", contextJson(st, r.session, c), "tasksList", list));
        });
        s.route("/social/getContextualTaskContext.do", r -> {
            JsonObject[] c = context(r.session, r.num("eaId", 0), r.num("qId", 0), r.num("repId", 0));
            if (c == null) return Json.o("status", 3, "exceptionCode", 1, "message", "No such answer or question");
            return Json.o("status", 1, "exceptionCode", 0, "message", "success", "data", contextJson(st, r.session, c));
        });
        s.route("/social/getPublicTalkCount.do", r -> {
            // Public talks with activity by others since my last visit of the talk list (updateLastVisitedTime.do type 1).
            long since = Json.num(r.session.user, "lastVisited1", 0);
            List<JsonObject> list = ofTypes(r.session, List.of(TALK, POLL));
            list.removeIf(t -> Json.flag(t, "isPrivate") || Json.num(t, "ownerId", 0) == r.session.me() || t.get("activity").getAsLong() <= since);
            return Json.o("status", 1, "message", "success", "data", list.size());
        });
        s.route("/social/blockUser.do", r -> {
            JsonObject t = find(r.session, r.num("talk_id", 0));
            if (t == null || Json.num(t, "ownerId", 0) != r.session.me()) return Json.o("status", 3, "message", "Only the talk's owner can block users on it");
            long user = r.num("user_id", 0);
            JsonArray kept = new JsonArray();
            Json.longs(t, "blocked").forEach(u -> { if (u != user) kept.add(u); });
            if (r.flag("block")) kept.add(user);
            t.add("blocked", kept);
            return Json.o("status", 1, "statusCode", 1, "message", r.flag("block") ? "User blocked" : "User unblocked");
        });
        s.route("/social/updateLastVisitedTime.do", r -> {
            r.session.user.addProperty("lastVisited" + r.num("type", 1), System.currentTimeMillis());
            return Json.o("status", 1, "message", "success");
        });
        s.route("/social/closeTalk.do", r -> {
            JsonObject t = find(r.session, r.num("ptlkId", 0));
            if (t == null) return Json.o("status", 3, "message", "No such talk");
            for (JsonObject c : Json.objects(t, "comments")) {
                if (c.get("id").getAsLong() == r.num("tlkid", 0) && Json.num(t, "ownerId", 0) == r.session.me()) c.addProperty("closed", true);
            }
            return Json.o("status", 1, "message", "Closed");
        });
    }

    // ---- state look-ups ------------------------------------------------------------------------

    static boolean visible(Store.Session s, JsonObject t) {
        return !Json.flag(t, "isPrivate") || Json.num(t, "ownerId", 0) == s.me() || Json.longs(t, "shareWith").contains(s.me());
    }

    static List<JsonObject> ofTypes(Store.Session s, List<Integer> types) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : Json.objects(s.org, "talks")) {
            int type = t.get("talkType").getAsInt();
            // Private and team talks are talks too.
            if (types.contains(type == PRIVATE || type == TEAM ? TALK : type) && visible(s, t)) list.add(t);
        }
        list.sort(Comparator.comparingLong((JsonObject t) -> t.get("activity").getAsLong()).reversed());
        return list;
    }

    static List<JsonObject> talks(Store.Session s, long olderThan) {
        List<JsonObject> list = ofTypes(s, List.of(TALK, POLL));
        if (olderThan > 0) list.removeIf(t -> t.get("activity").getAsLong() >= olderThan);
        return list;
    }

    static List<JsonObject> assigned(Store.Session s, List<Integer> types) {
        List<JsonObject> list = ofTypes(s, types);
        list.removeIf(t -> !Json.longs(t, "shareWith").contains(s.me()));
        return list;
    }

    static List<JsonObject> owned(Store.Session s, List<Integer> types) {
        List<JsonObject> list = ofTypes(s, types);
        list.removeIf(t -> Json.num(t, "ownerId", 0) != s.me());
        return list;
    }

    /** Open tasks or approvals assigned to me: not concluded and not yet done/decided by me. */
    static List<JsonObject> open(Store.Session s, int type, boolean toMe) {
        List<JsonObject> list = toMe ? assigned(s, List.of(type)) : owned(s, List.of(type));
        list.removeIf(t -> Json.flag(t, "concluded") || actedOn(t, s.me()));
        return list;
    }

    static boolean actedOn(JsonObject t, long user) {
        return Json.longs(t, "done").contains(user) || (t.has("decisions") && t.getAsJsonObject("decisions").has(String.valueOf(user)));
    }

    /** Visible talks of any type whose text or comments hold the words (any case). */
    static List<JsonObject> search(Store.Session s, String words) {
        String needle = words.trim().toLowerCase();
        List<JsonObject> list = ofTypes(s, List.of(TALK, TASK, POLL, APPROVAL));
        list.removeIf(t -> !t.get("text").getAsString().toLowerCase().contains(needle)
                && Json.objects(t, "comments").stream().noneMatch(c -> c.get("text").getAsString().toLowerCase().contains(needle)));
        return list;
    }

    static JsonObject latestTalk(Store.Session s) {
        List<JsonObject> list = talks(s, 0);
        return list.isEmpty() ? null : list.get(0);
    }

    /** talkTypeFilter: 1 tasks, 2 approvals (a talk type is taken as itself); otherwise the given types. */
    private static List<Integer> typeFilter(Server.Req r, Integer... otherwise) {
        long filter = r.num("talkTypeFilter", 0);
        if (filter == 1) return List.of(TASK);
        if (filter == 2) return List.of(APPROVAL);
        return filter == TASK || filter == APPROVAL || filter == POLL ? List.of((int) filter) : List.of(otherwise);
    }

    static JsonObject find(Store.Session s, long id) {
        for (JsonObject t : Json.objects(s.org, "talks")) {
            if (t.get("id").getAsLong() == id && visible(s, t)) return t;
        }
        return null;
    }

    private static JsonArray array(JsonObject o, String name) {
        if (!o.has(name)) o.add(name, new JsonArray());
        return o.getAsJsonArray(name);
    }

    private static JsonObject object(JsonObject o, String name) {
        if (!o.has(name)) o.add(name, new JsonObject());
        return o.getAsJsonObject(name);
    }

    /** Who a talk is for: user ids (u, si), and the organisation's users of the stores, roles and cities named (strids, roleids, citiids). */
    static List<String> recipients(Store st, Server.Req r) {
        List<String> ids = new ArrayList<>();
        for (String name : List.of("u", "si")) {
            for (String v : r.all(name)) for (String id : v.split(",")) if (id.trim().matches("\\d+") && !ids.contains(id.trim())) ids.add(id.trim());
        }
        String[][] groups = {{"strids", "storeId"}, {"roleids", "roleId"}, {"citiids", "cityId"}};
        for (String[] g : groups) {
            for (String v : r.all(g[0])) {
                for (JsonObject u : st.orgUsers(r.session.org)) {
                    String id = u.get("storeUserId").getAsString();
                    if (String.valueOf(Json.num(u, g[1], -1)).equals(v.trim()) && !ids.contains(id)) ids.add(id);
                }
            }
        }
        return ids;
    }

    /** What a contextual task is raised on: {process, question, record or null, answer or null}; an answer id (eaId) or a question and its report. */
    static JsonObject[] context(Store.Session s, long evalAnsId, long questionId, long reportId) {
        for (JsonObject p : Json.objects(s.org, "processes")) {
            for (JsonObject q : ProcessHandlers.questions(p)) {
                if (evalAnsId != 0) {
                    for (JsonObject rec : ProcessHandlers.records(p)) {
                        for (JsonObject a : Json.objects(rec, "answers")) {
                            if (Json.num(a, "answerId", 0) == evalAnsId && Json.num(a, "qId", 0) == q.get("id").getAsLong()) return new JsonObject[]{p, q, rec, a};
                        }
                    }
                } else if (q.get("id").getAsLong() == questionId) {
                    JsonObject rec = ProcessHandlers.record(p, reportId);
                    JsonObject answer = null;
                    if (rec != null) for (JsonObject a : Json.objects(rec, "answers")) if (Json.num(a, "qId", 0) == questionId) answer = a;
                    return new JsonObject[]{p, q, rec, answer};
                }
            }
        }
        return null;
    }

    static boolean sameContext(JsonObject task, JsonObject[] c, long evalAnsId, long reportId) {
        if (!task.has("context")) return false;
        JsonObject ctx = task.getAsJsonObject("context");
        long report = c[2] == null ? reportId : c[2].get("recordId").getAsLong();
        return Json.num(ctx, "questionId", 0) == c[1].get("id").getAsLong() && Json.num(ctx, "reportId", 0) == report;
    }

    /** TaskContext: the question, the answer given on the report (option texts), who filled it (the recommended assignee). */
    static JsonObject contextJson(Store st, Store.Session s, JsonObject[] c) {
        JsonObject p = c[0], q = c[1], rec = c[2], a = c[3];
        List<String> given = new ArrayList<>();
        if (a != null && a.has("answers")) {
            for (var e : a.getAsJsonArray("answers")) {
                String v = e.getAsString();
                int i = v.matches("\\d+") ? Integer.parseInt(v) : 0;
                given.add(q.has("options") && i >= 1 && i <= q.getAsJsonArray("options").size() ? q.getAsJsonArray("options").get(i - 1).getAsString() : v);
            }
        }
        JsonObject filler = rec == null ? null : st.user(Json.num(rec, "filledBy", 0));
        return Json.o("question", q.get("text"), "questionElement", "", "questionAttachmentUrl", "", "questionImageOptions", new JsonArray(),
                "questionType", Json.num(q, "qType", 0), "commentTitle", "Comment", "answer", String.join(", ", given),
                "answerNA", a != null && Json.flag(a, "answeredNA"), "answerComment", a == null ? "" : Json.str(a, "comments", ""),
                "evaluationName", p.get("name"), "coverageName", rec == null ? "" : Store.named(s.org, "stores", Json.num(rec, "coverageId", 0)),
                "periodicity", rec == null ? Json.str(p, "periodicity", "") : Json.str(rec, "evalDate", ""),
                "recommendedUser", filler == null ? "" : Store.fullName(filler), "userPhotoUrl", filler == null ? "" : Json.str(filler, "imgUrl", ""),
                "recommendedStoreUserId", filler == null ? 0 : filler.get("storeUserId").getAsLong(),
                "evaluationAnswerId", a == null ? 0 : Json.num(a, "answerId", 0), "evaluationId", p.get("evaluationId"),
                "reportDate", rec == null ? "" : Json.str(rec, "evalDate", ""), "answerAttachmentExtensionType", 0, "evidenceAttachments", new JsonArray());
    }

    /** Contextual tasks I raised or was given, on one process (eId): ft 1 open, 2 overdue, else all; dueBy dd/MM/yyyy; st 1 by due date, else newest first. */
    static JsonObject contextualTasks(Store st, Server.Req r) {
        Store.Session s = r.session;
        long now = System.currentTimeMillis();
        List<JsonObject> list = ofTypes(s, List.of(TASK));
        list.removeIf(t -> !t.has("context") || Json.num(t.getAsJsonObject("context"), "pId", 0) != r.num("eId", 0)
                || (Json.num(t, "ownerId", 0) != s.me() && !Json.longs(t, "shareWith").contains(s.me())));
        long filter = r.num("ft", 0);
        if (filter == 1) list.removeIf(t -> Json.flag(t, "concluded"));
        if (filter == 2) list.removeIf(t -> Json.flag(t, "concluded") || Json.num(t, "due", 0) == 0 || Json.num(t, "due", 0) >= now);
        if (r.str("dueBy") != null) {
            java.time.LocalDate by = java.time.LocalDate.parse(r.str("dueBy"), java.time.format.DateTimeFormatter.ofPattern("d/M/yyyy"));
            long end = st.day(java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), by) + 1);
            list.removeIf(t -> Json.num(t, "due", 0) == 0 || Json.num(t, "due", 0) >= end);
        }
        if (r.num("st", 0) == 1) list.sort(Comparator.comparingLong(t -> Json.num(t, "due", Long.MAX_VALUE)));
        if (r.num("st", 0) == 2) list.sort(Comparator.comparingLong((JsonObject t) -> t.get("created").getAsLong()).reversed());
        return list(st, s, list, 50);
    }

    /** The processes on which I raised contextual tasks, with their open, overdue and total counts. */
    static JsonObject contextualGroups(Store st, Store.Session s) {
        long now = System.currentTimeMillis();
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject p : Json.objects(s.org, "processes")) {
            List<JsonObject> tasks = owned(s, List.of(TASK));
            tasks.removeIf(t -> !t.has("context") || Json.num(t.getAsJsonObject("context"), "pId", 0) != p.get("evaluationId").getAsLong());
            if (tasks.isEmpty()) continue;
            long open = tasks.stream().filter(t -> !Json.flag(t, "concluded")).count();
            long overdue = tasks.stream().filter(t -> !Json.flag(t, "concluded") && Json.num(t, "due", 0) > 0 && Json.num(t, "due", 0) < now).count();
            JsonObject owner = st.user(Json.num(p, "ownerId", 0));
            groups.add(Json.o("evaluationId", p.get("evaluationId"), "evalName", p.get("name"), "openCount", open, "overdueCount", overdue,
                    "allCount", tasks.size(), "evalCreatedDateLong", st.day(-30), "user", owner == null ? new JsonObject() : Json.o(
                            "storeUserid", owner.get("storeUserId"), "email", owner.get("loginId"), "fname", owner.get("firstName"),
                            "lname", owner.get("lastName"), "photoUrl", Json.str(owner, "imgUrl", ""),
                            "designation", Store.named(s.org, "roles", Json.num(owner, "roleId", 0)), "showEmail", true, "showMobile", true)));
        }
        return Json.o("status", 1, "message", "success", "ownedContextualTaskList", groups);
    }

    // ---- shapes --------------------------------------------------------------------------------

    /** A talk (or a comment, talkType 0) as TalkDetail.Parse and the older parsers read it. */
    static JsonObject talkJson(Store st, Store.Session s, JsonObject t) {
        long me = s.me();
        boolean mine = Json.num(t, "ownerId", 0) == me;
        JsonObject owner = st.user(Json.num(t, "ownerId", 0));
        JsonObject endorse = t.has("endorse") ? t.getAsJsonObject("endorse") : new JsonObject();
        JsonObject decisions = t.has("decisions") ? t.getAsJsonObject("decisions") : new JsonObject();
        JsonObject votes = t.has("votes") ? t.getAsJsonObject("votes") : new JsonObject();
        long endorsed = endorse.entrySet().stream().filter(e -> e.getValue().getAsInt() > 0).count();
        long approved = decisions.entrySet().stream().filter(e -> e.getValue().getAsBoolean()).count();
        // The latest activity (MelvodorTalkDetail.ACTIVITY_TYPE_*: 1 comment, 7 approve, 8 reject; 0, none of them, is the post
        // itself) and who did it: as a decision recorded them, else the last comment, else the author's post.
        List<JsonObject> said = Json.objects(t, "comments");
        long subject = Json.num(t, "activityBy", said.isEmpty() ? Json.num(t, "ownerId", 0) : Json.num(said.get(said.size() - 1), "ownerId", 0));
        List<JsonObject> associated = new ArrayList<>();
        for (long id : Json.longs(t, "shareWith")) {
            JsonObject u = st.user(id);
            if (u != null) associated.add(st.userJson(u, s.org));
        }
        JsonObject json = Json.o("id", t.get("id"), "orgId", String.valueOf(s.org.get("id")), "talkType", Json.num(t, "talkType", 0),
                "comments", t.get("text"), "message", t.get("text"),
                "createdDateLong", t.get("created"), "createdDate", PeopleHandlers.date(t.get("created").getAsLong()),
                "activityDate", PeopleHandlers.date(Json.num(t, "activity", t.get("created").getAsLong())),
                "activityDateLong", Json.num(t, "activity", t.get("created").getAsLong()), "activityType", Json.num(t, "activityType", said.isEmpty() ? 0 : 1),
                "latestActivityTalkId", t.get("id"), "commentsScope", true, "deleted", false,
                "dueDateInTimeInMilliSec", Json.num(t, "due", 0), "concluded", Json.flag(t, "concluded"),
                "totalCommentsCount", Json.objects(t, "comments").size(),
                "endorseCount", endorsed, "contestCount", endorse.size() - endorsed,
                "reportAbuseCount", Json.longs(t, "abuse").size(), "sharedUserCount", associated.isEmpty() ? 0 : associated.size() + 1, "additionalSharedCount", 0,
                "contextType", 0, "isConcludable", mine && !Json.flag(t, "concluded"), "isShareable", true,
                "isParentAbusable", !mine, "isBlockUser", false, "isSubCommentClosable", mine, "isSubCommentAbusable", !mine,
                "approvedCount", approved, "rejectCount", decisions.size() - approved,
                "isAssigned", Json.longs(t, "shareWith").contains(me), "privacyLevel", Json.flag(t, "isPrivate") ? 1 : 0,
                "storeUser", Json.o("id", t.get("ownerId"), "user", talkUser(st, owner, s.org)),
                "subjectStoreUser", Json.o("id", subject, "user", talkUser(st, st.user(subject), s.org)),
                "associatedUsers", associated,
                "talkAction", Json.o("id", t.get("id"), "endorse", endorse.has("" + me) ? endorse.get("" + me).getAsInt() : 0,
                        "follow", Json.longs(t, "followers").contains(me), "reportAbuse", Json.longs(t, "abuse").contains(me),
                        "close", actedOn(t, me) || Json.flag(t, "concluded"),
                        "approveReject", decisions.has("" + me) ? (decisions.get("" + me).getAsBoolean() ? 1 : 2) : 0,
                        "pollOptionSelected", votes.has("" + me) ? votes.get("" + me).getAsInt() : 0));
        if (Json.num(t, "talkType", 0) == TASK) {
            // Who has done the task and who has not, as the task rows and the task's status read them.
            JsonArray pending = new JsonArray(), completed = new JsonArray();
            for (long id : Json.longs(t, "shareWith")) {
                if (st.user(id) != null) (actedOn(t, id) ? completed : pending).add(Json.o("id", id, "name", Store.fullName(st.user(id))));
            }
            json.add("pendingStoreUsersList", pending);
            json.add("completedStoreUsersList", completed);
        }
        if (Json.flag(t, "group")) {
            long on = Json.num(t, "takenBy", 0);
            json.addProperty("isGroupTask", 1);
            json.addProperty("groupTaskStatus", on == 0 ? 1 : on == me ? 2 : 3);
            json.addProperty("groupTaskAssignee", on == 0 || st.user(on) == null ? "" : Store.fullName(st.user(on)));
        }
        JsonObject team = PeopleHandlers.team(s, Json.num(t, "teamId", 0));
        if (team != null) json.add("teamDetails", PeopleHandlers.teamJson(st, s, team));
        if (t.has("tag")) {
            json.add("tagDetail", Json.o("id", t.get("id"), "tag", t.get("tag"), "ownerName", owner == null ? "" : Store.fullName(owner),
                    "ownerStoreUserId", Json.num(t, "ownerId", 0)));
        }
        if (t.has("attachmentId")) {
            String name = String.valueOf(ProcessHandlers.files.get(t.get("attachmentId").getAsLong())[0]).toLowerCase();
            int kind = name.endsWith(".pdf") ? 2 : name.endsWith(".mp4") ? 1 : 0;
            json.add("attachment", Json.o("encryptedOrginalAttachmentPath", ContentHandlers.path(t.get("attachmentId").getAsLong()),
                    "originalAttachmentType", kind, "encryptedVideoThumbnailPath", ""));
        }
        List<String> options = new ArrayList<>();
        if (t.has("pollOptions")) t.getAsJsonArray("pollOptions").forEach(o -> options.add(o.getAsString()));
        for (int i = 1; i <= options.size(); i++) {
            final int option = i;
            json.addProperty("pollOption" + i, options.get(i - 1));
            json.addProperty("opt" + i + "Count", votes.entrySet().stream().filter(e -> e.getValue().getAsInt() == option).count());
        }
        return json;
    }

    static JsonObject list(Store st, Store.Session s, List<JsonObject> talks, int max) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : talks.subList(0, Math.min(max, talks.size()))) out.add(talkJson(st, s, t));
        long last = talks.isEmpty() ? 0 : talks.get(Math.min(max, talks.size()) - 1).get("activity").getAsLong();
        return Json.o("status", 1, "message", "success", "data", Json.o(
                "talks", Json.o("newtalks", new ArrayList<>(), "oldTalks", out),
                "lastPublicTalkDate", last, "lastPrivateTalkDate", last, "lastActivityDate", last,
                "loggedInUser", s.me(), "showMore", String.valueOf(talks.size() > max)));
    }

    /** A page of 25 as parseTalkNew reads it (search and team talk lists): "talks" a list, and the last talk's id. */
    static JsonObject flatList(Store st, Store.Session s, List<JsonObject> talks) {
        JsonObject answer = list(st, s, talks, 25);
        JsonObject data = answer.getAsJsonObject("data");
        data.add("talks", data.getAsJsonObject("talks").get("oldTalks"));
        data.addProperty("lastTalkId", talks.isEmpty() ? 0 : talks.get(Math.min(25, talks.size()) - 1).get("id").getAsLong());
        return answer;
    }

    /** offSet is a page number; pages of 20, an empty page past the end. */
    private static JsonObject page(Store st, Server.Req r, List<JsonObject> talks) {
        int from = (int) Math.min(r.num("offSet", 0) * 20, talks.size());
        return list(st, r.session, talks.subList(from, talks.size()), 20);
    }

    // ---- actions -------------------------------------------------------------------------------

    /** A new talk, task (type=5, dueDate), approval (type=10), poll (option1..3) or birthday wish (si). */
    static JsonObject post(Store st, Server.Req r) {
        Store.Session s = r.session;
        JsonObject t = new JsonObject();
        String text = r.str("talkComment", "");
        long team = 0;
        int talkType = TALK;
        if (r.str("data") != null) {
            // The newer compose screen posts one JSON field "data": comments, talkType (1 public, 2 private, 11 team),
            // storeUserList, teamId, attachmentId.
            JsonObject data = JsonParser.parseString(r.str("data")).getAsJsonObject();
            text = Json.str(data, "comments", "");
            JsonArray to = new JsonArray();
            if (data.has("storeUserList") && data.get("storeUserList").isJsonArray()) data.getAsJsonArray("storeUserList").forEach(to::add);
            team = Json.num(data, "teamId", 0);
            for (JsonObject tm : Json.objects(s.org, "teams")) {
                if (tm.get("id").getAsLong() == team) Json.longs(tm, "members").forEach(to::add);
            }
            t.add("shareWith", to);
            talkType = (int) Json.num(data, "talkType", TALK);
            t.addProperty("isPrivate", talkType != TALK);
            if (data.has("attachmentId") && !data.get("attachmentId").isJsonNull()) t.addProperty("attachmentId", data.get("attachmentId").getAsLong());
        }
        if (text.isBlank()) return Json.o("status", 3, "message", "A talk needs some text.");
        long id = st.newId();
        long now = System.currentTimeMillis();
        int type = (int) r.num("type", TALK);
        t.addProperty("id", id);
        t.addProperty("ownerId", s.me());
        t.addProperty("text", text);
        t.addProperty("created", now);
        t.addProperty("activity", now);
        if (!t.has("shareWith")) {
            JsonArray to = new JsonArray();
            for (String u : recipients(st, r)) to.add(Long.parseLong(u));
            long birthdayOf = r.num("si", 0);
            if (r.flag("isBirthdayWish") && birthdayOf > 0) {
                if (!recipients(st, r).contains(String.valueOf(birthdayOf))) to.add(birthdayOf);
                JsonObject friend = st.user(birthdayOf);
                if (friend != null) {
                    LocalDate day = LocalDate.now().plusDays(Json.num(friend, "birthDayOffset", 100));
                    array(friend, "wishedBy" + day.getYear()).add(s.me());
                }
            }
            t.add("shareWith", to);
            t.addProperty("isPrivate", r.flag("isPrivate") || to.size() > 0);
            if (Json.flag(t, "isPrivate")) talkType = PRIVATE;
        }
        t.addProperty("talkType", type == TASK || type == APPROVAL || type == POLL ? type : talkType);
        if (r.str("dueDate") != null) t.addProperty("due", r.num("dueDate", 0));
        long attachment = r.num("attachmentId", 0);
        if (ProcessHandlers.files.containsKey(attachment)) t.addProperty("attachmentId", attachment);
        if (t.has("attachmentId") && !ProcessHandlers.files.containsKey(t.get("attachmentId").getAsLong())) t.remove("attachmentId");
        JsonArray options = new JsonArray();
        for (int i = 1; i <= 3; i++) if (!r.str("option" + i, "").isBlank()) options.add(r.str("option" + i));
        if (options.size() > 0) {
            t.add("pollOptions", options);
            t.addProperty("talkType", POLL);
        }
        if (team > 0) t.addProperty("teamId", team);
        if (!r.str("tag", "").isBlank()) t.addProperty("tag", r.str("tag").trim());
        if ("Y".equals(r.str("gp"))) t.addProperty("group", true);
        if (r.num("associationType", 0) == 9) {
            // A contextual task: kept against the question and report it was raised on (an answer id names both).
            JsonObject[] c = context(s, r.num("evalAnsId", 0), r.num("questionId", 0), r.num("reportId", 0));
            if (c == null) return Json.o("status", 3, "message", "No such answer or question");
            t.add("context", Json.o("pId", c[0].get("evaluationId"), "questionId", c[1].get("id"),
                    "reportId", c[2] == null ? r.num("reportId", 0) : c[2].get("recordId").getAsLong(), "evalAnsId", r.num("evalAnsId", 0)));
        }
        t.add("comments", new JsonArray());
        s.org.getAsJsonArray("talks").add(t);
        return Json.o("status", 1, "statusCode", 1, "message", "success", "data", talkJson(st, s, t), "talkId", id, "requestId", r.num("requestId", 0));
    }

    /** A talk's author as the talk screens read it (fname, lname, photoUrl beside the profile fields). */
    static JsonObject talkUser(Store st, JsonObject owner, JsonObject org) {
        if (owner == null) return new JsonObject();
        JsonObject u = st.userJson(owner, org);
        u.add("fname", owner.get("firstName"));
        u.add("lname", owner.get("lastName"));
        u.addProperty("photoUrl", Json.str(owner, "imgUrl", ""));
        return u;
    }

    static Object detail(Store st, Server.Req r) {
        long id = r.num("talkId", r.num("id", 0));
        JsonObject t = find(r.session, id);
        if (t == null) return Json.o("status", 3, "message", "No such talk");
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject c : Json.objects(t, "comments")) {
            JsonObject cj = talkJson(st, r.session, Json.o("id", c.get("id"), "talkType", 0, "ownerId", c.get("ownerId"),
                    "text", c.get("text"), "created", c.get("created"), "activity", c.get("created"),
                    "endorse", c.has("endorse") ? c.get("endorse") : new JsonObject(), "abuse", c.has("abuse") ? c.get("abuse") : new JsonArray()));
            comments.add(cj);
        }
        return Json.o("status", 1, "exceptionCode", 0, "message", "success", "data", Json.o("parentTalk", talkJson(st, r.session, t),
                "talks", comments, "lastActivityDate", t.get("activity"), "lastTalkId", t.get("id"), "loggedInUser", r.session.me()));
    }

    static JsonObject comment(Store st, Server.Req r, String text) {
        JsonObject t = find(r.session, r.num("talkId", 0));
        if (t == null) return Json.o("status", 3, "message", "No such talk");
        if (Json.flag(t, "concluded")) return Json.o("status", 3, "message", "This talk is concluded.");
        if (Json.longs(t, "blocked").contains(r.session.me())) return Json.o("status", 3, "message", "You are blocked on this talk.");
        long now = System.currentTimeMillis();
        long id = st.newId();
        if (!text.isBlank()) {
            array(t, "comments").add(Json.o("id", id, "ownerId", r.session.me(), "text", text, "created", now));
            t.addProperty("activity", now);
            t.remove("activityType");
            t.remove("activityBy");
        }
        if (r.flag("con") && Json.num(t, "ownerId", 0) == r.session.me()) t.addProperty("concluded", true);
        return Json.o("status", 1, "statusCode", 1, "message", "Comment posted", "data", talkJson(st, r.session, t), "commentId", id);
    }

    /** con=true concludes (owner only, with an optional closing comment); r=true reports the talk or a comment as abuse.
     *  The app counts either as done only when the answer says "success" (MelvodorHttpResponseHandler, request type 6). */
    static JsonObject concludeOrReport(Store st, Server.Req r) {
        JsonObject t = find(r.session, r.num("parent", r.num("talkId", 0)));
        if (t == null) t = find(r.session, r.num("talkId", 0));
        if (t == null) return Json.o("status", 3, "message", "No such talk");
        if (r.flag("r")) {
            JsonObject target = t;
            for (JsonObject c : Json.objects(t, "comments")) if (c.get("id").getAsLong() == r.num("talkId", 0)) target = c;
            if (!Json.longs(target, "abuse").contains(r.session.me())) array(target, "abuse").add(r.session.me());
            return Json.o("status", 1, "message", "success");
        }
        if (Json.num(t, "ownerId", 0) != r.session.me()) return Json.o("status", 3, "message", "Only the owner can conclude a talk.");
        String closing = r.str("talkcomment", r.str("talkComment", ""));
        if (!closing.isBlank()) comment(st, r, closing);
        t.addProperty("concluded", true);
        return Json.o("status", 1, "message", "success", "data", talkJson(st, r.session, t));
    }

    /** endorse=true endorses, false contests; the same choice again takes it back. */
    static JsonObject endorse(Store st, Server.Req r) {
        long id = r.num("talkId", 0);
        JsonObject target = find(r.session, id);
        if (target == null) {
            for (JsonObject t : ofTypes(r.session, List.of(TALK, TASK, POLL, APPROVAL))) {
                for (JsonObject c : Json.objects(t, "comments")) if (c.get("id").getAsLong() == id) target = c;
            }
        }
        if (target == null) return Json.o("status", 3, "message", "No such talk");
        JsonObject votes = object(target, "endorse");
        String me = String.valueOf(r.session.me());
        int choice = r.flag("endorse") ? 1 : -1;
        if (votes.has(me) && votes.get(me).getAsInt() == choice) votes.remove(me);
        else votes.addProperty(me, choice);
        long endorsed = votes.entrySet().stream().filter(e -> e.getValue().getAsInt() > 0).count();
        return Json.o("status", 1, "statusCode", 1, "message", "success", "endorseCount", endorsed, "contestCount", votes.size() - endorsed);
    }

    static JsonObject follow(Store st, Server.Req r) {
        JsonObject t = find(r.session, r.num("talkId", 0));
        if (t == null) return Json.o("status", 3, "message", "No such talk");
        JsonArray followers = array(t, "followers");
        boolean following = r.str("follow") != null ? !r.flag("follow") : Json.longs(t, "followers").contains(r.session.me());
        JsonArray kept = new JsonArray();
        followers.forEach(f -> { if (f.getAsLong() != r.session.me()) kept.add(f); });
        if (!following) kept.add(r.session.me());
        t.add("followers", kept);
        return Json.o("status", 1, "statusCode", 1, "message", following ? "Unfollowed" : "Following", "follow", !following);
    }

    static JsonObject share(Store st, Server.Req r, List<String> users) {
        JsonObject t = find(r.session, r.num("talkId", 0));
        if (t == null) return Json.o("status", 3, "message", "No such talk");
        for (String u : users) {
            if (u.isBlank()) continue;
            long id = Long.parseLong(u.trim());
            if (!Json.longs(t, "shareWith").contains(id) && st.user(id) != null) array(t, "shareWith").add(id);
        }
        return Json.o("status", 1, "statusCode", 1, "exceptionCode", 0, "message", "Shared", "sharedUserCount", Json.longs(t, "shareWith").size() + 1);
    }

    /** An approver's decision (approverAction true/false) on an approval assigned to them; TalkResponse shape. */
    static JsonObject decide(Store st, Server.Req r) {
        JsonObject t = find(r.session, r.num("talkId", 0));
        if (t == null || t.get("talkType").getAsInt() != APPROVAL || !Json.longs(t, "shareWith").contains(r.session.me())) {
            return Json.o("parentTalkId", r.num("talkId", 0), "statusCode", 3, "statusMessage", "This approval is not yours to decide.", "exceptionCode", 1);
        }
        boolean approve = r.flag("approverAction");
        object(t, "decisions").addProperty(String.valueOf(r.session.me()), approve);
        t.addProperty("activity", System.currentTimeMillis());
        t.addProperty("activityType", approve ? 7 : 8);
        t.addProperty("activityBy", r.session.me());
        if (t.getAsJsonObject("decisions").size() >= Json.longs(t, "shareWith").size()) t.addProperty("concluded", true);
        return Json.o("parentTalkId", t.get("id"), "statusCode", 1, "statusMessage", approve ? "Approved" : "Rejected", "exceptionCode", 0, "message", "success");
    }

    /** An assignee marks a task done, with an optional comment; the task concludes when every assignee has. */
    static JsonObject complete(Store st, Server.Req r) {
        JsonObject t = find(r.session, r.num("talkId", 0));
        if (t == null || !Json.longs(t, "shareWith").contains(r.session.me())) return Json.o("status", 3, "message", "This task is not assigned to you.");
        if (Json.flag(t, "group") && Json.num(t, "takenBy", 0) != r.session.me()) return Json.o("status", 3, "message", "Take the group task up first.");
        if (!r.str("comment", "").isBlank()) comment(st, r, r.str("comment"));
        if (!Json.longs(t, "done").contains(r.session.me())) array(t, "done").add(r.session.me());
        // A group task is done once by whoever took it up; otherwise every assignee completes it.
        if (Json.flag(t, "group") || Json.longs(t, "done").size() >= Json.longs(t, "shareWith").size()) t.addProperty("concluded", true);
        return Json.o("status", 1, "statusCode", 1, "message", "success", "data", talkJson(st, r.session, t));
    }

    /** Group task actions by an assignee: at=1 "I am on it" (while nobody else is), at=2 release (the one on it). */
    static JsonObject groupAction(Store st, Server.Req r) {
        JsonObject t = find(r.session, r.num("talkId", 0));
        int action = (int) r.num("at", 0);
        long me = r.session.me();
        if (t == null || !Json.flag(t, "group") || !Json.longs(t, "shareWith").contains(me) || Json.flag(t, "concluded")) {
            return Json.o("status", Json.o("responseCode", 3, "responseMessage", "This is not an open group task of yours"));
        }
        long on = Json.num(t, "takenBy", 0);
        if (action == 1 && on != 0 && on != me) {
            return Json.o("status", Json.o("responseCode", 3, "responseMessage", Store.fullName(st.user(on)) + " is working on it"));
        }
        if (action == 2 && on != me) return Json.o("status", Json.o("responseCode", 3, "responseMessage", "You are not working on this task"));
        if (action == 1) t.addProperty("takenBy", me);
        else t.remove("takenBy");
        t.addProperty("activity", System.currentTimeMillis());
        return Json.o("status", Json.o("responseCode", 1, "responseMessage", action == 1 ? "You are on it" : "Task released"),
                "storeUserId", me, "talkId", t.get("id"), "actionType", action);
    }

    static JsonObject vote(Store st, Server.Req r) {
        JsonObject t = find(r.session, r.num("talkId", 0));
        int option = (int) r.num("option", 0);
        if (t == null || !t.has("pollOptions") || option < 1 || option > t.getAsJsonArray("pollOptions").size()) {
            return Json.o("status", 3, "statusCode", 3, "message", "No such poll option");
        }
        object(t, "votes").addProperty(String.valueOf(r.session.me()), option);
        return Json.o("status", 1, "statusCode", 1, "message", "Vote recorded", "data", talkJson(st, r.session, t));
    }
}
