/*
 * Holds two g3.d_2 instances built once in the static initializer: lambda1 wraps PreviewContent(3)
 * and lambda2 wraps an i(16) instance. Each gets a fixed numeric key and false.
 */
package paywall2;

import paywall.PreviewContent;

public final class ComposableSingletons {

    public static final ComposableSingletons INSTANCE = new ComposableSingletons();

    public static final g3.d_2 lambda1;

    public static final g3.d_2 lambda2;

    static {
        PreviewContent previewContent = new PreviewContent(3);
        lambda1 = new g3.d_2(260172496, false, previewContent);
        com.moloco.sdk.internal.publisher.nativead.ui.i secondContent = new com.moloco.sdk.internal.publisher.nativead.ui.i(16);
        lambda2 = new g3.d_2(706909526, false, secondContent);
    }
}
