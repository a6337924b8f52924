// Stand-in for ZXing PDF417 (renamed; another build placed it here): Codeword, a decoded codeword with its bucket (e) and value (f).
package androidx.recyclerview.widget;

public class p1_2 {
    public int e;
    public int f;

    public p1_2(int bucket, int value) {
        e = bucket;
        f = value;
    }
}
