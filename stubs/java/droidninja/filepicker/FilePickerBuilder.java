/*
 * Stand-in for the file picker library's droidninja.filepicker.FilePickerBuilder
 * (com.droidninja:filepicker), which no registry here serves. The picker's screens are not
 * rebuilt: this plain stand-in takes the settings the app makes and opens no picker, so no
 * result comes back.
 */
package droidninja.filepicker;

import androidx.fragment.app.Fragment;

import droidninja.filepicker.models.sort.SortingTypes;

import java.util.ArrayList;

public class FilePickerBuilder {

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        return this;
    }

    public FilePickerBuilder setActivityTitle(String title) {
        return this;
    }

    public FilePickerBuilder setSelectedFiles(ArrayList<String> selectedPhotos) {
        return this;
    }

    public FilePickerBuilder enableSelectAll(boolean status) {
        return this;
    }

    public FilePickerBuilder enableImagePicker(boolean status) {
        return this;
    }

    public FilePickerBuilder enableVideoPicker(boolean status) {
        return this;
    }

    public FilePickerBuilder enableDocSupport(boolean status) {
        return this;
    }

    public FilePickerBuilder enableCameraSupport(boolean status) {
        return this;
    }

    public FilePickerBuilder showGifs(boolean status) {
        return this;
    }

    public FilePickerBuilder showFolderView(boolean status) {
        return this;
    }

    public FilePickerBuilder addFileSupport(String title, String[] extensions) {
        return this;
    }

    public FilePickerBuilder sortDocumentsBy(SortingTypes type) {
        return this;
    }

    public void pickPhoto(Fragment context, int requestCode) {
    }

    public void pickFile(Fragment context, int requestCode) {
    }
}
