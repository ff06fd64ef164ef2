package com.android.melvodor.data.local.converter;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StringListConverterTest {

    @Test
    public void aStoredValueReadsBackWhateverTheLengthOfItsText() {
        // The stored text's length passes 2048 (a Base64InputStream chunk) with 0 to 3 characters over it;
        // the offline queue's requests go through the same MelvodorUtility.deserializefromString.
        for (int n = 1444; n < 1450; n++) {
            List<String> list = Collections.singletonList(new String(new char[n]).replace('\0', 'a'));
            assertTrue("a text of " + n + " characters", list.equals(StringListConverter.toList(StringListConverter.toString(list))));
        }
    }
}
