/*
 * Builds, once at class load, a shared ComposableLambda that wraps a LogScreenLambda created with
 * 23, exposed through the static lambda field.
 */
package app.compose;

import app.logger.ui.LogScreenLambda;

import lambdas.ComposableLambda;

public final class ComposableLambdas {
	public static final ComposableLambdas INSTANCE = new ComposableLambdas();
    public static final ComposableLambda lambda;

    static {
        LogScreenLambda content = new LogScreenLambda(23);
        lambda = new ComposableLambda(1666992739, false, content);
    }
}
