/*
 * Reads, writes and deletes text files in the app's private files directory through the
 * application Context. readFromFile and writeToFile append ".txt" to the identifier, while
 * deleteFile expects the full file name.
 */
package com.android.melvodor.util;

import android.content.Context;

import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileUtil {

    /**
     * Opening a missing file throws FileNotFoundException, an IOException, so callers see absence
     * as an exception. readLine strips line terminators, so the lines come back joined with no
     * separator; JSON text parses the same either way.
     */
    public static String readFromFile(String identifier) throws IOException {
        String ret = "";

        InputStream inputStream = MelvodorApplication.getAppContext().openFileInput(identifier + ".txt");

        if ( inputStream != null ) {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String         receiveString;
            StringBuilder stringBuilder = new StringBuilder();

            while ( (receiveString = bufferedReader.readLine()) != null ) {
                stringBuilder.append(receiveString);
            }

            inputStream.close();
            ret = stringBuilder.toString();
        } else {
            ret = null;
        }

        return ret;
    }

    public static void deleteFile(String identifier) {
        // Files are written to the app's private files directory by writeToFile
        File file = new File(MelvodorApplication.getAppContext().getFilesDir(),identifier);
        // The boolean result is ignored, and deleting a file that doesn't exist has no effect.
        file.delete();
    }

    public static void writeToFile(String data, String identifier) throws IOException {
        // MODE_PRIVATE replaces any existing file of that name; the finally block closes the
        // writer and its underlying stream even if write throws.
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(MelvodorApplication.getAppContext().openFileOutput(identifier + ".txt", Context.MODE_PRIVATE));
        try {
            outputStreamWriter.write(data);
        } finally {
            outputStreamWriter.close();
        }
    }

}
