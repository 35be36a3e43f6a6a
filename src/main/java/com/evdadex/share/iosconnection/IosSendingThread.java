/*
 * Writes one outgoing message, described by a Bundle, to the socket held by a DeviceConnection, on
 * its own thread. run takes the socket's output stream and passes the Bundle to createAndSendMsg,
 * which branches on the TYPE key. Control types such as pause, cancel, acknowledgements and low
 * memory become a metadata string built by PlatformHelper, while the remaining types stream the
 * raw bytes of the file in FILE_PATH. During a FILE_TRANSFER_PROGRESS send, the running total on
 * the DeviceConnection is raised and progress Bundles are posted back through updateMessages. The
 * TransferHelper resumed flag gates the copy loop, so pausing elsewhere stalls the stream
 * mid-file.
 */
package com.evdadex.share.iosconnection;

import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.evdadex.share.Helper.PlatformHelper;
import com.evdadex.share.connection.DeviceConnection;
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
import java.nio.charset.StandardCharsets;

// Thread that sends messages to the other end of the socket.
    class IosSendingThread extends Thread {
        /**
         * Bytes of the current file written so far by this thread; it feeds the per-file progress
         * values and the zero-byte check at end of file.
         */
        private long alreadyCopied = 0L;
        private Bundle bundle;
        private DeviceConnection deviceConnection;
        private final String TAG = IosSendingThread.class.getName();
        private String metaDataString;

        IosSendingThread(DeviceConnection deviceConnection, Bundle bundle) {
            this.deviceConnection = deviceConnection;
            this.bundle = bundle;
        }

        @Override
        public void run()
        {
            Socket socket = null;
            Log.d(TAG, "ReceivingThread Check SendingThread");
            // Only I/O failures are logged and dropped; any other exception is turned into a
            // FILE_TRANSFER_CANCELED Bundle posted back to the connection so listeners stop the
            // transfer.
            try {
                socket = deviceConnection.getSocket();

                // send-receive msgs here
                if (socket == null) {
                    Log.e(TAG, "Socket is null, wtf?");
                } else {


                    Log.d(TAG, "ReceivingThread Check SendingThread socket" + socket);
                    if (socket.getOutputStream() == null) {
                        Log.e(TAG, "Socket output stream is null, wtf?");
                    } else {
                        // run never closes this stream, so the shared socket stays open for later
                        // sending threads; only a sender-side cancel below closes it, which also
                        // closes the socket.
                        DataOutputStream dos = new DataOutputStream(socket.getOutputStream());


                        createAndSendMsg(bundle, dos);
                    }
                }

            } catch (UnknownHostException e) {
                Log.d(TAG, "Unknown Host", e);
            } catch (IOException e) {
                Log.d(TAG, "I/O Exception", e);
            } catch (Exception e) {
                Log.d(TAG, "Error3", e);
                Bundle receivedBundle = new Bundle();
                receivedBundle.putString("TYPE", "FILE_TRANSFER_CANCELED");
                deviceConnection.updateMessages(receivedBundle);
            }
        }

        /**
         * Branches on TYPE: control types write one metadata string and return, while
         * LIST_TRANSFER, FILE_TRANSFER_PROGRESS and every unmatched type fall through to the
         * file-streaming part at the end.
         */
        private void createAndSendMsg(Bundle bundle, DataOutputStream dos) throws IOException {
            if (bundle == null) return;

            String type = bundle.getString("TYPE");
            System.out.println("SendingThread.createAndSendMsg type = " + type);
            if (type == null) {
                Log.e("SendingThread", "Hello ShareClient.createAndSendMsg Null type");
                return;
            }

            // Records the file path and peer IP for the receiving thread; this type then also gets
            // a metadata header and its file streamed below.
            if (type.equals("LIST_TRANSFER")) {
                Bundle wifiBundle = new Bundle();
                wifiBundle.putString("pic", ((File) bundle.getSerializable("FILE_PATH")).getAbsolutePath());
                wifiBundle.putString("ip", deviceConnection.getSocketIp());
                IosReceivingThread.setSenderListTransferMetaData(wifiBundle);
            }
            if (type.equals("FILE_TRANSFER_CANCELED")) {
                String wifiMetaDataString;
                // A cancel started on this side closes the stream and so the connection; a cancel
                // from elsewhere is relayed to the peer as a stopped-transfer message.
                if (bundle.getBoolean("SENDER_CANCEL")) {
                    dos.close();
                } else {
                    wifiMetaDataString = PlatformHelper.INSTANCE.createFileTransferStoppedMetaDataString(type);
                    // getBytes() writes raw bytes in the platform charset with no length prefix.
                    dos.write(wifiMetaDataString.getBytes());
                    dos.flush();
                }

                return;
            }
            // Neither type returns after its header, so both go on to stream the file below.
            if(type.equals("LIST_TRANSFER") || type.equals("FILE_TRANSFER_PROGRESS")){
                sendMetaData(bundle, dos);
            }
            if (type.equals("NEXT_FILE_TRANSFER")) {
                int position = bundle.getInt("POSITION");
                String wifiPosition = String.valueOf(position);
                String wifiUserName = "";
                // Only the acknowledgement for position 0 carries the user name, Base64-encoded
                // from UTF-8 with CRLF line breaks; later positions send an empty name.
                if (wifiPosition.equals("0")) {
                    wifiUserName = Base64.encodeToString(deviceConnection.getUserName().getBytes(StandardCharsets.UTF_8), Base64.CRLF);
                }

                String wifiMetaDataString = PlatformHelper.INSTANCE.createAcknowledgementMetaDataString("NEXT_FILE_TRANSFER", String.valueOf(wifiPosition), wifiUserName);
                dos.write(wifiMetaDataString.getBytes());
                dos.flush();
                return;
            }

            if (type.equals("FILE_TRANSFER_PAUSE")) {
                // The third field joins NA with the current resumed flag, e.g. NA;false while
                // paused.
                String wifiMetaDataString = PlatformHelper.INSTANCE.createAcknowledgementMetaDataString(type, "NA", "NA;" + TransferHelper.INSTANCE.isResumed());
                dos.write(wifiMetaDataString.getBytes());
                dos.flush();
                return;
            }

            if (type.equals("DEVICE_LOW_MEMORY")) {
                String wifiMetaDataString = PlatformHelper.INSTANCE.createFileTransferStoppedMetaDataString(type);
                dos.write(wifiMetaDataString.getBytes());
                dos.flush();
                return;
            }

            if (type.equals("FILE_TRANSFER_COMPLETE")) {
                // A Bundle without POSITION yields -1 in the acknowledgement.
                int position = bundle.getInt("POSITION", -1);
                String wifiMetaDataString = PlatformHelper.INSTANCE.createAcknowledgementMetaDataString(type, String.valueOf(position), "");
                dos.write(wifiMetaDataString.getBytes());
                dos.flush();
                return;
            }

            // Reached by LIST_TRANSFER, FILE_TRANSFER_PROGRESS and every type not matched above,
            // e.g. DEVICE_INFO.
            File file = (File) bundle.getSerializable("FILE_PATH");
            if (file == null) {
                Log.e("SendingThread", "Hello ShareClient.createAndSendMsg null file");
                return;
            }
            System.out.println("File Check"+file+file.length());
            String name = file.getName();
            if (!file.exists()) {
                Log.e("SendingThread", "Hello ShareClient.createAndSendMsg file not exists " + file);
                skipFile(type, bundle);
                return;
            }

            Log.d("SendingThread", "Hello ShareClient.createAndSendMsg " + name);
            long fileSize = file.length();
            if (fileSize == 0) {
                Log.e("SenderService", "Hello SenderService.onHandleIntent file size 0");
                skipFile(type, bundle);
                return;
            }

            FileInputStream fis = new FileInputStream(file);
            BufferedInputStream bis = new BufferedInputStream(fis);
            // The buffer is capped at the file size, e.g. a 300-byte file with a larger
            // FILE_DATA_BUFFER gets a 300-byte buffer.
            int MAX_BUFFER_SIZE  = (Utils.FILE_TRANSFER.FILE_DATA_BUFFER);

            if (fileSize < MAX_BUFFER_SIZE) {
                MAX_BUFFER_SIZE = (int) fileSize;
            }

            byte[] buff = new byte[MAX_BUFFER_SIZE];
            boolean isProgress = type.equals("FILE_TRANSFER_PROGRESS");
            // Defaults to 0 when the Bundle has no POSITION.
            int position = bundle.getInt("POSITION", 0);

            // Read/Write bytes from InputStream to OutputStream; while paused, keep waiting
            int bytes;
            // While paused, the loop waits without reading. The file stays open until sending
            // resumes.
            try {
            while (true) {
                if (TransferHelper.INSTANCE.isResumed()) {

                    bytes = bis.read(buff, 0, MAX_BUFFER_SIZE);
                    Log.e(TAG, "Hello SendingThread.createAndSendMsg bytes " + bytes + " "+ alreadyCopied + " "+MAX_BUFFER_SIZE);
                    if (bytes == -1) {
                        Log.e(TAG, "Hello SendingThread.createAndSendMsg code break");
                        // If no byte was copied, a progress Bundle reporting zero is still posted
                        // for this position.
                        if(alreadyCopied == 0){
                            readWriteTransferFile(alreadyCopied, position);
                        }
                        Log.d("SendingThread", "Hello ShareClient.createAndSendMsg sent successful " + name + " alreadyCopied" + alreadyCopied);
                        bis.close();
                        return;
                    }
                    // Each chunk is flushed at once, so the peer gets data as it is read.
                    dos.write(buff, 0, bytes);
                    alreadyCopied = alreadyCopied + bytes;
                    dos.flush();
                    if (isProgress) {
                        // Only progress sends add to the connection's running total; e.g. a total
                        // of 1000 and a 512-byte chunk stores 1512, then a progress Bundle is
                        // posted for this chunk.
                        long currentSentBytes = deviceConnection.getTotalTransfer() + bytes;
                        deviceConnection.setTotalTransfer(currentSentBytes);
                        System.out.println("Hello SendingThread.createAndSendMsg message update " + alreadyCopied+ " "+bytes);
                        readWriteTransferFile(alreadyCopied, position);
                    }
                } else {
                    // Paused: waits 50 ms before checking again.
                    try {
                        // An interrupt is printed and ignored, so the loop keeps waiting until
                        // sending resumes.
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            } finally {
                // Closes the file on every exit, including a failed write; on the end-of-file path
                // it was already closed there.
                bis.close();
            }
        }

        // A file that is gone or empty is reported done at once, so the batch goes on with the next one.
        private void skipFile(String type, Bundle bundle) {
            if (type.equals("FILE_TRANSFER_PROGRESS")) {
                Bundle message = new Bundle();
                message.putString("TYPE", "NEXT_FILE_TRANSFER");
                // Requests the next position, e.g. a missing file at position 2 asks for position
                // 3; other types are not advanced.
                message.putInt("POSITION", bundle.getInt("POSITION", 0) + 1);
                deviceConnection.updateMessages(message);
            }
        }

        /**
         * Builds the header from the Bundle's position (0 if absent), folder, name, size, category
         * and platform strings; any failure is only logged, so the caller goes on to stream the
         * file even if no header was sent.
         */
        private void sendMetaData(Bundle bundle, DataOutputStream dos) {
            try {
                String type = bundle.getString("TYPE");
                String wifiPosition = String.valueOf(bundle.getInt("POSITION"));
                String wifiDirectory = bundle.getString("FOLDER_NAME");
                String wifiName = bundle.getString("FILE_NAME");
                String wifiSize = bundle.getString("FILE_SIZE");
                String wifiPlatform = bundle.getString("PLATFORM");
                String wifiCategory = bundle.getString("CATEGORY_DATA_STRING");
                String wifiMetaDataString = PlatformHelper.INSTANCE.createFileMetaDataString(type, wifiPosition, wifiDirectory, wifiName, wifiSize, wifiCategory, wifiPlatform);
                Log.e("SendingThread", "Hello ShareClient.createAndSendMsg Null metaDataString " + wifiMetaDataString);
                dos.write(wifiMetaDataString.getBytes());
                dos.flush();
            } catch (Exception e) {
                Log.d(TAG, "Error", e);
            }

        }

        /**
         * Posts a FILE_TRANSFER_PROGRESS Bundle through the connection with byte counts scaled by
         * 100: e.g. 2048 bytes copied of this file and a running total of 10240 give FILE_PROGRESS
         * 204800 and FILE_PROGRESS_TOTAL 1024000, with both amounts also formatted as text.
         */
        private void readWriteTransferFile(long alreadyCopied, int position) {
            long totalTransfer = deviceConnection.getTotalTransfer();
            String transferTxt = FileUtils.formatFileSize(totalTransfer) + "\nSent";
            String alreadyTransferTxt = FileUtils.formatFileSize(alreadyCopied);
            long totalSelectedBytes = totalTransfer * 100;
            Log.d("SendingThread", "Hello ShareClient.createAndSendMsg readWriteTransferFile " + totalSelectedBytes + " alreadyCopied" + alreadyCopied + " transferTxt" + transferTxt);
            Bundle bundle = new Bundle();
            bundle.putString("TYPE", "FILE_TRANSFER_PROGRESS");
            bundle.putInt("POSITION", position);
            bundle.putLong("FILE_PROGRESS", alreadyCopied * 100);
            bundle.putLong("FILE_PROGRESS_TOTAL", totalSelectedBytes);
            bundle.putString("FILE_PROGRESS_TOTAL_TXT", transferTxt);
            bundle.putString("FILE_PROGRESS_TXT", alreadyTransferTxt);
            bundle.putLong("FILE_CURRENT_TRANSFER", deviceConnection.getTotalTransfer());
            deviceConnection.updateMessages(bundle);
        }

    }
