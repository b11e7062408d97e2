/*
 * Holds int constants grouped into nested final classes, plus two int arrays in h whose positions
 * are named by that class's index constants. Nothing runs here: other code reads the fields
 * directly. Each int field is a static final compile-time constant, so Java copies its value into
 * every class that uses it, and changing a value here means recompiling every user. Only the two
 * arrays in h are real objects, built once when h is initialised. Each value is written as a
 * literal and is not computed from anything else.
 */
package android.support.a;

/**
 * Every member is a static nested class, so callers reach the values as a.h.FontFamily, a.d.title
 * and so on, without ever creating an instance.
 */
public final class a {
    /**
     * Pairs index constants with the arrays they index. The six FontFamily_ indexes run from 0 to
     * 5 and match the six entries of FontFamily. The three FontFamilyFont_ indexes run from 0 to 2
     * and match the three entries of FontFamilyFont. Adding an array entry therefore needs a
     * matching index constant at the next free number.
     */
    public static final class h {
        /**
         * These are positions into FontFamilyFont, not values on their own; for example
         * FontFamilyFont[FontFamilyFont_fontWeight] reads index 2, the last entry.
         */
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        /**
         * These are positions into FontFamily; FontFamily[FontFamily_fontProviderQuery] reads
         * index 5, the final entry, so any index of 6 or more would throw
         * ArrayIndexOutOfBoundsException.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        /**
         * Entries ascend and line up one-to-one with the FontFamily_ indexes above, so reordering
         * the array without renumbering those constants would make each name read the wrong entry.
         */
        public static final int[] FontFamily = {
                2130837620,
                2130837621,
                2130837622,
                2130837623,
                2130837624,
                2130837625 };
        /**
         * Also ascending, and aligned with the FontFamilyFont_ indexes: the entry at index 0
         * belongs to FontFamilyFont_font, index 1 to fontStyle and index 2 to fontWeight.
         */
        public static final int[] FontFamilyFont = {
                2130837618,
                2130837626,
                2130837627 };
    }

    public static final class g {
        public static final int status_bar_notification_info_overflow = 2131492912;
    }

    public static final class f {
        public static final int notification_action = 2131296307;
        public static final int notification_action_tombstone = 2131296308;
        public static final int notification_template_custom_big = 2131296315;
        public static final int notification_template_icon_group = 2131296316;
        public static final int notification_template_part_chronometer = 2131296320;
        public static final int notification_template_part_time = 2131296321;
    }

    public static final class e {
        public static final int status_bar_notification_info_maxnum = 2131230725;
    }

    /**
     * Largest group here, with twenty-five constants; the values rise in the same order as the
     * alphabetised names, so no two values in this class are equal.
     */
    public static final class d {
        public static final int action_container = 2131165198;
        public static final int action_divider = 2131165200;
        public static final int action_image = 2131165201;
        public static final int action_text = 2131165207;
        public static final int actions = 2131165208;
        public static final int async = 2131165236;
        public static final int blocking = 2131165239;
        public static final int chronometer = 2131165253;
        public static final int forever = 2131165276;
        public static final int icon = 2131165287;
        public static final int icon_group = 2131165288;
        public static final int info = 2131165299;
        public static final int italic = 2131165300;
        public static final int line1 = 2131165302;
        public static final int line3 = 2131165303;
        public static final int normal = 2131165319;
        public static final int notification_background = 2131165320;
        public static final int notification_main_column = 2131165321;
        public static final int notification_main_column_container = 2131165322;
        public static final int right_icon = 2131165331;
        public static final int right_side = 2131165332;
        public static final int text = 2131165370;
        public static final int text2 = 2131165371;
        public static final int time = 2131165375;
        public static final int title = 2131165376;
    }

    /**
     * Twelve constants whose values rise in step with the alphabetical order of their names, as in
     * the other groups.
     */
    public static final class c {
        public static final int notification_action_background = 2131099770;
        public static final int notification_bg = 2131099771;
        public static final int notification_bg_low = 2131099772;
        public static final int notification_bg_low_normal = 2131099773;
        public static final int notification_bg_low_pressed = 2131099774;
        public static final int notification_bg_normal = 2131099775;
        public static final int notification_bg_normal_pressed = 2131099776;
        public static final int notification_icon_background = 2131099777;
        public static final int notification_template_icon_bg = 2131099778;
        public static final int notification_template_icon_low_bg = 2131099779;
        public static final int notification_tile_bg = 2131099780;
        public static final int notify_panel_notification_icon_bg = 2131099781;
    }

    /**
     * Twenty constants, again with values rising in the same order as the names.
     */
    public static final class b {
        public static final int compat_button_inset_horizontal_material = 2131034192;
        public static final int compat_button_inset_vertical_material = 2131034193;
        public static final int compat_button_padding_horizontal_material = 2131034194;
        public static final int compat_button_padding_vertical_material = 2131034195;
        public static final int compat_control_corner_material = 2131034196;
        public static final int notification_action_icon_size = 2131034208;
        public static final int notification_action_text_size = 2131034209;
        public static final int notification_big_circle_margin = 2131034210;
        public static final int notification_content_margin_start = 2131034211;
        public static final int notification_large_icon_height = 2131034212;
        public static final int notification_large_icon_width = 2131034213;
        public static final int notification_main_column_padding_top = 2131034214;
        public static final int notification_media_narrow_margin = 2131034215;
        public static final int notification_right_icon_size = 2131034216;
        public static final int notification_right_side_padding_top = 2131034217;
        public static final int notification_small_icon_background_padding = 2131034218;
        public static final int notification_small_icon_size_as_large = 2131034219;
        public static final int notification_subtext_size = 2131034220;
        public static final int notification_top_pad = 2131034221;
        public static final int notification_top_pad_large_text = 2131034222;
    }

    /**
     * The fourth group read as a.a_2.<field>; its four values are not consecutive, so none can be
     * derived from another by a fixed offset.
     */
    public static final class a_2 {
        public static final int notification_action_color_filter = 2130968638;
        public static final int notification_icon_bg_color = 2130968639;
        public static final int ripple_material_light = 2130968650;
        public static final int secondary_text_default_material_light = 2130968652;
    }
}
