/*
 * Forwards contact queries and inserts to UserRepository. It returns the full user list as a
 * Single, paged lists as Observables filtered by a search keyword or by assignee ids, and an
 * insert as a Completable. initVieModel must run before any of these, since the repository field
 * starts null.
 */
package com.android.melvodor.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.paging.PagedList;

import com.android.melvodor.data.AppExecutors;
import com.android.melvodor.data.local.ResponseEntities.user.UsersList;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.repositories.UserRepository;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class ContactsViewModel extends AndroidViewModel {

    private UserRepository userRepository;
    private Application application;

    public ContactsViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
    }

    public Single<UsersList> getAllUsers() {
        return userRepository.getAllUsers();
    }

    public Observable<PagedList<User>> getUsersListPagination(String searchKeyword) {
        return userRepository.getUsersListPagination(searchKeyword);
    }

    /**
     * Passes assigneeIds and searchKeyword straight through; how an empty or null list affects the
     * results is left to UserRepository.
     */
    public Observable<PagedList<User>> getUsersListPaginationForAssignee(List<Long> assigneeIds,String searchKeyword) {
        return userRepository.getUsersListPaginationForAssignee(assigneeIds, searchKeyword);
    }

    /**
     * Returns the repository's Completable unchanged, leaving subscription and error handling to
     * the caller.
     */
    public Completable insertContacts(List<User> users) {
        return userRepository.insertContactsAsync(users);
    }

    public void initVieModel() {
        AppExecutors.getInstance();
        userRepository = UserRepository.getInstance(application);
    }

}
