/*
 * Declares a client with two operations, one taking a BeginSignInRequest and one a
 * GetSignInIntentRequest, each returning a Task.
 */
package app.signin;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.tasks.Task;

public interface SignInClient extends com.google.android.gms.common.api.n_2 {
  Task beginSignIn(BeginSignInRequest request);

  Task getSignInIntent(GetSignInIntentRequest request);
}
