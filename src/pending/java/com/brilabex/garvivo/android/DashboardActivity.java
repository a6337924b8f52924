/*
 * Shows each of the user's member groups as a card with a static map image and a pin for each
 * positioned member, ordered by a stored group order. Cards are built only in reloadGroups. It
 * first runs once the scroll view's first layout gives the card size, and again after a sync and
 * after an OK reorder result. Each DashboardGroup derives a bounding box, centre and zoom from its
 * members. MercatorProjection turns those, plus the card size, into pin offsets over the map
 * image. Tapping a card switches the current group and opens MainActivity. The history button
 * opens history for subscribers and otherwise goes through the subscription screen first.
 */
package com.brilabex.garvivo.android;

import com.brilabex.garvivo.android.main.dashboard.MainActivity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.brilabex.garvivo.android.utils.Api;
import com.brilabex.garvivo.android.utils.Http;
import com.brilabex.garvivo.android.utils.Sync;
import com.brilabex.garvivo.android.views.HttpImageView;
import com.brilabex.garvivo.android.views.RoundedHttpImageView;
import com.brilabex.garvivo.android.views.StaticMapPinView;
import com.brilabex.garvivo.common.api.ResponseBase;
import com.brilabex.garvivo.common.api.UserLogoutRequest;
import com.brilabex.garvivo.common.model.Member;
import com.brilabex.garvivo.common.model.MemberGroup;

import java.util.ArrayList;
import java.util.List;

public class DashboardActivity extends com.brilabex.garvivo.android.BaseActivity implements Sync.Listener, PushHelper.PushListener
{
    /**
     * Both request codes come back to onActivityResult, which also hands every result to the menu.
     */
    public static final int REQUEST_ORDER=1678;
    public static final int REQUEST_SUBSCRIPTION=1798;
    private ArrayList<DashboardGroup> groups;

    private MapActivityMenu menu;
    private MapActivityToolbar toolbar;
    /**
     * Card sizes are zero until the first global layout sets them. They are read by addView,
     * DashboardGroup's zoom and MercatorProjection.
     */
    private int activityHeight;
    private int activityWidth;
    private int itemHeight;
    private int itemWidth;
	private ScrollView scrollView;
	private LinearLayout linearLayout;
	/**
	 * Pin size in pixels, used by addPins to offset each pin.
	 */
	private int pinSize;

	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        setTitle(R.string.app_name);
        showProgress(true);
	    pinSize = (int)getResources().getDimension(R.dimen.map_pin_static_size);
        groups = new ArrayList<DashboardGroup>();
        menu = new MapActivityMenu(this, (DrawerLayout) findViewById(R.id.drawerLayout), false);
	    toolbar = new MapActivityToolbar(this, (DrawerLayout) findViewById(R.id.drawerLayout), false);

		linearLayout = ((LinearLayout)findViewById(R.id.linearLayout_dashboard));
		scrollView = (ScrollView)findViewById(R.id.scrollView_dashboard);

		// The card size depends on the scroll view's measured size, which exists only after
		// layout, so the first build of the cards happens in this listener.
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {

				// The listener removes itself on its first call, so this block runs once. SDK 16
				// and below use the older removal method.
				if (android.os.Build.VERSION.SDK_INT > 16) {
					scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				} else {
					scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
				activityHeight = scrollView.getHeight();
				activityWidth = scrollView.getWidth();

				// 50 dp and 12 dp converted to pixels, since densityDpi/160 is the dp scale.
				float heightSpaceSuma = 50f*(getResources().getDisplayMetrics().densityDpi/160f);
				float widthSpaceSuma = 12f*(getResources().getDisplayMetrics().densityDpi/160f);
				// Example: a 1000 px tall view at 320 dpi gives 50 × 2 = 100 px, so itemHeight =
				// 1000 / 2.5 − 100 = 300.
				itemHeight = (int)Math.round(activityHeight / 2.5 - heightSpaceSuma);
				itemWidth = activityWidth - (int) widthSpaceSuma;
				itemWidth = activityWidth;
				reloadGroups();
			}
		});
        new PushHelper(this, this).processIntent(getIntent());
        //vycistime long preferences aby sme na mape nesedeli
        getStorage().setLastGroup(-1);
        showProgress(true);
        // Sync reports to onSyncCompleted, which rebuilds the cards from the synced data and hides
        // progress. onSyncError does nothing here.
        new Sync(this).sync5(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // Brings the drawer toggle's indicator in line with the drawer state once restored state
        // is applied.
        toolbar.getDrawerToggle().syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        toolbar.getDrawerToggle().onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The drawer toggle gets the first chance to handle the home button.
        if(toolbar.getDrawerToggle().onOptionsItemSelected(item)) return true;
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSyncCompleted()
    {
        reloadGroups();
        showProgress(false);
    }

    @Override
    public void onSyncError(ResponseBase.ResponseError errorCode, String error) { }

    @Override
    public void processIntent(Intent intent)
    {

    }

    /**
     * Rebuilds the group list and every card view from scratch.
     */
    private void reloadGroups()
    {
        groups.clear();
		// Copied into a mutable list because matched groups are removed from it while the order is
		// applied.
		List<MemberGroup> l = new ArrayList<MemberGroup>(getDAO().getGroups());
		long[] order = getStorage().getGroupsOrder();
        //vytahame z order liste nam groupy v pozadovanom rozmedzi
		for(long id:order)
		{
			// Because each match is removed from l, an ID repeated in the order is added once and
			// IDs of vanished groups are skipped. Example: order [5, 2] with groups 2, 3, 5 gives
			// 5, 2, then 3 from the loop below.
			int x = indexOfGroupId(l, id);
			if(x!=-1)
			{
				groups.add(new DashboardGroup(l.get(x)));
				l.remove(l.get(x));
			}
		}
        //zvysok pridame na koniec
		for(MemberGroup g:l)
		{
			// Groups missing from the stored order keep their DAO order after the ordered ones.
			groups.add(new DashboardGroup(g));
		}

		// Old cards are removed first, so repeated reloads do not stack duplicates.
		linearLayout.removeAllViews();
        //pridame view s toverenimi grupami
		for(DashboardGroup g:groups)
		{
			View v = addView(g);
			linearLayout.addView(v);
		}
    }

	/**
	 * Linear search returning the first index whose ID matches, or -1.
	 */
	private int indexOfGroupId(List<MemberGroup> list, long id)
	{
		int index = -1;
		for(int i=0;i<list.size();i++)
		{
			if(list.get(i).ID==id)
			{
				index = i;
				break;
			}
		}
		return index;
	}


    /**
     * groupID 0 keeps the current group. onActivityResult passes 0 because the group was already
     * switched on the first call; v is not used.
     */
    public void onButtonHistory(View v, long groupID)
    {
        //historia je zamknuta, zobrazime rovno nakupy subskripcie
        if(groupID!=0)
        {
            getDAO().switchCurrentGroup(groupID, getStorage().getApiLoginResponse());
        }
        if(getStorage().isSubscribed())
        {
            startActivity(new Intent(this, HistoryActivity.class));
        }
        else
        {
            // An OK result returns as REQUEST_SUBSCRIPTION and re-enters this method, which checks
            // the subscription again.
            startActivityForResult(new Intent(this, SubscriptionActivity.class)
                            .putExtra("com.brilabex.garvivo.android.SubscriptionActivity.EXTRA_PAGE", 1),
                    REQUEST_SUBSCRIPTION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        menu.onActivityResult(requestCode, resultCode, data);
        // Any other result, cancels included, changes nothing here beyond what the menu does.
        if(requestCode==REQUEST_ORDER&&resultCode==RESULT_OK)
        {
            reloadGroups();
        }
        else if(requestCode==REQUEST_SUBSCRIPTION&&resultCode==RESULT_OK)
        {
            onButtonHistory(null, 0);
        }
    }

    /**
     * The server call passes no listener, so nothing here handles its reply. Local data is cleared
     * and the welcome screen opened regardless.
     */
    void logout()
    {
        // post logout to server
        new Api(this, false).send(null, new UserLogoutRequest(getStorage().getUserHash()));

        // clear locally stored user data
        getStorage().onLogout(true);
        Http.clearCache();

        // start sign in form
        finish();
        startActivity(new Intent(DashboardActivity.this, WelcomeActivity.class));
    }

    private View addView(final DashboardGroup group)
    {
        // Inflated without a parent; reloadGroups adds it to the list layout.
        View v = getLayoutInflater().inflate(R.layout.item_dashboard,null);
        final Holder holder = new Holder(v);

        holder.title.setText(group.Name);
        holder.root.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
	            // The group is switched before MainActivity starts. finish removes the dashboard
	            // from the back stack.
	            getDAO().switchCurrentGroup(group.ID, getStorage().getApiLoginResponse());
	            startActivity(new Intent(DashboardActivity.this, MainActivity.class));
	            finish();
            }
        });

        holder.imageButton_history.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onButtonHistory(v, group.ID);
            }
        });

	    String center = group.getCenterToString();
	    int zoom = (int)group.getZoom();

        // Asks for half the card size at scale 2, at which Static Maps returns twice the pixels,
        // about the card's full size. Example: a 1080 × 300 card requests size=540x150.
        String size = "&size=" + (itemWidth / 2) + "x" + (itemHeight / 2) + "&sensor=false&format=png&scale=2";
	    // The map area is 10 px shorter than the card height.
	    LinearLayout.LayoutParams relParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight-10);
	    holder.mapLayout.setLayoutParams(relParams);
	    // Pins are added after the map view already in the layout, so they draw over it.
	    addPins(holder.mapLayout, zoom, group);
	    final RelativeLayout mapBackground = holder.mapLayout;
		holder.imageView_map.setImageUrl("http://maps.googleapis.com/maps/api/staticmap?center=" + center + "&zoom=" + zoom + size, group.LastFamilyLoc, 0, new HttpImageView.OnDataLoadedListener(){
			@Override
			public void onDataLoaded()
			{
				// The loading indicator inside the map layout is dropped once the image data
				// arrives.
				mapBackground.removeView(mapBackground.findViewById(R.id.progress_dashboard));
			}
		});
	    return v;
    }

	/**
	 * Pins are positioned by left and top padding inside the map layout, using offsets from
	 * MercatorProjection.
	 */
	private void addPins(RelativeLayout mapBackground, int zoom, DashboardGroup group)
	{
		MercatorProjection mercatorProjection = new MercatorProjection(zoom, group.getCenter());
		for(Member m:group.getMembers())
		{
			// Skips a member when either coordinate is exactly 0; DashboardGroup's bounding box
			// skips only when both are 0.
			if(m.getLat()==0||m.getLng()==0) continue;
			Point p = mercatorProjection.getCoordinates(new LatLng(m.getLat(),m.getLng()));
			StaticMapPinView pinView = new StaticMapPinView(this, m);
			// Left offset subtracts the full pin size, top offset half of it, and negatives clamp
			// to 0. Example: x 200.4 with pinSize 48 gives 152; y 10 gives 10 − 24 < 0, so 0.
			pinView.setPadding(((int)Math.round(p.x) - pinSize > 0 ? (int)Math.round(p.x) - pinSize : 0),((int)Math.round(p.y) - pinSize / 2 > 0 ? (int)Math.round(p.y) - pinSize / 2 : 0), 0, 0);
			mapBackground.addView(pinView);
		}
	}

	class Point
	{
		double x;
		double y;
		public Point(double x, double y)
		{
			this.x = x;
			this.y=y;
		}
	}
	/**
	 * Web Mercator math on a 256 px world scaled by 2^zoom, used only to find the lat/lng span of
	 * a card. Positions are then mapped linearly within that span.
	 */
	class MercatorProjection
	{
		private final int TILE_SIZE = 256;
		int numTiles;
		int zoom;
		Point pixelOrigin;
		double pixelsPerLonDegree;
        double pixelsPerLonRadian;
		LatLng center;
		Point centerPoint;
		LatLng leftTopLatLng;
		LatLng rightBottomLatLng;
		double oneX,oneY;

		public MercatorProjection(int zoom, LatLng center)
		{
			this.center = center;
			// Example: zoom 14 gives 16384 tiles per side.
			numTiles = 1 << zoom;
			this.zoom = zoom;

			// Origin at the world tile's centre, so lat/lng (0, 0) maps to pixel (128, 128).
			pixelOrigin = new Point(TILE_SIZE / 2, TILE_SIZE / 2);
			pixelsPerLonDegree = TILE_SIZE / 360.0;
			pixelsPerLonRadian = TILE_SIZE / (2 * Math.PI);

			Point c = fromLatLngToPoint(center, null);
			centerPoint = new Point(c.x * numTiles, c.y * numTiles);
			// The corners are taken a quarter of the item width left and right and a quarter of its
			// height up and down of the centre at this zoom, the span of the half-size map image.
			// The item's pixel size is then spread linearly over that lat/lng span.
			leftTopLatLng = fromPointToLatLng(new Point((centerPoint.x - itemWidth / 4.0) / numTiles, (centerPoint.y - itemHeight / 4.0) / numTiles));
			rightBottomLatLng = fromPointToLatLng(new Point((centerPoint.x + itemWidth / 4.0) / numTiles, (centerPoint.y + itemHeight / 4.0) / numTiles));
			// Pixels per degree across the card. Example: a 0.01° longitude span over 1080 px
			// gives 108000.
			oneX = (itemWidth) / Math.abs(rightBottomLatLng.longitude - leftTopLatLng.longitude);
			oneY = (itemHeight) / Math.abs(rightBottomLatLng.latitude - leftTopLatLng.latitude);

		}

		/**
		 *
		 * @param latLng pozicia v mape
		 * @return pozicia v pixeloch ortogonalnej vzdialenosti v latitudin/longitudin
		 */
		private Point getCoordinates(LatLng latLng)
		{
			// Absolute distances from the top-left corner, so a point left of or above it gets the
			// same offset as one equally far inside.
			double x = Math.abs(latLng.longitude - leftTopLatLng.longitude);
			double y = Math.abs(latLng.latitude - leftTopLatLng.latitude);
			return new Point(oneX * x, oneY * y);
		}

		private Point fromLatLngToPoint(LatLng latLng, Point opt_point)
		{
			Point point = (opt_point != null) ? opt_point : new Point(0, 0);
			Point origin = pixelOrigin;

			point.x = origin.x + latLng.longitude * pixelsPerLonDegree;

			// Clamped just inside ±1 so the logarithm stays finite near the poles.
			double siny = bound(Math.sin(degreesToRadians(latLng.latitude)), -0.9999, 0.9999);
			// The negative factor makes y grow southward.
			point.y = origin.y + 0.5 * Math.log((1 + siny) / (1 - siny)) * -pixelsPerLonRadian;
			return point;
		}

		private LatLng fromPointToLatLng(Point point)
		{
			Point origin = pixelOrigin;
			double lng = (point.x - origin.x) / pixelsPerLonDegree;
			double latRadians = (point.y - origin.y) / -pixelsPerLonRadian;
			// Inverse of the Mercator y formula above.
			double lat = radiansToDegrees(2 * Math.atan(Math.exp(latRadians)) - Math.PI / 2);
			return new LatLng(lat, lng);
		}

		double degreesToRadians(double deg)
		{
			return deg * (Math.PI / 180);
		}

		double radiansToDegrees(double rad)
		{
			return rad / (Math.PI / 180);
		}

		double bound(double value, double opt_min, double opt_max)
		{
			return Math.min(Math.max(value, opt_min), opt_max);
		}

	}


    /**
     * A copy of the group plus a bounding box, centre and zoom, all computed once in the
     * constructor.
     */
    class DashboardGroup extends MemberGroup
    {
        /**
         * Bounds start at opposite extremes so the first positioned member sets all four. With no
         * positioned member the centre becomes ((90 − 90)/2, (180 − 180)/2) = (0, 0).
         */
        private double minLat = 90.0;   // max
        private double minLng = 180.0;
        private double maxLat = -90.0;
        private double maxLng = -180.0; // min
        private double centerLat;
        private double centerLng;
	    long zoom;

        public DashboardGroup(MemberGroup group)
        {
            super(group);

            for(Member item : group.getMembers())
            {
                // ignore members without position
                if(item.getLat() == 0 && item.getLng() == 0) continue;

                // store top/bottom and left/right coordinates
                maxLat = Math.max(item.getLat(), maxLat);
                maxLng = Math.max(item.getLng(), maxLng);
                minLat = Math.min(item.getLat(), minLat);
                minLng = Math.min(item.getLng(), minLng);
            }
            // Centre is the box midpoint, not the mean of member positions.
            centerLat = (minLat + maxLat) / 2;
            centerLng = (minLng + maxLng) / 2;
	        zoom = computeZoomLatLng();
        }

		private long computeZoomLatLng()
		{
			// Counts all members, positioned or not.
			if(this.getMembers().size()<2)
				return 14;
			final int WORLD_DIM_HEIGHT = 256;
			final int WORLD_DIM_WIDTH = 256;
			final int ZOOM_MAX = 21;

			// Fractions of the world's Mercator height and width that the box spans.
			double latFraction = (latRad(maxLat) - latRad(minLat)) / Math.PI;
			double lngDiff = maxLng - minLng;
			// A negative longitude difference is wrapped by adding 360.
			double lngFraction = ((lngDiff < 0) ? (lngDiff + 360) : lngDiff) / 360.0;

			double latZoom = zoom(itemHeight, WORLD_DIM_HEIGHT, latFraction);
			double lngZoom = zoom(itemWidth, WORLD_DIM_WIDTH, lngFraction);

			// Example: itemHeight 300 and latFraction 0.01 give floor(log2 117.2) = 6. itemWidth
			// 1080 and lngFraction 0.005 give floor(log2 843.75) = 9. The min is 6, and −1 yields
			// 5. Identical positions give zero fractions and an infinite log, capped at 21, giving
			// 20.
			return Math.round(Math.min(latZoom,Math.min(lngZoom, ZOOM_MAX)))-1;
		}
		private double zoom(int mapPx, int worldPx, double fraction) {
			// floor(log2(mapPx / worldPx / fraction)): the largest whole zoom at which the span
			// fits.
			return Math.floor(Math.log((double)mapPx/worldPx/fraction)/Math.log(2));
		}
		private double latRad(double lat) {
			double sin = Math.sin(Math.PI * lat / 180);
			double radX2 = Math.log((1 + sin) / (1 - sin)) / 2;
			// Mercator y clamped to ±π, then halved.
			return Math.max(Math.min(radX2, Math.PI), -Math.PI) / 2;
		}

        public LatLng getCenter()
        {
            return new LatLng(centerLat, centerLng);
        }

        public String getCenterToString()
        {
            // Formatted as "lat,lng" for the static map URL.
            return centerLat + "," + centerLng;
        }

	    public long getZoom()
	    {
		    return zoom;
	    }
    }

    /**
     * Caches the views of one inflated card for addView.
     */
    private class Holder
    {
        TextView title;
	    RelativeLayout mapLayout;
	    LinearLayout root;
	    RoundedHttpImageView imageView_map;
        ImageButton imageButton_history;

	    public Holder(View root)
	    {
            this.title = (TextView)root.findViewById(R.id.textView_groupName);
            imageView_map = (RoundedHttpImageView)root.findViewById(R.id.imageView_map);
		    mapLayout = (RelativeLayout)root.findViewById(R.id.layout_map);
		    this.root = (LinearLayout)root.findViewById(R.id.dashboard_root);

            imageButton_history = (ImageButton)root.findViewById(R.id.imageButton_history);
	    }
    }
}
