/*
 * Typed share parameters, built by shareSystemByJs and read by shareSystem; all three fields are
 * non-null.
 */
package uts.sdk.modules.xShare

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class ShareOptions(filePath: String,fileName: String,mimeType: String) : UTSObject() {
    @JsonNotNull
    var filePath: String = filePath
    @JsonNotNull
    var fileName: String = fileName;
    @JsonNotNull
    var mimeType: String = mimeType;
};
