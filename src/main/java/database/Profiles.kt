/*
 * Stores profiles in an SQLite table, one row each holding a name, an order, a type name, a config
 * path and a remote address, and reads app settings from shared preferences. Every ProfileManager
 * query goes through database, which switches to the IO dispatcher, holds the object's lock and
 * opens and closes its own helper, so two queries never overlap. Settings remembers the mode seen
 * at the last refresh so it can tell when the mode has changed.
 */
package database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.v2board.app.Application
import android.v2board.app.bg.VPNService
import app.core.LogAction
import app.core.ServiceAction
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

enum class ProfileType { Local, Remote }

/** Where a profile's config lies (path), and for a remote one the address it is fetched from. */
class ProfileContent {
    var path = ""
    var type = ProfileType.Local
    var remoteURL = ""
}

class Profile(var name: String, val content: ProfileContent) {
    var order = 0L
}

object ProfileManager {
    private class Helper : SQLiteOpenHelper(Application.application, "profiles.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            LogAction("CREATE TABLE profiles (name TEXT, ord INTEGER, type TEXT, path TEXT, url TEXT)", 3).invoke(SupportSQLiteDatabase(db))
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    private suspend fun <T> database(block: (SQLiteDatabase) -> T) = withContext(Dispatchers.IO) {
        // A new Helper for each call; use closes it, and the database with it, once the block
        // returns.
        synchronized(this@ProfileManager) { Helper().use { block(it.writableDatabase) } }
    }

    suspend fun list(): List<Profile> = database { db ->
        db.rawQuery("SELECT name, ord, type, path, url FROM profiles ORDER BY ord", null).use { row ->
            generateSequence {
                if (!row.moveToNext()) return@generateSequence null
                Profile(row.getString(0), ProfileContent().apply {
                    // valueOf throws IllegalArgumentException for stored text that is not an enum
                    // name.
                    type = ProfileType.valueOf(row.getString(2))
                    path = row.getString(3)
                    remoteURL = row.getString(4)
                }).apply { order = row.getLong(1) }
            }.toList()
        }
    }

    suspend fun create(profile: Profile) = database { db ->
        val content = profile.content
        val values = arrayOf<Any>(profile.name, profile.order, content.type.name, content.path, content.remoteURL)
        ServiceAction(values, 3, "INSERT INTO profiles (name, ord, type, path, url) VALUES (?, ?, ?, ?, ?)").invoke(SupportSQLiteDatabase(db))
    }
}

/** The app's settings, kept in shared preferences. */
object Settings {
    private val preferences get() = Application.application.getSharedPreferences("settings", Context.MODE_PRIVATE)
    private var startedMode: String? = null

    val serviceMode: String get() = preferences.getString("service_mode", "vpn")!!

    /** True when the mode differs from the one the service was last started in. */
    fun refreshServiceMode(): Boolean {
        // Returns false on the first call, when nothing has been recorded yet. For example, if vpn
        // is recorded and the current mode is tun, the result is true and tun is then recorded.
        val changed = startedMode != null && startedMode != serviceMode
        startedMode = serviceMode
        return changed
    }

    fun serviceClass(): Class<*> = VPNService::class.java
}
