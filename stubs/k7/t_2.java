// Stand-in for AndroidX emoji2 (renamed): EmojiProcessCallback, called for each emoji found; getResult() gives the processed text.
package k7;

public interface t_2 {
    boolean i(CharSequence text, int start, int end, b0_2 metadata);

    Object getResult();
}
