/*
 * Answers the traffic screens' requests in memory: handle first matches the exact paths in a
 * switch, then the prefixes for the notice API, stored files, Graph, Graph images and routes, and
 * returns false for any other path so the caller can try its next backend. The usage logs, users,
 * complaints and signal faults are the arrays inside the parsed records, so additions change those
 * records in place, and a kept complaint file lives in the files map under its storage path until
 * notice/storage serves it back. Because handle and the test accessors are synchronized on the
 * instance, requests and test reads go one at a time, and the accessors hand out deep copies.
 * Links in replies, such as Graph image sources, are built from the request's Host header, so they
 * point back at whichever address the request reached.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static standin.StandInServer.find;
import static standin.StandInServer.form;
import static standin.StandInServer.query;
import static standin.StandInServer.sendJson;

/**
 * STAND-IN for the backends of the traffic screens, which can't be had here; records come from
 * stubs/data/traffic.json and then live in memory. Addresses in the replies are on this stand-in.
 * - delhipolice.ncog.gov.in: DP_Traffic_Pit/getNavigateTrafficCircle and
 *   Delhi_police_mob_data/getPrepaidBooths (form lat, lon) answer the pit or booth nearest to the
 *   position with status 0, status 1 when none is within 25 km, 2 for a position they can't read;
 *   Delhi_police_mob_data/tow_vehicle and offences (GET) answer their lists.
 * - privalio-web at stage.backend.example: GET faqs-list and traffic-guidelines-list; at
 *   stagethree.ncog.gov.in: POST service-count (a JSON array of usage-log rows, kept); there and at
 *   backend.example/app-web: GET dp-token (the Graph token). Each {"response": {status "200", ...}}.
 * - graph.facebook.com: GET PAGE?fields=id,name,posts.limit(N){FIELDS}&access_token=T, the page's
 *   stored posts, newest first, for the token dp-token gives (Graph's OAuthException otherwise).
 *   A post record's "age_minutes" makes its created_time that long before the request; its
 *   attachments name images, served from scontent.xx.fbcdn.net as the placeholder image, or the
 *   url of a shared link, which has no media.
 * - delhitrafficpolice.nic.in/notice/api/: register-otw (JSON name, mobile_number: a user and its
 *   token), create-otw-complaint (query fields and the multipart file: a complaint, the file kept
 *   under notice/storage/complaints/), complaint-list (form token, pg: the token's user's
 *   complaints, newest first, 10 a page), signal_fault_service (form: a report, kept) and
 *   notice-search (form vehicle_no or notice_no). notice/storage/PATH serves a kept file, else the
 *   placeholder image, or for .mp4 a few bytes as video/mp4.
 * - www.google.com/maps/dir/FROM/TO: a small HTML page naming the route (the booth or pit at TO).
 */
public final class TrafficBackend {

    private static final String NOTICE_API = "/delhitrafficpolice.nic.in/notice/api/";
    private static final String STORAGE = "/delhitrafficpolice.nic.in/notice/storage/";
    private static final String GRAPH = "/graph.facebook.com/";
    private static final String FB_IMAGES = "scontent.xx.fbcdn.net/v/";
    private static final String ROUTE = "/www.google.com/maps/dir/";
    private static final double RANGE_KM = 25;
    private static final int PAGE_SIZE = 10;
    private static final Pattern POSTS = Pattern.compile("posts(?:\\.limit\\((\\d+)\\))?\\{([^}]*)\\}");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final JsonObject records;
    private final JsonArray serviceLogs, users, complaints, signalFaults;
    private final Map<String, byte[]> files = new HashMap<>();
    private final byte[] photo;
    private final SecureRandom random = new SecureRandom();

    TrafficBackend(JsonObject records, byte[] photo) {
        this.records = records;
        this.photo = photo;
        serviceLogs = records.getAsJsonArray("serviceLogs");
        users = records.getAsJsonArray("otwUsers");
        complaints = records.getAsJsonArray("otwComplaints");
        signalFaults = records.getAsJsonArray("signalFaults");
    }

    /** The usage-log rows service-count holds (the records' first), for tests. */
    public synchronized JsonArray serviceLogs() {
        return serviceLogs.deepCopy();
    }

    /** The offence-report users (id, name, mobile_number, token), for tests. */
    public synchronized JsonArray users() {
        return users.deepCopy();
    }

    /** The offence complaints as held, for tests. */
    public synchronized JsonArray complaints() {
        return complaints.deepCopy();
    }

    /** The signal fault reports as held, for tests. */
    public synchronized JsonArray signalFaults() {
        return signalFaults.deepCopy();
    }

    /** Answers the request if its path is one of these backends'; false otherwise. */
    synchronized boolean handle(HttpExchange exchange, String path) throws IOException {
        String here = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        switch (path) {
            case "/delhipolice.ncog.gov.in/DP_Traffic_Pit/getNavigateTrafficCircle":
                sendJson(exchange, nearest(form(exchange), records.getAsJsonArray("trafficPits"), "lat", "lon", "traffic pit"));
                return true;
            case "/delhipolice.ncog.gov.in/Delhi_police_mob_data/getPrepaidBooths":
                sendJson(exchange, nearest(form(exchange), records.getAsJsonArray("prepaidBooths"), "latitude", "longitude", "prepaid booth"));
                return true;
            case "/delhipolice.ncog.gov.in/Delhi_police_mob_data/tow_vehicle":
                sendJson(exchange, records.getAsJsonArray("towVehicles"));
                return true;
            case "/delhipolice.ncog.gov.in/Delhi_police_mob_data/offences":
                sendJson(exchange, records.getAsJsonArray("offences"));
                return true;
            case "/stage.backend.example/privalio-web/faqs-list":
                sendJson(exchange, response("200", "Success", records.getAsJsonArray("faqs")));
                return true;
            case "/stage.backend.example/privalio-web/traffic-guidelines-list":
                sendJson(exchange, response("200", "Success", records.getAsJsonArray("safetyGuidelines")));
                return true;
            case "/stagethree.ncog.gov.in/privalio-web/dp-token":
            case "/backend.example/app-web/dp-token": {
                JsonObject token = new JsonObject();
                token.addProperty("token_val", records.get("dpToken").getAsString());
                sendJson(exchange, response("200", "Success", token));
                return true;
            }
            case "/stagethree.ncog.gov.in/privalio-web/service-count":
                sendJson(exchange, serviceCount(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                return true;
            default:
                break;
        }
        if (path.startsWith(NOTICE_API)) {
            JsonObject reply;
            switch (path.substring(NOTICE_API.length())) {
                case "register-otw":
                    reply = register(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                    break;
                case "create-otw-complaint":
                    reply = createComplaint(query(exchange), parts(exchange));
                    break;
                case "complaint-list":
                    reply = complaintList(form(exchange));
                    break;
                case "signal_fault_service":
                    reply = signalFault(form(exchange));
                    break;
                case "notice-search":
                    reply = noticeSearch(form(exchange));
                    break;
                default:
                    return false;
            }
            sendJson(exchange, reply);
        } else if (path.startsWith(STORAGE)) {
            String file = path.substring(STORAGE.length());
            byte[] kept = files.get(file);
            if (file.toLowerCase(Locale.ROOT).endsWith(".mp4")) {
                StandInServer.send(exchange, 200, "video/mp4", kept != null ? kept : "stand-in video".getBytes(StandardCharsets.US_ASCII));
            } else {
                StandInServer.send(exchange, 200, kept != null ? imageType(file) : "image/png", kept != null ? kept : photo);
            }
        } else if (path.startsWith(GRAPH)) {
            graph(exchange, path.substring(GRAPH.length()), here);
        } else if (path.startsWith("/" + FB_IMAGES)) {
            StandInServer.send(exchange, 200, "image/png", photo);
        } else if (path.startsWith(ROUTE)) {
            String[] ends = path.substring(ROUTE.length()).split("/");
            String to = ends.length > 1 ? ends[1] : "";
            String place = place(to);
            String html = "<html><head><title>Route</title></head><body><h1>Route to " + escape(place != null ? place : to)
                    + "</h1><p>From " + escape(ends[0]) + " to " + escape(to) + "</p></body></html>";
            StandInServer.send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            return false;
        }
        return true;
    }

    /** The record nearest to the form's lat and lon with status 0, or status 1 or 2 and a message. */
    private static JsonObject nearest(Map<String, String> in, JsonArray places, String latKey, String lonKey, String what) {
        double lat, lon;
        try {
            lat = Double.parseDouble(in.get("lat"));
            lon = Double.parseDouble(in.get("lon"));
        } catch (NullPointerException | NumberFormatException e) {
            return status(2, "Your location could not be read, please try again");
        }
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonElement place : places) {
            double km = km(lat, lon, place.getAsJsonObject().get(latKey).getAsDouble(), place.getAsJsonObject().get(lonKey).getAsDouble());
            if (km < bestKm) {
                best = place.getAsJsonObject();
                bestKm = km;
            }
        }
        if (best == null || bestKm > RANGE_KM) {
            return status(1, "No " + what + " found within " + (int) RANGE_KM + " km of your location");
        }
        JsonObject reply = status(0, String.format(Locale.ROOT, "Nearest %s, %.1f km away", what, bestKm));
        for (Map.Entry<String, JsonElement> field : best.entrySet()) {
            reply.add(field.getKey(), field.getValue());
        }
        return reply;
    }

    /** Great-circle distance in km. */
    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    /** The booth's name or the pit's circle at "lat,lon", or null. */
    private String place(String latLon) {
        String[] at = latLon.split(",");
        for (String[] kind : new String[][]{{"prepaidBooths", "latitude", "longitude", "name", ""}, {"trafficPits", "lat", "lon", "circle_name", " traffic pit"}}) {
            for (JsonElement record : records.getAsJsonArray(kind[0])) {
                JsonObject place = record.getAsJsonObject();
                if (at.length == 2 && at[0].equals(place.get(kind[1]).getAsString()) && at[1].equals(place.get(kind[2]).getAsString())) {
                    return place.get(kind[3]).getAsString() + kind[4];
                }
            }
        }
        return null;
    }

    private JsonObject serviceCount(String body) {
        JsonElement rows;
        try {
            rows = new JsonParser().parse(body);
        } catch (JsonSyntaxException e) {
            rows = null;
        }
        if (rows == null || !rows.isJsonArray()) {
            return response("400", "A JSON array of service logs is required", null);
        }
        serviceLogs.addAll(rows.getAsJsonArray());
        return response("200", rows.getAsJsonArray().size() + " service logs saved", null);
    }

    /** GET PAGE with Graph's fields syntax; only the token dp-token gives is taken. */
    private void graph(HttpExchange exchange, String pageName, String here) throws IOException {
        Map<String, String> in = query(exchange);
        JsonObject page = records.getAsJsonObject("facebookPages").getAsJsonObject(pageName);
        if (!records.get("dpToken").getAsString().equals(in.get("access_token"))) {
            graphError(exchange, "Invalid OAuth access token - Cannot parse access token", 190);
            return;
        }
        if (page == null) {
            graphError(exchange, "(#803) Some of the aliases you requested do not exist: " + pageName, 803);
            return;
        }
        String fields = in.getOrDefault("fields", "id,name");
        Matcher posts = POSTS.matcher(fields);
        JsonObject reply = new JsonObject();
        for (String field : posts.replaceAll("").split(",")) {
            if (page.has(field) && !field.equals("posts")) {
                reply.add(field, page.get(field));
            }
        }
        reply.add("id", page.get("id"));
        if (posts.find(0)) {
            int limit = posts.group(1) != null ? Integer.parseInt(posts.group(1)) : 25;
            List<String> postFields = List.of(posts.group(2).split(","));
            JsonArray data = new JsonArray();
            for (JsonElement record : page.getAsJsonArray("posts")) {
                if (data.size() == limit) {
                    break;
                }
                JsonObject post = record.getAsJsonObject(), row = new JsonObject();
                if (postFields.contains("message") && post.has("message")) {
                    row.add("message", post.get("message"));
                }
                if (postFields.contains("created_time")) {
                    row.addProperty("created_time", post.has("age_minutes")
                            ? graphTime(new Date(System.currentTimeMillis() - post.get("age_minutes").getAsLong() * 60000))
                            : post.get("created_time").getAsString());
                }
                if (postFields.contains("attachments") && post.has("attachments")) {
                    JsonArray attachments = new JsonArray();
                    for (JsonElement attachment : post.getAsJsonArray("attachments")) {
                        JsonObject held = attachment.getAsJsonObject(), sent = new JsonObject();
                        if (held.has("media")) {
                            sent.add("media", media(here + FB_IMAGES + held.get("media").getAsString()));
                        } else {
                            sent.add("url", held.get("url"));
                        }
                        if (held.has("subattachments")) {
                            JsonArray subattachments = new JsonArray();
                            for (JsonElement image : held.getAsJsonArray("subattachments")) {
                                JsonObject subattachment = new JsonObject();
                                subattachment.add("media", media(here + FB_IMAGES + image.getAsString()));
                                subattachments.add(subattachment);
                            }
                            sent.add("subattachments", data(subattachments));
                        }
                        attachments.add(sent);
                    }
                    row.add("attachments", data(attachments));
                }
                row.add("id", post.get("id"));
                data.add(row);
            }
            reply.add("posts", data(data));
        }
        sendJson(exchange, reply);
    }

    private static String graphTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static JsonObject media(String src) {
        JsonObject image = new JsonObject();
        image.addProperty("src", src);
        JsonObject media = new JsonObject();
        media.add("image", image);
        return media;
    }

    private static JsonObject data(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("data", list);
        return data;
    }

    private static void graphError(HttpExchange exchange, String message, int code) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.addProperty("type", "OAuthException");
        error.addProperty("code", code);
        JsonObject reply = new JsonObject();
        reply.add("error", error);
        StandInServer.send(exchange, 400, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A new user and token for a new mobile number; the same user (renamed) for a known one. */
    private JsonObject register(String body) {
        JsonObject in;
        try {
            JsonElement parsed = new JsonParser().parse(body);
            in = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (JsonSyntaxException e) {
            in = new JsonObject();
        }
        String name = text(in, "name").trim(), mobile = text(in, "mobile_number").trim();
        if (name.isEmpty() || !mobile.matches("[0-9]{10}")) {
            return status(0, "A name and a 10-digit mobile number are required");
        }
        JsonObject user = find(users, "mobile_number", mobile);
        boolean known = user != null;
        if (!known) {
            user = new JsonObject();
            user.addProperty("id", nextId(users));
            user.addProperty("mobile_number", mobile);
            user.addProperty("token", "otw-" + Long.toHexString(random.nextLong()));
            users.add(user);
        }
        user.addProperty("name", name);
        JsonObject reply = status(1, known ? "Already registered" : "Registered successfully");
        reply.add("token", user.get("token"));
        return reply;
    }

    /** Files a complaint from the query fields and the part that carries a file. */
    private JsonObject createComplaint(Map<String, String> in, List<String[]> parts) {
        JsonObject user = find(users, "token", in.get("token"));
        String[] file = null;
        for (String[] part : parts) {
            if (part[1] != null && file == null) {
                file = part;
            }
        }
        String rcNumber = in.getOrDefault("rc_number", "").trim(), offence = in.getOrDefault("offences", "").trim();
        if (user == null) {
            return status(0, "Invalid token, please register again");
        } else if (rcNumber.isEmpty()) {
            return status(0, "The vehicle number is required");
        } else if (!offence.matches("[0-9]+")) {
            return status(0, "The offence is required");
        } else if (file == null || file[2].isEmpty()) {
            return status(0, "A photo or video of the offence is required");
        }
        int id = nextId(complaints);
        String extension = file[1].contains(".") ? file[1].substring(file[1].lastIndexOf('.')).toLowerCase(Locale.ROOT) : "";
        String path = "complaints/" + id + extension;
        files.put(path, file[2].getBytes(StandardCharsets.ISO_8859_1));
        JsonObject complaint = new JsonObject();
        complaint.addProperty("id", id);
        complaint.add("user_id", user.get("id"));
        complaint.addProperty("rc_number", rcNumber);
        complaint.addProperty("photo_path", path);
        complaint.addProperty("latitude", in.getOrDefault("latitude", ""));
        complaint.addProperty("longitude", in.getOrDefault("longitude", ""));
        complaint.addProperty("offences", Integer.parseInt(offence));
        complaint.addProperty("address", in.getOrDefault("address", ""));
        complaint.addProperty("status", 0);
        complaint.addProperty("action", "Under Process");
        complaint.addProperty("survey_date", in.getOrDefault("survey_date", ""));
        complaint.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        complaints.add(complaint);
        JsonObject number = new JsonObject();
        number.addProperty("id", id);
        JsonObject data = new JsonObject();
        data.add("complaint_number", number);
        JsonObject reply = status(1, "Complaint registered");
        reply.add("data", data);
        return reply;
    }

    private JsonObject complaintList(Map<String, String> in) {
        JsonObject user = find(users, "token", in.get("token"));
        if (user == null) {
            return status(0, "Invalid token, please register again");
        }
        int page = in.getOrDefault("pg", "0").matches("[0-9]+") ? Integer.parseInt(in.get("pg")) : 0;
        List<JsonObject> own = new ArrayList<>();
        for (JsonElement complaint : complaints) {
            if (complaint.getAsJsonObject().get("user_id").getAsInt() == user.get("id").getAsInt()) {
                own.add(0, complaint.getAsJsonObject());
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = page * PAGE_SIZE; i < own.size() && i < (page + 1) * PAGE_SIZE; i++) {
            rows.add(own.get(i).deepCopy());
        }
        JsonObject reply = status(1, "Success");
        reply.add("data", rows);
        return reply;
    }

    private JsonObject signalFault(Map<String, String> in) {
        String roadName = in.getOrDefault("road_name", "").trim(), mobile = in.getOrDefault("user_mobile_number", "").trim();
        JsonObject reply = new JsonObject();
        if (roadName.isEmpty() || !mobile.matches("[0-9]{10}")) {
            reply.addProperty("status", false);
            reply.addProperty("message", "The junction or road and a 10-digit mobile number are required");
            return reply;
        }
        JsonObject report = new JsonObject();
        report.addProperty("id", nextId(signalFaults));
        for (String field : new String[]{"lat", "lon", "road_name", "fault_type", "user_mobile_number", "remark"}) {
            report.addProperty(field, in.getOrDefault(field, "").trim());
        }
        signalFaults.add(report);
        reply.addProperty("status", true);
        reply.addProperty("message", "Signal fault report #" + report.get("id").getAsInt() + " registered");
        return reply;
    }

    /** Notices of the vehicle (letters and digits compared, case ignored) or with the notice number. */
    private JsonObject noticeSearch(Map<String, String> in) {
        String vehicle = plate(in.getOrDefault("vehicle_no", "")), notice = in.getOrDefault("notice_no", "").trim();
        if (vehicle.isEmpty() && notice.isEmpty()) {
            return status(0, "Enter a vehicle number or a notice number");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement record : records.getAsJsonArray("notices")) {
            JsonObject row = record.getAsJsonObject();
            if ((!vehicle.isEmpty() && plate(row.get("vehicle_no").getAsString()).equals(vehicle))
                    || (!notice.isEmpty() && row.get("notice_no").getAsString().equals(notice))) {
                rows.add(row.deepCopy());
            }
        }
        JsonObject reply = status(1, rows.size() == 0 ? "No notice found" : rows.size() + (rows.size() == 1 ? " notice found" : " notices found"));
        reply.add("data", rows);
        return reply;
    }

    private static String plate(String number) {
        return number.replaceAll("[^A-Za-z0-9]", "").toUpperCase(Locale.ROOT);
    }

    private static JsonObject status(int status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }

    /** The privalio-web envelope {"response": {status, message, DB_error_code, data_result}}. */
    private static JsonObject response(String status, String message, JsonElement result) {
        JsonObject response = new JsonObject();
        response.addProperty("status", status);
        response.addProperty("message", message);
        response.addProperty("DB_error_code", "0");
        if (result != null) {
            response.add("data_result", result);
        }
        JsonObject reply = new JsonObject();
        reply.add("response", response);
        return reply;
    }

    private static int nextId(JsonArray records) {
        int id = 0;
        for (JsonElement record : records) {
            id = Math.max(id, record.getAsJsonObject().get("id").getAsInt());
        }
        return id + 1;
    }

    private static String text(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String imageType(String file) {
        return file.toLowerCase(Locale.ROOT).endsWith(".png") ? "image/png" : "image/jpeg";
    }

    /** The parts of a multipart/form-data body, each {name, file name or null, content as ISO-8859-1 text}. */
    private static List<String[]> parts(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = BOUNDARY.matcher(type == null ? "" : type);
        List<String[]> parts = new ArrayList<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        if (!boundary.find()) {
            return parts;
        }
        for (String part : body.split(Pattern.quote("--" + boundary.group(1)))) {
            int headEnd = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(headEnd < 0 ? "" : part.substring(0, headEnd));
            if (name.find()) {
                Matcher file = FILENAME.matcher(part.substring(0, headEnd));
                // The content ends with the line break before the next delimiter.
                parts.add(new String[]{name.group(1), file.find() ? file.group(1) : null, part.substring(headEnd + 4, part.length() - 2)});
            }
        }
        return parts;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
