package app.actions;

import com.syneza.zip_extractor.ui.activities.search.SearchActivity;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state of {@link SearchActivity#markApkItems}.
 */
public final class SearchContinuation extends ContinuationImpl {
    public SearchActivity activity;

    /**
     * These fields hold what markApkItems saves between suspensions. It reads them back when
     * resumed.
     */
    public Iterator iterator;

    public int state;

    public Object result;

    public int flags;

    public final SearchActivity outerActivity;

    public SearchContinuation(SearchActivity outerActivity, Continuation completion) {
        super(completion);
        this.outerActivity = outerActivity;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        // The result is stored before re-entering, so markApkItems can read it when it resumes.
        this.result = o;
        // Set the high bit so the suspend function resumes instead of starting over
        this.flags |= Integer.MIN_VALUE;
        // Passing this continuation back lets markApkItems continue from the saved state.
        return this.outerActivity.markApkItems(this);
    }
}
