/*
 * Runs the login and onboarding flow by replacing step fragments in one container, frame_fragment.
 * The flag fields decide which step comes next. onCreate opens the welcome step, or the code
 * welcome step for an invitation launch. If preferences hold an unfinished web-to-app token, it
 * hides the steps behind an animation dialog and sends a login request. onResponse hands a
 * successful login to the app and loads groups; an error brings the steps back. Activity and
 * permission results are forwarded to the add-photo and create-zone steps when those are visible.
 */
package com.brilabex.garvivo.android;

import app.ui.AppUtilsKt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.p0_2;

import onboarding.WelcomeCallback;
import avatars.AddPhotoCallback;
import app.dispatch5.GroupManager;
import app.dispatch5.WebToAppLink;
import app.listeners.SwitchCallback;
import app.listeners.WelcomeInsetsListener;
import app.ads.TaskDispatcher;

import api.ApiClient;
import api.ApiResponseListener;

import analytics.events.Analytics;

import billing2.BillingManager;

import com.brilabex.garvivo.android.trackybyphone.data.UniqueIdManager;

import androidx.core.view.WindowCompat;

import com.brilabex.garvivo.android.data.api.RequestBase;
import com.brilabex.garvivo.android.data.api.ResponseBase;
import com.brilabex.garvivo.android.data.api.UserCheckEmailResponse;
import com.brilabex.garvivo.android.data.api.UserLoginRequest;
import com.brilabex.garvivo.android.data.api.UserLoginResponse;
import com.brilabex.garvivo.android.login.LoginCodeWelcomeFragment;
import com.brilabex.garvivo.android.login.LoginFragmentAddPhoto;
import com.brilabex.garvivo.android.login.LoginFragmentCreateZone;
import com.brilabex.garvivo.android.login.LoginFragmentFinish;
import com.brilabex.garvivo.android.login.LoginFragmentInvite;
import com.brilabex.garvivo.android.login.LoginFragmentPassword;
import com.brilabex.garvivo.android.login.LoginFragmentRegister;
import com.brilabex.garvivo.android.login.LoginFragmentWelcome;
import com.brilabex.garvivo.android.views.AnimationDialog;
import com.brilabex.garvivo.android.views.DetectKeyboardLayout;
import com.brilabex.garvivo.android.views.NotificationTextView;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableObserveOn;


public class WelcomeActivity extends BaseActivity implements WelcomeCallback, ApiResponseListener, AddPhotoCallback {

    public static final int DEFAULT_CODE = 0;
    public FrameLayout fragmentContainer;
    public NotificationTextView notificationView2;
    public NotificationTextView errorNotificationView;
    /**
     * Copied from codeInvitation by the password and register steps. When true, showInviteFragment
     * skips the invite step and goes straight to finish.
     */
    public boolean isExistingUser = false;
    /**
     * Set to true only for non-invitation entries, and never reset to false in this class.
     */
    public boolean registrationPending = false;
    public boolean codeInvitation = false;
    /**
     * Passed unchanged to the password and finish steps under the same GROUP_CODE key.
     */
    public String groupCode = "UNDEF_CODE";
    /**
     * Created in onCreate, shown during the web-token login, and dismissed when that login fails.
     */
    public AnimationDialog animationDialog;
    /**
     * Recorded only for new users on their way to the invite step.
     */
    public long groupId;
    /**
     * Read from resources in onCreate; it is restored under the content when the keyboard hides.
     */
    public int bottomPadding;
    /**
     * Read from the launching intent; when true, the flow starts at the code welcome step instead
     * of the welcome step.
     */
    public boolean startedWithInvitation;

    /**
     * Shows the password step for an email the server recognised. The returned name and image URL,
     * with groupCode, go to that step as arguments. A code invitation marks an existing user;
     * otherwise a registration becomes pending.
     */
    public final void showPasswordFragment(String email, UserCheckEmailResponse userCheckEmailResponse, boolean codeInvitation) {
        this.codeInvitation = codeInvitation;
        isExistingUser = codeInvitation;
        if (!codeInvitation) {
            this.registrationPending = true;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new LoginFragmentPassword();
        transaction.addToBackStack(null);
        Bundle bundle = new Bundle();
        bundle.putString("com.brilabex.garvivo.LoginFragmentPassword.EXTRA_EMAIL", email);
        bundle.putString("com.brilabex.garvivo.LoginFragmentPassword.EXTRA_NAME", userCheckEmailResponse.getName());
        bundle.putString("com.brilabex.garvivo.LoginFragmentPassword.EXTRA_URL", userCheckEmailResponse.getImageUrl());
        bundle.putString("com.brilabex.garvivo.android.login.LoginFragmentFinish.GROUP_CODE", groupCode);
        fragment.setArguments(bundle);
        transaction.replace(R.id.frame_fragment, fragment, LoginFragmentPassword.class.getName());
        transaction.commit();
    }

    public final void showAddPhotoFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Depends on the session already holding a login response, which is why this step is only
        // reached after an activity result.
        long userId = getSession().getLoginResponse().getID();
        Fragment fragment = new LoginFragmentAddPhoto();
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        fragment.setArguments(bundle);
        transaction.replace(R.id.frame_fragment, fragment, LoginFragmentAddPhoto.class.getName());
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * A registration is pending only when the entry is neither a code invitation nor an account
     * that already has a password.
     */
    public final void showRegisterFragment(String email, boolean codeInvitation, boolean hasPassword) {
        this.codeInvitation = codeInvitation;
        isExistingUser = codeInvitation;
        if (!codeInvitation && !hasPassword) {
            this.registrationPending = true;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new LoginFragmentRegister();
        Bundle bundle = new Bundle();
        bundle.putString("com.brilabex.garvivo.LoginFragmentRegister.EXTRA_EMAIL", email);
        bundle.putBoolean("com.brilabex.garvivo.LoginFragmentRegister.EXTRA_PASSWORD", hasPassword);
        fragment.setArguments(bundle);
        transaction.replace(R.id.frame_fragment, fragment, LoginFragmentRegister.class.getName());
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public final void showCreateZoneFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new LoginFragmentCreateZone();
        fragmentTransaction.replace(R.id.frame_fragment, fragment, LoginFragmentCreateZone.class.getName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public final boolean isLoginFlow() {
        return true;
    }

    @Override
    public final void onResponse(RequestBase requestBase, ResponseBase responseBase) {
        ResponseBase.ResponseStatus status = responseBase.Status;
        if (status == ResponseBase.ResponseStatus.SUCCESS && responseBase instanceof UserLoginResponse) {
            final UserLoginResponse loginResponse = (UserLoginResponse) responseBase;
            // A login started from a web-to-app link is marked finished before the rest of the
            // success handling runs.
            boolean isWebToAppStart = getSession().prefs.getBoolean("WEB_TO_APP_START", false);
            if (isWebToAppStart) {
                WebToAppLink.tryFinish();
            }

            // A positive upsell count records the upsell_done user property.
            if (loginResponse.getUpsell() > 0) {
                Analytics.setUserProperty("upsell_done", "true");
            }

            App app = (App) getApplication();
            // The app receives the login response before groups load and before anonymous billing
            // data is sent.
            app.onLoginSuccess(loginResponse);
            BillingManager.sendAnonymousData(null, null);

            // Groups load on an IO thread and are observed on the main thread. The switch callback
            // handles errors and the insets listener handles completion. The observer is added to
            // disposables so it can be disposed with the screen.
            Completable loadGroups = GroupManager.loadGroups(loginResponse.getGroups()).subscribeOn(Schedulers.io());
            Scheduler mainScheduler = AndroidSchedulers.mainThread();
            Completable groupsSource = new CompletableObserveOn(loadGroups, mainScheduler);
            WelcomeInsetsListener listener = new WelcomeInsetsListener(this);
            SwitchCallback switchCallback = new SwitchCallback(2);
            CallbackCompletableObserver observer = new CallbackCompletableObserver(switchCallback, listener);
            groupsSource.subscribe(observer);
            disposables.add(observer);
        } else if (status == ResponseBase.ResponseStatus.ERROR && responseBase instanceof UserLoginResponse) {
            // Undoes the INVISIBLE set in onCreate, so the user can continue manually after a
            // failed token login.
            fragmentContainer.setVisibility(View.VISIBLE);
            AnimationDialog dialog = animationDialog;
            if (dialog != null) {
                dialog.dismissAnimated();
            }
        }
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onInvitationContinue() {
        showFinishFragment();
    }

    @Override
    public final boolean showAddPhotoText() {
        return true;
    }

    // The photo step comes after the zone step (request 19511) and is followed by the finish step
    @Override
    public final void onAddPhotoFinished() {
        showFinishFragment();
    }

    /**
     * Request 19511 with RESULT_OK leads to the add-photo step and request 6 with RESULT_OK to the
     * create-zone step. Request 2 goes to the add-photo step, found by the class-name tag set in
     * showAddPhotoFragment, but only while it is visible. Other codes reach only super.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 19511) {
            if (resultCode == Activity.RESULT_OK) {
                showAddPhotoFragment();
            }
        } else if (requestCode == 6) {
            if (resultCode == Activity.RESULT_OK) {
                showCreateZoneFragment();
            }
        } else if (requestCode == 2) {
            LoginFragmentAddPhoto addPhotoFragment = (LoginFragmentAddPhoto) getSupportFragmentManager()
                    .findFragmentByTag(LoginFragmentAddPhoto.class.getName());
            if (addPhotoFragment.isVisible()) {
                addPhotoFragment.handlePickResult(resultCode, intent);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drawing goes edge to edge, so the container's insets listener is what keeps the steps
        // clear of the system bars.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        getWindow().setFormat(PixelFormat.RGBA_8888);

        setContentView(R.layout.activity_welcome);
        hideActionBarContainer();

        ((App) getApplicationContext()).setLoggedIn(false);

        fragmentContainer = (FrameLayout) findViewById(R.id.frame_fragment);
        notificationView2 = (NotificationTextView) findViewById(R.id.textView_notification);
        errorNotificationView = (NotificationTextView) findViewById(R.id.textView_notification_error);

        WelcomeInsetsListener listener = new WelcomeInsetsListener(this);
        ViewCompat.setOnApplyWindowInsetsListener(fragmentContainer, listener);
        bottomPadding = (int) getResources().getDimension(R.dimen.welcome_screen_padding_bottom);

        startedWithInvitation = getIntent().getBooleanExtra("welcomeactivity.start.invitation", false);
        if (savedInstanceState != null) {
            // The fragment manager restores the current step after recreation.
        } else if (startedWithInvitation) {
            showCodeWelcomeFragment();
        } else {
            // The first welcome step is not added to the back stack, so pressing back there is not
            // a fragment pop.
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_fragment, new LoginFragmentWelcome(), LoginFragmentWelcome.class.getName());
            fragmentTransaction.commit();
        }

        // The dialog is built before the web-token check below, and it cannot be cancelled by the
        // user.
        animationDialog = new AnimationDialog();
        animationDialog.setCancelable(false);

        getOnBackPressedDispatcher().addCallback(this, new p0_2(5, this, false));

        boolean isRegisterWebUser = getSession().prefs.getBoolean("WEB_TO_APP_START", false);
        boolean isSuccessWebToApp = getSession().prefs.getBoolean("WEB_TO_APP_FINISH", false);
        String userToken = getSession().prefs.getString("WEB_TO_APP_TOKEN", null);
        String userEmail = getSession().prefs.getString("WEB_TO_APP_EMAIL", null);
        // The token login runs only when a web start is flagged, a token exists, and the
        // web-to-app finish flag is not yet set.
        if (isRegisterWebUser && userToken != null && !isSuccessWebToApp) {
            // INVISIBLE keeps the layout but hides the steps behind the dialog until
            // onResponse reports an error.
            fragmentContainer.setVisibility(View.INVISIBLE);

            FragmentManager fm = getSupportFragmentManager();
            Fragment animationDialog = this.animationDialog;
            // The isAdded check keeps the dialog from being added twice.
            // executePendingTransactions attaches it at once, before the request goes out.
            if (animationDialog != null && fm != null && !animationDialog.isAdded()) {
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.add(this.animationDialog, "AnimationDialog");
                transaction.commit();
                fm.executePendingTransactions();
            }

            AppUtilsKt.logDebug("registerWebUserByToken");

            String deviceId = UniqueIdManager.INSTANCE.getUniqueDeviceId(this);
            String webToken = getSession().prefs.getString("WEB_TO_APP_TOKEN", null);
            ApiClient client = new ApiClient(this, false);
            // The result arrives in onResponse, since this activity is the listener.
            client.send(this, new UserLoginRequest(deviceId, webToken));
        }
    }

    /**
     * Walks the expected nesting: keyboard layout, then its first child, then a ScrollView
     * wrapping a LinearLayout. Once the keyboard is gone, the bottom padding is restored on that
     * LinearLayout.
     */
    public void onKeyboardHide(DetectKeyboardLayout keyboardLayout) {
        ViewGroup container = (ViewGroup) keyboardLayout.getChildAt(0);
        if (container != null) {
            ViewGroup contentView = (ViewGroup) container.getChildAt(0);
            if (contentView instanceof ScrollView && contentView.getChildAt(0) instanceof LinearLayout) {
                contentView.getChildAt(0).setPadding(0, 0, 0, bottomPadding);
            }
        }
    }

    /**
     * Uses the same nesting as onKeyboardHide. It posts a TaskDispatcher for the ScrollView and
     * drops the bottom padding while the keyboard is showing.
     */
    public void onKeyboardShow(DetectKeyboardLayout keyboardLayout) {
        ViewGroup container = (ViewGroup) keyboardLayout.getChildAt(0);
        if (container != null) {
            ViewGroup contentView = (ViewGroup) container.getChildAt(0);
            if (contentView instanceof ScrollView) {
                ScrollView scrollView = (ScrollView) contentView;
                keyboardLayout.post(new TaskDispatcher(scrollView, 4));

                if (contentView.getChildAt(0) instanceof LinearLayout) {
                    contentView.getChildAt(0).setPadding(0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * The result is forwarded to the create-zone step, found by its class-name tag, only while it
     * is visible.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LoginFragmentCreateZone zoneFragment = (LoginFragmentCreateZone) getSupportFragmentManager()
                .findFragmentByTag(LoginFragmentCreateZone.class.getName());
        if (zoneFragment.isVisible()) {
            zoneFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Up behaves exactly like the back button, with the registered back callback deciding the
     * outcome.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return false;
    }

    @Override
    public final boolean isNotAboutScreen() {
        return false;
    }

    /**
     * Messages stay on screen for 5000 ms, and are skipped if the notification view was never
     * found.
     */
    @Override
    public final void showNotification(int resId) {
        NotificationTextView notificationTextView = notificationView2;
        if (notificationTextView != null) {
            notificationTextView.showText(5000L, notificationTextView.getContext().getString(resId));
        }
    }

    @Override
    public final void showNotificationText(String text) {
        NotificationTextView notificationTextView = notificationView2;
        if (notificationTextView != null) {
            notificationTextView.showText(5000L, text);
        }
    }

    /**
     * Marks the flow as a code invitation and adds this step to the back stack.
     */
    public final void showCodeWelcomeFragment() {
        codeInvitation = true;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_fragment, new LoginCodeWelcomeFragment(), LoginCodeWelcomeFragment.class.getName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * The finish step receives groupCode under the same key that the password step uses.
     */
    public final void showFinishFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new LoginFragmentFinish();
        Bundle bundle = new Bundle();
        bundle.putString("com.brilabex.garvivo.android.login.LoginFragmentFinish.GROUP_CODE", groupCode);
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.frame_fragment, fragment, LoginFragmentFinish.class.getName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Existing users skip the invite step entirely, and the given groupId is kept only for new
     * users.
     */
    public final void showInviteFragment(long groupId) {
        if (isExistingUser) {
            showFinishFragment();
        } else {
            this.groupId = groupId;
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_fragment, new LoginFragmentInvite(), LoginFragmentInvite.class.getName());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    /**
     * Sends the login request again with this screen as its listener; offlineMode is the client's
     * offline flag. A null request sends nothing.
     */
    public final void proceed(com.brilabex.garvivo.android.data.api.RequestBase request, boolean offlineMode, boolean retry) {
        // The response comes back to onResponse, the same as the token login in onCreate.
        if (request != null) {
            new api.ApiClient(this, offlineMode).send(this, request);
        }
    }
}
