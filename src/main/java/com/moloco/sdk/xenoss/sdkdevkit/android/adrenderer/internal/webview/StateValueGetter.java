/*
 * Function0 that reads or writes one state holder, with the branch fixed by kind at construction.
 * Kinds 0 and 2 return the held Boolean, kind 1 returns the held List or null when the holder
 * itself is null, and kind 3 stores TRUE and returns Unit. Every other kind returns the held
 * f4.v_2 value and never returns null.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import androidx.compose.runtime.a2_2;
import androidx.compose.runtime.g4_2;

import java.util.List;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateValueGetter implements Function0 {

    /**
     * Set once in the constructor and read only by invoke's switch; any value above 3 reaches the
     * same non-null f4.v_2 read as kinds 4 and 5.
     */
    public final int kind;
    public final a2_2 state;

    public StateValueGetter(a2_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Boolean value = (Boolean) this.state.getValue();
                // Unboxing throws NullPointerException when the holder contains null, so kinds 0
                // and 2 never return null.
                value.booleanValue();
                return value;
            }
            case 1: {
                g4_2 listState = this.state;
                // Only this kind checks the holder for null; every other kind dereferences state
                // directly and throws NullPointerException if it is null.
                return listState != null ? (List) listState.getValue() : null;
            }
            case 2: {
                Boolean value = (Boolean) this.state.getValue();
                value.booleanValue();
                return value;
            }
            case 3:
                // Stores TRUE whatever the previous value was, so calling it again leaves the
                // value unchanged.
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4: {
                f4.v_2 value = (f4.v_2) this.state.getValue();
                // A null value passes the message to z1.d_2.d and then throws
                // KotlinNothingValueException, so these kinds never return null.
                if (value == null) {
                    z1.d_2.d("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return value;
            }
            case 5: {
                f4.v_2 value = (f4.v_2) this.state.getValue();
                if (value == null) {
                    z1.d_2.d("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return value;
            }
            default: {
                f4.v_2 value = (f4.v_2) this.state.getValue();
                if (value == null) {
                    z1.d_2.d("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return value;
            }
        }
    }
}
