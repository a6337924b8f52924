/*
 * Declares a client whose one operation takes a SavePasswordRequest and returns a Task.
 */
package app.signin;

import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.tasks.Task;

public interface SavePasswordClient extends com.google.android.gms.common.api.n_2 {
  Task savePassword(SavePasswordRequest request);
}
