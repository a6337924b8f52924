/*
 * Reacts to a checked-state change in one of two ways, chosen by the type code given at
 * construction. Type 0 treats the target as a MemberListActivity. It makes the code progress
 * layout visible and sends a FamilyEnableCodeRequest that carries the user hash, the current
 * group's ID and the new checked state. Any other type treats the target as a Chip. If the chip's
 * listener field is set, the chip is handed to the object held in that listener's target field.
 * The event is then passed on to the chip's own checked-change listener, if it has one.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.brilabex.garvivo.android.MemberListActivity;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.api.FamilyEnableCodeRequest;

import api.ApiClient;
import app.dispatch.ContactStore;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
   /**
    * Selects the branch in onCheckedChanged. The target must match that branch's cast, or the cast
    * throws ClassCastException.
    */
   public final int type;
   public final KeyEvent.Callback target;

   public CheckedChangeListener(KeyEvent.Callback callback, int type) {
      this.type = type;
      this.target = callback;
   }

   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      int type = this.type;
      KeyEvent.Callback target = this.target;
      switch (type) {
         case 0:
            MemberListActivity activity = (MemberListActivity)target;
            int defaultValue = MemberListActivity.defaultValue;
            activity.findViewById(R.id.layout_codeProgress).setVisibility(0);
            ApiClient client = new ApiClient(activity, false);
            String userHash = activity.getSession().getLoginResponse().UserHash;
            FamilyEnableCodeRequest request = new FamilyEnableCodeRequest(userHash, activity.currentGroup.getID(), isChecked);
            client.send(activity, request);
            return;
         default:
            Chip chip = (Chip)target;
            final com.google.android.material.internal.g_2 listener = chip.j;
            if (listener != null) {
               final com.google.android.material.internal.a_2 group = (com.google.android.material.internal.a_2)((ContactStore)listener).target;

               boolean changed;
               if (isChecked) {
                  changed = group.a(chip);
               } else {
                  changed = group.e(chip, group.e);
               }

               // The third group call runs only when the add or remove call above reports true.
               if (changed) {
                  group.d();
               }
            }

            final CompoundButton.OnCheckedChangeListener chipListener = chip.i_2;
            if (chipListener != null) {
               chipListener.onCheckedChanged(button, isChecked);
            }
      }
   }
}
