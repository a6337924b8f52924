/*
 * Redraws the app's home-screen widgets, each tied to one member group through a preference keyed
 * by widget id. updateWidgets first sends a server sync for each distinct group its widgets show,
 * then redraws each widget with the list layout when the list provider owns its id, or the map
 * layout otherwise. Each sync's completion redraws every widget of that group again, so a widget
 * can be drawn twice: once from stored data, then after the sync. A map widget is drawn in two
 * passes: its static views at once, then a downloaded map image with member avatars painted on it,
 * delivered from an OkHttp callback.
 */
package widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;

import android.util.Log;

import com.brilabex.garvivo.android.App;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.SplashActivity;
import com.brilabex.garvivo.android.data.api.ResponseBase;
import com.brilabex.garvivo.android.data.api.SyncRequest;
import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.data.model.MemberGroup;
import com.brilabex.garvivo.android.data.model.MemberRole;
import com.brilabex.garvivo.android.utils.SyncCallback;
import com.brilabex.garvivo.android.utils.SyncManager;
import com.brilabex.garvivo.android.widget.GroupPickerDialog;
import com.brilabex.garvivo.android.widget.ListViewsService;
import com.brilabex.garvivo.android.widget.ListWidgetProvider;
import com.brilabex.garvivo.android.widget.MapWidgetGroup;
import com.brilabex.garvivo.android.widget.MapWidgetProvider;

import api.ApiClient;
import app.dispatch5.GroupManager;
import cache.HttpCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class WidgetUpdater {
    /**
     * One client serves both the map image requests and the avatar downloads, so they share its
     * connection pool and threads.
     */
    private static final OkHttpClient http = new OkHttpClient();

    /**
     * Provider updates: each widget's group is synced, then every given widget is redrawn with the
     * list or map layout it belongs to.
     */
    public static void updateWidgets(Context context, int[] widgetIds) {
        AppWidgetManager appWidgetMgr = AppWidgetManager.getInstance(context);
        // The syncs are only sent here, so the redraw below still uses the stored group data; the
        // synced data is drawn later through onSyncComplete.
        syncWidgetGroups(context, appWidgetMgr, widgetIds);
        // Ids owned by the list provider; any other id given is treated as a map widget.
        List<Integer> listIds = new ArrayList<>();
        for (int id : appWidgetMgr.getAppWidgetIds(new ComponentName(context, ListWidgetProvider.class)))
            listIds.add(id);
        for (int widgetId : widgetIds) {
            if (listIds.contains(widgetId))
                updateListWidget(context, appWidgetMgr, widgetId);
            else
                updateMapWidget(context, appWidgetMgr, widgetId);
        }
    }

    /** The group GroupPickerDialog stored for the widget, 0 when none. */
    static long getWidgetGroupId(Context context, int widgetId) {
        // The key joins the prefix and the widget id, so widget 17 reads "WidgetGroupId17".
        return ((App) context.getApplicationContext()).userSession.sharedPreferences.getLong("WidgetGroupId" + widgetId, 0);
    }

    /**
     * Both update methods log and skip the widget when this returns null.
     */
    static MemberGroup findGroup(long groupId) {
        return GroupManager.INSTANCE.findGroupById(groupId);
    }

    /**
     * Redraws every widget of both providers from the stored group data, with no sync first.
     */
    public static void reloadAllWidgets(Context context) {
        AppWidgetManager appWidgetMgr = AppWidgetManager.getInstance(context);
        ComponentName cn = new ComponentName(context, ListWidgetProvider.class);
        int[] appWidgetIds = appWidgetMgr.getAppWidgetIds(cn);
        for (int appWidgetId : appWidgetIds) {
            updateListWidget(context, appWidgetMgr, appWidgetId);
        }
        cn = new ComponentName(context, MapWidgetProvider.class);
        appWidgetIds = appWidgetMgr.getAppWidgetIds(cn);
        for (int appWidgetId : appWidgetIds) {
            updateMapWidget(context, appWidgetMgr, appWidgetId);
        }
    }

    /**
     * Only widgets whose stored group equals groupID are redrawn; each sync's onSyncComplete calls
     * this for its own group.
     */
    public static void reloadAllGroupWidgets(Context context, long groupID) {
        AppWidgetManager appWidgetMgr = AppWidgetManager.getInstance(context);
        ComponentName cn = new ComponentName(context, ListWidgetProvider.class);
        int[] appWidgetIds = appWidgetMgr.getAppWidgetIds(cn);
        for (int appWidgetId : appWidgetIds)
            if (getWidgetGroupId(context, appWidgetId) == groupID)
                updateListWidget(context, appWidgetMgr, appWidgetId);
        cn = new ComponentName(context, MapWidgetProvider.class);
        appWidgetIds = appWidgetMgr.getAppWidgetIds(cn);
        for (int appWidgetId : appWidgetIds)
            if (getWidgetGroupId(context, appWidgetId) == groupID)
                updateMapWidget(context, appWidgetMgr, appWidgetId);
    }

    //Syncs each widget's group once, holding a wakelock until all requested syncs have completed.
    static void syncWidgetGroups(final Context context, AppWidgetManager appWidgetMgr, int[] widgetIds) {
        // Groups with a sync still in flight; the callbacks below remove their own group from it,
        // and it going empty is what releases the wakelock.
        final Set<Long> requestedGroupIds = new HashSet<>();
        // A partial wakelock keeps the CPU running, with the screen allowed off, while the replies
        // arrive.
        final PowerManager.WakeLock wakeLock = ((PowerManager)context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "FamilyWidgetUpdate");
        for (int widgetId : widgetIds) {
            final long groupId = getWidgetGroupId(context, widgetId);
            // Widgets with no group (0 or below) are skipped, as is a group already requested in
            // this call: widgets with groups 5, 5, 0 and 8 send two requests, for 5 and 8.
            if (groupId > 0 && !requestedGroupIds.contains(groupId)) {
                // Held from the first request on, since an offline reply comes before send returns.
                if (requestedGroupIds.isEmpty())
                    wakeLock.acquire(60000L);
                requestedGroupIds.add(groupId);
                Log.d("WDGT", "Syncing group " + groupId);
                // SyncManager applies the reply to its group, here the widget's own one, and ends
                // each request (also a failed one) with onSyncComplete.
                final SyncManager sync = new SyncManager(context);
                // The group can be null when it is not loaded; the three last-seen values in the
                // request are then sent as 0.
                final MemberGroup group = sync.group = findGroup(groupId);
                sync.listener = new SyncCallback() {
                    @Override
                    public void onError(ResponseBase.ResponseError error, String message) {
                    }

                    @Override
                    public void onGroupUpdated(MemberGroup group, ArrayList members, boolean locationOnly, long userId) {
                    }

                    @Override
                    public void onSyncComplete() {
                        // Removing before the size check is what lets the last completion see an
                        // empty set; isHeld skips the release once the timeout has already let the
                        // lock go.
                        requestedGroupIds.remove(groupId);
                        if (requestedGroupIds.size() == 0 && wakeLock.isHeld()) //All requested groups synced, release the wakelock
                            wakeLock.release();
                        // Runs on every completion, a failed one included, so the widgets are
                        // redrawn with whatever data the group now has.
                        reloadAllGroupWidgets(context, groupId);
                    }
                };
                // The user hash comes from the stored login response, and each request is sent on
                // its own ApiClient.
                new ApiClient(context, false).send(sync, new SyncRequest(sync.prefs.getLoginResponse().UserHash, groupId, group != null ? group.getLastFamilyMembers().longValue() : 0L, group != null ? group.getLastFamilyLoc().longValue() : 0L, group != null ? group.getLastZones().longValue() : 0L));
            }
        }
    }

    public static void updateListWidget(Context context, AppWidgetManager appWidgetMgr, int widgetID) {
        MemberGroup g = findGroup(getWidgetGroupId(context, widgetID));
        if (g == null) {
            Log.w("WDGT", "Couldn't find group for widget " + widgetID + " group ID " + getWidgetGroupId(context, widgetID));
            return;
        }
        Log.d("WDGT", "Updating widget " + widgetID + " of group " + g.getID());
        // A fresh RemoteViews is built on every update, so every click handler and text is set
        // again each time.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_list);
        //Handler for group name
        Intent goTo = new Intent(context, SplashActivity.class).setData(Uri.parse("intent://family/widget/showGroup/" + widgetID)).putExtra("com.brilabex.garvivo.android.EXTRA_SHOWGROUP", g.getID());
        // PendingIntents are told apart by action and data, not by extras; the widget id in the
        // data URI keeps one widget's intent from overwriting another's group extra under
        // FLAG_UPDATE_CURRENT, even with request code 0.
        remoteViews.setOnClickPendingIntent(R.id.textView_name, PendingIntent.getActivity(context, 0, goTo, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        //Handler for change group button
        Intent chgGroup = new Intent(context, GroupPickerDialog.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);
        // This intent has no data URI, so the widget id is used as the request code to keep each
        // widget's picker intent apart.
        remoteViews.setOnClickPendingIntent(R.id.button_changeGroup, PendingIntent.getActivity(context, widgetID, chgGroup, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        //Handler for refresh button
        Intent refresh = new Intent(context, ListWidgetProvider.class).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setData(Uri.parse("intent://family/widget/update/" + widgetID));
        // The refresh button broadcasts an update for only this widget id, which comes back
        // through updateWidgets with a one-element array.
        remoteViews.setOnClickPendingIntent(R.id.button_refresh, PendingIntent.getBroadcast(context, 0, refresh.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {widgetID}), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        //Handler for add member button
        Intent addMember = new Intent(context, SplashActivity.class).setData(Uri.parse("intent://family/widget/addMember/" + widgetID)).putExtra("com.brilabex.garvivo.android.EXTRA_SHOWGROUP", g.getID()).putExtra("com.brilabex.garvivo.android.EXTRA_ADDMEMBER", true);
        remoteViews.setOnClickPendingIntent(R.id.button_addMember, PendingIntent.getActivity(context, 0, addMember, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        //Handler for list onclick
        remoteViews.setPendingIntentTemplate(R.id.listView, PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class).setData(Uri.parse("intent://family/widget/showMember/" + widgetID)).putExtra("com.brilabex.garvivo.android.EXTRA_SHOWGROUP", g.getID()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
        //Set group name
        remoteViews.setTextViewText(R.id.textView_name, g.getName());
        //Show group change button if there is more than one group
        remoteViews.setViewVisibility(R.id.button_changeGroup, GroupManager.INSTANCE.getGroups().size() > 1 ? View.VISIBLE : View.GONE);
        // Avatars are shown only when the widget's largest width is over 250 dp; below JELLY_BEAN
        // the size options are not read and no avatars are shown.
        boolean showRemoteAvatars = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) ? (appWidgetMgr.getAppWidgetOptions(widgetID).getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH) > 250) : false; //Show avatars in remote views based on widget size
        //Set adapter for list
        remoteViews.setRemoteAdapter(R.id.listView, new Intent(context, ListViewsService.class).setData(Uri.parse("intent://family/widget/" + g.getID() + "/" + showRemoteAvatars)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID).putExtra("com.brilabex.garvivo.android.EXTRA_SHOW_AVATARS", showRemoteAvatars));
        // The add-member button is shown only when the user's role in the group is ADMIN.
        remoteViews.setViewVisibility(R.id.button_addMember, g.getRole() == MemberRole.ADMIN ? View.VISIBLE : View.GONE);

        //Do the update
        appWidgetMgr.updateAppWidget(widgetID, remoteViews);
        // Makes the list's RemoteViewsService reload its rows, since an unchanged adapter intent
        // alone would keep the old ones.
        appWidgetMgr.notifyAppWidgetViewDataChanged(widgetID, R.id.listView);
    }

    /**
     * Inflates the map layout off-screen and measures it at the widget's exact pixel size, so the
     * returned image view holds the space the map really gets once the other views have taken
     * theirs.
     */
    private static View measureMapImage(Context context, int width, int height) {
        View image = LayoutInflater.from(context).inflate(R.layout.widget_map, null);
        image.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        return image.findViewById(R.id.imageView_map);
    }

    public static void updateMapWidget(final Context context, final AppWidgetManager appWidgetMgr, final int widgetID) {
        MemberGroup g = findGroup(getWidgetGroupId(context, widgetID));
        if (g == null) {
            Log.w("WDGT", "Couldn't find group for widget " + widgetID + " group ID " + getWidgetGroupId(context, widgetID));
            return;
        }
        Log.d("WDGT", "Updating widget " + widgetID + " of group " + g.getID());
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_map);
        Intent goTo = new Intent(context, SplashActivity.class).setData(Uri.parse("intent://family/widget/showGroup/" + widgetID)).putExtra("com.brilabex.garvivo.android.EXTRA_SHOWGROUP", g.getID());
        remoteViews.setOnClickPendingIntent(R.id.textView_name, PendingIntent.getActivity(context, 0, goTo, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        Intent chgGroup = new Intent(context, GroupPickerDialog.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);
        remoteViews.setOnClickPendingIntent(R.id.button_changeGroup, PendingIntent.getActivity(context, widgetID, chgGroup, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        Intent refresh = new Intent(context, ListWidgetProvider.class).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setData(Uri.parse("intent://family/widget/update/" + widgetID));
        remoteViews.setOnClickPendingIntent(R.id.button_refresh, PendingIntent.getBroadcast(context, 0, refresh.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {widgetID}), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        remoteViews.setTextViewText(R.id.textView_name, g.getName());
        remoteViews.setViewVisibility(R.id.button_changeGroup, GroupManager.INSTANCE.getGroups().size() > 1 ? View.VISIBLE : View.GONE);

        // The first update shows the name and buttons at once; the same RemoteViews object is
        // updated again with the bitmap when the image arrives, so that second update carries
        // these settings too.
        appWidgetMgr.updateAppWidget(widgetID, remoteViews);

        int width, height;
        //Widget size is reported in dp, convert to px
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Bundle options = appWidgetMgr.getAppWidgetOptions(widgetID);
            // The option is in dp; at density 2.0 a 300 dp width becomes 600 px.
            width = (int)(options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH) * context.getResources().getDisplayMetrics().density);
            height = (int) (options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT) * context.getResources().getDisplayMetrics().density);
        } else {
            AppWidgetProviderInfo widgetInfo = appWidgetMgr.getAppWidgetInfo(widgetID);
            width = (int)(widgetInfo.minWidth * context.getResources().getDisplayMetrics().density);
            height = (int)(widgetInfo.minHeight * context.getResources().getDisplayMetrics().density);
        }

        // The sizes used from here on are the image view's measured pixels, not the whole
        // widget's.
        View imageView = measureMapImage(context, width, height);
        width = imageView.getMeasuredWidth();
        height = imageView.getMeasuredHeight();

        // The group's map center, zoom and marker positions are worked out for the full measured
        // size.
        final MapWidgetGroup group = new MapWidgetGroup(g, width, height);

        int scale;
        // The image is requested at half size and scale 2, so the static map still returns the
        // full pixel count: an 800x600 view asks for 400x300 at scale 2 and gets 800x600 back.
        if (width > 640 || height > 640) {
            width /= 2;
            height /= 2;
            scale = 2;
        } else
            scale = 1;
        // The base address can be replaced through a system property; the query carries the
        // group's center and zoom and the halved or full size.
        String url = System.getProperty("garvivo.staticmap.base", "https://maps.googleapis.com/maps/api/staticmap") + "?center=" + group.getCenterToString() + "&zoom=" + group.getZoom() + "&size=" + width + "x" + height + "&scale=" + scale + "&sensor=false&format=png&key=YOUR_GOOGLE_MAPS_API_KEY";
        final int scale2 = scale;
        if (scale2 > 1)
            group.setZoom(group.getZoom() + 1); //Doubled image resolution, so marker positions use one zoom level more

        Log.d("WDGT", "Requesting " + url);
        http.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w("WDGT", "Failed loading map image " + e);
            }

            @Override
            public void onResponse(Call call, Response resp) {
                Bitmap bitmap = null;
                if (resp.code() == 200) {
                    Log.d("WDGT", "Decoding the map image");
                    // The decoded image is copied to a mutable ARGB_8888 bitmap because a Canvas
                    // can only draw on a mutable one, and the source is recycled straight after.
                    Bitmap src = BitmapFactory.decodeStream(resp.body().byteStream());
                    if (src != null) {
                        bitmap = src.copy(Bitmap.Config.ARGB_8888, true);
                        src.recycle();
                    }
                }
                // The response is closed on every path, also when the code is not 200 or decoding
                // fails.
                resp.close();
                if (bitmap != null) {
                    // At density 2.0 the radius is 78 / 2 = 39 px and the avatar 72 px, so the
                    // white disc leaves a 3 px ring around it.
                    int radius = (int)(39 * context.getResources().getDisplayMetrics().density) / 2;
                    int size = (int)(36 * context.getResources().getDisplayMetrics().density);
                    Canvas canvas = new Canvas(bitmap);
                    Paint p = new Paint();
                    p.setColor(0xffffffff);
                    p.setStyle(Paint.Style.FILL);
                    for (Member user : group.getMembers()) {
                        // Member positions are turned into pixels on the bitmap by the group,
                        // which uses the zoom raised above when the scale is 2.
                        PointF pos = group.getCoordinates(user.getLat(true), user.getLng(true));
                        // This can download an avatar synchronously; OkHttp runs this callback on
                        // a background thread, not the main one.
                        Bitmap memberIcon = getMemberBitmap(user, size);
                        if (memberIcon != null) {
                            canvas.drawCircle(pos.x, pos.y, radius, p);
                            // The avatar is centred on the member's point; a member whose avatar
                            // fails to load gets neither disc nor icon.
                            canvas.drawBitmap(memberIcon, pos.x - size / 2, pos.y - size / 2, null);
                        }
                    }
                    //Do the update
                    remoteViews.setImageViewBitmap(R.id.imageView_map, bitmap);
                    try {
                        appWidgetMgr.updateAppWidget(widgetID, remoteViews);
                    } catch (IllegalArgumentException e) {
                        //Widget may have been removed while the map was loading
                    }
                }
            }
        });
    }

    private static Bitmap getMemberBitmap(Member u, int size) {
        try {
            // The cache is read under the image URL plus "?circle&56dp"; on a miss the plain image
            // URL is downloaded instead.
            byte[] memberImage = u == null ? null : HttpCache.INSTANCE.load(u.getImageURL() + "?circle&56dp");
            if (u != null && memberImage == null) {
                //Not cached, download
                try (Response imageHttp = http.newCall(new Request.Builder().url(u.getImageURL()).build()).execute()) {
                    // Any 2xx status is taken as an image; other codes leave memberImage null and
                    // the method returns null.
                    if (imageHttp.code() / 100 == 2)
                        memberImage = imageHttp.body().bytes();
                }
            }
            if (memberImage != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A bounds-only pass reads the image's width and height without decoding its
                // pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(memberImage, 0, memberImage.length, options);
                int height = options.outHeight, width = options.outWidth;
                int inSampleSize = 1;
                if (height > size || width > size) {
                    // Doubles the sample size while both halved sides stay above size, so the
                    // decoded image is never smaller than size: a 512x512 image with size 72 stops
                    // at 4 and decodes as 128x128.
                    while ((width / 2) / inSampleSize > size && (height / 2) / inSampleSize > size)
                        inSampleSize *= 2;
                }
                options.inSampleSize = inSampleSize;
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeByteArray(memberImage, 0, memberImage.length, options);
                // Scaled to exactly size by size, so a non-square image is stretched to a square.
                return Bitmap.createScaledBitmap(bitmap, size, size, true);
            }
        } catch (Exception ex) {
            //Something went wrong, just ignore and don't show the image
        }
        // Reached for a null member, a failed download or any exception; the map then draws
        // nothing for that member.
        return null;
    }
}
