/*
 * Reloads a saved browse position: it lists the directory held by the FileModel, shows one of the
 * two returned lists in the view model and records both lists on the activity's stacks. invoke
 * recreates the task via create with the same activity and state and runs it once with Unit.
 */
package app.storage.tasks;

import app.analyze.data.AnalyzeTabViewModel;
import app.model.FileModel;
import app.util2.AppUtils;

import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RestoreBrowseStateTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InternalStorageActivity activity;
    public final FileModel state;

    public RestoreBrowseStateTask(InternalStorageActivity internalStorageActivity, FileModel fileModel, Continuation continuation) {
        super(2, continuation);
        this.activity = internalStorageActivity;
        this.state = fileModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwIfFailure(obj);
        Pair listFolderContents = AppUtils.listFolderContents( this.activity, this.state.getFile());
        InternalStorageActivity internalStorageActivity = this.activity;
        AnalyzeTabViewModel fileViewModel = internalStorageActivity.getFileViewModel();
        // When the adapter shows hidden files the first list is displayed, otherwise the second.
        fileViewModel.setFiles((List) (internalStorageActivity.getItemAdapter().getShowHiddenFiles() ? listFolderContents.getFirst() : listFolderContents.getSecond()));
        // The first list always goes to the content stack and the second to the folder stack, one
        // push each, whatever the hidden-file setting.
        internalStorageActivity.getContentStack().push((List) listFolderContents.getFirst());
        internalStorageActivity.getFolderStack().push((List) listFolderContents.getSecond());
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RestoreBrowseStateTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RestoreBrowseStateTask( activity,  state, continuation);
    }
}
