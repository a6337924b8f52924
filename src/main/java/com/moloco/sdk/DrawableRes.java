/*
 * Holds named static final int constants that callers read straight from the class. Each one is a
 * compile-time constant, so Java copies its value into calling code when that code compiles. A
 * changed value therefore reaches a caller only after that caller is recompiled.
 */
package com.moloco.sdk;

public abstract class DrawableRes {
    public static final int double_arrow_24 = 2131231172;
    public static final int ic_round_close_24 = 2131231446;
    public static final int ic_round_replay_24 = 2131231448;
    public static final int ic_round_skip_next_24 = 2131231449;
    public static final int ic_round_volume_off_24 = 2131231450;
    public static final int ic_round_volume_up_24 = 2131231451;
    public static final int info_badge = 2131231503;
    /**
     * From this field through moloco_volume_on the values run consecutively, 2131231754 up to
     * 2131231767, one per field in declaration order.
     */
    public static final int moloco_close = 2131231754;
    public static final int moloco_icon_button_background = 2131231755;
    public static final int moloco_moloco_vast_cta_background = 2131231756;
    public static final int moloco_privacy = 2131231757;
    public static final int moloco_replay = 2131231758;
    public static final int moloco_skip = 2131231759;
    public static final int moloco_star = 2131231760;
    public static final int moloco_twotone_pause_24 = 2131231761;
    public static final int moloco_twotone_play_arrow_24 = 2131231762;
    public static final int moloco_twotone_volume_off_24 = 2131231763;
    public static final int moloco_twotone_volume_up_24 = 2131231764;
    public static final int moloco_vast_cta_background = 2131231765;
    public static final int moloco_volume_off = 2131231766;
    public static final int moloco_volume_on = 2131231767;
}
