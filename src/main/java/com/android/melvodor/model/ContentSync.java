/*
 * Groups six int sync flags under an id, one flag per data kind, as a Serializable record with a
 * fixed serialVersionUID.
 */
package com.android.melvodor.model;

import java.io.Serializable;

public class ContentSync implements Serializable {

    public static final long serialVersionUID = 6817207260075378597L;

    public int id;
    public int isEvaluationSynced;
    public int isRequestSynced;
    public int isSurveySynced;
    public int isReportSynced;
    public int isModuleSynced;
    public int isContactSynced;
}
