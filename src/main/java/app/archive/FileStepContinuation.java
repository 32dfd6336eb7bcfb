/*
 * Lets renameFile pick up where it suspended. File, overwrite flag and callback are kept here,
 * because invokeSuspend re-enters renameFile with null for all three arguments and passes only
 * this object.
 */
package app.archive;

import java.io.File;

import app.function.OneArgFunction;
import continuations.ContinuationImpl;
import coroutines.Continuation;

// Suspension state for FileActions.renameFile.
public final class FileStepContinuation extends ContinuationImpl {
    public File file;
    public boolean overwrite;
    public OneArgFunction callback;
    public int flags;
    public Object result;
    public final FileActions owner;

    public FileStepContinuation(FileActions owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    final public Object invokeSuspend(Object $result) throws Exception {
        this.result = $result;
        // Only the sign bit is set; lower bits in flags survive unchanged.
        this.flags |= Integer.MIN_VALUE;
        return owner.renameFile(null, null, null, this);
    }
}
