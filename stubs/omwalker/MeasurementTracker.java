// Stand-in for a second ad SDK's copy of the Open Measurement tree walker (renamed): the pass state and the main-thread timer that runs it.
package omwalker;

import adpublish.StatePublisher;
import android.os.Handler;
import android.view.View;
import java.util.ArrayList;
import org.json.JSONObject;

public final class MeasurementTracker implements adwalker.ViewWalker {
    public static final MeasurementTracker instance = new MeasurementTracker();
    /** Set while tracking runs; the pass and its repeat are posted on it. */
    public static Handler handler;
    public static Runnable walkRunnable;
    public static Runnable repeatRunnable;

    public final ArrayList<Object> pendingEntries = new ArrayList<>();
    public final ArrayList<Object> listeners = new ArrayList<>();
    public long startNanos;
    public final MeasurementViewCache viewCache = new MeasurementViewCache();
    public final StatePublisher publisher = new StatePublisher();
    public final adwalker.ProcessorFactory processorFactory = new adwalker.ProcessorFactory(() -> {
        ArrayList<View> roots = new ArrayList<>();
        for (View v : viewCache.rootViews) if (!(v.getParent() instanceof View)) roots.add(v);
        return roots;
    });

    /** Adds the view's state under its parent, marks the session it shows, and goes on into views seen in a visible hierarchy. */
    @Override
    public void visit(View view, adwalker.NodeProcessor processor, JSONObject parentState, boolean isVisible) {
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
