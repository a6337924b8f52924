// Stand-in for the Facebook SDK's on-device model text vectorizer under its shortened name: a.c(text) gives 128 token ids, the text's UTF-8 bytes padded with 0.
package hd;

import java.nio.charset.StandardCharsets;

public final class f_2 {
    public static final f_2 a = new f_2();

    public int[] c(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int[] ids = new int[128];
        for (int i = 0; i < ids.length && i < bytes.length; i++) ids[i] = bytes[i] & 0xff;
        return ids;
    }
}
