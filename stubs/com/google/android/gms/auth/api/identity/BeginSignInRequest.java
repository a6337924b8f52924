// Stand-in for Play services auth (com.google.android.gms:play-services-auth): BeginSignInRequest, a type named in the app's signatures.
package com.google.android.gms.auth.api.identity;

public class BeginSignInRequest {
}
