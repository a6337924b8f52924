// Stand-in for kotlinx-coroutines' Flow under another build's shortened name (ev.n_2).
package ev

interface n_2 : kotlinx.coroutines.flow.Flow<Any?>
