/*
 * updateProfiles lists the saved profiles through ProfileManager and walks them in order. It skips
 * Local profiles and hands every other one to fetch on the IO dispatcher, one after another. Its
 * progress (label, iterator, index, entry) lives in an UpdateProfileContinuation, so after each
 * suspension the same method is entered again and carries on from the saved iterator. fetch
 * downloads the remote address and overwrites the profile's file, so an exception in one profile
 * does not stop the rest.
 */
package android.v2board.app.bg;

import android.util.Log;

import app.core.UpdateProfileContinuation;

import database.Profile;
import database.ProfileManager;
import database.ProfileType;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.FilesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/** Fetches each saved profile kept from a remote address again and rewrites its file. */
public final class UpdateProfileWork$UpdateTask {

    public final Object updateProfiles(Continuation cont) {
        UpdateProfileContinuation c;
        // A continuation of this type with its label's sign bit set means this method is being
        // resumed, so the bit is cleared and the saved state is reused; any other caller gets a
        // fresh state object.
        if (cont instanceof UpdateProfileContinuation && (((UpdateProfileContinuation) cont).label & Integer.MIN_VALUE) != 0) {
            c = (UpdateProfileContinuation) cont;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new UpdateProfileContinuation(this, cont);
        }
        Object result = c.result;
        switch (c.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                c.label = 1;
                result = ProfileManager.INSTANCE.list(c);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            // Reached by falling through when list returns without suspending, or on resumption
            // with the list as result.
            case 1:
                ResultKt.throwOnFailure(result);
                c.iterator = ((List) result).iterator();
                break;
            case 2:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        while (c.iterator.hasNext()) {
            Profile profile = (Profile) c.iterator.next();
            c.index++;
            if (profile.getContent().getType() == ProfileType.Local) {
                continue;
            }
            c.entry = profile;
            c.label = 2;
            Object fetched = BuildersKt.withContext(Dispatchers.getIO(), (scope, k) -> fetch(profile), c);
            if (fetched == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return fetched;
            }
        }
        return Unit.INSTANCE;
    }

    /** A profile that fails to fetch is left as it was. */
    private static Object fetch(Profile profile) {
        try (InputStream input = new URL(profile.getContent().getRemoteURL()).openStream()) {
            FilesKt.writeBytes(new File(profile.getContent().getPath()), ByteStreamsKt.readBytes(input));
        } catch (Exception e) {
            Log.w("UpdateProfileWork", "update of " + profile.getName() + " failed", e);
        }
        return Unit.INSTANCE;
    }
}
