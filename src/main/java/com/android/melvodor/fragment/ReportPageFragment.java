/*
 * Shows a TabLayout above a ViewPager whose pages come from ReportsTabAdapter. The report type
 * chooses the tab titles, with 0 using the process report titles and any other value using
 * report_titles, and it is also passed to the adapter. The type is stored in the arguments and
 * read back in onCreate, so both constructors lead to the same state.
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

import com.android.melvodor.report.landingpage.adapter.ReportsTabAdapter;
import com.google.android.material.tabs.TabLayout;
import com.melvodor.wooqertalk.R;

import java.util.Arrays;
import java.util.List;

public class ReportPageFragment extends Fragment {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ReportsTabAdapter mReportsTabAdapter;
    private int reportType;

    /**
     * Needed so the system can recreate the fragment; reportType is then taken from the arguments
     * in onCreate, and without arguments it stays 0.
     */
    public ReportPageFragment(){
    }

    /**
     * reportType decides the tab titles and is passed to the adapter; it is kept in the arguments,
     * so a fragment that the system creates again gets it back.
     */
    public ReportPageFragment(int reportType){
        this.reportType = reportType;
        Bundle args = new Bundle();
        args.putInt("report_type", reportType);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the type back from the arguments, so a recreated fragment shows the same tabs as
        // the original.
        if (getArguments() != null) {
            reportType = getArguments().getInt("report_type");
        }



    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_view_view_pager, container, false);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // Keeps two pages on each side of the current one alive, so nearby report pages are not
        // rebuilt when the user swipes.
        viewPager.setOffscreenPageLimit(2);

        // Tabs are added one by one from a string array; type 0 selects the process report titles,
        // and every other value selects the general report titles.
        if(reportType == 0){
            List<String> processReportList = Arrays.asList(getResources().getStringArray(R.array.process_report_tab_title));
            for (int i = 0; i < processReportList.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(processReportList.get(i)));
            }
        } else {
            List<String> reportTitleList = Arrays.asList(getResources().getStringArray(R.array.report_titles));
            for (int i = 0; i < reportTitleList.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(reportTitleList.get(i)));
            }
        }

        // Uses the child fragment manager, so the page fragments belong to this fragment rather
        // than to the activity.
        mReportsTabAdapter = new ReportsTabAdapter(getChildFragmentManager(), getContext(), reportType);
        viewPager.setAdapter(mReportsTabAdapter);

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
