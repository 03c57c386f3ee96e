package twitter.core;

import android.net.Uri;
import android.os.Build;

import java.text.Normalizer;

/**
 * Builds request URIs under one base URL, and user agent strings reduced to characters that are
 * valid in an HTTP header.
 */
public class ApiEndpoint {


    public static final String defaultHost = "api.twitter.com";

    /**
     * The default base URL.
     */
    public static final String defaultBaseUrl = "https://" + defaultHost;

    public final String baseUrl;

    /**
     * Creates an endpoint for the default base URL.
     */
    public ApiEndpoint() {
        this(defaultBaseUrl);
    }

    /**
     * The base URL is stored as given, and buildUri parses it again on every call.
     */
    public ApiEndpoint(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Produces "version/productVersion MODEL/RELEASE (MANUFACTURER;MODEL;BRAND;PRODUCT)", then
     * reduces the whole string to printable ASCII.
     */
    public static String buildUserAgent(String version, String productVersion) {
            final StringBuilder builder = new StringBuilder(version)
                    .append('/')
                    .append(productVersion);

            builder.append(' ');
            builder.append(android.os.Build.MODEL)
                    .append('/')
                    .append(Build.VERSION.RELEASE)
                    .append(" (") // start device info
                    .append(Build.MANUFACTURER).append(';')
                    .append(Build.MODEL).append(';')
                    .append(Build.BRAND).append(';')
                    .append(Build.PRODUCT)
                    .append(')'); // end device info

        return toAsciiHeader(builder.toString());
    }

    /**
     * Normalizes the string to remove accents, then drops every character outside the
     * range 32-126.
     *
     * @param str String containing the characters
     * @return String with replacements made
     */
    public static String toAsciiHeader(String str) {
        // removes accents
        final String text = Normalizer.normalize(str, Normalizer.Form.NFD);
        // After NFD, "é" becomes "e" plus a combining accent, and the accent is then dropped,
        // which leaves "e".
        return stripNonPrintable(text);
    }

    /**
     * Removes non-printable and non-ASCII characters.
     *
     * @param str String to remove non printable chars from.
     * @return Result string.
     */
    public static String stripNonPrintable(String str) {
        final StringBuilder printable = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            final char c = str.charAt(i);
            // Keeps only 0x20 (space) through 0x7E. Control characters and all non-ASCII
            // characters are removed, not replaced.
            if (c > 0x1F && c < 0x7F) {
                printable.append(c);
            }
        }
        return printable.toString();
    }

    public Uri.Builder buildUri(String... paths) {
        final Uri.Builder builder = Uri.parse(getBaseUrl()).buildUpon();
        // A null or empty path list returns the base URL unchanged. Each path is appended as one
        // encoded segment, so a "/" inside a path does not split it.
        if (paths != null) {
            for (String path : paths) {
                builder.appendPath(path);
            }
        }
        return builder;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
