package com.android.melvodor.helpers;

import com.android.melvodor.views.GridSpacesItemDecoration;

/**
 * Equal spacing around the cells of a grid with no header: the outer edges and the gaps between
 * cells all get the given number of pixels (GridSpacesItemDecoration with edges included).
 */
public class GridSpacingItemDecoration extends GridSpacesItemDecoration {

    public GridSpacingItemDecoration(int spacing) {
        super(spacing, true, false);
    }
}
