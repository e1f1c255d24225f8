/*
 * The handle method tries the request path against each backend in turn: the contacts SOAP call,
 * the JSON list endpoints, the offender lookup, the advertisement list, and then static files. It
 * returns false when none match, so the caller can try other handlers. Reply URLs are built from
 * the request's Host header plus the matched service folder, so the relative address fields in the
 * records can be fetched from this server. The loaded records are only read; rows are deep copies
 * before any field is rewritten or removed.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import static standin.StandInServer.form;
import static standin.StandInServer.sendJson;

/**
 * STAND-IN for the backends of the information screens, which can't be had here; records come
 * from stubs/data/information.json. Addresses in the records are relative to the folder of the
 * service that sends them, and the replies turn them into addresses on this stand-in.
 * - The contacts SOAP service contactsservice.asmx (at 203.0.113.24/dpwebapp and
 *   203.0.113.10:8080): GetPisInfoContactsNew answers every contact as a NewDataSet "data" row.
 * - privalio-web (at api.example, helpline.example and server.example): GET helpline-number,
 *   get-speed-limit, website-link and law-and-acts, each {"response": {status, data_result}}.
 * - DP_Traffic_Pit at delhipolice.ncog.gov.in: POST proclaimedOffenders, the rows of the form's "key".
 * - spuwacenroll/data at api.example: POST advertisement, the image folder and the rows.
 * - Any .jpg, .jpeg, .png or .gif under these hosts or the martyrs' and licensing sites is the
 *   placeholder image (stubs/data/photo.png), any .pdf one small one-page PDF, any .html a small page.
 */
public final class InformationBackend {

    private static final Pattern CONTACTS = Pattern.compile("/((?:203\\.0\\.113\\.24/dpwebapp|203\\.0\\.113\\.10:8080)/)contactsservice\\.asmx");
    private static final Pattern PRIVALIO_WEB = Pattern.compile("/((?:api|helpline|server)\\.example/privalio-web/)([a-z-]+)");
    private static final String PROCLAIMED = "/delhipolice.ncog.gov.in/DP_Traffic_Pit/proclaimedOffenders";
    private static final String ADVERTISEMENT = "/api.example/spuwacenroll/data/advertisement";
    private static final Pattern FILE = Pattern.compile("/(?:203\\.0\\.113\\.24|203\\.0\\.113\\.10:8080|(?:api|helpline|server)\\.example"
            + "|(?:www\\.)?delhipolice\\.nic\\.in|delhipolicelicensing\\.gov\\.in)/.+\\.(jpe?g|png|gif|pdf|html)", Pattern.CASE_INSENSITIVE);

    // The fields each contact row carries, in the order the service writes them.
    private static final String[] CONTACT_FIELDS = {"Contact_id", "PISNO", "ImageUrl", "Officer_Name", "Posting_unit", "Designation",
            "Call_sign", "Mail_Id", "UserType", "Mobile_phone", "Office_Phone", "SENIORITY_CODE", "MOB_SHOW", "LANDLINE_SHOW"};

    private final JsonObject records;
    private final byte[] photo;
    private final byte[] pdf = pdf("Stand-in document");

    InformationBackend(JsonObject records, byte[] photo) {
        this.records = records;
        this.photo = photo;
    }

    /** Answers the request if its path is one of these backends'; false otherwise. */
    boolean handle(HttpExchange exchange, String path) throws IOException {
        String here = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        Matcher matcher;
        if ((matcher = CONTACTS.matcher(path)).matches()) {
            String op = soapOperation(exchange);
            if (!op.equals("GetPisInfoContactsNew")) {
                StandInServer.send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
                return true;
            }
            StringBuilder rows = new StringBuilder();
            for (JsonElement record : records.getAsJsonArray("contacts")) {
                rows.append("<data>");
                for (String field : CONTACT_FIELDS) {
                    String value = record.getAsJsonObject().get(field).getAsString();
                    rows.append(element(field, escape(field.equals("ImageUrl") ? here + matcher.group(1) + value : value)));
                }
                rows.append("</data>");
            }
            String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                    + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
                    + "<GetPisInfoContactsNewResponse xmlns=\"http://tempuri.org/\">"
                    + element("GetPisInfoContactsNewResult", element("NewDataSet", rows.toString()))
                    + "</GetPisInfoContactsNewResponse></soap:Body></soap:Envelope>";
            StandInServer.send(exchange, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
        } else if ((matcher = PRIVALIO_WEB.matcher(path)).matches()) {
            String folder = here + matcher.group(1);
            JsonArray rows;
            switch (matcher.group(2)) {
                case "helpline-number":
                    rows = rows("helplineNumbers", folder);
                    break;
                case "get-speed-limit":
                    rows = rows("speedLimits", folder);
                    break;
                case "website-link":
                    rows = rows("websiteLinks", folder, "website_link_url", "website_logo");
                    break;
                case "law-and-acts":
                    rows = rows("lawsAndActs", folder, "law_acts_file");
                    break;
                default:
                    return false;
            }
            JsonObject response = new JsonObject();
            response.addProperty("status", "200");
            response.addProperty("message", "Success");
            response.add("data_result", rows);
            JsonObject reply = new JsonObject();
            reply.add("response", response);
            sendJson(exchange, reply);
        } else if (path.equals(PROCLAIMED)) {
            String key = form(exchange).get("key");
            JsonArray rows = new JsonArray();
            for (JsonElement record : records.getAsJsonArray("proclaimedOffenders")) {
                if (record.getAsJsonObject().get("key").getAsString().equals(key)) {
                    JsonObject row = record.getAsJsonObject().deepCopy();
                    row.remove("key");
                    rows.add(row);
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("status", rows.size() > 0);
            reply.add("data", rows);
            sendJson(exchange, reply);
        } else if (path.equals(ADVERTISEMENT)) {
            JsonObject response = new JsonObject();
            response.addProperty("status", 200);
            response.addProperty("message", "Success");
            response.addProperty("DB_error_code", 0);
            response.add("data_result", records.getAsJsonArray("advertisements"));
            JsonObject data = new JsonObject();
            data.add("response", response);
            JsonObject reply = new JsonObject();
            // The screen adds "/" and each image_name to this folder.
            reply.addProperty("image_path", here + "api.example/spuwacenroll/uploads/advertisement");
            reply.add("data", data);
            sendJson(exchange, reply);
        } else if ((matcher = FILE.matcher(path)).matches()) {
            switch (matcher.group(1).toLowerCase(Locale.ROOT)) {
                case "pdf":
                    StandInServer.send(exchange, 200, "application/pdf", pdf);
                    break;
                case "html":
                    StandInServer.send(exchange, 200, "text/html; charset=utf-8",
                            ("<html><body><h1>" + escape(path) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                    break;
                default:
                    StandInServer.send(exchange, 200, "image/png", photo);
            }
        } else {
            return false;
        }
        return true;
    }

    /** Copies of the records, the named address fields made addresses under the folder. */
    private JsonArray rows(String name, String folder, String... addresses) {
        JsonArray rows = new JsonArray();
        for (JsonElement record : records.getAsJsonArray(name)) {
            JsonObject row = record.getAsJsonObject().deepCopy();
            for (String field : addresses) {
                row.addProperty(field, folder + row.get(field).getAsString());
            }
            rows.add(row);
        }
        return rows;
    }

    /** The local name of the SOAP 1.1 request's operation element. */
    private static String soapOperation(HttpExchange exchange) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Node node = factory.newDocumentBuilder().parse(exchange.getRequestBody())
                    .getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0).getFirstChild();
            while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
                node = node.getNextSibling();
            }
            return node == null ? "" : ((Element) node).getLocalName();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static String element(String name, String content) {
        return "<" + name + ">" + content + "</" + name + ">";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A one-page PDF showing the text, with its cross-reference table (the lost reports' too). */
    static byte[] pdf(String text) {
        String content = "BT /F1 18 Tf 40 100 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        out.writeBytes("%PDF-1.4\n".getBytes(StandardCharsets.US_ASCII));
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            out.writeBytes(((i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n").getBytes(StandardCharsets.US_ASCII));
        }
        int start = out.size();
        out.writeBytes((xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n")
                .getBytes(StandardCharsets.US_ASCII));
        return out.toByteArray();
    }
}
