/*
 * Exposes user, store, city, role and resource-group lists as RxJava Singles by forwarding each
 * call to UserRepository, ResourceRepository or TeamRepository. The constructor only stores the
 * Application and does not set the repositories. initVieModel must therefore run before any list
 * method, because every one of them depends on the fields it fills.
 */
package com.android.melvodor.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.android.melvodor.data.AppExecutors;
import com.android.melvodor.data.local.entity.organization.City;
import com.android.melvodor.data.local.entity.organization.Role;
import com.android.melvodor.data.local.entity.organization.Store;
import com.android.melvodor.data.local.entity.social.ResourceGroup;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.repositories.ResourceRepository;
import com.android.melvodor.data.repositories.UserRepository;
import com.android.melvodor.data.repositories.social.TeamRepository;

import io.reactivex.Single;

import java.util.List;

public class ContactsSelectionViweModel extends AndroidViewModel {

    /**
     * Null until initVieModel runs, so calling any list method earlier throws
     * NullPointerException; the same holds for the other two repository fields.
     */
    private UserRepository userRepository;
    private TeamRepository teamRepository;
    private ResourceRepository resourceRepository;
    private Application application;

    public ContactsSelectionViweModel(@NonNull Application application) {
        super(application);
        this.application = application;
    }


    public io.reactivex.Single<List<User>> getUsersListSync() {
        return userRepository.getUsersListSync();
    }

    public io.reactivex.Single<List<Store>> getStoresSync() {
        return resourceRepository.getStoresSync();
    }

    public io.reactivex.Single<List<City>> getCitiesSync() {
        return resourceRepository.getCitiesSync();
    }

    public io.reactivex.Single<List<Role>> getRolesSync() {
        return resourceRepository.getRolesSync();
    }

    public io.reactivex.Single<List<ResourceGroup>> getResourceGroupsListSync() {
        return teamRepository.getResourceGroupsListSync();
    }

    /**
     * Can be called more than once. Each call reassigns all three repository fields from
     * getInstance, using the Application stored by the constructor.
     */
    public void initVieModel() {
        AppExecutors.getInstance();
        userRepository = UserRepository.getInstance(application);
        teamRepository = TeamRepository.getInstance(application);
        resourceRepository = ResourceRepository.getInstance(application);
    }

}
