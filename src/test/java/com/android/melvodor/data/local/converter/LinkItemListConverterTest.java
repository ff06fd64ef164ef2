package com.android.melvodor.data.local.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.melvodor.model.LinkItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LinkItemListConverterTest {

    @Test
    public void linksSurviveTheRoomColumnAndNullStaysNull() {
        LinkItem link = new LinkItem();
        link.setId(7);
        link.setOrgId(3);
        link.setIsPublicLink(true);
        link.setLinkLabel("Handbook");
        link.setLinkUrl("http://127.0.0.1/handbook");
        LinkItemListConverter converter = new LinkItemListConverter();

        List<LinkItem> back = converter.toList(converter.toString(Collections.singletonList(link)));

        assertEquals(1, back.size());
        assertEquals(7, back.get(0).getId());
        assertEquals(3, back.get(0).getOrgId());
        assertTrue(back.get(0).isPublicLink());
        assertEquals("Handbook", back.get(0).getLinkLabel());
        assertEquals("http://127.0.0.1/handbook", back.get(0).getLinkUrl());
        assertNull(converter.toList(null));
        assertNull(converter.toString(null));
    }

    @Test
    public void drawableNumbersInTheCodeNameTheirPlaceholders() {
        // The adapters load "drawable://2131231010" and the like by number.
        android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("video_thumbnail_placeholder", res.getResourceEntryName(2131231010));
        assertEquals("default_video_image", res.getResourceEntryName(2131230860));
        assertEquals("contact_initial_background", res.getResourceEntryName(2131231007));
        assertEquals("default_team_image", res.getResourceEntryName(2131231006));
    }
}
