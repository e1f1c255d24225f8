package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import static standin.StandInServer.find;
import static standin.StandInServer.form;
import static standin.StandInServer.query;
import static standin.StandInServer.sendJson;

/**
 * STAND-IN for the backends of the citizen-services screens, which can't be had here; records come
 * from stubs/data/citizen_services.json and then live in memory.
 * - api.backend.example/mob_data: POST getAllServicesList (form user_type: the services of that
 *   type) and sent_Email_For_Feedback (form name, email, service_type, remarks, mobile: kept).
 * - profile-service.example/mob_data: GET getCountry and getstate (state names, each followed by
 *   its code); POST getProfileDetail (form mob_no: the stored profile with status "true", else
 *   status "false"); GET kmlFileDownload?mob_no= (the stored photo, else the placeholder image);
 *   POST getTokenAccess (the profile's form fields and the photo as base64 uploadedfile: kept).
 * - delhipolice.ncog.gov.in: DP_Traffic_Pit/getAccidentProneZones (form token); in
 *   Delhi_police_mob_data/ GET getDistrictList and getLostItemList, POST getPoliceStationList
 *   (form district_name), getSHODetails (form police_station), lostReportRegistration (a JSON
 *   report: kept under a new number), lostReportSearch (form LR_NO, Mobile: the report's PDF as
 *   base64) and selfDefenceEnrolment (form: kept).
 * - helpline.example/privalio-web: GET vigilance-whatsapp-number, {"response": {status, data_result}}.
 */
public final class CitizenServicesBackend {

    private static final String MOB_DATA = "/api.backend.example/mob_data/";
    private static final String PROFILE = "/profile-service.example/mob_data/";
    private static final String DP_MOB_DATA = "/delhipolice.ncog.gov.in/Delhi_police_mob_data/";

    private final JsonObject records;
    private final JsonArray feedbacks, profiles, lostReports, enrollments;
    private final Map<String, byte[]> photos = new HashMap<>();
    private final byte[] photo;

    CitizenServicesBackend(JsonObject records, byte[] photo) {
        this.records = records;
        this.photo = photo;
        feedbacks = records.getAsJsonArray("feedbacks");
        profiles = records.getAsJsonArray("profiles");
        lostReports = records.getAsJsonArray("lostReports");
        enrollments = records.getAsJsonArray("enrollments");
    }

    /** The feedback sent, as held, for tests. */
    public synchronized JsonArray feedbacks() {
        return feedbacks.deepCopy();
    }

    /** The profiles, as held, for tests. */
    public synchronized JsonArray profiles() {
        return profiles.deepCopy();
    }

    /** The stored photo of the mobile number, or null, for tests. */
    public synchronized byte[] photo(String mobile) {
        return photos.get(mobile);
    }

    /** The lost reports, as held, for tests. */
    public synchronized JsonArray lostReports() {
        return lostReports.deepCopy();
    }

    /** The self-defence training enrolments, as held, for tests. */
    public synchronized JsonArray enrollments() {
        return enrollments.deepCopy();
    }

    /** Answers the request if its path is one of these backends'; false otherwise. */
    synchronized boolean handle(HttpExchange exchange, String path) throws IOException {
        switch (path) {
            case MOB_DATA + "getAllServicesList": {
                String type = form(exchange).get("user_type");
                JsonArray services = new JsonArray();
                for (JsonElement record : records.getAsJsonArray("services")) {
                    if (record.getAsJsonObject().get("user_type").getAsString().equals(type)) {
                        JsonObject service = new JsonObject();
                        service.add("service_name", record.getAsJsonObject().get("service_name"));
                        services.add(service);
                    }
                }
                sendJson(exchange, services);
                return true;
            }
            case MOB_DATA + "sent_Email_For_Feedback":
                feedbacks.add(kept(form(exchange), "name", "email", "service_type", "remarks", "mobile"));
                sendJson(exchange, new JsonObject());
                return true;
            case PROFILE + "getCountry":
                sendJson(exchange, records.getAsJsonArray("countries"));
                return true;
            case PROFILE + "getstate":
                sendJson(exchange, records.getAsJsonArray("states"));
                return true;
            case PROFILE + "getProfileDetail": {
                JsonObject profile = find(profiles, "mob_no", form(exchange).get("mob_no"));
                JsonObject row = profile == null ? new JsonObject() : profile.deepCopy();
                row.remove("mob_no");
                row.addProperty("status", profile == null ? "false" : "true");
                JsonArray reply = new JsonArray();
                reply.add(row);
                sendJson(exchange, reply);
                return true;
            }
            case PROFILE + "kmlFileDownload": {
                byte[] stored = photos.get(query(exchange).get("mob_no"));
                StandInServer.send(exchange, 200, "image/png", stored != null ? stored : photo);
                return true;
            }
            case PROFILE + "getTokenAccess": {
                Map<String, String> in = form(exchange);
                String mobile = in.getOrDefault("mob_no", "");
                JsonObject profile = find(profiles, "mob_no", mobile);
                if (profile == null) {
                    profile = new JsonObject();
                    profile.addProperty("mob_no", mobile);
                    profiles.add(profile);
                }
                for (String field : new String[]{"fname", "email", "area", "occupation", "dob", "gender", "state"}) {
                    profile.addProperty(field, in.getOrDefault(field, ""));
                }
                profile.addProperty("address", in.getOrDefault("add", ""));
                if (!in.getOrDefault("uploadedfile", "").isEmpty()) {
                    photos.put(mobile, Base64.getMimeDecoder().decode(in.get("uploadedfile")));
                }
                JsonObject status = new JsonObject();
                status.addProperty("status", "true");
                JsonArray reply = new JsonArray();
                reply.add(status);
                sendJson(exchange, reply);
                return true;
            }
            case "/delhipolice.ncog.gov.in/DP_Traffic_Pit/getAccidentProneZones": {
                JsonObject reply = new JsonObject();
                reply.addProperty("status", true);
                reply.add("data", records.getAsJsonArray("accidentProneZones"));
                sendJson(exchange, reply);
                return true;
            }
            case "/helpline.example/privalio-web/vigilance-whatsapp-number": {
                JsonObject response = new JsonObject();
                response.addProperty("status", "200");
                response.addProperty("message", "Success");
                response.add("data_result", records.getAsJsonArray("vigilanceNumbers"));
                JsonObject reply = new JsonObject();
                reply.add("response", response);
                sendJson(exchange, reply);
                return true;
            }
            case DP_MOB_DATA + "getDistrictList": {
                JsonArray districts = new JsonArray();
                for (JsonElement district : records.getAsJsonArray("districts")) {
                    JsonObject row = new JsonObject();
                    row.add("district_name", district.getAsJsonObject().get("district_name"));
                    districts.add(row);
                }
                sendJson(exchange, data(districts));
                return true;
            }
            case DP_MOB_DATA + "getPoliceStationList": {
                JsonObject district = find(records.getAsJsonArray("districts"), "district_name", form(exchange).get("district_name"));
                JsonArray stations = new JsonArray();
                for (JsonElement station : district == null ? new JsonArray() : district.getAsJsonArray("policeStations")) {
                    JsonObject row = new JsonObject();
                    row.add("police_station", station.getAsJsonObject().get("police_station"));
                    stations.add(row);
                }
                sendJson(exchange, data(stations));
                return true;
            }
            case DP_MOB_DATA + "getSHODetails": {
                String name = form(exchange).get("police_station");
                JsonObject reply = new JsonObject();
                for (JsonElement district : records.getAsJsonArray("districts")) {
                    JsonObject station = find(district.getAsJsonObject().getAsJsonArray("policeStations"), "police_station", name);
                    if (station != null) {
                        reply.add("police_sta", station.get("police_station"));
                        reply.add("sho", station.get("sho"));
                        reply.add("email", station.get("email"));
                    }
                }
                sendJson(exchange, reply);
                return true;
            }
            case DP_MOB_DATA + "getLostItemList": {
                JsonObject reply = data(records.getAsJsonArray("lostItems"));
                reply.addProperty("status", "true");
                sendJson(exchange, reply);
                return true;
            }
            case DP_MOB_DATA + "lostReportRegistration": {
                JsonObject reply = new JsonObject();
                JsonObject report;
                try {
                    JsonElement parsed = new JsonParser().parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                    report = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
                } catch (JsonSyntaxException e) {
                    report = null;
                }
                if (report == null) {
                    reply.addProperty("Status", "false");
                } else {
                    report.addProperty("LR_NO", String.format("LR-%04d", lostReports.size() + 1));
                    lostReports.add(report);
                    reply.add("LR_NO", report.get("LR_NO"));
                    reply.addProperty("Status", "true");
                }
                sendJson(exchange, reply);
                return true;
            }
            case DP_MOB_DATA + "lostReportSearch": {
                Map<String, String> in = form(exchange);
                JsonObject report = find(lostReports, "LR_NO", in.get("LR_NO"));
                JsonObject reply = new JsonObject();
                reply.addProperty("LR_NO", in.get("LR_NO"));
                if (report != null && report.get("Mobile").getAsString().equals(in.get("Mobile"))) {
                    reply.addProperty("Status", "true");
                    reply.addProperty("pdfbytes", Base64.getEncoder().encodeToString(
                            InformationBackend.pdf("Lost report " + in.get("LR_NO") + ", " + report.get("ComplaintantName").getAsString())));
                } else {
                    reply.addProperty("Status", "false");
                }
                sendJson(exchange, reply);
                return true;
            }
            case DP_MOB_DATA + "selfDefenceEnrolment": {
                JsonObject enrollment = kept(form(exchange), "name", "age", "mobile", "email", "address", "institution");
                enrollments.add(enrollment);
                JsonObject reply = new JsonObject();
                reply.addProperty("status", true);
                reply.addProperty("message", "Enrolment " + enrollments.size() + " registered for " + enrollment.get("name").getAsString());
                sendJson(exchange, reply);
                return true;
            }
            default:
                return false;
        }
    }

    /** The named form fields as a record. */
    private static JsonObject kept(Map<String, String> in, String... fields) {
        JsonObject record = new JsonObject();
        for (String field : fields) {
            record.addProperty(field, in.getOrDefault(field, ""));
        }
        return record;
    }

    private static JsonObject data(JsonArray rows) {
        JsonObject reply = new JsonObject();
        reply.add("data", rows);
        return reply;
    }

}
