/*
 * A MelvodorRequest whose fields are all boxed types or Strings, so any field left unset stays
 * null.
 */
package com.android.melvodor.model;

public class QueryListRequest extends MelvodorRequest {
    
    private static final long serialVersionUID = -3678452269193437834L;
    
    public Long resourceId;
    public Long coverageId;
    public Integer answerType;
    public String queryExpression;
    public Integer questionPosition;
    public String externalUrl;
}
