package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static standin.StandInServer.find;
import static standin.StandInServer.form;
import static standin.StandInServer.query;

/**
 * STAND-IN for the backends of the sign-in and the driver check, which can't be had here; records
 * come from stubs/data/sign_in.json and then live in memory.
 * - api.example/mob_data/: getotp (query mob_no) issues a 6-digit OTP and answers it as plain text
 *   (tests read it through otp(mobile)); verifyotp (form mob_no, otp) answers, as plain text,
 *   Base64(IV || AES/CBC/PKCS5Padding cipher text) of {"status": true|false} under the protocol's key.
 * - 203.0.113.24/userrole/api/mob_data/: checkMobilePrivilage (form mob_no) answers {"status": 1}
 *   for a police mobile, else 0; checkSimId (form sim_id) 1 for a known police SIM, else 0.
 * - 203.0.113.24/dpuserrole/api/Delhi_police_mob_data/checkSalaryPrivilage (form salary_ac_no,
 *   pis_no, icard_no, mob_no): {"code": 1, ...} when a police record has the mobile, the PIS number
 *   and the salary account or I-card number sent; else code 0.
 * - delhipolice.ncog.gov.in/Delhi_police_mob_data/get_all_data (form mob_no): the user's
 *   registration data as [{"status": true, "data": [...]}], [{"status": false, "data": []}] if none.
 * - himmat.delhipolice.nic.in/api/: validateDriver (form driverId) answers {status, driverDetails};
 *   addJourney (form driverId, address, userName, registerKey, imei) keeps a journey and answers
 *   {status, journeyDetail: {journeyDetail, journeyID}}; addJourneyDetails (form journeyID, status,
 *   emergencyNo) and addJourneyDetailsWithSos (also registerKey, latitude, longitude, imei) add a
 *   detail to the journey and answer {status, errorList} (tests read them through journeys()).
 *   Any photo under himmat.delhipolice.nic.in/static/ is a placeholder image.
 */
public final class SignInBackend {

    /** The OTP check's key, shared with the app's EncryptionUtil: part of the protocol. */
    private static final String OTP_KEY = "q7Lm2Xv9Rt4Kw8Zc";
    private static final String OTP = "/api.example/mob_data/";
    private static final String ROLE = "/203.0.113.24/userrole/api/mob_data/";
    private static final String SALARY = "/203.0.113.24/dpuserrole/api/Delhi_police_mob_data/checkSalaryPrivilage";
    private static final String ALL_DATA = "/delhipolice.ncog.gov.in/Delhi_police_mob_data/get_all_data";
    private static final String API = "/himmat.delhipolice.nic.in/api/";
    private static final String STATIC = "/himmat.delhipolice.nic.in/static/";

    private final JsonArray police, knownSims, users, drivers, journeys;
    private final byte[] photo;
    private final Map<String, String> otps = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    SignInBackend(JsonObject records, byte[] photo) {
        police = records.getAsJsonArray("police");
        knownSims = records.getAsJsonArray("knownSims");
        users = records.getAsJsonArray("users");
        drivers = records.getAsJsonArray("drivers");
        journeys = records.getAsJsonArray("journeys");
        this.photo = photo;
    }

    /** The OTP last issued to the mobile number (the SMS the user gets), or null. */
    public synchronized String otp(String mobile) {
        return otps.get(mobile);
    }

    /** The journeys as held (journeyID, driverId, address, userName, registerKey, details). */
    public synchronized JsonArray journeys() {
        return journeys.deepCopy();
    }

    /** Answers the request if its path is one of these backends'; false otherwise. */
    synchronized boolean handle(HttpExchange exchange, String path) throws IOException {
        if (path.startsWith(STATIC)) {
            StandInServer.send(exchange, 200, "image/png", photo);
            return true;
        }
        JsonElement reply;
        switch (path) {
            case OTP + "getotp": {
                String otp = String.valueOf(100000 + random.nextInt(900000));
                otps.put(query(exchange).getOrDefault("mob_no", ""), otp);
                StandInServer.send(exchange, 200, "text/plain", otp.getBytes(StandardCharsets.UTF_8));
                return true;
            }
            case OTP + "verifyotp": {
                Map<String, String> in = form(exchange);
                String issued = otps.get(in.get("mob_no"));
                boolean ok = issued != null && issued.equals(in.get("otp"));
                StandInServer.send(exchange, 200, "text/plain",
                        encrypt("{\"status\": " + ok + "}").getBytes(StandardCharsets.UTF_8));
                return true;
            }
            case ROLE + "checkMobilePrivilage":
                reply = status(find(police, "mob_no", form(exchange).get("mob_no")) != null ? 1 : 0);
                break;
            case ROLE + "checkSimId": {
                String sim = form(exchange).get("sim_id");
                boolean known = false;
                for (JsonElement held : knownSims) {
                    known |= held.getAsString().equals(sim);
                }
                reply = status(known ? 1 : 0);
                break;
            }
            case SALARY: {
                Map<String, String> in = form(exchange);
                JsonObject officer = find(police, "mob_no", in.get("mob_no"));
                boolean ok = officer != null && officer.get("pis_no").getAsString().equals(in.get("pis_no"))
                        && (same(officer, "salary_ac_no", in) || same(officer, "icard_no", in));
                JsonObject result = new JsonObject();
                result.addProperty("code", ok ? 1 : 0);
                result.addProperty("status", ok ? "success" : "failed");
                result.addProperty("message", ok ? "Officer verified" : "No matching record");
                reply = result;
                break;
            }
            case ALL_DATA: {
                JsonObject user = find(users, "mob_no", form(exchange).get("mob_no"));
                JsonObject result = new JsonObject();
                result.addProperty("status", user != null);
                JsonArray data = new JsonArray();
                if (user != null) {
                    data.add(user);
                }
                result.add("data", data);
                JsonArray array = new JsonArray();
                array.add(result);
                reply = array;
                break;
            }
            case API + "validateDriver": {
                JsonObject driver = find(drivers, "driverId", form(exchange).get("driverId"));
                JsonObject result = new JsonObject();
                result.addProperty("status", driver != null);
                result.add("driverDetails", driver);
                reply = result;
                break;
            }
            case API + "addJourney":
                reply = addJourney(form(exchange));
                break;
            case API + "addJourneyDetails":
                reply = addDetail(form(exchange), "status", "emergencyNo");
                break;
            case API + "addJourneyDetailsWithSos":
                reply = addDetail(form(exchange), "status", "emergencyNo", "registerKey", "latitude", "longitude", "imei");
                break;
            default:
                return false;
        }
        StandInServer.send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        return true;
    }

    private JsonObject addJourney(Map<String, String> in) {
        JsonObject driver = find(drivers, "driverId", in.get("driverId"));
        JsonObject result = new JsonObject();
        result.addProperty("status", driver != null);
        if (driver != null) {
            JsonObject journey = new JsonObject();
            journey.addProperty("journeyID", journeys.size() + 1);
            for (String field : new String[]{"driverId", "address", "userName", "registerKey"}) {
                journey.addProperty(field, in.getOrDefault(field, ""));
            }
            journey.add("details", new JsonArray());
            journeys.add(journey);
            JsonObject detail = new JsonObject();
            detail.addProperty("journeyDetail", "Journey started with " + driver.get("driverName").getAsString());
            detail.add("journeyID", journey.get("journeyID"));
            result.add("journeyDetail", detail);
        }
        return result;
    }

    private JsonObject addDetail(Map<String, String> in, String... fields) {
        JsonObject journey = find(journeys, "journeyID", in.get("journeyID"));
        JsonObject result = new JsonObject();
        JsonArray errors = new JsonArray();
        if (journey == null) {
            errors.add("Invalid journeyID");
        } else {
            JsonObject detail = new JsonObject();
            for (String field : fields) {
                detail.addProperty(field, in.getOrDefault(field, ""));
            }
            journey.getAsJsonArray("details").add(detail);
        }
        result.addProperty("status", journey != null);
        result.add("errorList", errors);
        return result;
    }

    private String encrypt(String text) {
        try {
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(OTP_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[16 + sealed.length];
            System.arraycopy(iv, 0, out, 0, 16);
            System.arraycopy(sealed, 0, out, 16, sealed.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean same(JsonObject record, String field, Map<String, String> in) {
        String sent = in.getOrDefault(field, "");
        return !sent.isEmpty() && sent.equals(record.get(field).getAsString());
    }

    private static JsonObject status(int status) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        return reply;
    }

}
