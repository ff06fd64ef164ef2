/*
 * Runs a recipient picker that lists users, stores, cities, roles or resource groups from the
 * local database through ContactsSelectionViweModel and shows them with ContactAdapter in one
 * ListView. onCreate reads the intent flags, wires every listener and starts the user load, and
 * the popup menu later switches the list type through refreshList and getContactsListFromLocal.
 * Each load runs on an IO thread and delivers on the main thread, where it replaces contactList
 * and the adapter. Row taps flip each User's isChecked flag and keep userCount and its label in
 * step. The confirm button either merges picks into the static map shared with
 * MelvodorNewTalkActivity or returns a ModuleAssignees result.
 */
package com.android.melvodor.wooqertalk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;

import com.android.melvodor.data.local.entity.module.ModuleAssignees;
import com.android.melvodor.data.local.entity.organization.City;
import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.data.local.entity.organization.Role;
import com.android.melvodor.data.local.entity.organization.Store;
import com.android.melvodor.data.local.entity.social.ResourceGroup;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.quickaction.WooqerActionItem;
import com.android.melvodor.quickaction.WooqerQuickAction;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.viewmodel.ContactsSelectionViweModel;
import com.android.melvodor.wooqertalk.adapters.ContactAdapter;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact picker. Intent extras choose the mode: assigning one contact, adding contacts to a talk,
 * or editing module assignees. Picks collect in tempList, and on confirmation they go into
 * MelvodorNewTalkActivity.selectedContactHasmap keyed by storeUserId.
 */
public class MelvodorContactList extends MelvodorTalkBaseActivity implements MelvodorServiceCommunicationListener {


    TextView contactListTopName;
    ImageView searchTextRemove;
    private ListView contactListView;
    private ContactAdapter contactAdapter;
    private EditText searchContact;
    private RelativeLayout addContactLayout;
    LinearLayout contactTopLayout;
    private LinearLayout cancelImageLayout;
    /**
     * Both flags come from intent extras and never change later; approval mode also limits the
     * type menu to users and blocks picking oneself.
     */
    boolean isApprovalTypeTask = false, isPollTypeTalk = false;
    /**
     * These ids serve both as the quick-action item ids and as the values of mSelectedContactType,
     * so an action id from the menu can be passed straight to refreshList.
     */
    private final int USER = 1, STORES = 2, ROLES = 3, LOCATION = 4, RESOURCES = 5;
    /**
     * Backs the current adapter; the user load assigns a new list, while the other loads clear and
     * refill this same object.
     */
    private ArrayList<User> contactList = new ArrayList<>();
    private ArrayList<User> searchList = new ArrayList<>();
    /**
     * Holds the picked User objects themselves, not copies made here, so flipping isChecked on a
     * row also changes the entry held in this list.
     */
    public ArrayList<User> tempList = new ArrayList<>();
    /**
     * Mirrors the count label; in module-assign mode it is the total of all four ModuleAssignees
     * id lists rather than the size of tempList.
     */
    private int userCount = 0;
    private RelativeLayout privateMenuImageLayout;
    private ImageView privateMenu;
    private TextView addTextView;
    private TextView userCountTextView;
    LinearLayout noItemLayout;
    private RelativeLayout selectContactsLayout;
    private ImageView allPeopleContactImage;
    boolean synchingContact = false;
    boolean synchingStore = false;
    boolean isSearchVisible;
    private ContactsSelectionViweModel contactsSelectionViweModel;
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    /**
     * Records which list type is showing; updateModuleAssignees uses it to decide which id list a
     * tap edits, and the type menu uses it to place the check icon.
     */
    int mSelectedContactType;
    private boolean isAssignContact;
    RelativeLayout allPeopleRow;
    private ImageView allPeopleSelectImage;
    /**
     * storeUserId given to the all-people pseudo contact, and therefore also its key in
     * MelvodorNewTalkActivity.selectedContactHasmap.
     */
    long allPeopleId = 0;
    boolean isFromHomeScreen = false;
    private LinearLayout contactListTopDivider;

    private boolean isRequestForAddContact;
    private boolean isStartNewTalkScreen;
    boolean isTodoTypeTask = false;
    /**
     * Created only in add-contact mode; every dereference of it sits inside an
     * isRequestForAddContact branch or after a null check.
     */
    User publicTalkContact;
    Long reportId;
    Long evalAnsId;
    String taskName;
    String coverageName;
    boolean isContextualTask = false;

    /**
     * Read from the intent only in module-assign mode, edited in place by row taps and returned
     * whole under "ASSIGNEES".
     */
    private ModuleAssignees moduleAssignees;
    private boolean isModuleAssign;


    /**
     * Reads the mode flags, builds the search bar and the all-people row, starts the asynchronous
     * user load, restores earlier picks from the static map and attaches all click, scroll and
     * text listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);

        mSelectedContactType = USER;
        // The two getBooleanExtra calls cope with an intent that has no extras, but every
        // getExtras() call below needs an extras bundle to exist; absent keys then give false, 0
        // or null.
        isAssignContact = getIntent().getBooleanExtra("GET_ASSIGN_CONTACT", false);
        isRequestForAddContact = getIntent().getExtras().getBoolean("REQUEST_FOR_NEW_TALK_ADD_CONTACT");
        isStartNewTalkScreen = getIntent().getExtras().getBoolean("LAUNCH_NEW_TALK_SCREEN");
        isContextualTask = getIntent().getExtras().getBoolean("CONTEXTUAL_TASK");
        // getLong returns 0 for a missing key, so reportId and evalAnsId are never null here even
        // though their fields are boxed.
        reportId = getIntent().getExtras().getLong("REPORT_ID");
        evalAnsId = getIntent().getExtras().getLong("EVAL_ANS_ID");
        coverageName = getIntent().getExtras().getString("COVERAGE_NAME");
        taskName = getIntent().getExtras().getString("TASK_NAME");



        isApprovalTypeTask = getIntent().getExtras().getBoolean("IS_APPROVAL");
        isTodoTypeTask = getIntent().getExtras().getBoolean("IS_TODO");
        isPollTypeTalk = getIntent().getExtras().getBoolean("IS_POLL");
        isModuleAssign = getIntent().getBooleanExtra("IS_MODULE_ASSIGN", false);
        LinearLayout allPeopleLayout = (LinearLayout)findViewById(R.id.allPeopleLayout);
        // The all-people row is hidden for approval, to-do, poll and single-assign modes; below it
        // is also hidden whenever the screen is not in add-contact mode.
        if(isApprovalTypeTask || isTodoTypeTask || isPollTypeTalk || isAssignContact)
            allPeopleLayout.setVisibility(View.GONE);
        if(isModuleAssign){
            moduleAssignees = (ModuleAssignees)getIntent().getSerializableExtra("MODULE_ASSIGNEES");
        }
        // Starts with the keyboard hidden; the delayed runnable further down focuses the search
        // box and opens the keyboard one second later.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        privateMenu = (ImageView) findViewById(R.id.privateMenuImage);
        privateMenuImageLayout = (RelativeLayout) findViewById(R.id.privateMenuImageLayout);
        // The search bar is inflated without a parent, so its XML layout parameters are not
        // applied; it gets explicit parameters below before being inserted as the second child of
        // contactTopLayout.
        final RelativeLayout searchLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.contact_search_layout, null);

        searchContact = (EditText) searchLayout.findViewById(R.id.contact_searchtext);

        addContactLayout = (RelativeLayout) findViewById(R.id.addContactMenuLayout);



        addTextView = (TextView) findViewById(R.id.addTextView);

        cancelImageLayout = (LinearLayout) findViewById(R.id.contactCancelLayout);

        contactListView = (ListView) findViewById(R.id.contactlistview);
        userCountTextView = (TextView) findViewById(R.id.userCountContactList);
        allPeopleSelectImage = (ImageView) findViewById(R.id.allPeopleMultipleSelectImage);
        allPeopleContactImage = (ImageView) findViewById(R.id.allPeopleContactImage);
        contactListTopName = (TextView) findViewById(R.id.contactListTopName);
        searchTextRemove = (ImageView) searchLayout.findViewById(R.id.search_text_remove);
        contactTopLayout = (LinearLayout) findViewById(R.id.contactTopLayout);
        contactListTopDivider = (LinearLayout) findViewById(R.id.contactListTopDivider);
        searchLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contactTopLayout.addView(searchLayout, 1);


        selectContactsLayout = (RelativeLayout) findViewById(R.id.selectContactsLayout);
        // The extra selection bar is shown only for contextual tasks.
        if (isContextualTask) {
            selectContactsLayout.setVisibility(View.VISIBLE);
        } else {
            selectContactsLayout.setVisibility(View.GONE);
        }

        searchTextRemove.setVisibility(View.INVISIBLE);

        // Used as a list footer that carries a message when a load returns no rows; the load
        // callbacks add and remove it.
        noItemLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.no_item_view, null);
        noItemLayout.setOnClickListener(null);

        // create an scope which will be valid for Activity's lifecycle
        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);

        contactsSelectionViweModel = ViewModelProviders.of(this).get(ContactsSelectionViweModel.class);
        // Called before any of the getXSync streams that getContactsListFromLocal subscribes to.
        contactsSelectionViweModel.initVieModel();

        searchList = new ArrayList<>();
        tempList = new ArrayList<>();

        searchContact.setOnEditorActionListener(keyBoardListener);
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchContact.requestFocus();
                showKeyBoard(searchContact);
            }
        }, 1000);

        Organization org = ((MelvodorApplication) getApplication()).getOrganization();
        // The result is delivered on the main thread, so it cannot arrive until onCreate has
        // returned; contactList is therefore still empty at the size check below unless the LIST
        // extra replaced it.
        getContactsListFromLocal("Contact");

        if (isAssignContact) {
            addContactLayout.setVisibility(View.GONE);
            privateMenuImageLayout.setVisibility(View.GONE);


            ArrayList<User> list = (ArrayList<User>) getIntent().getSerializableExtra("LIST");
            // A supplied list replaces the loaded one only when it has more than one entry; a list
            // with zero or one entry is ignored.
            if (list != null && list.size() > 1) {
                contactList = list;
            }
        }

        isFromHomeScreen = getIntent().getBooleanExtra("IS_FROM_HOMESCREEN", false);
        // The organization logo goes into the all-people row only when an organization is
        // available; with none, that image stays as the layout defines it.
        if (null != org) {

            MelvodorRequestGenerator ref = new MelvodorRequestGenerator();
            String url = MelvodorUtility.getInstance().getResolvedUrl(org.logoUrl, MelvodorContactList.this, null, false);
            Log.e("10114040", "the org url is " + url);
            imageDownloader.displayImage(url, allPeopleContactImage, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    WLogger.d(this, "imageUri : " + imageUri);
                    ImageView imageView = (ImageView) view;
                    imageView.setImageBitmap(loadedImage);
                }
            });

        }

        ExtendedRelativeLayout extended = (ExtendedRelativeLayout) findViewById(R.id.mainLayout);
        // While the keyboard is open the search bar uses its focused background and the divider
        // under the top bar is hidden; closing the keyboard restores both.
        extended.setSoftKeyboardOpenCloseListener(new ExtendedRelativeLayout.SoftKeyboardOpenCloseListener() {
            @Override
            public void onSoftKeyboardCloseed() {
                WLogger.i(this, "hello keyboard is closed");
                searchLayout.setBackgroundColor(getResources().getColor(R.color.white));
                contactListTopDivider.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSoftKeyboardOpened() {
                WLogger.i(this, "hello keyboard is open");
                searchLayout.setBackgroundResource(R.drawable.search_focus_bg);
                contactListTopDivider.setVisibility(View.GONE);

            }
        });



        // Opens the type menu built by initializeContactTypeList, anchored to the tapped view.
        privateMenuImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeContactTypeList(v);
            }
        });
        allPeopleRow = (RelativeLayout) findViewById(R.id.allPeople);
        // The all-people row reacts to taps only in add-contact mode; otherwise its whole layout
        // is hidden.
        if (isRequestForAddContact) {

            allPeopleRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Picking all people discards every individual pick: userCount goes 0 then 1,
                    // the label is hidden, unsetAllContactList unchecks every row and empties the
                    // static map, and tempList ends up holding only the pseudo contact.
                    if (!publicTalkContact.isChecked) {
                        publicTalkContact.isChecked = true;
                        userCount = 0;
                        allPeopleSelectImage.setImageResource(R.drawable.checked_round);
                        privateMenu.setImageResource(R.drawable.menu_public);
                        userCountTextView.setVisibility(View.INVISIBLE);


                        userCountTextView.setText("" + ++userCount);
                        tempList.clear();
                        unsetAllContactList();
                        tempList.add(publicTalkContact);
                        addTextView.setTextColor(getResources().getColor(R.color.title_indicator_center_text_color));
                    } else {
                        // Unpicking all people leaves nothing selected: tempList and the static
                        // map are both emptied and the confirm text returns to its inactive color.
                        publicTalkContact.isChecked = false;
                        userCount = 0;
                        allPeopleSelectImage.setImageResource(R.drawable.unchecked_round);
                        privateMenu.setImageResource(R.drawable.menu_private);
                        userCountTextView.setVisibility(View.INVISIBLE);

                        tempList.clear();
                        unsetAllContactList();
                        addTextView.setTextColor(Color.parseColor("#c6c6c6"));

                    }
                }
            });
        } else {
            allPeopleLayout.setVisibility(View.GONE);
        }

        Log.e("10114040", "10114040 profile fetched");
        if (isRequestForAddContact) {
            // Built on every entry into add-contact mode, so its isChecked state is taken only
            // from whether the static map already holds allPeopleId.
            publicTalkContact = new User();
            publicTalkContact.firstName = getString(R.string.all_people);
            publicTalkContact.storeUserId = allPeopleId;
            Log.e("10114040", "10114040 isREq " + isRequestForAddContact + " istodo " + isTodoTypeTask);

            if (MelvodorNewTalkActivity.selectedContactHasmap.containsKey(allPeopleId))
                publicTalkContact.isChecked = true;
        }

        // shareTalkActive is set to 1 outside add-contact mode and 0 inside it; the cancel button
        // also sets it to 0.
        if (!isRequestForAddContact) {
            MelvodorUtility.shareTalkActive = 1;
        } else
            MelvodorUtility.shareTalkActive = 0;

        mSelectedContactType = USER;
        // Usually reached only when the LIST extra supplied contacts, because the user load has
        // not yet delivered at this point.
        if (contactList.size() > 0) {
            contactAdapter = new ContactAdapter(this, contactList, imageDownloader, isTodoTypeTask);
            // Pre-checks users whose storeUserId is already among the assignees; the count then
            // totals all four id lists, for example 2 users, 1 store, 0 cities and 3 roles give 6.
            if(isModuleAssign){
                List<Long> userIds = moduleAssignees.storeUserIds;
                for (long userId : userIds) {
                    for (User item :contactList ) {
                        if(item.storeUserId == userId){
                            item.isChecked = true;
                        }
                    }
                }
                userCount = userIds.size()+moduleAssignees.storeIds.size()+moduleAssignees.cityIds.size()+moduleAssignees.roleIds.size();
                if (userCount > 0) {
                    userCountTextView.setVisibility(View.VISIBLE);
                    userCountTextView.setText("" + userCount);
                } else {
                    userCountTextView.setVisibility(View.INVISIBLE);
                }
            }
            contactListView.setAdapter(contactAdapter);
        }

        // Carries picks made earlier into this screen: the count starts at the map size and every
        // map value is appended to tempList.
        if (MelvodorNewTalkActivity.selectedContactHasmap.size() > 0) {
            userCount = MelvodorNewTalkActivity.selectedContactHasmap.size();
            if (userCount > 0)
                userCountTextView.setText("" + userCount);
            else
                userCountTextView.setVisibility(View.GONE);

            for (Long userId : MelvodorNewTalkActivity.selectedContactHasmap.keySet())
                tempList.add(MelvodorNewTalkActivity.selectedContactHasmap.get(userId));

        }
        // Module-assign mode returns the edited ModuleAssignees straight away and skips tempList;
        // every other mode first merges tempList into the static map.
        addContactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isModuleAssign){
                    Intent intent = new Intent();
                    intent.putExtra("ASSIGNEES",moduleAssignees);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }

                // When nothing is picked setSelectedContacts has already shown a toast, and the
                // screen stays open.
                boolean isContactSelected = setSelectedContacts();
                if (!isContactSelected) {

                } else {
                    // Outside add-contact mode the merged map is the only hand-off, so the
                    // activity just finishes.
                    if (!isRequestForAddContact) {
                        MelvodorUtility.shareTalkActive = 1;

                        finish();
                    } else {
                        // The checks run in order and the first match wins; with all people picked
                        // in approval mode tempList holds one entry, so the size check passes and
                        // the second check shows its message. The merge into the static map has
                        // already happened before any of these errors.
                        if(isApprovalTypeTask && tempList.size() > 1) {
                            showAlertDialog("Error",
                                    getString(R.string.seek_approval_only_one_person) + " ",
                                    null, false, null);
                        }
                        else if(isApprovalTypeTask && publicTalkContact.isChecked) {
                            showAlertDialog("Error",
                                    getString(R.string.seek_approval_select_one_person),
                                    null, false, null);
                        }
                        else if(isTodoTypeTask && publicTalkContact.isChecked){
                            showAlertDialog("Error",
                                    getString(R.string.select_some_contacts_task),
                                    null, false, null);
                        }
                        else if(isPollTypeTalk && publicTalkContact.isChecked){
                            showAlertDialog("Error",
                                    getString(R.string.select_some_contacts_poll),
                                    null, false, null);
                        } else {
                            // Only when the caller asked for it is the new-talk screen started,
                            // with the task flags and context extras passed through unchanged.
                            if (isRequestForAddContact && isStartNewTalkScreen) {
                                Intent intent;
                                intent = new Intent(MelvodorContactList.this, MelvodorNewTalkActivity.class);
                                intent.putExtra("IS_APPROVAL", isApprovalTypeTask);
                                intent.putExtra("IS_TODO", isTodoTypeTask);
                                intent.putExtra("IS_POLL", isPollTypeTalk);
                                intent.putExtra("IS_FROM_HOMESCREEN", isFromHomeScreen);

                                intent.putExtra("CONTEXTUAL_TASK", isContextualTask);
                                intent.putExtra("REPORT_ID", reportId);
                                intent.putExtra("EVAL_ANS_ID", evalAnsId);
                                intent.putExtra("TASK_NAME", taskName);
                                intent.putExtra("COVERAGE_NAME", coverageName);
                                startActivity(intent);
                                finish();
                            } else {
                                finish();
                            }

                        }

                    }


                }
            }
        });

        // Cancel leaves without merging tempList, but removals already made by unticking rows or
        // by unsetAllContactList stay in the static map.
        cancelImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MelvodorUtility.shareTalkActive = 0;
                finish();
            }
        });


        // The tapped User comes from the adapter by position; its isChecked flag and the row's
        // check image are updated together so the list and tempList stay in step.
        contactListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, int pos, long id) {
                WLogger.i(this, "Position " + pos);

                final ImageView imageView = (ImageView) view.findViewById(R.id.multipleSelectImage);

                final User user = contactAdapter.getSelectedContact(pos);
                // Single-assign mode returns the tapped user as "ASSIGNEE"; the 300 ms delay
                // leaves the checked icon on screen briefly before the activity finishes.
                if (isAssignContact) {
                    imageView.setImageResource(R.drawable.checked_round);

                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            Bundle args = new Bundle();
                            args.putSerializable("ASSIGNEE", user);
                            intent.putExtras(args);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }, 300);
                    return;
                } else if (isApprovalTypeTask && user.storeUserId == ((MelvodorApplication) getApplication()).getUserSession().getStoreUserId()) {
                    Toast.makeText(getApplicationContext(), getString(R.string.no_self_approval), Toast.LENGTH_SHORT).show();
                } else {
                    if (isRequestForAddContact) {
                        if (!user.isChecked) {
                            user.isChecked = true;
                            imageView.setImageResource(R.drawable.checked_round);
                            privateMenu.setImageResource(R.drawable.menu_private);

                            // Picking an individual drops all people from tempList, the static map
                            // and the row image; userCount is reset to 0 first, so the increment
                            // below makes it 1.
                            if (publicTalkContact.isChecked) {
                                userCount = 0;
                                tempList.remove(publicTalkContact);
                                publicTalkContact.isChecked = false;
                                allPeopleSelectImage.setImageResource(R.drawable.unchecked_round);
                                MelvodorNewTalkActivity.selectedContactHasmap.remove(publicTalkContact.storeUserId);
                            }

                            userCount++;
                            if (userCount == 0)
                                userCountTextView.setVisibility(View.INVISIBLE);
                            else {
                                userCountTextView.setVisibility(View.VISIBLE);
                                userCountTextView.setText("" + userCount);
                            }

                            tempList.add(user);

                        } else {
                            user.isChecked = false;
                            imageView.setImageResource(R.drawable.unchecked_round);

                            // Every tempList entry with the same storeUserId is removed from
                            // tempList and from the static map.
                            for (int i = 0; i < tempList.size(); i++) {
                                if (tempList.get(i).storeUserId == user.storeUserId) {
                                    tempList.remove(i);
                                    MelvodorNewTalkActivity.selectedContactHasmap.remove(user.storeUserId);
                                }

                            }
                            userCount--;
                            if (userCount == 0)
                                userCountTextView.setVisibility(View.INVISIBLE);
                            else {
                                userCountTextView.setVisibility(View.VISIBLE);
                                userCountTextView.setText("" + userCount);
                            }
                            // Once the count reaches zero tempList is emptied completely, which
                            // also drops any entries carried over from the map.
                            if(userCount == 0)
                                tempList.clear();
                        }
                    } else {
                        if (!user.isChecked) {
                            user.isChecked = true;
                            imageView.setImageResource(R.drawable.checked_round);
                            privateMenu.setImageResource(R.drawable.menu_private);
                            userCount++;
                            if (userCount == 0)
                                userCountTextView.setVisibility(View.INVISIBLE);
                            else {
                                userCountTextView.setVisibility(View.VISIBLE);
                                userCountTextView.setText("" + userCount);
                            }

                            // In module-assign mode the id goes into the ModuleAssignees list for
                            // the current type and tempList is never filled, which is why the
                            // confirm text is forced to its active color below.
                            if(isModuleAssign)
                                updateModuleAssignees(true,user.storeUserId);
                            else
                                tempList.add(user);

                        } else {
                            user.isChecked = false;
                            imageView.setImageResource(R.drawable.unchecked_round);
                            if(isModuleAssign)
                                updateModuleAssignees(false,user.storeUserId);
                            else
                                for (int i = 0; i < tempList.size(); i++) {
                                    if (tempList.get(i).storeUserId == user.storeUserId) {
                                        tempList.remove(i);
                                        MelvodorNewTalkActivity.selectedContactHasmap.remove(user.storeUserId);
                                    }
                                }
                            userCount--;
                            if (userCount == 0)
                                userCountTextView.setVisibility(View.INVISIBLE);
                            else {
                                userCountTextView.setVisibility(View.VISIBLE);
                                userCountTextView.setText("" + userCount);
                            }

                        }
                    }
                }
                // The confirm text shows whether confirming would do anything: always active in
                // module-assign mode, otherwise active only when tempList is not empty.
                if(isModuleAssign){
                    addTextView.setTextColor(getResources().getColor(R.color.title_indicator_center_text_color));
                }
                else if (tempList.size() > 0)
                    addTextView.setTextColor(getResources().getColor(R.color.coverage_backgnd));
                else
                    addTextView.setTextColor(Color.parseColor("#c6c6c6"));
            }

        });

        contactListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, final int scrollState) {
                // Any scroll that leaves the idle state hides the keyboard so more rows are
                // visible.
                if (scrollState != SCROLL_STATE_IDLE) {
                    hideSoftKeyboard(searchContact.getWindowToken());
                }

            }

            @Override
            public void onScroll(AbsListView v, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        searchContact.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
                // The adapter is taken from the list view when the field is still null; a load
                // that rebuilds the adapter also updates the field, so filtering follows the
                // current list type.
                if (contactAdapter == null) {
                    contactAdapter = (ContactAdapter) contactListView.getAdapter();
                }
                if (contactAdapter != null && contactAdapter.getFilter() != null) {
                    contactAdapter.getFilter().filter(s.toString());
                    // The clear icon shows only while there is text; when no adapter or filter
                    // exists it stays visible regardless.
                    if (s.toString().isEmpty()) {
                        searchTextRemove.setVisibility(View.INVISIBLE);
                    } else {
                        searchTextRemove.setVisibility(View.VISIBLE);
                    }
                } else {
                    searchTextRemove.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Restores an all-people choice after earlier picks were appended to tempList: those picks
        // are discarded, and unsetAllContactList also removes allPeopleId from the static map
        // until the next confirm puts it back.
        if (publicTalkContact != null && publicTalkContact.isChecked && isRequestForAddContact) {
            userCount = 0;
            allPeopleSelectImage.setImageResource(R.drawable.checked_round);
            privateMenu.setImageResource(R.drawable.menu_public);
            userCountTextView.setVisibility(View.INVISIBLE);
            userCountTextView.setText("" + ++userCount);
            tempList.clear();
            unsetAllContactList();
            tempList.add(publicTalkContact);
        }
        // Setting empty text fires the text watcher, which resets the filter and hides this icon
        // again.
        searchTextRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchContact.setText("");
            }
        });
    }

    /**
     * Adds id to or removes it from the ModuleAssignees list matching mSelectedContactType; for
     * example with STORES showing, ticking a store whose storeUserId is 42 appends 42 to storeIds,
     * and unticking removes it. RESOURCES has no case, so group taps change nothing here.
     */
    private void updateModuleAssignees(boolean isChecked,long id ){

        switch (mSelectedContactType){
            case USER:
                if(isChecked){
                    // No duplicate check here; it is the row's isChecked flag that keeps one id
                    // from being added twice.
                    moduleAssignees.storeUserIds.add(id);
                }
                else {
                    for (long item : moduleAssignees.storeUserIds)
                        if(item == id){
                            // item is a long, so it is boxed and remove(Object) deletes by value,
                            // not by index; breaking at once keeps the for-each from touching the
                            // iterator after the list has changed.
                            moduleAssignees.storeUserIds.remove(item);
                            break;
                        }
                }
                break;

            case ROLES:
                if(isChecked){
                    moduleAssignees.roleIds.add(id);
                }
                else {
                    for (long item : moduleAssignees.roleIds)
                        if(item == id){
                            moduleAssignees.roleIds.remove(item);
                            break;
                        }
                }
                break;

            case STORES:
                if(isChecked){
                    moduleAssignees.storeIds.add(id);
                }
                else {
                    for (long item : moduleAssignees.storeIds)
                        if(item == id){
                            moduleAssignees.storeIds.remove(item);
                            break;
                        }
                }
                break;

            case LOCATION:
                if(isChecked){
                    moduleAssignees.cityIds.add(id);
                }
                else {
                    for (long item : moduleAssignees.cityIds)
                        if(item == id){
                            moduleAssignees.cityIds.remove(item);
                            break;
                        }
                }
                break;
        }



    }
    /**
     * Hides the keyboard through the search field's window token as the screen closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideSoftKeyboard(searchContact.getWindowToken());
    }

    /**
     * Returns false and shows a toast when nothing is picked; otherwise adds each tempList entry
     * whose storeUserId is not yet a key, so map {5} with picks {5, 7} becomes {5, 7}. Entries
     * already in the map keep their earlier value, and nothing is ever removed here.
     */
    public boolean setSelectedContacts() {
        if (tempList == null || tempList.size() <= 0) {
            Toast.makeText(this, getString(R.string.tick_contact_add), Toast.LENGTH_LONG).show();
            return false;
        } else {
            for (int t = 0; t < tempList.size(); t++) {
                if (!MelvodorNewTalkActivity.selectedContactHasmap.containsKey(tempList.get(t).storeUserId))
                    MelvodorNewTalkActivity.selectedContactHasmap.put(tempList.get(t).storeUserId, tempList.get(t));
            }
        }
        return true;
    }

    public void showKeyBoard(View view) {
        // SHOW_IMPLICIT requests the keyboard as a non-forced show, which the system may ignore.
        getInputManager().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideSoftKeyboard(IBinder windowToken) {
        WLogger.i(this, "Hiding soft key");
        // HIDE_NOT_ALWAYS hides the keyboard unless it was opened with SHOW_FORCED.
        getInputManager().hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public InputMethodManager getInputManager() {
        // Taken from the application context, so it does not depend on this activity's context.
        return (InputMethodManager) getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
    }


    /**
     * Any editor action on the search field, such as pressing done or search, hides the keyboard;
     * returning false leaves the default handling in place.
     */
    TextView.OnEditorActionListener keyBoardListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            hideSoftKeyboard(searchContact.getWindowToken());
            return false;
        }
    };


    /**
     * Only "Contact", "Store", "City" and "Role" are matched. Any other value loads resource
     * groups. Each branch refills contactList and rebuilds the adapter around it.
     */
    private void getContactsListFromLocal(String contactType) {
        if (contactType.equals("Contact")) {
            contactsSelectionViweModel.getUsersListSync()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                    .subscribe(users -> {
                        // A new list object is created here, unlike the other branches; every
                        // loaded user is marked "Contact".
                        contactList = new ArrayList<>();
                        for (User user : users) {
                            user.contactType = "Contact";
                            contactList.add(user);
                        }
                        contactAdapter = new ContactAdapter(MelvodorContactList.this, contactList, this.imageDownloader, isTodoTypeTask);
                        if (contactList.size() == 0) {
                            TextView textView = (TextView) noItemLayout.findViewById(R.id.noItemAvailableView);
                            textView.setText(getString(R.string.no_stores_available));
                            // The footer is removed before being added so repeated empty loads
                            // never attach it twice.
                            contactListView.removeFooterView(noItemLayout);
                            contactListView.addFooterView(noItemLayout);
                        } else {
                            contactListView.removeFooterView(noItemLayout);
                            // The LIST override from onCreate is repeated here because this
                            // callback runs after onCreate and would otherwise replace the
                            // supplied list with the loaded users.
                            if (isAssignContact) {
                                addContactLayout.setVisibility(View.GONE);
                                privateMenuImageLayout.setVisibility(View.GONE);
                                ArrayList<User> list = (ArrayList<User>) getIntent().getSerializableExtra("LIST");
                                if (list != null && list.size() > 1) {
                                    contactList = list;
                                    contactAdapter = new ContactAdapter(MelvodorContactList.this, contactList, this.imageDownloader, isTodoTypeTask);
                                }

                            }
                            else if(isModuleAssign){
                                // The pre-check and the four-list count are recomputed because
                                // this load brings fresh User objects whose isChecked flags start
                                // unset.
                                List<Long> userIds = moduleAssignees.storeUserIds;
                                for (long userId : userIds) {
                                    for (User item :contactList ) {
                                        if(item.storeUserId == userId){
                                            item.isChecked = true;
                                        }
                                    }
                                }

                                userCount = userIds.size()+moduleAssignees.storeIds.size()+moduleAssignees.cityIds.size()+moduleAssignees.roleIds.size();
                                if (userCount > 0) {
                                    userCountTextView.setVisibility(View.VISIBLE);
                                    userCountTextView.setText("" + userCount);
                                } else {
                                    userCountTextView.setVisibility(View.INVISIBLE);
                                }
                            }
                        }

                        contactListView.setAdapter(contactAdapter);
                    }, error -> {
                        WLogger.e(this, "Fetching Contacts list failed :  " + error.getMessage());
                    });
        } else if (contactType.equals("Store")) {
            contactsSelectionViweModel.getStoresSync()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                    .subscribe(stores -> {
                        contactList.clear();
                        for (Store store : stores) {
                            // Each store is turned into a User by User.ParseStore so the same
                            // adapter can show it; pre-checking below compares the saved store ids
                            // with the converted item's storeUserId.
                            User user = User.ParseStore(store);
                            contactList.add(user);
                        }
                        contactAdapter = new ContactAdapter(MelvodorContactList.this, contactList, this.imageDownloader, isTodoTypeTask);

                        if (contactList.size() == 0) {
                            TextView textView = (TextView) noItemLayout.findViewById(R.id.noItemAvailableView);
                            textView.setText(getString(R.string.no_stores_available));
                            contactListView.removeFooterView(noItemLayout);
                            contactListView.addFooterView(noItemLayout);
                        } else {
                            contactListView.removeFooterView(noItemLayout);

                            // Only rows are marked here; userCount keeps the four-list total set
                            // in onCreate or the user load.
                            if(isModuleAssign){
                                List<Long> storeIds = moduleAssignees.storeIds;
                                for (long storeId : storeIds) {
                                    for (User item :contactList ) {
                                        if(item.storeUserId == storeId){
                                            item.isChecked = true;
                                        }
                                    }
                                }
                            }
                        }

                        contactListView.setAdapter(contactAdapter);
                    }, error -> {
                        WLogger.e(this, "Fetching Contacts list failed :  " + error.getMessage());
                    });
        } else if (contactType.equals("City")) {
            contactsSelectionViweModel.getCitiesSync()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                    .subscribe(cities -> {
                        contactList.clear();
                        for (City city : cities) {
                            // Cities become Users through User.ParseCity and are matched against
                            // cityIds the same way, by the converted storeUserId.
                            User user = User.ParseCity(city);
                            contactList.add(user);
                        }
                        contactAdapter = new ContactAdapter(MelvodorContactList.this, contactList, this.imageDownloader, isTodoTypeTask);

                        if (contactList.size() == 0) {
                            contactListView.removeFooterView(noItemLayout);
                            TextView textView = (TextView) noItemLayout.findViewById(R.id.noItemAvailableView);
                            textView.setText(getString(R.string.no_city_available));
                            contactListView.addFooterView(noItemLayout);
                        } else {
                            contactListView.removeFooterView(noItemLayout);

                            if(isModuleAssign){
                                List<Long> cityIds = moduleAssignees.cityIds;
                                for (long userId : cityIds) {
                                    for (User item :contactList ) {
                                        if(item.storeUserId == userId){
                                            item.isChecked = true;
                                        }
                                    }
                                }
                            }
                        }

                        contactListView.setAdapter(contactAdapter);
                    }, error -> {
                        WLogger.e(this, "Fetching Contacts list failed :  " + error.getMessage());
                    });
        }else if (contactType.equals("Role")) {
            contactsSelectionViweModel.getRolesSync()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                    .subscribe(roles -> {
                        contactList.clear();
                        for (Role role : roles) {
                            // Roles become Users through User.ParseRoles and are pre-checked from
                            // roleIds.
                            User user = User.ParseRoles(role);
                            contactList.add(user);
                        }
                        contactAdapter = new ContactAdapter(MelvodorContactList.this, contactList, this.imageDownloader, isTodoTypeTask);

                        if (contactList.size() == 0) {
                            contactListView.removeFooterView(noItemLayout);
                            TextView textView = (TextView) noItemLayout.findViewById(R.id.noItemAvailableView);
                            textView.setText(getString(R.string.no_roles_available));
                            contactListView.addFooterView(noItemLayout);
                        } else {
                            contactListView.removeFooterView(noItemLayout);
                            if(isModuleAssign){
                                List<Long> roleIds = moduleAssignees.roleIds;
                                for (long userId : roleIds) {
                                    for (User item :contactList ) {
                                        if(item.storeUserId == userId){
                                            item.isChecked = true;
                                        }
                                    }
                                }
                            }
                        }

                        contactListView.setAdapter(contactAdapter);
                    }, error -> {
                        WLogger.e(this, "Fetching Contacts list failed :  " + error.getMessage());
                    });
        }  else {
            contactsSelectionViweModel.getResourceGroupsListSync()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                    .subscribe(resouceGroups -> {
                        contactList.clear();
                        for (ResourceGroup group : resouceGroups) {
                            // Groups become Users through User.ParseResources; there is no
                            // module-assign marking here, matching updateModuleAssignees, which
                            // ignores RESOURCES.
                            User user = User.ParseResources(group);
                            contactList.add(user);
                        }
                        contactAdapter = new ContactAdapter(MelvodorContactList.this, contactList, this.imageDownloader, isTodoTypeTask);

                        if (contactList.size() == 0) {
                            TextView textView = (TextView) noItemLayout.findViewById(R.id.noItemAvailableView);
                            textView.setText(getString(R.string.no_resource_available));
                            contactListView.removeFooterView(noItemLayout);
                            contactListView.addFooterView(noItemLayout);
                        } else {
                            contactListView.removeFooterView(noItemLayout);
                        }

                        contactListView.setAdapter(contactAdapter);
                    }, error -> {
                        WLogger.e(this, "Fetching Contacts list failed :  " + error.getMessage());
                    });
        }
    }


    /**
     * Builds the type menu; the item matching mSelectedContactType carries the checked icon, and
     * each item's id is its type constant, so the click listener passes it straight to
     * refreshList.
     */
    private void initializeContactTypeList(View v) {
        Drawable checkedIcon = getResources().getDrawable(R.drawable.checked_round);
        WooqerActionItem userItem;
        if (mSelectedContactType == USER) {
            // Plural quantities are fixed per label: 1 gives the singular user label, 2 gives the
            // plural store and group labels.
            userItem = new WooqerActionItem(USER, getResources().getQuantityString(R.plurals.user, 1), checkedIcon);
        } else {
            userItem = new WooqerActionItem(USER, getResources().getQuantityString(R.plurals.user, 1), null);
        }

        WooqerActionItem storeItem;
        if (mSelectedContactType == STORES) {
            storeItem = new WooqerActionItem(STORES, getResources().getQuantityString(R.plurals.store, 2), checkedIcon);
        } else {
            storeItem = new WooqerActionItem(STORES, getResources().getQuantityString(R.plurals.store, 2), null);
        }

        WooqerActionItem roleItem;
        if (mSelectedContactType == ROLES) {
            roleItem = new WooqerActionItem(ROLES, getString(R.string.roles), checkedIcon);
        } else {
            roleItem = new WooqerActionItem(ROLES, getString(R.string.roles), null);
        }

        WooqerActionItem locationItem;
        if (mSelectedContactType == LOCATION) {
            locationItem = new WooqerActionItem(LOCATION, getString(R.string.location), checkedIcon);
        } else {
            locationItem = new WooqerActionItem(LOCATION, getString(R.string.location), null);
        }

        WooqerActionItem resourceItem;
        if (mSelectedContactType == RESOURCES) {
            resourceItem = new WooqerActionItem(RESOURCES, getResources().getQuantityString(R.plurals.group, 2), checkedIcon);
        } else {
            resourceItem = new WooqerActionItem(RESOURCES, getResources().getQuantityString(R.plurals.group, 2), null);
        }

        final WooqerQuickAction lob = new WooqerQuickAction(this, 1);
        lob.addActionItem(userItem);
        // Approval mode offers only the user list, since approval goes to exactly one person.
        if (!isApprovalTypeTask) {
            lob.addActionItem(storeItem);
            lob.addActionItem(roleItem);
            lob.addActionItem(locationItem);
            lob.addActionItem(resourceItem);
        }
        //setup the action item click listener
        lob.setOnActionItemClickListener(new WooqerQuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(WooqerQuickAction source, int pos, int actionId) {
                refreshList(actionId);
            }
        });

        lob.setOnDismissListener(new WooqerQuickAction.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        lob.show(v);
    }

    /**
     * Stores the new type and starts the matching load; any id that is not USER, STORES, ROLES or
     * LOCATION loads resource groups.
     */
    private void refreshList(int selectedContactType) {
        mSelectedContactType = selectedContactType;
        if (selectedContactType == USER) {
            getContactsListFromLocal("Contact");
        } else if (selectedContactType == STORES) {
            getContactsListFromLocal("Store");
        } else if (selectedContactType == ROLES) {
            getContactsListFromLocal("Role");
        } else if (selectedContactType == LOCATION) {
            getContactsListFromLocal("City");

        }  else {
            getContactsListFromLocal("ResourceGroup");

        }
        // This sets the adapter that exists before the load finishes; the subscription later sets
        // its own adapter built from the new rows, and the logged size is likewise the old list's.
        contactListView.setAdapter(contactAdapter);
        Log.v("ContactList:", "" + contactList.size());
    }

    @Override
    public void status(long requestId, int status, long requestType, String message) {

    }

    /**
     * Clears isChecked on every row, rebuilds the adapter so all rows redraw unchecked, and
     * empties the whole static map, including picks made under other list types; the callers empty
     * tempList just before calling it.
     */
    protected void unsetAllContactList() {
        for (int n = 0; n < contactList.size(); n++) {
            contactList.get(n).isChecked = false;
        }

        contactAdapter = new ContactAdapter(MelvodorContactList.this, contactList, imageDownloader, isTodoTypeTask);
        contactListView.setAdapter(contactAdapter);
        MelvodorNewTalkActivity.selectedContactHasmap.clear();
    }

    /**
     * Linear search of tempList by storeUserId; a null tempList gives false, and so does an empty
     * one.
     */
    public boolean isTempListHasItem(long userId) {
        if (tempList != null) {
            for (int t = 0; t < tempList.size(); t++) {
                if (userId == tempList.get(t).storeUserId) {
                    return true;
                }
            }
        }
        return false;
    }
}
