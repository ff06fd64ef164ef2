/*
 * Serializable request holding a fixed processFilter of 2, a Pagination built from skip and take,
 * a default Sort and a search string; toString prints all four.
 */
package com.android.melvodor.report.landingpage.model;

import java.io.Serializable;

public class AllProcessRequest implements Serializable {

    private int processFilter = 2;

    private Pagination pagination;
    private Sort sort;
    private String searchString;

    public AllProcessRequest(int skip, int take, String searchString) {
        // take is passed first and skip second, the reverse of this constructor's own parameter
        // order.
        pagination = new Pagination(take,skip);
        this.searchString = searchString;
        sort = new Sort();
    }

    @Override
    public String toString() {
        return "AllProcessRequest{" +
                "processFilter=" + processFilter +
                ", pagination=" + pagination +
                ", sort=" + sort +
                ", searchString='" + searchString + '\'' +
                '}';
    }
}
