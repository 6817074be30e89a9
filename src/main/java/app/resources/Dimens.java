/*
 * Holds named int constants, one per name, with no methods or instances, so callers only read
 * static fields; values ascend by one within each name-prefix group.
 */
package app.resources;

public final class Dimens
{
	/**
	 * Fields with an initializer in their declaration are compile-time constants, so callers
	 * inline the value and must be recompiled if it changes.
	 */
	public static final int compat_button_inset_horizontal_material = 2131165266;
    public static final int compat_button_inset_vertical_material = 2131165267;
    public static final int compat_button_padding_horizontal_material = 2131165268;
    public static final int compat_button_padding_vertical_material = 2131165269;
    public static final int compat_control_corner_material = 2131165270;
    public static final int compat_notification_large_icon_max_height = 2131165271;
    public static final int compat_notification_large_icon_max_width = 2131165272;
    /**
     * These three blank finals are not compile-time constants: callers read them at runtime after
     * class initialization, and they cannot serve as switch case labels.
     */
    public static final int fastscroll_default_thickness;
    public static final int fastscroll_margin;
    public static final int fastscroll_minimum_range;
    /**
     * The values run consecutively, for example 2131165333 to 2131165335 across these three.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165333;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165334;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165335;
    public static final int notification_action_icon_size = 2131165384;
    public static final int notification_action_text_size = 2131165385;
    public static final int notification_big_circle_margin = 2131165386;
    public static final int notification_content_margin_start = 2131165387;
    public static final int notification_large_icon_height = 2131165388;
    public static final int notification_large_icon_width = 2131165389;
    public static final int notification_main_column_padding_top = 2131165390;
    public static final int notification_media_narrow_margin = 2131165391;
    public static final int notification_right_icon_size = 2131165392;
    public static final int notification_right_side_padding_top = 2131165393;
    public static final int notification_small_icon_background_padding = 2131165394;
    public static final int notification_small_icon_size_as_large = 2131165395;
    public static final int notification_subtext_size = 2131165396;
    public static final int notification_top_pad = 2131165397;
    public static final int notification_top_pad_large_text = 2131165398;

    static {
        // Each blank final must be assigned exactly once here, or the class will not compile.
        fastscroll_default_thickness = 2131165320;
        fastscroll_margin = 2131165321;
        fastscroll_minimum_range = 2131165322;
    }
}
