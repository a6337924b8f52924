// Stand-in for Cloud Storage for Firebase's URI parsing (minified mm.j_2): c turns a gs:// or http(s) location into a Uri, null when empty.
package mm;

import android.net.Uri;
import android.text.TextUtils;

public final class j_2 {
    public static Uri c(String location) {
        if (TextUtils.isEmpty(location)) return null;
        return Uri.parse(location);
    }
}
