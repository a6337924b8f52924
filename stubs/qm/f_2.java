// Stand-in for a keyed registry (renamed): d registers an entry.
package qm;

public interface f_2 {
    void d(mm.h_2 entry);
}
