/*
 * Persists objects as JSON text files in the app's private storage and keeps a preference-backed
 * list of the identifiers whose files are stored. put serializes through CoreGsonUtils, writes the
 * file via FileUtil and appends the identifier to that list. get, getArrayList and
 * getArrayListSync read the file, drop the identifier from the list, delete the file and then
 * deserialize, so a stored value can be read back once. flush deletes every file named in the list
 * and then removes the list. Results reach callers through the OnComplete callbacks, or as a
 * return value in the sync variant.
 */
package com.android.melvodor.util;

import android.app.ProgressDialog;

import com.android.melvodor.data.preference.AppPreference;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.IOException;
import java.util.ArrayList;

public class FileObjectUtil {
    /**
     * Preference key for the identifier list; entries are stored without the ".txt" suffix that
     * FileUtil adds.
     */
    private static final String PREF_SAVED_OBJECT = "pref_saved_object";

    public interface OnComplete {
        void success();

        void failure(Exception e);
    }

    public interface OnCompleteGet {
        <T> void success(T suc);

        void failure(Exception e);
    }

    public interface OnCompleteGetArrayList {
        <T> void success(ArrayList<T> suc);

        void failure(Exception e);
    }

    /**
     * deleteFile takes a full file name, so the suffix is added here; the key is removed only
     * after every listed file has been deleted.
     */
    public static void flush() {
        ArrayList<String> arrayListFromPrefs = AppPreference.getArrayListFromPrefs(PREF_SAVED_OBJECT, String.class);
        for (String fileName : arrayListFromPrefs) {
            FileUtil.deleteFile(fileName + ".txt");
        }

        AppPreference.removeSharedPref(PREF_SAVED_OBJECT);
    }

    public static <T> void get(final Class<T> type, final String identifier, final OnCompleteGet onCompleteGet) {
        final ProgressDialog progressDialog = new ProgressDialog(MelvodorApplication.getAppContext());

        showProgressDialog(progressDialog);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the file not found then it will throw exception
                    String json = FileUtil.readFromFile(identifier);

                    // Reached only after the read succeeded, so a missing file throws before the
                    // list or the stored file is touched, and a failed get leaves both unchanged.
                    ArrayList<String> arrayListFromPrefs = AppPreference.getArrayListFromPrefs(PREF_SAVED_OBJECT, String.class);
                    // ArrayList.remove drops only the first matching entry.
                    arrayListFromPrefs.remove(identifier);
                    AppPreference.saveObjectToPrefs(PREF_SAVED_OBJECT, arrayListFromPrefs);

                    // deleteFile takes the full file name, hence the same suffix that readFromFile
                    // added when it opened the file.
                    FileUtil.deleteFile(identifier + ".txt");

                    onCompleteGet.success(
                            CoreGsonUtils.fromJson(json, type)
                    );
                    hideProgressDialog(progressDialog);
                } catch (IOException e) {
                    // Only IOException is caught here; the caller receives it through failure, and
                    // the dialog is hidden on both paths.
                    WLogger.e(this, e.getMessage());
                    onCompleteGet.failure(e);
                    hideProgressDialog(progressDialog);
                }
            }
        }).run();
    }

    /**
     * Same read, untrack and delete sequence as get, but the JSON is parsed as a list whose
     * elements are of the given type.
     */
    public static <T> void getArrayList(final Class<T> type, final String identifier, final OnCompleteGetArrayList onCompleteGetArrayList) {
        final ProgressDialog progressDialog = new ProgressDialog(MelvodorApplication.getAppContext());

        showProgressDialog(progressDialog);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the file not found then it will throw exception
                    String json = FileUtil.readFromFile(identifier);

                    ArrayList<String> arrayListFromPrefs = AppPreference.getArrayListFromPrefs(PREF_SAVED_OBJECT, String.class);
                    arrayListFromPrefs.remove(identifier);
                    AppPreference.saveObjectToPrefs(PREF_SAVED_OBJECT, arrayListFromPrefs);

                    FileUtil.deleteFile(identifier + ".txt");

                    onCompleteGetArrayList.success(
                            CoreGsonUtils.fromJsontoArrayList(json, type)
                    );

                    hideProgressDialog(progressDialog);
                } catch (IOException e) {
                    WLogger.e(this, e.getMessage());
                    onCompleteGetArrayList.failure(e);
                    hideProgressDialog(progressDialog);
                }
            }
        }).run();
    }

    /**
     * Same sequence as getArrayList without callbacks; it returns null when the file can't be
     * read, so callers must tell null apart from an empty list.
     */
    public static <T> ArrayList<T> getArrayListSync(final Class<T> type, final String identifier) {
        try {
            // If the file not found then it will throw exception
            String json = FileUtil.readFromFile(identifier);

            ArrayList<String> arrayListFromPrefs = AppPreference.getArrayListFromPrefs(PREF_SAVED_OBJECT, String.class);
            arrayListFromPrefs.remove(identifier);
            AppPreference.saveObjectToPrefs(PREF_SAVED_OBJECT, arrayListFromPrefs);

            FileUtil.deleteFile(identifier + ".txt");

            return CoreGsonUtils.fromJsontoArrayList(json, type);
        } catch (IOException e) {
            WLogger.e(FileObjectUtil.class.getSimpleName(), e.getMessage());
            return null;
        }
    }

    /**
     * The file is written before the identifier is recorded, so a failed write leaves the list
     * unchanged; onComplete may be null.
     */
    public static void put(final Object object, final String identifier, final OnComplete onComplete) {
        final ProgressDialog progressDialog = new ProgressDialog(MelvodorApplication.getAppContext());

        showProgressDialog(progressDialog);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = CoreGsonUtils.toJson(object);

                try {
                    FileUtil.writeToFile(json, identifier);

                    ArrayList<String> arrayListFromPrefs = AppPreference.getArrayListFromPrefs(PREF_SAVED_OBJECT, String.class);
                    // Appends without checking for an existing entry, so two puts with one
                    // identifier list it twice, while MODE_PRIVATE simply overwrites the file.
                    arrayListFromPrefs.add(identifier);
                    AppPreference.saveObjectToPrefs(PREF_SAVED_OBJECT, arrayListFromPrefs);

                    if (onComplete != null) {
                        onComplete.success();
                    }

                    hideProgressDialog(progressDialog);
                } catch (IOException e) {
                    WLogger.e(this, e.getMessage());
                    if (onComplete != null) {
                        onComplete.failure(e);
                    }
                    hideProgressDialog(progressDialog);
                }
            }
        }).run();
    }

    private static void showProgressDialog(ProgressDialog dialog) {
    }

    private static void hideProgressDialog(ProgressDialog dialog) {
    }

}
