/*
 * Keeps a pin count for an item. The first pin adds the item to the shared collection `b.a` and
 * pins whatever item state `g` currently holds, and the last release undoes both. Pins and
 * releases must come in matching pairs. Once `f` is set, pinning reports an illegal state and
 * releasing does nothing.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.d0_2;
import androidx.compose.runtime.s3_2;
import androidx.compose.runtime.y1;

import diagnostics.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pinning.Pinnable;
import pinning.PinnedHandle;

public final class LazyLayoutPinnableItem implements Pinnable, PinnedHandle, c1_2 {
    public int d;
    public PinnedHandle e;
    public boolean f;
    public final Object a;
    public final d1_2 b;
    public int c;
    public final y1 g;

    public LazyLayoutPinnableItem(@Nullable Object a, @NotNull d1_2 b) {
        this.a = a;
        this.b = b;
        this.c = -1;
        this.g = (y1) d0_2.p(null);
    }

    public final LazyLayoutPinnableItem a() {
        if (this.f) {
            Logger.reportIllegalState("Pin should not be called on an already disposed item ");
        }
        // Only the move from zero to one pin registers the item and pins the item held in `g`. A
        // second pin just raises the count, so the collection never gets the same item twice from
        // this path.
        if (this.d == 0) {
            this.b.a.add(this);
            // The first pin also pins the parent item, if there is one.
            Pinnable value = (Pinnable) ((s3_2) this.g).getValue();
            this.e = value != null ? ((LazyLayoutPinnableItem) value).a() : null;
        }
        this.d++;
        return this;
    }

    public final void b() {
        if (this.f) {
            return;
        }
        if (this.d <= 0) {
            Logger.reportIllegalState("Release should only be called once");
        }
        int i = this.d - 1;
        this.d = i;
        if (i == 0) {
            this.b.a.remove(this);
            PinnedHandle parent = this.e;
            if (parent != null) {
                ((LazyLayoutPinnableItem) parent).b();
            }
            // Dropping the stored handle means the next first pin reads `g` again and picks up
            // whatever item it holds at that moment.
            this.e = null;
        }
    }
}
