/*
 * Builds a per-group list of tips, shows it as swipeable pages with one dot per page, and posts
 * weekly tip notifications. getTips keeps the list in the static tips field, which the dialog and
 * the receiver share, and rebuilds it when the current group's id differs from lastGroupId.
 * TipsPagerAdapter turns each TipItem into a page whose button carries the tip id, and
 * onButtonAction forwards that id to MainActivity. NotificationBroadcastReceiver bumps a stored
 * index, posts a notification that opens SplashActivity, and arms an alarm for the next Sunday
 * while the index stays below the tip count, so each alarm schedules the next one.
 */
package com.brilabex.garvivo.android;

import com.brilabex.garvivo.android.main.dashboard.MainActivity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brilabex.garvivo.common.model.Group;
import com.brilabex.garvivo.common.model.MemberRole;

import g.c0.a.a;
import g.j.e.i_2;
import g.j.e.j_2;
import g.j.e.n_2;

import shared.family.app.android.analytics.AnalyticsTracker;
import shared.family.app.android.features.FeatureSet;
import shared.family.app.android.util.AppStorage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TipsAndTricksDialog extends Activity
{
    /**
     * Static cache filled by getTips. It is null until the first call and is kept for the life of
     * the process.
     */
    public static List<TipItem> tips = null;
    /**
     * Id of the group the cached list was built for; 0 when there was no current group.
     */
    public static long lastGroupId = 0;

    public static class TipItem
    {
        public int tipId;
        public int imageRes;
        public int titleRes;
        public int textRes;
        public int buttonRes;

        public TipItem(int imageRes, int titleRes, int textRes, int buttonRes)
        {
            // The image resource doubles as the tip's id
            this.tipId = imageRes;
            this.imageRes = imageRes;
            this.titleRes = titleRes;
            this.textRes = textRes;
            this.buttonRes = buttonRes;
        }
    }

    public static class TipsPagerAdapter extends a
    {
        /**
         * Pages removed by b are kept here, and i reuses them before inflating any new layout.
         */
        public List<View> recycledViews = new ArrayList<View>();
        public List<TipItem> tips;

        public TipsPagerAdapter(List<TipItem> tips)
        {
            this.tips = tips;
        }

        @Override
        public void b(ViewGroup container, int position, Object object)
        {
            View view = (View)object;
            // A detached page is kept in recycledViews instead of being dropped, so i can refill
            // it later.
            container.removeView(view);
            recycledViews.add(view);
        }

        @Override
        public int e()
        {
            return tips.size();
        }

        @Override
        public Object i(ViewGroup container, int position)
        {
            View view;
            if (recycledViews.size() > 0)
            {
                // Takes the oldest recycled page. Its image, texts and tag are all overwritten
                // below, so nothing of the previous tip remains.
                view = (View)recycledViews.remove(0);
            }
            else
            {
                LayoutInflater inflater = LayoutInflater.from(container.getContext());
                view = inflater.inflate(R.layout.view_tipsandtricks, container, false);
            }

            TipItem tip = tips.get(position);

            ((ImageView)view.findViewById(R.id.imageView)).setImageResource(tip.imageRes);
            ((TextView)view.findViewById(R.id.textView_title)).setText(tip.titleRes);
            ((TextView)view.findViewById(R.id.textView_text)).setText(tip.textRes);
            ((TextView)view.findViewById(R.id.button)).setText(tip.buttonRes);

            // The tag holds tipId, which onButtonAction reads back to know which tip's button was
            // pressed.
            view.findViewById(R.id.button).setTag(tip.tipId);

            container.addView(view);
            return view;
        }

        @Override
        public boolean j(View view, Object object)
        {
            // i returns the page view itself as its key object, so identity decides the match.
            return view == object;
        }
    }

    public void onButtonAction(View view)
    {
        // The tag is the Integer set in TipsPagerAdapter, equal to the tip's image resource.
        int tipId = ((Integer)view.getTag()).intValue();

        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity instance forward and hands it
        // the tip id, instead of stacking a new instance.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("com.brilabex.garvivo.android.EXTRA_SHOWTIPID", tipId));

        AnalyticsTracker.logEvent(App.AnalyticsEvent.TipsReacted.toString());
    }

    public void onButtonClose(View view)
    {
        finish();

        AnalyticsTracker.logEvent(App.AnalyticsEvent.TipsCancelled.toString());
    }

    public static List<TipItem> getTips(Context context)
    {
        Group group = ((App)context.getApplicationContext()).groupManager.getCurrentGroup();
        // The list is rebuilt when the current group changes
        if (tips == null || group != null && lastGroupId != group.ID)
        {
            lastGroupId = group != null ? group.ID : 0;
            tips = new ArrayList<TipItem>();

            // A restricted feature set drops tips 2, 5, 6 and 7. An admin gets 8 tips unrestricted
            // or 4 restricted; a non-admin, or a user with no group, gets 6 or 2.
            boolean tipsHidden = FeatureSet.current.isRestricted();

            if (group != null && group.Role == MemberRole.ADMIN)
            {
                tips.add(new TipItem(R.drawable.tipsandtricks0, R.string.tips_tipTitle0, R.string.tips_tipText0, R.string.tips_inviteNow));
                tips.add(new TipItem(R.drawable.tipsandtricks1, R.string.tips_tipTitle1, R.string.tips_tipText1, R.string.tips_createNow));
            }
            if (!tipsHidden)
                tips.add(new TipItem(R.drawable.tipsandtricks2, R.string.tips_tipTitle2, R.string.tips_tipText2, R.string.tips_checkNow));

            tips.add(new TipItem(R.drawable.tipsandtricks3, R.string.tips_tipTitle3, R.string.tips_tipText3, R.string.tips_seeHow));
            tips.add(new TipItem(R.drawable.tipsandtricks4, R.string.tips_tipTitle4, R.string.tips_tipText4, R.string.tips_checkInNow));
            if (!tipsHidden)
            {
                tips.add(new TipItem(R.drawable.tipsandtricks5, R.string.tips_tipTitle5, R.string.tips_tipText5, R.string.tips_checkNow));
                tips.add(new TipItem(R.drawable.tipsandtricks6, R.string.tips_tipTitle6, R.string.tips_tipText6, R.string.tips_checkNow));
                tips.add(new TipItem(R.drawable.tipsandtricks7, R.string.tips_tipTitle7, R.string.tips_tipText7, R.string.tips_checkNow));
            }
        }

        return tips;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_tipsandtricks);

        final LinearLayout dotsLayout = (LinearLayout)findViewById(R.id.layout_dots);

        List<TipItem> tips = getTips(this);

        // Five density-independent pixels converted to pixels; for example, density 2.0 gives 10
        // px on each side of a dot.
        int spacing = (int)(5 * getResources().getDisplayMetrics().density);

        for (int i = 0; i < tips.size(); i++)
        {
            ImageView dot = new ImageView(this);
            dot.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            dot.setImageResource(R.drawable.pager_dot);
            dot.setPadding(spacing, 0, spacing, 0);
            // Only the first dot starts selected, matching the pager's first page.
            dot.setSelected(i == 0);

            dotsLayout.addView(dot);
        }

        ViewPager viewPager = (ViewPager)findViewById(R.id.viewPager);

        viewPager.setAdapter(new TipsPagerAdapter(tips));
        viewPager.b(new ViewPager.k_2()
        {
            @Override
            public void d(int i)
            {
                // Selects only the dot whose index equals i and clears all the others.
                for (int j = 0; j < dotsLayout.getChildCount(); j++)
                    dotsLayout.getChildAt(j).setSelected(j == i);
            }
        });

        // -1 means no index was passed, and the pager stays on the first page.
        int index = getIntent().getIntExtra("com.brilabex.garvivo.android.EXTRA_TIPINDEX", -1);
        if (index != -1)
            viewPager.setCurrentItem(index);

        AnalyticsTracker.logEvent(App.AnalyticsEvent.TipsShown.toString());
    }

    public static class NotificationBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Builds the static list if this process has none yet, so the size check below has
            // data to compare against.
            getTips(context);

            AppStorage appStorage = ((App)context.getApplicationContext()).appStorage;

            // The stored index starts at -1 and grows by one per notification: 0, 1, 2, ...
            int index = appStorage.preferences.getInt("CurrentTipIndex", -1);
            index++;
            appStorage.preferences.edit().putInt("CurrentTipIndex", index).apply();

            j_2 builder = new j_2(context, "other");

            builder.s.icon = R.drawable.ic_notification;
            builder.d(context.getString(R.string.app_name));
            builder.c(context.getString(R.string.tips_alert));
            // Request code 1 with FLAG_UPDATE_CURRENT keeps one pending intent whose extras are
            // replaced on each run. The extra marks the launch as coming from a tip notification.
            builder.g_4 = PendingIntent.getActivity(context, 1, new Intent(context, SplashActivity.class).putExtra("com.brilabex.garvivo.android.EXTRA_TIPNOTIFICATION", true), PendingIntent.FLAG_UPDATE_CURRENT);
            i_2 style = new i_2();
            style.d(context.getString(R.string.tips_alert));
            builder.h(style);
            builder.f(16, true);
            builder.e(-1);
            Notification notification = builder.a();

            // Posted under the same fixed id and a null tag on every run.
            new n_2(context).a(null, 33, notification);

            AnalyticsTracker.logEvent(App.AnalyticsEvent.TipsNotified.toString());

            AppStorage appStorage1 = ((App)context.getApplicationContext()).appStorage;

            // Rescheduling needs a logged-in user, tips enabled (default true) and a stored index
            // below the list size. With 8 tips the stored values run 0 to 8, and no alarm is set
            // by the run that stores 8.
            if (!appStorage1.getUserHash().isEmpty() && appStorage1.preferences.getBoolean("TipsAndTricksEnabled", true) && appStorage1.preferences.getInt("CurrentTipIndex", -1) < TipsAndTricksDialog.getTips(context).size())
            {
                // Next tip is due on the coming Sunday at 14:00
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.HOUR_OF_DAY, 14);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

                // Setting DAY_OF_WEEK can land on a Sunday that has already passed, so the loop
                // adds weeks until the time lies ahead. For example, on a Sunday at 15:00 today's
                // 14:00 is past, so one week is added and the alarm fires the following Sunday at
                // 14:00.
                while (calendar.getTimeInMillis() < System.currentTimeMillis())
                    calendar.add(Calendar.WEEK_OF_YEAR, 1);

                ((AlarmManager)context.getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), PendingIntent.getBroadcast(context, 57903, new Intent(context, NotificationBroadcastReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT));
            }
        }
    }
}
