/*
 * Coroutine body that redraws one row by calling notifyItemChanged on the activity's common
 * adapter for the position captured at construction. invoke creates a fresh copy through create
 * and runs it to the end at once.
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
 * Coroutine body that refreshes a single item of the search adapter.
 */
public final class SearchItemChangedJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SearchActivity activity;
   public final int position;

   /**
    * position is an adapter index and is passed to the adapter as is, with no range check here;
    * create copies it unchanged into each new instance.
    */
   public SearchItemChangedJob(SearchActivity activity, int position, Continuation completion) {
      super(2, completion);
      this.activity = activity;
      this.position = position;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new SearchItemChangedJob(this.activity, this.position, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      SearchItemChangedJob job = (SearchItemChangedJob) this.create((CoroutineScope) scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      this.activity.getCommonAdapter().notifyItemChanged(this.position);
      return Unit.INSTANCE;
   }
}
