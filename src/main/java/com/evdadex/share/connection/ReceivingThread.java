/*
 * Reads framed messages from the peer socket one after another and turns them into files and
 * status bundles. Each message starts with a UTF header that is split on ';' into name, folder,
 * type and extra fields. Cancel and low-memory types carry nothing more, while data types are
 * followed by a long size and then that many raw bytes, written into a directory chosen from the
 * folder field. Progress and results go to deviceConnection.updateMessages, and a file or list
 * that arrives in full is also echoed back to the sender through shareClient as
 * FILE_TRANSFER_COMPLETE. run keeps calling readMsg until it returns false, then reports the
 * connection as lost.
 */
package com.evdadex.share.connection;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.evdadex.share.util.FileUtils;
import com.evdadex.share.util.Utils;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;

public class ReceivingThread extends Thread {
    private final String TAG = ReceivingThread.class.getName();
    /**
     * Static, so every instance shares it; it holds the bundle of the last LIST_TRANSFER that was
     * received in full and is cleared whenever a new receiver is built.
     */
    private static volatile Bundle senderListTransferMetaData = null;
    /**
     * Set at the first progress update of a file transfer and never reset, so the elapsed time
     * shown covers every file this thread has received, not just the current one.
     */
    private long startTIme=0;
    private DeviceConnection deviceConnection;
    private ShareClient shareClient;

    ReceivingThread(ShareClient shareClient) {
        this.shareClient = shareClient;
        this.deviceConnection = shareClient.getDeviceConnection();
        senderListTransferMetaData = null;
    }

    public static Bundle getSenderListTransferMetaData() {
        return senderListTransferMetaData;
    }

    /**
     * Splits on both '/' and '\' and flags only a whole ".." segment: "a/../b" is rejected, while
     * "..a" or "a..b" pass.
     */
    private static boolean hasParentSegment(String path) {
        for (String segment : path.split("[/\\\\]")) {
            if (segment.equals("..")) {
                return true;
            }
        }
        return false;
    }

    public void run() {
        Log.d("ReceivingThread", "Hello ReceivingThread.readMsg run ");
        DataInputStream inputStream;
        try {
            inputStream = new DataInputStream(deviceConnection.getSocket().getInputStream());
            // Checks the socket before each message; a closed or disconnected socket, or readMsg
            // returning false, reports the disconnect and leaves the loop.
            while (!Thread.currentThread().isInterrupted()) {
                Log.d("ReceivingThread", "Hello ReceivingThread.readMsg isInterrupted ");
                if (!deviceConnection.getSocket().isConnected() || deviceConnection.getSocket()
                        .isClosed() || !readMsg(inputStream)) {
                    Log.d("ReceivingThread", "Hello ReceivingThread.readMsg connectionDisconnected ");
                    deviceConnection.connectionDisconnected(deviceConnection.getSocketIp());
                    break;
                }
            }
            inputStream.close();
        } catch (IOException e) {
            Log.e("ReceivingThread", "Hello Server loop error: ", e);
        }
    }

    /**
     * Returns true to keep the read loop going and false to stop it; every exception path ends
     * with false.
     */
    private boolean readMsg(DataInputStream inputStream) {

        boolean readLoop = false;
        Log.d("ReceivingThread", "Hello ReceivingThread.readMsg 001");
        BufferedOutputStream bufferedOutputStream = null;
        try {
            String msg = inputStream.readUTF();
            Log.d("ReceivingThread", "Hello ReceivingThread.readMsg 002" + msg);
            System.out.println("  " + msg);

            if (TextUtils.isEmpty(msg)) {
                Log.d("ReceivingThread", "Hello ReceivingThread.readMsg return" + msg);
                return false;
            }
            // A header with fewer than three fields makes these lookups throw, which lands in the
            // generic catch and reports onError.
            String parts[] = msg.split(";");
            String fileName = parts[0];
            String folderName = parts[1];
            String type = parts[2];

            Log.d("ReceivingThread", "Hello readMsg type = " + type);

            // Sent back by the peer once it has received one of this side's files; parts[3] is the
            // position and parts[4] the peer's running byte total, which replaces the local total
            // so both sides count the same bytes.
            if (type.equals("FILE_TRANSFER_COMPLETE")) {
                Bundle message = new Bundle();
                message.putString("TYPE", "FILE_TRANSFER_COMPLETE");
                System.out.println("ReceivingThread.readMsg1 " + Integer.parseInt(parts[3]));
                message.putInt("POSITION", Integer.parseInt(parts[3]));
                deviceConnection.setTotalTransfer(Long.parseLong(parts[4]));
                message.putLong("FILE_PROGRESS_TOTAL", deviceConnection.getTotalTransfer());
                deviceConnection.updateMessages(message);
                return true;
            } else if (type.equals("FILE_TRANSFER_CANCELED")) {
                Bundle message = new Bundle();
                message.putString("TYPE", "FILE_TRANSFER_CANCELED");
                deviceConnection.updateMessages(message);
                // Canceled and low-memory messages return false, so run stops reading and reports
                // the connection as lost.
                return readLoop;
            }
            else if (type.equals("DEVICE_LOW_MEMORY")) {
                Bundle message = new Bundle();
                message.putString("TYPE", "DEVICE_LOW_MEMORY");
                deviceConnection.updateMessages(message);
                return readLoop;
            }
            if (hasParentSegment(folderName)) {
                throw new IOException("Invalid folder name: " + folderName);
            }
            File f = Utils.getDirectory(folderName);
            long alreadyCopied = 0;
            // Only data messages reach this point, so the long size is read right after the header
            // and before any file bytes.
            long size = inputStream.readLong();
            Log.d("ReceivingThread", "Hello ReceivingThread.readMsg size = " + size);

            // Keep only the last name segment so the sender cannot write outside the target folder
            File filePath = new File(f, new File(fileName).getName());

            Log.e("ReceivingThread", "Hello Error in readMsg receiving file path = " + filePath.getAbsolutePath());

            // Opened without append, so an existing file of the same name is overwritten.
            FileOutputStream fileOutputStream = new FileOutputStream(filePath, false);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);

            byte[] buffer = new byte[4096];
            int code = 0;

            boolean isFileTransfer = type.equals("FILE_TRANSFER");

            while (true) {
                // Never asks for more than the bytes still owed, so the next header is not
                // swallowed: with size 10000 the reads request 4096, 4096 and then 1808. The int
                // cast holds because the minimum is at most 4096.
                code = inputStream.read(buffer, 0, (int) Math.min(buffer.length, size - alreadyCopied));
                if (code == -1) {
                    System.out.println("ReceivingThread.createAndSendMsg code break");
                    // The stream ended before any byte of a file transfer arrived; one
                    // zero-progress update is still sent for this position before leaving the
                    // loop.
                    if (alreadyCopied == 0 && isFileTransfer) {
                        System.out.println("ReceivingThread.createAndSendMsg message update ");
                        if (startTIme == 0){
                            startTIme = System.currentTimeMillis();
                        }
                        long totalCopiedSize = deviceConnection.getTotalTransfer() + alreadyCopied;
                        int position = Integer.parseInt(parts[3]);

                        String byteProgress = FileUtils.formatFileSize(totalCopiedSize);
                        String byteProgressTotal = byteProgress + "\nReceived";
                        String byteProgressCurrent = FileUtils.formatFileSize(alreadyCopied);

                        String currentTimeTxt=Utils.convertSecondsToHMmSs(System.currentTimeMillis() -startTIme);

                        Bundle msgData = new Bundle();
                        msgData.putString("TYPE", "FILE_TRANSFER_PROGRESS");
                        msgData.putInt("POSITION", position);
                        msgData.putLong("FILE_PROGRESS", alreadyCopied);
                        // The total is the bytes of earlier completed files plus this file so far,
                        // scaled by 100 like the sender's values.
                        msgData.putLong("FILE_PROGRESS_TOTAL", totalCopiedSize * 100);
                        msgData.putString("FILE_PROGRESS_TOTAL_TXT", byteProgressTotal);
                        msgData.putString("FILE_PROGRESS_TXT", byteProgressCurrent);
                        msgData.putString("FILE_TIME_TXT", currentTimeTxt);

                        deviceConnection.updateMessages(msgData);
                    }
                    break;
                }
                bufferedOutputStream.write(buffer, 0, code);
                alreadyCopied += code;
                bufferedOutputStream.flush();
                if (isFileTransfer) {
                    if (startTIme == 0){
                        startTIme = System.currentTimeMillis();
                    }
                    // Example: 5000 bytes from earlier files and 3000 of this one give
                    // FILE_PROGRESS 300000 and FILE_PROGRESS_TOTAL 800000.
                    long totalCopiedSize = deviceConnection.getTotalTransfer() + alreadyCopied;
                    int position = Integer.parseInt(parts[3]);

                    String byteProgress = FileUtils.formatFileSize(totalCopiedSize);
                    String byteProgressTotal = byteProgress + "\nReceived";
                    String byteProgressCurrent = FileUtils.formatFileSize(alreadyCopied);

                    // Format the elapsed transfer time
                    String currentTimeTxt=Utils.convertSecondsToHMmSs(System.currentTimeMillis() -startTIme);

                    Bundle msgData = new Bundle();
                    msgData.putString("TYPE", "FILE_TRANSFER_PROGRESS");
                    msgData.putInt("POSITION", position);
                    msgData.putLong("FILE_PROGRESS", alreadyCopied * 100);
                    msgData.putLong("FILE_PROGRESS_TOTAL", totalCopiedSize * 100);
                    msgData.putString("FILE_PROGRESS_TOTAL_TXT", byteProgressTotal);
                    msgData.putString("FILE_PROGRESS_TXT", byteProgressCurrent);
                    msgData.putString("FILE_TIME_TXT", currentTimeTxt);

                    deviceConnection.updateMessages(msgData);
                }

                System.out.println("ReceivingThread.readMsg alreadyCopied= " + alreadyCopied + " " + size);
                // The normal exit, taken once exactly size bytes are written; an early end of
                // stream leaves alreadyCopied below size and skips the completion below.
                if (alreadyCopied >= size) {
                    break;
                }
            }

            Log.d("ReceivingThread", "Hello ReceivingThread.readMsg file recieved sucessfully" + fileName);
            // A profile message: the sender puts its display name in the fourth field, and without
            // one the last field is used as the name; the received file serves as the picture.
            if(type.equals("DEVICE_INFO")) {
                Bundle messageDeviceInfo = new Bundle();
                messageDeviceInfo.putString("TYPE", type);
                String ip = ((InetSocketAddress) deviceConnection.getSocket().getRemoteSocketAddress()).getAddress().getHostAddress();
                messageDeviceInfo.putString("ip", ip);

                if(parts.length>3){
                    String displayName = parts[3];
                    messageDeviceInfo.putString("name", displayName);
                }else {
                    String id = parts[parts.length - 1];
                    messageDeviceInfo.putString("name", id);
                }

                messageDeviceInfo.putString("pic",filePath.getAbsolutePath());
                messageDeviceInfo.putString("mac","NA");
                deviceConnection.updateMessages(messageDeviceInfo);
            }else if  (type.equals("LIST_TRANSFER")) {

                Bundle messageDeviceInfo = new Bundle();
                messageDeviceInfo.putString("TYPE", type);
                messageDeviceInfo.putString("pic",filePath.getAbsolutePath());
                messageDeviceInfo.putString("ip",deviceConnection.getSocketIp() );
                // Also kept in the static field, so getSenderListTransferMetaData can return it
                // after the bundle has been dispatched.
                senderListTransferMetaData = messageDeviceInfo;
                deviceConnection.updateMessages(messageDeviceInfo);
            }
            // Closed before the completion message, so the whole file is on disk when listeners
            // learn its path.
            bufferedOutputStream.close();


            // Only a file or list that arrived in full is confirmed. For file transfers the bytes
            // are first added to the running total, so the echoed FILE_PROGRESS_TOTAL includes
            // this file; the peer's read loop handles the echo in the FILE_TRANSFER_COMPLETE
            // branch above.
            if ((alreadyCopied >= size) && (type.equals("LIST_TRANSFER") || isFileTransfer)) {
                Bundle messageCanceled = new Bundle();
                messageCanceled.putString("TYPE", "FILE_TRANSFER_COMPLETE");
                if (isFileTransfer) {
                    deviceConnection.setTotalTransfer(deviceConnection.getTotalTransfer() + alreadyCopied);
                    messageCanceled.putInt("POSITION", Integer.parseInt(parts[3]));
                    messageCanceled.putString("FILE_PATH", filePath.getAbsolutePath());
                    messageCanceled.putLong("FILE_PROGRESS_TOTAL", deviceConnection.getTotalTransfer());
                }
                shareClient.sendMessage(messageCanceled);
                deviceConnection.updateMessages(messageCanceled);
            }
            return true;

        } catch (EOFException e) {
            e.printStackTrace();
            if (e.getMessage() != null) {
                Bundle errorMsg = new Bundle();
                errorMsg.putString("TYPE", "FILE_TRANSFER_CANCELED");
                deviceConnection.updateMessages(errorMsg);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ReceivingThread", "Hello readMsg IOException");
            if (e.getMessage() != null) {
                String msg = e.getMessage();
                // A full disk is reported as low memory instead of a disconnect; either way false
                // stops the read loop.
                if(!msg.isEmpty() && msg.contains("No space left on device")) {
                    Log.d("ReceivingThread", "Hello ReceivingThread.readMsg ");
                    deviceConnection.onDeviceLowMemory(deviceConnection.getSocketIp());
                    return readLoop;
                }
                deviceConnection.connectionDisconnected(deviceConnection.getSocketIp());
            }

            return readLoop;
        } catch (Exception e) {
            deviceConnection.onError(e.getMessage());
        } finally {
            // Covers the exits that skip the close above; any error from closing is ignored.
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        return readLoop;
    }
}
