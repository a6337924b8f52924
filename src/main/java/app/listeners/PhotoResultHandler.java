/*
 * Serves three unrelated callback roles, and each role casts the stored values object to a
 * different type. As a ValueConsumer it installs a new avatar bitmap into a MemberEditActivity. As
 * a CompleterAttacher it queues work on a CameraRequestQueue's executor. As a Task Continuation it
 * yields an attestation result from an AttestationHolder. The flag also means something different
 * in each role.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.applovin.impl.l9_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.brilabex.garvivo.android.MemberEditActivity;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.utils.ImageUtils;

import app.appcheck.AttestationHolder;
import app.appcheck.AttestationResult;
import app.camera.CameraRequestQueue;
import app.functional.ValueConsumer;
import app.futures.CompleterAttacher;
import app.futures.CompletionCallback;
import app.timestamps.MissingProviderException;
import app.tokens.TokenInfo;

public final class PhotoResultHandler implements ValueConsumer, Continuation, CompleterAttacher {
    public final Object values;
    public final boolean begin;

    public PhotoResultHandler(Object packaged, boolean force) {
        values = packaged;
        begin = force;
    }

    @Override
    public final void accept(final Object o) {
        MemberEditActivity callActivity = (MemberEditActivity) values;
        Bitmap bitmap = (Bitmap) o;
        boolean b = begin;
        callActivity.setProgressVisible(false);

        // A null bitmap means loading failed; the notice appears only when the flag is true.
        if (bitmap == null) {
            if (b) {
                callActivity.showNotification(R.string.general_cantOpenImage);
            }
        }
        else {
            Bitmap oldBitmap = callActivity.avatarBitmap;
            Bitmap oldPendingB = callActivity.pendingBitmap;
            callActivity.avatarBitmap = bitmap;
            // scaled copy, 75dp square
            callActivity.pendingBitmap = ImageUtils.cropCircle(bitmap, (int) (75 * (callActivity.getResources().getDisplayMetrics().density)), (int) (75 * (callActivity.getResources().getDisplayMetrics().density)), false);
            // At density 2.0 the copy above is (int)(75 * 2.0) = 150 px square, and at density 1.5
            // it is 112 px after truncation.
            callActivity.updateRoleControls();
            callActivity.avatarView.setImageBitmap(callActivity.pendingBitmap);
            // The old bitmaps are recycled only after the view holds the new one.
            if (oldBitmap != null) {
                oldBitmap.recycle();
            }
            if (oldPendingB != null) {
                oldPendingB.recycle();
            }
        }
    }

    @Override
    public final Object attachCompleter(final CompletionCallback e) {
        CameraRequestQueue background = (CameraRequestQueue) values;
        // Returns a fixed string at once, while the task built from the queue, the flag, the
        // callback and 4 runs on the executor.
        background.executor.execute(new l9_2(background, begin, e, 4));
        return "enableExternalFlashAeMode";
    }

    @Override
    public final Object then(final Task valueTask) {
        AttestationHolder h = (AttestationHolder) values;
        boolean b = begin;
        // The cached token is reused only when the flag is false and the token expires more than
        // 300000 ms from now. With 10 minutes left, 600000 > 300000, so it is reused; with 4
        // minutes left, 240000 is too little and the code falls through.
        if (!b) {
            TokenInfo info = h.token;
            if (info != null) {
                final long i = info.getExpireTimeMillis() - System.currentTimeMillis();
                final long j = 300000L;
                if (i > j) {
                    return Tasks.forResult(AttestationResult.fromToken(h.token));
                }
            }
        }
        // In every other case the task still completes successfully, holding a fixed error token
        // and a MissingProviderException.
        MissingProviderException e = new MissingProviderException("No AppCheckProvider installed.");
        return Tasks.forResult(new AttestationResult("eyJlcnJvciI6IlVOS05PV05fRVJST1IifQ==", e));
    }
}
