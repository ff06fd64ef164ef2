// The backend's stand-in (stubs/server): the home console, people (contacts, teams, stores, cities, roles),
// profile, calendar (birthdays, schedules, holidays) and the time-tracking records.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

class PeopleHandlers {

    static void register(Server s) {
        Store st = s.store;
        s.route("/mc/getQuickConsoleDetails.do", r -> console(st, r));
        s.route("/mc/getTaskStat.do", r -> taskStat(st, r.session));
        s.route("/mc/getUserProfile.do", r -> profile(st, r.session.user, r.session.org));
        s.route("/mc/updateUserProfile.do", r -> updateProfile(r));
        s.route("/social/syncAllUsers.do", r -> Json.o("status", 1, "userList", contacts(st, r.session, 0, Integer.MAX_VALUE)));
        s.route("/social/getPaginatedMobileContacts.do", r -> {
            int from = (int) r.num("next", 0);
            List<JsonObject> page = contacts(st, r.session, from, 50);
            return Json.o("status", 1, "userList", page, "next", page.size() < 50 ? -1 : from + 50);
        });
        s.route("/social/getFilteredUserList.do", r -> filteredUsers(st, r));
        s.route("/social/getFavUsers.do", r -> Json.o("status", 1, "message", "success", "data", favourites(st, r.session, false)));
        s.route("/social/getFavTeamSuggestions.do", r -> Json.o("status", 1, "message", "success", "data", favourites(st, r.session, true)));
        s.route("/social/syncTalkData.do", r -> Json.o("stores", r.session.org.get("stores"),
                "cities", r.session.org.get("cities"), "roles", r.session.org.get("roles")));
        s.route("/social/getTalkResourceGroups.do", r -> Json.o("resourceGroups", new ArrayList<>()));
        s.route("/social/getMyTeams.do", r -> Json.o("status", 1, "data", teams(st, r.session)));
        s.route("/social/getTeamDetails.do", r -> teamDetail(st, r.session, r.num("teamId", 0)));
        s.route("/social/checkTeamName.do", r -> {
            for (JsonObject t : Json.objects(r.session.org, "teams")) {
                if (t.get("name").getAsString().equalsIgnoreCase(r.str("n", "").trim()) && t.get("id").getAsLong() != r.num("tId", 0)) {
                    return Json.o("status", 0, "message", "A team with this name exists");
                }
            }
            return Json.o("status", 1, "message", "The name is free");
        });
        s.route("/social/createEditTeam.do", r -> teamChange(st, r, "save"));
        s.route("/social/addMemberInTeam.do", r -> teamChange(st, r, "add"));
        s.route("/social/removeTeamMember.do", r -> teamChange(st, r, "remove"));
        s.route("/social/makeTeamAdmin.do", r -> teamChange(st, r, "admin"));
        s.route("/social/getCountries.do", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : Json.objects(st.root, "countries")) list.add(Json.o("id", c.get("id"), "name", c.get("name")));
            return Json.ok(Json.o("countryList", list));
        });
        s.route("/social/getCities.do", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : Json.objects(st.root, "countries")) {
                if (c.get("id").getAsLong() != r.num("cId", 0)) continue;
                for (var city : c.getAsJsonArray("cities")) {
                    list.add(Json.o("id", city.getAsJsonArray().get(0), "name", city.getAsJsonArray().get(1)));
                }
            }
            return Json.ok(Json.o("cityList", list));
        });
        s.route("/mc/getCalEvents.do", r -> Json.ok(Json.o("calEvents", calEvents(st, r.session,
                r.num("startTimeStamp", st.day(0)), r.num("endTimeStamp", st.day(30))))));
        s.route("/mc/getHolidayList.do", r -> Json.ok(Json.o("calEvents", Json.o("holidays",
                holidays(st, r.session.org, r.num("startTimeStamp", st.day(0)), r.num("endTimeStamp", st.day(365)))))));
        s.route("/social/saveInviteResponse.do", r -> {
            for (JsonObject e : Json.objects(r.session.org, "schedules")) {
                if (e.get("id").getAsLong() != r.num("eventId", 0)) continue;
                if (!e.has("responses")) e.add("responses", new JsonObject());
                e.getAsJsonObject("responses").addProperty("" + r.session.me(), r.str("response", ""));
                return Json.o("status", 1, "message", "Response saved");
            }
            return Json.o("status", 3, "message", "No such event");
        });
        s.route("/t/updatePreferences.do", r -> {
            r.session.user.addProperty("preferenceNumber", r.num("preferencePosition", 0));
            return Json.o("status", 1, "message", "Preference saved");
        });
        s.route("/device/deregisterGcm.do", r -> {
            r.session.user.remove("pushToken");
            return Json.o("status", 1, "message", "Device removed");
        });
        s.route("/t/appCrashLog.do", r -> {
            System.out.println("Crash log from app " + r.str("appVersion", "?") + ": " + r.str("exceptionLog", ""));
            return Json.o("status", 1, "message", "Logged");
        });
        s.route("/t/createUserActivity.do", r -> {
            long id = st.newId();
            r.session.user.add("activity" + id, JsonParser.parseString(r.str("data", "{}")));
            // TrackingResponse: its updationId is the rId of the activity's end (TrackerUtil.sendChapterEndTrack).
            return Json.o("status", 1, "message", String.valueOf(id), "updationId", id);
        });
        s.route("/t/updateUserActivity.do", r -> {
            // The end of an activity: ts, in seconds as the start's startTime (ChapterDetailViewFragment.stopChapterTrack).
            JsonElement activity = r.session.user.get("activity" + r.num("rId", 0));
            if (activity == null || !activity.isJsonObject()) return Json.o("status", 3, "message", "No such activity");
            activity.getAsJsonObject().addProperty("endTime", String.valueOf(r.num("ts", 0)));
            return Json.o("status", 1, "message", "Activity " + r.num("rId", 0) + " updated");
        });
        s.route("/t/mua.do", r -> Json.o("status", 1, "message", "Recorded"));
    }

    /** The home screen's first load: counts, the next module, survey, talk, process and request, and the calendar. */
    static JsonObject console(Store st, Server.Req r) {
        Store.Session s = r.session;
        JsonObject data = Json.o("storeUsersId", s.me(), "usersId", s.user.get("userId"),
                "processApprovalCount", ProcessHandlers.pendingRequests(st, s).size(), "preferenceNumber", Json.num(s.user, "preferenceNumber", 0),
                "currentTimeZone", Json.str(s.user, "timeZone", Json.str(s.org, "timeZone", "UTC")),
                "currentLocale", Json.str(s.user, "locale", Json.str(s.org, "locale", "en")),
                "serverTimeZone", ZoneId.systemDefault().getId(),
                "userRights", Json.o("calendar", "Y", "messageInbox", "Y", "userCreation", "N", "career", "N",
                        "administration", "N", "report", "Y", "talk", "Y", "media", Json.flag(s.user, "mediaRight") ? "Y" : "N", "content", "Y"),
                "taskStat", taskStat(st, s),
                "calEvents", calEvents(st, s, r.num("startTimeStamp", st.day(0)), r.num("endTimeStamp", st.day(7))));
        if (s.user.has("retro")) data.add("retroDetails", s.user.get("retro"));
        List<JsonObject> modules = ModuleHandlers.assigned(s, "modules");
        if (!modules.isEmpty()) data.add("mobileModule", ModuleHandlers.moduleJson(st, s, modules.get(0), false));
        List<JsonObject> surveys = ModuleHandlers.assigned(s, "surveys");
        if (!surveys.isEmpty()) data.add("survey", ModuleHandlers.surveyJson(st, s, surveys.get(0)));
        JsonObject talk = SocialHandlers.latestTalk(s);
        if (talk != null) {
            data.add("talk", Json.o("msgId", talk.get("id"), "groupTask", false, "talkType", talk.get("talkType"),
                    "message", talk.get("text"), "talkTimeStamp", talk.get("created"),
                    "sharedUserCount", Json.longs(talk, "shareWith").size(), "talkOwner", Json.o("storeUserId", talk.get("ownerId"))));
        }
        List<JsonObject> processes = ProcessHandlers.mine(s);
        if (!processes.isEmpty()) {
            data.add("evaluation", ProcessHandlers.evaluationJson(st, processes.get(0)));
            data.add("processReport", ReportHandlers.processReport(st, s, processes.get(0)));
        }
        List<JsonObject[]> requests = ProcessHandlers.pendingRequests(st, s);
        if (!requests.isEmpty()) data.add("request", ProcessHandlers.requestJson(st, s, requests.get(0)));
        return Json.ok(data);
    }

    static JsonObject taskStat(Store st, Store.Session s) {
        return Json.o("numOfPendingApprovals", SocialHandlers.open(s, 10, true).size(),
                "numOfPendingAssignedTask", SocialHandlers.open(s, 5, true).size());
    }

    static JsonObject profile(Store st, JsonObject user, JsonObject org) {
        String store = Store.named(org, "stores", Json.num(user, "storeId", 0));
        return Json.ok(Json.o("userProfile", st.userJson(user, org),
                "orgDetail", Json.o("role", Store.named(org, "roles", Json.num(user, "roleId", 0)),
                        "store", store, "storeDisplayName", store, "displayNameOfStore", store)));
    }

    /** userDetailData: the edited profile fields; those the stand-in keeps are stored, the rest ignored. */
    static JsonObject updateProfile(Server.Req r) {
        JsonObject edit;
        try {
            edit = JsonParser.parseString(r.str("userDetailData", "{}")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Json.o("status", 3, "message", "userDetailData is not JSON");
        }
        String[][] names = {{"firstName", "fname"}, {"lastName", "lname"}, {"about", "about"}, {"address", "address"},
                {"locality", "locality"}, {"zip", "zip"}, {"country", "country"}};
        for (String[] n : names) {
            for (String key : n) if (edit.has(key) && !edit.get(key).isJsonNull()) r.session.user.add(n[0], edit.get(key));
        }
        for (String key : new String[]{"cityId", "countryId", "gender", "mobileNumber"}) {
            if (edit.has(key) && !edit.get(key).isJsonNull()) r.session.user.add(key, edit.get(key));
        }
        return Json.o("status", 1, "message", "Profile updated");
    }

    static List<JsonObject> contacts(Store st, Store.Session s, int from, int count) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject u : st.orgUsers(s.org)) all.add(st.userJson(u, s.org));
        return all.subList(Math.min(from, all.size()), (int) Math.min((long) from + count, all.size()));
    }

    /** REQ 140: the organisation's users in the given city, store and role (an empty parameter is any), 20 a page, offset = page. */
    static JsonObject filteredUsers(Store st, Server.Req r) {
        JsonObject org = r.session.org;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : st.orgUsers(org)) {
            if (r.num("ctId", Json.num(u, "cityId", 0)) != Json.num(u, "cityId", 0)
                    || r.num("stId", Json.num(u, "storeId", 0)) != Json.num(u, "storeId", 0)
                    || r.num("roleId", Json.num(u, "roleId", 0)) != Json.num(u, "roleId", 0)
                    || !r.str("resId", "").isEmpty()) continue; // no resource groups are seeded
            found.add(Json.o("id", u.get("storeUserId"), "fullName", Store.fullName(u), "photoUrl", Json.str(u, "imgUrl", ""),
                    "roleName", Store.named(org, "roles", Json.num(u, "roleId", 0)), "storeName", Store.named(org, "stores", Json.num(u, "storeId", 0))));
        }
        int from = (int) Math.min(found.size(), r.num("offset", 0) * 20);
        int to = Math.min(found.size(), from + 20);
        return Json.o("status", 1, "message", "success",
                "data", Json.o("storeUserList", found.subList(from, to), "moreRecords", to < found.size()));
    }

    /** Favorite (id, name, photoUrl): the people (or my teams) my own talks went to most, five at most. */
    static List<JsonObject> favourites(Store st, Store.Session s, boolean ofTeams) {
        java.util.Map<Long, Integer> count = new java.util.HashMap<>();
        for (JsonObject t : Json.objects(s.org, "talks")) {
            if (Json.num(t, "ownerId", 0) != s.me()) continue;
            if (ofTeams) {
                if (Json.num(t, "teamId", 0) > 0) count.merge(Json.num(t, "teamId", 0), 1, Integer::sum);
            } else {
                for (long id : Json.longs(t, "shareWith")) if (id != s.me()) count.merge(id, 1, Integer::sum);
            }
        }
        List<JsonObject> list = new ArrayList<>();
        count.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(5).forEach(e -> {
            JsonObject found = ofTeams ? team(s, e.getKey()) : st.user(e.getKey());
            if (found == null || ofTeams && !Json.longs(found, "members").contains(s.me())) return;
            list.add(Json.o("id", e.getKey(), "name", ofTeams ? found.get("name").getAsString() : Store.fullName(found), "photoUrl", ""));
        });
        return list;
    }

    static List<JsonObject> teams(Store st, Store.Session s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : Json.objects(s.org, "teams")) {
            if (Json.longs(t, "members").contains(s.me())) list.add(teamJson(st, s, t));
        }
        return list;
    }

    /** A team as Team.Parse and TeamListObject.Data read it. */
    static JsonObject teamJson(Store st, Store.Session s, JsonObject t) {
        JsonObject owner = st.user(Json.num(t, "ownerId", 0));
        return Json.o("id", t.get("id"), "name", t.get("name"), "photoUrl", "",
                "associatedUserCount", Json.longs(t, "members").size(), "isOwner", Json.num(t, "ownerId", 0) == s.me(),
                "ownerName", owner == null ? "" : Store.fullName(owner));
    }

    static JsonObject team(Store.Session s, long id) {
        for (JsonObject t : Json.objects(s.org, "teams")) if (t.get("id").getAsLong() == id) return t;
        return null;
    }

    /** TeamDetailObject: the team and its members (TeamUser). */
    static JsonObject teamDetail(Store st, Store.Session s, long id) {
        JsonObject t = team(s, id);
        if (t == null || !Json.longs(t, "members").contains(s.me())) return Json.o("status", 3, "message", "No such team");
        List<JsonObject> users = new ArrayList<>();
        for (long member : Json.longs(t, "members")) {
            JsonObject u = st.user(member);
            if (u == null) continue;
            boolean admin = Json.num(t, "ownerId", 0) == member || Json.longs(t, "admins").contains(member);
            users.add(Json.o("storeUserid", member, "photoUrl", Json.str(u, "imgUrl", ""), "fname", u.get("firstName"), "lname", u.get("lastName"),
                    "city", st.city(Json.num(u, "cityId", 0)), "designation", Store.named(s.org, "roles", Json.num(u, "roleId", 0)),
                    "isOwner", admin));
        }
        boolean owner = Json.num(t, "ownerId", 0) == s.me() || Json.longs(t, "admins").contains(s.me());
        return Json.o("status", 1, "message", "success", "data", Json.o("id", t.get("id"), "name", t.get("name"), "photoUrl", "",
                "associatedUserCount", users.size(), "isOwner", owner, "teamUsers", users));
    }

    /** Team changes posted as JSON in "data": save (create or rename, with storeUserList), add, remove, admin. Owners and admins only, except creating. */
    static JsonObject teamChange(Store st, Server.Req r, String action) {
        JsonObject data = JsonParser.parseString(r.str("data", "{}")).getAsJsonObject();
        Store.Session s = r.session;
        JsonObject t = team(s, Json.num(data, "id", 0));
        if (t == null && action.equals("save")) {
            t = Json.o("id", st.newId(), "name", Json.str(data, "name", "Team"), "ownerId", s.me(), "members", List.of(s.me()));
            s.org.getAsJsonArray("teams").add(t);
        } else if (t == null || (Json.num(t, "ownerId", 0) != s.me() && !Json.longs(t, "admins").contains(s.me()))) {
            return Json.o("status", 3, "message", "Only the team's owner or admins can change it");
        }
        List<Long> given = Json.longs(data, "storeUserList");
        if (data.has("storeUserId")) given.add(data.get("storeUserId").getAsLong());
        List<Long> members = Json.longs(t, "members");
        List<Long> admins = Json.longs(t, "admins");
        switch (action) {
            case "save":
                if (data.has("name")) t.add("name", data.get("name"));
                for (long u : given) if (!members.contains(u) && st.user(u) != null) members.add(u);
                break;
            case "add":
                for (long u : given) if (!members.contains(u) && st.user(u) != null) members.add(u);
                break;
            case "remove":
                long owner = Json.num(t, "ownerId", 0);
                members.removeIf(u -> given.contains(u) && u != owner);
                admins.removeIf(given::contains);
                break;
            default:
                // Make admin hands the team over, as the app shows it (UserListAdapter.updateAdmin): the member owns it, the giver no longer.
                for (long u : given) if (members.contains(u)) t.addProperty("ownerId", u);
        }
        t.add("members", Json.a(members));
        t.add("admins", Json.a(admins));
        return teamDetail(st, s, t.get("id").getAsLong());
    }

    /** Birthdays of colleagues and schedules that fall between the two times. */
    static JsonObject calEvents(Store st, Store.Session s, long from, long to) {
        List<JsonObject> birthdays = new ArrayList<>();
        for (JsonObject u : st.orgUsers(s.org)) {
            LocalDate day = LocalDate.now().plusDays(Json.num(u, "birthDayOffset", 100));
            long at = day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            if (at < from - 86_400_000L || at > to) continue;
            boolean wished = Json.longs(u, "wishedBy" + day.getYear()).contains(s.me());
            // month counts from 0, as java.util.Calendar.MONTH that the app matches it with
            birthdays.add(Json.o("user", st.userJson(u, s.org), "day", day.getDayOfMonth(), "month", day.getMonthValue() - 1, "wishedUser", wished));
        }
        List<JsonObject> schedules = new ArrayList<>();
        for (JsonObject e : Json.objects(s.org, "schedules")) {
            long start = st.day(Json.num(e, "dayOffset", 0)) + Json.num(e, "hour", 9) * 3_600_000L;
            if (start < from || start > to) continue;
            JsonObject owner = st.user(Json.num(e, "ownerId", 0));
            schedules.add(Json.o("calEventId", e.get("id"), "startTime", start, "endTime", start + Json.num(e, "hours", 1) * 3_600_000L,
                    "topic", e.get("topic"), "location", e.get("location"), "desc", e.get("desc"), "randomId", "s" + e.get("id"),
                    "response", e.has("responses") ? Json.str(e.getAsJsonObject("responses"), "" + s.me(), "") : "", "eventOwner", owner == null ? new JsonObject() : st.userJson(owner, s.org)));
        }
        return Json.o("birthDays", birthdays, "schedules", schedules);
    }

    static List<JsonObject> holidays(Store st, JsonObject org, long from, long to) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : Json.objects(org, "holidays")) {
            long start = st.day(Json.num(h, "dayOffset", 0));
            if (start < from || start > to) continue;
            list.add(Json.o("calEventId", h.get("id"), "topic", h.get("topic"), "desc", h.get("desc"),
                    "startTime", start, "endTime", start + 86_399_000L));
        }
        return list;
    }

    static String date(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }
}
