/*
 * Weak View reference; get() returns null once the view is collected.
 */
package app.ref;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewRef extends WeakReference<View> {
    public ViewRef(View view) {
        super(view);
    }
}
