/*
 * Stores the iterator and index reached by deleteFilesViaSaf so a resumed call can carry on from
 * them. invokeSuspend records the resumed value and re-enters the method with a null list
 * argument.
 */
package app.archive;

import java.util.Iterator;

import continuations.ContinuationImpl;
import coroutines.Continuation;

// Suspension state for FileActions.deleteFilesViaSaf.
public final class IteratorStepContinuation extends ContinuationImpl {
    public FileActions helper;
    public Iterator iterator;
    public int index;
    public int flags;
    public Object result;
    public final FileActions owner;

    public IteratorStepContinuation(FileActions owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    final public Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting Integer.MIN_VALUE flips only the top bit; other flag bits stay as they were.
        this.flags |= Integer.MIN_VALUE;
        return owner.deleteFilesViaSaf(null, this);
    }
}
