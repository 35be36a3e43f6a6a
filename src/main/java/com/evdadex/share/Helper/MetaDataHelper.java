/*
 * Builds and parses fixed-length metadata strings: fields are joined with semicolons and closed by
 * a ";Q4UEOF" marker, then padded with '1' characters to the transfer meta buffer size. Reading
 * keeps only the text before the marker. One shared instance caches the padding string.
 */
package com.evdadex.share.Helper;

import com.evdadex.share.util.Utils;

public class MetaDataHelper {

    /**
     * Created lazily by getInstance using double-checked locking.
     */
    private static MetaDataHelper instance;
    /**
     * Cached padding of META_BUFFER_SIZE '1' characters, built on first use.
     */
    String META_DATA_1024_STRING = null;

    public static MetaDataHelper getInstance() {
        if (instance == null) {
            synchronized (MetaDataHelper.class) {
                if (instance == null) {
                    instance = new MetaDataHelper();
                }
            }
        }
        return instance;
    }

    public String createFileMetaDataString(String fileName, String fileSize, String totalPacket, String fileFullPackets, String lastPacketLength, String isImage) {
        String fileMetaData = fileName + ";" + fileSize + ";" + totalPacket + ";" + fileFullPackets + ";" + lastPacketLength + ";" + isImage + ";Q4UEOF";
        return createDefaultMetaString(fileMetaData);
    }

    // Pads the meta data with filler characters up to the fixed meta buffer size
    private String createDefaultMetaString(String dataString) {
        try {
            String fileMetaData = dataString;
            String metaDummy = getMetaDataBuffString();
            // Keeps as many padding characters as the data falls short of the buffer, so 30 data
            // characters with a buffer of 1024 leave 994. Data longer than the buffer gives a
            // negative end index, which throws and yields "".
            metaDummy = metaDummy.substring(0, metaDummy.length() - fileMetaData.length());
            System.out.println("ReceivingThread" + fileMetaData.length() + " / " + metaDummy.length() + " / " + (getMetaDataBuffString()).length() + " / " + (fileMetaData + metaDummy).length());
            return fileMetaData + metaDummy;
        } catch (Exception e) {
            return "";
        }
    }

    private String getMetaDataBuffString() {
        if (META_DATA_1024_STRING == null) {
            StringBuilder strBuilder = new StringBuilder();
            for (int i = 1; i <= Utils.FILE_TRANSFER.META_BUFFER_SIZE; i++) {
                strBuilder.append("1");
            }
            META_DATA_1024_STRING = strBuilder.toString();
        }
        return META_DATA_1024_STRING;

    }

    public String createAcknowledgementMetaDataString(String fileName, String status) {
        String AckMetaData = fileName + ";" + status + ";Q4UEOF";
        return createDefaultMetaString(AckMetaData);
    }

    public String readFileMetaDataString(String metaData) {
        // Text before the first marker, which drops the padding; without a marker the whole input
        // is returned.
        String metaDataString = metaData.split(";Q4UEOF")[0];
        return metaDataString;
    }

}
