/*
 * Keeps the file, password, callback and overwrite flag for renameDocumentFile across a
 * suspension. On resume, invokeSuspend saves the incoming value and calls the method again with
 * three null arguments and this object.
 */
package app.archive;

import java.io.File;

import app.function.OneArgFunction;
import continuations.ContinuationImpl;
import coroutines.Continuation;

// Suspension state for FileActions.renameDocumentFile.
public final class FileStringStepContinuation extends ContinuationImpl {
    public File file;
    public String password;
    public FileActions helper;
    public OneArgFunction callback;
    public boolean overwrite;
    public int flags;
    public Object result;
    public final FileActions owner;

    public FileStringStepContinuation(FileActions owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    final public Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit is OR-ed in, so lower bits of flags are preserved.
        this.flags |= Integer.MIN_VALUE;
        return owner.renameDocumentFile(null, null, null, this);
    }
}
