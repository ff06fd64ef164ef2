/*
 * Pairs a list of contacts with the filter wrappers used to select them, in one Gson-mapped
 * object. It can also flatten those wrappers into their bare filter lists. Both lists come in
 * through the constructor or the setters and are returned as stored.
 */
package com.android.melvodor.social.selectContact.model;

import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.social.createTalk.model.FilterParameterList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FilterAndContactWrapperObject {

   @SerializedName("filterParameterListWrapperObjects")
   @Expose
   ArrayList<FilterParameterListWrapperObject> filterParameterListWrapperObjects;

   /**
    * Gson reads and writes this list under the key resourceGroupArrayList, not under a key
    * matching the field name. FilterAndGroupWrapperObject uses the same key for its group list.
    */
   @SerializedName("resourceGroupArrayList")
   @Expose
   ArrayList<User> melvodorContacts;

    public FilterAndContactWrapperObject(ArrayList<User> melvodorContacts, ArrayList<FilterParameterListWrapperObject> filterParameterListWrapperObjects) {
        this.melvodorContacts = melvodorContacts;
        this.filterParameterListWrapperObjects = filterParameterListWrapperObjects;
    }

    public ArrayList<FilterParameterListWrapperObject> getFilterParameterListWrapperObjects() {
        return filterParameterListWrapperObjects;
    }

    /**
     * Builds a fresh list on each call, with one entry per wrapper in the same order. An empty
     * wrapper list gives an empty result, and a null wrapper list or a null entry throws
     * NullPointerException.
     */
    public ArrayList<FilterParameterList> getFilterParameterLists(){
        ArrayList<FilterParameterList> filterParameterLists = new ArrayList<>();
        for (FilterParameterListWrapperObject filterParameterListWrapperObject : filterParameterListWrapperObjects){
            filterParameterLists.add(filterParameterListWrapperObject.getFilterParameterList());
        }
        return filterParameterLists;
    }

    public ArrayList<User> getMelvodorContacts() {
        return melvodorContacts;
    }

    public void setFilterParameterListWrapperObjects(ArrayList<FilterParameterListWrapperObject> filterParameterListWrapperObjects) {
        this.filterParameterListWrapperObjects = filterParameterListWrapperObjects;
    }

    public void setMelvodorContacts(ArrayList<User> melvodorContacts) {
        this.melvodorContacts = melvodorContacts;
    }

}
