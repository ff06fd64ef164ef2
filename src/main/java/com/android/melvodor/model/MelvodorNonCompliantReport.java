package com.android.melvodor.model;

import com.google.gson.t.a_2;
import com.google.gson.t.c_2;

import java.io.Serializable;

public class MelvodorNonCompliantReport implements Serializable {

    /**
     * Boxed types, so both can be null. Unboxing a null throws NullPointerException.
     */
    @c_2("compliantFlag")
    @a_2
    public Boolean compliantFlag;

    @c_2("questionId")
    @a_2
    public Long questionId;
}
