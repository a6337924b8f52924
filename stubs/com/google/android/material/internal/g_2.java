// Stand-in for Material's internal checked-state listener (short name): told when a checkable's state changes.
package com.google.android.material.internal;

public interface g_2 {
}
