/*
 * Coroutine body that reports a failed action on the search screen. It clears the selection, hides
 * the loading layer and shows a toast whose text getStatusMessage builds from the error's message,
 * with a single space as the extra argument. actionResult must be an ErrorResult, because the body
 * casts it without checking.
 */
package app.actions;

import com.syneza.zip_extractor.ui.activities.search.SearchActivity;

import app.media.events.ActionResult;
import app.media.events.ErrorResult;
import app.files.FileUtilsKt;
import app.media.util.AppUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that clears the selection, hides the loading layer and
 * shows the status message.
 */
public final class SearchQueryJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SearchActivity activity;
   public final ActionResult actionResult;

   public SearchQueryJob(SearchActivity activity, ActionResult actionResult, Continuation completion) {
      super(2, completion);
      this.activity = activity;
      this.actionResult = actionResult;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new SearchQueryJob(this.activity, this.actionResult, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      SearchQueryJob job = (SearchQueryJob) this.create((CoroutineScope) scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
               activity.clearSelection();
               activity.getLoadingLayer().hide();
               // The cast happens only here, after the selection is cleared and the loading layer
               // hidden. Any other ActionResult throws ClassCastException at this point, so no
               // toast is shown.
               AppUtils.showCustomToast(activity,
                     app.files.StatusMessageKt.getStatusMessage(activity, ((ErrorResult) actionResult).message, " "));
       return Unit.INSTANCE;
   }
}
