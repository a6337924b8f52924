// Stand-in for AndroidX ViewModel resources (androidx.lifecycle:lifecycle-viewmodel): the view tag id of a ViewModelStoreOwner.
package androidx.lifecycle.viewmodel;

public final class R {
    public static final class id {
        public static final int view_tree_view_model_store_owner = 0x7f7f0001;
    }
}
