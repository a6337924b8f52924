// Stand-in for Jetpack Compose foundation lazy lists (androidx.compose.foundation.lazy): every item is composed, in order, into a stack.
package androidx.compose.foundation.lazy

import androidx.compose.foundation.ComposeViews
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

interface LazyItemScope
private object ItemScope : LazyItemScope

/** Collects the items' content and runs it after the builder. */
class LazyListScope internal constructor() {
    internal val contents = ArrayList<() -> Unit>()
    fun item(key: Any? = null, contentType: Any? = null, content: LazyItemScope.() -> Unit) { contents.add { ItemScope.content() } }
    /**
     * Keys and content types are dropped, unlike Compose, which uses keys to keep item state
     * across reorders.
     */
    fun items(count: Int, key: ((Int) -> Any)? = null, contentType: (Int) -> Any? = { null }, itemContent: LazyItemScope.(Int) -> Unit) {
        for (i in 0 until count) contents.add { ItemScope.itemContent(i) }
    }
}
fun <T> LazyListScope.items(items: List<T>, key: ((T) -> Any)? = null, contentType: (T) -> Any? = { null }, itemContent: LazyItemScope.(T) -> Unit) =
    items(items.size, null) { itemContent(items[it]) }
fun <T> LazyListScope.itemsIndexed(items: List<T>, key: ((Int, T) -> Any)? = null, itemContent: LazyItemScope.(Int, T) -> Unit) =
    items(items.size, null) { itemContent(it, items[it]) }

class LazyListState(var firstVisibleItemIndex: Int = 0) {
    /**
     * Only the index is stored and scrollOffset is ignored; nothing scrolls, unlike Compose, which
     * moves the list.
     */
    suspend fun scrollToItem(index: Int, scrollOffset: Int = 0) { firstVisibleItemIndex = index }
    suspend fun animateScrollToItem(index: Int, scrollOffset: Int = 0) { firstVisibleItemIndex = index }
}
fun rememberLazyListState(initialFirstVisibleItemIndex: Int = 0): LazyListState = remember { LazyListState(initialFirstVisibleItemIndex) }

fun LazyColumn(modifier: Modifier = Modifier, state: LazyListState = rememberLazyListState(), contentPadding: PaddingValues = PaddingValues(),
               reverseLayout: Boolean = false, verticalArrangement: Arrangement.Vertical = Arrangement.Top,
               horizontalAlignment: Alignment.Horizontal = Alignment.Start, userScrollEnabled: Boolean = true, content: LazyListScope.() -> Unit) {
    // Every item is composed at once, unlike Compose's LazyColumn, which composes only the visible
    // ones.
    val scope = LazyListScope().apply(content)
    ComposeViews.stack(modifier) { scope.contents.forEach { it() } }
}
fun LazyRow(modifier: Modifier = Modifier, state: LazyListState = rememberLazyListState(), contentPadding: PaddingValues = PaddingValues(),
            reverseLayout: Boolean = false, horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
            verticalAlignment: Alignment.Vertical = Alignment.Top, userScrollEnabled: Boolean = true, content: LazyListScope.() -> Unit) {
    val scope = LazyListScope().apply(content)
    ComposeViews.stack(modifier, horizontal = true) { scope.contents.forEach { it() } }
}
