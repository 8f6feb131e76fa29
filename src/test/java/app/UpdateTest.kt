/*
 * Checks that Application.onCreate refreshes saved remote profiles from their URLs and leaves
 * local or failing ones as they were. A local HTTP server serves "new" at /sub and has no handler
 * for /missing, and four profiles are created whose files all start as "old". After two seconds of
 * settling, the file contents show which profiles were rewritten.
 */
package app

import android.v2board.app.Application
import com.sun.net.httpserver.HttpServer
import database.Profile
import database.ProfileContent
import database.ProfileManager
import database.ProfileType
import host.AppHost
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The update of saved profiles that the app runs at its start. */
@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    @Test
    fun fetchesRemoteProfilesAgainAndLeavesTheRest() {
        // Port 0 asks the system for a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/sub") { it.sendResponseHeaders(200, 0); it.responseBody.use { body -> body.write("new".toByteArray()) } }
        server.start()
        val address = "http://localhost:${server.address.port}"
        // Expected results: remote and later fetch "new"; local has no URL and failing gets an
        // error response from an unhandled path, so both keep "old"; the failure does not stop the
        // profile after it.
        val files = listOf("remote" to "$address/sub", "local" to "", "failing" to "$address/missing", "later" to "$address/sub").map { (name, url) ->
            val file = File(Application.application.filesDir, "$name.json").apply { writeText("old") }
            // An empty URL makes the profile Local; any other URL makes it Remote.
            val content = ProfileContent().apply { path = file.path; remoteURL = url; type = if (url == "") ProfileType.Local else ProfileType.Remote }
            runBlocking { ProfileManager.create(Profile(name, content)) }
            file
        }
        Application.application.onCreate()
        AppHost.settle(2000)
        server.stop(0)
        assertEquals(listOf("new", "old", "old", "new"), files.map { it.readText() })
    }
}
