/*
 * Callable that, when called, passes the stored user ID and login response to
 * GroupManager.switchGroup, wraps the result with nt.b_2.wrap and applies e with the RxJava IO
 * scheduler, returning what that produces.
 */
package app.dispatch5;

import com.brilabex.garvivo.android.data.api.UserLoginResponse;

import com.brilabex.garvivo.android.utils.UserPreferences;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

public final class UserLoginTask implements Callable {
    public final long userId;
    public final UserLoginResponse loginResponse;

    public UserLoginTask(long userId, UserLoginResponse loginResponse) {
        this.userId = userId;
        this.loginResponse = loginResponse;
    }

    @Override
    public final Object call() {
        UserPreferences prefs = GroupManager.prefs;
        return nt.b_2.wrap(GroupManager.switchGroup(userId, loginResponse)).e(Schedulers.io());
    }
}
