/*
 * Runs on its own thread, reading one socket stream from a peer and alternating between a
 * fixed-length metadata header and the file bytes that header announces. run loops on readMsg,
 * which calls initPacketMetaData while packetMetaDataRawString is null and receiveAndSaveFile
 * otherwise. reset clears that string and the per-file counters, which sends the next call back to
 * header reading. Headers either carry control messages, which become Bundles passed to
 * DeviceConnection.updateMessages, or describe a file that is written under a folder from
 * Utils.getDirectory. Each finished file posts a NEXT_FILE_TRANSFER bundle, which is also sent to
 * the peer through IosShareClient.sendMessage; list and progress transfers also post
 * FILE_TRANSFER_COMPLETE.
 */
package com.evdadex.share.iosconnection;

import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.evdadex.share.Helper.MetaDataHelper;
import com.evdadex.share.connection.DeviceConnection;
import com.evdadex.share.util.FileUtils;
import com.evdadex.share.util.Utils;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;

import kotlin.text.Charsets;

public class IosReceivingThread extends Thread {
    /**
     * Fields of the latest file header: folder (field 2), name (3), size (4) and an optional
     * category (5). reset does not clear them, so a later FILE_TRANSFER_COMPLETE header reads the
     * size left here by the last file.
     */
    String fileSizeString;
    String fileNameString;
    String folderNameString;
    String categoryDataString;
    private final String TAG = IosReceivingThread.class.getName();
    private DeviceConnection deviceConnection;
    /**
     * Field 0 of the latest header. It survives reset and is checked again after the file body to
     * choose which messages to post.
     */
    String type;
    /**
     * Null means the next readMsg call reads a header; any other value means it reads file bytes
     * for the header already parsed.
     */
    String packetMetaDataRawString = null;
    /**
     * Holds both the header length and, after a file header, the chunk size for the body. reset
     * sets it back to META_BUFFER_SIZE so that the next header is read at its fixed length.
     */
    Integer buffer_size = Utils.FILE_TRANSFER.META_BUFFER_SIZE;
    int currentFilePosition = Utils.FILE_TRANSFER.DEFAULT_POSITION;
    /**
     * The announced size times eight. Every comparison with received bytes divides by eight again,
     * so a 1000-byte file is stored as 8000 and is finished at 1000 received bytes.
     */
    long receivingFileSize;
    byte[] buffer;
    FileOutputStream fos;
    /**
     * Set on the first progress update and not cleared by reset, so the elapsed time covers every
     * file this thread has received so far.
     */
    private long startTIme = 0l;
    /**
     * Cleared only by close. After that, receiveAndSaveFile returns at once without reading.
     */
    boolean canRead = true;
    File mOutPutPathFile = null;
    String[] mSharingMetaDataInfoArray;
    /**
     * Written by this thread when a list arrives and read through the static getter, so it is
     * volatile to make the new Bundle visible to other threads.
     */
    private static volatile Bundle senderListTransferMetaData;
    public static Bundle getSenderListTransferMetaData() {
        return senderListTransferMetaData;
    }

    public static void setSenderListTransferMetaData(Bundle senderListTransferMetaData) {
        IosReceivingThread.senderListTransferMetaData = senderListTransferMetaData;
    }
    private IosShareClient shareClient;
    /**
     * Bytes written for the current file only; reset sets it back to zero.
     */
    long totalReceivedBytes = 0;
    /**
     * Takes its DeviceConnection from the client and clears the shared list metadata, so a new
     * thread does not expose the previous connection's list.
     */
    IosReceivingThread(IosShareClient shareClient) {
        startTIme = 0;
        this.shareClient = shareClient;
        this.deviceConnection = shareClient.getDeviceConnection();
        senderListTransferMetaData =null;
    }

    @Override
    public void run() {
        Log.d("ReceivingThread", "Hello ReceivingThread.readMsg run ");
        try {

            // One stream wraps the socket for the whole life of the thread, and headers and file
            // bodies are read from it in turn.
            DataInputStream dis = new DataInputStream((deviceConnection.getSocket().getInputStream()));

            while (canRead || !Thread.currentThread().isInterrupted()) {
                Log.d("ReceivingThread", "Hello ReceivingThread.readMsg isInterrupted "+deviceConnection.getSocket().isConnected()+" "+deviceConnection.getSocket().isClosed());
                // Any false result from readMsg, including the pause, cancel and low-memory
                // headers, is reported as a disconnect of this peer's IP, and the loop ends.
                if (!this.deviceConnection.getSocket().isConnected() || this.deviceConnection.getSocket().isClosed() || !readMsg(dis)) {
                    deviceConnection.connectionDisconnected(deviceConnection.getSocketIp());
                    break;
                }
            }
            dis.close();
            close();
        } catch (IOException e) {
            Log.e("ReceivingThread", "Hello Server loop error: ", e);
        }
    }
    private void close() {
        this.canRead = false;
        reset();
    }

    /**
     * Does one step of the protocol per call: either reads and handles one header, or receives one
     * whole file body. It returns false to stop the read loop in run.
     */
    private boolean readMsg(DataInputStream dis) {
        Log.d("ReceivingThread", "Hello ReceivingThread.readMsg 001" + dis);
        if (dis == null) {
            // A null stream deletes the output file when receivingFileSize is non-zero and either
            // exceeds totalReceivedBytes or nothing was received.
            if (receivingFileSize != 0 && (receivingFileSize > totalReceivedBytes || totalReceivedBytes == 0)) {
                mOutPutPathFile.delete();
            }
            return false;
        }
        // The header text is dropped by reset after each file, which is what switches the next
        // call back from body to header.
        if (packetMetaDataRawString == null) {
            try {
                if (!initPacketMetaData(dis)) {
                    return false;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        } else if (!receiveAndSaveFile(dis)) {
            return false;
        }
        return true;
    }

    /**
     * Reads the whole header of buffer_size bytes (readFully), decodes it through
     * MetaDataHelper and splits it on ';', with the type in field 0. Returns false on end of
     * stream and for the pause, cancel and low-memory types.
     */
    private boolean initPacketMetaData(DataInputStream dis) throws IOException {
        byte[] buffer_meta_data = new byte[this.buffer_size];
        try {
            dis.readFully(buffer_meta_data);
        } catch (EOFException e) {
            return false;
        }
        int bytes = buffer_meta_data.length;
        Log.e("ReceiverShareActivity", "initPacketMetaData " +buffer_meta_data + " "+bytes);
        if (bytes > 0) {
            packetMetaDataRawString = new String(buffer_meta_data, 0, bytes);
            String mSharingMetaDataInfo = MetaDataHelper.getInstance().readFileMetaDataString(this.packetMetaDataRawString);
            String[] mSharingMetaDataInfoArray = mSharingMetaDataInfo.split(";");
            this.mSharingMetaDataInfoArray = mSharingMetaDataInfoArray;
            Log.d("ReceivingThread", "Hello ReceivingThread.packetMetaDataRawString buffer_size "+this.buffer_size +"packetMetaDataRawString "+this.packetMetaDataRawString+" "+mSharingMetaDataInfoArray);
            if (mSharingMetaDataInfoArray != null) {
                type = mSharingMetaDataInfoArray[0];
                Log.d("ReceivingThread", "Hello ReceivingThread.readMsg 001" + currentFilePosition);

                // Sets the running total to the size kept from the last file header instead of
                // adding to it. packetMetaDataRawString stays set here.
                if (type.equals("FILE_TRANSFER_COMPLETE")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("TYPE", "FILE_TRANSFER_COMPLETE");
                    bundle.putInt("POSITION", Integer.parseInt(mSharingMetaDataInfoArray[1]));
                    deviceConnection.setTotalTransfer(Long.parseLong(fileSizeString));
                    bundle.putLong("FILE_PROGRESS_TOTAL", deviceConnection.getTotalTransfer());
                    deviceConnection.updateMessages(bundle);
                    return true;
                } else if (type.equals("FILE_TRANSFER_PAUSE")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("TYPE", "FILE_TRANSFER_PAUSE");
                    // TRANSFER_PAUSE is true only when there are exactly four fields and field 3
                    // is "false"; any other shape sends false.
                    if (mSharingMetaDataInfoArray.length == 4 && mSharingMetaDataInfoArray[3].equals("false")) {
                        bundle.putBoolean("TRANSFER_PAUSE", true);
                    } else {
                        bundle.putBoolean("TRANSFER_PAUSE", false);
                    }
                    deviceConnection.updateMessages(bundle);
                    return false;
                } else if (type.equals("NEXT_FILE_TRANSFER")) {
                    // reset clears packetMetaDataRawString so the next call reads another header.
                    // The position is parsed into a local, so the field currentFilePosition is
                    // left unchanged.
                    reset();
                    int currentFilePosition = Integer.parseInt(mSharingMetaDataInfoArray[1]);
                    Bundle bundle = new Bundle();
                    bundle.putString("TYPE", "NEXT_FILE_TRANSFER");
                    bundle.putInt("POSITION", currentFilePosition);
                    // Only position 0 carries a name, as Base64-encoded UTF-8 text in field 2.
                    if (currentFilePosition == 0) {
                        byte[] decodedString = Base64.decode(mSharingMetaDataInfoArray[2], Base64.DEFAULT);
                        String decodedByte = new String(decodedString, Charsets.UTF_8);
                        bundle.putString("name", decodedByte);
                    }
                    deviceConnection.updateMessages(bundle);
                    return true;
                } else if (type.equals("FILE_TRANSFER_CANCELED")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("TYPE", "FILE_TRANSFER_CANCELED");
                    deviceConnection.updateMessages(bundle);
                    // A cancel is posted locally and also echoed back to the peer.
                    shareClient.sendMessage(bundle);
                    return false;
                } else if (type.equals("DEVICE_LOW_MEMORY")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("TYPE", "DEVICE_LOW_MEMORY");
                    deviceConnection.updateMessages(bundle);
                    return false;
                } else {
                    System.out.println("ReceivingThread Hello ReceivingThread.readMsg mSharingMetaDataInfoArray" + mSharingMetaDataInfoArray.toString());

                    // Any other type is taken as a file header, so it needs at least five fields;
                    // a shorter array throws ArrayIndexOutOfBoundsException here.
                    String currentFilePositionString = mSharingMetaDataInfoArray[1];
                    folderNameString = mSharingMetaDataInfoArray[2];
                    fileNameString = mSharingMetaDataInfoArray[3];
                    fileSizeString = mSharingMetaDataInfoArray[4];
                    if (mSharingMetaDataInfoArray.length > 5)
                        categoryDataString = mSharingMetaDataInfoArray[5];

                    Log.d("ReceivingThread", "Hello ReceivingThread.readMsg folderNameString = " + fileNameString + " " + folderNameString);

                    // If the position fails to parse, the old position is kept and the size is not
                    // read. A size of zero or less also leaves receivingFileSize as it was, which
                    // is zero after a reset.
                    try {
                        currentFilePosition = Integer.parseInt(currentFilePositionString);
                        if (Long.parseLong(fileSizeString) > 0) {
                            receivingFileSize = Long.parseLong(fileSizeString) * 8;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }


                    // A zero size returns with packetMetaDataRawString still set. The next call
                    // enters receiveAndSaveFile, asks to read min(buffer, 0) bytes, gets 0, and
                    // finishes an empty file at once.
                    if (receivingFileSize == 0) return true;
                    Log.d("ReceivingThread", "Hello ReceivingThread.readMsg size = " + receivingFileSize);
                    // The scaled size is compared with FILE_DATA_BUFFER. For a 1000-byte file the
                    // chunk becomes 8000 when 8000 is below that limit. In that branch the value
                    // fits in an int, so the parse cannot overflow.
                    if (receivingFileSize < Utils.FILE_TRANSFER.FILE_DATA_BUFFER) {
                        buffer_size = Integer.parseInt(String.valueOf(receivingFileSize));
                        Log.d("ReceivingThread", "Hello ReceivingThread.readMsg buffer_size = " + buffer_size);
                    } else {
                        buffer_size = Utils.FILE_TRANSFER.FILE_DATA_BUFFER;
                        Log.d("ReceivingThread", "Hello ReceivingThread.readMsg buffer_size11 = " + buffer_size);
                    }
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private boolean receiveAndSaveFile(DataInputStream dis) {
        if (!canRead) return true;
        Log.d("ReceivingThread", "Hello ReceivingThread.receiveAndSaveFile "+fileNameString+"fileSizeString "+fileSizeString+" folderNameString"+folderNameString+"receivingFileSize"+receivingFileSize);

        try {
            // A folder such as "a/../b" throws here. The IOException handler below then reports a
            // disconnect, because the message has no low-space text, and returns false before any
            // file is opened.
            if (containsParentReference(folderNameString)) {
                throw new IOException("Invalid folder name: " + folderNameString);
            }
            File folder = Utils.getDirectory(folderNameString);

            // Only the last path segment of the remote name is used, so the file stays inside the folder
            File mOutPutPath = new File(folder, new File(fileNameString).getName());
            Log.e("ReceivingThread", "Hello Error in readMsg receiving file path = " + mOutPutPath.getAbsolutePath());
            mOutPutPathFile = mOutPutPath;

            try {
                // Append is false, so an existing file with the same name is overwritten from its
                // start.
                fos = new FileOutputStream(mOutPutPath, false);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                throw e;
            }

            BufferedOutputStream bos = new BufferedOutputStream(fos);
            int bytesRead;
            Log.d("ReceivingThread", "Hello ReceivingThread.readMsg size = " + receivingFileSize);
            Log.e("ReceivingThread", "Hello Error in readMsg receiving file path = " + mOutPutPath.getAbsolutePath()+"buffer_size "+buffer_size);
            int bufferSize = buffer_size;
            byte[] buffer = new byte[bufferSize];
            System.out.println("ReceivingThread.createAndSendMsg Buffer " + buffer);

            boolean isNeedUpdate = false;
            // Only list and progress transfers send per-chunk progress and the
            // FILE_TRANSFER_COMPLETE message.
            if (type.equals("LIST_TRANSFER") || type.equals("FILE_TRANSFER_PROGRESS")) {
                isNeedUpdate = true;
            }
            while (true) {
                // Each read asks for the smaller of the chunk size and the bytes still due, so it
                // never consumes the next header. For example, with 1000 bytes due and 600
                // received, at most 400 are requested.
                bytesRead = dis.read(buffer, 0, (int) Math.min(bufferSize, receivingFileSize / 8 - totalReceivedBytes));
                System.out.println("ReceivingThread.createAndSendMsg bytes " + bytesRead + " " + totalReceivedBytes + " " + bufferSize);
                // On end of stream the output is closed, the state is reset and canRead is
                // cleared, so run will stop after this false result.
                if (bytesRead == -1) {
                    System.out.println("ReceivingThread.createAndSendMsg code break");
                    bos.close();
                    reset();
                    close();
                    // reset has just set totalReceivedBytes to zero, so this branch runs whenever
                    // isNeedUpdate is set and reports zero progress for the file.
                    if (totalReceivedBytes == 0 && isNeedUpdate) {

                        // send progress update message
                        System.out.println("ReceivingThread.createAndSendMsg message update ");
                        if (startTIme == 0) {
                            startTIme = System.currentTimeMillis();
                        }
                        // Progress is the total of earlier files stored in DeviceConnection plus
                        // this file's bytes so far.
                        long sizeProgress = deviceConnection.getTotalTransfer() + totalReceivedBytes;
                        int filePosition = currentFilePosition;
                        String totalSize = FileUtils.formatFileSize(sizeProgress) + "\nReceived";
                        String currentTxt = FileUtils.formatFileSize(totalReceivedBytes);
                        String timeTransfer = Utils.convertSecondsToHMmSs(System.currentTimeMillis() - startTIme);
                        Bundle bundle = new Bundle();
                        bundle.putString("TYPE", "FILE_TRANSFER_PROGRESS");
                        bundle.putInt("POSITION", filePosition);
                        bundle.putLong("FILE_PROGRESS", totalReceivedBytes);
                        bundle.putLong("FILE_PROGRESS_TOTAL", sizeProgress * 100);
                        bundle.putString("FILE_PROGRESS_TOTAL_TXT", totalSize);
                        bundle.putString("FILE_PROGRESS_TXT", currentTxt);
                        bundle.putString("FILE_TIME_TXT", timeTransfer);
                        bundle.putString("FILE_PATH", mOutPutPath.getAbsolutePath());
                        bundle.putString("CATEGORY_DATA_STRING", categoryDataString);
                        bundle.putLong("FILE_CURRENT_TRANSFER", totalReceivedBytes);

                        deviceConnection.updateMessages(bundle);
                        return false;
                    }

                    return false;
                } else {
                    Log.d("ReceivingThread", "Hello ReceivingThread.readMsg size = " + buffer+" totalReceivedBytes"+totalReceivedBytes+"bytesRead"+bytesRead);
                    // Flushing after every chunk writes the data to the file as it arrives.
                    bos.write(buffer, 0, bytesRead);
                    totalReceivedBytes += bytesRead;
                    bos.flush();

                    if (isNeedUpdate) {

                        // send progress update message
                        if (startTIme == 0) {
                            startTIme = System.currentTimeMillis();
                        }
                        long sizeProgress = deviceConnection.getTotalTransfer() + totalReceivedBytes;
                        int filePosition = currentFilePosition;
                        String totalSize = FileUtils.formatFileSize(sizeProgress) + "\nReceived";
                        String currentTxt = FileUtils.formatFileSize(totalReceivedBytes);
                        String timeTransfer = Utils.convertSecondsToHMmSs(System.currentTimeMillis() - startTIme);
                        Bundle bundle = new Bundle();
                        bundle.putString("TYPE", "FILE_TRANSFER_PROGRESS");
                        bundle.putInt("POSITION", filePosition);
                        // Byte counts are sent multiplied by 100. With 2000 bytes already counted
                        // and 500 received now, FILE_PROGRESS is 50000 and FILE_PROGRESS_TOTAL is
                        // 250000.
                        bundle.putLong("FILE_PROGRESS", totalReceivedBytes * 100);
                        bundle.putLong("FILE_PROGRESS_TOTAL", sizeProgress * 100);
                        bundle.putString("FILE_PROGRESS_TOTAL_TXT", totalSize);
                        bundle.putString("FILE_PROGRESS_TXT", currentTxt);
                        bundle.putString("FILE_TIME_TXT", timeTransfer);
                        bundle.putString("FILE_PATH", mOutPutPath.getAbsolutePath());
                        bundle.putString("CATEGORY_DATA_STRING", categoryDataString);
                        bundle.putLong("FILE_CURRENT_TRANSFER", totalReceivedBytes);
                        deviceConnection.updateMessages(bundle);
                    }
                }

                System.out.println("ReceivingThread.readMsg totalReceivedBytes= " + totalReceivedBytes + " "+receivingFileSize);

                // This is the only exit from the loop besides the return on end of stream, so the
                // steps after it run only once a file is complete.
                if (totalReceivedBytes >= receivingFileSize / 8) {


                    System.out.println("ReceivingThread.readMsg totalReceivedBytes break= " + totalReceivedBytes + " "+receivingFileSize);
                    break;
                }
            }
            Log.d("ReceivingThread", "Hello ReceivingThread.readMsg file recieved sucessfully");

            if (type.equals("FILE_TRANSFER_CANCELED")) {
                Bundle bundle = new Bundle();
                bundle.putString("TYPE", "FILE_TRANSFER_CANCELED");
                deviceConnection.updateMessages(bundle);
                shareClient.sendMessage(bundle);
                return false;
            } else if (type.equals("DEVICE_INFO")) {

                // send to deviceConnection
                Bundle bundle = new Bundle();
                bundle.putString("TYPE", type);
                // The peer's address comes from the socket's remote address, not from the header.
                bundle.putString("ip", ((InetSocketAddress) deviceConnection.getSocket().getRemoteSocketAddress()).getAddress().getHostAddress());
                // The name is field 3 when present, otherwise the last field.
                if (mSharingMetaDataInfoArray.length > 3)
                    bundle.putString("name", mSharingMetaDataInfoArray[3]);
                else
                    bundle.putString("name", mSharingMetaDataInfoArray[mSharingMetaDataInfoArray.length - 1]);

                // For device info the received file is passed on as the peer's picture path.
                bundle.putString("pic", mOutPutPath.getAbsolutePath());
                bundle.putString("mac", "NA");
                deviceConnection.updateMessages(bundle);

            }
            else if (type.equals("LIST_TRANSFER")) {

                // send to deviceConnection
                Bundle bundle = new Bundle();
                bundle.putString("TYPE", type);
                bundle.putString("pic", mOutPutPath.getAbsolutePath());
                bundle.putString("ip", deviceConnection.getSocketIp());
                // Kept in the static field so the list can be read through
                // getSenderListTransferMetaData after this message.
                senderListTransferMetaData = bundle;
                deviceConnection.updateMessages(bundle);


            }
            // Closing bos also closes fos beneath it.
            bos.close();
            if (totalReceivedBytes >= receivingFileSize/8)
            {
                // DEVICE_INFO gets no completion message but is still acknowledged below.
                if (type.equals("LIST_TRANSFER") || (isNeedUpdate)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("TYPE", "FILE_TRANSFER_COMPLETE");
                    if (isNeedUpdate) {
                        // The running total grows by this file's bytes before it is reported, so
                        // the next file's progress builds on it; the list of files is not counted.
                        if (type.equals("FILE_TRANSFER_PROGRESS")) {
                            deviceConnection.setTotalTransfer(deviceConnection.getTotalTransfer() + totalReceivedBytes);
                        }
                        bundle.putInt("POSITION", currentFilePosition);
                        Log.e("IOSReceivingThread", "File Received " + mOutPutPath.getAbsolutePath());
                        bundle.putString("FILE_PATH", mOutPutPath.getAbsolutePath());
                        bundle.putLong("FILE_PROGRESS_TOTAL", deviceConnection.getTotalTransfer());
                        bundle.putString("CATEGORY_DATA_STRING", categoryDataString);
                    }
                    deviceConnection.updateMessages(bundle);
                }
                // sendAcknowledgement advances the position before reset runs. reset leaves the
                // position alone and nulls fos and packetMetaDataRawString, so the next call reads
                // a header.
                sendAcknowledgement();
                reset();
            }
            return true;
        } catch (EOFException e) {
            e.printStackTrace();
            if (e.getMessage() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("TYPE", "FILE_TRANSFER_CANCELED");
                deviceConnection.updateMessages(bundle);
            }
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ReceivingThread", "Hello readMsg IOException");
            // An IOException with no message stops the loop without a disconnect report.
            if (e.getMessage() == null) return false;
            // Running out of disk space is reported as low memory for this peer rather than as a
            // disconnect. That path still ends at the final return false.
            if (!e.getMessage().contains("No space left on device")) {
                deviceConnection.connectionDisconnected(deviceConnection.getSocketIp());
                return false;
            } else {
                Log.d("ReceivingThread", "Hello ReceivingThread.readMsg ");
                deviceConnection.onDeviceLowMemory(deviceConnection.getSocketIp());
            }
        } catch (Exception e) {
            // Any other failure, such as a bad number in the progress totals, is passed to onError
            // and stops the loop.
            deviceConnection.onError(e.getMessage());
        } finally {
            // On the exception paths fos is still set and is closed here. The normal paths have
            // already closed it through bos and nulled it through reset.
            closeOutput();
        }
        return false;
    }

    private void closeOutput() {
        if (fos == null) return;
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits on both '/' and '\' and matches only a whole ".." segment, so "a..b" passes while
     * "x\..\y" is rejected. A null name passes.
     */
    private static boolean containsParentReference(String name) {
        if (name == null) return false;
        for (String part : name.split("[/\\\\]")) {
            if (part.equals("..")) return true;
        }
        return false;
    }

    /**
     * Acknowledges a finished file by moving on to the next position.
     */
    private void sendAcknowledgement() {
        Log.d("ReceivingThread", "Hello ReceivingThread.sendAcknowledgement" + currentFilePosition);
        Log.d("ReceivingThread", "Hello ReceivingThread.sendAcknowledgementss" + currentFilePosition);
        onFileReceived();
    }

    /**
     * Clears per-file state only. type, the header strings, currentFilePosition and startTIme are
     * kept, and fos is dropped without being closed.
     */
    private void reset() {
        fos = null;
        packetMetaDataRawString = null;
        buffer = new byte[Utils.FILE_TRANSFER.META_BUFFER_SIZE];
        receivingFileSize = 0;
        totalReceivedBytes = 0;
        buffer_size = Utils.FILE_TRANSFER.META_BUFFER_SIZE;
    }
    /**
     * Advances currentFilePosition by one, posts NEXT_FILE_TRANSFER with the new value locally and
     * sends the same bundle to the peer.
     */
    private void onFileReceived() {
        currentFilePosition++;
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", "NEXT_FILE_TRANSFER");
        bundle.putInt("POSITION", currentFilePosition);
        Log.d("ReceivingThread", "Hello ReceivingThread.sendAcknowledgement.onFileReceived" + currentFilePosition+" nextPosition"+String.valueOf(currentFilePosition));
        deviceConnection.updateMessages(bundle);
        shareClient.sendMessage(bundle);
    }

}
