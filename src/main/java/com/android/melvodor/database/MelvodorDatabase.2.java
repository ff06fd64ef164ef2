package com.android.melvodor.database;

import android.content.Context;

/**
 * Every table and column name here is a per-instance final field, not a static constant. Each one
 * must be assigned exactly once in every constructor, so adding a field without assigning it there
 * fails to compile.
 */
public class MelvodorDatabase extends MelvodorDBAdapter {

    Context mContext;

    /**
     * Public and non-final, so any holder of this instance can change it after construction.
     */
    public int orgId;

    //APPROVAL TABLE
    public final String APPROVAL_TASK_TABLE;
    public final String APPROVAL_TASK_ID;
    public final String APPROVAL_TASK_MESSAGE;
    public final String APPROVAL_TASK_OWNER_ID;
    public final String APPROVAL_TASK_TIMESTAMP;
    public final String APPROVAL_TASK_ENDORSE_COUNT;
    public final String APPROVAL_TASK_CONTEST_COUNT;
    public final String APPROVAL_TASK_PRIORITY;
    public final String CREATE_APPROVAL_TASK_TABLE;

    //OFFLINE REQUEST TABLE
    public final String OFFLINE_REQUEST_TABLE;
    public final String OFFLINE_ID;
    public final String OFFLINE_REQUEST_TYPE;
    public final String OFFLINE_REQUEST_TIME;
    public final String OFFLINE_REQUEST_SERIAL_OBJECT;
    public final String OFFLINE_REQUEST_PARENT_ID;
    public final String OFFLINE_REQUEST_STATUS;
    public final String OFFLINE_REQUEST_ERROR_MESSAGE;
    public final String OFFLINE_REQUEST_LAST_ACTIVITY_TIMESTAMP;
    public final String OFFLINE_REQUEST_PRIORITY;
    public final String OFFLINE_REQUEST_FAILURE_COUNT;
    public final String OFFLINE_REQUEST_WORK_MANAGER_REQUEST_ID;
    public final String OFFLINE_REQUEST_WORK_MANAGER_REQUEST_STATE;
    public final String CREATE_OFFLINE_REQUEST_TABLE;


    // OFFLINE RESPONSE TABLE
    private final String OFFLINE_REQUEST_SERIALIZED_DATA_TABLE;
    /**
     * These names are private, unlike the neighbouring tables, so only code inside this class can
     * read them.
     */
    private final String OFFLINE_REQUEST_SERIALIZED_TABLE_ID;
    private final String OFFLINE_REQUEST_SERIALIZED_DATA;
    private final String OFFLINE_RESPONSE_SERIALIZED_DATA;

    private final String CREATE_OFFLINE_REQUEST_SERIALIZED_DATA_TABLE;


    //OFFLINE CACHE TABLE
    public final String OFFLINE_CACHE_TABLE;
    public final String OFFLINE_CACHE_ID;
    public final String OFFLINE_CACHE_REQUEST_TYPE;
    public final String OFFLINE_CACHE_SERIAL_OBJECT;
    public final String OFFLINE_CACHE_REQUEST_TIME;

    public final String CREATE_OFFLINE_CACHE_TABLE;

    //OFFLINE LAST TEN POLL TABLE
    private final String LAST_TEN_POLLS_TABLE;
    private final String LAST_TEN_POLLS;
    private final String LAST_TEN_POLL_TYPE;

    private final String CREATE_LAST_POLLS_TABLE;

    //OFFLINE CONTEXTUAL TASK TABLE
    private final String CONTEXTUAL_TASKS_TABLE;
    private final String CONTEXTUAL_TASKS;
    private final String CONTEXTUAL_TASK_TYPE;
    private final String CONTEXTUAL_TASK_EVAL_ID;

    private final String CREATE_CONTEXTUAL_TASKS_TABLE;

    //OFFLINE CONTEXTUAL GROUP TABLE
    private final String CONTEXTUAL_TASKS_GROUP_TABLE;
    private final String CONTEXTUAL_TASKS_GROUP_JSON;

    private final String CREATE_CONTEXTUAL_TASKS_GROUP_TABLE;

    //OFFLINE TEAM TABLE
    private final String CREATE_TEAM_TABLE;

    //START TIME TABLE
    public final String START_TIME_TABLE;
    public final String COVERAGE_ID;
    public final String FILLING_DATE;
    public final String START_TIME;

    public final String CREATE_START_TIME_TABLE;


}
