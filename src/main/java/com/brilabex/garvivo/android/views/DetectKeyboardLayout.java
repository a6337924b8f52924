/*
 * Works out whether the soft keyboard has appeared or gone by watching this layout's height
 * change. It reports the result by calling a public method named onKeyboardShow or onKeyboardHide
 * on its Context, passing the layout itself. onSizeChanged only records which call is due in
 * queuedCall. The next onLayout makes that call by reflection and then clears it, so the host is
 * called after the layout with the new size has finished.
 */
package com.brilabex.garvivo.android.views;

import com.brilabex.garvivo.android.R;
import app.ui.AppUtilsKt;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.brilabex.garvivo.android.utils.AppInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DetectKeyboardLayout extends RelativeLayout {

    private String queuedCall;
    private final String onKeyboardShow = "onKeyboardShow";
    private final String onKeyboardHide = "onKeyboardHide";

    public DetectKeyboardLayout(Context context) {
        super(context);
    }

    public DetectKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomAttrs(context, attrs);
    }

    public DetectKeyboardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomAttrs(context, attrs);
    }

    private void setCustomAttrs(Context context, AttributeSet attrs) {
        // The styled attributes are obtained and then recycled without any value being read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DetectKeyboardLayout);
        a.recycle();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (!TextUtils.isEmpty(queuedCall)) {
            // Calls the queued keyboard callback on the hosting context by reflection
            Context context = getContext();
            String methodName = queuedCall;
            Object[] args = {this};
            if (context == null || methodName == null) {
                throw new IllegalArgumentException("Both object and methodName must not be null!");
            }
            // getMethod matches parameter types exactly. The host must therefore declare a public
            // method whose parameter type is this view's runtime class; a method taking View or
            // RelativeLayout would not be found.
            Class<?>[] argTypes = new Class[args.length];
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                if (arg != null) {
                    argTypes[i] = arg.getClass();
                } else {
                    argTypes[i] = Object.class;
                }
            }
            Method method;
            try {
                method = context.getClass().getMethod(methodName, argTypes);
            } catch (Exception e) {
                String message = "Method " + AppInfo.formatMethodCall(context, methodName, args) + " does not exist or is not visible!";
                AppUtilsKt.logError(message);
                throw new RuntimeException(message);
            }
            try {
                method.invoke(context, args);
            } catch (InvocationTargetException e) {
                String message = "Method " + AppInfo.formatMethodCall(context, method.getName(), args) + " failed!";
                AppUtilsKt.logException(message, e.getCause());
                throw new RuntimeException(message, e.getCause());
            } catch (Exception e) {
                // other reflection failures are ignored
            }
            // queuedCall is cleared only here. If either path above throws, the call stays queued.
            queuedCall = null;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Any loss of height queues a show. A gain queues a hide only when there was an earlier
        // height and the gain is over 100 px: 1200 to 1250 queues nothing, 800 to 1200 queues a
        // hide. On the first sizing oldh is 0, so nothing is queued.
        if (oldh > h) {
            queuedCall = onKeyboardShow;
        } else if (oldh != 0 && oldh < h && h - oldh > 100) {
            queuedCall = onKeyboardHide;
        }

    }
}
