/*
 * Holds a View weakly, so this reference alone never keeps it alive.
 */
package app.ref;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewWeakReference extends WeakReference<View> {
   public ViewWeakReference(View referent) {
      super(referent);
   }
}
