/*
 * Ends a folder-open attempt on the activity: it hides the loading layer that ShowDialogTask
 * shows, toasts a status message built from the request's message, and resets selection mode. As
 * with the other tasks here, invoke copies the captured activity and request into a new instance
 * via create and runs invokeSuspend with Unit directly.
 */
package app.storage.tasks;

import app.files.FileUtilsKt;
import app.media.events.ActionResult;
import app.media.events.ErrorResult;
import app.util2.AppUtils;
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class OpenFolderTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InternalStorageActivity activity;
    public final ActionResult request;

    public OpenFolderTask(InternalStorageActivity storageActivity, ActionResult txtCnt, Continuation continuation) {
        super(2, continuation);
        this.activity = storageActivity;
        this.request = txtCnt;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwIfFailure(obj);
        InternalStorageActivity internalStorageActivity = this.activity;
        internalStorageActivity.getLoadingLayer().hide();
        // The request is cast to ErrorResult; its message and an empty second argument go to
        // getStatusMessage, and the text it returns is what the toast shows.
        app.media.util.AppUtils.showCustomToast( internalStorageActivity, app.files.StatusMessageKt.getStatusMessage( internalStorageActivity, ((ErrorResult) this.request).message, ""));
        AppUtils.resetSelectionMode( internalStorageActivity);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OpenFolderTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OpenFolderTask(this.activity, this.request, continuation);
    }
}
