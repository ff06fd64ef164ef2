package com.android.melvodor;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.melvodor.fragment.ListViewBaseFragment;
import com.melvodor.wooqertalk.R;

/**
 * Hosts ListViewBaseFragment under a toolbar with an up arrow and passes the intent extras through
 * as the fragment's arguments. The fragment is added only on first creation. Both the back key and
 * the up arrow close the activity directly.
 */
public class ContactSelectActivity extends AppCompatActivity {

    private View fragmentContainer;
    private ViewGroup rootContainer;
    TextView  header_progress_bar_label;
    RelativeLayout header_progress_bar_container;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_selection);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        final ImageView toolbar_center_image = (ImageView) toolbar.findViewById(R.id.toolbar_center_image);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // setSupportActionBar just installed the toolbar, so getSupportActionBar is non-null here.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        toolbar_center_image.setVisibility(View.GONE);
        // May be null when the intent has no extras; the fragment then receives null arguments.
        Bundle bundle = getIntent().getExtras();
        FragmentManager fragmentManager = getSupportFragmentManager();

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
        FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
         Fragment baseFragment = new ListViewBaseFragment();
        baseFragment.setArguments(bundle);

        fragTransaction.add(R.id.main_content,baseFragment,"CONTACT_FRAG");
        fragTransaction.addToBackStack("CONTACT_FRAG");
        // Unlike commit, this does not throw if the state has already been saved; the transaction
        // may then be lost.
        fragTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing here keeps back from popping the transaction added above, which would leave
        // the container empty.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
