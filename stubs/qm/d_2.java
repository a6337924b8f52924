// Stand-in for a keyed registry (renamed): the key extractor of its entries.
package qm;

public interface d_2 {
    Object j(mm.h_2 entry);
}
