// Stand-in for the uni-app runtime (io.dcloud.uts): only what the plug-in calls.
package io.dcloud.uts

import android.app.Activity

object UTSAndroid {
    var activity: Activity? = null

    fun getUniActivity(): Activity? = activity
}

open class UTSObject

open class UTSJSONObject

annotation class JsonNotNull
