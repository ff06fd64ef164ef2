/*
 * Serializable type with no fields of its own beyond its version id.
 */
package com.android.melvodor.model.evaluation;

import java.io.Serializable;

public class QuestionUserResponse implements Serializable {

    private static final long serialVersionUID = -7040663658763881891L;
}
