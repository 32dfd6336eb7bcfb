/*
 * Carries the PreferenceKey for removeValue across a suspension. invokeSuspend records the resumed
 * value and calls removeValue again with a null key and this object.
 */
package app.archive;

import continuations.ContinuationImpl;
import coroutines.Continuation;
import preferences.PreferenceKey;

// Suspension state for PreferenceReader.removeValue.
public final class StepBContinuation extends ContinuationImpl {
    public PreferenceKey frame;
    public int flags;
    public Object result;
    public final PreferenceReader owner;

    public StepBContinuation(PreferenceReader owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    final public Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets only the top bit of flags; the lower bits are left as they are.
        this.flags |= Integer.MIN_VALUE;
        return owner.removeValue(null, this);
    }
}
