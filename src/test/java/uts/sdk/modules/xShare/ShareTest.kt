/*
 * Robolectric tests call shareSystemByJs and getFile with a built Activity registered as
 * UTSAndroid.activity, then inspect the chooser intent that the activity started. ShareTest checks
 * the chooser title, the wrapped send intent's MIME type, and the stream content read back through
 * the content resolver, and that the source file is gone afterwards. ShareExample takes its inputs
 * from system properties and prints what was shared.
 */
package uts.sdk.modules.xShare

import android.app.Activity
import android.content.Intent
import android.net.Uri
import io.dcloud.uts.UTSAndroid
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareTest {
    /**
     * JUnit builds a new instance per test, so each test gets a fresh activity registered before
     * any share call runs.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get().also { UTSAndroid.activity = it }
    /**
     * Rewritten for each test instance, because the share test expects the file to be removed.
     */
    private val source = File("/dev/shm/source.txt").apply { writeText("hello") }

    @Test
    fun sharesFileThroughSystemPanel() {
        shareSystemByJs(ShareOptionsJSONObject().apply {
            filePath = source.path
            fileName = "a.txt"
            mimeType = "text/plain"
        })
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals("a.txt", chooser.getStringExtra(Intent.EXTRA_TITLE))
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("text/plain", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("hello", activity.contentResolver.openInputStream(uri)!!.use { it.reader().readText() })
        assertFalse(source.exists())
    }

    @Test
    fun getFileRefusesNameOutsideFolderAndMissingSource() {
        // A name that climbs out of the folder and a missing source must both fail with the same
        // message.
        assertEquals("出错了", assertThrows(Exception::class.java) { getFile(source.path, "../a.txt") }.message)
        assertEquals("出错了", assertThrows(Exception::class.java) { getFile("missing.txt", "a.txt") }.message)
    }
}

@RunWith(RobolectricTestRunner::class)
class ShareExample {
    @Test
    fun share() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().also { UTSAndroid.activity = it }
        shareSystemByJs(ShareOptionsJSONObject().apply {
            // These read the JVM properties file, name and mime; any unset one is null.
            filePath = System.getProperty("file")
            fileName = System.getProperty("name")
            mimeType = System.getProperty("mime")
        })
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        println("${chooser.getStringExtra(Intent.EXTRA_TITLE)} ${send.type} ${send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)}")
    }
}
