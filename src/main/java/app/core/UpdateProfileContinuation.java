package app.core;

import android.v2board.app.bg.UpdateProfileWork$UpdateTask;

import database.Profile;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateProfileContinuation extends ContinuationImpl {
    public int index;
    public Iterator iterator;
    public Profile entry;
    public Object result;
    public int label;
    public final UpdateProfileWork$UpdateTask task;

    /**
     * The task is fixed at construction; only the fields above change between resumptions.
     */
    public UpdateProfileContinuation(UpdateProfileWork$UpdateTask updateTask, Continuation completion) {
        super(completion);
        this.task = updateTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits, then hands this object back to the
        // task's updateProfiles.
        this.label |= Integer.MIN_VALUE;
        return this.task.updateProfiles(this);
    }
}
