/*
 * Holds four integer event codes as named constants, each named after its value.
 */
package twitter.core;

public class ScribeConstants {
    public static class EventCodes {

        public static final int code89 = 89;

        public static final int code139 = 139;

        public static final int code144 = 144;

        public static final int code239 = 239;
    }
}
