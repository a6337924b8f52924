// Stand-in for a byte source's reader callback (renamed): h reads length bytes from the input.
package jk;

public interface j_2 {
    void h(i input, int length);
}
