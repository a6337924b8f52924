/*
 * Handles a tap on a zone's delete button in ZoneListActivity's grid by asking for confirmation in
 * a dialog whose question names the zone; confirming hands the context and the zone to a
 * DialogClickHandler2, while cancelling only closes the dialog.
 */
package com.brilabex.garvivo.android.zone;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import app.listeners.DialogClickHandler2;

import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.model.Zone;

import java.util.regex.Matcher;

public final class ZoneDeleteClickListener implements View.OnClickListener {
    public final ZoneListActivity.ZoneAdapter adapter;
    public final Zone zone;

    public ZoneDeleteClickListener(ZoneListActivity.ZoneAdapter zoneAdapter, Zone zone) {
        this.adapter = zoneAdapter;
        this.zone = zone;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's enclosing ZoneListActivity serves as the dialog's context.
        Context context = this.adapter.getActivity();
        String name = this.zone.Name;
        // the zone name is inserted literally, not as a regex replacement
        AlertDialog.Builder negativeButton = new AlertDialog.Builder(context).setCancelable(true).setTitle(R.string.map_menu_zones).setMessage(context.getString(R.string.zoneList_removeZoneQuestion).replaceAll("%1\\$@", name == null ? null : Matcher.quoteReplacement(name))).setNegativeButton(android.R.string.cancel, null);
        int okResId = android.R.string.ok;
        // Only OK has a listener; the cancel button has none and, being cancelable, the dialog
        // also closes on back.
        negativeButton.setPositiveButton(okResId, new DialogClickHandler2(2, context, this.zone)).show();
    }
}
