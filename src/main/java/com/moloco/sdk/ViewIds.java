/*
 * Holds two consecutive static final int constants, read directly by callers.
 */
package com.moloco.sdk;

public abstract class ViewIds {
    public static final int moloco_fullscreen_ad_view_id = 2131362735;
    public static final int moloco_vast_progress_bar_id = 2131362736;
}
