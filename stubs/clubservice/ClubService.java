// Stand-in for the club's cloud service: a small HTTP server on 127.0.0.1
// holding its data in memory (JSON), seeded from stubs/clubservice/seed.json. Start: ClubService.start(port).
package clubservice;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

public class ClubService {
    public static final int DEFAULT_PORT = 8089;
    public final JsonObject db;
    private final Map<String, String> sessions = new HashMap<>();
    /** Uploaded pictures by id: their type and bytes, served back at /pictures/{id}. */
    private final Map<String, Map.Entry<String, byte[]>> pictures = new HashMap<>();
    private final HttpServer server;

    private ClubService(int port, JsonObject seed) throws IOException {
        db = seed;
        for (String k : new String[]{"checkins", "pings", "bookings", "challenges", "wods", "events", "products", "equipment", "races", "physicalActivities", "feedback", "ratings", "meetings", "staff", "classDescriptions", "coupons", "contents", "workouts", "trainingPrograms", "sessionActivities", "prescribedActivities", "payments", "purchases", "leads", "pushNotifications", "surveyAnswers"}) if (!db.has(k)) db.add(k, new JsonArray());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server on 127.0.0.1:port with the seed data file (system property clubservice.seed overrides the path);
     * the seed's pictures (the pictures folder beside it) are served at /pictures/{file name}.
     */
    public static ClubService start(int port) throws IOException {
        String path = System.getProperty("clubservice.seed", "stubs/clubservice/seed.json");
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonElement day = seed.remove("datesWrittenFor"); // the seed's dates are placed as far from today as they are from that day
        if (day != null) moveDates(seed, java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(day.getAsString()), java.time.LocalDate.now()));
        ClubService s = new ClubService(port, seed);
        Path dir = Paths.get(path).resolveSibling("pictures");
        if (Files.isDirectory(dir)) try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.png")) {
            synchronized (s) { for (Path f : files) s.pictures.put(f.getFileName().toString(), Map.entry("image/png", Files.readAllBytes(f))); }
        }
        return s;
    }

    /** A date in a value: yyyy-MM-dd (alone or starting a date-time) or yyyyMMdd (a partition date, alone or in an id). */
    private static final java.util.regex.Pattern DATE = java.util.regex.Pattern.compile("(?<![\\d.])(\\d{4})(-?)(\\d\\d)\\2(\\d\\d)(?!\\d)");

    /** Moves every date in e by days, in place; answers e, or the moved value when e is one. */
    private static JsonElement moveDates(JsonElement e, long days) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(moveDates(m.getValue(), days));
        else if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, moveDates(e.getAsJsonArray().get(i), days));
        else if (e.isJsonPrimitive()) {
            String s = DATE.matcher(e.getAsString()).replaceAll(d -> {
                try {
                    return java.time.LocalDate.parse(d.group(1) + "-" + d.group(3) + "-" + d.group(4)).plusDays(days)
                        .format(d.group(2).isEmpty() ? java.time.format.DateTimeFormatter.BASIC_ISO_DATE : java.time.format.DateTimeFormatter.ISO_LOCAL_DATE);
                } catch (java.time.format.DateTimeParseException notADate) { return d.group(); }
            });
            if (!s.equals(e.getAsString())) return e.getAsJsonPrimitive().isNumber() ? new JsonPrimitive(Long.parseLong(s)) : new JsonPrimitive(s);
        }
        return e;
    }

    public void stop() { server.stop(0); }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("club service stand-in on 127.0.0.1:" + (args.length > 0 ? args[0] : DEFAULT_PORT));
    }

    private static final class Fail extends RuntimeException {
        final int code; Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private void handle(HttpExchange ex) throws IOException {
        Map.Entry<String, byte[]> picture;
        synchronized (this) { picture = pictures.get(ex.getRequestURI().getPath().replaceFirst("^/pictures/", "")); }
        if (ex.getRequestURI().getPath().equals("/public/survey")) picture = Map.entry("text/html; charset=utf-8", SURVEY_PAGE.getBytes(StandardCharsets.UTF_8));
        if (picture != null && ex.getRequestMethod().equals("GET")) {
            ex.getResponseHeaders().set("Content-Type", picture.getKey());
            ex.sendResponseHeaders(200, picture.getValue().length);
            try (OutputStream os = ex.getResponseBody()) { os.write(picture.getValue()); }
            return;
        }
        int code = 200; JsonElement out;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject in = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
            synchronized (this) { out = route(ex.getRequestMethod(), ex.getRequestURI().getPath().split("/"), q, in, token); }
        } catch (Fail f) { code = f.code; out = error(f.getMessage()); }
        catch (Exception e) { code = 400; out = error(String.valueOf(e.getMessage())); }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    /**
     * The survey page (the survey screen's web view): the app calls newAssessment with the club and its survey; Send posts
     * the answers to /public/survey and tells the app how that went through its "Android" bridge.
     */
    private static final String SURVEY_PAGE = """
        <!DOCTYPE html><html><head><meta name="viewport" content="width=device-width"><title>Club survey</title></head>
        <body style="font-family:sans-serif;padding:16px"><h2 id="title">Club survey</h2>
        <p>How happy are you with the club?</p><select id="score"><option>5</option><option>4</option><option>3</option><option>2</option><option>1</option></select>
        <p>What could we do better?</p><textarea id="comment" rows="4" style="width:100%"></textarea>
        <p><button id="send" disabled onclick="send()">Send</button></p>
        <script>
        var survey = {};
        function newAssessment(facilityId, surveyId, app) {
          survey = {facilityId: facilityId, surveyId: surveyId, app: app};
          fetch('/facilities/' + encodeURIComponent(facilityId)).then(function (r) { return r.json(); })
            .then(function (f) { if (f.name) document.getElementById('title').textContent = f.name + ' survey'; });
          document.getElementById('send').disabled = false;
        }
        function send() {
          survey.answers = {score: +document.getElementById('score').value, comment: document.getElementById('comment').value};
          fetch('/public/survey', {method: 'POST', body: JSON.stringify(survey)})
            .then(function (r) { return r.ok ? 'success' : 'error'; }, function () { return 'error'; })
            .then(function (status) { Android.postMessage(JSON.stringify({status: status})); });
        }
        </script></body></html>
        """;

    private static JsonObject error(String msg) { JsonObject o = new JsonObject(); o.addProperty("message", msg); return o; }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(p.substring(0, i), "UTF-8"), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    // ---- data helpers
    private JsonArray list(String name) { return db.getAsJsonArray(name); }

    /** {"items": the from..to (1-based, inclusive) rows of hits, "total_count": all hits}. */
    private static JsonObject exercisePage(List<JsonObject> hits, Map<String, String> q) {
        int from = Math.max(1, q.containsKey("from") ? Integer.parseInt(q.get("from")) : 1);
        int to = q.containsKey("to") ? Integer.parseInt(q.get("to")) : hits.size();
        JsonArray items = new JsonArray();
        for (int i = from - 1; i < Math.min(to, hits.size()); i++) items.add(hits.get(i));
        JsonObject r = new JsonObject(); r.add("items", items); r.addProperty("total_count", hits.size());
        return r;
    }

    /** The Calendar field of a period unit ("day", "week", "month", "year"; anything else counts as days). */
    private static int calendarField(String unit) {
        if ("week".equals(unit)) return Calendar.WEEK_OF_YEAR;
        if ("month".equals(unit)) return Calendar.MONTH;
        if ("year".equals(unit)) return Calendar.YEAR;
        return Calendar.DAY_OF_MONTH;
    }

    private static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }

    /**
     * A workout session's rows as member u has them: the planned rows (shared by every member), then u's own, one that
     * stands for another (a swiped circuit exercise, a planned row done) in that row's place; with prescribed, the
     * programme workout as u has it instead: the planned rows less those u took out ("Removed"), then the exercises u
     * added to that programme workout.
     */
    private JsonArray sessionRows(JsonObject s, JsonObject u, boolean prescribed) {
        JsonArray rows = s.has("activities") ? s.getAsJsonArray("activities").deepCopy() : new JsonArray();
        for (JsonElement e : prescribed ? new JsonArray() : list("sessionActivities")) {
            JsonObject a = e.getAsJsonObject();
            if (!s.get("id").equals(a.get("sessionId")) || !u.get("id").equals(a.get("userId"))) continue;
            int at = rows.size();
            for (int i = 0; i < rows.size(); i++) if (a.has("standsFor") && a.get("standsFor").equals(rows.get(i).getAsJsonObject().get("id"))) at = i;
            if (at < rows.size()) rows.set(at, a.deepCopy()); else rows.add(a.deepCopy());
        }
        for (JsonElement a : list("prescribedActivities"))
            if (prescribed && s.get("id").equals(a.getAsJsonObject().get("workoutId")) && u.get("id").equals(a.getAsJsonObject().get("userId"))) {
                if (!"Removed".equals(str(a.getAsJsonObject(), "status"))) rows.add(a.deepCopy());
                else for (int i = rows.size() - 1; i >= 0; i--) if (a.getAsJsonObject().get("standsFor").equals(rows.get(i).getAsJsonObject().get("id"))) rows.remove(i);
            }
        return rows;
    }

    /** The programmes' workout session with this id, null when none holds it. */
    private JsonObject workoutSession(String id) {
        for (JsonElement t : list("trainingPrograms"))
            for (JsonElement w : t.getAsJsonObject().getAsJsonArray("workoutSessions")) if (id.equals(str(w.getAsJsonObject(), "id"))) return w.getAsJsonObject();
        return null;
    }

    private JsonObject find(String list, String id) {
        for (JsonElement e : list(list)) if (id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        throw new Fail(404, list + " " + id + " not found");
    }

    /**
     * A performed row (one with results) of the exercise a race is held on, by a member with a time in that race: the
     * row names the race (extraData "mwc_raceid") and gets the member's place in it as a result.
     */
    private void raceResult(JsonObject row, String userId) {
        if (!row.has("results") || str(row, "physicalActivityId") == null) return;
        for (JsonElement e : list("races")) {
            JsonObject race = e.getAsJsonObject();
            if (!str(row, "physicalActivityId").equals(str(race, "physicalActivityId"))) continue;
            List<JsonObject> times = new ArrayList<>();
            for (JsonElement t : race.getAsJsonArray("results")) times.add(t.getAsJsonObject());
            times.sort(Comparator.comparingInt(o -> o.get("time").getAsInt()));
            for (int i = 0; i < times.size(); i++) if (userId.equals(str(times.get(i), "userId"))) {
                JsonObject extra = row.has("extraData") ? row.getAsJsonObject("extraData") : new JsonObject();
                extra.addProperty("mwc_raceid", str(race, "id"));
                row.add("extraData", extra);
                JsonObject place = new JsonObject();
                place.addProperty("propertyType", "RacePosition"); place.addProperty("value", i + 1);
                row.getAsJsonArray("results").add(place);
                return;
            }
        }
    }

    private JsonObject user(String token) {
        String id = token == null ? null : sessions.get(token);
        if (id == null) throw new Fail(401, "not signed in");
        return find("users", id);
    }

    private static boolean member(JsonObject user, String facilityId) {
        JsonArray fs = user.getAsJsonArray("facilityIds");
        return fs != null && fs.contains(new JsonPrimitive(facilityId));
    }

    private static JsonObject publicUser(JsonObject u) { JsonObject c = u.deepCopy(); c.remove("password"); return c; }

    private static JsonObject publicFacility(JsonElement f) { JsonObject c = f.getAsJsonObject().deepCopy(); c.remove("joinKey"); c.remove("privacy"); return c; }

    private static boolean has(JsonObject o, String list, String id) { return o.has(list) && o.getAsJsonArray(list).contains(new JsonPrimitive(id)); }

    /** An event as a member sees it: counts, free places and their own status; the lists stay on the server. */
    private JsonObject eventView(JsonObject e, String userId) {
        JsonObject v = e.deepCopy();
        for (String k : new String[]{"participants", "waitingList", "roomLayout", "places", "followers"}) v.remove(k);
        int count = e.getAsJsonArray("participants").size(), waiting = e.getAsJsonArray("waitingList").size();
        v.addProperty("participantsCount", count);
        v.addProperty("availablePlaces", Math.max(0, e.get("maxParticipants").getAsInt() - count));
        v.addProperty("waitingListCount", waiting);
        v.addProperty("hasRoomLayout", e.has("roomLayout"));
        if (v.has("startDate")) v.addProperty("bookingOpenDate", bookingOpens(e).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
        v.addProperty("followed", userId != null && has(e, "followers", userId));
        String status = userId == null ? "NotParticipant" : has(e, "participants", userId) ? "Participant" : has(e, "waitingList", userId) ? "WaitingList" : "NotParticipant";
        v.addProperty("userStatus", status);
        if (status.equals("WaitingList")) v.addProperty("waitingListPosition", e.getAsJsonArray("waitingList").asList().indexOf(new JsonPrimitive(userId)) + 1);
        boolean rated = false;
        for (JsonElement r : list("ratings")) rated |= userId != null && userId.equals(str(r.getAsJsonObject(), "userId")) && String.valueOf(str(e, "eventId")).equals(str(r.getAsJsonObject(), "eventId"));
        v.addProperty("isRated", rated);
        return v;
    }

    /** When booking [e] opens: a week before the class unless the event says otherwise (the club's booking window). */
    private static java.time.LocalDateTime bookingOpens(JsonObject e) {
        return e.has("bookingOpenDate") ? java.time.LocalDateTime.parse(str(e, "bookingOpenDate")) : java.time.LocalDateTime.parse(str(e, "startDate")).minusDays(7);
    }

    /** A challenge's standings, best first: its teams (scores summed; a team of [me]'s carries their userId), or its individuals, or one team's members. */
    private List<JsonObject> standingRows(JsonObject ch, String me, String teamId) {
        if (!ch.has("entries")) ch.add("entries", new JsonArray());
        if (!ch.has("teams")) ch.add("teams", new JsonArray());
        boolean teams = "Team".equals(str(ch, "participantsType"));
        List<JsonObject> rows = new ArrayList<>();
        if (teams && teamId == null) {
            for (JsonElement t : ch.getAsJsonArray("teams")) {
                JsonObject team = t.getAsJsonObject(), row = new JsonObject();
                int score = 0; boolean mine = false;
                for (JsonElement e : team.getAsJsonArray("members")) { score += e.getAsJsonObject().get("score").getAsInt(); mine |= me.equals(str(e.getAsJsonObject(), "userId")); }
                row.add("id", team.get("id")); row.add("name", team.get("name")); row.add("pictureUrl", team.get("pictureUrl"));
                row.addProperty("participantsCount", team.getAsJsonArray("members").size()); row.addProperty("score", score);
                if (mine) row.addProperty("userId", me);
                rows.add(row);
            }
        } else {
            JsonArray members = ch.getAsJsonArray("entries");
            if (teamId != null) for (JsonElement t : ch.getAsJsonArray("teams")) if (teamId.equals(str(t.getAsJsonObject(), "id"))) members = t.getAsJsonObject().getAsJsonArray("members");
            for (JsonElement e : members) {
                JsonObject m = e.getAsJsonObject(), row = new JsonObject();
                String uid = str(m, "userId"), name = str(m, "name");
                for (JsonElement u : list("users")) if (uid.equals(str(u.getAsJsonObject(), "id"))) name = str(u.getAsJsonObject(), "firstName") + " " + str(u.getAsJsonObject(), "lastName");
                row.addProperty("userId", uid); row.addProperty("name", name);
                row.addProperty("score", m.get("score").getAsInt());
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Integer.compare(b.get("score").getAsInt(), a.get("score").getAsInt()));
        return rows;
    }

    /**
     * A challenge as [u] sees it: its participant count and, when they take part, their place (their team's in a team
     * challenge) with its change since they last asked; once it has ended, their result, their prize and whether it was received.
     */
    private JsonObject memberChallenge(JsonObject ch, JsonObject u) {
        String me = str(u, "id");
        List<JsonObject> rows = standingRows(ch, me, null);
        JsonObject v = ch.deepCopy();
        for (String k : new String[]{"entries", "teams", "participants", "ranking", "toldPositions", "prizesReceived"}) v.remove(k);
        v.addProperty("participantsCount", ch.has("participants") ? ch.get("participants").getAsInt() : 0);
        for (int i = 0; i < rows.size(); i++) if (me.equals(str(rows.get(i), "userId"))) {
            if (!ch.has("toldPositions")) ch.add("toldPositions", new JsonObject());
            JsonObject told = ch.getAsJsonObject("toldPositions"), ranking = new JsonObject(), result = rows.get(i);
            ranking.addProperty("position", i + 1);
            ranking.addProperty("positionChange", told.has(me) ? i + 1 - told.get(me).getAsInt() : 0);
            told.addProperty(me, i + 1);
            v.add("ranking", ranking);
            result.addProperty("position", i + 1);
            boolean teams = "Team".equals(str(ch, "participantsType"));
            v.add(teams ? "team" : "individual", result);
            for (JsonElement prize : ch.has("prizes") ? ch.getAsJsonArray("prizes") : new JsonArray())
                if (prize.getAsJsonObject().get("position").getAsInt() == i + 1) v.add(teams ? "teamPrize" : "individualPrize", prize);
        }
        v.addProperty("prizeReceived", has(ch, "prizesReceived", me));
        return v;
    }

    /** A catalogue row as the app reads a product: price object (amount in hundredths of the currency, as stored), credit unit, status PAID / TRIAL / FREE. */
    private static JsonObject productView(JsonObject o) {
        JsonObject v = new JsonObject(), pr = new JsonObject(), cu = new JsonObject();
        double price = o.get("price").getAsDouble();
        int credits = o.has("credits") ? o.get("credits").getAsInt() : 0;
        boolean trial = o.has("isTrial") && o.get("isTrial").getAsBoolean();
        v.add("id", o.get("id")); v.add("name", o.get("name")); v.add("type", o.get("type"));
        v.addProperty("description", o.has("description") ? str(o, "description") : "");
        v.add("images", o.has("images") ? o.get("images") : new JsonArray());
        pr.addProperty("id", "price-" + str(o, "id")); pr.addProperty("amount", price); pr.add("currency", o.get("currency"));
        if (o.has("period")) pr.add("period", o.get("period"));
        v.add("price", pr);
        cu.addProperty("amount", credits); cu.addProperty("displayQuantity", credits);
        if (o.has("creditUnitName")) cu.add("name", o.get("creditUnitName"));
        v.add("creditUnit", cu);
        if (o.has("quantity")) v.add("quantity", o.get("quantity"));
        v.add("terms", o.has("terms") ? o.get("terms") : new JsonArray());
        v.addProperty("isGenericPackage", "Credit".equals(str(o, "type")));
        v.addProperty("isFree", price == 0);
        v.addProperty("isOneTime", !o.has("period"));
        v.addProperty("isTrial", trial);
        v.addProperty("status", trial ? "TRIAL" : price > 0 ? "PAID" : "FREE");
        return v;
    }

    /**
     * Whether a product gives access to what the query asks for (executionMode, entityType,
     * physicalActivityId): a product without "permissions" gives access to everything; otherwise one
     * of its permissions must match every asked field (a field the permission leaves out matches any).
     */
    private static boolean grants(JsonObject product, Map<String, String> q) {
        String[] keys = {"executionMode", "entityType", "physicalActivityId"};
        if (!product.has("permissions")) return true;
        for (JsonElement e : product.getAsJsonArray("permissions")) {
            JsonObject perm = e.getAsJsonObject();
            boolean ok = true;
            for (String k : keys) if (q.containsKey(k) && perm.has(k) && !q.get(k).equals(str(perm, k))) ok = false;
            if (ok) return true;
        }
        return false;
    }

    /**
     * The member's access to [e]: a class of a product (productId) is not free: it costs one credit of the member's
     * purchase of that product (purchaseId, creditLeft); "paid" says whether the member has a credit left.
     */
    private JsonObject permission(JsonObject e, JsonObject u) {
        JsonObject r = new JsonObject();
        boolean member = member(u, str(e, "facilityId"));
        String productId = str(e, "productId");
        int left = productId != null ? creditsLeft(u, productId) : 0;
        r.addProperty("isAllowed", member && productId == null);
        r.addProperty("paid", member && (productId == null || left > 0));
        if (member && productId != null) {
            r.addProperty("productId", Integer.parseInt(productId)); r.add("title", find("products", productId).get("name"));
            r.addProperty("credits", 1); r.addProperty("creditLeft", left);
            for (JsonElement x : list("purchases"))
                if (str(u, "id").equals(str(x.getAsJsonObject(), "userId")) && productId.equals(str(x.getAsJsonObject(), "productId"))) r.add("purchaseId", x.getAsJsonObject().get("id"));
        }
        return r;
    }

    /**
     * The member's credits of [productId] left: a credit pack's balance; a subscription's credits of its current period
     * (it renews every period, a trial runs one) less the classes booked on it since the period began (its "units").
     */
    private int creditsLeft(JsonObject u, String productId) {
        JsonObject o = find("products", productId);
        if (!o.has("period")) return u.has("credits") && u.getAsJsonObject("credits").has(productId) ? u.getAsJsonObject("credits").get(productId).getAsInt() : 0;
        int credits = o.has("credits") ? o.get("credits").getAsInt() : 0, left = 0;
        int field = calendarField(str(o.getAsJsonObject("period"), "unit")), n = Math.max(1, o.getAsJsonObject("period").get("count").getAsInt());
        java.text.SimpleDateFormat fmt = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date now = new Date();
        for (JsonElement x : list("purchases")) {
            JsonObject pu = x.getAsJsonObject();
            if (!str(u, "id").equals(str(pu, "userId")) || !productId.equals(str(pu, "productId"))) continue;
            Calendar from = Calendar.getInstance();
            try { from.setTime(fmt.parse(str(pu, "date"))); } catch (java.text.ParseException ex) { throw new Fail(500, "bad purchase date " + str(pu, "date")); }
            Calendar to = (Calendar) from.clone(); to.add(field, n);
            if (o.has("isTrial") && o.get("isTrial").getAsBoolean() && !to.getTime().after(now)) continue;
            while (!to.getTime().after(now)) { from.add(field, n); to.add(field, n); }
            int used = 0;
            if (pu.has("units")) for (JsonElement unit : pu.getAsJsonArray("units")) if (str(unit.getAsJsonObject(), "consumedOn").compareTo(fmt.format(from.getTime())) >= 0) used++;
            left += Math.max(0, credits - used);
        }
        return left;
    }

    /** The place [placeId] of the event's room layout, or null. */
    private static JsonObject roomPlace(JsonObject e, String placeId) {
        if (!e.has("roomLayout")) return null;
        for (JsonElement pl : e.getAsJsonObject("roomLayout").getAsJsonArray("places"))
            if (placeId.equals(str(pl.getAsJsonObject(), "id"))) return pl.getAsJsonObject();
        return null;
    }

    private JsonElement calendar(String method, String[] p, JsonObject in, String token) {
        JsonObject e = null;
        for (JsonElement x : list("events")) {
            JsonObject o = x.getAsJsonObject();
            if (p[3].equals(str(o, "eventId")) && p[4].equals(str(o, "partitionDate"))) e = o;
        }
        if (e == null) throw new Fail(404, "event " + p[3] + "/" + p[4] + " not found");
        String sub = p.length > 5 ? p[5] : "";
        if (method.equals("GET") && sub.isEmpty()) return eventView(e, token == null ? null : sessions.get(token));
        if (method.equals("GET") && sub.equals("roomlayout")) {
            if (!e.has("roomLayout")) throw new Fail(404, "no room layout");
            JsonObject layout = e.getAsJsonObject("roomLayout").deepCopy();
            JsonObject taken = e.has("places") ? e.getAsJsonObject("places") : new JsonObject();
            for (JsonElement pl : layout.getAsJsonArray("places")) {
                JsonObject place = pl.getAsJsonObject();
                boolean used = false;
                for (Map.Entry<String, JsonElement> t : taken.entrySet()) used |= t.getValue().getAsString().equals(str(place, "id"));
                place.addProperty("available", !used);
            }
            return layout;
        }
        JsonObject u = user(token);
        String uid = str(u, "id");
        JsonArray participants = e.getAsJsonArray("participants"), waiting = e.getAsJsonArray("waitingList");
        if (method.equals("GET") && sub.equals("participants")) {
            JsonArray r = new JsonArray();
            for (JsonElement id : participants) {
                JsonObject pu = null;
                for (JsonElement x : list("users")) if (id.getAsString().equals(str(x.getAsJsonObject(), "id"))) pu = x.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("name", pu == null ? id.getAsString() : str(pu, "firstName") + " " + str(pu, "lastName"));
                row.addProperty("imageUrl", "");
                row.addProperty("currentUser", id.getAsString().equals(uid)); row.addProperty("isHighlighted", id.getAsString().equals(uid));
                row.add("userId", id);
                if (e.has("places") && e.getAsJsonObject("places").has(id.getAsString())) {
                    String placeId = e.getAsJsonObject("places").get(id.getAsString()).getAsString();
                    row.addProperty("placeId", placeId);
                    JsonObject place = roomPlace(e, placeId);
                    if (place != null) row.add("station", place.get("label"));
                }
                r.add(row);
            }
            return r;
        }
        if (method.equals("GET") && sub.equals("permission")) {
            JsonObject perm = permission(e, u);
            if (!member(u, str(e, "facilityId"))) throw new Fail(403, "not a member of " + str(e, "facilityId"));
            if (!perm.remove("paid").getAsBoolean()) throw new Fail(403, "no credits left of " + str(perm, "title"));
            return perm;
        }
        if (!method.equals("POST")) throw new Fail(404, "no endpoint " + method + " " + sub);
        String action, message = null;
        JsonPrimitive me = new JsonPrimitive(uid);
        switch (sub) {
            case "book": {
                if (participants.contains(me) || waiting.contains(me)) throw new Fail(409, "already booked");
                // a class the member's penalty bars, or one for premium members, is not booked: the answer says which
                action = e.has("penalty") && e.get("penalty").getAsBoolean() ? "BlockedForPenalty" : e.has("premium") && e.get("premium").getAsBoolean() ? "BlockedForPremium" : null;
                if (action != null) break;
                if (e.has("startDate") && java.time.LocalDateTime.now().isBefore(bookingOpens(e))) throw new Fail(409, "booking is not open yet");
                if (!permission(e, u).get("paid").getAsBoolean()) throw new Fail(403, "booking not allowed");
                // a followed class (no room layout) is confirmed first: the follow ends in the app's booking screen, whose Book books it
                if (!e.has("roomLayout") && e.has("followers") && e.getAsJsonArray("followers").remove(me)) { action = "Booking"; break; }
                if (participants.size() < e.get("maxParticipants").getAsInt()) {
                    String stationId = str(in, "stationId");
                    if (stationId != null) {
                        // a place of the room layout: a free station
                        JsonObject place = roomPlace(e, stationId);
                        if (place == null || !"station".equalsIgnoreCase(str(place, "type"))) throw new Fail(404, "no station " + stationId);
                        if (!e.has("places")) e.add("places", new JsonObject());
                        for (Map.Entry<String, JsonElement> t : e.getAsJsonObject("places").entrySet())
                            if (t.getValue().getAsString().equals(stationId)) throw new Fail(409, "station " + str(place, "label") + " is taken");
                        e.getAsJsonObject("places").addProperty(uid, stationId);
                    }
                    participants.add(uid); action = "Book";
                    String productId = str(e, "productId");
                    if (productId != null && !find("products", productId).has("period")) { JsonObject cr = u.getAsJsonObject("credits"); cr.addProperty(productId, cr.get(productId).getAsInt() - 1); }
                    if (productId != null) {
                        // the credit is consumed from the member's latest purchase of the product (its "units")
                        JsonObject from = null;
                        for (JsonElement x : list("purchases")) if (uid.equals(str(x.getAsJsonObject(), "userId")) && productId.equals(str(x.getAsJsonObject(), "productId"))) from = x.getAsJsonObject();
                        if (from != null) {
                            if (!from.has("units")) from.add("units", new JsonArray());
                            JsonObject unit = new JsonObject(); unit.addProperty("consumedOn", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
                            from.getAsJsonArray("units").add(unit);
                        }
                    }
                } else if (e.has("hasWaitingList") && e.get("hasWaitingList").getAsBoolean()) {
                    waiting.add(uid); action = "AddToWaitingList"; message = "The class is full: you are on the waiting list";
                } else throw new Fail(409, "the class is full");
                break;
            }
            case "unbook": {
                if (!participants.remove(me)) throw new Fail(409, "not booked");
                if (e.has("places")) e.getAsJsonObject("places").remove(uid);
                if (waiting.size() > 0) participants.add(waiting.remove(0));
                action = "Unbook";
                break;
            }
            case "follow": case "unfollow": {
                // the member is told when booking opens (a reminder of the app) while following the class
                if (!e.has("followers")) e.add("followers", new JsonArray());
                if (sub.equals("follow")) { if (!e.getAsJsonArray("followers").contains(me)) e.getAsJsonArray("followers").add(me); action = "AddReminder"; }
                else { e.getAsJsonArray("followers").remove(me); action = "DeleteReminder"; }
                break;
            }
            case "leavewaitinglist": {
                if (!waiting.remove(me)) throw new Fail(409, "not on the waiting list");
                action = "DeleteFromWaitingList";
                break;
            }
            case "rating": {
                boolean took = participants.contains(me);
                if (took) {
                    JsonObject rating = in.deepCopy(); rating.addProperty("userId", uid); rating.add("eventId", e.get("eventId"));
                    list("ratings").add(rating);
                }
                JsonObject r = new JsonObject(); r.addProperty("participated", took); return r;
            }
            default: throw new Fail(404, "no event action " + sub);
        }
        JsonObject r = new JsonObject();
        r.addProperty("action", action); r.add("event", eventView(e, uid)); if (message != null) r.addProperty("message", message);
        return r;
    }

    /** Stores [product] as bought by [u] (free redemption, or [paymentId] once paid): a credit pack's credits go to the member's balance (a subscription's come every period). */
    private void storePurchase(JsonObject u, JsonObject product, String paymentId) {
        JsonObject pu = new JsonObject();
        pu.addProperty("id", "pur-" + (list("purchases").size() + 1)); pu.add("userId", u.get("id"));
        pu.add("productId", product.get("id")); pu.add("facilityId", product.get("facilityId"));
        if (paymentId != null) pu.addProperty("paymentId", paymentId);
        pu.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
        list("purchases").add(pu);
        int credits = product.has("credits") ? product.get("credits").getAsInt() : 0;
        if (credits > 0 && !product.has("period")) {
            if (!u.has("credits")) u.add("credits", new JsonObject());
            JsonObject cr = u.getAsJsonObject("credits");
            String pid = str(product, "id");
            cr.addProperty(pid, (cr.has(pid) ? cr.get(pid).getAsInt() : 0) + credits);
        }
    }

    /** The payment provider's confirmation: only a test calls this (no endpoint does); the purchase is then stored. */
    public synchronized void markPaymentPaid(String paymentId) {
        JsonObject pay = find("payments", paymentId);
        if ("paid".equals(str(pay, "status"))) return;
        pay.addProperty("status", "paid");
        JsonObject u = find("users", str(pay, "userId"));
        for (JsonElement id : pay.getAsJsonArray("productIds")) storePurchase(u, find("products", id.getAsString()), paymentId);
    }

    private JsonElement route(String method, String[] p, Map<String, String> q, JsonObject in, String token) {
        String path = String.join("/", p);
        boolean get = method.equals("GET"), post = method.equals("POST");
        if (post && path.equals("/login")) {
            String name = str(in, "userName"), pw = str(in, "password");
            if (name == null || name.isEmpty() || pw == null || pw.isEmpty()) throw new Fail(400, "user name and password are required");
            for (JsonElement e : list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (name.equalsIgnoreCase(str(u, "userName")) && pw.equals(str(u, "password"))) {
                    String t = UUID.randomUUID().toString();
                    sessions.put(t, str(u, "id"));
                    JsonObject r = publicUser(u); r.addProperty("token", t);
                    return r;
                }
            }
            throw new Fail(401, "wrong user name or password");
        }
        // p3b: the social service (R.string.social_service_address) is this one under /social: the same routes, each answer in {"data": ...}
        if (p.length > 2 && p[1].equals("social")) {
            String[] rest = new String[p.length - 1];
            System.arraycopy(p, 2, rest, 1, p.length - 2); rest[0] = "";
            JsonObject r = new JsonObject(); r.add("data", route(method, rest, q, in, token));
            return r;
        }
        if (post && path.equals("/logout")) { JsonObject r = new JsonObject(); r.addProperty("value", sessions.remove(token) != null); return r; }
        // the languages and time zones a member can choose for the profile (id, name)
        if (get && (path.equals("/languages") || path.equals("/timezones"))) return list(p[1]);
        if (get && path.equals("/countries")) {
            JsonArray r = new JsonArray();
            for (String c : java.util.Locale.getISOCountries()) { JsonObject o = new JsonObject(); o.addProperty("isoCode", c); r.add(o); }
            return r;
        }
        if (get && path.equals("/user/status")) {
            JsonObject r = new JsonObject();
            String id = token == null ? null : sessions.get(token);
            r.addProperty("status", id == null ? "NotLogged" : "Logged");
            if (id != null) {
                JsonObject u = find("users", id);
                r.addProperty("isActive", !u.has("active") || u.get("active").getAsBoolean());
                r.addProperty("isAutoLogin", true);
                r.addProperty("mustAcceptPolicy", u.has("mustAcceptPolicy") && u.get("mustAcceptPolicy").getAsBoolean());
            }
            return r;
        }
        // c10: whether the member's plan enables a feature of a module (user "features": {module: [feature...]}).
        if (get && p.length == 5 && p[1].equals("user") && p[2].equals("features")) {
            JsonObject f = user(token).getAsJsonObject("features");
            JsonObject r = new JsonObject();
            r.addProperty("value", f != null && f.has(p[3]) && f.getAsJsonArray(p[3]).contains(new JsonPrimitive(p[4])));
            return r;
        }
        if (p.length >= 3 && p[1].equals("user")) {
            JsonObject u = user(token);
            switch (p[2]) {
                case "profile":
                    if (post) for (Map.Entry<String, JsonElement> e : in.entrySet())
                        if (!e.getKey().equals("id") && !e.getKey().equals("password")) u.add(e.getKey(), e.getValue());
                    return publicUser(u);
                case "settings": {
                    if (!u.has("settings")) u.add("settings", new JsonObject());
                    JsonObject settings = u.getAsJsonObject("settings");
                    if (post) {
                        for (Map.Entry<String, JsonElement> e : in.entrySet())
                            if (!e.getValue().isJsonPrimitive() || !e.getValue().getAsJsonPrimitive().isBoolean())
                                throw new Fail(400, e.getKey() + " must be true or false");
                        for (Map.Entry<String, JsonElement> e : in.entrySet()) settings.add(e.getKey(), e.getValue());
                    }
                    return settings;
                }
                case "picture": if (post) {
                    // a new profile picture (base64 image data): kept here, its address here is the member's image address
                    String data = str(in, "data");
                    if (data == null || data.isEmpty()) throw new Fail(400, "data is required");
                    String id = "pic-" + (pictures.size() + 1);
                    pictures.put(id, Map.entry(str(in, "type") == null ? "image/jpeg" : str(in, "type"), Base64.getDecoder().decode(data)));
                    u.addProperty("imageUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/pictures/" + id);
                    return publicUser(u);
                } break;
                case "policy": if (post) { u.addProperty("mustAcceptPolicy", false); return publicUser(u); } break;
                case "smartftp": if (post) {
                    // the member's Smart FTP level for the classes (1, 2 or 3)
                    int level = in.has("level") ? in.get("level").getAsInt() : 0;
                    if (level < 1 || level > 3) throw new Fail(400, "level must be 1, 2 or 3");
                    u.addProperty("smartFtpLevel", level);
                    JsonObject r = new JsonObject(); r.addProperty("level", level); return r;
                } break;
                case "aspirations": if (get) {
                    // The member's aspirational map (none yet: an empty one).
                    if (u.has("aspirationMap")) return u.getAsJsonObject("aspirationMap");
                    JsonObject r = new JsonObject(); r.add("aspirations", new JsonArray()); return r;
                } break;
                case "integrations": {
                    if (!u.has("integrations")) u.add("integrations", new JsonObject());
                    JsonObject integrations = u.getAsJsonObject("integrations");
                    if (p.length == 3 && post) for (Map.Entry<String, JsonElement> e : in.entrySet()) integrations.add(e.getKey(), e.getValue());
                    if (p.length == 3) { JsonObject r = new JsonObject(); r.add("customProperties", integrations); return r; }
                    if (p.length == 5 && post && p[4].equals("sync")) {
                        if (!integrations.has("mwc_active_lifestyle_tracker")) throw new Fail(409, "no lifestyle tracker connected");
                        integrations.addProperty("lastSync_" + p[3], System.currentTimeMillis());
                        JsonObject r = new JsonObject(); r.addProperty("value", p[3]); return r;
                    }
                    break;
                }
                case "favorites": {
                    if (!u.has("favorites")) u.add("favorites", new JsonArray());
                    JsonArray fav = u.getAsJsonArray("favorites");
                    if (post) { String fid = str(in, "facilityId"); find("facilities", String.valueOf(fid)); if (!fav.contains(new JsonPrimitive(fid))) fav.add(fid); }
                    if (method.equals("DELETE") && p.length == 4) fav.remove(new JsonPrimitive(p[3]));
                    return fav;
                }
                case "measures": {
                    // dev: a measure's biometrics (GET user/measures/{id}/biometrics); POST user/measures/{id} stores a
                    // measurement of it ({"values": {biometric type: value}}, the weight needed) and updates the member's
                    // biometrics and weight; both answer the measure's biometrics.
                    if (p.length < 4) break;
                    JsonObject d = find("measureDescriptors", p[3]);
                    if (post && p.length == 4) {
                        JsonObject values = in.has("values") && in.get("values").isJsonObject() ? in.getAsJsonObject("values") : new JsonObject();
                        if (!values.has("UserWeight") || values.get("UserWeight").getAsDouble() <= 0) throw new Fail(400, "the weight is missing");
                        if (!u.has("measurements")) u.add("measurements", new JsonArray());
                        JsonObject m = new JsonObject();
                        m.addProperty("id", "meas-" + (u.getAsJsonArray("measurements").size() + 1));
                        m.addProperty("measureDescriptorId", p[3]);
                        m.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date()));
                        m.add("values", values.deepCopy());
                        u.getAsJsonArray("measurements").add(m);
                        if (!u.has("biometrics")) u.add("biometrics", new JsonArray());
                        JsonArray bios = u.getAsJsonArray("biometrics");
                        for (Map.Entry<String, JsonElement> e : values.entrySet()) {
                            JsonObject b = null;
                            for (JsonElement x : bios) if (e.getKey().equals(str(x.getAsJsonObject(), "type"))) b = x.getAsJsonObject();
                            if (b == null) { b = new JsonObject(); b.addProperty("type", e.getKey()); bios.add(b); }
                            b.add("value", e.getValue());
                        }
                        u.add("weight", values.get("UserWeight"));
                        return d.getAsJsonArray("biometrics");
                    }
                    if (get && p.length == 5 && p[4].equals("biometrics")) return d.getAsJsonArray("biometrics");
                    break;
                }
                case "biometrics": {
                    JsonArray r = new JsonArray();
                    if (u.has("biometrics")) for (JsonElement e : u.getAsJsonArray("biometrics"))
                        if (q.get("type") == null || q.get("type").equals(str(e.getAsJsonObject(), "type"))) r.add(e);
                    return r;
                }
                case "activities": if (post && p.length == 3) {
                    // An activity code scanned in the club: the activity is saved for the member; the answer names it.
                    JsonObject pa = null;
                    for (JsonElement e : list("physicalActivities")) if (String.valueOf(str(in, "physicalActivityId")).equals(str(e.getAsJsonObject(), "physicalActivityId"))) pa = e.getAsJsonObject();
                    if (pa == null) throw new Fail(404, "physical activity " + str(in, "physicalActivityId") + " not found");
                    if (!u.has("activities")) u.add("activities", new JsonArray());
                    JsonObject a = new JsonObject();
                    a.addProperty("id", "act-" + (u.getAsJsonArray("activities").size() + 1) + "-" + System.nanoTime());
                    a.add("physicalActivityId", pa.get("physicalActivityId")); a.add("name", pa.get("name"));
                    a.addProperty("facilityId", str(in, "facilityId"));
                    a.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
                    a.addProperty("time", new java.text.SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date()));
                    u.getAsJsonArray("activities").add(a);
                    JsonObject r = new JsonObject(); r.add("value", pa.get("name")); return r;
                } else if (get && p.length == 4) {
                    // One activity result of the member (?date=yyyyMMdd must be its day), with its measured values.
                    JsonObject a = null;
                    if (u.has("activities")) for (JsonElement e : u.getAsJsonArray("activities")) if (p[3].equals(str(e.getAsJsonObject(), "id"))) a = e.getAsJsonObject();
                    if (a == null) throw new Fail(404, "activity " + p[3] + " not found");
                    String day = String.valueOf(str(a, "date"));
                    if (q.get("date") != null && !day.replace("-", "").startsWith(q.get("date"))) throw new Fail(404, "activity " + p[3] + " not on " + q.get("date"));
                    JsonObject r = a.deepCopy();
                    for (String k : new String[]{"gpsPoints", "hrPoints", "hrZones"}) r.remove(k);
                    JsonArray props = new JsonArray();
                    String[][] kinds = {{"duration", "Duration", "min", "0", "Duration"}, {"distance", "Distance", "km", "2", "HDistance"}, {"calories", "Calories", "kcal", "0", "Calories"}, {"moves", "Moves", "MOVEs", "0", "Move"},
                        {"avgSpeed", "AvgSpeed", "km/h", "1", "AvgSpeed"}, {"avgHr", "Avg heart rate", "bpm", "0", "AvgHr"}, {"maxHr", "Max heart rate", "bpm", "0", "MaxHr"}};
                    for (String[] k : kinds) if (a.has(k[0])) {
                        JsonObject pr = new JsonObject();
                        pr.addProperty("name", k[1]); pr.addProperty("unitOfMeasure", k[2]); pr.addProperty("type", k[4]);
                        pr.add("value", a.get(k[0])); pr.addProperty("precision", Integer.parseInt(k[3]));
                        props.add(pr);
                    }
                    r.add("physicalProperties", props);
                    if (!r.has("imageUrl")) r.addProperty("imageUrl", "");
                    return r;
                } else if (get && p.length == 5 && (p[4].equals("gps") || p[4].equals("hr") || p[4].equals("hrzones"))) {
                    // An outdoor result's GPS track, heart-rate samples or time in each heart-rate zone (empty when not recorded).
                    JsonObject a = null;
                    if (u.has("activities")) for (JsonElement e : u.getAsJsonArray("activities")) if (p[3].equals(str(e.getAsJsonObject(), "id"))) a = e.getAsJsonObject();
                    if (a == null) throw new Fail(404, "activity " + p[3] + " not found");
                    String key = p[4].equals("gps") ? "gpsPoints" : p[4].equals("hr") ? "hrPoints" : "hrZones";
                    return a.has(key) ? a.get(key).deepCopy() : new JsonArray();
                } else if (method.equals("DELETE") && p.length == 4) {
                    JsonArray acts = u.has("activities") ? u.getAsJsonArray("activities") : new JsonArray();
                    for (int i = 0; i < acts.size(); i++) if (p[3].equals(str(acts.get(i).getAsJsonObject(), "id"))) { acts.remove(i); return new JsonObject(); }
                    throw new Fail(404, "activity " + p[3] + " not found");
                } break;
                case "credits": if (get) {
                    // the member's credit packages (user.credits: productId -> credits left), only ?facilityId's when given
                    JsonArray r = new JsonArray();
                    if (u.has("credits")) for (java.util.Map.Entry<String, JsonElement> c : u.getAsJsonObject("credits").entrySet()) {
                        JsonObject prod = null;
                        for (JsonElement x : list("products")) if (c.getKey().equals(str(x.getAsJsonObject(), "id"))) prod = x.getAsJsonObject();
                        String fid = prod != null ? str(prod, "facilityId") : null;
                        if (q.get("facilityId") != null && fid != null && !q.get("facilityId").equals(fid)) continue;
                        JsonObject v = new JsonObject();
                        v.addProperty("productId", c.getKey()); v.addProperty("name", prod != null ? str(prod, "name") : c.getKey());
                        v.addProperty("available", c.getValue().getAsInt()); v.addProperty("facilityId", fid);
                        r.add(v);
                    }
                    return r;
                } break;
                case "devices": {
                    // the member's paired devices (user.devices: serial, info{type,name}); DELETE ?type= unpairs those of that type; POST pairs one
                    if (!u.has("devices")) u.add("devices", new JsonArray());
                    JsonArray devs = u.getAsJsonArray("devices");
                    if (method.equals("DELETE")) {
                        String type = q.get("type");
                        if (type == null) throw new Fail(400, "type is required");
                        int before = devs.size();
                        for (int i = devs.size() - 1; i >= 0; i--) {
                            JsonObject d = devs.get(i).getAsJsonObject();
                            if (d.has("info") && type.equals(str(d.getAsJsonObject("info"), "type"))) devs.remove(i);
                        }
                        if (before == devs.size()) throw new Fail(404, "no " + type + " paired");
                    }
                    if (post) {
                        // pairs a device: needs a serial and info.type; it replaces a paired device of the same type
                        String serial = str(in, "serial");
                        if (serial == null || serial.isEmpty() || !in.has("info") || str(in.getAsJsonObject("info"), "type") == null)
                            throw new Fail(400, "serial and info.type are required");
                        String type = str(in.getAsJsonObject("info"), "type");
                        for (int i = devs.size() - 1; i >= 0; i--) {
                            JsonObject d = devs.get(i).getAsJsonObject();
                            if (d.has("info") && type.equals(str(d.getAsJsonObject("info"), "type"))) devs.remove(i);
                        }
                        devs.add(in.deepCopy());
                    }
                    return devs;
                }
                case "accesscode": if (post && p.length == 4 && p[3].equals("check")) {
                    // A code scanned at a club's gate names the facility: allowed for the member's facilities sent along, denied for another known facility, unknown otherwise.
                    String code = String.valueOf(str(in, "code")).trim();
                    JsonArray ids = in.has("facilityIds") ? in.getAsJsonArray("facilityIds") : new JsonArray();
                    JsonObject f = null;
                    for (JsonElement e : list("facilities")) if (code.equalsIgnoreCase(str(e.getAsJsonObject(), "id")) || code.equalsIgnoreCase(str(e.getAsJsonObject(), "code"))) f = e.getAsJsonObject();
                    JsonObject r = new JsonObject();
                    if (f == null) { r.addProperty("result", "unknown"); r.addProperty("message", "Unknown code"); }
                    else if (ids.contains(new JsonPrimitive(str(f, "id"))) && member(u, str(f, "id"))) { r.addProperty("result", "accessAllowed"); r.addProperty("message", "Welcome to " + str(f, "name")); }
                    else { r.addProperty("result", "accessDenied"); r.addProperty("message", "No access to " + str(f, "name")); }
                    if (f != null) r.addProperty("icon", str(f, "imageUrl") == null ? "" : str(f, "imageUrl"));
                    return r;
                } break;
                case "results": if (get && p.length == 4) {
                    // resa: the results dashboard and history, worked out from the member's activities (user.activities:
                    // date yyyy-MM-dd and time HH:mm:ss, type, moves, calories, duration in minutes).
                    JsonArray acts = u.has("activities") ? u.getAsJsonArray("activities") : new JsonArray();
                    java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    if (p[3].equals("activities")) {
                        // ?from=&to= (yyyy-MM-dd, both optional and inclusive), newest first, with their measured values
                        List<JsonObject> rows = new ArrayList<>();
                        for (JsonElement e : acts) {
                            JsonObject a = e.getAsJsonObject(); String d = String.valueOf(str(a, "date"));
                            if (q.get("from") != null && d.compareTo(q.get("from")) < 0 || q.get("to") != null && d.compareTo(q.get("to")) > 0) continue;
                            JsonObject r = new JsonObject();
                            r.add("id", a.get("id")); r.add("name", a.get("name"));
                            r.addProperty("type", str(a, "type") == null ? "Lifestyle" : str(a, "type"));
                            r.addProperty("date", d + "T" + (str(a, "time") == null ? "00:00:00" : str(a, "time")));
                            for (String k : new String[]{"imageUrl", "pictureUrl", "iconUrl", "thumbnailUrl"}) r.addProperty(k, str(a, k) == null ? "" : str(a, k));
                            JsonArray ms = new JsonArray();
                            String[][] kinds = {{"moves", "Move", "Move", "1"}, {"calories", "Calories", "Kcal", "1"}, {"duration", "Duration", "Sec", "60"}, {"distance", "HDistance", "Km", "1"}};
                            for (String[] k : kinds) if (a.has(k[0])) {
                                JsonObject m = new JsonObject();
                                m.addProperty("name", k[1]); m.addProperty("type", k[1]); m.addProperty("unit", k[2]);
                                m.addProperty("value", a.get(k[0]).getAsDouble() * Integer.parseInt(k[3]));
                                ms.add(m);
                            }
                            r.add("measurements", ms);
                            // the tracker the result came from (a third party's key), the club's own app when it names none
                            JsonObject attributes = new JsonObject();
                            attributes.addProperty("mwc_thirdparties_key", str(a, "source") == null ? "tga" : str(a, "source"));
                            r.add("attributes", attributes);
                            rows.add(r);
                        }
                        rows.sort((x, y) -> str(y, "date").compareTo(str(x, "date")));
                        JsonArray out = new JsonArray(); for (JsonObject r : rows) out.add(r); return out;
                    }
                    if (p[3].equals("chart")) {
                        // chart: ?type=moves|calories|distance, period=day|week|month, from=&to= (yyyy-MM-dd), firstDayOfWeek (1 Sunday..7,
                        // default 2 Monday): the total of each period from from's to to's, with its trend (the average of it and the 6 before).
                        String type = q.getOrDefault("type", "moves");
                        if (!Arrays.asList("moves", "calories", "distance").contains(type)) throw new Fail(400, "unknown chart type " + type);
                        int field = calendarField(q.get("period"));
                        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
                        try { from.setTime(day.parse(q.get("from"))); to.setTime(day.parse(q.get("to"))); } catch (Exception e) { throw new Fail(400, "from and to must be yyyy-MM-dd"); }
                        from.setFirstDayOfWeek(Integer.parseInt(q.getOrDefault("firstDayOfWeek", "2")));
                        if (field == Calendar.WEEK_OF_YEAR) while (from.get(Calendar.DAY_OF_WEEK) != from.getFirstDayOfWeek()) from.add(Calendar.DAY_OF_MONTH, -1);
                        if (field == Calendar.MONTH) from.set(Calendar.DAY_OF_MONTH, 1);
                        from.add(field, -6);
                        List<String> starts = new ArrayList<>(); List<Double> totals = new ArrayList<>();
                        for (Calendar c = (Calendar) from.clone(); !c.after(to); c.add(field, 1)) {
                            Calendar end = (Calendar) c.clone(); end.add(field, 1);
                            String first = day.format(c.getTime()), next = day.format(end.getTime());
                            double sum = 0;
                            for (JsonElement e : acts) {
                                JsonObject a = e.getAsJsonObject(); String d = String.valueOf(str(a, "date"));
                                if (d.compareTo(first) >= 0 && d.compareTo(next) < 0 && a.has(type)) sum += a.get(type).getAsDouble();
                            }
                            starts.add(first); totals.add(sum);
                        }
                        JsonArray out = new JsonArray();
                        for (int i = 6; i < starts.size(); i++) {
                            double trend = 0; for (int j = i - 6; j <= i; j++) trend += totals.get(j);
                            JsonObject pt = new JsonObject();
                            pt.addProperty("date", starts.get(i) + "T00:00:00"); pt.addProperty("value", totals.get(i)); pt.addProperty("trendValue", trend / 7);
                            out.add(pt);
                        }
                        return out;
                    }
                    if (p[3].equals("summary")) {
                        // ?date= (yyyy-MM-dd, default today): moves of its last 15 days, the movergy of each (average daily moves
                        // of the 7 days ending then), that day's calories and minutes, and the running challenge the member is in.
                        Calendar c = Calendar.getInstance();
                        try { if (q.get("date") != null) c.setTime(day.parse(q.get("date"))); } catch (java.text.ParseException e) { throw new Fail(400, "date must be yyyy-MM-dd"); }
                        String today = day.format(c.getTime());
                        int[] daily = new int[21];
                        for (int i = 20; i >= 0; i--) {
                            Calendar d = (Calendar) c.clone(); d.add(Calendar.DAY_OF_MONTH, i - 20);
                            String key = day.format(d.getTime());
                            for (JsonElement e : acts) if (key.equals(str(e.getAsJsonObject(), "date")) && e.getAsJsonObject().has("moves")) daily[i] += e.getAsJsonObject().get("moves").getAsInt();
                        }
                        JsonArray moves = new JsonArray(), movergy = new JsonArray();
                        for (int i = 6; i < 21; i++) {
                            moves.add(daily[i]);
                            int sum = 0; for (int j = i - 6; j <= i; j++) sum += daily[j];
                            movergy.add(Math.round(sum / 7f));
                        }
                        int kcal = 0, minutes = 0;
                        for (JsonElement e : acts) {
                            JsonObject a = e.getAsJsonObject();
                            if (!today.equals(str(a, "date"))) continue;
                            if (a.has("calories")) kcal += a.get("calories").getAsInt();
                            if (a.has("duration")) minutes += a.get("duration").getAsInt();
                        }
                        JsonObject r = new JsonObject();
                        r.add("moves", moves); r.add("movergy", movergy);
                        r.addProperty("calories", kcal); r.addProperty("minutes", minutes);
                        r.addProperty("measureEnabled", u.has("facilityIds") && u.getAsJsonArray("facilityIds").size() > 0);
                        for (JsonElement e : list("challenges")) {
                            JsonObject ch = e.getAsJsonObject();
                            if (!member(u, String.valueOf(str(ch, "facilityId"))) || today.compareTo(String.valueOf(str(ch, "startDate"))) < 0 || today.compareTo(String.valueOf(str(ch, "endDate"))) > 0 || !ch.has("entries")) continue;
                            List<JsonObject> entries = new ArrayList<>();
                            for (JsonElement x : ch.getAsJsonArray("entries")) entries.add(x.getAsJsonObject());
                            entries.sort((x, y) -> Integer.compare(y.has("score") ? y.get("score").getAsInt() : 0, x.has("score") ? x.get("score").getAsInt() : 0));
                            for (int i = 0; i < entries.size(); i++) if (str(u, "id").equals(str(entries.get(i), "userId"))) {
                                JsonObject v = new JsonObject();
                                JsonArray prizes = ch.has("prizes") ? ch.getAsJsonArray("prizes") : new JsonArray();
                                v.addProperty("pictureUrl", prizes.size() > 0 ? String.valueOf(str(prizes.get(0).getAsJsonObject(), "pictureUrl")) : "");
                                v.addProperty("headline", str(ch, "name"));
                                v.addProperty("subline", "#" + (i + 1) + " of " + entries.size());
                                v.addProperty("when", str(ch, "endDate") + "T00:00:00");
                                v.addProperty("description", (entries.get(i).has("score") ? entries.get(i).get("score").getAsInt() : 0) + " points");
                                r.add("challenge", v);
                            }
                            if (r.has("challenge")) break;
                        }
                        return r;
                    }
                } break;
                case "records": if (get) {
                    // the member's personal records (user.records: kind, name, value, unit, date), best first per kind
                    return u.has("records") ? u.getAsJsonArray("records") : new JsonArray();
                } break;
                case "feedback": if (post) {
                    String text = str(in, "text");
                    if (text == null || text.trim().isEmpty()) throw new Fail(400, "text is required");
                    JsonObject fb = new JsonObject(); fb.add("userId", u.get("id")); fb.addProperty("text", text.trim());
                    // optional: topic, kind, club and the 1-5 ratings of the app feedback screen
                    for (String k : new String[]{"topic", "type", "facilityId", "category"}) if (str(in, k) != null) fb.addProperty(k, str(in, k));
                    for (String k : new String[]{"workoutRating", "resultsRating", "classBookingRating", "outdoorRating"}) if (in.has(k) && !in.get(k).isJsonNull()) {
                        int r = in.get(k).getAsInt();
                        if (r < 0 || r > 5) throw new Fail(400, k + " must be 0 (none) to 5");
                        fb.addProperty(k, r);
                    }
                    list("feedback").add(fb);
                    return fb;
                } break;
                case "trainingprogram": if (get) {
                    if (!u.has("trainingProgramId")) throw new Fail(404, "no training program");
                    JsonObject tp = find("trainingPrograms", str(u, "trainingProgramId")).deepCopy();
                    if (u.has("trainingProgramStart")) tp.add("startDate", u.get("trainingProgramStart"));
                    // each workout session with the moves of the club's workout it is, and its number of rows as the member has it
                    for (JsonElement w : tp.getAsJsonArray("workoutSessions")) {
                        w.getAsJsonObject().addProperty("exerciseCount", sessionRows(w.getAsJsonObject(), u, true).size());
                        for (JsonElement o : list("workouts"))
                            if (str(w.getAsJsonObject(), "id").equals(str(o.getAsJsonObject(), "id")) && o.getAsJsonObject().has("moves")) w.getAsJsonObject().add("moves", o.getAsJsonObject().get("moves"));
                    }
                    return tp;
                } else if (post) {
                    JsonObject tp = find("trainingPrograms", String.valueOf(str(in, "trainingProgramId")));
                    if (!member(u, String.valueOf(str(in, "facilityId")))) throw new Fail(403, "not a member of " + str(in, "facilityId"));
                    u.add("trainingProgramId", tp.get("id"));
                    u.addProperty("trainingProgramStart", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date()));
                    JsonObject r = new JsonObject(); r.add("trainingProgramId", tp.get("id")); return r;
                } break;
                case "coaches": {
                    // the staff who lead classes at the location asked for, else at any of the member's clubs
                    String loc = q.get("locationId");
                    JsonArray r = new JsonArray(); java.util.Set<String> seen = new java.util.HashSet<>();
                    for (JsonElement x : list("events")) {
                        JsonObject e = x.getAsJsonObject();
                        String fid = str(e, "facilityId"), sid = str(e, "staffId");
                        if (sid == null || !(loc != null ? loc.equals(fid) : member(u, fid)) || !seen.add(sid)) continue;
                        JsonObject staff = null;
                        for (JsonElement st : list("staff")) if (sid.equals(str(st.getAsJsonObject(), "id"))) staff = st.getAsJsonObject();
                        String name = staff != null ? str(staff, "name") : str(e, "staffName");
                        if (name == null) name = sid;
                        int sp = name.indexOf(' ');
                        JsonObject c = new JsonObject();
                        c.addProperty("userId", sid);
                        c.addProperty("firstName", sp < 0 ? name : name.substring(0, sp));
                        c.addProperty("lastName", sp < 0 ? "" : name.substring(sp + 1));
                        c.addProperty("imageUrl", staff != null && staff.has("pictureUrl") ? str(staff, "pictureUrl") : "");
                        c.addProperty("facilityId", fid);
                        c.addProperty("subtitle", staff != null && staff.has("role") ? str(staff, "role") : "");
                        r.add(c);
                    }
                    if (p.length == 4) {
                        // coach: one of the member's coaches by id
                        for (JsonElement c : r) if (p[3].equals(str(c.getAsJsonObject(), "userId"))) return c;
                        throw new Fail(404, "coach " + p[3] + " not found");
                    }
                    return r;
                }
                case "actionplans": {
                    // the member's daily action plan (user.actionPlans: id, date, name, notes, type, sortKey, doneCount)
                    JsonArray plans = u.has("actionPlans") ? u.getAsJsonArray("actionPlans") : new JsonArray();
                    if (get && p.length == 3) {
                        String day = q.get("date");
                        if (day == null) throw new Fail(400, "date is required");
                        JsonArray r = new JsonArray();
                        for (JsonElement x : plans) if (String.valueOf(str(x.getAsJsonObject(), "date")).startsWith(day)) r.add(x);
                        return r;
                    } else if (post && p.length == 4) {
                        // sortKey 1 marks the plan of that day done once more, -1 takes one back
                        String day = str(in, "date");
                        int sortKey = in.has("sortKey") ? in.get("sortKey").getAsInt() : 0;
                        if (sortKey != 1 && sortKey != -1) throw new Fail(400, "sortKey must be 1 or -1");
                        for (JsonElement x : plans) {
                            JsonObject o = x.getAsJsonObject();
                            if (!p[3].equals(str(o, "id")) || day == null || !String.valueOf(str(o, "date")).startsWith(day)) continue;
                            o.addProperty("sortKey", sortKey);
                            o.addProperty("doneCount", Math.max(0, (o.has("doneCount") ? o.get("doneCount").getAsInt() : 0) + sortKey));
                            return o;
                        }
                        throw new Fail(404, "action plan " + p[3] + " not found for " + day);
                    }
                } break;
                case "events": {
                    // the member's own bookings and waiting-list places, at all clubs
                    JsonArray r = new JsonArray();
                    for (JsonElement x : list("events")) {
                        JsonObject e = x.getAsJsonObject();
                        if (has(e, "participants", str(u, "id")) || has(e, "waitingList", str(u, "id"))) r.add(eventView(e, str(u, "id")));
                    }
                    return r;
                }
                case "visits": {
                    // per club of the member (or only ?facilityId): whether they checked in there today
                    JsonArray r = new JsonArray();
                    long dayStart = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
                    JsonArray fs = u.has("facilityIds") ? u.getAsJsonArray("facilityIds") : new JsonArray();
                    for (JsonElement f : fs) {
                        String fid = f.getAsString();
                        if (q.get("facilityId") != null && !q.get("facilityId").equals(fid)) continue;
                        boolean here = false;
                        for (JsonElement c : list("checkins")) {
                            JsonObject o = c.getAsJsonObject();
                            here |= fid.equals(str(o, "facilityId")) && str(u, "id").equals(str(o, "userId")) && o.get("time").getAsLong() >= dayStart;
                        }
                        JsonObject v = new JsonObject(); v.addProperty("facilityId", fid); v.addProperty("inFacility", here);
                        r.add(v);
                    }
                    return r;
                }
                case "filters": if (get && p.length == 4) {
                    // the member's saved timetable filters
                    if (u.has("filters")) for (JsonElement x : u.getAsJsonArray("filters"))
                        if (p[3].equals(str(x.getAsJsonObject(), "id"))) return x;
                    throw new Fail(404, "filter " + p[3] + " not found");
                } else if (get && p.length == 3) {
                    return u.has("filters") ? u.getAsJsonArray("filters") : new JsonArray();
                } else if (post && p.length == 3) {
                    // saves a filter (needs a name): a blank id adds a new one, else it replaces the member's filter of that id
                    String name = str(in, "name");
                    if (name == null || name.trim().isEmpty()) throw new Fail(400, "name is required");
                    if (!u.has("filters")) u.add("filters", new JsonArray());
                    JsonArray fs = u.getAsJsonArray("filters");
                    String id = str(in, "id");
                    JsonObject f = in.deepCopy(); f.addProperty("isEditable", true);
                    if (id == null || id.isEmpty()) { f.addProperty("id", "flt-" + (fs.size() + 1) + "-" + str(u, "id")); fs.add(f); return f; }
                    for (int i = 0; i < fs.size(); i++) if (id.equals(str(fs.get(i).getAsJsonObject(), "id"))) { fs.set(i, f); return f; }
                    throw new Fail(404, "filter " + id + " not found");
                } break;
                case "challenges": if (get) {
                    // the member's own challenges at a club (?facilityId): those they take or took part in (ranked), as they see them
                    JsonArray r = new JsonArray();
                    for (JsonElement e : list("challenges"))
                        if (String.valueOf(str(e.getAsJsonObject(), "facilityId")).equals(q.get("facilityId"))) {
                            JsonObject v = memberChallenge(e.getAsJsonObject(), u);
                            if (v.has("ranking")) r.add(v);
                        }
                    return r;
                } break;
                case "notifications": {
                    // notif: the member's inbox (deleted rows left out, newest first), its unread count, and POST .../update
                    // and .../delete for the notification service
                    if (!u.has("notifications")) u.add("notifications", new JsonArray());
                    JsonArray all = u.getAsJsonArray("notifications");
                    if (get && p.length == 3) {
                        List<JsonObject> rows = new ArrayList<>();
                        for (JsonElement x : all) if (!x.getAsJsonObject().has("deleted") || !x.getAsJsonObject().get("deleted").getAsBoolean()) rows.add(x.getAsJsonObject());
                        rows.sort((a, b) -> String.valueOf(str(b, "date")).compareTo(String.valueOf(str(a, "date"))));
                        JsonArray r = new JsonArray(); rows.forEach(r::add);
                        return r;
                    }
                    if (get && p.length == 4 && p[3].equals("unread")) {
                        int count = 0;
                        for (JsonElement x : all) { JsonObject n = x.getAsJsonObject(); if (!(n.has("deleted") && n.get("deleted").getAsBoolean()) && !(n.has("isRead") && n.get("isRead").getAsBoolean())) count++; }
                        JsonObject r = new JsonObject(); r.addProperty("count", count);
                        return r;
                    }
                    if (post && p.length == 4 && (p[3].equals("update") || p[3].equals("delete"))) {
                        // p3b: {"notifications": [{"id", "isRead"?, "isDeleted"?}]}: update stores the flags sent, delete deletes each
                        JsonArray done = new JsonArray();
                        for (JsonElement x : in.has("notifications") ? in.getAsJsonArray("notifications") : new JsonArray()) {
                            JsonObject sent = x.getAsJsonObject(), n = null;
                            for (JsonElement y : all) if (String.valueOf(str(sent, "id")).equals(str(y.getAsJsonObject(), "id"))) n = y.getAsJsonObject();
                            if (n == null) throw new Fail(404, "notification " + str(sent, "id") + " not found");
                            if (p[3].equals("delete")) n.addProperty("deleted", true);
                            else {
                                if (sent.has("isRead")) n.add("isRead", sent.get("isRead"));
                                if (sent.has("isDeleted")) n.add("deleted", sent.get("isDeleted"));
                            }
                            done.add(n);
                        }
                        JsonObject r = new JsonObject(); r.add("notifications", done);
                        return r;
                    }
                } break;
                case "tasks": {
                    JsonArray r = new JsonArray();
                    if (u.has("tasks")) for (JsonElement x : u.getAsJsonArray("tasks")) {
                        JsonObject t = x.getAsJsonObject();
                        boolean done = t.has("done") && t.get("done").getAsBoolean();
                        if (!done && (q.get("facilityId") == null || q.get("facilityId").equals(str(t, "facilityId")))) r.add(t);
                    }
                    return r;
                }
                case "messages": if (get && p.length == 3) {
                    // notif: the messages of one conversation (?conversationId), oldest first as stored
                    JsonArray r = new JsonArray();
                    if (u.has("messages")) for (JsonElement x : u.getAsJsonArray("messages"))
                        if (q.get("conversationId") == null || q.get("conversationId").equals(str(x.getAsJsonObject(), "conversationId"))) r.add(x);
                    return r;
                } else if (p.length == 4 && p[3].equals("unread")) {
                    // unread messages counted per conversation of the channel (and club, when given)
                    java.util.Map<String, JsonObject> byConversation = new java.util.LinkedHashMap<>();
                    if (u.has("messages")) for (JsonElement x : u.getAsJsonArray("messages")) {
                        JsonObject m = x.getAsJsonObject();
                        if ((m.has("read") && m.get("read").getAsBoolean())
                                || (q.get("channel") != null && !q.get("channel").equals(str(m, "channel")))
                                || (q.get("facilityId") != null && !q.get("facilityId").equals(str(m, "facilityId")))) continue;
                        JsonObject c = byConversation.computeIfAbsent(str(m, "conversationId"), k -> {
                            JsonObject o = new JsonObject();
                            o.addProperty("conversationId", k); o.add("channel", m.get("channel")); o.add("facilityId", m.get("facilityId")); o.addProperty("count", 0);
                            return o;
                        });
                        c.addProperty("count", c.get("count").getAsInt() + 1);
                    }
                    JsonArray r = new JsonArray();
                    byConversation.values().forEach(r::add);
                    return r;
                } break;
                case "facilities": if (p.length >= 4) {
                    // the member's standing at one facility: membership, privacy consents given there, leaving it
                    String fid = p[3];
                    find("facilities", fid);
                    if (!member(u, fid)) throw new Fail(403, "not a member of " + fid);
                    if (p.length == 4 && method.equals("DELETE")) {
                        JsonArray kept = new JsonArray();
                        for (JsonElement e : u.getAsJsonArray("facilityIds")) if (!fid.equals(e.getAsString())) kept.add(e);
                        u.add("facilityIds", kept);
                        if (u.has("facilityPrivacy")) u.getAsJsonObject("facilityPrivacy").remove(fid);
                        if (u.has("memberships")) u.getAsJsonObject("memberships").remove(fid);
                        if (fid.equals(str(u, "selectedFacilityId"))) u.remove("selectedFacilityId");
                        if ("true".equals(q.get("deleteMachines")) && u.has("equipmentData")) u.getAsJsonObject("equipmentData").remove(fid);
                        JsonObject r = new JsonObject(); r.addProperty("value", true); return r;
                    }
                    if (p.length == 5 && p[4].equals("data") && get) {
                        JsonObject ms = u.has("memberships") ? u.getAsJsonObject("memberships") : new JsonObject();
                        JsonObject r = new JsonObject();
                        r.addProperty("isMember", ms.has(fid));
                        if (ms.has(fid)) r.add("membership", ms.get(fid));
                        return r;
                    }
                    if (p.length == 5 && p[4].equals("privacy")) {
                        if (!u.has("facilityPrivacy")) u.add("facilityPrivacy", new JsonObject());
                        JsonObject given = u.getAsJsonObject("facilityPrivacy").has(fid) ? u.getAsJsonObject("facilityPrivacy").getAsJsonObject(fid) : new JsonObject();
                        if (post) {
                            JsonObject f = find("facilities", fid);
                            if (f.has("privacy")) for (JsonElement e : f.getAsJsonObject("privacy").getAsJsonArray("privacySettingsConfiguration")) {
                                JsonObject c = e.getAsJsonObject();
                                if (c.get("isMandatory").getAsBoolean() && in.has(str(c, "key")) && !in.get(str(c, "key")).getAsBoolean())
                                    throw new Fail(400, "must accept " + str(c, "key"));
                            }
                            for (Map.Entry<String, JsonElement> e : in.entrySet()) given.add(e.getKey(), e.getValue());
                            u.getAsJsonObject("facilityPrivacy").add(fid, given);
                            JsonObject r = new JsonObject(); r.addProperty("value", true); return r;
                        }
                        JsonArray checks = new JsonArray();
                        for (Map.Entry<String, JsonElement> e : given.entrySet()) {
                            JsonObject c = new JsonObject(); c.addProperty("key", e.getKey()); c.add("value", e.getValue()); checks.add(c);
                        }
                        JsonObject r = new JsonObject(); r.add("checks", checks); return r;
                    }
                } break;
                case "consents": {
                    // the member's own consents (marketing, profiling)
                    if (!u.has("consents")) u.add("consents", new JsonArray());
                    if (post) {
                        if (!in.has("consents") || !in.get("consents").isJsonArray()) throw new Fail(400, "consents is required");
                        u.add("consents", in.getAsJsonArray("consents"));
                        JsonObject r = new JsonObject(); r.addProperty("value", true); return r;
                    }
                    return u.getAsJsonArray("consents");
                }
                case "clubs": {
                    JsonArray r = new JsonArray();
                    for (JsonElement e : list("facilities")) if (member(u, str(e.getAsJsonObject(), "id"))) r.add(publicFacility(e));
                    return r;
                }
                case "facility": if (post && p.length == 4 && p[3].equals("select")) {
                    String fid = String.valueOf(str(in, "facilityId"));
                    find("facilities", fid);
                    if (!member(u, fid)) throw new Fail(403, "not a member of " + fid);
                    if (!u.has("selectedBefore")) u.add("selectedBefore", new JsonArray());
                    boolean first = !u.getAsJsonArray("selectedBefore").contains(new JsonPrimitive(fid));
                    if (first) u.getAsJsonArray("selectedBefore").add(fid);
                    u.addProperty("selectedFacilityId", fid);
                    JsonObject r = new JsonObject(); r.addProperty("isFirstAccess", first); return r;
                } else if (post) {
                    String fid = str(in, "facilityId");
                    if (fid == null) throw new Fail(400, "facilityId is required");
                    JsonObject fac = find("facilities", fid);
                    JsonObject given = in.has("privacySettings") ? in.getAsJsonObject("privacySettings") : new JsonObject();
                    if (fac.has("privacy")) for (JsonElement e : fac.getAsJsonObject("privacy").getAsJsonArray("privacySettingsConfiguration")) {
                        JsonObject c = e.getAsJsonObject();
                        if (c.get("isMandatory").getAsBoolean() && given.has(str(c, "key")) && !given.get(str(c, "key")).getAsBoolean())
                            throw new Fail(400, "must accept " + str(c, "key"));
                    }
                    if (!u.has("facilityPrivacy")) u.add("facilityPrivacy", new JsonObject());
                    u.getAsJsonObject("facilityPrivacy").add(fid, given);
                    if (!u.has("facilityIds")) u.add("facilityIds", new JsonArray());
                    if (!member(u, fid)) u.getAsJsonArray("facilityIds").add(fid);
                    return publicUser(u);
                } break;
            }
        }
        if (post && path.equals("/app/ping")) {
            JsonObject u = user(token);
            JsonObject ping = new JsonObject();
            ping.addProperty("userId", str(u, "id")); ping.addProperty("appId", str(in, "appId"));
            ping.addProperty("time", System.currentTimeMillis());
            list("pings").add(ping);
            int n = 0;
            for (JsonElement e : list("pings")) if (str(u, "id").equals(str(e.getAsJsonObject(), "userId"))) n++;
            JsonObject r = new JsonObject();
            JsonArray fs = u.getAsJsonArray("facilityIds");
            // An input naming a facility (SurveyInput) asks for that facility's name; otherwise the member's first club.
            JsonObject input = in.has("input") && in.get("input").isJsonObject() ? in.getAsJsonObject("input") : null;
            String fid = input != null && str(input, "facilityId") != null ? str(input, "facilityId") : fs == null || fs.size() == 0 ? null : fs.get(0).getAsString();
            r.addProperty("value", fid == null ? "" : str(find("facilities", fid), "name"));
            r.addProperty("count", n);
            return r;
        }
        if (p.length >= 5 && p[1].equals("calendar") && p[2].equals("events")) return calendar(method, p, in, token);
        if (get && p.length == 4 && p[1].equals("calendar") && p[2].equals("descriptions")) return find("classDescriptions", p[3]);
        if (get && p.length == 5 && p[1].equals("calendar") && p[2].equals("activities") && p[4].equals("schedule")) {
            // a class type's upcoming classes (today on, by start) and what one class offers: the longest class, the activity's calories, moves, levels
            JsonObject pa = null;
            for (JsonElement e : list("physicalActivities")) if (p[3].equals(str(e.getAsJsonObject(), "physicalActivityId"))) pa = e.getAsJsonObject();
            if (pa == null) throw new Fail(404, "physical activity " + p[3] + " not found");
            int today = Integer.parseInt(java.time.LocalDate.now().toString().replace("-", ""));
            String uid = token == null ? null : sessions.get(token);
            JsonArray events = new JsonArray();
            long duration = 0;
            for (JsonElement x : list("events")) {
                JsonObject e = x.getAsJsonObject();
                if (!p[3].equals(str(e, "physicalActivityId")) || e.get("partitionDate").getAsInt() < today) continue;
                events.add(eventView(e, uid));
                if (e.has("duration")) duration = Math.max(duration, e.get("duration").getAsLong());
            }
            JsonObject r = new JsonObject();
            r.add("title", pa.get("name"));
            r.addProperty("duration", duration);
            for (String k : new String[]{"calories", "moves"}) r.addProperty(k, pa.has(k) ? pa.get(k).getAsInt() : 0);
            r.add("level", pa.has("levels") ? pa.get("levels") : new JsonArray());
            r.add("events", events);
            return r;
        }
        if (get && p.length == 3 && (p[1].equals("meetings") || p[1].equals("staff"))) return find(p[1], p[2]);
        // a push message (type "public" or "private", and its link)
        if (get && p.length == 3 && p[1].equals("notifications")) return find("pushNotifications", p[2]);
        if (get && path.equals("/app/version")) return db.get("appVersion");
        if (get && path.equals("/app/contents")) return list("contents");
        if (get && p.length == 4 && p[1].equals("workouts") && p[3].equals("rower")) return find("workouts", p[2]);
        if (get && path.equals("/payments/enabled")) {
            user(token);
            String fid = q.get("facilityId");
            if (fid == null || fid.isEmpty()) throw new Fail(400, "facilityId is required");
            JsonObject f = find("facilities", fid);
            JsonObject r = new JsonObject();
            r.addProperty("value", f.has("eligibleForPayments") && f.get("eligibleForPayments").getAsBoolean()
                    && f.has("paymentsEnabled") && f.get("paymentsEnabled").getAsBoolean());
            return r;
        }
        if (get && path.equals("/payments/products")) {
            user(token);
            String fid = q.get("facilityId");
            if (fid == null || fid.isEmpty()) throw new Fail(400, "facilityId is required");
            find("facilities", fid);
            List<String> statuses = q.containsKey("status") ? Arrays.asList(q.get("status").split(",")) : null;
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement e : list("products")) {
                JsonObject o = e.getAsJsonObject();
                if (!fid.equals(str(o, "facilityId")) || !grants(o, q)) continue;
                JsonObject v = productView(o);
                if (statuses != null && !statuses.contains(str(v, "status"))) continue;
                if (q.containsKey("isPackage") && v.get("isGenericPackage").getAsBoolean() != Boolean.parseBoolean(q.get("isPackage"))) continue;
                hits.add(v);
            }
            // from (inclusive) .. to (exclusive), 0-based
            int from = Math.max(0, q.containsKey("from") ? Integer.parseInt(q.get("from")) : 0);
            int to = q.containsKey("to") ? Integer.parseInt(q.get("to")) : hits.size();
            JsonArray r = new JsonArray();
            for (int i = from; i < Math.min(to, hits.size()); i++) r.add(hits.get(i));
            return r;
        }
        if (post && path.equals("/payments/coupons/prevalidate")) {
            String code = str(in, "code");
            if (code == null || code.trim().isEmpty()) throw new Fail(400, "code is required");
            JsonObject product = find("products", String.valueOf(str(in, "productId")));
            for (JsonElement e : list("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (!code.trim().equalsIgnoreCase(str(c, "code"))) continue;
                if (c.has("expires") && str(c, "expires").compareTo(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0) throw new Fail(400, "couponexpired");
                if (c.has("productIds") && !c.getAsJsonArray("productIds").contains(product.get("id"))) throw new Fail(400, "couponnotapplicable");
                JsonObject r = new JsonObject(), d = new JsonObject(), coupon = new JsonObject(), period = new JsonObject();
                r.add("currency", product.get("currency"));
                d.addProperty("amount", Math.round(product.get("price").getAsDouble() * (100 - c.get("percentOff").getAsDouble())) / 100.0);
                r.add("totalDiscountDetails", d);
                coupon.add("code", c.get("code")); period.add("type", c.get("period")); period.add("count", c.get("periodCount"));
                coupon.add("redemptionPeriod", period); r.add("coupon", coupon);
                return r;
            }
            throw new Fail(404, "couponnotfound");
        }
        if (get && p.length == 4 && path.startsWith("/payments/products/")) {
            user(token);
            JsonObject o = find("products", p[3]);
            JsonObject v = productView(o), cu = v.getAsJsonObject("creditUnit");
            for (String k : new String[]{"dailyLimit", "weeklyLimit", "duration", "durationUnit", "neverExpires"}) if (o.has(k)) cu.add(k, o.get(k));
            cu.addProperty("hasDailyLimit", o.has("dailyLimit")); cu.addProperty("hasWeeklyLimit", o.has("weeklyLimit"));
            if (o.has("maxPurchases")) v.add("maxPurchases", o.get("maxPurchases"));
            v.addProperty("isUsageLimited", o.has("isUsageLimited") && o.get("isUsageLimited").getAsBoolean());
            return v;
        }
        if (get && (path.equals("/payments/methods") || path.equals("/payments/cartrules") || path.equals("/payments/account") || path.equals("/payments/customer"))) {
            JsonObject u = user(token);
            JsonObject f = find("facilities", String.valueOf(q.get("facilityId")));
            String fid = str(f, "id");
            switch (p[2]) {
                case "methods": {
                    // The member's saved methods at this facility's provider account.
                    JsonArray r = new JsonArray();
                    if (u.has("paymentMethods")) for (JsonElement e : u.getAsJsonArray("paymentMethods"))
                        if (fid.equals(str(e.getAsJsonObject(), "facilityId"))) r.add(e);
                    return r;
                }
                case "cartrules": return f.has("cartRules") ? f.get("cartRules") : new JsonArray();
                case "account": {
                    if (!f.has("connectedAccount")) throw new Fail(404, "no payment account for " + fid);
                    return f.get("connectedAccount");
                }
                default: {
                    if (!member(u, fid)) throw new Fail(403, "not a member of " + fid);
                    JsonObject r = new JsonObject();
                    r.addProperty("id", "cus-" + str(u, "id") + "-" + fid);
                    return r;
                }
            }
        }
        if (post && (path.equals("/payments/redeem") || path.equals("/payments/checkout"))) {
            JsonObject u = user(token);
            boolean redeem = path.endsWith("redeem");
            JsonArray ids = in.has("productIds") ? in.getAsJsonArray("productIds") : new JsonArray();
            if (ids.size() == 0) throw new Fail(400, "productIds is required");
            List<JsonObject> products = new ArrayList<>();
            for (JsonElement id : ids) {
                JsonObject o = find("products", id.getAsString());
                String fid = str(o, "facilityId");
                JsonObject f = find("facilities", fid);
                if (!member(u, fid)) throw new Fail(403, "not a member of " + fid);
                if (!(f.has("paymentsEnabled") && f.get("paymentsEnabled").getAsBoolean())) throw new Fail(403, "paymentsdisabled");
                boolean free = o.get("price").getAsDouble() == 0;
                if (redeem && !free) throw new Fail(400, "productnotfree");
                if (!redeem && free) throw new Fail(400, "productisfree");
                if (o.has("maxPurchases") && o.get("maxPurchases").getAsInt() > 0) {
                    int bought = 0;
                    for (JsonElement e : list("purchases")) if (str(u, "id").equals(str(e.getAsJsonObject(), "userId")) && id.getAsString().equals(str(e.getAsJsonObject(), "productId"))) bought++;
                    if (bought >= o.get("maxPurchases").getAsInt()) throw new Fail(400, "maxpurchasesreached");
                }
                products.add(o);
            }
            if (redeem) {
                for (JsonObject o : products) storePurchase(u, o, null);
                JsonObject r = new JsonObject(); r.addProperty("value", true); return r;
            }
            if (products.size() != 1) throw new Fail(400, "one product per checkout");
            JsonObject o = products.get(0);
            if (!("price-" + str(o, "id")).equals(str(in, "price"))) throw new Fail(400, "price " + str(in, "price") + " is not the product's price");
            String customer = str(in, "customerId");
            if (customer == null || customer.isEmpty()) throw new Fail(400, "customerId is required");
            double amount = o.get("price").getAsDouble();
            String code = str(in, "cartRule");
            if (code != null && !code.isEmpty()) {
                JsonObject coupon = null;
                for (JsonElement e : list("coupons")) if (code.trim().equalsIgnoreCase(str(e.getAsJsonObject(), "code"))) coupon = e.getAsJsonObject();
                if (coupon == null) throw new Fail(404, "couponnotfound");
                if (coupon.has("expires") && str(coupon, "expires").compareTo(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0) throw new Fail(400, "couponexpired");
                if (coupon.has("productIds") && !coupon.getAsJsonArray("productIds").contains(o.get("id"))) throw new Fail(400, "couponnotapplicable");
                amount = Math.round(amount * (100 - coupon.get("percentOff").getAsDouble())) / 100.0;
            }
            // The provider's checkout session: the payment stays unpaid until the provider confirms it (markPaymentPaid).
            String id = "pay-" + (list("payments").size() + 1);
            JsonObject pay = new JsonObject();
            pay.addProperty("id", id); pay.add("userId", u.get("id")); pay.add("productIds", ids); pay.add("facilityId", o.get("facilityId"));
            pay.addProperty("amount", amount); pay.add("currency", o.get("currency")); pay.add("type", in.get("type"));
            pay.addProperty("status", "unpaid"); pay.addProperty("sessionId", "cs-" + id);
            pay.addProperty("connectedAccountId", "acct-" + str(o, "facilityId"));
            String ok = str(in, "redirectSuccessUrl");
            if (ok != null && !ok.isEmpty()) pay.addProperty("redirectSuccessUrl", ok + (ok.contains("?") ? "&" : "?") + "paymentid=" + id);
            pay.add("redirectFailureUrl", in.get("redirectFailureUrl"));
            list("payments").add(pay);
            JsonObject r = new JsonObject();
            r.add("sessionId", pay.get("sessionId")); r.add("connectedAccountId", pay.get("connectedAccountId"));
            return r;
        }
        if (get && p.length == 4 && path.startsWith("/payments/purchases/")) {
            // One of the member's own purchases as the app reads it: the product's name and pictures, a credit
            // pack's credits and validity (purchase date + the product's duration), a subscription's next renewal.
            JsonObject u = user(token);
            JsonObject pu = find("purchases", p[3]);
            if (!str(u, "id").equals(str(pu, "userId"))) throw new Fail(404, "purchases " + p[3] + " not found");
            JsonObject o = find("products", str(pu, "productId"));
            java.text.SimpleDateFormat fmt = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Calendar c = Calendar.getInstance();
            try { c.setTime(fmt.parse(str(pu, "date"))); } catch (java.text.ParseException ex) { throw new Fail(500, "bad purchase date " + str(pu, "date")); }
            boolean credit = "Credit".equals(str(o, "type"));
            int credits = o.has("credits") ? o.get("credits").getAsInt() : 0;
            JsonObject v = new JsonObject(), details = new JsonObject(), cu = new JsonObject();
            v.add("id", pu.get("id")); v.add("itemId", o.get("id")); v.add("name", o.get("name"));
            v.add("images", o.has("images") ? o.get("images") : new JsonArray());
            v.addProperty("isCredit", credit);
            v.addProperty("isTrial", o.has("isTrial") && o.get("isTrial").getAsBoolean());
            v.addProperty("count", 1);
            cu.addProperty("amount", credits); cu.addProperty("displayQuantity", credits);
            if (o.has("creditUnitName")) cu.add("name", o.get("creditUnitName"));
            if (credit) {
                v.addProperty("totalSteps", String.valueOf(credits));
                // us: the member's balance of this product's credits (bookings draw on it)
                JsonObject bal = u.has("credits") ? u.getAsJsonObject("credits") : new JsonObject();
                v.addProperty("creditsLeft", bal.has(str(o, "id")) ? bal.get(str(o, "id")).getAsInt() : 0);
                if (o.has("duration") && !(o.has("neverExpires") && o.get("neverExpires").getAsBoolean())) {
                    c.add(calendarField(str(o, "durationUnit")), o.get("duration").getAsInt());
                    v.addProperty("validityDate", fmt.format(c.getTime()));
                }
            } else if (o.has("period")) {
                JsonObject period = o.getAsJsonObject("period");
                int field = calendarField(str(period, "unit")), n = Math.max(1, period.get("count").getAsInt());
                Date now = new Date();
                if (o.has("isTrial") && o.get("isTrial").getAsBoolean()) {
                    // us: a trial does not renew: it is valid for one period from the purchase
                    c.add(field, n);
                    v.addProperty("validityDate", fmt.format(c.getTime()));
                } else {
                    do c.add(field, n); while (!c.getTime().after(now));
                    v.addProperty("renewDate", fmt.format(c.getTime()));
                }
                details.add("intervalUnit", period.get("unit")); details.add("count", period.get("count"));
                // a subscription's credits come again every period
                if (credits > 0) { cu.add("recurrency", period.get("unit")); v.addProperty("unitCount", String.valueOf(credits)); }
            }
            details.add("creditUnit", cu);
            v.add("details", details);
            return v;
        }
        if (get && p.length == 4 && path.startsWith("/payments/payments/")) {
            JsonObject u = user(token);
            JsonObject pay = find("payments", p[3]);
            if (!str(u, "id").equals(str(pay, "userId"))) throw new Fail(404, "payments " + p[3] + " not found");
            JsonObject r = new JsonObject();
            r.add("id", pay.get("id")); r.add("status", pay.get("status")); r.add("productIds", pay.get("productIds"));
            return r;
        }
        if (get && path.equals("/payments/purchases")) {
            JsonObject u = user(token);
            // The member's purchases (of productId when given), newest first.
            JsonArray r = new JsonArray();
            for (JsonElement e : list("purchases")) {
                JsonObject pu = e.getAsJsonObject();
                if (str(u, "id").equals(str(pu, "userId")) && (q.get("productId") == null || q.get("productId").equals(str(pu, "productId")))) r.add(pu);
            }
            JsonArray rev = new JsonArray();
            for (int i = r.size() - 1; i >= 0; i--) rev.add(r.get(i));
            return rev;
        }
        if (get && path.equals("/pay/checkout/checkout")) {
            // The provider's checkout page: it never takes the payment itself, so the session answers unpaid.
            for (JsonElement e : list("payments")) {
                JsonObject pay = e.getAsJsonObject();
                if (String.valueOf(q.get("session-id")).equals(str(pay, "sessionId"))) {
                    JsonObject r = new JsonObject();
                    r.add("sessionId", pay.get("sessionId")); r.add("status", pay.get("status"));
                    return r;
                }
            }
            throw new Fail(404, "checkout session not found");
        }
        if (p.length >= 3 && p[1].equals("workout")) {
            JsonObject u = user(token);
            if (get && path.equals("/workout/session/current")) {
                JsonArray done = u.has("completedSessions") ? u.getAsJsonArray("completedSessions") : new JsonArray();
                JsonObject s = null;
                if (!u.has("trainingProgramId")) {
                    // A member without a programme works out freely: their own free session (its number past the ones they closed).
                    int n = 1;
                    while (done.contains(new JsonPrimitive("free-" + str(u, "id") + "-" + n))) n++;
                    s = new JsonObject(); s.addProperty("id", "free-" + str(u, "id") + "-" + n); s.addProperty("name", "Free workout"); s.addProperty("sessionType", "Free");
                } else for (JsonElement w : find("trainingPrograms", str(u, "trainingProgramId")).getAsJsonArray("workoutSessions"))
                    if (s == null && !done.contains(w.getAsJsonObject().get("id"))) s = w.getAsJsonObject().deepCopy();
                if (s == null) throw new Fail(404, "all sessions done");
                // The session as this member has it: its planned rows, then the ones they added.
                JsonArray rows = sessionRows(s, u, false);
                // Each row's position is its place in the session; rows not added in a later set are in set 1.
                for (int i = 0; i < rows.size(); i++) {
                    rows.get(i).getAsJsonObject().addProperty("position", i);
                    if (!rows.get(i).getAsJsonObject().has("setNumber")) rows.get(i).getAsJsonObject().addProperty("setNumber", 1);
                    raceResult(rows.get(i).getAsJsonObject(), str(u, "id"));
                }
                s.add("activities", rows);
                return s;
            }
            // Starts the session that holds the activity (a planned row or one of the member's own): it becomes their open one.
            if (post && path.equals("/workout/session/start")) {
                String aid = str(in, "physicalActivityId"), sid = null;
                for (JsonElement a : list("sessionActivities"))
                    if (aid != null && aid.equals(str(a.getAsJsonObject(), "id")) && u.get("id").equals(a.getAsJsonObject().get("userId"))) sid = str(a.getAsJsonObject(), "sessionId");
                for (JsonElement t : list("trainingPrograms"))
                    for (JsonElement w : t.getAsJsonObject().getAsJsonArray("workoutSessions")) {
                        JsonObject s = w.getAsJsonObject();
                        if (sid == null && s.has("activities")) for (JsonElement a : s.getAsJsonArray("activities")) if (aid != null && aid.equals(str(a.getAsJsonObject(), "id"))) sid = str(s, "id");
                        if (sid == null || !sid.equals(str(s, "id"))) continue;
                        if (u.has("completedSessions") && u.getAsJsonArray("completedSessions").contains(new JsonPrimitive(sid))) throw new Fail(409, "session " + sid + " is already closed");
                        u.add("trainingProgramId", t.getAsJsonObject().get("id"));
                        u.addProperty("openSessionId", sid);
                        u.addProperty("sessionStartedAt", System.currentTimeMillis());
                        JsonObject r = new JsonObject(); r.addProperty("sessionId", sid); return r;
                    }
                throw new Fail(404, "no workout session holds activity " + aid);
            }
            // One programme workout by id, as this member has it.
            if (get && p.length == 4 && p[2].equals("sessions")) {
                JsonObject w = workoutSession(p[3]);
                if (w == null) throw new Fail(404, "workout session " + p[3] + " not found");
                JsonObject s = w.deepCopy();
                s.add("activities", sessionRows(s, u, true));
                s.addProperty("performedWorkoutId", p[3]);
                return s;
            }
            if (post && p.length == 5 && p[2].equals("sessions") && p[4].equals("activities")) {
                JsonObject a = in.deepCopy(); a.addProperty("sessionId", p[3]); a.add("userId", u.get("id"));
                if (!a.has("status")) a.addProperty("status", "Added");
                // A swiped circuit exercise stands, for this member, in the place of its to-do row of that circuit and round.
                JsonObject s = workoutSession(p[3]);
                if (s == null) { s = new JsonObject(); s.addProperty("id", p[3]); }
                for (JsonElement e : a.has("circuit") && a.get("circuit").isJsonObject() && a.has("round") ? sessionRows(s, u, false) : new JsonArray()) {
                    JsonObject r = e.getAsJsonObject();
                    if (a.has("standsFor") || !"ToDo".equals(str(r, "status")) || !r.has("circuit") || !r.getAsJsonObject("circuit").get("id").equals(a.getAsJsonObject("circuit").get("id"))
                            || (r.has("round") ? r.get("round").getAsInt() : 0) != a.get("round").getAsInt() || !Objects.equals(str(r, "physicalActivityId"), str(a, "physicalActivityId"))) continue;
                    for (String k : r.keySet()) if (!a.has(k)) a.add(k, r.get(k));
                    a.add("standsFor", r.get("id"));
                }
                // An exercise added from the catalogue is named after it.
                String paId = a.has("details") && a.get("details").isJsonObject() ? str(a.getAsJsonObject("details"), "physicalActivityId") : null;
                if (paId != null && !a.has("name")) a.add("name", find("exerciseCatalog", paId).get("name"));
                a.addProperty("id", "sa-" + UUID.randomUUID().toString().substring(0, 8));
                list("sessionActivities").add(a);
                return a;
            }
            // Takes one exercise out of the programme workout as this member has it (row id or exercise id): one they added
            // to it goes, a planned one is marked "Removed" for them alone; their session rows stay as they are.
            if (method.equals("DELETE") && p.length == 6 && p[2].equals("sessions") && p[4].equals("activities")) {
                int removed = 0;
                JsonObject s = workoutSession(p[3]);
                JsonArray rows = s == null ? new JsonArray() : sessionRows(s, u, true);
                for (JsonElement e : rows) {
                    JsonObject a = e.getAsJsonObject();
                    if (!p[5].equals(str(a, "id")) && !p[5].equals(str(a, "physicalActivityId"))) continue;
                    if (!list("prescribedActivities").remove(a)) {
                        JsonObject out = new JsonObject();
                        out.addProperty("workoutId", p[3]); out.add("userId", u.get("id")); out.addProperty("status", "Removed"); out.add("standsFor", a.get("id"));
                        list("prescribedActivities").add(out);
                    }
                    removed++;
                }
                if (removed == 0) throw new Fail(404, "no activity " + p[5] + " in session " + p[3]);
                JsonObject r = new JsonObject(); r.addProperty("removed", removed); return r;
            }
            // The session's activity rows as the member has them: mark done, undo what was performed. A planned row first
            // gets the member's own row, under its id, in its place.
            if (post && p.length == 6 && p[2].equals("sessions") && p[4].equals("activities") && (p[5].equals("done") || p[5].equals("undo"))) {
                JsonArray ids = in.has("ids") ? in.getAsJsonArray("ids") : new JsonArray();
                if (ids.size() == 0) throw new Fail(400, "ids are required");
                JsonObject s = workoutSession(p[3]);
                int changed = 0;
                for (JsonElement id : ids) {
                    JsonObject row = null;
                    for (JsonElement x : list("sessionActivities")) {
                        JsonObject a = x.getAsJsonObject();
                        if (p[3].equals(str(a, "sessionId")) && u.get("id").equals(a.get("userId")) && (id.equals(a.get("id")) || id.equals(a.get("standsFor")))) row = a;
                    }
                    for (JsonElement x : row == null && s != null && s.has("activities") ? s.getAsJsonArray("activities") : new JsonArray())
                        if (id.equals(x.getAsJsonObject().get("id"))) {
                            row = x.getAsJsonObject().deepCopy();
                            row.addProperty("sessionId", p[3]); row.add("userId", u.get("id")); row.add("standsFor", id);
                            list("sessionActivities").add(row);
                        }
                    if (row == null) continue;
                    if (p[5].equals("done")) row.addProperty("status", "Done");
                    else if ("Added".equals(str(row, "status"))) list("sessionActivities").remove(row);
                    else row.addProperty("status", "ToDo");
                    changed++;
                }
                if (changed == 0) throw new Fail(404, "no activity of session " + p[3] + " matches");
                JsonObject r = new JsonObject(); r.addProperty("changed", changed); return r;
            }
            // One of the member's own session rows: its edited workload (sets, properties) and notes.
            if (post && p.length == 6 && p[2].equals("sessions") && p[4].equals("activities")) {
                JsonObject row = null;
                for (JsonElement x : list("sessionActivities")) {
                    JsonObject a = x.getAsJsonObject();
                    if (p[5].equals(str(a, "id")) && p[3].equals(str(a, "sessionId")) && u.get("id").equals(a.get("userId"))) row = a;
                }
                if (row == null) throw new Fail(404, "no activity " + p[5] + " in session " + p[3]);
                if (!"ToDo".equals(str(row, "status")) && !"Added".equals(str(row, "status"))) throw new Fail(409, "activity " + p[5] + " is already done");
                JsonObject w = in.has("workload") && in.get("workload").isJsonObject() ? in.getAsJsonObject("workload") : new JsonObject();
                if (w.has("steps")) row.add("steps", w.get("steps"));
                if (w.has("properties")) row.add("properties", w.get("properties"));
                if (w.has("targetValue")) row.add("targetValue", w.get("targetValue"));
                if (in.has("notes")) row.add("userNotes", in.get("notes"));
                return row;
            }
            if (post && p.length == 5 && p[2].equals("sessions") && p[4].equals("close")) {
                JsonArray done = u.has("completedSessions") ? u.getAsJsonArray("completedSessions") : new JsonArray();
                if (done.contains(new JsonPrimitive(p[3]))) throw new Fail(409, "session " + p[3] + " is already closed");
                done.add(p[3]); u.add("completedSessions", done);
                if (in.has("rating") && in.get("rating").getAsInt() > 0) {
                    JsonObject rating = new JsonObject(); rating.addProperty("sessionId", p[3]); rating.add("userId", u.get("id")); rating.add("rating", in.get("rating"));
                    list("ratings").add(rating);
                }
                JsonObject r = new JsonObject(); r.addProperty("resultCode", 1); return r;
            }
        }
        if (post && path.equals("/public/survey")) {
            // The survey page's Send: the answers are kept when the club prescribes that survey, enabled.
            JsonObject f = find("facilities", String.valueOf(str(in, "facilityId"))), sv = f.has("survey") ? f.getAsJsonObject("survey") : new JsonObject();
            if (!String.valueOf(str(in, "surveyId")).equals(str(sv, "surveyId")) || !sv.has("enabled") || !sv.get("enabled").getAsBoolean()) throw new Fail(404, "no survey " + str(in, "surveyId") + " at " + str(f, "id"));
            JsonObject a = in.deepCopy(); a.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
            list("surveyAnswers").add(a);
            JsonObject r = new JsonObject(); r.addProperty("status", "success"); return r;
        }
        if (get && path.equals("/contents")) {
            JsonArray r = new JsonArray();
            for (JsonElement e : list("contents")) {
                JsonObject o = e.getAsJsonObject();
                if ((q.get("application") == null || q.get("application").equals(str(o, "application"))) && (q.get("type") == null || q.get("type").equals(str(o, "type")))) r.add(o);
            }
            return r;
        }
        if (p.length >= 4 && p[1].equals("training") && p[2].equals("physicalactivities")) {
            JsonObject act = null;
            for (JsonElement e : list("physicalActivities")) if (p[3].equals(str(e.getAsJsonObject(), "physicalActivityId"))) act = e.getAsJsonObject();
            if (act == null) throw new Fail(404, "physical activity " + p[3] + " not found");
            if (get && p.length == 4) return act;
            if (post && p.length == 5 && p[4].equals("results")) {
                JsonObject u = user(token);
                double minutes = in.has("duration") ? in.get("duration").getAsDouble() : 0;
                if (minutes <= 0) throw new Fail(400, "duration is required");
                double met = act.has("met") ? act.get("met").getAsDouble() : 5, kg = u.has("weight") ? u.get("weight").getAsDouble() : 70;
                JsonObject r = new JsonObject();
                r.addProperty("id", "act-" + UUID.randomUUID().toString().substring(0, 8));
                r.add("title", act.get("name"));
                r.addProperty("moves", Math.round(minutes * met * 3));
                r.addProperty("calories", Math.round(met * kg * minutes / 60));
                JsonObject stored = r.deepCopy();
                stored.add("physicalActivityId", act.get("physicalActivityId")); stored.addProperty("name", str(act, "name"));
                for (String k : new String[]{"location", "duration", "distance"}) if (in.has(k)) stored.add(k, in.get(k));
                // the app sends when it was done (epoch ms); results are kept by their day, as the summary and history read them, and their time
                Date done = in.has("date") ? new Date(in.get("date").getAsLong()) : new Date();
                stored.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).format(done));
                stored.addProperty("time", new java.text.SimpleDateFormat("HH:mm:ss", Locale.US).format(done));
                if (!u.has("activities")) u.add("activities", new JsonArray());
                u.getAsJsonArray("activities").add(stored);
                return r;
            }
        }
        if (get && p.length == 4 && p[1].equals("training") && p[2].equals("cardiologs")) {
            user(token);
            if (db.has("cardioLogs")) for (JsonElement e : list("cardioLogs")) if (p[3].equals(str(e.getAsJsonObject(), "id"))) return e;
            throw new Fail(404, "cardio log " + p[3] + " not found");
        }
        if (get && path.equals("/training/exercises")) {
            // Exercise search of the add-exercise screens: every given filter must match; from/to is a 1-based inclusive page.
            List<JsonObject> hits = new ArrayList<>();
            String text = q.get("q") == null ? null : q.get("q").trim().toLowerCase(Locale.ROOT), facility = q.get("facilityId");
            for (JsonElement e : list("exerciseCatalog")) {
                JsonObject x = e.getAsJsonObject();
                boolean ok = text == null || text.isEmpty() || String.valueOf(str(x, "name")).toLowerCase(Locale.ROOT).contains(text);
                for (String k : new String[]{"equipmentId", "equipmentNAttr", "equipmentType", "bodyPart", "macroGroup"})
                    if (ok && q.get(k) != null && !q.get(k).isEmpty()) ok = q.get(k).equals(str(x, k));
                if (ok && facility != null && !facility.isEmpty() && x.has("facilityIds")) ok = x.getAsJsonArray("facilityIds").contains(new JsonPrimitive(facility));
                if (ok) hits.add(x);
            }
            return exercisePage(hits, q);
        }
        if (get && (path.equals("/training/equipments") || path.equals("/training/equipmenttypes"))) {
            // The club's equipment of a group/macro group and body part; equipmenttypes lists the distinct types instead.
            String facility = q.get("facilityId"), bodyPart = q.get("bodyPart");
            List<JsonObject> hits = new ArrayList<>();
            List<String> types = new ArrayList<>();
            for (JsonElement e : list("equipmentCatalog")) {
                JsonObject x = e.getAsJsonObject();
                boolean ok = true;
                for (String k : new String[]{"group", "macroGroup"})
                    if (ok && q.get(k) != null && !q.get(k).isEmpty()) ok = q.get(k).equals(str(x, k));
                if (ok && bodyPart != null && !bodyPart.isEmpty()) ok = x.getAsJsonArray("bodyParts").contains(new JsonPrimitive(bodyPart));
                if (ok && facility != null && !facility.isEmpty() && x.has("facilityIds")) ok = x.getAsJsonArray("facilityIds").contains(new JsonPrimitive(facility));
                if (!ok) continue;
                if (path.equals("/training/equipments")) hits.add(x);
                else if (!types.contains(str(x, "equipmentType"))) {
                    types.add(str(x, "equipmentType"));
                    JsonObject t = new JsonObject();
                    t.addProperty("id", str(x, "equipmentType")); t.addProperty("itemId", str(x, "equipmentType")); t.addProperty("name", str(x, "equipmentType"));
                    hits.add(t);
                }
            }
            return exercisePage(hits, q);
        }
        if (get && path.equals("/training/equipmentcode")) {
            // The equipment an equipment QR code (.../e/<equipment id>) stands for: id, facility, connected flag and model attribute.
            String code = String.valueOf(q.get("code"));
            String id = code.substring(code.lastIndexOf('/') + 1);
            for (JsonElement e : list("equipmentCatalog")) {
                JsonObject x = e.getAsJsonObject();
                if (!id.equals(str(x, "id"))) continue;
                JsonObject r = new JsonObject();
                r.addProperty("equipmentId", id); r.add("name", x.get("name"));
                if (x.has("facilityIds") && x.getAsJsonArray("facilityIds").size() > 0) r.add("facilityId", x.getAsJsonArray("facilityIds").get(0));
                r.addProperty("isConnected", x.has("connected") && x.get("connected").getAsBoolean());
                r.addProperty("attrId", x.has("attrId") ? x.get("attrId").getAsInt() : 0);
                return r;
            }
            throw new Fail(404, "equipment code " + code + " not found");
        }
        if (get && path.equals("/training/exercises/recent")) {
            // The member's exercises most recently added to a session, newest first, each once.
            JsonObject u = user(token);
            List<String> ids = new ArrayList<>();
            JsonArray added = list("sessionActivities");
            for (int i = added.size() - 1; i >= 0; i--) {
                JsonObject a = added.get(i).getAsJsonObject();
                String id = str(a, "physicalActivityId");
                if (id == null && a.has("details") && a.get("details").isJsonObject()) id = str(a.getAsJsonObject("details"), "physicalActivityId");
                if (id != null && str(u, "id").equals(str(a, "userId")) && !ids.contains(id)) ids.add(id);
            }
            List<JsonObject> hits = new ArrayList<>();
            for (String id : ids) for (JsonElement e : list("exerciseCatalog")) if (id.equals(str(e.getAsJsonObject(), "id"))) hits.add(e.getAsJsonObject());
            return exercisePage(hits, q);
        }
        if (get && p.length == 4 && p[1].equals("training") && p[2].equals("exercises")) {
            // One exercise ready to be added: its prescription, status ToDo, dated now.
            JsonObject x = find("exerciseCatalog", p[3]);
            JsonObject pa = new JsonObject();
            pa.add("physicalActivityId", x.get("id")); pa.add("name", x.get("name")); pa.add("pictureUrl", x.get("pictureUrl"));
            pa.addProperty("status", "ToDo");
            pa.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
            JsonObject details = x.has("details") ? x.getAsJsonObject("details").deepCopy() : new JsonObject();
            JsonObject u = user(token);
            if (u.has("trainingProgramId")) details.add("planId", u.get("trainingProgramId"));
            pa.add("details", details);
            JsonObject r = new JsonObject(); r.add("physicalActivity", pa); return r;
        }
        if (post && p.length == 5 && p[1].equals("training") && p[2].equals("workouts") && p[4].equals("activities")) {
            // Adds an exercise to a prescribed workout of the member's training program.
            JsonObject u = user(token);
            if (!u.has("trainingProgramId")) throw new Fail(404, "no training program chosen");
            boolean found = false;
            for (JsonElement w : find("trainingPrograms", str(u, "trainingProgramId")).getAsJsonArray("workoutSessions"))
                if (p[3].equals(str(w.getAsJsonObject(), "id"))) found = true;
            if (!found) throw new Fail(404, "workout " + p[3] + " is not in the training program");
            JsonObject req = in.has("request") && in.get("request").isJsonObject() ? in.getAsJsonObject("request") : new JsonObject();
            JsonObject reqDetails = req.has("details") && req.get("details").isJsonObject() ? req.getAsJsonObject("details") : new JsonObject();
            // The exercise is named by the call, or else by the request's details.
            if (str(in, "physicalActivityId") == null && str(reqDetails, "physicalActivityId") != null) in.add("physicalActivityId", reqDetails.get("physicalActivityId"));
            if (str(in, "physicalActivityId") == null) throw new Fail(400, "physicalActivityId is required");
            JsonObject a = in.deepCopy(); a.addProperty("workoutId", p[3]); a.add("userId", u.get("id"));
            // A row of the workout: the catalogue exercise with the workload asked for, to do.
            JsonObject x = find("exerciseCatalog", str(in, "physicalActivityId"));
            for (String k : new String[]{"name", "description", "pictureUrl"}) if (x.has(k)) a.add(k, x.get(k));
            for (String k : new String[]{"properties", "steps"}) if (reqDetails.has(k)) a.add(k, reqDetails.get(k));
            a.addProperty("status", "ToDo");
            a.addProperty("id", "pa-" + UUID.randomUUID().toString().substring(0, 8));
            list("prescribedActivities").add(a);
            return a;
        }
        if (post && p.length == 4 && p[1].equals("workout") && p[2].equals("suggestions")) {
            // Takes up a suggested training program: it becomes the member's program.
            JsonObject u = user(token);
            find("trainingPrograms", p[3]);
            u.addProperty("trainingProgramId", p[3]);
            JsonObject r = new JsonObject(); r.addProperty("value", true); return r;
        }
        if (get && path.equals("/training/physicalactivities")) {
            JsonArray r = new JsonArray();
            for (JsonElement e : list("physicalActivities"))
                if (q.get("category") == null || q.get("category").equals(str(e.getAsJsonObject(), "category"))) r.add(e);
            return r;
        }
        if (get && p.length == 4 && p[1].equals("races") && p[3].equals("leaderboard")) {
            JsonObject race = find("races", p[2]);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : race.getAsJsonArray("results")) rows.add(e.getAsJsonObject().deepCopy());
            rows.sort(Comparator.comparingInt(o -> o.get("time").getAsInt()));
            int from = Math.max(1, q.containsKey("from") ? Integer.parseInt(q.get("from")) : 1);
            int to = q.containsKey("to") ? Integer.parseInt(q.get("to")) : rows.size();
            JsonArray items = new JsonArray();
            for (int i = 0; i < rows.size(); i++) {
                if (i + 1 < from || i + 1 > to) continue;
                JsonObject row = rows.get(i);
                row.addProperty("position", i + 1);
                JsonObject u = find("users", str(row, "userId"));
                row.addProperty("name", str(u, "firstName") + " " + str(u, "lastName"));
                row.addProperty("pictureUrl", "");
                items.add(row);
            }
            JsonObject r = new JsonObject(); r.add("items", items); return r;
        }
        // One challenge as stored (its detail screen), for a signed-in member.
        if (get && p.length == 3 && p[1].equals("challenges")) { user(token); return find("challenges", p[2]); }
        // a challenge that has ended, as the member sees it: their result, their prize and whether it was received
        if (get && p.length == 4 && p[1].equals("challenges") && p[3].equals("closed")) {
            JsonObject ch = find("challenges", p[2]);
            if (new java.text.SimpleDateFormat("yyyy-MM-dd").format(new Date()).compareTo(String.valueOf(str(ch, "endDate"))) <= 0) throw new Fail(404, "challenge " + p[2] + " has not ended");
            return memberChallenge(ch, user(token));
        }
        // c10: a challenge's standings (ranks from..to of its individuals or teams, or of one team's members) and joining it.
        if (p.length == 4 && p[1].equals("challenges") && (get && p[3].equals("standings") || post && p[3].equals("join"))) {
            JsonObject ch = find("challenges", p[2]);
            String me = str(user(token), "id");
            if (!ch.has("entries")) ch.add("entries", new JsonArray());
            if (!ch.has("teams")) ch.add("teams", new JsonArray());
            boolean teams = "Team".equals(str(ch, "participantsType"));
            if (post) {
                for (JsonElement e : ch.getAsJsonArray("entries")) if (me.equals(str(e.getAsJsonObject(), "userId"))) throw new Fail(409, "already joined");
                for (JsonElement t : ch.getAsJsonArray("teams")) for (JsonElement e : t.getAsJsonObject().getAsJsonArray("members")) if (me.equals(str(e.getAsJsonObject(), "userId"))) throw new Fail(409, "already joined");
                JsonObject row = new JsonObject(); row.addProperty("userId", me); row.addProperty("score", 0);
                if (teams) {
                    String teamId = str(in, "teamId");
                    if (teamId == null) throw new Fail(400, "teamId is required");
                    JsonObject team = null;
                    for (JsonElement t : ch.getAsJsonArray("teams")) if (teamId.equals(str(t.getAsJsonObject(), "id"))) team = t.getAsJsonObject();
                    if (team == null) throw new Fail(404, "team " + teamId + " not found");
                    team.getAsJsonArray("members").add(row);
                } else ch.getAsJsonArray("entries").add(row);
                ch.addProperty("participants", (ch.has("participants") ? ch.get("participants").getAsInt() : 0) + 1);
                JsonObject r = new JsonObject(); r.addProperty("value", true); return r;
            }
            int from = Math.max(1, Integer.parseInt(q.getOrDefault("from", "1"))), to = Integer.parseInt(q.getOrDefault("to", "10"));
            String teamId = q.get("teamId");
            List<JsonObject> rows = standingRows(ch, me, teamId);
            JsonObject r = new JsonObject(); JsonArray page = new JsonArray();
            for (int i = 0; i < rows.size(); i++) {
                JsonObject row = rows.get(i);
                row.addProperty("position", i + 1); row.addProperty("score", row.get("score").getAsString());
                if (i + 1 >= from && i + 1 <= to) page.add(row);
                if (me.equals(str(row, "userId"))) r.add("currentParticipant", row);
            }
            r.add(teams && teamId == null ? "teams" : "participants", page);
            r.addProperty("total", rows.size());
            return r;
        }
        if (p.length >= 2 && p[1].equals("facilities")) {
            if (p.length == 2 && get) {
                JsonArray r = new JsonArray();
                for (JsonElement e : list("facilities")) {
                    JsonObject f = e.getAsJsonObject();
                    if ((q.get("chainId") == null || q.get("chainId").equals(str(f, "chainId")))
                            && (q.get("type") == null || q.get("type").equalsIgnoreCase(str(f, "type")))
                            && (q.get("q") == null || (str(f, "name") + " " + str(f, "code") + " " + str(f, "city")).toLowerCase().contains(q.get("q").toLowerCase()))) r.add(publicFacility(f));
                }
                return r;
            }
            JsonObject f = find("facilities", p[2]);
            String fid = str(f, "id");
            if (p.length == 3 && get) return publicFacility(f);
            switch (p[3]) {
                case "profile": {
                    JsonObject r = new JsonObject();
                    for (String k : new String[]{"id", "name", "address", "city", "state", "postalCode", "phone", "email", "url", "chainId"}) r.add(k, f.get(k));
                    for (String k : new String[]{"isPrivate", "eligibleForPayments", "hasCredits"}) r.addProperty(k, f.has(k) && f.get(k).getAsBoolean());
                    // the profile's names for the club's phone, website and place (FacilityPublicProfile)
                    r.add("phoneNumber", f.get("phone")); r.add("website", f.get("url")); r.add("latitude", f.get("latitude")); r.add("longitude", f.get("longitude"));
                    if (f.has("properties")) r.add("properties", f.get("properties")); // p3rest: e.g. the store link of the club's own app
                    return r;
                }
                case "areas": {
                    if (p.length < 6 || !p[5].equals("tiles")) break;
                    JsonObject byFacility = db.getAsJsonObject("tiles").getAsJsonObject(fid);
                    JsonArray t = byFacility == null ? null : byFacility.getAsJsonArray(p[4]);
                    return t == null ? new JsonArray() : t;
                }
                case "leads": if (post) {
                    JsonObject u = user(token);
                    if (!in.has("marketingConsent") || !in.get("marketingConsent").getAsBoolean()) throw new Fail(400, "marketing consent required");
                    if (str(in, "phoneNumber") == null || str(in, "phoneNumber").trim().isEmpty()) throw new Fail(400, "phone number required");
                    if (str(in, "email") == null || !str(in, "email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "invalid email");
                    JsonObject lead = in.deepCopy();
                    lead.addProperty("userId", str(u, "id")); lead.addProperty("facilityId", fid);
                    list("leads").add(lead);
                    for (String k : new String[]{"phoneNumber", "countryCode", "marketingConsent"}) if (in.has(k)) u.add(k, in.get(k));
                    return lead;
                } break;
                case "checkin": if (post) {
                    JsonObject u = user(token);
                    if (!member(u, fid)) throw new Fail(403, "not a member of " + fid);
                    JsonObject c = new JsonObject();
                    c.addProperty("userId", str(u, "id")); c.addProperty("facilityId", fid);
                    c.addProperty("automatic", in.has("automatic") && in.get("automatic").getAsBoolean());
                    c.addProperty("time", System.currentTimeMillis());
                    list("checkins").add(c);
                    JsonObject r = new JsonObject();
                    r.addProperty("code", c.get("automatic").getAsBoolean() ? str(u, "barcode") : "");
                    int n = 0;
                    for (JsonElement e : list("checkins")) if (fid.equals(str(e.getAsJsonObject(), "facilityId")) && str(u, "id").equals(str(e.getAsJsonObject(), "userId"))) n++;
                    r.addProperty("count", n);
                    return r;
                } break;
                case "subscription": {
                    JsonObject r = new JsonObject(); r.addProperty("facilityId", fid); r.addProperty("isSubscribed", member(user(token), fid)); return r;
                }
                case "trainingprograms": case "workouts": if (p.length == 4 && get && p[3].equals("trainingprograms")) {
                    JsonArray r = new JsonArray();
                    for (JsonElement e : list("trainingPrograms")) {
                        JsonObject o = e.getAsJsonObject();
                        if (!fid.equals(str(o, "facilityId"))) continue;
                        JsonObject t = new JsonObject();
                        t.add("id", o.get("id")); t.add("name", o.get("name"));
                        t.addProperty("pictureUrl", str(o, "imageUrl") == null ? "" : str(o, "imageUrl"));
                        t.addProperty("detail", str(o, "summary") == null ? "" : str(o, "summary"));
                        r.add(t);
                    }
                    return r;
                } else if (p.length == 5 && get && p[3].equals("trainingprograms") && p[4].equals("filters")) {
                    // The programme wizard's options: what the facility's tagged programmes offer.
                    JsonObject r = new JsonObject();
                    for (String k : new String[]{"frequency", "duration", "level"}) {
                        JsonArray values = new JsonArray();
                        for (JsonElement e : list("trainingPrograms")) {
                            JsonObject o = e.getAsJsonObject();
                            if (!fid.equals(str(o, "facilityId")) || !o.has("wizard")) continue;
                            JsonElement v = o.getAsJsonObject("wizard").get(k);
                            if (v != null && !values.contains(v)) values.add(v);
                        }
                        r.add(k.equals("frequency") ? "frequencies" : k + "s", values);
                    }
                    JsonArray goals = new JsonArray();
                    goals.add("Improve my wellbeing"); goals.add("Get better at a sport"); goals.add("Follow my aspirations");
                    r.add("goals", goals);
                    JsonArray sports = new JsonArray(), wellness = new JsonArray();
                    for (JsonElement e : list("wizardSports"))
                        ("Sports".equals(str(e.getAsJsonObject(), "targetType")) ? sports : wellness).add(e);
                    r.add("sports", sports); r.add("wellness", wellness);
                    return r;
                } else if (p.length == 5 && post && p[3].equals("trainingprograms") && p[4].equals("search")) {
                    // The facility's programmes matching the wizard's answers, one page.
                    int page = in.has("page") ? in.get("page").getAsInt() : 0, size = in.has("size") ? in.get("size").getAsInt() : 10;
                    if (page < 0 || size <= 0) throw new Fail(400, "bad page");
                    String target = str(in, "targetType");
                    JsonArray matches = new JsonArray();
                    for (JsonElement e : list("trainingPrograms")) {
                        JsonObject o = e.getAsJsonObject();
                        if (!fid.equals(str(o, "facilityId")) || !o.has("wizard")) continue;
                        JsonObject w = o.getAsJsonObject("wizard");
                        boolean ok = true;
                        for (String k : new String[]{"frequency", "duration", "level"})
                            if (str(in, k) != null && !str(in, k).equals(str(w, k))) ok = false;
                        if ("Aspirations".equals(target)) {
                            boolean shared = false;
                            if (in.has("aspirations") && in.get("aspirations").isJsonArray() && w.has("aspirations"))
                                for (JsonElement a : in.getAsJsonArray("aspirations")) if (w.getAsJsonArray("aspirations").contains(a)) shared = true;
                            ok &= shared;
                        } else {
                            if (target != null && !target.equals(str(w, "targetType"))) ok = false;
                            if (str(in, "sportId") != null && !str(in, "sportId").equals(str(w, "sportId"))) ok = false;
                        }
                        if (!ok) continue;
                        JsonObject t = new JsonObject();
                        t.add("id", o.get("id")); t.add("name", o.get("name"));
                        t.addProperty("pictureUrl", str(o, "imageUrl") == null ? "" : str(o, "imageUrl"));
                        t.addProperty("detail", str(o, "summary") == null ? "" : str(o, "summary"));
                        matches.add(t);
                    }
                    JsonArray r = new JsonArray();
                    for (int i = page * size; i < Math.min(matches.size(), (page + 1) * size); i++) r.add(matches.get(i));
                    return r;
                } else if (p.length == 5) {
                    JsonObject o = find(p[3].equals("workouts") ? "workouts" : "trainingPrograms", p[4]);
                    if (!fid.equals(str(o, "facilityId"))) throw new Fail(404, p[3] + " " + p[4] + " not in " + fid);
                    if (p[3].equals("workouts") || sessions.get(token) == null) return o;
                    // a programme's workouts, each with its number of exercises as the member has it
                    o = o.deepCopy();
                    for (JsonElement w : o.getAsJsonArray("workoutSessions")) w.getAsJsonObject().addProperty("exerciseCount", sessionRows(w.getAsJsonObject(), user(token), true).size());
                    return o;
                } break;
                case "privacy": {
                    JsonObject r = f.has("privacy") ? f.getAsJsonObject("privacy") : new JsonObject();
                    if (!r.has("privacySettingsConfiguration")) r.add("privacySettingsConfiguration", new JsonArray());
                    return r;
                }
                case "key": if (post) {
                    String key = str(in, "key");
                    if (key == null || key.trim().isEmpty()) throw new Fail(400, "key is required");
                    JsonObject r = new JsonObject();
                    r.addProperty("value", key.trim().equalsIgnoreCase(String.valueOf(str(f, "joinKey"))));
                    return r;
                } break;
                case "equipment": {
                    JsonArray r = new JsonArray();
                    for (JsonElement e : list("equipment")) {
                        JsonObject o = e.getAsJsonObject();
                        if (!fid.equals(str(o, "facilityId"))) continue;
                        JsonObject a = o.deepCopy();
                        a.addProperty("freeCount", o.get("total").getAsInt() - o.get("inUse").getAsInt());
                        r.add(a);
                    }
                    return r;
                }
                case "survey": if (get) {
                    // The survey the facility prescribes to its members; data is null when it has none.
                    JsonObject u = user(token);
                    if (!member(u, fid)) throw new Fail(403, "not a member of " + fid);
                    JsonObject r = new JsonObject();
                    r.add("data", f.has("survey") ? f.get("survey").deepCopy() : com.google.gson.JsonNull.INSTANCE);
                    return r;
                } break;
                case "accesscode": {
                    JsonObject u = user(token);
                    if (!member(u, fid)) throw new Fail(403, "not a member of " + fid);
                    JsonObject r = new JsonObject();
                    r.addProperty("code", fid + ":" + str(u, "barcode"));
                    if (f.has("accessCodeSizeRatio")) r.add("sizeRatio", f.get("accessCodeSizeRatio"));
                    return r;
                }
                case "applink": {
                    JsonObject u = user(token);
                    if (!member(u, fid)) throw new Fail(403, "not a member of " + fid);
                    JsonObject r = new JsonObject();
                    r.addProperty("value", str(f, "url") + "/app?user=" + str(u, "id"));
                    return r;
                }
                case "featured": {
                    // the class types (physical activities) of the club's first classes, at most three
                    List<JsonObject> evs = new ArrayList<>();
                    for (JsonElement e : list("events")) if (fid.equals(str(e.getAsJsonObject(), "facilityId")) && str(e.getAsJsonObject(), "physicalActivityId") != null) evs.add(e.getAsJsonObject());
                    evs.sort(Comparator.comparing(o -> str(o, "startDate")));
                    JsonArray r = new JsonArray(); java.util.Set<String> seen = new java.util.HashSet<>();
                    for (JsonObject o : evs) {
                        String pa = str(o, "physicalActivityId");
                        if (r.size() == 3 || !seen.add(pa)) continue;
                        JsonObject c = new JsonObject(), type = null;
                        for (JsonElement x : list("physicalActivities")) if (pa.equals(str(x.getAsJsonObject(), "physicalActivityId"))) type = x.getAsJsonObject();
                        c.addProperty("id", pa); c.addProperty("title", type != null ? str(type, "name") : str(o, "name"));
                        c.addProperty("pictureUrl", type != null && str(type, "pictureUrl") != null ? str(type, "pictureUrl") : "");
                        r.add(c);
                    }
                    return r;
                }
                case "leaderboard": {
                    JsonObject me = user(token);
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonElement e : list("users")) {
                        JsonObject u = e.getAsJsonObject();
                        if (!member(u, fid)) continue;
                        int score = u.has("points") ? u.get("points").getAsInt() : 0;
                        for (JsonElement c : list("checkins")) if (fid.equals(str(c.getAsJsonObject(), "facilityId")) && str(u, "id").equals(str(c.getAsJsonObject(), "userId"))) score += 10;
                        JsonObject row = new JsonObject();
                        row.add("id", u.get("id")); row.addProperty("name", str(u, "firstName") + " " + str(u, "lastName"));
                        row.addProperty("pictureUrl", ""); row.addProperty("score", score); row.addProperty("info", score + " pts");
                        rows.add(row);
                    }
                    rows.sort((a, b) -> Double.compare(b.get("score").getAsDouble(), a.get("score").getAsDouble()));
                    JsonObject r = new JsonObject(); JsonArray entries = new JsonArray();
                    for (int i = 0; i < rows.size(); i++) {
                        rows.get(i).addProperty("position", i + 1);
                        entries.add(rows.get(i));
                        if (str(me, "id").equals(str(rows.get(i), "id"))) r.addProperty("userPosition", i + 1);
                    }
                    r.add("entries", entries);
                    return r;
                }
                case "challenges": case "wods":
                case "events": case "products": {
                    JsonArray r = new JsonArray();
                    String me = token == null ? null : sessions.get(token);
                    for (JsonElement e : list(p[3])) {
                        JsonObject o = e.getAsJsonObject();
                        if (fid.equals(str(o, "facilityId")) && (q.get("date") == null || String.valueOf(str(o, o.has("startDate") ? "startDate" : "date")).startsWith(q.get("date"))))
                            r.add(p[3].equals("events") ? eventView(o, me) : o);
                    }
                    return r;
                }
            }
        }
        throw new Fail(404, "no endpoint " + method + " " + path);
    }
}
