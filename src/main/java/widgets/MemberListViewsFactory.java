/*
 * Supplies the widget list's rows from a member snapshot: onDataSetChanged rebuilds it from the
 * group's current state, and getCount, getViewAt and getItemId all read that same list. Each row
 * carries the member's ID as a fill-in extra and, when avatars are enabled, a bitmap read from the
 * HTTP cache alone, with no network fetch.
 */
package widgets;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.data.model.MemberGroup;

import java.util.ArrayList;
import java.util.List;

import cache.HttpCache;

/**
 * Rows of the member-list widget: name and address of each member of the widget's group, with the
 * cached avatar when the widget is wide enough. A row tap fills the member into the list's
 * click template (SplashActivity opens the member).
 */
public final class MemberListViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    private final Context context;
    private final Service service;
    private final MemberGroup group;
    private final boolean showAvatars;
    /**
     * Positions handed to getViewAt and getItemId are valid only for the snapshot taken by the
     * last onDataSetChanged.
     */
    private final List<Member> members = new ArrayList<>();

    public MemberListViewsFactory(Context context, Service service, MemberGroup group, boolean showAvatars) {
        this.context = context;
        this.service = service;
        this.group = group;
        this.showAvatars = showAvatars;
    }

    @Override
    public void onCreate() {
    }

    // Re-read on every notifyAppWidgetViewDataChanged, so a synced group shows its new members.
    @Override
    public void onDataSetChanged() {
        members.clear();
        // A null group, or an ID the lookup no longer finds, leaves the list empty, so the widget
        // shows no rows.
        MemberGroup current = group == null ? null : WidgetUpdater.findGroup(group.getID());
        if (current != null)
            members.addAll(current.getMembers());
    }

    @Override
    public void onDestroy() {
        members.clear();
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        Member member = members.get(position);
        RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.widget_list_item);
        row.setTextViewText(R.id.textView_name, member.getNameFixed());
        row.setTextViewText(R.id.textView_address, member.getAddress() == null ? "" : member.getAddress());
        // Only the cache is read; a cache miss leaves avatar null, and so does showAvatars being
        // false.
        byte[] avatar = showAvatars ? HttpCache.INSTANCE.load(member.getImageURL() + "?circle&56dp") : null;
        Bitmap bitmap = avatar == null ? null : BitmapFactory.decodeByteArray(avatar, 0, avatar.length);
        if (bitmap != null)
            row.setImageViewBitmap(R.id.imageView_avatar, bitmap);
        // With no bitmap the slot is set to GONE, so a cache miss or failed decode takes up no
        // space in the row.
        row.setViewVisibility(R.id.imageView_avatar, bitmap != null ? View.VISIBLE : View.GONE);
        // This extra is merged into the list's pending intent template, so a tap on the row
        // carries this member's ID.
        row.setOnClickFillInIntent(R.id.listItem, new Intent().putExtra("com.brilabex.garvivo.android.EXTRA_SHOWMEMBER", member.getID()));
        return row;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the host show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return members.get(position).getID();
    }

    @Override
    public boolean hasStableIds() {
        // True because getItemId returns the member's ID, which lets the host keep track of rows
        // across refreshes.
        return true;
    }
}
