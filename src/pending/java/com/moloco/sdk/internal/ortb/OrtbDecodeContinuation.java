/*
 * Coroutine body that turns a bid response string into an SdkInitResult. It passes the string and
 * the BidResponse serializer to the BidResponseParser's Json, normalizes the resulting BidResponse
 * and returns Success, or returns a Failure naming the error. Cancellation is the one error it
 * lets escape.
 */
package com.moloco.sdk.internal.ortb;

import com.moloco.sdk.internal.SdkInitResult;
import com.moloco.sdk.internal.ortb.model.BidResponse;

import iu.j_2;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.serialization.json.Json;

import sh.g_2;

public final class OrtbDecodeContinuation extends j_2 implements Function2 {
    public final BidResponseParser $payload;
    public final String $value;

    public OrtbDecodeContinuation(BidResponseParser bidResponseParser, String str, gu.a_2<? super OrtbDecodeContinuation> continuation) {
        super(2, (gu.a_2) continuation);
        this.$payload = bidResponseParser;
        this.$value = str;
    }

    @Override
    public final gu.a_2 create(Object obj, gu.a_2 continuation) {
        return new OrtbDecodeContinuation(this.$payload, this.$value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy bound to the given continuation and runs its body at once; the first
        // argument is ignored.
        return ((OrtbDecodeContinuation) create(obj, (gu.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        hu.a_2 suspended = hu.a_2.COROUTINE_SUSPENDED;
        g_2.K(obj);
        try {
            Json json = this.$payload.json;
            String str = this.$value;
            // Nothing here suspends, so the result is returned directly; an outcome that is not a
            // BidResponse fails the cast and ends up as a Generic failure below.
            result = new SdkInitResult.Success(BidResponseNormalizer.normalize((BidResponse) json.a(str, BidResponse.Companion.serializer())));
        } catch (qv.a_2 e) {
            // This catch must stay ahead of the Exception catch, or these errors would become
            // Generic failures instead of Serialization failures carrying the exception's a field.
            result = new SdkInitResult.Failure(new BidResponseParseError.Serialization(e.a));
        } catch (CancellationException e2) {
            throw e2;
        } catch (Exception e3) {
            result = new SdkInitResult.Failure(new BidResponseParseError.Generic(e3));
        }
        return result;
    }
}
