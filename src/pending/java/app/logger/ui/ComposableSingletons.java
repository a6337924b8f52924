/*
 * Holds one shared instance and twenty-four static fields. The static initializer builds each
 * field once by wrapping a two-argument body in a d_2 object, together with an int literal and
 * false. The fields named as labels are backed by LogScreenLambda ids 0 to 7, so each one fixes
 * one text body of that class. The other fields wrap q1_2 instances with ids 23 to 29, or
 * instances of class i with ids 6 to 14. All fields are final statics assigned during class
 * initialization, so every reader sees the same objects, built the first time the class is used.
 */
package app.logger.ui;

import androidx.compose.foundation.lazy.layout.q1_2;

import g3.d_2;

public final class ComposableSingletons {
    /**
     * Initialized before the static block because static initializers run in textual order; the
     * class keeps no per-instance state, so this object is only a handle.
     */
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    public static final d_2 contentLambda23;
    public static final d_2 contentLambda24;
    public static final d_2 contentLambda26;
    public static final d_2 contentLambda27;
    public static final d_2 contentLambda28;
    public static final d_2 contentLambda29;
    /**
     * Backed by LogScreenLambda id 0. The other label fields map the same way: clearLogsLabel 1,
     * allLabel 2, clearConfirmBody 3, deleteWarning 4, closeLabel 5, searchPlaceholder 6,
     * thisLaunchLabel 7.
     */
    public static final d_2 recordingLabel;
    public static final d_2 clearLogsLabel;
    public static final d_2 allLabel;
    public static final d_2 contentLambdaI11;
    public static final d_2 contentLambdaI10;
    public static final d_2 clearConfirmBody;
    public static final d_2 deleteWarning;
    public static final d_2 contentLambdaI12;
    public static final d_2 contentLambdaI13;
    public static final d_2 closeLabel;
    public static final d_2 searchPlaceholder;
    public static final d_2 thisLaunchLabel;
    public static final d_2 contentLambdaI14;
    public static final d_2 contentLambdaI6;
    public static final d_2 contentLambda25;
    public static final d_2 contentLambdaI7;
    public static final d_2 contentLambdaI8;
    public static final d_2 contentLambdaI9;

    // Each composable lambda is wrapped with its fixed compose group key.
    static {
        // The ids given to q1_2 here, 23 to 29, belong to q1_2's own dispatch; they are not
        // LogScreenLambda ids, even though LogScreenLambda also has cases 23 to 29.
        contentLambda23 = new d_2(1786747650, false, new q1_2(23));
        contentLambda24 = new d_2(-1634018398, false, new q1_2(24));
        contentLambda26 = new d_2(-1055582199, false, new q1_2(26));
        contentLambda27 = new d_2(-410269134, false, new q1_2(27));
        contentLambda28 = new d_2(-727250455, false, new q1_2(28));
        contentLambda29 = new d_2(1098385322, false, new q1_2(29));
        // Each LogScreenLambda id from 0 to 7 draws one fixed string; the text for each id is in
        // that class's invoke switch.
        recordingLabel = new d_2(1701463053, false, new LogScreenLambda(0));
        clearLogsLabel = new d_2(-1370946197, false, new LogScreenLambda(1));
        allLabel = new d_2(-124737589, false, new LogScreenLambda(2));
        // Class i receives ids 6 to 14 across these fields, in no particular order; each id is
        // used exactly once.
        contentLambdaI11 = new d_2(-168988344, false, new com.moloco.sdk.internal.publisher.nativead.ui.i(11));
        contentLambdaI10 = new d_2(-1956858166, false, new com.moloco.sdk.internal.publisher.nativead.ui.i(10));
        clearConfirmBody = new d_2(302297359, false, new LogScreenLambda(3));
        deleteWarning = new d_2(-591637552, false, new LogScreenLambda(4));
        contentLambdaI12 = new d_2(1774402728, false, new com.moloco.sdk.internal.publisher.nativead.ui.i(12));
        contentLambdaI13 = new d_2(291107135, false, new com.moloco.sdk.internal.publisher.nativead.ui.i(13));
        closeLabel = new d_2(-1002390404, false, new LogScreenLambda(5));
        searchPlaceholder = new d_2(-973861027, false, new LogScreenLambda(6));
        thisLaunchLabel = new d_2(-454330494, false, new LogScreenLambda(7));
        contentLambdaI14 = new d_2(1126565809, false, new com.moloco.sdk.internal.publisher.nativead.ui.i(14));
        contentLambdaI6 = new d_2(1537176175, false, new com.moloco.sdk.internal.publisher.nativead.ui.i(6));
        contentLambda25 = new d_2(1768721183, false, new q1_2(25));
        contentLambdaI7 = new d_2(1535337412, false, new com.moloco.sdk.internal.publisher.nativead.ui.i(7));
        contentLambdaI8 = new d_2(-1362653, false, new com.moloco.sdk.internal.publisher.nativead.ui.i(8));
        contentLambdaI9 = new d_2(703347422, false, new com.moloco.sdk.internal.publisher.nativead.ui.i(9));
    }
}
