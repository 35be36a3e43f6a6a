/*
 * Writes one outbound message to the shared peer socket on its own thread. Control messages
 * (cancel, low memory, completion) go out as a single five-field UTF header with "NA" fillers.
 * Data messages send a header, the file length as a long and then the file bytes in 4096-byte
 * chunks, waiting while TransferHelper reports the transfer paused. For FILE_TRANSFER, progress
 * bundles built from deviceConnection's running total go to updateMessages after each chunk, and a
 * missing or empty file is reported complete locally without sending anything.
 */
package com.evdadex.share.connection;

import android.os.Bundle;
import android.util.Log;

import com.evdadex.share.util.FileUtils;
import com.evdadex.share.util.TransferHelper;
import com.evdadex.share.util.Utils;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

class SendingThread extends Thread {
    private final String TAG = SendingThread.class.getName();
    private DeviceConnection deviceConnection;
    private Bundle bundle;

    SendingThread(DeviceConnection deviceConnection, Bundle bundle) {
        this.deviceConnection = deviceConnection;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        try {
            Socket socket = deviceConnection.getSocket();

            // Both checks return without sending and without notifying listeners.
            if (socket == null) {
                Log.e(TAG, "Socket is null, wtf?");
                return;
            } else if (socket.getOutputStream() == null) {
                Log.e(TAG, "Socket output stream is null, wtf?");
                return;
            }
            DataOutputStream dataOutputStream = new DataOutputStream(socket.getOutputStream());
            // Each message has its own thread: one message is written whole before the next, or
            // a header written while a paused body waits would be read as part of that body.
            synchronized (socket.getOutputStream()) {
                createAndSendMsg(bundle, dataOutputStream);
            }

        } catch (UnknownHostException e) {
            Log.d(TAG, "Unknown Host", e);
        } catch (IOException e) {
            Log.d(TAG, "I/O Exception", e);
        } catch (Exception e) {
            Log.d(TAG, "Error3", e);
            Bundle errorMsg = new Bundle();
            errorMsg.putString("TYPE", "FILE_TRANSFER_CANCELED");
            deviceConnection.updateMessages(errorMsg);
        }
    }

    private void createAndSendMsg(Bundle bundle, DataOutputStream dataOutputStream)
            throws IOException {


        if (bundle == null) return;

        String type = bundle.getString("TYPE");

        System.out.println("SendingThread.createAndSendMsg " + type);

        if (type == null) {
            Log.e("SendingThread", "Hello ShareClient.createAndSendMsg Null type");
            return;
        }

        if (type.equals("FILE_TRANSFER_CANCELED")) {
            // A cancel started on this side closes the socket's output stream instead of sending a
            // header, which also closes the socket, so the peer's next read hits end of stream.
            boolean isSenderCanceled = bundle.getBoolean("SENDER_CANCEL");
            if (isSenderCanceled) {
                dataOutputStream.close();
                return;
            }
            // The five fields match the receiver's split: name, folder, type and two unused
            // fillers.
            dataOutputStream.writeUTF("NA" + ";" + "NA" + ";" + type + ";" + "NA" + ";" + "NA");
            dataOutputStream.flush();
            return;
        }
        else if (type.equals("DEVICE_LOW_MEMORY")){
            dataOutputStream.writeUTF("NA" + ";" + "NA" + ";" + type + ";" + "NA" + ";" + "NA");
            dataOutputStream.flush();
            return;
        }

        if (type.equals("FILE_TRANSFER_COMPLETE")) {
            // The receiver reads the fourth field as the position and the fifth as its new running
            // total; a missing POSITION is sent as -1.
            dataOutputStream.writeUTF("NA" + ";" + "NA" + ";" + type + ";"
                    + String.valueOf(bundle.getInt("POSITION", -1)) + ";"
                    + String.valueOf(bundle.getLong("FILE_PROGRESS_TOTAL")));
            dataOutputStream.flush();
            return;
        }

        File fileToSend = (File) bundle.getSerializable("FILE_PATH");
        if (fileToSend == null) {
            Log.e("SendingThread", "Hello ShareClient.createAndSendMsg null file");
            return;
        }

        String fileName;
        // Items of the form "/app:NAME:PATH" are sent as NAME.apk, with the bytes read from PATH.
        if (fileToSend.toString().startsWith("/app:")) {
            String parts[] = fileToSend.toString().split(":");
            fileName = parts[1] + ".apk";
            fileToSend = new File(parts[2]);

        } else {
            fileName = fileToSend.getName();
        }

        if (!fileToSend.exists()
        ) {
            Log.e("SendingThread", "Hello ShareClient.createAndSendMsg file not exists " + fileToSend);
            skipFile(type, bundle);
            return;
        }

        Log.d("SendingThread", "Hello ShareClient.createAndSendMsg " + fileName);

        // The length is taken once, before streaming, and announced as the exact count the
        // receiver will read.
        long size = fileToSend.length();
        if (size == 0) {
            Log.e("SenderService", "Hello SenderService.onHandleIntent file size 0");
            skipFile(type, bundle);
            return;
        }

        String folderName;
        // Profile and list files always land in the receiver's ".Profiles" folder.
        if (type.equals("LIST_TRANSFER") || type.equals("DEVICE_INFO")) {
            folderName = ".Profiles";
        } else {
            folderName = Utils.getFolderName(fileToSend);
            // Appends the part of the path before the first '-', with "/data/app" removed: for
            // "/data/app/com.x-1/base.apk" this adds a separator and then "/com.x".
            if (fileToSend.toString().startsWith("/data/app")) {
                String nameArr[] = fileToSend.toString().split("-");
                nameArr[0] = nameArr[0].replace("/data/app", "");
                folderName += File.separator + nameArr[0];
            }
        }

        FileInputStream fileInputStream = new FileInputStream(fileToSend);
        BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
        try {

        if (type.equals("DEVICE_INFO") || type.equals("LIST_TRANSFER")) {
            String file_display_name = bundle.getString("name");
            // The display name prefixes the file name and is repeated as the fourth field, which
            // the receiver reads as the sender's name.
            dataOutputStream.writeUTF(file_display_name + "_" + fileName + ";" + folderName + ";" + type + ";" + file_display_name);
        } else {
            // Every other type is sent as FILE_TRANSFER with its position as the fourth field, so
            // the receiver shows progress for it.
            dataOutputStream.writeUTF((fileName + ";" + folderName + ";" + "FILE_TRANSFER" + ";" + String.valueOf(bundle.getInt("POSITION"))));
        }

        dataOutputStream.writeLong(size);

        byte[] buffer = new byte[4096];
        int code = 0;

        boolean isFileTransfer = type.equals("FILE_TRANSFER");
        int position = bundle.getInt("POSITION", 0);
        long totalCopiedSize = 0;

        // Waits while the transfer is paused
        while (true) {
            // Reads until end of file, while the receiver stops after the announced size.
            if (TransferHelper.INSTANCE.isResumed()) {
                code = bufferedInputStream.read(buffer, 0, buffer.length);
                if (code == -1) {
                    break;
                }
                dataOutputStream.write(buffer, 0, code);
                totalCopiedSize += code;
                dataOutputStream.flush();
                if (isFileTransfer) {
                    System.out.println("Hello SendingThread.createAndSendMsg message update ");
                    readWriteTransferFile(totalCopiedSize, position);
                }
            } else {
                // Paused: waits 50 ms before checking again.
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        Log.e(TAG, "Hello SendingThread.createAndSendMsg code break");

        // One progress update still goes out when no byte was read, so this position still gets a
        // report.
        if (totalCopiedSize == 0) {
            readWriteTransferFile(totalCopiedSize, position);
        }

        Log.d("SendingThread", "Hello ShareClient.createAndSendMsg sent successful " + fileName);

        } finally {
            bufferedInputStream.close();
        }
    }

    /**
     * Builds a progress bundle without touching the socket; both byte counts are scaled by 100, so
     * 3000 bytes of this file after 5000 already done give 300000 and 800000.
     */
    private void readWriteTransferFile(long totalCopiedSize, int position) {
        long totalLength = deviceConnection.getTotalTransfer() + totalCopiedSize;

        String byteProgress = FileUtils.formatFileSize(totalLength);
        String byteProgressTotal = byteProgress + "\nSent";
        String byteProgressCurrent = FileUtils.formatFileSize(totalCopiedSize);

        Bundle msgData = new Bundle();
        msgData.putString("TYPE", "FILE_TRANSFER_PROGRESS");
        msgData.putInt("POSITION", position);
        msgData.putLong("FILE_PROGRESS", totalCopiedSize * 100);
        msgData.putLong("FILE_PROGRESS_TOTAL", totalLength * 100);
        msgData.putString("FILE_PROGRESS_TOTAL_TXT", byteProgressTotal);
        msgData.putString("FILE_PROGRESS_TXT", byteProgressCurrent);

        deviceConnection.updateMessages(msgData);
    }


    // A file that is gone or empty is reported done at once, so the batch goes on with the next one.
    private void skipFile(String type, Bundle bundle) {
        // Only file transfers are reported; a skipped profile or list sends and reports nothing.
        if (type.equals("FILE_TRANSFER")) {
            Bundle message = new Bundle();
            message.putString("TYPE", "FILE_TRANSFER_COMPLETE");
            message.putInt("POSITION", bundle.getInt("POSITION", -1));
            deviceConnection.updateMessages(message);
        }
    }
}
