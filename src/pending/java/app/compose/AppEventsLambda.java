/*
 * Two-argument function that casts its first argument to the q_2 composer and calls l_2.d with
 * flag, eventName, that composer and d0_2.w(3457), then returns Unit. kind selects a switch
 * branch, and both branches make the same call.
 */
package app.compose;

import androidx.compose.runtime.d0_2;
import androidx.compose.runtime.q_2;

import com.facebook.appevents.l_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppEventsLambda implements Function2 {
    public final int kind;
    public final boolean flag;
    public final String eventName;

    public AppEventsLambda(String eventName, int index, int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.eventName = eventName;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        // A first argument that is not a q_2 makes this cast throw ClassCastException.
        q_2 composer = (q_2) object;
        switch (kind) {
            case 0:
                {
                    int changed = d0_2.w(3457);
                    l_2.d(flag, this.eventName, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = d0_2.w(3457);
                    l_2.d(flag, this.eventName, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
