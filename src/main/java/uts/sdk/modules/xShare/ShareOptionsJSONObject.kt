/*
 * Untyped share parameters; reading a field that was never set throws.
 */
package uts.sdk.modules.xShare

import io.dcloud.uts.UTSJSONObject

open class ShareOptionsJSONObject: UTSJSONObject() {
    lateinit var filePath: String
    lateinit var fileName: String;
    lateinit var mimeType: String;
};
