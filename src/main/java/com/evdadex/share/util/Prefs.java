/*
 * Keeps simple app settings in a private shared preferences store and keeps transfer history as a
 * single JSON document in a file. The typed getters and setters read and write the PREF store
 * directly. saveObject, removeObject and getDeviceTransferInfoList each read the whole file with
 * readTransferData and parse it into a TransferDataEntity whose map holds one JSON string per key.
 * saveObject and removeObject then change that map and write the whole document back with
 * writeTransferData, while getDeviceTransferInfoList only reads it. getPriviousData moves entries
 * from the PREF_TRANSFER store into that file and then empties the store.
 */
package com.evdadex.share.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evdadex.share.models.TransferDataEntity;
import com.evdadex.share.models.TransferDataHistory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Preferences data management file
 */
public class Prefs {

    /**
     * Name of the store used by the typed getters and setters; saveList and getList append the key
     * to this name, which gives each list a separate store.
     */
    public static final String PREF = "prefs_local_share";
    /**
     * Read only by getPriviousData and clearPrefsValue, because history is otherwise kept in the
     * file from getHistoryFilePath.
     */
    public static final String PREF_TRANSFER = "prefs_local_share_transfer";

    public static boolean getBooleanPref(Context context, String key, boolean defValue) {
        SharedPreferences pref = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        return pref.getBoolean(key, defValue);
    }

    public static void setBooleanPref(Context context, String key, boolean value) {
        SharedPreferences pref = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously and blocks the calling thread until the value is stored,
        // unlike the apply used in saveList.
        editor.commit();
    }

    public static int getIntegerPref(Context context, String key, int defValue) {
        SharedPreferences pref = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        return pref.getInt(key, defValue);
    }

    public static void setIntegerPref(Context context, String key, int value) {
        SharedPreferences pref = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static String getStringPref(Context context, String key, String defValue) {
        SharedPreferences pref = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        return pref.getString(key, defValue);
    }

    /**
     * Same as the overload above, but it reads from the store named by prefName, so it can read
     * stores other than PREF.
     */
    public static String getStringPref(Context context, String prefName, String key, String defValue) {
        SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return pref.getString(key, defValue);
    }

    public static void setStringPref(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Method to save object in preference
     *
     * @param context : context
     * @param t       : object
     * @param key     : key
     */
    public static void saveObject(Context context, Object t, String key) {

        // The entry is merged into the current document instead of being appended, so a key
        // already in the map has its value replaced.
        TransferDataEntity saveData = getSavedObject(context, TransferDataEntity.class);

        /**
         *
         * 这一部分应该进行改进，因为现在每次添加新的东西，dataMap都会越来越大，所有内容都会保存在TransferDataEntity里面
         * */
        if (saveData != null) {
            Map<String, String> dataMap = saveData.getStringTMap();
            try {
                Gson gson = new Gson();
                // The value is stored as a JSON string inside the map, so the written document
                // holds JSON nested as strings, and readers must parse each value a second time,
                // as getDeviceTransferInfoList does.
                String jsonData = gson.toJson(t);
                Log.d("Prefs", "Test getDeviceTransferInfoList saveObject..." + key + "  " + jsonData);
                dataMap.put(key, jsonData);
                writeTransferData(gson.toJson(saveData));
            } catch (Exception e) {
                Log.d("Prefs", "Hello saveObject fksgjas >>>>>> 001 " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            // There is no readable document here (the file is missing or empty, or its content did
            // not parse), so a fresh entity with only this one entry is written, replacing
            // whatever the file held.
            Map<String, String> dataMap = new HashMap<String, String>();
            try {
                Gson gson = new Gson();
                dataMap.put(key, gson.toJson(t));

                TransferDataEntity entity = new TransferDataEntity();
                entity.setStringTMap(dataMap);

                String jsonData = gson.toJson(entity);

                Log.d("Prefs", "Test getDeviceTransferInfoList saveObject... 009 aaa" + key + "  " + jsonData);


                writeTransferData(jsonData);
            } catch (Exception e) {
                Log.d("Prefs", "Hello saveObject fksgjas >>>>>> " + e.getMessage());

                e.printStackTrace();
            }
        }
    }

    /**
     * Method to remove a saved object
     *
     * @param context : context
     * @param key     : key
     */
    public static void removeObject(Context context, String key) {
        // With no readable document or no map, nothing is written. Removing a key that is absent
        // still rewrites the file with unchanged content.
        TransferDataEntity saveData = getSavedObject(context, TransferDataEntity.class);
        if (saveData != null) {
            Map<String, String> dataMap = saveData.getStringTMap();
            if (dataMap != null) {
                dataMap.remove(key);
                String jsonData = new Gson().toJson(saveData);
                Log.d("Prefs", "Test getDeviceTransferInfoList saveObject...delete item" + key + "  " + jsonData);
                writeTransferData(jsonData);
            }
        }
    }

    /**
     * Method to get saved object
     *
     * @param context : context
     * @param type    : type of the object to return
     * @return : returns saved object
     */
    public static <T> T getSavedObject(Context context, Class<T> type) {

        // A missing or unreadable file yields an empty string here rather than an exception.
        String rawJson = readTransferData();

        Log.d("Prefs", "Hello getSavedObject hihihihi " + rawJson);


        try {

            // For empty input Gson returns null, so the toString call below throws a
            // NullPointerException. The catch turns that, and any parse error, into a null result,
            // which callers treat as no saved data.
            T t = new Gson().fromJson((String) rawJson, type);


            Log.d("Prefs", "Hello getSavedObject hihihihi oopoppo " + t.toString());
            return t;

        } catch (Exception e) {
            Log.d("Prefs", "Hello getSavedObject hihihihi caztch " + e.getMessage());

            e.printStackTrace();
            return null;
        }
    }

    /**
     * Method to get device transfer history list
     *
     * @param context : context
     * @return : returns list of transfer history
     */
    public static ArrayList<TransferDataHistory> getDeviceTransferInfoList(Context context) {
        // Returns null when there is no document or no map, but an empty list when the map exists
        // and has no entries, so callers must handle both cases.
        TransferDataEntity transferDataEntity = getSavedObject(context, TransferDataEntity.class);

        if (transferDataEntity == null) {
            return null;
        } else {

            Map<String, String> dataMap = transferDataEntity.getStringTMap();
            Log.d("Prefs", "Hello getDeviceTransferInfoList dfsgksjkd " + dataMap + " " + transferDataEntity);

            if (dataMap == null) {
                return null;
            } else {
                Collection<String> listCollection = dataMap.values();

                ArrayList<TransferDataHistory> transferDataList = new ArrayList<>();

                // Each map value is parsed on its own, and the keys are not used. A value that
                // fails to parse as TransferDataHistory is printed and skipped, so one bad entry
                // does not hide the rest.
                for (String data : listCollection) {

                    Log.d("Prefs", "Test getDeviceTransferInfoList1111..." + listCollection + "   " + listCollection.size() + "  " + data);

                    try {
                        TransferDataHistory h = new Gson().fromJson(data, TransferDataHistory.class);
                        transferDataList.add(h);
                    } catch (IllegalStateException | JsonSyntaxException exception) {
                        System.out.println("Prefs.getDeviceTransferInfoList" + exception);
                    }
                }

                return transferDataList;
            }
        }
    }

    /**
     * Method to save list of object
     *
     * @param context : context
     * @param key     : key
     * @param list    : list of object
     */
    public static <T> void saveList(Context context, String key, List<T> list) {
        // Each list gets its own store named PREF plus the key; for example, key recent uses the
        // store prefs_local_sharerecent, with the JSON held under that same key. apply writes in
        // the background.
        SharedPreferences pref = context.getSharedPreferences(PREF + key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, new Gson().toJson(list));
        editor.apply();
    }

    /**
     * Method to return list of object
     *
     * @param context : context
     * @param key     : key
     * @param type    : type of the data
     * @return : returns saved list
     */
    public static <T> List<T> getList(Context context, String key, Class<T> type) {
        SharedPreferences pref = context.getSharedPreferences(PREF + key, Context.MODE_PRIVATE);
        // When nothing was saved, getString returns null and Gson returns null for it, so the
        // result is null rather than an empty list. ListParameterizeType tells Gson to build an
        // ArrayList of the given element type.
        return new Gson().fromJson(pref.getString(key, null), new ListParameterizeType(type));
    }

    /**
     * Method to clear the saved object
     *
     * @param context : context
     */
    public static void clearPrefs(Context context) {
        // Deletes only the history file and leaves the shared preferences stores as they are. The
        // next read then finds no file, and getSavedObject returns null.
        File file = getHistoryFilePath();
        file.delete();
    }

    /**
     * Describes the generic type ArrayList<T> at run time, because a Class object alone cannot
     * carry the element type. Gson uses it to create elements of that type instead of generic
     * maps.
     */
    private static class ListParameterizeType implements ParameterizedType {

        private Type type;

        private ListParameterizeType(Type type) {
            this.type = type;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{type};
        }

        @Override
        public Type getRawType() {
            return ArrayList.class;
        }

        @Override
        public Type getOwnerType() {
            // ArrayList is a top-level class, so it has no owner type.
            return null;
        }
    }

    /**
     * Inner interface to store the constants data related to transfer.
     */
    public interface TransferData {
        String DEVICE_INFO = "TransferData_deviceInfo";
    }

    /**
     * Inner interface to store constants related to the settings.
     */
    public interface SETTINGS {
        String PREF_SAVE_PASSWORD = "PREF_SAVE_PASSWORD";
        String PREF_SHOW_PASSWORD = "PREF_SHOW_PASSWORD";
        String PREF_PASSWORD_RECOVERY_ENABLE = "PREF_PASSWORD_RECOVERY_ENABLE";
        String PREF_SECURITY_QUESTION = "PREF_SECURITY_QUESTION";
        String PREF_SECURITY_ANSWER = "PREF_SECURITY_ANSWER";
        String TO_SHOW_DATA_DIALOG = "TO_SHOW_DATA_DIALOG";
    }

    private static void writeTransferData(
            String data) {

        FileWriter out = null;
        // Errors while opening or writing are caught and dropped, so the caller gets no signal
        // when the write does not happen.
        try {

            // FileWriter without the append flag truncates the file, so the append below writes
            // the whole document from the start and replaces the old content.
            out = new FileWriter(getHistoryFilePath());

            out.append(data);

            out.flush();
            out.close();
        } catch (Exception e) {
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }

    }

    private static String readTransferData() {

        BufferedReader reader = null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            reader = new BufferedReader(
                    new FileReader(getHistoryFilePath()));
            String line;

            while ((line = reader.readLine()) != null) {
                // A newline follows every line, including the last one, and JSON parsing ignores
                // this extra whitespace.
                stringBuilder.append(line).append('\n');
            }
            reader.close();
        } catch (IOException e) {
            // Error occurred when opening the history file for reading.
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return stringBuilder.toString();
    }

    private static File getHistoryFilePath() {
        // The folder comes from Utils.getDirectory, and the file inside it is always named
        // history.
        File historyFolder = Utils.getDirectory("History/");

        File historyFile;
        if (historyFolder.exists()) {
            historyFile = new File(historyFolder, "history");
            // The folder already exists on this branch, so this mkdirs call finds the directory
            // present and creates nothing.
            historyFile.getParentFile().mkdirs();
        } else {

            // mkdir creates only the last directory level, so it succeeds only when the folder's
            // parent already exists.
            historyFolder.mkdir();
            historyFile = new File(historyFolder, "history");
        }

        return historyFile;
    }

    /**
     * Migrates entries from the PREF_TRANSFER store into the history file and then clears that
     * store, so a second run finds nothing to move. Each value is saved under its last transfer
     * date, so two entries with the same date leave only the one processed last.
     */
    public static void getPriviousData(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_TRANSFER, Context.MODE_PRIVATE);
        Map<String, ?> data = pref.getAll();
        if (data == null)
            return;


        for (Object key : data.values()) {
            // The cast and the parse sit outside the try, so a value that is not a history JSON
            // string stops the loop before clearPrefsValue runs.
            TransferDataHistory historyData = new Gson().fromJson((String) key, TransferDataHistory.class);
            try {
                saveObject(context, historyData, historyData.getLastTransferDate());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        clearPrefsValue(context);
    }

    public static void clearPrefsValue(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_TRANSFER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.apply();
    }
}
