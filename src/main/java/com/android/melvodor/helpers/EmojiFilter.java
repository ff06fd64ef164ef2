/*
 * Builds input filters for text fields. They reject inserted text that contains surrogate or
 * other-symbol characters and, when a limit is given, cap the length. getFilter puts the custom
 * filter first and, unless MAX_LENGTH is -1, adds an InputFilter.LengthFilter after it. The
 * framework feeds each filter's output into the next, so the LengthFilter decides the final
 * length. Inside a filter, returning "" drops the insertion and returning null keeps it unchanged.
 */
package com.android.melvodor.helpers;

import android.text.InputFilter;
import android.text.Spanned;

public class EmojiFilter {

    public static InputFilter[] getFilter(Boolean characterLimit, final int MAX_LENGTH) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // An empty source means a deletion, and returning "" keeps it a deletion.
                if (source.length() == 0) {
                    return "";
                }
                if (start < 0) {
                    return "";
                }
                if (end < 0) {
                    return "";
                }
                // A single surrogate or OTHER_SYMBOL character anywhere in start..end rejects the
                // whole insertion, not only that character.
                for (int index = start; index < end; index++) {
                    int type = Character.getType(source.charAt(index));
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                }
                for (int index = start; index < end; index++) {
                    int type = Character.getType(source.charAt(index));
                    // Reject emoji (surrogate pairs and other symbols)
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        return "";

                    } else {
                        try {
                            // Trimming works on the whole source from index 0, not on start..end.
                            // Example: with MAX_LENGTH 10, dest of 4 chars and a 12-char source,
                            // the third branch returns the first 10 - 4 = 6 chars. When dest has 9
                            // chars the source is returned whole and left to the LengthFilter. Any
                            // exception is swallowed and the loop moves on.
                            if (MAX_LENGTH != -1) {
                                if (characterLimit && dest.length() >= MAX_LENGTH) {
                                    return source.subSequence(0, source.length() - (dest.length() - MAX_LENGTH) - 1);
                                } else if (characterLimit && dest.length() == (MAX_LENGTH - 1)) {
                                    return source;
                                } else if (characterLimit && source.length() >= MAX_LENGTH) {
                                    return source.subSequence(0, MAX_LENGTH - dest.length());
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                return null;
            }
        };

        InputFilter maxLengthFilter = null;
        if (MAX_LENGTH != -1) {
            maxLengthFilter = new InputFilter.LengthFilter(MAX_LENGTH);
        }

        if (maxLengthFilter != null) {
            return new InputFilter[]{filter, maxLengthFilter};
        } else {
            return new InputFilter[]{filter};
        }

    }

}
