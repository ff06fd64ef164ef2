/*
 * Serves user and contact data from two sources: the full user list from the web service, and
 * local users through UserDao, either as plain lists or as paged lists built with Android Paging.
 * Both paged queries share one PagedList.Config set in the constructor. Each call wraps a new
 * DataSource.Factory in an RxPagedListBuilder, whose Observable emits a new PagedList whenever the
 * data source is invalidated.
 */
package com.android.melvodor.data.repositories;

import android.content.Context;

import androidx.paging.DataSource;
import androidx.paging.PagedList;
import androidx.paging.RxPagedListBuilder;

import com.android.melvodor.data.AppExecutors;
import com.android.melvodor.data.local.ResponseEntities.user.UsersList;
import com.android.melvodor.data.local.MelvodorDatabase;
import com.android.melvodor.data.local.dao.UserDao;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class UserRepository {

    private static UserRepository sInstance;
    private UserDao userDao;
    private MelvodorWebService melvodorWebService;
    private Context context;
    private AppExecutors executor;
    private PagedList.Config pagedListConfig;
    public UserRepository(Context context){
        this.context = context;
        executor = AppExecutors.getInstance();
        MelvodorDatabase database = MelvodorDatabase.getDatabase(context);
        melvodorWebService = MelvodorApiManager.getMelvodorWebService(context);
        userDao = database.userDao();

        // Pages of 50 are loaded once access comes within 100 items of the loaded edge, about two
        // pages ahead. With placeholders on, positions not yet loaded hold null, and the first
        // load falls back to the library default of three pages, 150 items.
        pagedListConfig = new PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                        .setPrefetchDistance(100)
                                .setPageSize(50)

                .build();
    }

    public static UserRepository getInstance(Context context){

        // The lock is taken on every call, not only while the instance is missing.
        synchronized (UserRepository.class){
            if(sInstance == null){
                sInstance = new UserRepository(context);
            }
        }

        return sInstance;
    }

    public static void resetUserRepository(Context context){
        sInstance = new UserRepository(context);
    }
    /********************** User Functions**********************/

    public Single<UsersList> getAllUsers(){
        return melvodorWebService.getAllUsers();
    }

    public User getLastInsertedCotnact(){
        return  userDao.getLastInsertedContact();
    }
    public Flowable<List<User>> getUsersList(){
        return  userDao.getAllUsers();

    }
    public Observable<PagedList<User>> getUsersListPagination(String name){
        DataSource.Factory<Integer,User> datasource= userDao.getUsersListPagination(name);
        return new RxPagedListBuilder<>(datasource,pagedListConfig).buildObservable();

    }

    public Observable<PagedList<User>> getUsersListPaginationForAssignee(List<Long> allowedUserIdsForAssignee, String name){
        // Uses the same config and builder as the name-only query, with the DAO given the allowed
        // ids as well as the name.
        DataSource.Factory<Integer,User> datasource= userDao.getUsersListPagination(allowedUserIdsForAssignee,name);
        return new RxPagedListBuilder<>(datasource,pagedListConfig).buildObservable();

    }

    public Single<List<User>> getUsersListSync(){
        return  userDao.getUsersListSync();
    }

    public void insertContacts(List<User> users){
        userDao.insertUsers(users);

    }
    public Completable insertContactsAsync(List<User> users){
       // Deferred until subscription and run on the subscribing thread, since no scheduler is set.
       // It calls the DAO's updateUsers, whereas insertContacts calls insertUsers synchronously.
       return Completable.fromAction(()->userDao.updateUsers(users));
    }

}
