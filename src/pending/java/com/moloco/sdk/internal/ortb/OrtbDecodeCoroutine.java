/*
 * Decoding runs as a two-argument coroutine body. invoke builds a fresh instance through create,
 * which copies the parser and payload, and then runs invokeSuspend with Unit. invokeSuspend
 * decodes the payload with the owner's json and the BidResponse serializer, post-processes the
 * result and wraps it in SdkResult.Success. A dw.a_2 becomes ParseError.Decoding carrying its
 * field a, and any other Exception becomes ParseError.Unexpected.
 */
package com.moloco.sdk.internal.ortb;

import com.moloco.sdk.internal.SdkResult;
import com.moloco.sdk.internal.ortb.model.BidResponse;
import com.moloco.sdk.internal.publisher.CoroutineScopes;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

// Decodes a bid response payload; decoding failures become a failure result, cancellation is rethrown.
public final class OrtbDecodeCoroutine extends vu.j_2 implements Function2 {

    public final ResponseParser owner;
    public final String payload;

    public OrtbDecodeCoroutine(ResponseParser owner, String payload, Continuation<? super OrtbDecodeCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The first argument is ignored; the copy keeps owner and payload, so a rerun decodes the
        // same payload.
        return new OrtbDecodeCoroutine(owner, payload, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((OrtbDecodeCoroutine) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Outside the try, so anything it throws escapes instead of becoming a failure result.
        CoroutineScopes.throwOnFailure(obj);
        SdkResult.Failure errorState;
        try {
            // Errors thrown by ResponsePostProcessor.process land in the same catches as decoding
            // errors.
            BidResponse response = ResponsePostProcessor.process(owner.json.a(payload, BidResponse.Companion.serializer()));
            SdkResult.Success successState = new SdkResult.Success(response);
            return successState;
        } catch (dw.a_2 err) {
            // This catch comes before the Exception catch, so dw.a_2 is reported as Decoding
            // rather than Unexpected.
            errorState = new SdkResult.Failure(new ParseError.Decoding(err.a));
        } catch (CancellationException e) {
            // This catch must stay above the Exception catch; otherwise a cancellation would
            // become an Unexpected failure and the cancel would be swallowed.
            throw e;
        } catch (Exception e) {
            errorState = new SdkResult.Failure(new ParseError.Unexpected(e));
        }
        return errorState;
    }
}
