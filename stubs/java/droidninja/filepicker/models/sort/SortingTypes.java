/*
 * Stand-in for the file picker library's droidninja.filepicker.models.sort.SortingTypes (see
 * droidninja.filepicker.FilePickerBuilder here).
 */
package droidninja.filepicker.models.sort;

public enum SortingTypes {
    name,
    none
}
