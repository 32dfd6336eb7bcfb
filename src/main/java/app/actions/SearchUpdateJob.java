/*
 * Coroutine body that calls setupAdapter on the search activity. invoke creates a fresh copy
 * through create and runs it once to completion.
 */
package app.actions;

import com.syneza.zip_extractor.ui.activities.search.SearchActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that sets up the search adapter.
 */
public final class SearchUpdateJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SearchActivity activity;

   public SearchUpdateJob(SearchActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new SearchUpdateJob(this.activity, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      SearchUpdateJob job = (SearchUpdateJob) this.create((CoroutineScope) scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // throwOnFailure rethrows the exception held in result if the coroutine was resumed with a
      // failure, so setupAdapter runs only after a successful resume.
      ResultKt.throwOnFailure(result);
      int code = SearchActivity.requestCode;
      this.activity.setupAdapter();
      return Unit.INSTANCE;
   }
}
