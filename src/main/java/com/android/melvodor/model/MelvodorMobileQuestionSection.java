/*
 * Serializable position of a question: section and subsection numbers, a parent flag, a name and
 * an order number.
 */
package com.android.melvodor.model;

import java.io.Serializable;

public class MelvodorMobileQuestionSection implements Serializable {
    public int sectionNo;
    public int subsecNo;
    public boolean isParent;
    public String sectionName;
    public int questionOrderNo;

    @Override
    public String toString() {
        // Concatenates all five fields and puts sectionName in single quotes, so a null name
        // prints as sectionName='null'.
        return "MelvodorMobileQuestionSection{" +
                "sectionNo=" + sectionNo +
                ", subsecNo=" + subsecNo +
                ", isParent=" + isParent +
                ", sectionName='" + sectionName + '\'' +
                ", questionOrderNo=" + questionOrderNo +
                '}';
    }
}
