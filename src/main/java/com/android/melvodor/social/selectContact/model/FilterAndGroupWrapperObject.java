/*
 * Pairs a list of resource groups with the filter wrappers that were applied to them, as one
 * object Gson can map to and from JSON. It can also unwrap those filters into a plain list. Both
 * lists are held as given, so changes the caller makes to them later show through the getters.
 */
package com.android.melvodor.social.selectContact.model;

import com.android.melvodor.data.local.entity.social.ResourceGroup;
import com.android.melvodor.social.createTalk.model.FilterParameterList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FilterAndGroupWrapperObject {

   @SerializedName("filterParameterListWrapperObjects")
   @Expose
   ArrayList<FilterParameterListWrapperObject> filterParameterListWrapperObjects;

   /**
    * Shares its JSON key with the contact list of FilterAndContactWrapperObject, so JSON from
    * either class carries its list under resourceGroupArrayList.
    */
   @SerializedName("resourceGroupArrayList")
   @Expose
   ArrayList<ResourceGroup> resourceGroupArrayList;

    public FilterAndGroupWrapperObject(ArrayList<ResourceGroup> resourceGroupArrayList, ArrayList<FilterParameterListWrapperObject> filterParameterListWrapperObjects) {
        this.resourceGroupArrayList = resourceGroupArrayList;
        this.filterParameterListWrapperObjects = filterParameterListWrapperObjects;
    }

    public ArrayList<FilterParameterListWrapperObject> getFilterParameterListWrapperObjects() {
        return filterParameterListWrapperObjects;
    }

    /**
     * For wrappers [A, B] this returns a new list [A.getFilterParameterList(),
     * B.getFilterParameterList()], keeping the order. The stored wrapper list is not changed. A
     * null wrapper list throws NullPointerException when the loop starts.
     */
    public ArrayList<FilterParameterList> getFilterParameterLists(){
        ArrayList<FilterParameterList> filterParameterLists = new ArrayList<>();
        for (FilterParameterListWrapperObject filterParameterListWrapperObject : filterParameterListWrapperObjects){
            filterParameterLists.add(filterParameterListWrapperObject.getFilterParameterList());
        }
        return filterParameterLists;
    }

    public ArrayList<ResourceGroup> getResourceGroupArrayList() {
        return resourceGroupArrayList;
    }

    public void setFilterParameterListWrapperObjects(ArrayList<FilterParameterListWrapperObject> filterParameterListWrapperObjects) {
        this.filterParameterListWrapperObjects = filterParameterListWrapperObjects;
    }

    public void setResourceGroupArrayList(ArrayList<ResourceGroup> resourceGroupArrayList) {
        this.resourceGroupArrayList = resourceGroupArrayList;
    }
}
