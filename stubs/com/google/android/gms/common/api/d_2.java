// Stand-in for Google Play services base (com.google.android.gms:play-services-base): an API's options or key (minified name).
package com.google.android.gms.common.api;

public interface d_2 {
}
