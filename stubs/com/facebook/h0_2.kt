// Stand-in for the Facebook SDK (com.facebook.android:facebook-core, minified names): the Graph "me" callback that
// fills the current profile for the current access token. No Graph request is sent here, so it is never called.
package com.facebook

class h0_2
