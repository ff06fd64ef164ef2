/*
 * Reads and writes organizations: lists are kept locally through OrganizationDao, and one
 * organization's details are fetched from the web service at a URL built from the configured base.
 * getInstance creates one shared instance with double-checked locking. No reset method is offered
 * here, so the context given on the first call stays in use.
 */
package com.android.melvodor.data.repositories;

import android.content.Context;

import com.android.melvodor.data.AppExecutors;
import com.android.melvodor.data.local.MelvodorDatabase;
import com.android.melvodor.data.local.dao.OrganizationDao;
import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.data.local.entity.organization.OrganizationDetail;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;
import com.android.melvodor.util.MelvodorUtility;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public class OrganizationRepository {

    private static OrganizationRepository sInstance;
    private OrganizationDao organizationDao;
    private MelvodorWebService melvodorWebService;
    private Context context;
    private AppExecutors executor;


    public OrganizationRepository(Context context){
        this.context = context;
        executor = AppExecutors.getInstance();
        MelvodorDatabase database = MelvodorDatabase.getDatabase(context);
        melvodorWebService = MelvodorApiManager.getMelvodorWebService(context);
        organizationDao = database.organizationDao();
    }

    public static OrganizationRepository getInstance(Context context){
        if(sInstance == null){
            synchronized (OrganizationRepository.class){
                if(sInstance == null){
                    sInstance = new OrganizationRepository(context);
                }
            }
        }
        return sInstance;
    }
    /****************** Organization Screen Functions******************/
    /*****************Insert******************/

    public void insertOrganizations(List<Organization> organizations){
            // Writes on the caller's thread, and whether existing rows are replaced is up to the
            // DAO method.
            organizationDao.insertOrganizations(organizations);
    }

    /*****************Fetch******************/


    public Flowable<List<Organization>> getOrganizationFromLocal(){
        // A Flowable may emit more than once, so subscribers should expect later lists as well as
        // the first.
        return organizationDao.getAllOrganizations();
    }

    public Single<OrganizationDetail> getOrganizationFromApi(String organizationName){
        // The endpoint path is appended to the base URL as it stands, so a base ending in "/"
        // yields a double slash before "org". The organization name travels as the second
        // argument.
        return melvodorWebService.getOrganizationDetails(MelvodorUtility.getInstance().getMelvodorUrl(context)+"/org/getOrganizationDetails.do",organizationName);
    }
    public Flowable<Organization> getOrganizationByName(String orgName) {
        return organizationDao.getOrganizationByName(orgName);

    }
}
