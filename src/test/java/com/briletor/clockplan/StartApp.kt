package com.briletor.clockplan

import com.briletor.clockplan.testing.AppHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): `mvn -B test -Pstart`. Robolectric creates the app from the manifest; this starts
 * the API replacement on 127.0.0.1, points the app's local API setting at it, opens the activity the launcher
 * intent resolves to, drives the main looper, prints the screen and writes target/start-screen.png.
 * It is not a test (its name keeps it out of `mvn test`).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = AppHost.server()
        println("API replacement on " + server.url())
        AppHost.launch(AppHost.launcherIntent())
        AppHost.idle(1500)
        println(AppHost.screen())
        val png = File("target/start-screen.png")
        AppHost.png(png)
        println("screen written to " + png.absolutePath)
        server.stop()
    }
}
