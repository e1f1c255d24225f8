package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static standin.StandInServer.find;
import static standin.StandInServer.form;
import static standin.StandInServer.query;

/**
 * STAND-IN for the backends of the SOS screens, which can't be had here; records come from
 * stubs/data/sos.json and then live in memory. The app sends a new random "imei" with every call,
 * so users are found by their mobile number or registration key, never by imei.
 * - himmat.delhipolice.nic.in/api/: registerUserFromAppWS (form) keeps the user and issues a
 *   registration key, which the real service sends by SMS (tests read it through key(mobile));
 *   getKeyDetails (GET imei) wants an imei; registerUserWS (form imei, registerKey) registers the
 *   user of an issued key; updateEmergencyContact (JSON registerKey, mobileNumber, imei) changes a
 *   registered user's emergency number; sosCallWS (query fields, multipart video) keeps an SOS of a
 *   registered key with its location and file (tests read them through sosCalls() and video(i)).
 *   Each answers {status, errorCode}, updateEmergencyContact {status, response}.
 * - delhipolice.ncog.gov.in/Delhi_police_mob_data/: check_econtact (form mob_no) answers the
 *   number's emergency data as [emergency contact, mobile, name, gender], [] for an unknown number;
 *   update_emergency_data (form fname, lname, emergency_contact, himmat_plus_reg_key, mob_no) keeps
 *   it and answers [{status, responce}].
 */
public final class SosBackend {

    private static final String API = "/himmat.delhipolice.nic.in/api/";
    private static final String MOB_DATA = "/delhipolice.ncog.gov.in/Delhi_police_mob_data/";
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final JsonArray users, emergencyData, sosCalls;
    private final Map<Integer, byte[]> videos = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    SosBackend(JsonObject records) {
        users = records.getAsJsonArray("users");
        emergencyData = records.getAsJsonArray("emergencyData");
        sosCalls = records.getAsJsonArray("sosCalls");
    }

    /** The registration key last issued to the mobile number (the SMS the user gets), or null. */
    public synchronized String key(String mobile) {
        JsonObject user = find(users, "mobileNumber", mobile);
        return user == null ? null : user.get("registerKey").getAsString();
    }

    /** The user registered with the mobile number, or null. */
    public synchronized JsonObject user(String mobile) {
        JsonObject user = find(users, "mobileNumber", mobile);
        return user == null ? null : user.deepCopy();
    }

    /** The emergency data of the mobile-data service for the number, or null. */
    public synchronized JsonObject emergencyData(String mobile) {
        JsonObject row = find(emergencyData, "mob_no", mobile);
        return row == null ? null : row.deepCopy();
    }

    /** The SOS calls as held (registerKey, type, latitude, longitude, imei, sosId, file_name). */
    public synchronized JsonArray sosCalls() {
        return sosCalls.deepCopy();
    }

    /** The video uploaded with the SOS call at the index, or null. */
    public synchronized byte[] video(int index) {
        return videos.get(index);
    }

    /** Answers the request if its path is one of these backends'; false otherwise. */
    synchronized boolean handle(HttpExchange exchange, String path) throws IOException {
        JsonElement reply;
        switch (path) {
            case API + "registerUserFromAppWS":
                reply = registerUserFromApp(form(exchange));
                break;
            case API + "getKeyDetails": {
                String imei = query(exchange).getOrDefault("imei", "");
                reply = status(!imei.isEmpty(), imei.isEmpty() ? "imei is required" : "");
                break;
            }
            case API + "registerUserWS": {
                JsonObject user = find(users, "registerKey", form(exchange).get("registerKey"));
                if (user != null) {
                    user.addProperty("registered", true);
                }
                reply = status(user != null, user != null ? "" : "Invalid registration key");
                break;
            }
            case API + "updateEmergencyContact":
                reply = updateEmergencyContact(body(exchange));
                break;
            case API + "sosCallWS":
                reply = sosCall(exchange);
                break;
            case MOB_DATA + "check_econtact": {
                JsonObject row = find(emergencyData, "mob_no", form(exchange).get("mob_no"));
                JsonArray data = new JsonArray();
                if (row != null) {
                    for (String field : new String[]{"emergency_contact", "mob_no", "fname", "gender"}) {
                        data.add(row.has(field) ? row.get(field).getAsString() : "");
                    }
                }
                reply = data;
                break;
            }
            case MOB_DATA + "update_emergency_data":
                reply = updateEmergencyData(form(exchange));
                break;
            default:
                return false;
        }
        StandInServer.send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        return true;
    }

    private JsonObject registerUserFromApp(Map<String, String> in) {
        String mobile = in.getOrDefault("mobileNumber", "").trim();
        if (mobile.isEmpty()) {
            return status(false, "mobileNumber is required");
        }
        JsonObject user = find(users, "mobileNumber", mobile);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("mobileNumber", mobile);
            users.add(user);
        }
        for (String field : new String[]{"firstName", "gender", "emergencyContactNumber1", "device"}) {
            user.addProperty(field, in.getOrDefault(field, ""));
        }
        String key;
        do {
            key = String.valueOf(100000 + random.nextInt(900000));
        } while (find(users, "registerKey", key) != null);
        user.addProperty("registerKey", key);
        user.addProperty("registered", false);
        return status(true, "");
    }

    private JsonObject updateEmergencyContact(String body) {
        JsonElement parsed = new JsonParser().parse(body);
        JsonObject in = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        JsonObject user = find(users, "registerKey", in.has("registerKey") ? in.get("registerKey").getAsString() : null);
        JsonObject reply = new JsonObject();
        boolean ok = user != null && user.get("registered").getAsBoolean() && in.has("mobileNumber");
        if (ok) {
            user.add("emergencyContactNumber1", in.get("mobileNumber"));
        }
        reply.addProperty("status", ok);
        reply.addProperty("response", ok ? "Emergency contact updated" : "Invalid registration key");
        return reply;
    }

    private JsonObject sosCall(HttpExchange exchange) throws IOException {
        Map<String, String> in = query(exchange);
        JsonObject user = find(users, "registerKey", in.get("registerKey"));
        if (user == null || !user.get("registered").getAsBoolean()) {
            return status(false, "Invalid registration key");
        }
        JsonObject call = new JsonObject();
        for (String field : new String[]{"registerKey", "type", "latitude", "longitude", "imei", "sosId"}) {
            call.addProperty(field, in.getOrDefault(field, ""));
        }
        // The part with a file name is the video.
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = BOUNDARY.matcher(type == null ? "" : type);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String part : boundary.find() ? body.split(Pattern.quote("--" + boundary.group(1))) : new String[0]) {
            int headEnd = part.indexOf("\r\n\r\n");
            Matcher file = FILENAME.matcher(headEnd < 0 ? "" : part.substring(0, headEnd));
            if (file.find()) {
                call.addProperty("file_name", file.group(1));
                videos.put(sosCalls.size(), part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        sosCalls.add(call);
        return status(true, "");
    }

    private JsonArray updateEmergencyData(Map<String, String> in) {
        String mobile = in.getOrDefault("mob_no", "").trim();
        boolean ok = !mobile.isEmpty() && !in.getOrDefault("emergency_contact", "").isEmpty();
        if (ok) {
            JsonObject row = find(emergencyData, "mob_no", mobile);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("mob_no", mobile);
                emergencyData.add(row);
            }
            for (String field : new String[]{"fname", "lname", "emergency_contact", "himmat_plus_reg_key"}) {
                row.addProperty(field, in.getOrDefault(field, ""));
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("status", ok);
        result.addProperty("responce", ok ? "Emergency contact updated" : "mob_no and emergency_contact are required");
        JsonArray reply = new JsonArray();
        reply.add(result);
        return reply;
    }

    private static JsonObject status(boolean status, String errorCode) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("errorCode", errorCode);
        return reply;
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

}
