package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STAND-IN for the app's backend servers, which can't be had here; used by the tests and the start
 * runner. A small HTTP server on a loopback port: with the app's "server.address" setting pointed
 * at it, a request for http://127.0.0.1:port/HOST/PATH is answered as the backend at HOST would
 * answer PATH. Backends so far:
 * - zipnet.delhipolice.gov.in: zipnet_api/api/ENDPOINT from the records in stubs/data/zipnet.json,
 *   and any photo under uploads/ as a placeholder image (stubs/data/photo.png).
 * - 203.0.113.1:7002, 203.0.113.10:7002 and 203.0.113.21:7002: the senior-citizen SOAP service
 *   Services.asmx and its Images/, one backend over stubs/data/senior_citizen.json (see
 *   SeniorCitizenBackend; tests read issued OTPs through seniorCitizen().otp(mobile)).
 * - The information screens' backends (contacts SOAP service, privalio-web, proclaimed offenders,
 *   advertisements) and their images and PDFs, over stubs/data/information.json (see InformationBackend).
 * - The traffic screens' backends (traffic pits, prepaid booths, towed vehicles and offences at
 *   delhipolice.ncog.gov.in; FAQs, safety guidelines, usage logs and the Graph token of privalio-web;
 *   the Graph page's posts and their images; the offence reports, signal faults and notices at
 *   delhitrafficpolice.nic.in/notice; the route pages), over stubs/data/traffic.json (see TrafficBackend).
 * - The SOS screens' backends (registration, emergency contact and SOS calls at himmat.delhipolice.nic.in/api;
 *   check_econtact and update_emergency_data at delhipolice.ncog.gov.in), over stubs/data/sos.json (see
 *   SosBackend; tests read issued registration keys through sos().key(mobile)).
 * - The citizen-services screens' backends (feedback and profile mob_data services, accident-prone
 *   zones, vigilance numbers, verification offices, lost reports and self-defence training enrolment), over
 *   stubs/data/citizen_services.json (see CitizenServicesBackend).
 * - The sign-in's and the driver check's backends (OTP service, privilege, SIM and salary checks,
 *   registration data, drivers and journeys at himmat.delhipolice.nic.in/api and their photos), over
 *   stubs/data/sign_in.json (see SignInBackend; tests read issued OTPs through signIn().otp(mobile)).
 * Each endpoint of the records file has "rows" (filtered by the request body's fields through its
 * "filters") or "data" (sent as it is); "searched" endpoints answer a search that matches nothing
 * with status 404 and a data_result that is no list, which only the screens' no-data calls read.
 * The JDK server answers 400 to a request line whose target java.net.URI refuses, and the Graph
 * requests carry their fields' braces unencoded, as the app's HTTP client sends them; so the app
 * is given the port of a front that percent-encodes such characters and relays each exchange.
 */
public final class StandInServer {

    private static final String ZIPNET = "/zipnet.delhipolice.gov.in/";
    private static final Pattern DATE = Pattern.compile("(\\d{4})[-/](\\d{1,2})[-/](\\d{1,2})");
    private static final Pattern NUMBER = Pattern.compile("\\d+");

    private static StandInServer running;

    private final HttpServer server;
    private final ServerSocket front;
    private final ExecutorService threads;
    private final JsonObject zipnet;
    private final byte[] photo;
    private final SeniorCitizenBackend seniorCitizen;
    private final InformationBackend information;
    private final TrafficBackend traffic;
    private final SosBackend sos;
    private final CitizenServicesBackend citizenServices;
    private final SignInBackend signIn;

    /** Starts the server once per JVM and returns it. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            running = new StandInServer();
        }
        return running;
    }

    /** The address to give the app's "server.address" setting. */
    public String url() {
        return "http://127.0.0.1:" + front.getLocalPort();
    }

    private StandInServer() throws IOException {
        zipnet = read(Files.newInputStream(Paths.get("stubs/data/zipnet.json"))).getAsJsonObject();
        photo = Files.readAllBytes(Paths.get("stubs/data/photo.png"));
        seniorCitizen = new SeniorCitizenBackend(
                read(Files.newInputStream(Paths.get("stubs/data/senior_citizen.json"))).getAsJsonObject());
        information = new InformationBackend(
                read(Files.newInputStream(Paths.get("stubs/data/information.json"))).getAsJsonObject(), photo);
        traffic = new TrafficBackend(read(Files.newInputStream(Paths.get("stubs/data/traffic.json"))).getAsJsonObject(), photo);
        sos = new SosBackend(read(Files.newInputStream(Paths.get("stubs/data/sos.json"))).getAsJsonObject());
        citizenServices = new CitizenServicesBackend(
                read(Files.newInputStream(Paths.get("stubs/data/citizen_services.json"))).getAsJsonObject(), photo);
        signIn = new SignInBackend(read(Files.newInputStream(Paths.get("stubs/data/sign_in.json"))).getAsJsonObject(), photo);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        threads = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stand-in server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(threads);
        server.start();
        front = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        threads.execute(this::accept);
    }

    /** The senior-citizen backend, e.g. for the OTPs it issued. */
    public SeniorCitizenBackend seniorCitizen() {
        return seniorCitizen;
    }

    /** The traffic backends, e.g. for the usage logs, complaints and signal faults they hold. */
    public TrafficBackend traffic() {
        return traffic;
    }

    /** The SOS backends, e.g. for the registration keys they issued and the SOS calls they hold. */
    public SosBackend sos() {
        return sos;
    }

    /** The citizen-services backends, e.g. for the feedback, profiles and reports they hold. */
    public CitizenServicesBackend citizenServices() {
        return citizenServices;
    }

    /** The sign-in and driver backends, e.g. for the OTPs they issued and the journeys they hold. */
    public SignInBackend signIn() {
        return signIn;
    }

    private void accept() {
        while (true) {
            try {
                Socket client = front.accept();
                threads.execute(() -> relay(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * One exchange through the front: the request head with its target's characters that
     * java.net.URI refuses percent-encoded, then the body as it comes; the reply as it comes. Both
     * heads ask for the connection to close after it.
     */
    private void relay(Socket client) {
        try (client; Socket backend = new Socket(server.getAddress().getAddress(), server.getAddress().getPort())) {
            InputStream in = new BufferedInputStream(client.getInputStream());
            String head = head(in);
            int start = head.indexOf(' ') + 1, end = head.indexOf(' ', start);
            if (end < 0) {
                return;
            }
            StringBuilder target = new StringBuilder();
            for (char c : head.substring(start, end).toCharArray()) {
                target.append("{}|\\^`\"<>[]".indexOf(c) >= 0 ? String.format("%%%02X", (int) c) : String.valueOf(c));
            }
            backend.getOutputStream().write(closing(head.substring(0, start) + target + head.substring(end)));
            threads.execute(() -> {
                try {
                    in.transferTo(backend.getOutputStream());
                } catch (IOException e) {
                    // The exchange is over and the sockets are closed.
                }
            });
            InputStream back = new BufferedInputStream(backend.getInputStream());
            client.getOutputStream().write(closing(head(back)));
            back.transferTo(client.getOutputStream());
        } catch (IOException e) {
            // The client or the server went away; there is no one to answer.
        }
    }

    /** An HTTP message head up to its blank line, as ISO-8859-1 text; shorter at the stream's end. */
    private static String head(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        int c;
        while ((head.length() < 4 || !head.substring(head.length() - 4).equals("\r\n\r\n")) && (c = in.read()) != -1) {
            head.append((char) c);
        }
        return head.toString();
    }

    /** The head with "Connection: close" in place of any Connection header. */
    private static byte[] closing(String head) {
        return head.replaceAll("(?im)^Connection:.*\r\n", "").replaceFirst("\r\n\r\n$", "\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.ISO_8859_1);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (seniorCitizen.handle(exchange, path) || information.handle(exchange, path) || traffic.handle(exchange, path)
                || sos.handle(exchange, path)
                || citizenServices.handle(exchange, path) || signIn.handle(exchange, path)) {
            return;
        }
        JsonElement request = read(exchange.getRequestBody());
        JsonObject reply = null;
        if (path.startsWith(ZIPNET + "zipnet_api/api/")) {
            JsonElement table = zipnet.get(path.substring((ZIPNET + "zipnet_api/api/").length()));
            if (table != null) {
                reply = zipnetReply(table.getAsJsonObject(), request.isJsonObject() ? request.getAsJsonObject() : new JsonObject());
            }
        } else if (path.startsWith(ZIPNET + "uploads/")) {
            send(exchange, 200, "image/png", photo);
            return;
        }
        if (reply == null) {
            send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The {"response": {...}} envelope the zipnet models read. */
    private static JsonObject zipnetReply(JsonObject table, JsonObject request) {
        JsonElement result = table.get("data");
        if (table.has("rows")) {
            JsonObject filters = table.has("filters") ? table.getAsJsonObject("filters") : new JsonObject();
            int limit = request.has("limit") && request.get("limit").getAsString().matches("\\d+")
                    ? Integer.parseInt(request.get("limit").getAsString()) : Integer.MAX_VALUE;
            JsonArray rows = new JsonArray();
            for (JsonElement row : table.getAsJsonArray("rows")) {
                if (rows.size() < limit && matches(row.getAsJsonObject(), filters, request)) {
                    rows.add(row);
                }
            }
            result = rows;
        }
        JsonObject response = new JsonObject();
        boolean none = table.has("searched") && result.getAsJsonArray().size() == 0;
        response.addProperty("status", none ? 404 : 200);
        response.addProperty("message", none ? "No Record Found" : "Success");
        response.addProperty("DB_error_code", 0);
        if (none) {
            response.addProperty("data_result", "No Record Found");
        } else {
            response.add("data_result", result);
        }
        JsonObject reply = new JsonObject();
        reply.add("response", response);
        return reply;
    }

    /** Whether a record passes every filter whose request field was sent with a value. */
    private static boolean matches(JsonObject row, JsonObject filters, JsonObject request) {
        for (Map.Entry<String, JsonElement> filter : filters.entrySet()) {
            JsonElement sent = request.get(filter.getKey());
            if (sent == null || sent.isJsonNull() || sent.getAsString().trim().isEmpty()) {
                continue;
            }
            String[] rule = filter.getValue().getAsString().split(" ", 2);
            String wanted = sent.getAsString().trim().toLowerCase(Locale.ROOT);
            JsonElement held = row.get(rule[1]);
            String have = held == null || held.isJsonNull() ? "" : held.getAsString().trim().toLowerCase(Locale.ROOT);
            boolean ok;
            switch (rule[0]) {
                case "eq":
                    ok = have.equals(wanted);
                    break;
                case "like":
                    ok = have.contains(wanted);
                    break;
                case "from":
                case "to":
                    // A date bound compares days; any other bound compares its last number (the
                    // cms in 5'6" - 168) with the record's first number.
                    Matcher date = DATE.matcher(wanted), heldDate = DATE.matcher(have);
                    Long bound = date.find() ? day(date) : number(wanted, true);
                    Long value = date.find(0) ? (heldDate.find() ? day(heldDate) : null) : number(have, false);
                    ok = bound != null && value != null && (rule[0].equals("from") ? value >= bound : value <= bound);
                    break;
                default:
                    throw new IllegalArgumentException("unknown filter " + filter.getValue());
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private static long day(Matcher date) {
        return Long.parseLong(date.group(1)) * 10000 + Long.parseLong(date.group(2)) * 100 + Long.parseLong(date.group(3));
    }

    private static Long number(String text, boolean last) {
        Matcher number = NUMBER.matcher(text);
        Long found = null;
        while (number.find()) {
            found = Long.parseLong(number.group());
            if (!last) {
                break;
            }
        }
        return found;
    }

    private static JsonElement read(InputStream in) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonElement element = new JsonParser().parse(reader);
            return element.isJsonNull() ? new JsonObject() : element;
        }
    }

    /** The fields of a form-encoded text, a request's body or query (none for null). */
    static Map<String, String> fields(String encoded) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : (encoded == null ? "" : encoded).split("&")) {
            String[] nameAndValue = pair.split("=", 2);
            fields.put(URLDecoder.decode(nameAndValue[0], StandardCharsets.UTF_8),
                    nameAndValue.length > 1 ? URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }

    /** The fields of a form-encoded request body. */
    static Map<String, String> form(HttpExchange exchange) throws IOException {
        return fields(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** The fields of the request's query. */
    static Map<String, String> query(HttpExchange exchange) {
        return fields(exchange.getRequestURI().getRawQuery());
    }

    /** The first record whose field holds the value, or null. */
    static JsonObject find(JsonArray records, String field, String value) {
        for (JsonElement record : records) {
            JsonElement held = record.getAsJsonObject().get(field);
            if (value != null && held != null && !held.isJsonNull() && value.equals(held.getAsString())) {
                return record.getAsJsonObject();
            }
        }
        return null;
    }

    static void sendJson(HttpExchange exchange, JsonElement reply) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
