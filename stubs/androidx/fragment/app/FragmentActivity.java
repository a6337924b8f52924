// Stand-in for AndroidX Fragment (androidx.fragment:fragment): an activity that hosts fragments, hands them its lifecycle and results, and gets them back when recreated from saved state.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import java.util.ArrayList;
import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
    private static final String FRAGMENTS_KEY = "android:support:fragments";
    private final FragmentManager mFragments = new FragmentManager(null);
    private final SparseArray<Fragment> mRequests = new SparseArray<>();
    private int mNextRequest = 1;

    public FragmentActivity() {
        super();
    }

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mFragments.attach(this);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) restoreFragments(savedInstanceState.getParcelableArrayList(FRAGMENTS_KEY));
        mFragments.dispatchState(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragments.dispatchState(Fragment.VIEW_CREATED);
        mFragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFragments.dispatchState(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        mFragments.dispatchState(Fragment.STARTED);
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ArrayList<Bundle> saved = new ArrayList<>();
        for (Fragment f : mFragments.mAdded) {
            if (f.mContainerId == 0) continue;
            Bundle state = new Bundle();
            state.putString("class", f.getClass().getName());
            state.putInt("id", f.mContainerId);
            state.putString("tag", f.mTag);
            state.putBundle("arguments", f.mArguments);
            saved.add(state);
        }
        outState.putParcelableArrayList(FRAGMENTS_KEY, saved);
        mFragments.mStateSaved = true;
    }

    /** Re-creates the fragments an earlier instance had in its containers; their views come once the layout is set. */
    private void restoreFragments(ArrayList<Bundle> saved) {
        if (saved == null) return;
        for (Bundle state : saved) {
            Fragment fragment = instantiate(state.getString("class"));
            fragment.setArguments(state.getBundle("arguments"));
            mFragments.beginTransaction().add(state.getInt("id"), fragment, state.getString("tag")).commitNow();
        }
    }

    private Fragment instantiate(String className) {
        try {
            return (Fragment) Class.forName(className, true, getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to instantiate fragment " + className, e);
        }
    }

    @Override
    protected void onStop() {
        mFragments.dispatchState(Fragment.VIEW_CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mFragments.dispatchState(Fragment.INITIALIZING);
        super.onDestroy();
    }

    /** Inflates a {@code <fragment>} or FragmentContainerView tag with android:name into a container holding that fragment. */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (!"fragment".equals(name) && !FragmentContainerView.class.getName().equals(name)) {
            return super.onCreateView(parent, name, context, attrs);
        }
        String className = null, tag = null;
        int id = 0;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attr = attrs.getAttributeName(i);
            if ("name".equals(attr) || "class".equals(attr)) className = attrs.getAttributeValue(i);
            else if ("tag".equals(attr)) tag = attrs.getAttributeValue(i);
            else if ("id".equals(attr)) id = attrs.getAttributeResourceValue(i, 0);
        }
        FragmentContainerView container = new FragmentContainerView(context, attrs);
        if (className == null) return container;
        Fragment fragment = mFragments.findFragmentById(id);
        if (fragment == null) {
            fragment = instantiate(className);
            fragment.mContainer = container;
            fragment.onInflate(context, attrs, null);
            mFragments.beginTransaction().add(id, fragment, tag).commitNow();
        }
        return container;
    }

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode == -1) {
            startActivityForResult(intent, -1);
            return;
        }
        int code = mNextRequest++;
        mRequests.put(code, fragment);
        startActivityForResult(intent, (code << 16) + (requestCode & 0xffff));
    }

    void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        int code = mNextRequest++;
        mRequests.put(code, fragment);
        requestPermissions(permissions, (code << 16) + (requestCode & 0xffff));
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment fragment = mRequests.get(requestCode >> 16);
        if (fragment != null) {
            mRequests.remove(requestCode >> 16);
            fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Fragment fragment = mRequests.get(requestCode >> 16);
        if (fragment != null) {
            mRequests.remove(requestCode >> 16);
            fragment.onRequestPermissionsResult(requestCode & 0xffff, permissions, grantResults);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
