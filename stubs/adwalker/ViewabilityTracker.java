// Stand-in for an ad SDK's Open Measurement tree walker (renamed): the pass state and the main-thread timer that runs it.
package adwalker;

import adpublish.StatePublisher;
import android.os.Handler;
import android.view.View;
import java.util.ArrayList;
import org.json.JSONObject;

public final class ViewabilityTracker implements ViewWalker {
    public static final ViewabilityTracker instance = new ViewabilityTracker();
    /** Set while tracking runs; the pass and its repeat are posted on it. */
    public static Handler handler;
    public static Runnable walkRunnable;
    public static Runnable repeatRunnable;

    public final ArrayList<Object> pendingEntries = new ArrayList<>();
    public final ArrayList<Object> listeners = new ArrayList<>();
    public long startNanos;
    public final ViewCache viewCache = new ViewCache();
    public final StatePublisher publisher = new StatePublisher();
    public final ProcessorFactory processorFactory = new ProcessorFactory(() -> {
        ArrayList<View> roots = new ArrayList<>();
        for (View v : viewCache.rootViews) if (!(v.getParent() instanceof View)) roots.add(v);
        return roots;
    });

    /** Adds the view's state under its parent, marks the session it shows, and goes on into views seen in a visible hierarchy. */
    @Override
    public void visit(View view, NodeProcessor processor, JSONObject parentState, boolean isVisible) {
        if (!viewCache.rootViews.contains(view)) return;
        JSONObject state = processorFactory.viewProcessor.buildState(view);
        String sessionId = viewCache.viewToSession.get(view);
        if (sessionId != null) {
            try { state.put("adSessionId", sessionId); } catch (org.json.JSONException ignored) { }
        }
        adjson.AdJson.addChild(parentState, state);
        processorFactory.viewProcessor.walkChildren(view, state, this, isVisible, false);
    }
}
