package com.android.melvodor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.android.melvodor.model.MelvodorMobileQuestionSection;

import java.util.HashMap;
import java.util.List;

/**
 * Section menu of a process being filled: the sections are the groups, and the sub sections
 * mapped to a section's sectionNo are its children.
 */
public class MelvodorProcessCategoryAdapter extends BaseExpandableListAdapter {
    private List<MelvodorMobileQuestionSection> mSections;
    private HashMap<Integer, List<MelvodorMobileQuestionSection>> mSubSections;
    private LayoutInflater mInflater;

    public MelvodorProcessCategoryAdapter(Context context, List<MelvodorMobileQuestionSection> sections, HashMap<Integer, List<MelvodorMobileQuestionSection>> subSections) {
        mSections = sections;
        mSubSections = subSections;
        mInflater = LayoutInflater.from(context);
    }

    private List<MelvodorMobileQuestionSection> getChildren(int groupPosition) {
        return mSubSections.get(mSections.get(groupPosition).sectionNo);
    }

    @Override
    public int getGroupCount() {
        return mSections.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<MelvodorMobileQuestionSection> children = getChildren(groupPosition);
        return children == null ? 0 : children.size();
    }

    @Override
    public MelvodorMobileQuestionSection getGroup(int groupPosition) {
        return mSections.get(groupPosition);
    }

    @Override
    public MelvodorMobileQuestionSection getChild(int groupPosition, int childPosition) {
        return getChildren(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getGroup(groupPosition).sectionName);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getChild(groupPosition, childPosition).sectionName);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
