/*
 * Holds the suspended state of NativeAdManager.destroy: two saved objects, the resumed value and a
 * label.
 */
package com.moloco.sdk.internal.publisher.nativead;

import cu.u_2;

public final class NativeAdDestroyContinuation extends iu.c_2 {

    public Object savedFirst;

    public Object savedSecond;

    public Object result;

    public int label;

    public final NativeAdManager manager;

    public NativeAdDestroyContinuation(NativeAdManager nativeAdManager, gu.a_2<? super NativeAdDestroyContinuation> continuation) {
        super((gu.a_2) continuation);
        this.manager = nativeAdManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object destroyed = NativeAdManager.destroy(this.manager, null, null, null, this);
        // Returns COROUTINE_SUSPENDED as is; any finished value from destroy is wrapped in u_2
        // before going back.
        return destroyed == hu.a_2.COROUTINE_SUSPENDED ? destroyed : new u_2(destroyed);
    }
}
