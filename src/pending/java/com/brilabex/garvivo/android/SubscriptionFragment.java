/*
 * Shows one page of the premium feature tour, picking a banner image, title and description by the
 * page index stored in its arguments. SubscriptionActivity's pager creates each page through
 * createArgs, and onCreate reads the index back before onCreateView uses it.
 */
package com.brilabex.garvivo.android;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class SubscriptionFragment extends Fragment {

    /**
     * Page indexes, matching the pager positions and radio-button order in SubscriptionActivity.
     */
    public static final int PAGE_PREMIUM = 0;
    public static final int PAGE_HISTORY = 1;
    public static final int PAGE_ZONES = 2;
    public static final int PAGE_REAL_TIME = 3;
    public static final int PAGE_FLIGHT = 4;

    private static final String EXTRA_POSITION = "com.brilabex.garvivo.android.SubscriptionFragment.EXTRA_POSITION";

    private int pagePosition;

    /**
     * Builds the arguments bundle that onCreate later reads; a page created without it gets no
     * index.
     */
    public static Bundle createArgs(int position) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_POSITION, position);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pagePosition = getArguments().getInt(EXTRA_POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_subscription, container, false);

        int drawable;
        String title;
        String text;

        switch (pagePosition) {
            case PAGE_PREMIUM:
            // Any index outside 0 to 4 falls back to the premium page.
            default:
                drawable = R.drawable.page_premium_3;
                title = getString(R.string.subscription_gopremium);
                text = getString(R.string.subscription_gopremium_desc);
                break;
            case PAGE_HISTORY:
                drawable = R.drawable.page_history;
                title = getString(R.string.subscription_track);
                text = getString(R.string.subscription_track_desc);
                break;
            case PAGE_ZONES:
                drawable = R.drawable.page_zones;
                title = getString(R.string.subscription_zones);
                text = getString(R.string.subscription_zones_desc);
                break;
            case PAGE_REAL_TIME:
                drawable = R.drawable.page_real_time;
                title = getString(R.string.subscription_real_time);
                text = getString(R.string.subscription_real_time_desc);
                break;
            case PAGE_FLIGHT:
                drawable = R.drawable.page_flight;
                title = getString(R.string.subscription_flight);
                text = getString(R.string.subscription_flight_desc);
                break;
        }

        ((ImageView) root.findViewById(R.id.imageView_banner)).setImageDrawable(Build.VERSION.SDK_INT > 20 ? getResources().getDrawable(drawable, null) : getResources().getDrawable(drawable));
        ((TextView) root.findViewById(R.id.textView_page_title)).setText(title);
        ((TextView) root.findViewById(R.id.textView_page_text)).setText(text);

        return root;
    }

}
