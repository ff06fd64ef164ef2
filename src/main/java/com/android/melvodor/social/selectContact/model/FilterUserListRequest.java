/*
 * Builds the request body for a filtered page of users. It tags itself with the filtered-user-list
 * request type and carries the filter plus a paging offset, both serialized by Gson.
 */
package com.android.melvodor.social.selectContact.model;

import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.social.createTalk.model.FilterParameterList;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterUserListRequest extends MelvodorRequest {
    @SerializedName("filterParameterList")
    @Expose
    private FilterParameterList filterParameterList;
    @SerializedName("offset")
    @Expose
    private int offset;

      public FilterUserListRequest(FilterParameterList filterParameterList,int offset) {
        super();
        // requestType is inherited from MelvodorRequest. Assigning it after super() means this
        // value replaces anything the parent constructor set.
        this.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_FILTERED_USER_LIST;
        this.filterParameterList = filterParameterList;
        this.offset = offset;
    }
    public FilterParameterList getFilterParameterList() {
        return filterParameterList;
    }

    public int getOffset()
    {
        return offset;
    }

    public void setFilterParameterList(FilterParameterList filterParameterList) {
        this.filterParameterList = filterParameterList;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
