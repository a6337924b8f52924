// Stand-in for Cloud Storage for Firebase's path slashes helper (minified mm.f_2): a drops leading, trailing and doubled slashes.
package mm;

public final class f_2 {
    public static String a(String path) {
        StringBuilder out = new StringBuilder();
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            if (out.length() > 0) out.append('/');
            out.append(part);
        }
        return out.toString();
    }
}
