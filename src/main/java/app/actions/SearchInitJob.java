/*
 * Coroutine body run as the search screen is prepared. It hides the loading layer, clears the
 * selection and collapses the toolbar search view. It then queues SearchActionLambda action 5
 * after a delay of 300 and hands two PostActionRunner callbacks, codes 1 and 2, to
 * ViewUtils.runWithCallbacks. Unlike the sibling jobs, create keeps its scope argument in value so
 * the body can read it.
 */
package app.actions;

import androidx.appcompat.widget.SearchView;

import com.syneza.zip_extractor.ui.activities.search.SearchActivity;

import app.ui.binding.ActivitySearchBinding;
import app.files.FileUtilsKt;
import app.media.util.ViewUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that prepares the search screen when it opens.
 */
public final class SearchInitJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object value;
   public final SearchActivity activity;

   public SearchInitJob(SearchActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      SearchInitJob job = new SearchInitJob(this.activity, completion);
      // The scope passed to create is kept here. invokeSuspend casts it back to CoroutineScope, so
      // it must be a CoroutineScope or the cast throws.
      job.value = value;
      return job;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      SearchInitJob job = (SearchInitJob) this.create((CoroutineScope) scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
               CoroutineScope scope = (CoroutineScope) this.value;
               this.activity.getLoadingLayer().hide();
               this.activity.clearSelection();

      //region SETTING SEARCHVIEW(IN TOOLBAR)
       ((SearchView) ((ActivitySearchBinding) this.activity.getBinding()).searchToolbar.searchView).setIconified(true);
         FileUtilsKt.runDelayed(300L, new SearchActionLambda(this.activity, 5));
        // Both runners get false and differ only in their integer code; the activity is passed
        // both as the target and inside each runner.
        ViewUtils.runWithCallbacks(this.activity,
              new PostActionRunner(this.activity, false, 1),
              new PostActionRunner(this.activity, false, 2));
      //endregion SETTING SEARCHVIEW

       return Unit.INSTANCE;
   }
}
