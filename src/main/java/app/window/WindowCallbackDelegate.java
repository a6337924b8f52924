/*
 * Wraps an existing Window.Callback and passes each call shown here straight to it, returning its
 * result unchanged. Every forwarding method is final, so a subclass cannot alter these and can
 * only supply the Window.Callback methods not defined here, which in the platform interface
 * include dispatchKeyEvent, dispatchTouchEvent, onWindowFocusChanged and onContentChanged. The
 * wrapped callback is set once and never replaced.
 */
package app.window;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import java.util.List;

/** Base delegate that forwards all calls to the original callback */
public abstract class WindowCallbackDelegate implements Window.Callback {
    /**
     * Public and final; subclasses can use it to forward the methods left abstract here.
     */
    public final Window.Callback delegate;

    /**
     * No null check: a null callback is accepted here but makes every forwarding method throw
     * NullPointerException.
     */
    public WindowCallbackDelegate(Window.Callback callback) {
        this.delegate = callback;
    }

    /**
     * Returns whatever the wrapped callback returns, so whether the event counts as consumed is
     * decided there.
     */
    @Override
    public final boolean dispatchGenericMotionEvent(final MotionEvent motionEvent) {
        return this.delegate.dispatchGenericMotionEvent(motionEvent);
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(final KeyEvent keyEvent) {
        return this.delegate.dispatchKeyShortcutEvent(keyEvent);
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(final AccessibilityEvent accessibilityEvent) {
        return this.delegate.dispatchPopulateAccessibilityEvent(accessibilityEvent);
    }

    @Override
    public final boolean dispatchTrackballEvent(final MotionEvent motionEvent) {
        return this.delegate.dispatchTrackballEvent(motionEvent);
    }

    @Override
    public final void onActionModeFinished(final ActionMode actionMode) {
        this.delegate.onActionModeFinished(actionMode);
    }

    @Override
    public final void onActionModeStarted(final ActionMode actionMode) {
        this.delegate.onActionModeStarted(actionMode);
    }

    @Override
    public final void onAttachedToWindow() {
        this.delegate.onAttachedToWindow();
    }

    @Override
    public final boolean onCreatePanelMenu(final int n, final Menu menu) {
        return this.delegate.onCreatePanelMenu(n, menu);
    }

    @Override
    public final View onCreatePanelView(final int n) {
        return this.delegate.onCreatePanelView(n);
    }

    @Override
    public final void onDetachedFromWindow() {
        this.delegate.onDetachedFromWindow();
    }

    @Override
    public final boolean onMenuItemSelected(final int n, final MenuItem menuItem) {
        return this.delegate.onMenuItemSelected(n, menuItem);
    }

    @Override
    public final boolean onMenuOpened(final int n, final Menu menu) {
        return this.delegate.onMenuOpened(n, menu);
    }

    @Override
    public final void onPanelClosed(final int n, final Menu menu) {
        this.delegate.onPanelClosed(n, menu);
    }

    /**
     * A default method in the platform interface; overriding it here means it also reaches the
     * wrapped callback instead of the interface default.
     */
    @Override
    public final void onPointerCaptureChanged(final boolean b) {
        this.delegate.onPointerCaptureChanged(b);
    }

    @Override
    public final boolean onPreparePanel(final int n, final View view, final Menu menu) {
        return this.delegate.onPreparePanel(n, view, menu);
    }

    /**
     * Also an interface default; the raw List is handed to the wrapped callback as the same
     * object.
     */
    @Override
    public final void onProvideKeyboardShortcuts(final List list, final Menu menu, final int n) {
        this.delegate.onProvideKeyboardShortcuts(list, menu, n);
    }

    @Override
    public final void onWindowAttributesChanged(final WindowManager.LayoutParams layoutParams) {
        this.delegate.onWindowAttributesChanged(layoutParams);
    }

    /**
     * Each of the two overloads forwards to its own counterpart, so the SearchEvent form is not
     * routed through the no-argument one.
     */
    @Override
    public final boolean onSearchRequested() {
        return this.delegate.onSearchRequested();
    }

    @Override
    public final ActionMode onWindowStartingActionMode(final ActionMode.Callback callback) {
        return this.delegate.onWindowStartingActionMode(callback);
    }

    @Override
    public final boolean onSearchRequested(final SearchEvent searchEvent) {
        return this.delegate.onSearchRequested(searchEvent);
    }

    /**
     * The extra int is forwarded with the callback; this overload does not fall back to the
     * one-argument form.
     */
    @Override
    public final ActionMode onWindowStartingActionMode(final ActionMode.Callback callback, final int n) {
        return this.delegate.onWindowStartingActionMode(callback, n);
    }
}
