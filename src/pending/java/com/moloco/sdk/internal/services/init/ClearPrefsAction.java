/*
 * Coroutine body that removes every entry from storage.sharedPrefs in one synchronous commit and
 * then returns Unit.a. create copies the storage reference into a fresh instance, and invoke
 * builds one and runs its body at once.
 */
package com.moloco.sdk.internal.services.init;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearPrefsAction extends iu.j_2 implements Function2 {
   public final InitStorage storage;

   public ClearPrefsAction(InitStorage storage, gu.a_2<? super ClearPrefsAction> completion) {
      super(2, (gu.a_2) completion);
      this.storage = storage;
   }

   @Override
   public final gu.a_2 create(Object value, gu.a_2 completion) {
      return new ClearPrefsAction(storage, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ClearPrefsAction) create((CoroutineScope) scope, (gu.a_2) completion)).invokeSuspend(Unit.a);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      hu.a_2 suspended = hu.a_2.COROUTINE_SUSPENDED;
      sh.g_2.K($result);
      // commit() writes synchronously before returning. Its boolean result is not checked, so the
      // body returns Unit.a whether or not the write succeeded.
      storage.sharedPrefs.edit().clear().commit();
      return Unit.a;
   }
}
