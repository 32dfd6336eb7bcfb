/*
 * Coroutine body that calls notifyDataSetChanged on the activity's common adapter, so every bound
 * row is redrawn. invoke builds a fresh copy through create and runs its body straight to the end,
 * because the body has no suspension points.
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
 * Coroutine body that refreshes the whole search adapter.
 */
public final class SearchAdapterRefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SearchActivity activity;

   public SearchAdapterRefreshJob(SearchActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Each launch gets a new instance that keeps the captured activity but is bound to the new
      // completion; the scope argument is not stored.
      return new SearchAdapterRefreshJob(this.activity, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      SearchAdapterRefreshJob job = (SearchAdapterRefreshJob) this.create((CoroutineScope) scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      this.activity.getCommonAdapter().notifyDataSetChanged();
      return Unit.INSTANCE;
   }
}
