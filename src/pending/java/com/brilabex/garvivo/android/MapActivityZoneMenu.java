/*
 * Shows a fading overlay menu for editing zones on the map, only for admins of the current group.
 * open() takes a map point and finds the first zone of the group that contains it. It offers add
 * when no zone contains the point, or edit and delete when one does. Add opens ZoneActivity with
 * the point, or the premium screen once an unsubscribed user has reached the free zone limit.
 * Delete asks for confirmation and sends a removal request, whose response updates the group's
 * zones and notifies the callback. open and close are ignored while an animation runs.
 */
package com.brilabex.garvivo.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;
import com.brilabex.garvivo.android.analylics.Events;
import com.brilabex.garvivo.android.model.DAO;
import com.brilabex.garvivo.android.model.Groups;
import com.brilabex.garvivo.android.ui.premium.PremiumActivity;
import com.brilabex.garvivo.android.utils.Api;
import com.brilabex.garvivo.android.utils.Model;
import com.brilabex.garvivo.android.utils.Storage;
import com.brilabex.garvivo.common.api.RequestBase;
import com.brilabex.garvivo.common.api.ResponseBase;
import com.brilabex.garvivo.common.api.ZoneRemoveRequest;
import com.brilabex.garvivo.common.api.ZoneRemoveResponse;
import com.brilabex.garvivo.common.model.MemberGroup;
import com.brilabex.garvivo.common.model.MemberRole;
import com.brilabex.garvivo.common.model.Zone;

public class MapActivityZoneMenu implements View.OnClickListener, Api.Listener {

  /**
   * Fade duration in milliseconds, used for both opening and closing.
   */
  private static final long ANIM_DURATION = 300;
  private static final int REQUEST_ZONE = 58200;
  /**
   * Only REQUEST_ZONE is handled in onActivityResult; this code is public so the host activity can
   * match the premium screen's result itself.
   */
  public static final int REQUEST_SUBSCRIPTION = 2900;

  private View root;
  private ImageView imageView_plus;
  private View button_add;
  private View button_edit;
  private View button_delete;

  /**
   * open() sets center and zone, and close() clears them, so both getters return null once the
   * menu is closed.
   */
  private LatLng center;
  private Context context;
  private Callback callback;
  /**
   * Unlike zone and center, group is not cleared on close, so onApiResponse can still update it
   * after the menu has closed.
   */
  private MemberGroup group;
  private Zone zone;

  public MapActivityZoneMenu(View root, Callback callback) {
    this.callback = callback;
    this.context = root.getContext();
    this.root = root;
    // A tap on the overlay background reaches the default branch of onClick and closes the menu.
    root.setOnClickListener(this);

    imageView_plus = (ImageView)root.findViewById(R.id.imageView_plus);
    button_add = root.findViewById(R.id.button_add);
    button_edit = root.findViewById(R.id.button_edit);
    button_delete = root.findViewById(R.id.button_delete);
    View button_cancel = root.findViewById(R.id.button_cancel);

    button_add.setOnClickListener(this);
    button_edit.setOnClickListener(this);
    button_delete.setOnClickListener(this);
    button_cancel.setOnClickListener(this);
  }

  /**
   * Reads center before close() clears it; calling this while the menu is closed would dereference
   * a null center.
   */
  public void startZoneActivity() {
    ((Activity)context).startActivityForResult(
            new Intent(context, ZoneActivity.class)
                    .putExtra("com.brilabex.garvivo.android.EXTRA_CENTER_LAT", center.latitude)
                    .putExtra("com.brilabex.garvivo.android.EXTRA_CENTER_LNG", center.longitude),
            REQUEST_ZONE);
    close();
  }

  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.button_add: {
        // Example: with a free limit of 3 and a group holding 3 zones, an unsubscribed user is
        // sent to the premium screen instead of ZoneActivity.
        if (center != null) {
          // Free version zone limit
          if (!((BaseActivity)context).getStorage().isSubscribed() &&
                  ((BaseActivity)context).getStorage().getApiLoginResponse().FreeZonesLimit <= group.getZones().size())
            ((Activity)context).startActivityForResult(PremiumActivity.getLaunchFromInApp(context, Events.PremiumReferer.LOCK), REQUEST_SUBSCRIPTION);
          else
            startZoneActivity();
        }
      }
      break;

      case R.id.button_edit:
        // Editing passes only the zone name, not the centre, to ZoneActivity.
        if (zone != null) {
          ((Activity)context).startActivityForResult(
                  new Intent(context, ZoneActivity.class)
                          .putExtra("com.brilabex.garvivo.android.EXTRA_NAME", zone.Name),
                  REQUEST_ZONE);
          close();
        }
        break;

      case R.id.button_delete:
        if (zone != null) {
          // The prompt's placeholder is swapped for the zone name by plain text replacement rather
          // than string formatting.
          new AlertDialog.Builder(context)
                  .setTitle(R.string.app_name)
                  .setMessage(context.getString(R.string.zoneList_removeZoneQuestion).replace("%1$@", zone.Name))
                  .setNegativeButton(android.R.string.cancel, null)
                  .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                      Api api = new Api(context, false);
                      // The request is built before close() clears zone, so it still carries the
                      // zone's name and the current group ID.
                      api.send(MapActivityZoneMenu.this,
                              new ZoneRemoveRequest(Storage.get(context).getUserHash(), DAO.get(context).getCurrentGroupId(), zone.Name));
                      close();
                    }
                  })
                  .show();
        }
        break;

      default: {
        close();
      }
      break;
    }
  }

  // === Api ===

  public void onApiResponse(RequestBase request, ResponseBase response) {
    // An error response only produces a warning, and the group's zones stay as they were.
    if (response.Status == ResponseBase.ResponseStatus.ERROR)
      callback.zoneMenuShowWarning(response.Error);
    else {
      // The cast relies on the removal request being the only one this listener sends.
      ZoneRemoveResponse zoneRemoveResponse = (ZoneRemoveResponse)response;
      Groups.updateGroupZones(group, zoneRemoveResponse.Zones);
      group.LastZones = zoneRemoveResponse.LastZones;
      // The DAO is told the groups changed before the callback, so the callback's refresh sees the
      // new zone list.
      DAO.get(context).groupsChanged(false);
      callback.onZoneMenuDataChanged();
    }
  }

  public void onApiFinished() { }

  // === Open & close ===

  public boolean isOpened() {
    // Open means VISIBLE; a finished close leaves the view INVISIBLE.
    return root.getVisibility() == View.VISIBLE;
  }

  public void open(LatLng center) {
    DAO dao = DAO.get(context);
    // The animation check blocks reopening during a fade, and only admins of the current group get
    // the menu.
    if (!isOpened() && root.getAnimation() == null && dao.getCurrentGroup().Role == MemberRole.ADMIN) {
      // Set data
      this.center = center;
      this.group = dao.getCurrentGroup();
      zone = null;
      // The loop variable shadows the field; the first zone containing the point wins and is
      // stored in the field.
      for (Zone zone : dao.getCurrentGroup().getZones()) {
        if (Model.isInside(zone, center.latitude, center.longitude)) {
          this.zone = zone;
          break;
        }
      }

      // Update UI
      if (zone == null)
        imageView_plus.setImageResource(R.drawable.map_newzone);
      else
        imageView_plus.setImageDrawable(null);
      // Exactly one button set is visible: add alone, or edit together with delete.
      button_add.setVisibility(zone == null ? View.VISIBLE : View.GONE);
      button_edit.setVisibility(zone == null ? View.GONE : View.VISIBLE);
      button_delete.setVisibility(zone != null ? View.VISIBLE : View.GONE);

      // Animate appear
      AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
      anim.setDuration(ANIM_DURATION);
      anim.setInterpolator(new AccelerateInterpolator());
      anim.setAnimationListener(new Animation.AnimationListener(){
        public void onAnimationRepeat(Animation animation) { }
        public void onAnimationStart(Animation animation) {
          // The callback fires when the fade starts, not when it ends.
          callback.onZoneMenuOpening();
        }
        public void onAnimationEnd(Animation animation) {
          // Clearing the animation lets the guards in open and close pass again.
          root.setAnimation(null);
        }
      });
      // The view is made visible before the fade-in starts, so the fade can be seen.
      root.setVisibility(View.VISIBLE);
      root.startAnimation(anim);
    }
  }

  public void close() {
    if (isOpened() && root.getAnimation() == null) {
      // Unset data
      zone = null;
      center = null;

      // Animate disappear
      AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
      anim.setDuration(ANIM_DURATION);
      anim.setInterpolator(new AccelerateInterpolator());
      anim.setAnimationListener(new Animation.AnimationListener(){
        public void onAnimationRepeat(Animation animation) { }
        public void onAnimationStart(Animation animation) { }
        public void onAnimationEnd(Animation animation) {
          root.setAnimation(null);
          // Hiding only after the fade ends keeps the menu visible while it fades out.
          root.setVisibility(View.INVISIBLE);
        }
      });
      root.startAnimation(anim);
    }
  }

  // === Misc ===

  public int getMapBottomOverlap() {
    // This is the button bar's laid-out height, which is 0 before the first layout pass.
    return root.findViewById(R.id.container_buttons).getHeight();
  }

  public Zone getZone() {
    return zone;
  }

  public LatLng getCenter() {
    return center;
  }

  // === ActivityResult ===

  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    // Returning true tells the caller the result was consumed; the callback then reloads zone
    // data.
    if (requestCode == REQUEST_ZONE && resultCode == Activity.RESULT_OK) {
      this.callback.onZoneMenuDataChanged();
      return true;
    }
    return false;
  }

  // === Interfaces ===

  public interface Callback {
    public void zoneMenuShowWarning(String text);
    public void onZoneMenuDataChanged();
    public void onZoneMenuOpening();
  }

}
