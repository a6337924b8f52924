// Stand-in for AndroidX RecyclerView (androidx.recyclerview:recyclerview): one child view per adapter item, rebound on notify*.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends LinearLayout here and creates and binds a child for every adapter item at once, unlike
 * the library's view, which extends ViewGroup and lays out only the children needed to fill the
 * visible area.
 */
public class RecyclerView extends LinearLayout {
    public static final int NO_POSITION = -1;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int SCROLL_STATE_IDLE = 0;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private OnScrollListener scrollListener;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            // Any layoutManager attribute gives a LinearLayoutManager whatever its value, whereas
            // the library's view instantiates the class the attribute names.
            if ("layoutManager".equals(attrs.getAttributeName(i))) setLayoutManager(new LinearLayoutManager(context));
        }
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.recyclerViews.remove(this);
        this.adapter = adapter;
        if (adapter != null) adapter.recyclerViews.add(this);
        rebuild();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (layoutManager != null) {
            layoutManager.recyclerView = this;
            setOrientation(layoutManager.getOrientation());
        }
        rebuild();
    }

    /**
     * Ignored in this stub, whereas the library's view uses the flag to avoid re-measuring itself
     * when adapter contents change.
     */
    public void setHasFixedSize(boolean fixed) {
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        rebuild();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    @Deprecated
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder == null ? NO_POSITION : holder.position;
    }

    public ViewHolder getChildViewHolder(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) return holder;
        }
        return null;
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    public void scrollToPosition(int position) {
        View child = position >= 0 && position < getChildCount() ? getChildAt(position) : null;
        if (child != null) scrollBy(getOrientation() == HORIZONTAL ? child.getLeft() : 0,
                getOrientation() == VERTICAL ? child.getTop() : 0);
    }

    public void smoothScrollToPosition(int position) {
        // Jumps at once here, whereas the library's view animates the scroll.
        scrollToPosition(position);
    }

    /** How far the items are scrolled along the orientation. */
    private int scrolled;

    /** As the real view does, scrolling moves the children, so their positions are relative to the list's edges. */
    @Override
    public void scrollBy(int dx, int dy) {
        int d = getOrientation() == HORIZONTAL ? dx : dy;
        scrolled += d;
        for (int i = 0; i < getChildCount(); i++) offsetChild(getChildAt(i), -d);
        invalidate();
        dispatchScrolled(dx, dy);
    }

    private void offsetChild(View child, int d) {
        if (getOrientation() == HORIZONTAL) child.offsetLeftAndRight(d);
        else child.offsetTopAndBottom(d);
    }

    public void smoothScrollBy(int dx, int dy) {
        // Moves at once here, with none of the animation the library's view runs.
        scrollBy(dx, dy);
    }

    /** smoothScrollBy. */
    public void l0(int dx, int dy) {
        smoothScrollBy(dx, dy);
    }

    /** scrollToPosition. */
    public void j0(int position) {
        scrollToPosition(position);
    }

    private boolean settling;

    /** A scroll asked for while listeners hear of the last one settling moves the content but does not settle again. */
    private void dispatchScrolled(int dx, int dy) {
        List<OnScrollListener> all = new ArrayList<>(scrollListeners);
        if (scrollListener != null) all.add(scrollListener);
        for (OnScrollListener l : all) l.onScrolled(this, dx, dy);
        if (settling) return;
        settling = true;
        // Reports SCROLL_STATE_IDLE after every scroll here, whereas the library's view calls
        // onScrollStateChanged only when the state actually changes, passing through dragging and
        // settling states.
        for (OnScrollListener l : all) l.onScrollStateChanged(this, SCROLL_STATE_IDLE);
        settling = false;
    }

    /** As in the real view, a layout pass shows the adapter's current items, whether or not it was notified. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adapter != null && layoutManager != null && holders.size() != adapter.getItemCount()) rebuild();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** As the real layout manager does, a layout pass applies a scroll position asked for before it. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < getChildCount(); i++) offsetChild(getChildAt(i), -scrolled);
        if (layoutManager instanceof LinearLayoutManager) ((LinearLayoutManager) layoutManager).scrollToPending();
    }

    /** Makes one child per item; holders of the same view type at the same position are reused. */
    void rebuild() {
        if (adapter == null || layoutManager == null) {
            removeAllViews();
            holders.clear();
            return;
        }
        int count = adapter.getItemCount();
        List<ViewHolder> old = new ArrayList<>(holders);
        holders.clear();
        removeAllViews();
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = i < old.size() && old.get(i).viewType == type ? old.get(i) : null;
            if (holder == null) {
                holder = adapter.onCreateViewHolder(this, type);
                holder.viewType = type;
            }
            holders.add(holder);
            holder.position = i;
            holder.ownerAdapter = adapter;
            adapter.onBindViewHolder(holder, i);
            addDecorated(holder.itemView, i);
        }
        for (int i = count; i < old.size(); i++) adapter.onViewRecycled(old.get(i));
    }

    private void addDecorated(View view, int position) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        LayoutParams params = lp == null ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                : lp instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) lp) : new LayoutParams(lp);
        addView(view, position, params);
        if (!decorations.isEmpty()) {
            Rect outRect = new Rect();
            Rect sum = new Rect();
            State state = new State(adapter.getItemCount());
            for (ItemDecoration decoration : decorations) {
                outRect.setEmpty();
                decoration.getItemOffsets(outRect, view, this, state);
                sum.left += outRect.left;
                sum.top += outRect.top;
                sum.right += outRect.right;
                sum.bottom += outRect.bottom;
            }
            params.setMargins(params.leftMargin + sum.left, params.topMargin + sum.top,
                    params.rightMargin + sum.right, params.bottomMargin + sum.bottom);
            view.setLayoutParams(params);
        }
    }

    void rebind(int position) {
        if (adapter == null || position < 0 || position >= holders.size()
                || holders.size() != adapter.getItemCount()) {
            rebuild();
            return;
        }
        ViewHolder holder = holders.get(position);
        if (holder.viewType != adapter.getItemViewType(position)) {
            rebuild();
            return;
        }
        adapter.onBindViewHolder(holder, position);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        State state = new State(adapter == null ? 0 : adapter.getItemCount());
        for (ItemDecoration decoration : decorations) decoration.onDraw(canvas, this, state);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> recyclerViews = new ArrayList<>();
        private boolean stableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_POSITION;
        }

        public void setHasStableIds(boolean hasStableIds) {
            stableIds = hasStableIds;
        }

        public boolean hasStableIds() {
            return stableIds;
        }

        public void onViewRecycled(VH holder) {
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(recyclerViews)) view.rebuild();
        }

        public final void notifyItemChanged(int position) {
            for (RecyclerView view : new ArrayList<>(recyclerViews)) view.rebind(position);
        }

        public final void notifyItemRangeChanged(int start, int count) {
            for (int i = start; i < start + count; i++) notifyItemChanged(i);
        }

        public final void notifyItemInserted(int position) {
            // Every insert, remove and move notification rebuilds all children here, whereas the
            // library's view updates only the affected range and animates the change.
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeInserted(int start, int count) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            notifyDataSetChanged();
        }

        public final void notifyItemMoved(int from, int to) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int viewType;
        Adapter ownerAdapter;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getBindingAdapterPosition() {
            return position;
        }

        public final int getAbsoluteAdapterPosition() {
            return position;
        }

        @Deprecated
        public final int getAdapterPosition() {
            return position;
        }

        public final int getLayoutPosition() {
            return position;
        }

        public final int getItemViewType() {
            return viewType;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        int getOrientation() {
            return VERTICAL;
        }

        public void requestLayout() {
            if (recyclerView != null) recyclerView.requestLayout();
        }

        public View findViewByPosition(int position) {
            return recyclerView == null || position < 0 || position >= recyclerView.getChildCount()
                    ? null : recyclerView.getChildAt(position);
        }

        public int getItemCount() {
            return recyclerView == null || recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount();
        }
    }

    public static class State {
        private final int itemCount;

        public State(int itemCount) {
            this.itemCount = itemCount;
        }

        public int getItemCount() {
            return itemCount;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }

        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
