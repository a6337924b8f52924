// Stand-in for the app's backend (POST /json/<Endpoint>, GET /img/<id>.png): an in-memory server doing the real work.
// Also stands in for Google's static-map images (/maps/api/staticmap) and the Zendesk support requests API
// (POST /api/v2/requests.json).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * Users, groups, locations, zones, messages and flights live in memory. Every reply is HTTP 200 with
 * {@code [{"call":"<Endpoint>","data":{...}}]}; a failure sets Status "Error", ErrorCode and Error.
 * Pushes the real backend would send are kept in {@link #pushes}.
 */
public final class Server {
    static final int CHILD = 0, PARENT = 1, ADMIN = 2, REQUESTED = 0, CONFIRMED = 1;
    static final String AIRPORTS_TIMESTAMP = "1";
    static final String[][] AIRPORTS = {
            {"LHR", "Heathrow", "London", "51.47", "-0.4543", "Europe/London"},
            {"JFK", "John F. Kennedy", "New York", "40.6413", "-73.7781", "America/New_York"},
            {"PRG", "Vaclav Havel", "Prague", "50.1008", "14.26", "Europe/Prague"},
            {"CDG", "Charles de Gaulle", "Paris", "49.0097", "2.5479", "Europe/Paris"}};
    /** Number, origin, destination, departure hour (UTC, daily), minutes in the air, aircraft type. */
    static final String[][] FLIGHTS = {
            {"BA117", "LHR", "JFK", "11", "480", "B777"}, {"BA304", "LHR", "CDG", "9", "75", "A320"},
            {"OK620", "PRG", "CDG", "7", "110", "A319"}, {"AF1082", "CDG", "PRG", "15", "105", "A320"}};

    static final class User {
        long id, imageUpdated, updated, received, subscriptionExpires;
        String name = "", email = "", phone = "", password, udid, image, pushId, address;
        double lat, lng, battery;
        int accuracy, status;
        boolean visible = true, agreed;
        long pendingGroup, pendingFrom;
        final JsonObject flags = new JsonObject();
        final List<JsonObject> history = new ArrayList<>(), flights = new ArrayList<>();
        final Set<Long> locationRequests = new HashSet<>();
    }

    static final class Member {
        int role, state, messageCount;
        String lastUnread;

        Member(int role, int state) {
            this.role = role;
            this.state = state;
        }
    }

    static final class Group {
        long id, lastMembers, lastLoc, lastZones;
        String name, code;
        int anonymousInvites;
        final Map<Long, Member> members = new LinkedHashMap<>();
        final List<JsonObject> zones = new ArrayList<>(), messages = new ArrayList<>();
    }

    static final class Fail extends RuntimeException {
        final String code;
        final JsonObject data;

        Fail(String code, String message) {
            this(code, message, new JsonObject());
        }

        /** A failure whose reply still carries [data] (e.g. the name of a registered e-mail). */
        Fail(String code, String message, JsonObject data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** Pushes the real backend would send: {type, to, from, ...}. */
    public final List<JsonObject> pushes = new ArrayList<>();
    /** Support requests filed (the bodies the Zendesk requests API got), in order. */
    public final List<String> supportRequests = new CopyOnWriteArrayList<>();
    /** New terms are out: a user who has not agreed since is answered Agreed=false by CheckNewTerms. */
    public volatile boolean newTerms;
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<Long, Group> groups = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> phoneInvites = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private long nextId = 1, version = System.currentTimeMillis();
    private HttpServer http;
    private String root;

    /** Starts on [port] (0 = a free one) and returns the API base, e.g. http://127.0.0.1:8089/json/. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        root = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/json/", this::api);
        http.createContext("/img/", this::image);
        // Every static-map request gets 200 and a flat image from staticMap, which reads only size
        // and scale from the query. Center, zoom, markers, paths and key are ignored, unlike
        // Google's Static Maps API, which renders the requested area with its markers and paths.
        http.createContext("/maps/api/staticmap", ex -> send(ex, 200, "image/png", staticMap(ex.getRequestURI().getRawQuery())));
        // Each support request is recorded as its raw body, whatever its content, and answered 201
        // with an empty JSON object. Zendesk's requests API instead answers a created request with
        // the new request as {"request": {...}}, including its id, and this stub checks neither
        // authentication nor the body's fields.
        http.createContext("/api/v2/requests.json", ex -> {
            supportRequests.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            send(ex, 201, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
        });
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return root + "/json/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The host settings (system properties) the app reads, each pointed at this server once started. */
    public Map<String, String> hostSettings() {
        Map<String, String> settings = new LinkedHashMap<>();
        settings.put("garvivo.api.base", root + "/json/");
        settings.put("garvivo.staticmap.base", root + "/maps/api/staticmap");
        settings.put("garvivo.zendesk.base", root + "/");
        return settings;
    }

    /** Starts on the port given (0 = a free one) and prints each host setting, as -Dname=value, for the app. */
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.hostSettings().forEach((name, value) -> System.out.println("-D" + name + "=" + value));
        Thread.currentThread().join();
    }

    private void api(HttpExchange ex) throws IOException {
        String call = ex.getRequestURI().getPath().substring("/json/".length());
        JsonObject data;
        try {
            JsonElement body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (body.isJsonArray()) body = body.getAsJsonArray().get(0).getAsJsonObject().get("data");
            Map<String, JsonElement> req = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            if (body != null && body.isJsonObject()) body.getAsJsonObject().entrySet().forEach(e -> req.put(e.getKey(), e.getValue()));
            synchronized (this) {
                data = handle(call, new Req(req));
            }
            data.addProperty("Status", "OK");
        } catch (Fail f) {
            data = f.data;
            data.addProperty("Status", "Error");
            data.addProperty("ErrorCode", f.code);
            data.addProperty("Error", f.getMessage());
        } catch (RuntimeException e) {
            data = new JsonObject();
            data.addProperty("Status", "Error");
            data.addProperty("ErrorCode", "1");
            data.addProperty("Error", "Bad request: " + e);
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("call", call);
        envelope.add("data", data);
        JsonArray reply = new JsonArray();
        reply.add(envelope);
        ex.getResponseHeaders().set("X-ServerTime", String.valueOf(now()));
        send(ex, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/img/".length()).replace(".png", "");
        byte[] png;
        synchronized (this) {
            png = name.matches("avatar[0-9]*") ? avatar() : images.get(name);
        }
        if (png == null) send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, "image/png", png);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The default avatar: a grey disc on a light square. */
    private static byte[] avatar() throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xE0E0E0));
        g.fillRect(0, 0, 96, 96);
        g.setColor(new Color(0x9E9E9E));
        g.fillOval(16, 16, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * A static map (the zone editor's snapshot, the map widget; property garvivo.staticmap.base): plain land colour, of
     * the query's size=WxH times scale (300x300 when absent).
     */
    private static byte[] staticMap(String query) throws IOException {
        // A missing or malformed size falls back to 300x300 here, where Google's Static Maps API
        // treats size as a required parameter.
        int w = 300, h = 300, scale = 1;
        for (String p : query == null ? new String[0] : query.split("&")) {
            // Any size=WxH of digits is taken as given, while Google's API caps each side at 640
            // pixels before scale.
            if (p.startsWith("size=") && p.matches("size=\\d+x\\d+")) {
                w = Integer.parseInt(p.substring(5, p.indexOf('x')));
                h = Integer.parseInt(p.substring(p.indexOf('x') + 1));
            } else if (p.matches("scale=[12]")) {
                scale = Integer.parseInt(p.substring(6));
            }
        }
        // The pixel size is size times scale, as in Google's API, so size=320x240&scale=2 gives a
        // 640x480 image. Here it is one flat land colour and never a map, and size=0x0 still
        // yields a 1x1 image because of the max(1, …).
        BufferedImage img = new BufferedImage(Math.max(1, w * scale), Math.max(1, h * scale), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xE8F0D8));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Request keys in any letter case; numbers, booleans and enums also as strings. */
    static final class Req {
        final Map<String, JsonElement> map;

        Req(Map<String, JsonElement> map) {
            this.map = map;
        }

        boolean has(String k) {
            JsonElement e = map.get(k);
            return e != null && !e.isJsonNull() && !(e.isJsonPrimitive() && e.getAsString().isEmpty());
        }

        String str(String k) {
            return has(k) ? map.get(k).getAsString() : null;
        }

        long lng(String k) {
            return has(k) ? (long) map.get(k).getAsDouble() : 0;
        }

        double dbl(String k) {
            return has(k) ? map.get(k).getAsDouble() : 0;
        }

        boolean bool(String k) {
            String s = str(k);
            return s != null && (s.equals("true") || s.equals("1"));
        }

        JsonArray arr(String k) {
            JsonElement e = map.get(k);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        JsonObject obj(String k) {
            JsonElement e = map.get(k);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        String need(String k) {
            if (!has(k)) throw new Fail("1", "Missing parameter " + k + ".");
            return str(k);
        }
    }

    private JsonObject handle(String call, Req r) {
        switch (call) {
            case "UserCheckEmail": return checkEmail(r);
            case "UserRegister": return register(r);
            case "UserLogin": return login(r);
            case "UserForgottenPassword":
                if (byEmail(r.need("Email")) == null) throw new Fail("4", "This e-mail is not registered.");
                return new JsonObject();
            case "FamilyCheckCode": {
                JsonObject o = new JsonObject();
                o.addProperty("Name", byCode(r.need("Code")).name);
                return o;
            }
            case "CrashReport": case "Feedback": case "RateAppStats": case "LoginPurchase": return new JsonObject();
            default:
        }
        Long uid = tokens.get(r.str("UserHash"));
        if (uid == null) throw new Fail("3", "Your session has expired, please log in again.");
        User u = users.get(uid);
        String token = r.str("UserHash");
        switch (call) {
            case "UserValidateHash": return payload(u, token, r, false);
            case "UserLogout":
                tokens.remove(token);
                u.pushId = null;
                return new JsonObject();
            case "UserChangePassword":
                if (!r.need("OldPassword").equals(u.password)) throw new Fail("1", "The old password is wrong.");
                u.password = r.need("NewPassword");
                return new JsonObject();
            case "UserDelete": return deleteUser(u, r);
            case "FamilyCreate": return familyCreate(u, token, r);
            case "FamilyJoin": {
                Group g = byCode(r.need("Code"));
                Member m = g.members.get(u.id);
                if (m != null && m.state == CONFIRMED) throw new Fail("6", "You are already a member of this group.");
                g.members.put(u.id, new Member(PARENT, CONFIRMED));
                bump(g, true, true, false);
                return withGroup(payload(u, token, r, false), g);
            }
            case "FamilyEnableCode": {
                Group g = group(u, r);
                g.code = r.bool("Enable") ? (g.code != null ? g.code : newCode()) : null;
                return payload(u, token, r, false);
            }
            case "FamilyAddUser": return addUser(u, r);
            case "FamilyUpdateUser": return updateUser(u, r);
            case "FamilyRemoveUser": {
                Group g = admin(u, r);
                if (g.members.remove(r.lng("MemberID")) == null) throw new Fail("7", "This user is not a member of the group.");
                bump(g, true, true, false);
                return members(g);
            }
            case "FamilyLeave":
                leave(group(u, r), u.id);
                return payload(u, token, r, false);
            case "FamilyDelete":
                groups.remove(admin(u, r).id);
                return payload(u, token, r, false);
            case "FamilyConfirm": case "FamilyReject": {
                Group g = groups.get(r.lng("GroupID"));
                Member m = g == null ? null : g.members.get(u.id);
                if (m == null) throw new Fail("7", "There is no invitation to this group.");
                if (call.equals("FamilyConfirm")) m.state = CONFIRMED;
                else leave(g, u.id);
                if (u.pendingGroup == g.id) u.pendingGroup = 0;
                bump(g, true, true, false);
                return payload(u, token, r, false);
            }
            case "FamilyConfirmPseudo": return confirmPseudo(u, token, r);
            case "Sync": return sync(u, group(u, r), r.lng("LastFamilyMembers"), r.lng("LastFamilyLoc"), r.lng("LastZones"));
            case "Sync5": {
                JsonObject all = new JsonObject();
                for (Map.Entry<String, JsonElement> e : r.obj("Groups").entrySet()) {
                    Req q = new Req(lower(e.getValue().getAsJsonObject()));
                    JsonObject s;
                    try {
                        Group g = groups.get(Long.parseLong(e.getKey()));
                        if (g == null || !g.members.containsKey(u.id)) throw new Fail("7", "You are not a member of this group.");
                        s = sync(u, g, q.lng("LastFamilyMembers"), q.lng("LastFamilyLoc"), q.lng("LastZones"));
                        s.addProperty("Status", "OK");
                    } catch (Fail f) {
                        s = new JsonObject();
                        s.addProperty("Status", "Error");
                        s.addProperty("ErrorCode", f.code);
                        s.addProperty("Error", f.getMessage());
                    }
                    all.add(e.getKey(), s);
                }
                JsonObject o = new JsonObject();
                o.add("Groups", all);
                return o;
            }
            case "UserLoc":
                locate(u, r, 0);
                for (JsonElement h : r.arr("History")) u.history.add(entry(0, new Req(lower(h.getAsJsonObject()))));
                for (JsonElement id : r.arr("RequestedBy")) u.locationRequests.remove(id.getAsLong());
                return new JsonObject();
            case "CheckIn": {
                Group g = group(u, r);
                String type = r.str("Type");
                locate(u, r, "Alarm".equals(type) ? 2 : 1);
                for (long to : g.members.keySet()) if (to != u.id) push("Alarm".equals(type) ? 1 : 4, to, u.id, g.id);
                return new JsonObject();
            }
            case "FamilyRequestLoc": {
                Group g = group(u, r);
                for (long to : g.members.keySet()) if (to != u.id) requestLocation(u, to, g);
                return new JsonObject();
            }
            case "SigLocRequest": {
                Group g = group(u, r);
                requestLocation(u, memberOf(g, r.lng("UserID")), g);
                return new JsonObject();
            }
            case "Messages": return messages(u, group(u, r), (int) r.lng("Start"));
            case "MessageSend": {
                Group g = group(u, r);
                JsonObject msg = new JsonObject();
                msg.addProperty("Sent", now());
                msg.addProperty("Content", r.need("Content"));
                msg.addProperty("From", u.name);
                msg.addProperty("FromID", u.id);
                msg.addProperty("FromImageURL", imageUrl(u.image));
                msg.addProperty("FromImageUpdated", u.imageUpdated);
                g.messages.add(msg);
                g.members.forEach((id, m) -> {
                    if (id == u.id) return;
                    m.messageCount++;
                    m.lastUnread = u.name + ": " + r.str("Content");
                    push(3, id, u.id, g.id);
                });
                return new JsonObject();
            }
            case "ZoneAdd": return zoneAdd(u, r);
            case "ZoneRemove": {
                Group g = group(u, r);
                if (!g.zones.removeIf(z -> z.get("Name").getAsString().equals(r.str("ZoneName"))))
                    throw new Fail("1", "There is no zone " + r.str("ZoneName") + ".");
                bump(g, false, false, true);
                return zones(g);
            }
            case "UserHistory": {
                Group g = group(u, r);
                long since = now() - 30 * 86400L;
                JsonArray list = new JsonArray();
                for (JsonObject h : users.get(memberOf(g, r.lng("MemberID"))).history)
                    if (h.get("Time").getAsLong() >= since) list.add(h);
                JsonObject o = new JsonObject();
                o.add("History", list);
                return o;
            }
            case "UserStatus":
                for (String k : new String[]{"IsSignOut", "IsGeoServicesDisabled", "IsUninstalled", "IsPushDisabled",
                        "IsBackgroundRefreshDisabled", "IsPreciseLocationDisabled"})
                    if (r.has(k)) u.flags.addProperty(k, r.bool(k));
                bumpAll(u, true, false);
                return new JsonObject();
            case "UserVisible":
                u.visible = r.bool("Visible");
                bumpAll(u, true, true);
                return new JsonObject();
            case "PushRegister":
                u.pushId = r.str("PushID");
                return new JsonObject();
            case "CheckNewTerms": {
                if (r.has("Agreed")) u.agreed = r.bool("Agreed");
                if (r.has("Email")) u.email = r.str("Email");
                JsonObject o = new JsonObject();
                o.addProperty("Agreed", !newTerms || u.agreed);
                o.addProperty("EmailHint", u.email);
                o.addProperty("TermsUrl", root + "/terms");
                return o;
            }
            case "RealTimeTrackingRequest": {
                Group g = group(u, r);
                JsonElement ids = r.map.get("MemberID");
                JsonArray list = ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray();
                if (list.size() == 0) list.add(r.lng("MemberID"));
                for (JsonElement id : list) push((int) r.lng("Message"), memberOf(g, id.getAsLong()), u.id, g.id);
                return new JsonObject();
            }
            case "AskPreciseLocation":
                push(32, r.lng("UserID"), u.id, 0);
                return new JsonObject();
            case "Subscribe": {
                if (r.has("Voucher")) throw new Fail("1", "This code is not valid.");
                JsonObject o = new JsonObject();
                o.addProperty("SubscriptionExpires", u.subscriptionExpires);
                o.addProperty("Upsell", 0);
                throw new Fail("8", "The purchase could not be verified.", o);
            }
            case "FlightSearch": {
                JsonObject o = new JsonObject();
                JsonArray list = new JsonArray();
                String n = r.need("Number").replace(" ", "").toUpperCase(Locale.ROOT);
                for (String[] f : FLIGHTS) if (f[0].equals(n)) for (int day = 0; day < 2; day++) list.add(flight(f, day));
                o.add("Flights", list);
                return o;
            }
            case "FlightCheckIn": {
                Group g = group(u, r);
                User who = users.get(memberOf(g, r.has("UserID") ? r.lng("UserID") : u.id));
                JsonObject f = null;
                for (String[] row : FLIGHTS)
                    for (int day = 0; day < 2; day++) {
                        JsonObject c = flight(row, day);
                        if (c.get("Number").getAsString().equalsIgnoreCase(r.need("Number")) && c.get("Departure").getAsLong() == r.lng("Departure")) f = c;
                    }
                if (f == null) throw new Fail("1", "There is no such flight.");
                who.flights.add(f);
                bumpAll(who, true, false);
                JsonObject o = new JsonObject();
                o.add("Flight", f);
                o.add("Flights", gson.toJsonTree(who.flights));
                return o;
            }
            case "FlightCancel": {
                User who = users.getOrDefault(r.has("UserID") ? r.lng("UserID") : u.id, u);
                who.flights.removeIf(f -> f.get("Number").getAsString().equalsIgnoreCase(r.str("Number"))
                        && f.get("Departure").getAsLong() == r.lng("Departure"));
                bumpAll(who, true, false);
                JsonObject o = new JsonObject();
                o.add("Flights", gson.toJsonTree(who.flights));
                return o;
            }
            case "UserSettings": case "UserReconnect": return new JsonObject();
            default: throw new Fail("1", "Unknown call " + call + ".");
        }
    }

    // ---- users ----

    private JsonObject checkEmail(Req r) {
        User u = byEmail(r.need("Email"));
        JsonObject o = new JsonObject();
        if (u == null) return o;
        pending(o, u);
        if (u.password == null) return o;
        o.addProperty("Name", u.name);
        o.addProperty("ImageUrl", imageUrl(u.image));
        throw new Fail("5", "This e-mail is already registered.", o);
    }

    private JsonObject register(Req r) {
        String email = r.need("Email").trim();
        User u = byEmail(email);
        if (u != null && u.password != null) throw new Fail("5", "This e-mail is already registered.");
        if (u == null) u = newUser();
        u.email = email;
        u.password = r.need("Password");
        if (r.has("Name")) u.name = r.str("Name");
        if (r.has("Phone")) u.phone = r.str("Phone");
        u.udid = r.str("UDID");
        if (r.has("Image")) setImage(u, r.str("Image"));
        if (groupsOf(u.id, true).isEmpty()) createGroup(u, "My family");
        return payload(u, newToken(u), r, true);
    }

    private JsonObject login(Req r) {
        User u;
        boolean created = false;
        if (r.has("Token")) {
            Long id = tokens.get(r.str("Token"));
            if (id == null) throw new Fail("1", "This link is not valid any more.");
            u = users.get(id);
        } else if (r.has("FacebookAccessToken")) {
            throw new Fail("1", "Facebook login is not available.");
        } else if (r.has("Email")) {
            u = byEmail(r.str("Email"));
            if (u == null || u.password == null) throw new Fail("4", "This e-mail is not registered.");
            if (!u.password.equals(r.str("Password"))) throw new Fail("1", "The password is wrong.");
        } else {
            String udid = r.need("UDID");
            u = null;
            for (User x : users.values()) if (udid.equals(x.udid) && x.password == null) u = x;
            if (u == null) {
                u = newUser();
                u.udid = udid;
                u.name = r.has("Name") ? r.str("Name") : "";
                created = true;
            } else if (r.lng("UpdateName") == 1 && r.has("Name")) u.name = r.str("Name");
            if (r.has("Phone")) u.phone = r.str("Phone");
            if (r.has("GroupCode")) {
                Group g = byCode(r.str("GroupCode"));
                if (!g.members.containsKey(u.id)) g.members.put(u.id, new Member(PARENT, CONFIRMED));
                bump(g, true, true, false);
            }
        }
        return payload(u, newToken(u), r, created);
    }

    private JsonObject deleteUser(User u, Req r) {
        if (r.lng("UserID") != 0 && r.lng("UserID") != u.id) throw new Fail("2", "You can delete only your own account.");
        for (Group g : groupsOf(u.id)) {
            leave(g, u.id);
            for (JsonObject z : g.zones) z.getAsJsonArray("UserIDs").remove(new JsonPrimitive(u.id));
        }
        tokens.values().removeIf(id -> id == u.id);
        users.remove(u.id);
        return new JsonObject();
    }

    /** The login payload: the session, the user, the groups, invitations and the subscription. */
    private JsonObject payload(User u, String token, Req r, boolean newSignUp) {
        JsonObject o = new JsonObject();
        o.addProperty("UserHash", token);
        o.addProperty("ID", u.id);
        o.addProperty("Name", u.name);
        o.addProperty("Email", u.email);
        o.addProperty("Phone", u.phone);
        o.addProperty("ImageUrl", imageUrl(u.image));
        o.addProperty("ImageUpdated", u.imageUpdated);
        JsonArray gs = new JsonArray();
        for (Group g : groupsOf(u.id, true)) gs.add(groupJson(g, u.id));
        o.add("Groups", gs);
        o.add("Invites", gson.toJsonTree(phoneInvites.getOrDefault(u.phone, List.of())));
        o.addProperty("IsNewSignUp", newSignUp ? "1" : "0");
        o.addProperty("ForcePasswordChange", false);
        pending(o, u);
        o.addProperty("SubscriptionExpires", u.subscriptionExpires);
        o.addProperty("FreeZonesLimit", 2);
        o.addProperty("Upsell", 0);
        o.addProperty("LocalAlertsDisabled", 0);
        o.addProperty("SubscriptionIdPremiumMonth", "premium.month");
        o.addProperty("SubscriptionIdPremiumYear", "premium.year");
        o.addProperty("SubscriptionIdPremiumLife", "premium.life");
        JsonObject prices = new JsonObject();
        prices.addProperty("premium.month", 4.99);
        prices.addProperty("premium.year", 29.99);
        prices.addProperty("premium.life", 59.99);
        o.add("SubscriptionListPrice", prices);
        JsonArray airports = new JsonArray();
        if (!AIRPORTS_TIMESTAMP.equals(r.str("AirportsTimestamp")))
            for (String[] a : AIRPORTS) {
                JsonObject x = new JsonObject();
                x.addProperty("Code", a[0]);
                x.addProperty("Name", a[1]);
                x.addProperty("City", a[2]);
                x.addProperty("Lat", Double.parseDouble(a[3]));
                x.addProperty("Lng", Double.parseDouble(a[4]));
                x.addProperty("Timezone", a[5]);
                x.addProperty("Modified", 1);
                airports.add(x);
            }
        o.add("Airports", airports);
        o.addProperty("AirportsTimestamp", AIRPORTS_TIMESTAMP);
        return o;
    }

    private void pending(JsonObject o, User u) {
        Group g = groups.get(u.pendingGroup);
        User from = users.get(u.pendingFrom);
        boolean open = g != null && g.members.containsKey(u.id) && g.members.get(u.id).state == REQUESTED;
        o.addProperty("PendingFamilyInvitation", open);
        if (!open) return;
        o.addProperty("PendingFamilyID", g.id);
        o.addProperty("PendingFamilyName", g.name);
        if (from == null) return;
        o.addProperty("PendingInvitationFrom", from.name);
        o.addProperty("PendingInvitationFromEmail", from.email);
        o.addProperty("PendingInvitationFromImageUrl", imageUrl(from.image));
    }

    // ---- groups ----

    private JsonObject familyCreate(User u, String token, Req r) {
        Group g;
        if (r.lng("GroupID") == 0) g = createGroup(u, r.need("Name"));
        else {
            g = admin(u, r);
            g.name = r.need("Name");
            bump(g, true, false, false);
        }
        return withGroup(payload(u, token, r, false), g);
    }

    private Group createGroup(User u, String name) {
        Group g = new Group();
        g.id = nextId++;
        g.name = name;
        g.members.put(u.id, new Member(ADMIN, CONFIRMED));
        groups.put(g.id, g);
        bump(g, true, true, true);
        return g;
    }

    private JsonObject addUser(User u, Req r) {
        Group g = group(u, r);
        for (JsonElement e : r.arr("Members")) {
            Req m = new Req(lower(e.getAsJsonObject()));
            int role = m.has("Role") ? (int) m.lng("Role") : r.has("MemberRole") ? (int) r.lng("MemberRole") : PARENT;
            if (m.has("Email")) {
                User x = byEmail(m.str("Email"));
                if (x == null) {
                    x = newUser();
                    x.email = m.str("Email").trim();
                    x.name = m.has("Name") ? m.str("Name") : "";
                    x.phone = m.has("Phone") ? m.str("Phone") : "";
                    if (m.has("Image")) setImage(x, m.str("Image"));
                }
                if (g.members.containsKey(x.id)) continue;
                g.members.put(x.id, new Member(role, REQUESTED));
                x.pendingGroup = g.id;
                x.pendingFrom = u.id;
            } else if (m.has("Phone")) {
                JsonObject inv = new JsonObject();
                inv.addProperty("GroupName", g.name);
                inv.addProperty("GroupCode", g.code);
                inv.addProperty("GroupID", g.id);
                inv.addProperty("InvitedByUserName", u.name);
                inv.addProperty("InvitedByUserImageUrl", imageUrl(u.image));
                phoneInvites.computeIfAbsent(m.str("Phone"), k -> new ArrayList<>()).add(inv);
            } else g.anonymousInvites++;
        }
        bump(g, true, true, false);
        JsonObject o = members(g);
        o.addProperty("AnonymousInvites", g.anonymousInvites);
        return o;
    }

    private JsonObject updateUser(User u, Req r) {
        Group g = group(u, r);
        long id = memberOf(g, r.lng("MemberID"));
        boolean admin = g.members.get(u.id).role == ADMIN;
        if (id != u.id && !admin) throw new Fail("2", "Only an admin can change other members.");
        User x = users.get(id);
        if (r.has("MemberName")) x.name = r.str("MemberName");
        if (r.has("MemberPhone")) x.phone = r.str("MemberPhone");
        if (r.has("MemberImage")) setImage(x, r.str("MemberImage"));
        if (r.has("MemberImageIndex")) { x.image = "avatar" + r.lng("MemberImageIndex"); x.imageUpdated = now(); }
        if (r.has("MemberRole") && r.lng("MemberRole") != g.members.get(id).role) {
            if (!admin) throw new Fail("2", "Only an admin can change roles.");
            g.members.get(id).role = (int) r.lng("MemberRole");
        }
        bumpAll(x, true, false);
        return members(g);
    }

    private JsonObject confirmPseudo(User u, String token, Req r) {
        long gid = r.lng("GroupID");
        String phone = r.has("Phone") ? r.str("Phone") : u.phone;
        List<JsonObject> list = phoneInvites.getOrDefault(phone, new ArrayList<>());
        if (!list.removeIf(i -> i.get("GroupID").getAsLong() == gid) || !groups.containsKey(gid))
            throw new Fail("1", "There is no invitation to this group.");
        Group g = groups.get(gid);
        g.members.putIfAbsent(u.id, new Member(PARENT, CONFIRMED));
        g.members.get(u.id).state = CONFIRMED;
        bump(g, true, true, false);
        return payload(u, token, r, false);
    }

    private void leave(Group g, long id) {
        g.members.remove(id);
        if (g.members.isEmpty()) groups.remove(g.id);
        else bump(g, true, true, false);
    }

    private JsonObject sync(User u, Group g, long lastMembers, long lastLoc, long lastZones) {
        JsonObject o = new JsonObject();
        if (lastMembers != g.lastMembers) o.add("FamilyMembers", memberList(g));
        else if (lastLoc != g.lastLoc) o.add("FamilyLoc", memberList(g));
        if (lastZones != g.lastZones) o.add("Zones", gson.toJsonTree(g.zones));
        o.addProperty("LastFamilyMembers", g.lastMembers);
        o.addProperty("LastFamilyLoc", g.lastLoc);
        o.addProperty("LastZones", g.lastZones);
        o.addProperty("AnonymousInvites", g.anonymousInvites);
        return o;
    }

    private JsonObject members(Group g) {
        JsonObject o = new JsonObject();
        o.add("FamilyMembers", memberList(g));
        o.addProperty("LastFamilyMembers", g.lastMembers);
        return o;
    }

    private JsonArray memberList(Group g) {
        JsonArray list = new JsonArray();
        g.members.forEach((id, m) -> {
            User x = users.get(id);
            JsonObject o = new JsonObject();
            o.addProperty("ID", x.id);
            o.addProperty("Name", x.name);
            o.addProperty("Email", x.email);
            o.addProperty("Phone", x.phone);
            o.addProperty("ImageURL", imageUrl(x.image));
            o.addProperty("ImageURLMap", imageUrl(x.image));
            o.addProperty("ImageUpdated", x.imageUpdated);
            o.addProperty("State", String.valueOf(m.state));
            o.addProperty("Role", String.valueOf(m.role));
            o.addProperty("Platform", "Android");
            o.addProperty("Lat", x.visible ? x.lat : 0);
            o.addProperty("Lng", x.visible ? x.lng : 0);
            o.addProperty("Accuracy", x.accuracy);
            o.addProperty("Updated", x.updated);
            o.addProperty("Received", x.received);
            o.addProperty("BatteryLevel", x.battery);
            o.addProperty("Address", x.visible ? x.address : null);
            o.addProperty("Status", x.status);
            o.addProperty("IsOffline", !x.visible);
            x.flags.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            o.add("Flights", gson.toJsonTree(x.flights));
            list.add(o);
        });
        return list;
    }

    private JsonObject groupJson(Group g, long uid) {
        Member m = g.members.get(uid);
        JsonObject o = new JsonObject();
        o.addProperty("ID", g.id);
        o.addProperty("Name", g.name);
        o.addProperty("Role", String.valueOf(m.role));
        o.addProperty("Code", g.code);
        o.addProperty("MessageCount", m.messageCount);
        o.addProperty("LastUnreadMessage", m.lastUnread);
        o.addProperty("AnonymousInvites", g.anonymousInvites);
        return o;
    }

    private static JsonObject withGroup(JsonObject o, Group g) {
        o.addProperty("GroupID", g.id);
        return o;
    }

    // ---- locations, messages, zones, flights ----

    private void locate(User u, Req r, int type) {
        if (!u.visible) return;
        u.lat = r.dbl("Lat");
        u.lng = r.dbl("Lng");
        u.accuracy = (int) r.lng("Accuracy");
        u.updated = r.has("Updated") ? r.lng("Updated") : now();
        u.received = now();
        u.address = r.str("Address");
        if (r.has("BatteryLevel")) u.battery = r.dbl("BatteryLevel");
        u.status = (int) r.lng("Status");
        u.history.add(entry(type, r));
        bumpAll(u, false, true);
    }

    private JsonObject entry(int type, Req r) {
        JsonObject h = new JsonObject();
        h.addProperty("Type", String.valueOf(type));
        h.addProperty("Lat", r.dbl("Lat"));
        h.addProperty("Lng", r.dbl("Lng"));
        h.addProperty("Time", r.has("Updated") ? r.lng("Updated") : now());
        h.addProperty("Address", r.str("Address"));
        h.addProperty("Origin", r.str("Origin"));
        return h;
    }

    private void requestLocation(User from, long to, Group g) {
        users.get(to).locationRequests.add(from.id);
        push(18, to, from.id, g.id);
    }

    private JsonObject messages(User u, Group g, int start) {
        JsonArray page = new JsonArray();
        for (int i = g.messages.size() - 1 - start; i >= 0 && page.size() < 20; i--) page.add(g.messages.get(i));
        g.members.get(u.id).messageCount = 0;
        g.members.get(u.id).lastUnread = null;
        JsonObject o = new JsonObject();
        o.add("Messages", page);
        return o;
    }

    private JsonObject zoneAdd(User u, Req r) {
        Group g = group(u, r);
        String name = r.need("ZoneName");
        String old = r.has("OldZoneName") ? r.str("OldZoneName") : name;
        JsonObject z = new JsonObject();
        for (JsonObject x : g.zones) if (x.get("Name").getAsString().equals(old)) z = x;
        g.zones.remove(z);
        z.addProperty("Name", name);
        z.addProperty("Lat", r.dbl("ZoneLat"));
        z.addProperty("Lng", r.dbl("ZoneLng"));
        z.addProperty("Radius", r.lng("ZoneRadius"));
        String type = r.has("ZoneType") ? r.str("ZoneType") : "safe";
        z.addProperty("Type", type);
        z.addProperty("IsSafe", type.equals("safe"));
        if (r.has("ZoneImage")) {
            z.addProperty("ImageUrl", imageUrl(store(r.str("ZoneImage"))));
            z.addProperty("ImageUpdated", now());
        }
        z.add("UserIDs", r.arr("ZoneUserIDs"));
        z.addProperty("AlertOnEnter", r.bool("ZoneAlertOnEnter"));
        z.addProperty("AlertOnLeave", r.bool("ZoneAlertOnLeave"));
        g.zones.add(z);
        bump(g, false, false, true);
        return zones(g);
    }

    private JsonObject zones(Group g) {
        JsonObject o = new JsonObject();
        o.addProperty("LastZones", g.lastZones);
        o.add("Zones", gson.toJsonTree(g.zones));
        return o;
    }

    /** A row of the flight table on today (day 0) or tomorrow, times in epoch seconds. */
    private JsonObject flight(String[] f, int day) {
        String[] from = airport(f[1]), to = airport(f[2]);
        long dep = (now() / 86400 + day) * 86400 + Long.parseLong(f[3]) * 3600;
        JsonObject o = new JsonObject();
        o.addProperty("Number", f[0]);
        o.addProperty("Departure", dep);
        o.addProperty("Arrival", dep + Long.parseLong(f[4]) * 60);
        o.addProperty("AircraftIdent", f[0]);
        o.addProperty("AircraftType", f[5]);
        o.addProperty("Origin", from[0]);
        o.addProperty("OriginCity", from[2]);
        o.addProperty("OriginLat", Double.parseDouble(from[3]));
        o.addProperty("OriginLng", Double.parseDouble(from[4]));
        o.addProperty("Dest", to[0]);
        o.addProperty("DestCity", to[2]);
        o.addProperty("DestLat", Double.parseDouble(to[3]));
        o.addProperty("DestLng", Double.parseDouble(to[4]));
        return o;
    }

    private static String[] airport(String code) {
        for (String[] a : AIRPORTS) if (a[0].equals(code)) return a;
        throw new IllegalStateException(code);
    }

    // ---- helpers ----

    private Group group(User u, Req r) {
        Group g = groups.get(r.lng("GroupID"));
        if (g == null || !g.members.containsKey(u.id)) throw new Fail("7", "You are not a member of this group.");
        return g;
    }

    private Group admin(User u, Req r) {
        Group g = group(u, r);
        if (g.members.get(u.id).role != ADMIN) throw new Fail("2", "Only an admin of the group can do this.");
        return g;
    }

    private long memberOf(Group g, long id) {
        if (!g.members.containsKey(id)) throw new Fail("7", "This user is not a member of the group.");
        return id;
    }

    private Group byCode(String code) {
        for (Group g : groups.values()) if (code.equalsIgnoreCase(g.code)) return g;
        throw new Fail("1", "This code is not valid.");
    }

    private User byEmail(String email) {
        for (User u : users.values()) if (email.trim().equalsIgnoreCase(u.email)) return u;
        return null;
    }

    private List<Group> groupsOf(long uid) {
        return groupsOf(uid, false);
    }

    /** The user's groups; with [confirmed], only those whose invitation the user has accepted. */
    private List<Group> groupsOf(long uid, boolean confirmed) {
        List<Group> list = new ArrayList<>();
        for (Group g : groups.values())
            if (g.members.containsKey(uid) && (!confirmed || g.members.get(uid).state == CONFIRMED)) list.add(g);
        return list;
    }

    private User newUser() {
        User u = new User();
        u.id = nextId++;
        users.put(u.id, u);
        return u;
    }

    private String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    private String newCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < 12; i++) s.append(letters.charAt(random.nextInt(letters.length())));
            boolean used = false;
            for (Group g : groups.values()) used |= s.toString().equals(g.code);
            if (!used) return s.toString();
        }
    }

    private void setImage(User u, String base64) {
        u.image = store(base64);
        u.imageUpdated = now();
    }

    /** Keeps a Base64 PNG upload and returns its image id. */
    private String store(String base64) {
        String id = "i" + nextId++;
        images.put(id, Base64.getMimeDecoder().decode(base64));
        return id;
    }

    private String imageUrl(String id) {
        return root + "/img/" + (id == null ? "avatar" : id) + ".png";
    }

    /** Moves the group's versions on, so that the next Sync sends what changed. */
    private void bump(Group g, boolean members, boolean loc, boolean zones) {
        version++;
        if (members) g.lastMembers = version;
        if (loc) g.lastLoc = version;
        if (zones) g.lastZones = version;
    }

    private void bumpAll(User u, boolean members, boolean loc) {
        for (Group g : groupsOf(u.id)) bump(g, members, loc, false);
    }

    private void push(int type, long to, long from, long group) {
        JsonObject p = new JsonObject();
        p.addProperty("type", type);
        p.addProperty("to", to);
        p.addProperty("from", from);
        p.addProperty("gid", group);
        pushes.add(p);
    }

    private static Map<String, JsonElement> lower(JsonObject o) {
        Map<String, JsonElement> m = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        o.entrySet().forEach(e -> m.put(e.getKey(), e.getValue()));
        return m;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
