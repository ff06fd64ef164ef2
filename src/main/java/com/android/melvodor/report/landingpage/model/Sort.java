package com.android.melvodor.report.landingpage.model;

import java.io.Serializable;

/**
 * The order asked for in a report request; the default (empty) leaves it to the server.
 */
public class Sort implements Serializable {

    @Override
    public String toString() {
        return "Sort{}";
    }
}
