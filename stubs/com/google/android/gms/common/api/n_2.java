// Stand-in for Google Play services base (com.google.android.gms:play-services-base): an API client (minified name).
package com.google.android.gms.common.api;

public interface n_2 {
}
