/*
 * Holds fixed integer identifiers for this module's attributes, views, strings and one style,
 * grouped in nested classes, plus two attribute arrays whose positions are named by index
 * constants. Nothing here computes at run time except the static block, which builds both arrays
 * once when StyleableIds is first initialised. The arrays repeat values from AttrIds rather than
 * referring to them. A change to an AttrIds value must therefore be copied into the arrays by
 * hand, and the INDEX constants must keep matching array positions.
 */
package app.resources2;

// Generated resource identifiers of this module.
public final class ResourceIds {

    /**
     * Attribute identifiers named by a running counter. Values step by one from ATTR_2 through
     * ATTR_57, but the step from ATTR_1 to ATTR_2 jumps, so a value cannot be derived from its
     * suffix.
     */
    public static final class AttrIds {
        public static final int ATTR_0 = 2130903788;
        public static final int ATTR_1 = 2130903789;
        public static final int ATTR_2 = 2130904159;
        public static final int ATTR_3 = 2130904160;
        public static final int ATTR_4 = 2130904161;
        public static final int ATTR_5 = 2130904162;
        public static final int ATTR_6 = 2130904163;
        public static final int ATTR_7 = 2130904164;
        public static final int ATTR_8 = 2130904165;
        public static final int ATTR_9 = 2130904166;
        public static final int ATTR_10 = 2130904167;
        public static final int ATTR_11 = 2130904168;
        public static final int ATTR_12 = 2130904169;
        public static final int ATTR_13 = 2130904170;
        public static final int ATTR_14 = 2130904171;
        public static final int ATTR_15 = 2130904172;
        public static final int ATTR_16 = 2130904173;
        public static final int ATTR_17 = 2130904174;
        public static final int ATTR_18 = 2130904175;
        public static final int ATTR_19 = 2130904176;
        public static final int ATTR_20 = 2130904177;
        public static final int ATTR_21 = 2130904178;
        public static final int ATTR_22 = 2130904179;
        public static final int ATTR_23 = 2130904180;
        public static final int ATTR_24 = 2130904181;
        public static final int ATTR_25 = 2130904182;
        public static final int ATTR_26 = 2130904183;
        public static final int ATTR_27 = 2130904184;
        public static final int ATTR_28 = 2130904185;
        public static final int ATTR_29 = 2130904186;
        public static final int ATTR_30 = 2130904187;
        public static final int ATTR_31 = 2130904188;
        public static final int ATTR_32 = 2130904189;
        public static final int ATTR_33 = 2130904190;
        public static final int ATTR_34 = 2130904191;
        public static final int ATTR_35 = 2130904192;
        public static final int ATTR_36 = 2130904193;
        public static final int ATTR_37 = 2130904194;
        public static final int ATTR_38 = 2130904195;
        public static final int ATTR_39 = 2130904196;
        public static final int ATTR_40 = 2130904197;
        public static final int ATTR_41 = 2130904198;
        public static final int ATTR_42 = 2130904199;
        public static final int ATTR_43 = 2130904200;
        public static final int ATTR_44 = 2130904201;
        public static final int ATTR_45 = 2130904202;
        public static final int ATTR_46 = 2130904203;
        public static final int ATTR_47 = 2130904204;
        public static final int ATTR_48 = 2130904205;
        public static final int ATTR_49 = 2130904206;
        public static final int ATTR_50 = 2130904207;
        public static final int ATTR_51 = 2130904208;
        public static final int ATTR_52 = 2130904209;
        public static final int ATTR_53 = 2130904210;
        public static final int ATTR_54 = 2130904211;
        public static final int ATTR_55 = 2130904212;
        public static final int ATTR_56 = 2130904213;
        public static final int ATTR_57 = 2130904214;
    }


    /**
     * View identifiers that alias R.id entries instead of holding literal numbers, so they follow
     * whatever values R.id assigns.
     */
    public static final class ViewIds {
        public static final int VIEW_0 = R.id.barrier_;
        public static final int VIEW_1 = R.id.boost;
        public static final int VIEW_2 = R.id.collapsing_toolbar;
        public static final int VIEW_3 = R.id.expanded_menu;
        public static final int VIEW_4 = R.id.progress_circular;
        public static final int VIEW_5 = R.id.visible_removing_fragment_view_tag;
    }


    /**
     * Two string identifiers with consecutive values.
     */
    public static final class StringIds {
        public static final int STRING_0 = 2131887791;
        public static final int STRING_1 = 2131887792;
    }


    public static final class StyleIds {
        public static final int STYLE_0 = 2131952069;
    }


    /**
     * Attribute arrays paired with constants that name positions inside them. INDEX_n is a
     * position in ATTRIBUTE_IDS, and SECONDARY_INDEX_n is a position in ATTRIBUTE_IDS_SECONDARY.
     */
    public static final class StyleableIds {
        /**
         * Assigned in the static block with 37 entries, one for each INDEX constant from 0 to 36.
         * The first two entries match no AttrIds constant, and the rest are a subset of AttrIds
         * values in ascending order.
         */
        public static final int[] ATTRIBUTE_IDS;

        /**
         * Each of these is a position, not a resource id. For example, INDEX_2 selects 2130904159,
         * which equals ATTR_2. INDEX_3 selects 2130904161, which equals ATTR_4, because ATTR_3 is
         * left out of the array.
         */
        public static final int INDEX_0 = 0;
        public static final int INDEX_1 = 1;
        public static final int INDEX_2 = 2;
        public static final int INDEX_3 = 3;
        public static final int INDEX_4 = 4;
        public static final int INDEX_5 = 5;
        public static final int INDEX_6 = 6;
        public static final int INDEX_7 = 7;
        public static final int INDEX_8 = 8;
        public static final int INDEX_9 = 9;
        public static final int INDEX_10 = 10;
        public static final int INDEX_11 = 11;
        public static final int INDEX_12 = 12;
        public static final int INDEX_13 = 13;
        public static final int INDEX_14 = 14;
        public static final int INDEX_15 = 15;
        public static final int INDEX_16 = 16;
        public static final int INDEX_17 = 17;
        public static final int INDEX_18 = 18;
        public static final int INDEX_19 = 19;
        public static final int INDEX_20 = 20;
        public static final int INDEX_21 = 21;
        public static final int INDEX_22 = 22;
        public static final int INDEX_23 = 23;
        public static final int INDEX_24 = 24;
        public static final int INDEX_25 = 25;
        public static final int INDEX_26 = 26;
        public static final int INDEX_27 = 27;
        public static final int INDEX_28 = 28;
        public static final int INDEX_29 = 29;
        public static final int INDEX_30 = 30;
        public static final int INDEX_31 = 31;
        public static final int INDEX_32 = 32;
        public static final int INDEX_33 = 33;
        public static final int INDEX_34 = 34;
        public static final int INDEX_35 = 35;
        public static final int INDEX_36 = 36;

        /**
         * Holds the values of ATTR_0 and ATTR_1, in that order, addressed by SECONDARY_INDEX_0 and
         * SECONDARY_INDEX_1.
         */
        public static final int[] ATTRIBUTE_IDS_SECONDARY;

        public static final int SECONDARY_INDEX_0 = 0;
        public static final int SECONDARY_INDEX_1 = 1;

        static {
            // Inserting, removing or reordering an entry shifts every later position and silently
            // breaks the matching INDEX constants. The length must stay 37 so that INDEX_36 stays
            // in range.
            ATTRIBUTE_IDS = new int[] {
                16842986, 16842987, 2130904159, 2130904161, 2130904162, 2130904163, 2130904170, 2130904171,
                2130904172, 2130904173, 2130904174, 2130904175, 2130904176, 2130904178, 2130904179, 2130904180,
                2130904181, 2130904182, 2130904183, 2130904184, 2130904185, 2130904186, 2130904187, 2130904189,
                2130904190, 2130904191, 2130904192, 2130904193, 2130904194, 2130904195, 2130904196, 2130904197,
                2130904198, 2130904199, 2130904200, 2130904201, 2130904202
            };
            // The length is two, so SECONDARY_INDEX_1 is the last valid position.
            ATTRIBUTE_IDS_SECONDARY = new int[] { 2130903788, 2130903789 };
        }
    }
}
