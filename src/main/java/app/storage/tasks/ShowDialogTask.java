/*
 * Shows the activity's loading layer from a coroutine; OpenFolderTask is the shown code that hides
 * it again.
 */
package app.storage.tasks;

import app.files.LoadingDialog;
import app.util2.AppUtils;
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShowDialogTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InternalStorageActivity activity;

    public ShowDialogTask(InternalStorageActivity internalStorageActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = internalStorageActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwIfFailure(obj);
        // No suspension point follows, so the task completes in the same call that shows the
        // layer.
        this.activity.getLoadingLayer().show();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument only has to pass the cast; create copies just the activity into the
        // new instance, which then runs with Unit.
        return ((ShowDialogTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowDialogTask(this.activity, continuation);
    }
}
