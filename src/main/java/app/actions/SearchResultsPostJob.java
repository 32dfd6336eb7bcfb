/*
 * Coroutine body that delivers a finished search to the screen. With one or more results it
 * submits the list to the common adapter and queues SearchResultsHandler with code 1. With an
 * empty list it leaves the adapter as it was and queues code 2 instead. Both paths use the same
 * delay of 100.
 */
package app.actions;

import com.syneza.zip_extractor.ui.activities.search.SearchActivity;

import app.files.FileUtilsKt;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that hands search results to the adapter and schedules
 * the follow-up handler.
 */
public final class SearchResultsPostJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List items;
    public final SearchActivity activity;

    public SearchResultsPostJob(SearchActivity activity, List items, Continuation completion) {
        super(2, completion);
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SearchResultsPostJob(this.activity, this.items, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SearchResultsPostJob job = (SearchResultsPostJob) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
            // For example, 0 items skips submitList and goes straight to code 2, so the adapter
            // keeps whatever it showed before; 3 items are submitted first and then code 1 is
            // queued.
            if (items.size() > 0) {
                activity.getCommonAdapter().submitList(items);
                // The handler receives the same list object that was just submitted.
                FileUtilsKt.runDelayed(100L, new SearchResultsHandler(activity, items, 1));
            } else {
                FileUtilsKt.runDelayed(100L, new SearchResultsHandler(activity, items, 2));
            }
        return Unit.INSTANCE;
    }
}
