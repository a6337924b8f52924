/*
 * Click listener with two roles picked by constructor: for a zone it asks for confirmation before
 * deletion, and for a context and intent it starts that intent. kind records which constructor ran
 * and tells onClick how to cast payload and extra.
 */
package billing;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.model.MemberGroup;
import com.brilabex.garvivo.android.data.model.Zone;
import com.brilabex.garvivo.android.zone.ZoneAllActivity;

import java.util.regex.Matcher;

public final class ZoneClickHandler implements View.OnClickListener {
    /**
     * 0 for the delete prompt, 1 for launching an intent.
     */
    public final int kind;
    public final Object payload;
    public final Object extra;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Kind 1 lands here; a missing target activity is only logged, so the click does
            // nothing visible.
            default:
                Context context = (Context) this.payload;
                Intent intent = (Intent) this.extra;
                try {
                    context.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Log.e("DeferredLifecycleHelper", "Failed to start resolution intent", e);
                    return;
                }
            case 0:
                ZonesAdapter zonesAdapter = (ZonesAdapter) this.extra;
                ZoneAllActivity zoneAllActivity = zonesAdapter.activity;
                MemberGroup memberGroup = zonesAdapter.group;
                Zone zone = (Zone) this.payload;
                int defaultValue = ZoneAllActivity.DEFAULT_VALUE;
                // The %1$@ placeholder in the message is replaced by the zone name, quoted so a $
                // or backslash in a name stays literal; OK hands off to ZoneRemoveClickListener,
                // and cancel just closes.
                new AlertDialog.Builder(zoneAllActivity).setCancelable(true).setTitle(R.string.map_menu_zones).setMessage(zoneAllActivity.getString(R.string.zoneList_removeZoneQuestion).replaceAll("%1\\$@", Matcher.quoteReplacement(zone.Name))).setNegativeButton(android.R.string.cancel, null).setPositiveButton(android.R.string.ok, new ZoneRemoveClickListener(zoneAllActivity, memberGroup, zone)).show();
                return;
        }
    }

    public ZoneClickHandler(Context context, Intent intent) {
        this.kind = 1;
        this.payload = context;
        this.extra = intent;
    }

    public ZoneClickHandler(ZonesAdapter zonesAdapter, Zone zone) {
        this.kind = 0;
        this.extra = zonesAdapter;
        this.payload = zone;
    }
}
