/*
 * Holds only a Pagination built with take 10 and skip 0, in AllProcessRequest's argument order.
 */
package com.android.melvodor.report.landingpage.model;

public class QuickAccessRequest {

    private Pagination pagination;

    public QuickAccessRequest() {
        pagination = new Pagination(10,0);
    }
}
