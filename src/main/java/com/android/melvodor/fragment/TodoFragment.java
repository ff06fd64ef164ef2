/*
 * Shows a tab strip labelled "Actions", "Process" and "Requests" above a ViewPager filled by
 * ProcessFragmentAdapter. The pager opens on the page at index 1.
 */
package com.android.melvodor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.melvodor.adapters.ProcessFragmentAdapter;
import com.android.melvodor.util.WLogger;
import com.google.android.material.tabs.TabLayout;
import com.melvodor.wooqertalk.R;

public class TodoFragment extends Fragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    public TodoFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WLogger.e(this, "OnCreate Called");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        WLogger.e(this, "OnCreateView Called");
        View view = inflater.inflate(R.layout.tab_view_view_pager, container, false);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager)  view.findViewById(R.id.view_pager);

        // Tabs are added by hand here; this code does not link them to the pager with
        // setupWithViewPager.
        tabLayout.addTab(tabLayout.newTab().setText("Actions"));
        tabLayout.addTab(tabLayout.newTab().setText("Process"));
        tabLayout.addTab(tabLayout.newTab().setText("Requests"));

        // The child fragment manager ties the pager's pages to this fragment's lifecycle.
        ProcessFragmentAdapter adapter = new ProcessFragmentAdapter(getChildFragmentManager(), getActivity());
        viewPager.setAdapter(adapter);
        // Set after setAdapter so the adapter's pages exist when the pager moves to index 1.
        viewPager.setCurrentItem(1);

        WLogger.e(this, "OnCreateView Called End");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
