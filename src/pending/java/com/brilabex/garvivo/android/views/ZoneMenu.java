/*
 * Shows a full-screen overlay that fades in over a map point and offers to add a zone there, or to
 * edit or delete the stored zone that contains the point. open picks the zone, attaches the view
 * to the host's container, shows the matching buttons and fades in. close fades out and detaches
 * the view only when the animation ends. Add and edit start ZoneActivity_ for a result, and the
 * host must pass results to onActivityResult_2. Delete asks for confirmation, then sends a
 * ZoneRemove request with this view as target; onZoneRemoveApiResponse either refreshes the zones
 * or shows a warning.
 */
package com.brilabex.garvivo.android.views;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.LatLng;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.ZoneActivity_;
import com.brilabex.garvivo.android.utils.Api;
import com.brilabex.garvivo.android.utils.Model;
import com.brilabex.garvivo.android.utils.Storage;
import com.brilabex.garvivo.android.utils.Sync;
import com.brilabex.garvivo.android.utils.Utils;

import org.json.JSONObject;

public class ZoneMenu extends LinearLayout implements View.OnClickListener {
	/**
	 * Request code for both add and edit; onActivityResult_2 reacts only to this code.
	 */
	private static final int REQUEST_ZONE = 58200;

	/**
	 * Fade length in milliseconds, used by both open and close.
	 */
	private static final long ANIM_DURATION = 300;

	private Callback callback;

	private Model.Zone zone;
	private LatLng center;

	private ImageView imageView_plus;
	private View button_add, button_edit, button_delete, button_cancel;

	/**
	 * Every constructor except the Callback one throws, because the menu cannot work without a
	 * callback.
	 */
	public ZoneMenu(Context context) {
		super(context);
		throw new RuntimeException("Constructor not supported, use ZoneMenu(Context, ZoneMenu.Callback) instead");
	}

	public ZoneMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		throw new RuntimeException("Constructor not supported, use ZoneMenu(Context, ZoneMenu.Callback) instead");
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ZoneMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		throw new RuntimeException("Constructor not supported, use ZoneMenu(Context, ZoneMenu.Callback) instead");
	}

	/**
	 * Inflates view_zonemenu into this layout and routes clicks on the four buttons and on the
	 * view itself to onClick.
	 */
	public ZoneMenu(Context context, Callback callback) {
		super(context);

		this.callback = callback;

		LayoutInflater.from(getContext()).inflate(R.layout.view_zonemenu, this, true);

		setOrientation(VERTICAL);

		imageView_plus = (ImageView)findViewById(R.id.imageView_plus);
		button_add = findViewById(R.id.button_add);
		button_edit = findViewById(R.id.button_edit);
		button_delete = findViewById(R.id.button_delete);
		button_cancel = findViewById(R.id.button_cancel);

		// A tap on the view outside the buttons reaches the default branch and closes the menu.
		setOnClickListener(this);
		button_add.setOnClickListener(this);
		button_edit.setOnClickListener(this);
		button_delete.setOnClickListener(this);
		button_cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button_add:
				// center is null before open and is cleared as soon as close starts, so taps
				// during the fade-out do nothing.
				if (center != null) {
					((Activity) getContext()).startActivityForResult(new Intent(getContext(), ZoneActivity_.class)
							.putExtra("com.brilabex.garvivo.android.EXTRA_CENTER_LAT", center.latitude)
							.putExtra("com.brilabex.garvivo.android.EXTRA_CENTER_LNG", center.longitude),
						REQUEST_ZONE);
					close();
				}
				break;
			case R.id.button_edit:
				if (zone != null) {
					((Activity) getContext()).startActivityForResult(new Intent(getContext(), ZoneActivity_.class)
							.putExtra("com.brilabex.garvivo.android.EXTRA_NAME", zone.Name),
						REQUEST_ZONE);
					close();
				}
				break;
			case R.id.button_delete:
				if (zone != null) {
					// The zone name replaces the literal "%1$@" placeholder by string replacement,
					// not by String.format.
					new AlertDialog.Builder(getContext())
						.setTitle(R.string.app_name)
						.setMessage(getContext().getString(R.string.zoneList_removeZoneQuestion).replace("%1$@", zone.Name))
						.setNegativeButton(android.R.string.cancel, null)
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface di, int i) {
								new Api(getContext(), false)
									.send(ZoneMenu.this, "ZoneRemove", Utils.putJSONValues(
												"UserHash", Storage.get(getContext()).getUserHash(),
												"ZoneName", zone.Name));
								// Closes right after sending, without waiting for the server's
								// reply.
								close();
							}
						})
						.show();
				}
				break;
			default:
				close();
				break;
		}
	}

	public void onZoneRemoveApiResponse(JSONObject response) {
		// optString gives "" for a missing key, so a reply with no Status goes to the warning
		// branch.
		if (response.optString("Status").equals("OK")) {
			new Sync(getContext()).processZones(response);
			callback.onZoneMenuDataChanged();
		} else {
			callback.zoneMenuShowWarning(response.optString("Error"));
		}
	}

	public boolean isOpened() {
		// Stays true during the fade-out until the view is removed when the animation ends.
		return getParent() != null;
	}

	public void open(LatLng center) {
		Storage storage = Storage.get(getContext());
		// Ignored while open, while a fade is still running, or for user roles below 2.
		if (!isOpened() && getAnimation() == null
				&& storage.getUserRole() >= 2) {
			this.center = center;
			zone = null;
			// The first zone in storage order that contains the point wins, so with overlapping
			// zones the earlier one is chosen.
			for (Model.Zone zone : storage.getZones()) {
				if (zone.isInside(center.latitude, center.longitude)) {
					this.zone = zone;
					break;
				}
			}
			callback.getZoneMenuContainer().addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			if (zone == null) {
				imageView_plus.setImageResource(R.drawable.map_newzone);
			} else {
				imageView_plus.setImageDrawable(null);
			}
			// Exactly one of add and edit is visible, and delete appears only together with edit.
			button_add.setVisibility(zone == null ? VISIBLE : GONE);
			button_edit.setVisibility(zone == null ? GONE : VISIBLE);
			button_delete.setVisibility(zone != null ? VISIBLE : GONE);

			AlphaAnimation anim = new AlphaAnimation(0, 1);
			anim.setDuration(ANIM_DURATION);
			anim.setInterpolator(new AccelerateInterpolator());
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					callback.onZoneMenuOpening();
				}

				@Override
				public void onAnimationRepeat(Animation animation) { }

				@Override
				public void onAnimationEnd(Animation animation) {
					// Clearing the animation lets the getAnimation() == null guards in open and
					// close pass again.
					setAnimation(null);
				}
			});
			startAnimation(anim);
		}
	}

	public void close() {
		if (isOpened() && getAnimation() == null) {
			// Cleared at the start of the fade-out, so getZone and getCenter return null while it
			// runs.
			zone = null;
			center = null;
			AlphaAnimation anim = new AlphaAnimation(1, 0);
			anim.setDuration(ANIM_DURATION);
			anim.setInterpolator(new AccelerateInterpolator());
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) { }

				@Override
				public void onAnimationRepeat(Animation animation) { }

				@Override
				public void onAnimationEnd(Animation animation) {
					setAnimation(null);
					// Detaching here is what makes isOpened false.
					callback.getZoneMenuContainer().removeView(ZoneMenu.this);
				}
			});
			startAnimation(anim);
		}
	}

	public int getMapBottomOverlap() {
		// Height of the button strip, which is 0 until the view has been laid out.
		return findViewById(R.id.container_buttons).getHeight();
	}

	public Model.Zone getZone() {
		return zone;
	}

	public LatLng getCenter() {
		return center;
	}

	public boolean onActivityResult_2(int requestCode, int resultCode, Intent data) {
		// Returns true when the result was handled, so the host can pass other results on.
		if (requestCode == REQUEST_ZONE && resultCode == Activity.RESULT_OK) {
			callback.onZoneMenuDataChanged();
			return true;
		}
		return false;
	}

	/**
	 * Supplied by the host: the container that holds the menu and receivers for opening,
	 * data-change and warning events.
	 */
	public interface Callback {
		ViewGroup getZoneMenuContainer();
		void onZoneMenuOpening();
		void onZoneMenuDataChanged();
		void zoneMenuShowWarning(String message);
	}
}
