package org.json;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.StringReader;

/**
 * STAND-IN for org.json's XML class, which the platform's org.json lacks: turns the SOAP replies
 * into a JSONObject the way the callers read them. Element and attribute names (with their prefix,
 * e.g. "soap:Envelope") become keys; repeated siblings become a JSONArray, a single one stays as it
 * is; an element with only text becomes its value, an empty one ""; text beside children goes
 * under "content". Values: "true"/"false" to Boolean, integers without leading zeros to Integer or
 * Long, decimals to Double, everything else (e.g. "0123", "+91...") stays a String.
 */
public class XML {

    public static JSONObject toJSONObject(String string) throws JSONException {
        JSONObject result = new JSONObject();
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(string));
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    result.accumulate(parser.getName(), element(parser));
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new JSONException(e.getMessage());
        }
        return result;
    }

    // Reads the element the parser stands on, up to its end tag.
    private static Object element(XmlPullParser parser)
            throws XmlPullParserException, IOException, JSONException {
        JSONObject object = new JSONObject();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            object.accumulate(parser.getAttributeName(i), stringToValue(parser.getAttributeValue(i)));
        }
        StringBuilder text = new StringBuilder();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                object.accumulate(parser.getName(), element(parser));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unclosed element " + parser.getName());
            }
        }
        String content = text.toString().trim();
        if (object.length() == 0) {
            return stringToValue(content);
        }
        if (!content.isEmpty()) {
            object.accumulate("content", stringToValue(content));
        }
        return object;
    }

    private static Object stringToValue(String s) {
        if (s.equalsIgnoreCase("true")) {
            return Boolean.TRUE;
        }
        if (s.equalsIgnoreCase("false")) {
            return Boolean.FALSE;
        }
        try {
            if (s.matches("-?(0|[1-9][0-9]*)")) {
                long l = Long.parseLong(s);
                return l == (int) l ? (Object) (int) l : (Object) l;
            }
            if (s.matches("-?(0|[1-9][0-9]*)(\\.[0-9]+)?([eE][+-]?[0-9]+)?")) {
                Double d = Double.valueOf(s);
                return d.isInfinite() ? s : d;
            }
        } catch (NumberFormatException e) {
            // too long for a long: stays text
        }
        return s;
    }
}
