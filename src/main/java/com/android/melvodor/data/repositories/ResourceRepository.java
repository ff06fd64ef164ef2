/*
 * Keeps reference data, namely stores, roles and cities, locally through three DAOs and reads it
 * back. insertResources splits one Resources object across the three DAOs. Each getter comes in
 * two forms: a Flowable that can keep emitting, and a Single, named Sync, that emits one list.
 */
package com.android.melvodor.data.repositories;

import android.content.Context;

import com.android.melvodor.data.AppExecutors;
import com.android.melvodor.data.local.MelvodorDatabase;
import com.android.melvodor.data.local.dao.CityDao;
import com.android.melvodor.data.local.dao.RoleDao;
import com.android.melvodor.data.local.dao.StoreDao;
import com.android.melvodor.data.local.entity.organization.City;
import com.android.melvodor.data.local.entity.organization.Role;
import com.android.melvodor.data.local.entity.organization.Store;
import com.android.melvodor.data.local.entity.social.Resources;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public class ResourceRepository {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * threads that read it without taking the lock.
     */
    private static volatile ResourceRepository sInstance;
    private StoreDao storeDao;
    private RoleDao roleDao;
    private CityDao cityDao;
    private MelvodorWebService melvodorWebService;
    private Context context;
    private AppExecutors executor;

    public ResourceRepository(Context context){
        this.context = context;
        executor = AppExecutors.getInstance();
        MelvodorDatabase database = MelvodorDatabase.getDatabase(context);
        melvodorWebService = MelvodorApiManager.getMelvodorWebService(context);
        storeDao = database.storeDao();
        roleDao = database.roleDao();
        cityDao = database.cityDao();
    }

    public static ResourceRepository getInstance(Context context){
        if(sInstance == null){
            synchronized (ResourceRepository.class){
                if(sInstance == null) {
                    sInstance = new ResourceRepository(context);
                }
            }
        }
        return sInstance;
    }

    public static void resetResourceRepository(Context context){
        // Replaces the shared instance outside the lock, and the volatile write makes the new
        // instance visible to later getInstance calls.
        sInstance = new ResourceRepository(context);
    }

    public void insertResources(Resources resources) {
        // Three separate DAO calls run on the caller's thread, and no transaction is opened here,
        // so if roles or cities fail, the stores already written stay. A null resources throws
        // here, before anything is written.
        storeDao.insert(resources.stores);
        roleDao.insert(resources.roles);
        cityDao.insert(resources.cities);
    }

    public Flowable<List<Role>> getRoles() {
        return roleDao.getRoles();
    }

    public Single<List<Role>> getRolesSync(){
        return roleDao.getRolesSync();
    }

    public Flowable<List<City>> getCities() {
        return cityDao.getCities();
    }

    public Single<List<City>> getCitiesSync() {
        return cityDao.getCitiesSync();
    }

    public Flowable<List<Store>> getStores() {
        return storeDao.getStores();
    }

    public Single<List<Store>> getStoresSync() {
        return storeDao.getStoresSync();
    }
}
