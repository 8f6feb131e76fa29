/*
 * Writes the received config text to the given file. When the profile store is empty, it also
 * registers that file as the first local profile, named by the prompt and given order 1.
 */
package app.bridge

import android.util.Log
import database.Profile
import database.ProfileContent
import database.ProfileManager
import database.ProfileType
import java.io.File

suspend fun configFileWriter(f:File,data1:String,prompt:String) {
    var isEmpty = ProfileManager.list().toMutableList().isEmpty()
    if (isEmpty) {
        // Any failure while writing or creating the profile is only logged, so no exception leaves
        // this branch.
        runCatching {
            var content = ProfileContent()
            var pr = Profile(prompt, content)
            pr.order = 1L
            val s = f.path
            content.path = s
            content.type = ProfileType.Local

            f.writeText(data1)
            ProfileManager.create(pr)
            Log.i("AppsConnect_TEST","isEmpty create success")
        }.onFailure {
            Log.i("AppsConnect_TEST","isEmpty create fail")
        }
    }else{
        f.writeText(data1)
        Log.i("AppsConnect_TEST","no empty")
    }
}
