/*
 * Function1 whose kind a selects one of seven actions on the captured objects b and c. The actions
 * are: removing a continuation from an owner's list under its lock; cancelling an optional
 * CancellationSignal and calling b(null) on c; two key-event handlers; allocating a numbered
 * i3.b_2; pushing a Boolean into state and a camera session; and clearing a CameraPositionState
 * field that still holds an expected value. Kinds 2 and 3 return a Boolean, kind 4 returns the new
 * object, and the rest return Unit.
 */
package androidx.compose.runtime;

import android.os.CancellationSignal;
import android.view.InputDevice;
import android.view.KeyEvent;

import androidx.compose.ui.focus.FocusOwnerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuation;

public final class j1_2 implements Function1 {
    public final int a;

    public final Object b;

    public final Object c;

    public j1_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.a) {
            case 0: {
                k1_2 owner = (k1_2) this.b;
                Object lock = owner.a;
                CancellableContinuation continuation = (CancellableContinuation) this.c;
                // Removal happens under owner.a, so it cannot interleave with other code
                // synchronizing on that object.
                synchronized (lock) {
                    owner.b.remove(continuation);
                }
                return Unit.a;
            }
            case 1: {
                CancellationSignal signal = (CancellationSignal) this.b;
                // A null signal is skipped, but c's b(null) runs in both cases.
                if (signal != null) {
                    signal.cancel();
                }
                ((ov.d2_2) this.c).b(null);
                return Unit.a;
            }
            case 2: {
                KeyEvent event = ((c4.c_2) value).a;
                boolean handled;
                // The type is checked only when b's a() returns Selection and the key code is 4.
                // If the type equals c4.e_2.b, c's i(null) runs and true is returned; otherwise
                // the result is false.
                if (((h2.e1_2) this.b).a() == h2.r0_2.Selection && event.getKeyCode() == 4) {
                    int type = c4.f_2.z(event);
                    c4.e_2.a.getClass();
                    if (type == c4.e_2.b) {
                        ((s2.z0_2) this.c).i(null);
                        handled = true;
                    } else {
                        handled = false;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 3: {
                KeyEvent event = ((c4.c_2) value).a;
                p3.l_2 focusOwner = (p3.l_2) this.b;
                InputDevice device = event.getDevice();
                // Stays false for a null or virtual device, another event type, or source 257, so
                // focus is untouched.
                boolean handled = false;
                // D-pad keys from a real (non-virtual) device
                if (device != null && (device.supportsSource(513) && !device.isVirtual())) {
                    int type = c4.f_2.z(event);
                    c4.e_2.a.getClass();
                    if (type == c4.e_2.c && event.getSource() != 257) {
                        // Codes 19, 20, 21 and 22 are tried in turn through h2.a1_2.b and map to
                        // the p3.e_2 directions g, h, e and f; the result of FocusOwnerImpl.f is
                        // returned.
                        if (h2.a1_2.b(19, event)) {
                            p3.e_2.b.getClass();
                            int direction = p3.e_2.g;
                            handled = ((FocusOwnerImpl) focusOwner).f(direction);
                        } else if (h2.a1_2.b(20, event)) {
                            p3.e_2.b.getClass();
                            int direction = p3.e_2.h;
                            handled = ((FocusOwnerImpl) focusOwner).f(direction);
                        } else if (h2.a1_2.b(21, event)) {
                            p3.e_2.b.getClass();
                            int direction = p3.e_2.e;
                            handled = ((FocusOwnerImpl) focusOwner).f(direction);
                        } else if (h2.a1_2.b(22, event)) {
                            p3.e_2.b.getClass();
                            int direction = p3.e_2.f;
                            handled = ((FocusOwnerImpl) focusOwner).f(direction);
                        } else if (h2.a1_2.b(23, event)) {
                            l4.y2_2 inputService = ((h2.e1_2) this.c).c;
                            if (inputService != null) {
                                ((l4.s1_2) inputService).b();
                            }
                            handled = true;
                        }
                    }
                }
                return handled;
            }
            case 4: {
                i3.p_2 input = (i3.p_2) value;
                long id;
                // The counter is read and bumped under i3.r_2.c, so calls holding that lock get
                // distinct ids: with e at 5, this call takes 5 and leaves 6.
                synchronized (i3.r_2.c) {
                    id = i3.r_2.e;
                    i3.r_2.e = 1 + id;
                }
                Function1 firstObserver = (Function1) this.b;
                Function1 secondObserver = (Function1) this.c;
                return new i3.b_2(id, input, firstObserver, secondObserver);
            }
            case 5: {
                Boolean enabled = (Boolean) value;
                boolean booleanValue = enabled;
                ((y1) this.c).setValue(enabled);
                j1.c_2 controller = (androidx.camera.view.LifecycleCameraController) this.b;
                ac.k_2.o();
                a1.c_2 connection = controller.m;
                k0.i0_2 session;
                if (connection == null) {
                    session = null;
                } else {
                    session = connection.g();
                }
                if (session != null) {
                    ((k0.c_2) session).g(booleanValue);
                }
                return Unit.a;
            }
            default: {
                com.google.maps.android.compose.CameraPositionState owner = (com.google.maps.android.compose.CameraPositionState) this.b;
                Unit ownerLock = owner.d;
                Unit unit = Unit.a;
                vm.f_2 expected = (vm.f_2) this.c;
                synchronized (unit) {
                    // The values are compared by reference inside the lock, and f is cleared only
                    // while it still holds expected, so a different value set meanwhile stays.
                    if ((vm.d_2) ((s3_2) owner.f).getValue() == expected) {
                        ((s3_2) owner.f).setValue(null);
                    }
                }
                return unit;
            }
        }
    }
}
