/*
 * Store of K values keyed by long id, replaceable wholesale by an M.
 */
package com.brilabex.garvivo.android.model;

interface SerializableMapData<M, K> {
    void replaceContent(M data);

    K getById(long id);

    void put(long id, K data);

    boolean isEmpty();
}
