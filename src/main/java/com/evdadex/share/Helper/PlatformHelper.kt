/*
 * Builds fixed-length metadata messages and reads them back. Fields are joined by semicolons and
 * closed with an end marker, then padded with '1' characters so each successful result is exactly
 * META_BUFFER_SIZE long. All three create methods pass through createDefaultMetaString, which pads
 * using a lazily cached buffer. readFileMetaDataString strips the marker and the padding on the
 * receiving side.
 */
package com.evdadex.share.Helper

import com.evdadex.share.util.Utils

object PlatformHelper {
    /**
     * Run of '1' characters, built on first use and then reused.
     */
    private var META_DATA_1024_STRING: String? = null
    var platformType: String = ""
        private set

    fun setSharingPlatform(platformType:String){
        this.platformType=platformType
    }

    fun createFileMetaDataString(type:String, position:String, folderName:String, fileName:String, fileSize:String, categoryName:String, platform: String):String{
        val metaString="$type;$position;$folderName;$fileName;$fileSize;$categoryName;$platform;Q4UEOF"

        return createDefaultMetaString(metaString)
    }

    private fun createDefaultMetaString(metaDataString: String): String {
        try {
            val defaultMetaBufferData = getMetaDataBuffString()
            // Takes only as many ones as the message is short of the buffer length: with a 10-char
            // buffer and a 4-char message, 6 ones are appended to give 10. A message longer than
            // the buffer gives a negative end index, which throws, so an empty string is returned.
            val substringText = defaultMetaBufferData?.substring(0, (defaultMetaBufferData.length - metaDataString.length))
            val dataString =  "ReceivingThread${metaDataString.length} / ${substringText?.length} / ${defaultMetaBufferData?.length} / ${(metaDataString + substringText).length}"
            println(dataString)
            return metaDataString + substringText
        } catch (error:Exception){
            return ""
        }
    }

    private fun getMetaDataBuffString() : String? {
        if (META_DATA_1024_STRING == null){
            val metaDataBuffString = StringBuilder()
            for (i in 1..Utils.FILE_TRANSFER.META_BUFFER_SIZE) {
                metaDataBuffString.append("1")
            }
            META_DATA_1024_STRING = metaDataBuffString.toString()
        }
        return META_DATA_1024_STRING
    }

    fun createAcknowledgementMetaDataString(type:String, position:String, senderName:String): String {
        var metaString = ""
        // An empty sender name drops that field instead of leaving an empty slot.
        if (senderName.isEmpty()) {
            metaString = "$type;$position;Q4UEOF"
        } else {
            metaString = "$type;$position;$senderName;Q4UEOF"
        }
        return createDefaultMetaString(metaString)
    }

    fun createFileTransferStoppedMetaDataString(type: String): String {
        var metaString = "$type;Q4UEOF"
        return createDefaultMetaString(metaString)
    }

    // Cuts off the end marker and the padding that follows it
    fun readFileMetaDataString(metaDataStringFromSocket: String): String {
        return metaDataStringFromSocket.split(";Q4UEOF").get(0)
    }
}
