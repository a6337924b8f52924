/*
 * Packs many unrelated roles into one class: the final kind field picks the role, and payload and
 * target hold the two objects that role needs, cast back to concrete types at each use. Roles
 * include a cross-process file lock (kind 29, obtained with acquireProcessLock and ended with
 * release), a polynomial whose coefficients live in a kn.ModulusGF field (kind 11), a row-indexed
 * table of p1_2 entries (kind 8), an image reader wrapper that tags each image it hands out (kind
 * 4), single-value reactive observers and mappers, and task continuations. Switch-based methods
 * dispatch on kind, but the other methods do not check it, so each must only be called on an
 * instance built for the matching role.
 */
package app.locking;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.p1_2;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.common.util.concurrent.FutureCallback;
import com.brilabex.garvivo.android.utils.Logger2;

import d0.g1_2;
import d0.g2_2;
import d0.m1_2;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.functions.ObjectHelper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.Formatter;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import k0.a2_2;
import k0.b1_2;
import k0.o3_2;
import k0.z1_2;

import ot.b5_2;

public class TaggedHolder implements SuccessContinuation, o0.c_2, a2_2, jk.j_2, k7.t_2, zs.d_2, et.o_2, zs.d0_2, qm.f_2, FutureCallback {
    // Selects the role this instance plays; most methods branch on it.
    public final int kind;
    /**
     * First collaborator, whose type depends on kind: for example the field for polynomials, the
     * FileChannel for the lock, the wrapped reader for kind 4, or the downstream observer for most
     * reactive kinds.
     */
    public Object payload;
    /**
     * Second collaborator, for example the coefficient array (highest degree first) for
     * polynomials or the FileLock for the lock; wrapImage and onFailure kind 3 reset it to null
     * once its request is used or aborted.
     */
    public Object target;

    /**
     * Kind 14 with both collaborators left null.
     */
    public TaggedHolder() {
        kind = 14;
    }

    /**
     * Keeps the editor in payload and the attached watcher in target. The shared editable factory
     * is built only once, using a null test both outside and inside the m7.b_2.a lock, so
     * concurrent first constructions still create one instance. A failed lookup of the
     * DynamicLayout$ChangeWatcher class is swallowed, and the factory is published anyway.
     */
    public TaggedHolder(EditText editText, boolean z) {
        this.kind = 15;
        payload = editText;
        m7.m_2 watcher = new m7.m_2(editText, z);
        this.target = watcher;
        editText.addTextChangedListener(watcher);
        if (m7.b_2.b == null) {
            Object lock = m7.b_2.a;
            synchronized (lock) {
                if (m7.b_2.b == null) {
                    m7.b_2 factory = new m7.b_2();
                    try {
                        m7.b_2.c = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, m7.b_2.class.getClassLoader());
                    } catch (Throwable ignored) {
                    }
                    m7.b_2.b = factory;
                }
            }
        }
        editText.setEditableFactory(m7.b_2.b);
    }

    /**
     * Kind 4: b, j, c, f, e, close, getSurface, getWidth and getHeight forward to this reader, and
     * b and j also tag each image.
     */
    public TaggedHolder(b1.a0_2 reader) {
        this.kind = 4;
        this.payload = reader;
    }

    /**
     * Argument order differs from the (int, Object, Object) constructor: obj goes to payload and
     * obj2 to target.
     */
    public TaggedHolder(Object obj, boolean z, Object obj2, int i) {
        this.kind = i;
        this.payload = obj;
        this.target = obj2;
    }

    /**
     * Only target is set, so payload stays null; the kind 13 toString branch tolerates that.
     */
    public TaggedHolder(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kind 10: passes the comparison start.a <= end.a to mh.f_2.i before storing both ends.
     */
    public TaggedHolder(ki.j_2 start, ki.j_2 end) {
        this.kind = 10;
        mh.f_2.i(start.a <= end.a);
        this.payload = start;
        this.target = end;
    }

    /**
     * Kind 26: d() files each entry under the key that keyExtractor.j produces, so a later entry
     * with an equal key replaces the earlier one; ConcurrentHashMap throws NullPointerException on
     * a null key or value.
     */
    public TaggedHolder(qm.d_2 keyExtractor) {
        this.kind = 26;
        this.payload = new ConcurrentHashMap<>();
        this.target = keyExtractor;
    }

    /**
     * Kind 8: keeps a copy of the box and one slot for each value from h through i inclusive; with
     * h = 10 and i = 14 there are 5 slots and toIndex maps row 10 to slot 0.
     */
    public TaggedHolder(jn.b_2 boundingBox) {
        this.kind = 8;
        this.payload = new jn.b_2(boundingBox);
        this.target = new p1_2[(boundingBox.i - boundingBox.h) + 1];
    }

    /**
     * Coefficients are highest degree first. An empty array throws, leading zeros are stripped,
     * and an all-zero array collapses to {0}; for example {0,0,3,1} becomes {3,1}. This leaves a
     * zero first element only for the zero polynomial, which isZero relies on. With no leading
     * zero the caller's array is stored as is, not copied.
     */
    public TaggedHolder(kn.ModulusGF field, int[] coefficients) {
        this.kind = 11;
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.payload = field;
        int length = coefficients.length;
        if (length > 1 && coefficients[0] == 0) {
            int i = 1;
            while (i < length && coefficients[i] == 0) {
                i++;
            }
            if (i == length) {
                this.target = new int[]{0};
                return;
            }
            int[] trimmed = new int[length - i];
            this.target = trimmed;
            System.arraycopy(coefficients, i, trimmed, 0, trimmed.length);
            return;
        }
        this.target = coefficients;
    }

    /**
     * Kind 25: pairs the crypto info with a new pattern of 0 encrypted and 0 skipped blocks.
     */
    public TaggedHolder(MediaCodec.CryptoInfo cryptoInfo) {
        this.kind = 25;
        this.payload = cryptoInfo;
        this.target = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    /**
     * Kind 0: then() reads the core from target and the executor from payload.
     */
    public TaggedHolder(m_2 core, Executor executor, String str) {
        this.kind = 0;
        this.target = core;
        this.payload = executor;
    }

    public TaggedHolder(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    /**
     * FileChannel.lock blocks until this process holds an exclusive lock on the file, so only one
     * process at a time gets past this call. On success it returns a kind 29 holder with the
     * channel in payload and the lock in target, and the caller must call release. On an
     * IOException, an Error, or an OverlappingFileLockException (raised when this JVM already
     * holds the lock), it logs, releases and closes whatever was obtained, and returns null, so
     * callers must handle null.
     */
    public static TaggedHolder acquireProcessLock(Context context) {
        FileChannel fileChannel = null;
        FileLock fileLock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            // Opening in "rw" mode creates the lock file if it does not exist yet.
            fileChannel = new RandomAccessFile(file, "rw").getChannel();
            fileLock = fileChannel.lock();
            return new TaggedHolder(fileChannel, false, fileLock, 29);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException ignored) {
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    /**
     * Builds a kind 27 holder with creativeType in target and owner in payload, once the pairing
     * rule passes.
     */
    public static TaggedHolder create(rn.d_2 creativeType, rn.g_2 owner) {
        // DEFINED_BY_JAVASCRIPT is rejected unless the impression owner is JavaScript.
        if (creativeType == rn.d_2.DEFINED_BY_JAVASCRIPT && owner != rn.g_2.JAVASCRIPT) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
        return new TaggedHolder(27, creativeType, owner);
    }

    /**
     * Only meaningful for the button-sizing role, since target is cast to the button.
     */
    @Override
    public int a() {
        return ((ExtendedFloatingActionButton) this.target).B;
    }

    /**
     * Kind 17 combines the value captured in target with the incoming value through the et.c_2 in
     * payload. Kind 18 maps the incoming value to a source with target, then hands that source to
     * b5_2 together with a kind 17 holder that binds the original value to the same combiner. Any
     * other kind applies the selector in payload to the incoming zs.q_2 and observes the result on
     * the Scheduler in target.
     */
    @Override
    public Object apply_2(Object obj) {
        switch (this.kind) {
            case 17:
                return ((et.c_2) this.payload).apply(this.target, obj);
            case 18: {
                Object source = ((et.o_2) this.target).apply_2(obj);
                // A null source is rejected here with a NullPointerException, before b5_2 is
                // built.
                ObjectHelper.requireNonNull(source, "The mapper returned a null ObservableSource");
                return new b5_2((zs.u_2) source, new TaggedHolder((et.c_2) this.payload, false, obj, 17));
            }
            default: {
                zs.q_2 observable = (zs.q_2) obj;
                Object selected = ((et.o_2) this.payload).apply_2(observable);
                ObjectHelper.requireNonNull(selected, "The selector returned a null ObservableSource");
                return zs.q_2.wrap((zs.u_2) selected).observeOn((Scheduler) this.target);
            }
        }
    }

    /**
     * Both operands must share the same field. A zero operand returns the other instance itself,
     * not a copy. The arrays are aligned at their low-degree end: {1,2,3} plus {4,5} gives
     * lengthDiff 1 and the result {1, add(4,2), add(5,3)}.
     */
    public TaggedHolder addPoly(TaggedHolder other) {
        kn.ModulusGF field = (kn.ModulusGF) this.payload;
        if (field.equals((kn.ModulusGF) other.payload)) {
            if (isZero()) {
                return other;
            }
            if (other.isZero()) {
                return this;
            }
            int[] larger = (int[]) this.target;
            int[] smaller = (int[]) other.target;
            // Equal lengths also swap, which is harmless because the result is the same either
            // way.
            if (larger.length <= smaller.length) {
                int[] swap = larger;
                larger = smaller;
                smaller = swap;
            }
            int[] sum = new int[larger.length];
            int lengthDiff = larger.length - smaller.length;
            // The high-order terms that only the longer array has are copied unchanged.
            System.arraycopy(larger, 0, sum, 0, lengthDiff);
            for (int i = lengthDiff; i < larger.length; i++) {
                sum[i] = field.add(smaller[i - lengthDiff], larger[i]);
            }
            return new TaggedHolder(field, sum);
        }
        throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
    }

    @Override
    public void h(jk.i input, int length) {
        try {
            int[] offset = (int[]) this.target;
            try {
                input.read((byte[]) this.payload, offset[0], length);
                offset[0] += length;
            } finally {
                input.close();
            }
        } catch (Throwable th) {
            // rethrow never returns; the throw keyword only tells the compiler that this path
            // ends, and the original throwable propagates unchanged.
            throw rethrow(th);
        }
    }

    @Override
    public boolean i(CharSequence charSequence, int start, int end, k7.b0_2 metadata) {
        if ((metadata.c & 4) > 0) {
            return true;
        }
        if (((k7.d0_2) this.payload) == null) {
            this.payload = new k7.d0_2(charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence));
        }
        ((k7.d0_2) this.payload).setSpan(new k7.c0_2(metadata), start, end, 33);
        return true;
    }

    /**
     * Returns null for a null image. If target holds a j0.x_2, the image is tagged with a
     * one-entry map from its h to the first element of its i; otherwise it gets o3_2.b. Because
     * target is cleared afterwards, only the first image after a request is set carries that
     * request's tag, and later images get o3_2.b until target is set again. The size comes from
     * the image's own width and height, and the timestamp from image.f0().
     */
    public g2_2 wrapImage(m1_2 image) {
        if (image == null) {
            return null;
        }
        o3_2 tagBundle;
        if (((j0.x_2) this.target) == null) {
            tagBundle = o3_2.b;
        } else {
            j0.x_2 request = (j0.x_2) this.target;
            Pair pair = new Pair<>(request.h, request.i.get(0));
            ArrayMap map = new ArrayMap<>();
            map.put((String) pair.first, pair.second);
            tagBundle = new o3_2(map);
        }
        this.target = null;
        return new g2_2(image, new Size(image.getWidth(), image.getHeight()), new p0.c_2(new y0.h_2(tagBundle, image.f0().getTimestamp())));
    }

    @Override
    public void onComplete() {
        ((zs.d_2) this.target).onComplete();
    }

    /**
     * Horner's rule over highest-first coefficients. For {2,3,4} at x=5 it computes ((2*5)+3)*5+4
     * using the field's multiply and add. At x=0 it is just the constant term, and at x=1 it is the field
     * sum of all coefficients.
     */
    public int evaluate(int x) {
        kn.ModulusGF field = (kn.ModulusGF) this.payload;
        int[] coefficients = (int[]) this.target;
        if (x == 0) {
            return getCoefficient(0);
        }
        if (x == 1) {
            int result = 0;
            for (int coefficient : coefficients) {
                result = field.add(result, coefficient);
            }
            return result;
        }
        int result = coefficients[0];
        int length = coefficients.length;
        for (int i = 1; i < length; i++) {
            result = field.add(field.multiply(x, result), coefficients[i]);
        }
        return result;
    }

    /**
     * Tries the row's own slot first. If that slot is empty, it searches outward, one below then
     * one above, up to 4 slots each way, and returns the first non-null entry. For example, an
     * empty index 6 leads to checks of 5, 7, 4, 8, 3, 9, 2 and 10. Neighbours outside the array
     * are skipped, but the row's own index must be in range or the first access throws.
     */
    public p1_2 getNearestEntry(int row) {
        p1_2[] entries = (p1_2[]) this.target;
        p1_2 entry = entries[toIndex(row)];
        if (entry != null) {
            return entry;
        }
        for (int i = 1; i < 5; i++) {
            int index = toIndex(row) - i;
            if (index >= 0 && (entry = entries[index]) != null) {
                return entry;
            }
            int index2 = toIndex(row) + i;
            if (index2 < entries.length && (entry = entries[index2]) != null) {
                return entry;
            }
        }
        return null;
    }

    /**
     * The array is highest degree first, so degree d sits at index length-1-d: for {3,1}, degree 0
     * gives 1 and degree 1 gives 3. A degree above getDegree() produces a negative index and
     * throws.
     */
    public int getCoefficient(int degree) {
        int[] coefficients = (int[]) this.target;
        return coefficients[(coefficients.length - 1) - degree];
    }

    /**
     * The zero polynomial {0} reports degree 0.
     */
    public int getDegree() {
        return ((int[]) this.target).length - 1;
    }

    /**
     * Rows below the box's h give a negative index.
     */
    public int toIndex(int row) {
        return row - ((jn.b_2) this.payload).h;
    }

    @Override
    public void d(mm.h_2 entry) {
        ((ConcurrentHashMap) this.payload).put(((qm.d_2) this.target).j(entry), entry);
    }

    /**
     * Both acquire paths pass through wrapImage, so each image fetched here may use up the pending
     * request tag.
     */
    @Override
    public m1_2 b() {
        return wrapImage(((b1.a0_2) this.payload).b());
    }

    @Override
    public m1_2 j() {
        return wrapImage(((b1.a0_2) this.payload).j());
    }

    /**
     * The listener receives this holder rather than the inner reader, so any image acquired
     * through that argument goes through wrapImage.
     */
    @Override
    public void g(z1_2 listener, Executor executor) {
        ((b1.a0_2) this.payload).g(reader -> listener.a(this), executor);
    }

    @Override
    public int c() {
        return ((b1.a0_2) this.payload).c();
    }

    @Override
    public void close() {
        ((b1.a0_2) this.payload).close();
    }

    @Override
    public int getHeight() {
        switch (this.kind) {
            case 4:
                return ((b1.a0_2) this.payload).getHeight();
            default:
                ExtendedFloatingActionButton anchor = (ExtendedFloatingActionButton) ((gt.a_2) this.payload).b;
                ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.target;
                int height = button.I;
                if (height == -1) {
                    if (!(button.getParent() instanceof View)) {
                        return anchor.getMeasuredHeight();
                    }
                    View view = (View) button.getParent();
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    if (layoutParams == null || layoutParams.height != -2) {
                        int verticalPadding = view.getPaddingBottom() + view.getPaddingTop();
                        int verticalMargins = 0;
                        if (button.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
                            if (margins != null) {
                                verticalMargins = margins.topMargin + margins.bottomMargin;
                            }
                        }
                        return view.getHeight() - verticalMargins - verticalPadding;
                    }
                    return anchor.getMeasuredHeight();
                } else if (height == 0 || height == -2) {
                    return anchor.getMeasuredHeight();
                } else {
                    return height;
                }
        }
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        int height = ((ExtendedFloatingActionButton) this.target).I;
        return new ViewGroup.LayoutParams(-1, height == 0 ? -2 : height);
    }

    @Override
    public int f() {
        return ((b1.a0_2) this.payload).f();
    }

    @Override
    public Object getResult() {
        return (k7.d0_2) this.payload;
    }

    @Override
    public Surface getSurface() {
        return ((b1.a0_2) this.payload).getSurface();
    }

    @Override
    public int getWidth() {
        switch (this.kind) {
            case 4:
                return ((b1.a0_2) this.payload).getWidth();
            default:
                gt.a_2 anchor = (gt.a_2) this.payload;
                ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.target;
                if (!(button.getParent() instanceof View)) {
                    return anchor.getWidth();
                }
                View view = (View) button.getParent();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams == null || layoutParams.width != -2) {
                    int horizontalPadding = view.getPaddingRight() + view.getPaddingLeft();
                    int horizontalMargins = 0;
                    if (button.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
                        if (margins != null) {
                            horizontalMargins = margins.leftMargin + margins.rightMargin;
                        }
                    }
                    return view.getWidth() - horizontalMargins - horizontalPadding;
                }
                return anchor.getWidth();
        }
    }

    /**
     * Each pair of terms is combined into slot i+j, so the product has len1+len2-1 coefficients; a
     * degree-2 times a degree-1 polynomial gives 4. If either side is zero, the field's zero is
     * returned.
     */
    public TaggedHolder multiply(TaggedHolder other) {
        kn.ModulusGF field = (kn.ModulusGF) this.payload;
        if (field.equals((kn.ModulusGF) other.payload)) {
            if (!isZero() && !other.isZero()) {
                int[] coefficients = (int[]) this.target;
                int length = coefficients.length;
                int[] otherCoefficients = (int[]) other.target;
                int length2 = otherCoefficients.length;
                int[] product = new int[(length + length2) - 1];
                // For {1,2} times {1,3}, slot 0 gets 1*1, slot 1 gets 1*3 + 2*1, and slot 2 gets
                // 2*3, all in field arithmetic.
                for (int i = 0; i < length; i++) {
                    int coefficient = coefficients[i];
                    for (int j = 0; j < length2; j++) {
                        product[i + j] = field.add(product[i + j], field.multiply(coefficient, otherCoefficients[j]));
                    }
                }
                return new TaggedHolder(field, product);
            }
            return field.zero;
        }
        throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
    }

    @Override
    public int m() {
        return ((ExtendedFloatingActionButton) this.target).A;
    }

    /**
     * Kind 21 passes (null, error) to the callback. If the callback throws, both errors are
     * combined into one CompositeException. The default kind recovers with the mapper's result, or with the
     * constant c when there is no mapper. A null recovery value becomes a NullPointerException
     * caused by the original error.
     */
    @Override
    public void onError(Throwable th) {
        switch (this.kind) {
            // Kind 12 forwards to target. Kinds 22 and 23 forward unchanged to the observer in
            // payload.
            case 12:
                ((zs.d_2) this.target).onError(th);
                return;
            case 21:
                try {
                    ((pt.e_2) this.target).b.accept(null, th);
                } catch (Throwable th2) {
                    Logger2.throwIfFatal(th2);
                    // The original error is listed first and the callback's failure second.
                    th = new CompositeException(th, th2);
                }
                ((zs.d0_2) this.payload).onError(th);
                return;
            case 22:
                ((zs.d0_2) this.payload).onError(th);
                return;
            case 23:
                ((zs.d0_2) this.payload).onError(th);
                return;
            default:
                zs.d0_2 observer = (zs.d0_2) this.payload;
                pt.n_2 fallback = (pt.n_2) this.target;
                et.o_2 mapper = fallback.b;
                Object value;
                if (mapper != null) {
                    try {
                        value = mapper.apply_2(th);
                    } catch (Throwable th3) {
                        Logger2.throwIfFatal(th3);
                        observer.onError(new CompositeException(th, th3));
                        return;
                    }
                } else {
                    value = fallback.c;
                }
                if (value == null) {
                    NullPointerException nullPointerException = new NullPointerException("Value supplied was null");
                    nullPointerException.initCause(th);
                    observer.onError(nullPointerException);
                    return;
                }
                observer.onSuccess(value);
                return;
        }
    }

    /**
     * Checking only the first coefficient is enough because the constructor strips leading zeros,
     * which leaves {0} as the only zero form.
     */
    public boolean isZero() {
        return ((int[]) this.target)[0] == 0;
    }

    /**
     * Every coefficient is scaled by scalar and the degree is unchanged. A scalar of 0 returns the
     * field's zero and a scalar of 1 returns this same instance.
     */
    public TaggedHolder multiplyByMonomial(int scalar) {
        int[] coefficients = (int[]) this.target;
        kn.ModulusGF field = (kn.ModulusGF) this.payload;
        if (scalar == 0) {
            return field.zero;
        }
        if (scalar == 1) {
            return this;
        }
        int length = coefficients.length;
        int[] product = new int[length];
        for (int i = 0; i < length; i++) {
            product[i] = field.multiply(coefficients[i], scalar);
        }
        return new TaggedHolder(field, product);
    }

    @Override
    public void onFailure(Throwable th) {
        switch (this.kind) {
            // If the failed request is still the node's current one, this clears node.a and the
            // target of the pending holder, so wrapImage stops tagging images with the aborted
            // request. A stale request leaves the node untouched.
            case 3: {
                cd.e_2.m();
                j0.x_2 request = (j0.x_2) this.payload;
                ck.y_2 node = (ck.y_2) this.target;
                if (request == ((j0.x_2) node.a)) {
                    cd.e_2.R("CaptureNode", "request aborted, id=" + ((j0.x_2) node.a).a);
                    TaggedHolder pending = (TaggedHolder) node.g;
                    if (pending != null) {
                        pending.target = null;
                    }
                    node.a = null;
                }
                return;
            }
            case 5: {
                // Unless the request's g flag is set, this reports a j0.f_2 for the first request
                // id to pipeline.c.e.l. A g1_2 failure is passed as is, and any other failure is
                // wrapped in a g1_2 with code 2. Either way pipeline.b.o() follows, as it does
                // after success.
                j0.g0_2 pipeline = (j0.g0_2) this.target;
                j0.i captureRequest = (j0.i) this.payload;
                if (!((j0.z_2) captureRequest.b).g) {
                    int requestId = ((b1_2) captureRequest.a.get(0)).b();
                    if (th instanceof g1_2) {
                        j0.p_2 callback = pipeline.c;
                        j0.f_2 error = new j0.f_2(requestId, (g1_2) th);
                        cd.e_2.m();
                        callback.e.l.accept(error);
                    } else {
                        j0.p_2 callback = pipeline.c;
                        j0.f_2 error = new j0.f_2(requestId, new g1_2(2, "Failed to submit capture request", th));
                        cd.e_2.m();
                        callback.e.l.accept(error);
                    }
                    ((zl.c_2) pipeline.b).o();
                }
                return;
            }
            default:
                // Any other kind treats a failure as fatal and throws.
                throw new IllegalStateException("SurfaceReleaseFuture did not complete nicely.", th);
        }
    }

    @Override
    public void e() {
        ((b1.a0_2) this.payload).e();
    }

    @Override
    public void onSubscribe(ct.b_2 disposable) {
        switch (this.kind) {
            case 12:
                // Kind 12 hands the disposable to ft.d_2.d along with the kt.a_2 in payload. All
                // other kinds pass it straight to the observer in payload.
                ft.d_2.d((kt.a_2) this.payload, disposable);
                return;
            case 21:
                ((zs.d0_2) this.payload).onSubscribe(disposable);
                return;
            case 22:
                ((zs.d0_2) this.payload).onSubscribe(disposable);
                return;
            case 23:
                ((zs.d0_2) this.payload).onSubscribe(disposable);
                return;
            default:
                ((zs.d0_2) this.payload).onSubscribe(disposable);
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            // Kind 3 ignores success; only its failure path changes state.
            case 3:
                return;
            case 5:
                ((zl.c_2) ((j0.g0_2) this.target).b).o();
                return;
            case 6: {
                // Passes the condition a != 3 and a message to mh.f_2.m, then releases the
                // SurfaceTexture in payload and clears the view's j.
                mh.f_2.m("Unexpected result from SurfaceRequest. Surface was provided twice.", ((d0.i) obj).a != 3);
                cd.e_2.t("TextureViewImpl", "SurfaceTexture about to manually be destroyed");
                ((SurfaceTexture) this.payload).release();
                j1.c0_2 view = ((j1.b0_2) this.target).a;
                if (view.j != null) {
                    view.j = null;
                }
                return;
            }
            case 21: {
                // The callback receives (value, null). If it throws, the observer gets that error
                // instead of the value.
                zs.d0_2 observer = (zs.d0_2) this.payload;
                try {
                    ((pt.e_2) this.target).b.accept(obj, null);
                } catch (Throwable th) {
                    Logger2.throwIfFatal(th);
                    observer.onError(th);
                    return;
                }
                observer.onSuccess(obj);
                return;
            }
            case 22: {
                zs.d0_2 observer = (zs.d0_2) this.payload;
                try {
                    ((pt.f_2) this.target).b.accept(obj);
                } catch (Throwable th) {
                    Logger2.throwIfFatal(th);
                    observer.onError(th);
                    return;
                }
                observer.onSuccess(obj);
                return;
            }
            case 23: {
                Object mapped;
                try {
                    // A null mapped value throws inside the try, so it is routed to onError like a
                    // mapper exception.
                    mapped = ((et.o_2) this.target).apply_2(obj);
                    ObjectHelper.requireNonNull(mapped, "The mapper function returned a null value.");
                } catch (Throwable th) {
                    Logger2.throwIfFatal(th);
                    // Within kind 23, this onError call forwards the failure to the same observer
                    // in payload.
                    onError(th);
                    return;
                }
                ((zs.d0_2) this.payload).onSuccess(mapped);
                return;
            }
            default:
                ((zs.d0_2) this.payload).onSuccess(obj);
                return;
        }
    }

    /**
     * Only for kind 29 holders from acquireProcessLock. The lock is released before the channel is
     * closed, and an IOException is logged rather than thrown.
     */
    public void release() {
        try {
            ((FileLock) this.target).release();
            ((FileChannel) this.payload).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Stores the requested padding in cardView.d, then passes it to CardView.b with the insets in
     * cardView.c added on each side; for example, a left of 8 with c.left 4 gives 12.
     */
    public void setContentPadding(int left, int top, int right, int bottom) {
        CardView cardView = (CardView) this.target;
        cardView.d.set(left, top, right, bottom);
        Rect rect = cardView.c;
        CardView.b(cardView, left + rect.left, top + rect.top, right + rect.right, bottom + rect.bottom);
    }

    /**
     * Adds this to the negation of other. A coefficient of 5 becomes 924, and 0 stays 0 because
     * (929 - 0) % 929 = 0. If other is zero, this same instance is returned.
     */
    public TaggedHolder subtract(TaggedHolder other) {
        if (!((kn.ModulusGF) this.payload).equals((kn.ModulusGF) other.payload)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        if (other.isZero()) {
            return this;
        }
        kn.ModulusGF field = (kn.ModulusGF) other.payload;
        int[] coefficients = (int[]) other.target;
        int length = coefficients.length;
        int[] negated = new int[length];
        for (int i = 0; i < length; i++) {
            // Negate each coefficient modulo 929.
            negated[i] = (929 - coefficients[i]) % 929;
        }
        return addPoly(new TaggedHolder(field, negated));
    }

    @Override
    public Task then(Object obj) {
        Task task;
        switch (this.kind) {
            // With null settings it logs and returns an already-completed null task. Otherwise the
            // returned task completes only when both r_2.b(controller) and controller.m.f finish,
            // per Tasks.whenAll.
            case 0: {
                pk.d_2 settings = (pk.d_2) obj;
                r_2 controller = ((m_2) this.target).e;
                if (settings == null) {
                    fk.f_2.b.f("Received null app settings, cannot send reports at crash time.", null);
                    task = Tasks.forResult(null);
                } else {
                    task = Tasks.whenAll(r_2.b(controller), controller.m.f(null, (Executor) this.payload));
                }
                return task;
            }
            case 1: {
                pk.d_2 settings = (pk.d_2) obj;
                n_2 startup = (n_2) this.target;
                // Unlike kind 0, this starts the same two calls without waiting for them,
                // completes controller.q, and returns an already-completed task.
                if (settings == null) {
                    fk.f_2.b.f("Received null app settings at app startup. Cannot send cached reports", null);
                    task = Tasks.forResult(null);
                } else {
                    TaggedHolder inner = (TaggedHolder) startup.c;
                    r_2 controller = (r_2) inner.target;
                    r_2.b((r_2) inner.target);
                    controller.m.f(null, (Executor) this.payload);
                    controller.q.trySetResult(null);
                    task = Tasks.forResult(null);
                }
                return task;
            }
            default: {
                // The Boolean is wrapped in a kind 0 n_2 together with this holder, and the task
                // comes from target.e.b.
                Boolean bool = (Boolean) obj;
                return ((r_2) this.target).e.b(new n_2(0, this, bool));
            }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // Prints each slot's index, then either a blank or the entry's f and e values; index 2
            // with f 17 and e 40 prints "  2:  17| 40". The formatter is closed on both paths, and
            // a failure while closing is added as suppressed to the original error.
            case 8:
                Formatter formatter = new Formatter();
                try {
                    int i = 0;
                    for (p1_2 entry : (p1_2[]) this.target) {
                        if (entry == null) {
                            formatter.format("%3d:    |   %n", Integer.valueOf(i));
                            i++;
                        } else {
                            formatter.format("%3d: %3d|%3d%n", Integer.valueOf(i), Integer.valueOf(entry.f), Integer.valueOf(entry.e));
                            i++;
                        }
                    }
                    String text = formatter.toString();
                    formatter.close();
                    return text;
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        try {
                            formatter.close();
                        } catch (Throwable th3) {
                            th.addSuppressed(th3);
                        }
                        throw th2;
                    }
                }
            case 11:
                // Writes terms from highest degree down, skips zero coefficients, and omits a
                // coefficient of 1 except on the constant; {1,0,5} prints "x^2 + 5". The zero
                // polynomial prints an empty string.
                StringBuilder sb = new StringBuilder(getDegree() * 8);
                for (int degree = getDegree(); degree >= 0; degree--) {
                    int coefficient = getCoefficient(degree);
                    if (coefficient != 0) {
                        if (coefficient < 0) {
                            sb.append(" - ");
                            coefficient = -coefficient;
                        } else if (sb.length() > 0) {
                            sb.append(" + ");
                        }
                        if (degree == 0 || coefficient != 1) {
                            sb.append(coefficient);
                        }
                        if (degree != 0) {
                            if (degree == 1) {
                                sb.append('x');
                            } else {
                                sb.append("x^");
                                sb.append(degree);
                            }
                        }
                    }
                }
                return sb.toString();
            case 13:
                // Lists the nine values of the matrix's i array inside brackets, then appends the
                // matrix itself. With a null payload the loop is skipped.
                l5.g_2 matrix = (l5.g_2) this.payload;
                String str = "[ ";
                if (matrix != null) {
                    for (int i2 = 0; i2 < 9; i2++) {
                        str = ef.u_2.n(str).append(((l5.g_2) this.payload).i[i2]).append(" ").toString();
                    }
                }
                return android.support.v4.media.a_2.r(str, "] ").append((l5.g_2) this.payload).toString();
            default:
                return super.toString();
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
