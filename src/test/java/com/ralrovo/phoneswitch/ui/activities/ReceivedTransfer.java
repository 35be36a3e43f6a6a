/*
 * Builds a category map for the named categories, writes matching received files into the
 * receiver's directories, and records the transfer with Utils.saveTransferHistory and
 * Utils.saveReceivedFiles. It returns the last history key that DataShare reports. Export
 * categories are written as Gson JSON of the app's models and flagged for import; media categories
 * are written as short text files. folders gives every file a nominal 100 bytes, so every size and
 * total follows from file counts.
 */
package com.ralrovo.phoneswitch.ui.activities;

import android.content.Context;
import android.os.Environment;

import com.evdadex.share.models.CalendarLogsModel;
import com.evdadex.share.models.ContactItemModel;
import com.evdadex.share.models.ContactsModel;
import com.evdadex.share.models.SMS;
import com.evdadex.share.Helper.DataShare;
import com.evdadex.share.util.Utils;
import com.example.transferdatamodel.models.CategoryData;
import com.example.transferdatamodel.models.FileData;
import com.example.transferdatamodel.models.FoldersData;
import com.google.gson.Gson;
import com.ralrovo.phoneswitch.models.CallLogsModel;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Leaves on the receiving phone what a finished transfer leaves: the received files under
 * "Phone Switch" (where ReceivingThread puts them), the history entry (Utils.saveTransferHistory)
 * and the received-files list (Utils.saveReceivedFiles). The category map has the sender's paths,
 * as FetchData builds it: exports in the sender's app folder, media under its storage root.
 */
public class ReceivedTransfer {
    /**
     * Used only as the folder path in the map. The export files themselves are written to
     * Utils.getDirectory("Phone Switch").
     */
    public static final String SENDER_EXPORTS = "/data/user/0/com.galrifen.poleshare/files/Phone Switch/";

    /** Saves a transfer holding the given categories and returns its history key. */
    public static String save(Context context, String... categories) throws IOException {
        HashMap<String, CategoryData> map = new HashMap<>();
        long total = 0;
        for (String name : categories) {
            CategoryData category = category(name);
            map.put(name, category);
            total += category.getTotalSize();
        }
        // A name given twice replaces its map entry but still counts twice in total and in
        // categories.length.
        Utils.saveTransferHistory(context, false, "Pixel 7", null, total, new ArrayList<>(), map, categories.length);
        Utils.saveReceivedFiles(context, "Pixel 7", new ArrayList<>(map.values()), total);
        return DataShare.getInstance(context).getLastHistoryKey();
    }

    private static CategoryData category(String name) throws IOException {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        Gson gson = new Gson();
        switch (name) {
            // Two contacts, Ann and Bob with their numbers, serialized together as one
            // ContactsModel.
            case "Contacts": {
                ContactsModel contacts = new ContactsModel();
                contacts.setContactsList(new ArrayList<>(Arrays.asList(contact("Ann", "5550101"), contact("Bob", "5550102"))));
                return export(name, "Contacts_1700000000000.txt", gson.toJson(contacts));
            }
            case "Calendar": {
                CalendarLogsModel event = new CalendarLogsModel();
                // The event carries the sender's calendar id "1". The import test expects the
                // receiver's own calendar id to replace it.
                event.setCalendarId("1");
                event.setTitle("Dentist");
                event.setDescription("Check-up");
                // Start and end are one hour apart, the gap the import test checks on DTEND.
                event.setDtstart(1700000000000L);
                event.setDtend(1700003600000L);
                return export(name, "Calendar1700000000000.json", gson.toJson(List.of(event)));
            }
            case "SMS":
                return export(name, "Messages1700000000000.json", gson.toJson(List.of(sms("5550101", "Hi"), sms("5550102", "See you"))));
            case "Call Logs": {
                CallLogsModel call = new CallLogsModel("5550101", "OUTGOING", 1700000000000L, "42");
                return export(name, "CallLogs_1700000000000.json", gson.toJson(List.of(call)));
            }
            case "Images":
                return media(name, root + "/DCIM/Camera/", "a.jpg", "b.jpg");
            case "Videos":
                return media(name, root + "/Movies/", "clip.mp4");
            case "Audio": // from the sender's memory card
                // Unlike the other media, Audio's sender folder is not under this phone's storage
                // root.
                return media(name, "/storage/sdcard1/Music/", "song.mp3");
            // Any other name throws IllegalArgumentException, so save records nothing when it is
            // given one.
            default:
                throw new IllegalArgumentException(name);
        }
    }

    private static ContactItemModel contact(String name, String number) {
        ContactItemModel item = new ContactItemModel();
        item.setGivenName(name);
        item.setNumber(number);
        return item;
    }

    private static SMS sms(String address, String text) {
        SMS sms = new SMS();
        sms.setAddress(address);
        sms.setMsg(text);
        sms.setTime(1700000000000L);
        return sms;
    }

    /** An export of the sender's app folder; the receiver keeps it in "Phone Switch/Phone Switch". */
    private static CategoryData export(String name, String fileName, String json) throws IOException {
        // The folder takes the category's own name and the SENDER_EXPORTS path; setImport(true)
        // makes the category importable.
        CategoryData category = folders(name, name, SENDER_EXPORTS, fileName);
        category.setImport(true);
        write(new File(Utils.getDirectory("Phone Switch"), fileName), json);
        return category;
    }

    /** Media of the sender's storage; the receiver keeps them under "Phone Switch" at the same relative path. */
    private static CategoryData media(String name, String senderFolder, String... fileNames) throws IOException {
        // The folder name is the last part of the sender folder, for example
        // "/storage/sdcard1/Music/" gives "Music".
        CategoryData category = folders(name, new File(senderFolder).getName(), senderFolder, fileNames);
        for (String fileName : fileNames) {
            // Utils.getFolderName of the sender path chooses the receiver directory. For
            // "/storage/sdcard1/Music/song.mp3" the Audio test expects the file under "Phone
            // Switch/Music". The content is just "data of" plus the file name.
            write(new File(Utils.getDirectory(Utils.getFolderName(new File(senderFolder + fileName))), fileName), "data of " + fileName);
        }
        return category;
    }

    /**
     * Puts one folder into the category, with 100 bytes per file, so two images give 200 bytes and
     * "200 B". The folder and the category get the same counts.
     */
    private static CategoryData folders(String name, String folderName, String senderFolder, String... fileNames) {
        ArrayList<FileData> files = new ArrayList<>();
        for (String fileName : fileNames) {
            FileData file = new FileData();
            file.setFileName(fileName);
            file.setFilePath(senderFolder + fileName);
            file.setCategoryName(name);
            file.setTotalSize(100);
            file.setTotalItems(1);
            files.add(file);
        }
        FoldersData folder = new FoldersData();
        folder.setFolderName(folderName);
        folder.setFolderPath(senderFolder);
        folder.setFileDataList(files);
        folder.setTotalItems(files.size());
        folder.setTotalSize(100L * files.size());
        ArrayList<FoldersData> folderList = new ArrayList<>();
        folderList.add(folder);
        CategoryData category = new CategoryData();
        category.setCategoryName(name);
        category.setFolderList(folderList);
        category.setTotalItems(files.size());
        category.setTotalSize(100L * files.size());
        category.setTotalSizeTxt(100 * files.size() + " B");
        category.setLoading(false);
        return category;
    }

    /**
     * FileWriter replaces any existing file at that path, so a repeated save rewrites the content
     * instead of appending to it.
     */
    private static void write(File file, String text) throws IOException {
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }
}
