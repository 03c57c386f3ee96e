package app.network;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.TreeMap;

public final class UrlEncodingUtils {

    /**
     * Charset name used by both URLEncoder and URLDecoder below.
     */
    public static final String ENCODING_UTF8 = "UTF8";

    /**
     * Returns the url query decoded key/value pairs
     *
     * @param urlQuery a url query. the url query can be null or empty
     * @param decode   if true, performs url decoding on the query keys/pairs. when this is false, keys/pairs are added to the map in
     *                 the literal form found between '&'s
     * @return A sorted map containing the url query keys/values.
     */
    public static TreeMap<String, String> parseQueryParams(String urlQuery, boolean decode) {
        // TreeMap keeps keys sorted, and a repeated key keeps only its last value.
        TreeMap<String, String> result = new TreeMap<>();
        // Null yields an empty map. An empty string splits into one empty pair, which is skipped,
        // so it is also empty.
        if (urlQuery == null) {
            return result;
        }

        for (String pair : urlQuery.split("&")) {
            // Examples: "a=1" gives a→1; "a" and "a=" give a→""; "a=1=2" splits into three parts
            // and gives a→""; "=1" keeps an empty key.
            String[] pairSplit = pair.split("=");

            if (pairSplit.length == 2) {
                if (decode) {
                    result.put(urlDecode(pairSplit[0]), urlDecode(pairSplit[1]));
                } else {
                    result.put(pairSplit[0], pairSplit[1]);
                }
            } else if (!TextUtils.isEmpty(pairSplit[0])) {
                if (decode) {
                    result.put(urlDecode(pairSplit[0]), "");
                } else {
                    result.put(pairSplit[0], "");
                }
            }
        }

        return result;
    }

    /**
     * Returns the raw query key/value pairs of the uri
     *
     * @param uri a uri
     * @return A TreeMap containing the URI parameter keys/values
     */
    public static TreeMap<String, String> parseUriQuery(URI uri, boolean decode) {
        // getRawQuery is still percent-encoded, so the decode flag alone decides whether entries
        // are decoded.
        return parseQueryParams(uri.getRawQuery(), decode);
    }

    /**
     * Percent-encodes the string, writing '*' as %2A, '+' as %20 and %7E as '~'.
     *
     * @param s a string (or null)
     * @return the percent-encoded String
     */
    public static String percentEncode(String s) {
        // Null encodes to the empty string rather than throwing.
        if (s == null) return "";

        final StringBuilder buffer = new StringBuilder();
        final String encoded = urlEncode(s);
        final int size = encoded.length();

        for (int i = 0; i < size; i++) {
            final char charAt = encoded.charAt(i);

            // URLEncoder writes space as '+', leaves '*' raw and encodes '~' as %7E. Example: "a
            // b*~" becomes "a+b*%7E", then "a%20b%2A~".
            if (charAt == '*') buffer.append("%2A");
            else if (charAt == '+') buffer.append("%20");
            else if (charAt == '%' && i + 2 < size && encoded.charAt(i + 1) == '7' && encoded.charAt(i + 2) == 'E') {
                buffer.append('~');
                i += 2;
            } else buffer.append(charAt);
        }

        return buffer.toString();
    }

    /**
     * URL-decodes s as UTF-8. Tolerate null param
     *
     * @param s (may be null)
     * @return decoded s
     */
    public static String urlDecode(String s) {
        try {
            // Malformed % escapes make URLDecoder throw IllegalArgumentException, which is not
            // caught here.
            return s == null ? "" : URLDecoder.decode(s, ENCODING_UTF8);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * URL-encodes s as UTF-8. Tolerate null param
     *
     * @param s (may be null)
     * @return encoded s
     */
    public static String urlEncode(String s) {
        try {
            return s == null ? "" : URLEncoder.encode(s, ENCODING_UTF8);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
