/*
 * Callback that receives each posted MemberEvent through a single method.
 */
package com.brilabex.garvivo.android.utils;

public interface EventListener2 {
    void onEvent(MemberEvent event);
}
