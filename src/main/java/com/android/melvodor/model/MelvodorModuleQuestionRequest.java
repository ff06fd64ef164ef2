/*
 * MelvodorRequest subtype that names one chapter and its module by id and name, with an isSurvey
 * flag.
 */
package com.android.melvodor.model;

import java.io.Serializable;

public class MelvodorModuleQuestionRequest extends MelvodorRequest implements Serializable {

    private static final long serialVersionUID = 7462594318015742060L;
    public long chapterId;
    public String chapterName;
    public long moduleId;
    public String moduleName;
    public boolean isSurvey;
}
