/*
 * Fetches the user's teams from an API and shows them as a list, or shows an empty-state layout
 * when there are none. onCreate sets things up in a fixed order: the activity-scoped
 * SocialViewModel, a lifecycle scope that ends at ON_DESTROY, the shared ImageLoader, the views
 * and their click listeners, and finally the first syncTeamsData call. Each sync stores the
 * fetched teams through the view model and then picks the empty layout or the list. The create
 * buttons open CreateTeamActivity, and the adapter's row clicks open the detail screen. When
 * either screen returns RESULT_OK with IS_REFRESH set to true, the sync runs again.
 */
package com.android.melvodor.social.team;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.social.Team;
import com.android.melvodor.social.team.adapter.TeamListAdapter;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.viewmodel.social.SocialViewModel;
import com.android.melvodor.wooqertalk.MelvodorTalkBaseActivity;
import com.github.clans.fab.FloatingActionButton;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.melvodor.wooqertalk.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MelvodorTeamListActivity extends MelvodorTalkBaseActivity implements View.OnClickListener {
    /**
     * Request code for CreateTeamActivity, checked again in onActivityResult.
     */
    private final int CREATE_TEAM_KEY = 101;
    /**
     * Public so that TeamListAdapter can start the detail screen with this code, which sends its
     * result back through this activity's onActivityResult refresh check.
     */
    public static final int UPDATE_TEAM_KEY = 102;
    private RecyclerView mTeamRecyclerView;
    private View mEmptyTeamView;
    private FloatingActionButton mCreateTeam;
    /**
     * Replaced with the fetched list in showTeamListView, and the adapter keeps a reference to
     * that same list.
     */
    private List<Team> teamList = new ArrayList<>();
    private TeamListAdapter mTeamListAdapter;
    private ImageLoader mImageDownloader;
    /**
     * Bound to ON_DESTROY in onCreate, so a fetch still running when the activity is destroyed is
     * disposed before its callbacks can touch views.
     */
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    private SocialViewModel socialViewModel;

    /**
     * Used when the fetch returns zero teams; the floating button is hidden because the empty
     * layout offers its own make_your_team button.
     */
    private void handleEmptyTeamListView() {
        mEmptyTeamView.setVisibility(View.VISIBLE);
        mTeamRecyclerView.setVisibility(View.GONE);
        mCreateTeam.setVisibility(View.GONE);
        updateContactImage();
    }

    private void updateContactImage() {

    }

    /**
     * Must run before setListener and before any sync, because both dereference these view fields.
     */
    private void initView() {
        mTeamRecyclerView = findViewById(R.id.team_list);
        mEmptyTeamView = findViewById(R.id.empty_list_layout);
        mCreateTeam = findViewById(R.id.create_team);
    }


    /**
     * Crops the loaded bitmap to a centred square before rounding it. For example, a 400x300 image
     * gives x = 200 - 150 = 50, so a 300x300 square is taken starting at x 50.
     */
    private void loadImage(ImageView imageOrView, String contactColumnValue) {
        mImageDownloader.displayImage(contactColumnValue, imageOrView, new SimpleImageLoadingListener() {
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                WLogger.d("URL:", imageUri);
                Bitmap resizeBitmap = null;
                if (loadedImage.getWidth() >= loadedImage.getHeight()) {
                    //adjust center of the image
                    resizeBitmap = Bitmap.createBitmap(loadedImage, loadedImage.getWidth() / 2 - loadedImage.getHeight() / 2, 0, loadedImage.getHeight(), loadedImage.getHeight()
                    );
                } else {
                    resizeBitmap = Bitmap.createBitmap(loadedImage, 0, loadedImage.getHeight() / 2 - loadedImage.getWidth() / 2, loadedImage.getWidth(), loadedImage.getWidth()
                    );
                }
                // Padding is cleared so the rounded bitmap fills the whole view.
                view.setPadding(0, 0, 0, 0);
                ImageView imageView = ((ImageView) view);
                int imageDimension = MelvodorUtility.getInstance().getImageDimension(MelvodorTeamListActivity.this);
                imageView.setImageBitmap(MelvodorUtility.getInstance().getRoundedImage(resizeBitmap, imageDimension));
            }
        });
    }

    private void setListener() {
        findViewById(R.id.back_button).setOnClickListener(this);
        findViewById(R.id.make_your_team).setOnClickListener(this);
        mCreateTeam.setOnClickListener(this);
    }

    /**
     * Builds a new layout manager and a new adapter on every call, so each refresh rebinds the
     * list from scratch rather than updating the previous adapter.
     */
    private void showTeamListView(List<Team> teamListData) {
        teamList = teamListData;
        mEmptyTeamView.setVisibility(View.GONE);
        mTeamRecyclerView.setVisibility(View.VISIBLE);
        mCreateTeam.setVisibility(View.VISIBLE);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mTeamRecyclerView.setLayoutManager(mLayoutManager);
        mTeamRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mTeamListAdapter = new TeamListAdapter(this, teamList, mImageDownloader);

        mTeamRecyclerView.setAdapter(mTeamListAdapter);
        WLogger.e(this, "Adapter size is  - " + mTeamListAdapter.getItemCount());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are considered, and only for the two request codes.
        if (resultCode == Activity.RESULT_OK) {
            if ((requestCode == CREATE_TEAM_KEY || requestCode == UPDATE_TEAM_KEY)) {
                // If the returned intent lacks the extra, the default of false means no refetch
                // happens.
                boolean isRefresh = data.getBooleanExtra("IS_REFRESH", false);
                if (isRefresh) {
                    syncTeamsData();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            // Falls through, so both the floating button and the empty-state button open the
            // create screen with the same request code.
            case R.id.create_team:
            case R.id.make_your_team:
                GAUtil.sendEvent("my team", "create team fab button click");
                startActivityForResult(new Intent(this, CreateTeamActivity.class), CREATE_TEAM_KEY);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_melvodor_team_list);
        // The view model is scoped to this activity and is initialised before syncTeamsData uses
        // it.
        socialViewModel = ViewModelProviders.of(this).get(SocialViewModel.class);
        socialViewModel.initVieModel();
        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
        mImageDownloader = ImageLoader.getInstance();
        initView();
        setListener();
        // Runs last because it needs the view model, the scope provider and the views set up
        // above.
        syncTeamsData();
    }

    public void syncTeamsData() {
        showLoading("", getString(R.string.please_wait));
        WLogger.i(this, "Syncing Teams Information started ");
        // The fetch runs on an io thread and its results arrive on the main thread, so the view
        // updates in the callbacks are made on the UI thread.
        socialViewModel.fetchTeamsListFromApi().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(teams -> {
                    // The teams are persisted before the screen is updated.
                    socialViewModel.insertTeamsList(teams);
                    WLogger.e(MelvodorTeamListActivity.this, "Teams List Inserted - " + teams.size());
                    // The loading dialog is dismissed in both the success and error callbacks, so
                    // it does not stay on screen either way.
                    dismissLoading();
                    if (teams.size()==0) {
                        handleEmptyTeamListView();
                    } else{
                        showTeamListView(teams);
                        mTeamListAdapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                    // On failure the error is only logged; the views keep whatever they were
                    // showing before.
                    WLogger.i(MelvodorTeamListActivity.this, "Syncing Teams Information Failed  - " + throwable.getMessage());
                    dismissLoading();
                });

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
