/*
 * The handle method either serves a stored image by its file name, or takes the first element of
 * the SOAP body as the operation, flattens that element's children into a name-to-text map and
 * passes the map to result. The result method reads and changes the in-memory record arrays and
 * returns the inner XML, which handle wraps in an OpResponse envelope. The otp, lastSos and handle
 * methods are all synchronized on the instance, so a test reading an OTP or an SOS session sees a
 * consistent state while requests are being handled. Lookups match field text exactly and take the
 * first match. New citizen numbers, SOS ids and image file names count up from the current sizes
 * of their collections.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * STAND-IN for the senior-citizen SOAP service (Services.asmx at 203.0.113.1, .10 and .21, port
 * 7002, one backend over one set of records), which can't be had here. Records come from
 * stubs/data/senior_citizen.json and then live in memory: citizens, beat officers (BO), station
 * officers (SHO), visits and SOS sessions, each held under the field names of the replies that
 * carry them whole (CitizenLogin's rows, getHistoryVisit's HistroryVisit). Requests are SOAP 1.1
 * envelopes; replies are the envelopes the screens convert with org.json's XML and read. Images
 * sent as base64 are kept and served by this stand-in at its own address, .../HOST/Images/N.jpg.
 * OTPs go to no SMS: tests read them with otp(mobile).
 */
public final class SeniorCitizenBackend {

    private static final Pattern PATH = Pattern.compile("/(203\\.0\\.113\\.(?:1|10|21):7002)/(?:Services\\.asmx|Images/(.+))");

    // Row views: "Out=field" writes the record's field as Out, "*" writes every field.
    private static final String[] ALL = {"*"};
    private static final String[] CITIZEN_ROW = {"*", "family=sno"};
    // GetSSListForOfficer's rows also carry the station code as PSCode and the last visit (none kept here).
    private static final String[] OFFICER_CITIZEN_ROW = {"*", "family=sno", "PSCode=PS", "LastPoliceVisit"};
    private static final String[] BO_UNDER_SHO = {"Name", "Rank=RANK", "MobileNumber", "PISNumber=PisNumber", "PSCode=PSDISTCODE",
            "BeltNo", "ImageURL", "PSName", "BeatNo"};
    private static final String[] BO_OF_CITIZEN = {"Name", "Rank=RANK", "MobileNumber", "PISNumber=PisNumber", "PSDISTCODE",
            "BeltNo", "ImageURL", "PSName"};

    // Request field names that the records hold under another name; the rest keep theirs.
    private static final Map<String, String> CITIZEN_FIELDS = Map.of("cid", "sno", "resi_district", "District", "resi_ps", "PS",
            "adhaar", "adhhar", "r_relation", "relation", "CitizenImageData", "CitizenImageUrl");
    private static final Map<String, String> BO_FIELDS = Map.of("Rank", "RANK", "PISNumber", "PisNumber", "PisNo", "PisNumber",
            "Mobile", "MobileNumber", "PSCode", "PSDISTCODE", "PsCode", "PSDISTCODE", "ImageData", "ImageURL");
    private static final Map<String, String> SHO_FIELDS = Map.of("Mobile", "SHO_Mobile_Number", "PisNo", "PISNo",
            "PsCode", "PSDISTCODE", "PsName", "psname", "Email", "EmailID");
    private static final Map<String, String> VISIT_FIELDS = Map.of("ImageData", "ImageURL");

    private final JsonArray citizens, beatOfficers, stationOfficers, visits, sosSessions;
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    SeniorCitizenBackend(JsonObject records) {
        citizens = records.getAsJsonArray("citizens");
        beatOfficers = records.getAsJsonArray("beatOfficers");
        stationOfficers = records.getAsJsonArray("stationOfficers");
        visits = records.getAsJsonArray("visits");
        sosSessions = records.getAsJsonArray("sosSessions");
    }

    /** The OTP last issued for the mobile (as the SMS would bring it), or null. */
    public synchronized String otp(String mobile) {
        return otps.get(mobile);
    }

    /** The mobile's latest SOS session as held (Status, locations), or null: for tests. */
    public synchronized JsonObject lastSos(String mobile) {
        List<JsonObject> sessions = all(sosSessions, "mobileno", mobile);
        return sessions.isEmpty() ? null : sessions.get(sessions.size() - 1).deepCopy();
    }

    /** Answers the request if its path is this backend's; false otherwise. */
    synchronized boolean handle(HttpExchange exchange, String path) throws IOException {
        Matcher matcher = PATH.matcher(path);
        if (!matcher.matches()) {
            return false;
        }
        if (matcher.group(2) != null) {
            byte[] image = images.get(matcher.group(2));
            StandInServer.send(exchange, image == null ? 404 : 200, matcher.group(2).endsWith(".png") ? "image/png" : "image/jpeg",
                    image == null ? new byte[0] : image);
            return true;
        }
        Element call;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element body = (Element) factory.newDocumentBuilder().parse(exchange.getRequestBody())
                    .getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0);
            call = firstElement(body.getFirstChild());
        } catch (Exception e) {
            throw new IOException(e);
        }
        Map<String, String> in = new HashMap<>();
        for (Element field = firstElement(call.getFirstChild()); field != null; field = firstElement(field.getNextSibling())) {
            in.put(field.getLocalName(), field.getTextContent());
        }
        String op = call.getLocalName();
        // Stored images are served here, under the stand-in's own address.
        String result = result(op, in, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + matcher.group(1));
        if (result == null) {
            StandInServer.send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
        } else {
            String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                    + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
                    + "<" + op + "Response xmlns=\"http://tempuri.org/\">" + element(op + "Result", result) + "</" + op + "Response>"
                    + "</soap:Body></soap:Envelope>";
            StandInServer.send(exchange, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
        }
        return true;
    }

    /** The inner XML of OpResult, or null for an operation this backend does not serve. */
    private String result(String op, Map<String, String> in, String host) {
        switch (op) {
            case "SeniorCitizenValidation": {
                boolean registered = find(citizens, "p_mob", in.get("mobile")) != null;
                if (!registered) {
                    issueOtp(in.get("mobile"));
                }
                return fields("status", !registered, "Message", registered ? "User already registered" : "OTP sent");
            }
            case "CitizenLoginNew": {
                JsonObject user = user(in.get("MobileNumber"));
                if (user != null) {
                    issueOtp(in.get("MobileNumber"));
                }
                return fields("status", user != null, "Message", user != null ? "OTP sent" : "User not registered",
                        "Role", user != null ? text(user, "Role") : "");
            }
            case "VerifyOTP": {
                String otp = otps.get(in.get("mobile"));
                boolean ok = otp != null && otp.equals(in.get("OTP"));
                return fields("status", ok, "Message", ok ? "OTP verified" : "Invalid OTP");
            }
            case "CitizenLogin": {
                JsonObject user = user(in.get("MobileNumber"));
                boolean ok = user != null && text(user, "Role").equalsIgnoreCase(in.get("Role"));
                return dataSet(ok ? List.of(user) : List.of(), citizens.contains(user) ? CITIZEN_ROW : ALL,
                        ok ? "True" : "Invalid UserId and Password");
            }
            case "RegistrationDetails": {
                boolean added = find(citizens, "p_mob", in.get("p_mob")) == null;
                if (added) {
                    JsonObject citizen = record("Role", "User", "sno", String.valueOf(citizens.size() + 1), "CitizenImageUrl", "",
                            "SelfiPicUrl", "", "BOMobile", "NA", "PISNumber", "NA");
                    copy(in, citizen, CITIZEN_FIELDS, host);
                    citizens.add(citizen);
                }
                return fields("Status", added ? "True" : "False");
            }
            case "OtherCitizenUpdate": {
                JsonObject citizen = find(citizens, "sno", in.get("cid"));
                if (citizen != null) {
                    copy(in, citizen, CITIZEN_FIELDS, host);
                }
                return fields("status", citizen != null, "Message", citizen != null ? text(citizen, "CitizenImageUrl") : "");
            }
            case "getBODetailsforSS": {
                JsonObject citizen = find(citizens, "p_mob", in.get("SSMobileNumber"));
                JsonObject officer = citizen == null ? null : find(beatOfficers, "MobileNumber", text(citizen, "BOMobile"));
                return officer == null ? "" : element("BODetilas", row(officer, BO_OF_CITIZEN));
            }
            case "getHistoryVisit":
                return rows("HistroryVisit", all(visits, "SSMobileNo", in.get("SSMobileNumber")), ALL);
            case "InsertSelfieHealthStatus": {
                JsonObject citizen = find(citizens, "p_mob", in.get("SSMobileNo"));
                if (citizen != null) {
                    JsonObject visit = record("VisitDateTime", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()), "ImageURL", "");
                    copy(in, visit, VISIT_FIELDS, host);
                    visits.add(visit);
                    citizen.addProperty("SelfiPicUrl", text(visit, "ImageURL"));
                }
                return String.valueOf(citizen != null);
            }
            case "InsertSOSDetailsNew": {
                boolean known = find(citizens, "p_mob", in.get("mobileno")) != null;
                String id = String.valueOf(sosSessions.size() + 1);
                if (known) {
                    JsonObject session = record("SOSId", id, "mobileno", in.get("mobileno"), "Status", "open");
                    session.add("locations", new JsonArray());
                    sosSessions.add(session);
                    addLocation(session, in.get("lattitude"), in.get("longitude"));
                }
                return fields("status", known, "Message", known ? id : "User not registered");
            }
            case "SOSLocationUpdate": {
                JsonObject session = find(sosSessions, "SOSId", in.get("sosid"));
                if (session != null && text(session, "Status").equals("open")) {
                    addLocation(session, in.get("Lattitude"), in.get("Longitude"));
                }
                return fields("Message", session == null ? "close" : text(session, "Status"));
            }
            case "UppdateStatusStop": {
                for (JsonObject session : all(sosSessions, "mobileno", in.get("mobileno"))) {
                    session.addProperty("Status", "close");
                }
                return String.valueOf(find(citizens, "p_mob", in.get("mobileno")) != null);
            }
            case "GetBOUnderSHO":
                return rows("BODetails", all(beatOfficers, "PSDISTCODE", in.get("PSCode")), BO_UNDER_SHO);
            case "GetSSListForBOAssigned": {
                List<JsonObject> unassigned = all(citizens, "PS", in.get("PSCode"));
                unassigned.removeIf(citizen -> find(beatOfficers, "MobileNumber", text(citizen, "BOMobile")) != null);
                return dataSet(unassigned, CITIZEN_ROW, String.valueOf(!unassigned.isEmpty()));
            }
            case "GetSSListForOfficer": {
                List<JsonObject> under;
                if ("SHO".equalsIgnoreCase(in.get("Role"))) {
                    JsonObject sho = find(stationOfficers, "SHO_Mobile_Number", in.get("MobileNo"));
                    under = sho == null ? List.of() : all(citizens, "PS", text(sho, "PSDISTCODE"));
                } else {
                    under = all(citizens, "BOMobile", in.get("MobileNo"));
                }
                return dataSet(under, OFFICER_CITIZEN_ROW, String.valueOf(!under.isEmpty()));
            }
            case "AssignedBeatOfficer": {
                JsonObject citizen = find(citizens, "p_mob", in.get("SeniorCitizenMobile"));
                boolean ok = citizen != null && find(beatOfficers, "MobileNumber", in.get("BOMobile")) != null;
                if (ok) {
                    citizen.addProperty("BOMobile", in.get("BOMobile"));
                    citizen.addProperty("PISNumber", in.get("PISNumber"));
                }
                return String.valueOf(ok);
            }
            case "CreateBeatOfficer": {
                boolean added = user(in.get("MobileNumber")) == null;
                if (added) {
                    JsonObject officer = record("Role", "BO", "ImageURL", "");
                    beatOfficers.add(officer);
                    saveOfficer(in, officer, host);
                }
                return fields("IsSuccess", added, "Message", added ? "Beat officer added" : "Mobile number already registered");
            }
            case "UpdateBO": {
                JsonObject officer = find(beatOfficers, "MobileNumber", in.get("Mobile"));
                if (officer != null) {
                    saveOfficer(in, officer, host);
                }
                return fields("IsSuccess", officer != null, "Message", officer != null ? "Beat officer updated" : "Beat officer not found");
            }
            case "UpdateSHO": {
                JsonObject sho = find(stationOfficers, "SHO_Mobile_Number", in.get("Mobile"));
                if (sho != null) {
                    copy(in, sho, SHO_FIELDS, host);
                }
                return fields("Message", sho != null ? "True" : "False");
            }
            default:
                return null;
        }
    }

    private void issueOtp(String mobile) {
        otps.put(mobile, String.format("%06d", random.nextInt(1000000)));
    }

    /** The SHO, BO or citizen with the mobile, in that order. */
    private JsonObject user(String mobile) {
        JsonObject user = find(stationOfficers, "SHO_Mobile_Number", mobile);
        user = user != null ? user : find(beatOfficers, "MobileNumber", mobile);
        return user != null ? user : find(citizens, "p_mob", mobile);
    }

    /** Stores a BO's sent fields, its station's name following its station code. */
    private void saveOfficer(Map<String, String> in, JsonObject officer, String host) {
        copy(in, officer, BO_FIELDS, host);
        JsonObject sho = find(stationOfficers, "PSDISTCODE", text(officer, "PSDISTCODE"));
        officer.addProperty("PSName", sho == null ? "" : text(sho, "psname"));
    }

    private static void addLocation(JsonObject session, String latitude, String longitude) {
        session.getAsJsonArray("locations").add(record("Lattitude", latitude, "Longitude", longitude,
                "Time", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date())));
    }

    /**
     * Copies the request fields into the record under the record's names. Sent image data (a
     * field named ...ImageData) is stored and its URL kept instead; empty image data changes nothing.
     */
    private void copy(Map<String, String> in, JsonObject record, Map<String, String> names, String host) {
        for (Map.Entry<String, String> field : in.entrySet()) {
            String name = names.getOrDefault(field.getKey(), field.getKey());
            if (!field.getKey().endsWith("ImageData")) {
                record.addProperty(name, field.getValue());
            } else if (!field.getValue().trim().isEmpty()) {
                String file = (images.size() + 1) + ".jpg";
                images.put(file, Base64.getMimeDecoder().decode(field.getValue()));
                record.addProperty(name, host + "/Images/" + file);
            }
        }
    }

    private static JsonObject find(JsonArray records, String field, String value) {
        List<JsonObject> found = all(records, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<JsonObject> all(JsonArray records, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement record : records) {
            if (text(record.getAsJsonObject(), field).equals(value)) {
                found.add(record.getAsJsonObject());
            }
        }
        return found;
    }

    private static String text(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject record(String... namesAndValues) {
        JsonObject record = new JsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            record.addProperty(namesAndValues[i], namesAndValues[i + 1]);
        }
        return record;
    }

    /** A .NET DataSet: the rows as Table, then Table1 with the Status. */
    private static String dataSet(List<JsonObject> rows, String[] view, String status) {
        return element("NewDataSet", rows("Table", rows, view) + element("Table1", fields("Status", status)));
    }

    private static String rows(String name, List<JsonObject> rows, String[] view) {
        StringBuilder xml = new StringBuilder();
        for (JsonObject row : rows) {
            xml.append(element(name, row(row, view)));
        }
        return xml.toString();
    }

    private static String row(JsonObject record, String[] view) {
        StringBuilder xml = new StringBuilder();
        for (String column : view) {
            if (column.equals("*")) {
                for (String field : record.keySet()) {
                    if (record.get(field).isJsonPrimitive()) {
                        xml.append(fields(field, field.equals("p_dob") ? dateTime(text(record, field)) : text(record, field)));
                    }
                }
            } else {
                String[] names = column.split("=", 2);
                xml.append(fields(names[0], text(record, names[names.length - 1])));
            }
        }
        return xml.toString();
    }

    /** A date (yyyy-MM-dd) as a DataSet writes a DateTime column: 1948-05-10T00:00:00+05:30. */
    private static String dateTime(String date) {
        return date.length() == 10 ? date + "T00:00:00+05:30" : date;
    }

    /** Elements from names and values, the values as text. */
    private static String fields(Object... namesAndValues) {
        StringBuilder xml = new StringBuilder();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            xml.append(element((String) namesAndValues[i], String.valueOf(namesAndValues[i + 1])
                    .replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")));
        }
        return xml.toString();
    }

    private static String element(String name, String content) {
        return "<" + name + ">" + content + "</" + name + ">";
    }

    private static Element firstElement(Node node) {
        while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }
}
