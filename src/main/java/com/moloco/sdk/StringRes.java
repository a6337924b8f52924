/*
 * Holds named static final int constants that callers read straight from the class, and that are
 * copied into callers when they compile. The last seven run consecutively from 2131952396 to
 * 2131952402.
 */
package com.moloco.sdk;

public abstract class StringRes {
    public static final int com_moloco_sdk_xenoss_player_learn_more = 2131951818;
    public static final int com_moloco_sdk_xenoss_player_skip = 2131951819;
    public static final int moloco_mute_button_content_description = 2131952396;
    public static final int moloco_mute_button_icon_content_description = 2131952397;
    public static final int moloco_playback_control_icon_content_description = 2131952398;
    public static final int moloco_playback_control_parent_content_description = 2131952399;
    public static final int moloco_playback_control_pause = 2131952400;
    public static final int moloco_playback_control_play = 2131952401;
    public static final int moloco_sponsored = 2131952402;
}
