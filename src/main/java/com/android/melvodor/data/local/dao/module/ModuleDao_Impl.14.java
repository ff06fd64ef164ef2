package com.android.melvodor.data.local.dao.module;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.melvodor.data.local.entity.module.Module;
import com.android.melvodor.data.local.entity.module.ModuleChapter;
import com.android.melvodor.data.local.entity.module.ModuleWithUser;
import com.android.melvodor.data.local.entity.user.User;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ModuleDao_Impl extends ModuleDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Module> __insertionAdapterOfModule;

    private final EntityInsertionAdapter<ModuleChapter> __insertionAdapterOfModuleChapter;

    private final SharedSQLiteStatement __preparedStmtOfUpdateChapterCompletion;

    @Override
    public DataSource.Factory<Integer, ModuleWithUser> getSurveyModulesList(String moduleName) {
        // Only active survey modules (moduleType 2) whose name matches the LIKE pattern are
        // listed, newest updatedLocalTimeStamp first. The two LEFT JOINs plus "requestStatus is
        // NULL" keep a module only when no OfflineRequests row with a non-null status joins to its
        // submission.
        final String _sql = "SELECT Module.*,User.* from Module LEFT JOIN User on Module.ownerId=User.storeUserId LEFT JOIN SubmissionMetaData on Module.moduleId=SubmissionMetaData.evaluationId LEFT JOIN OfflineRequests on SubmissionMetaData.submissionId=OfflineRequests.requestEntityId  WHERE Module.moduleType=2 AND Module.moduleName LIKE ? AND OfflineRequests.requestStatus is NULL AND Module.isActive=1 ORDER BY Module.updatedLocalTimeStamp DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The pattern is bound as a parameter, so any % or _ wildcards must already be in
        // moduleName. A null name binds NULL, and LIKE NULL is never true, so the list is then
        // empty.
        if (moduleName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, moduleName);
        }
         // Every data source this factory creates shares the one statement and argument bound
         // above.
         return  new DataSource.Factory<Integer, ModuleWithUser>(){
  @Override
  public LimitOffsetDataSource<ModuleWithUser> create(){
      // Room watches these four tables, so a write to any of them invalidates the current data
      // source and paging reloads. The false flag means each page query runs outside a
      // transaction.
      return new LimitOffsetDataSource<ModuleWithUser>(ModuleDao_Impl.this.__db,_statement,false,new String[] {"Module","User",	"SubmissionMetaData","OfflineRequests"}){
    @Override
protected  List<ModuleWithUser>convertRows(Cursor cursor){
        // Columns are looked up by the name in quotes, not by the variable name. This index reads
        // "updatedLocalTimeStamp", and the IsAssigned2 to IsAssigned19 indices follow the quoted
        // names in the same way. A missing column throws.
        final int _cursorIndexOfPercentageProgress=CursorUtil.getColumnIndexOrThrow(cursor,"updatedLocalTimeStamp");
        final int _cursorIndexOfIsAssigned=CursorUtil.getColumnIndexOrThrow(cursor,"isActive");
        final int _cursorIndexOfIsAssigned2=CursorUtil.getColumnIndexOrThrow(cursor,"isFetchedFromNotification");
		        final int _cursorIndexOfIsAssigned3=CursorUtil.getColumnIndexOrThrow(cursor,"moduleId");
		        final int _cursorIndexOfIsAssigned4=CursorUtil.getColumnIndexOrThrow(cursor,"ownerId");
		        final int _cursorIndexOfIsAssigned5=CursorUtil.getColumnIndexOrThrow(cursor,"moduleName");
		        final int _cursorIndexOfIsAssigned6=CursorUtil.getColumnIndexOrThrow(cursor,"summary");
		        final int _cursorIndexOfIsAssigned7=CursorUtil.getColumnIndexOrThrow(cursor,"cutOfDate");
		        final int _cursorIndexOfIsAssigned8=CursorUtil.getColumnIndexOrThrow(cursor,"objctive");
		        final int _cursorIndexOfIsAssigned9=CursorUtil.getColumnIndexOrThrow(cursor,"desc");
		        final int _cursorIndexOfIsAssigned10=CursorUtil.getColumnIndexOrThrow(cursor,"statusErrorMessage");
		        final int _cursorIndexOfIsAssigned11=CursorUtil.getColumnIndexOrThrow(cursor,"moduleChapterCount");
		        final int _cursorIndexOfIsAssigned12=CursorUtil.getColumnIndexOrThrow(cursor,"moduleType");
		        final int _cursorIndexOfIsAssigned13=CursorUtil.getColumnIndexOrThrow(cursor,"folderId");
		        final int _cursorIndexOfIsAssigned14=CursorUtil.getColumnIndexOrThrow(cursor,"filterType");
		        final int _cursorIndexOfIsAssigned15=CursorUtil.getColumnIndexOrThrow(cursor,"statusCode");
		        final int _cursorIndexOfIsAssigned16=CursorUtil.getColumnIndexOrThrow(cursor,"isCutOfEnabled");
		        final int _cursorIndexOfIsAssigned17=CursorUtil.getColumnIndexOrThrow(cursor,"isAssigned");
		        final int _cursorIndexOfIsAssigned18=CursorUtil.getColumnIndexOrThrow(cursor,"isOwned");
		        final int _cursorIndexOfIsAssigned19=CursorUtil.getColumnIndexOrThrow(cursor,"percentageProgress");


        //user
	    final int _cursorIndexOfUserstoreId = CursorUtil.getColumnIndexOrThrow(cursor, "storeUserId");
	    // Module.* and User.* are read from one flat row by name, so each quoted name here must
	    // match a column of the joined result.
	    final int _cursorIndexOfuserfirst = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
	    final int _cursorIndexOfuserlastName = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
	    final int _cursorIndexOfuserlastName1 = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
	    final int _cursorIndexOfuseremail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
	    final int _cursorIndexOfuserdateOfBirth = CursorUtil.getColumnIndexOrThrow(cursor, "dateOfBirth");
	    final int _cursorIndexOfuseraddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
	    final int _cursorIndexOfuseraddress1 = CursorUtil.getColumnIndexOrThrow(cursor, "address1");
	    final int _cursorIndexOfuseraddress2 = CursorUtil.getColumnIndexOrThrow(cursor, "address2");
	    final int _cursorIndexOfuserlocality = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
	    final int _cursorIndexOfusercity = CursorUtil.getColumnIndexOrThrow(cursor, "city");
	    final int _cursorIndexOfusercountry = CursorUtil.getColumnIndexOrThrow(cursor, "country");
	    final int _cursorIndexOfuserzip = CursorUtil.getColumnIndexOrThrow(cursor, "zip");
	    final int _cursorIndexOfuserimageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
	    final int _cursorIndexOfuseraboutText = CursorUtil.getColumnIndexOrThrow(cursor, "aboutText");
	    final int _cursorIndexOfuserstoreDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "storeDisplayName");
	    final int _cursorIndexOfuserrole = CursorUtil.getColumnIndexOrThrow(cursor, "role");
	    final int _cursorIndexOfuserstore = CursorUtil.getColumnIndexOrThrow(cursor, "store");
	    final int _cursorIndexOfuserdesignation = CursorUtil.getColumnIndexOrThrow(cursor, "designation");
	    final int _cursorIndexOfuseruserDetailId = CursorUtil.getColumnIndexOrThrow(cursor, "userDetailId");
	    final int _cursorIndexOfusercountryId = CursorUtil.getColumnIndexOrThrow(cursor, "countryId");
	    final int _cursorIndexOfusercityId = CursorUtil.getColumnIndexOrThrow(cursor, "cityId");
	    final int _cursorIndexOfusercountryCode = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
	    final int _cursorIndexOfusermobileNumber = CursorUtil.getColumnIndexOrThrow(cursor, "mobileNumber");
	    final int _cursorIndexOfuserorgId = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
	    final int _cursorIndexOfuserstoreId1 = CursorUtil.getColumnIndexOrThrow(cursor, "storeId");
	    final int _cursorIndexOfuserroleId = CursorUtil.getColumnIndexOrThrow(cursor, "roleId");
	    final int _cursorIndexOfuserpublicEmail = CursorUtil.getColumnIndexOrThrow(cursor, "publicEmail");
	    final int _cursorIndexOfuserpublicSms = CursorUtil.getColumnIndexOrThrow(cursor, "publicSms");
	    final int _cursorIndexOfuserisShowMobile = CursorUtil.getColumnIndexOrThrow(cursor, "isShowMobile");
	    final int _cursorIndexOfuserisShowEmail = CursorUtil.getColumnIndexOrThrow(cursor, "isShowEmail");
	    final int _cursorIndexOfuserisOwner = CursorUtil.getColumnIndexOrThrow(cursor, "isOwner");
	    final int _cursorIndexOfuserisUserActive = CursorUtil.getColumnIndexOrThrow(cursor, "isUserActive");
	    final int _cursorIndexOfusergender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
	    final int _cursorIndexOfuserprogress = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
	    final int _cursorIndexOfusercontactType = CursorUtil.getColumnIndexOrThrow(cursor, "contactType");
	    final int _cursorIndexOfuserdescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
	    final int _cursorIndexOfuseruserIscheacked = CursorUtil.getColumnIndexOrThrow(cursor, "isChecked");



        // Each page is built in one pass, sized to the rows in this page's cursor.
        final List<ModuleWithUser> _result=new ArrayList<ModuleWithUser>(cursor.getCount());
        while(cursor.moveToNext()){
final Module _item;
	        // A Module is built when at least one of its columns is non-null. It is null only when
	        // every listed Module column is NULL.
	        if (!(cursor.isNull(_cursorIndexOfPercentageProgress) && cursor.isNull(_cursorIndexOfIsAssigned) && cursor.isNull(_cursorIndexOfIsAssigned2) && cursor.isNull(_cursorIndexOfIsAssigned3) && cursor.isNull(_cursorIndexOfIsAssigned4) && cursor.isNull(_cursorIndexOfIsAssigned5) && cursor.isNull(_cursorIndexOfIsAssigned6) && cursor.isNull(_cursorIndexOfIsAssigned7) && cursor.isNull(_cursorIndexOfIsAssigned8) &&
	           cursor.isNull(_cursorIndexOfIsAssigned9) && cursor.isNull(_cursorIndexOfIsAssigned10) && cursor.isNull(_cursorIndexOfIsAssigned11) && cursor.isNull(_cursorIndexOfIsAssigned12) && cursor.isNull(_cursorIndexOfIsAssigned13) && cursor.isNull(_cursorIndexOfIsAssigned14) && cursor.isNull(_cursorIndexOfIsAssigned15) && cursor.isNull(_cursorIndexOfIsAssigned16) && cursor.isNull(_cursorIndexOfIsAssigned17) && cursor.isNull(_cursorIndexOfIsAssigned18) && cursor.isNull(_cursorIndexOfIsAssigned19))) {
            _item=new Module();
	            // A NULL in a single column is still read as 0, or false for the int-backed flags,
	            // once the row passes the all-null check.
	            _item.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfPercentageProgress);
	            final int _tmp;
	            _tmp=cursor.getInt(_cursorIndexOfIsAssigned);
	            // Flags are stored as integers, and any non-zero value means true.
	            _item.isActive = _tmp!=0;
	            final int _tmp2;
	            _tmp2=cursor.getInt(_cursorIndexOfIsAssigned2);
	            _item.isFetchedFromNotification = _tmp2!=0;
	            _item.moduleId = cursor.getLong(_cursorIndexOfIsAssigned3);
	            _item.ownerId = cursor.getLong(_cursorIndexOfIsAssigned4);
	            _item.moduleName = cursor.getString(_cursorIndexOfIsAssigned5);
	            _item.summary = cursor.getString(_cursorIndexOfIsAssigned6);
	            _item.cutOfDate = cursor.getString(_cursorIndexOfIsAssigned7);
	            _item.objctive = cursor.getString(_cursorIndexOfIsAssigned8);
	            _item.desc = cursor.getString(_cursorIndexOfIsAssigned9);
	            _item.statusErrorMessage = cursor.getString(_cursorIndexOfIsAssigned10);
	            _item.moduleChapterCount = cursor.getInt(_cursorIndexOfIsAssigned11);
	            _item.moduleType = cursor.getInt(_cursorIndexOfIsAssigned12);
	            _item.folderId = cursor.getInt(_cursorIndexOfIsAssigned13);
	            _item.filterType = cursor.getInt(_cursorIndexOfIsAssigned14);
	            _item.statusCode = cursor.getInt(_cursorIndexOfIsAssigned15);
	            final int _tmp3;
	            _tmp3=cursor.getInt(_cursorIndexOfIsAssigned16);
	            _item.isCutOfEnabled = _tmp3!=0;
	            final int _tmp4;
	            _tmp4=cursor.getInt(_cursorIndexOfIsAssigned17);
	            _item.isAssigned = _tmp4!=0;
	            final int _tmp5;
	            _tmp5=cursor.getInt(_cursorIndexOfIsAssigned18);
	            _item.isOwned = _tmp5!=0;
	           _item.percentageProgress = cursor.getDouble(_cursorIndexOfIsAssigned19);
	        }
	        else {
	            _item=null;
	        }

            //user

	        final User _item2;
	        // A module whose ownerId matches no User.storeUserId gets all User columns as NULL
	        // from the LEFT JOIN, and so gets a null owner instead of an empty User.
	        if (!(cursor.isNull(_cursorIndexOfUserstoreId) && cursor.isNull(_cursorIndexOfuserfirst) && cursor.isNull(_cursorIndexOfuserlastName) && cursor.isNull(_cursorIndexOfuserlastName1) && cursor.isNull(_cursorIndexOfuseremail) && cursor.isNull(_cursorIndexOfuserdateOfBirth) && cursor.isNull(_cursorIndexOfuseraddress) && cursor.isNull(_cursorIndexOfuseraddress1) && cursor.isNull(_cursorIndexOfuseraddress2) && cursor.isNull(_cursorIndexOfuserlocality) && cursor.isNull(_cursorIndexOfusercity) &&
	              cursor.isNull(_cursorIndexOfusercountry) && cursor.isNull(_cursorIndexOfuserzip) && cursor.isNull(_cursorIndexOfuserimageUrl) && cursor.isNull(_cursorIndexOfuseraboutText) && cursor.isNull(_cursorIndexOfuserstoreDisplayName) && cursor.isNull(_cursorIndexOfuserrole) && cursor.isNull(_cursorIndexOfuserstore) && cursor.isNull(_cursorIndexOfuserdesignation) &&
	              cursor.isNull(_cursorIndexOfuseruserDetailId) && cursor.isNull(_cursorIndexOfusercountryId) && cursor.isNull(_cursorIndexOfusercityId) && cursor.isNull(_cursorIndexOfusercountryCode) && cursor.isNull(_cursorIndexOfusermobileNumber) && cursor.isNull(_cursorIndexOfuserorgId) &&
	              cursor.isNull(_cursorIndexOfuserstoreId1) && cursor.isNull(_cursorIndexOfuserroleId) && cursor.isNull(_cursorIndexOfuserpublicEmail) && cursor.isNull(_cursorIndexOfuserpublicSms) && cursor.isNull(_cursorIndexOfuserisShowMobile) &&
	            cursor.isNull(_cursorIndexOfuserisShowEmail) && cursor.isNull(_cursorIndexOfuserisOwner) && cursor.isNull(_cursorIndexOfuserisUserActive) && cursor.isNull(_cursorIndexOfusergender) && cursor.isNull(_cursorIndexOfuserprogress) && cursor.isNull(_cursorIndexOfusercontactType) &&
	           cursor.isNull(_cursorIndexOfuserdescription) && cursor.isNull(_cursorIndexOfuseruserIscheacked))) {
	            _item2=new User();
	            _item2.storeUserId = cursor.getLong(_cursorIndexOfUserstoreId);
	            _item2.firstName = cursor.getString(_cursorIndexOfuserfirst);
	            _item2.lastName = cursor.getString(_cursorIndexOfuserlastName);
	            _item2.userName = cursor.getString(_cursorIndexOfuserlastName1);
	            _item2.email = cursor.getString(_cursorIndexOfuseremail);
	            _item2.dateOfBirth = cursor.getString(_cursorIndexOfuserdateOfBirth);
	            _item2.address = cursor.getString(_cursorIndexOfuseraddress);
	            _item2.address1 = cursor.getString(_cursorIndexOfuseraddress1);
	            _item2.address2 = cursor.getString(_cursorIndexOfuseraddress2);
	            _item2.locality = cursor.getString(_cursorIndexOfuserlocality);
	            _item2.city = cursor.getString(_cursorIndexOfusercity);
	            _item2.country = cursor.getString(_cursorIndexOfusercountry);
	            _item2.zip = cursor.getString(_cursorIndexOfuserzip);
	            _item2.imageUrl = cursor.getString(_cursorIndexOfuserimageUrl);
	            _item2.aboutText = cursor.getString(_cursorIndexOfuseraboutText);
	            _item2.storeDisplayName = cursor.getString(_cursorIndexOfuserstoreDisplayName);
	            _item2.role = cursor.getString(_cursorIndexOfuserrole);
	            _item2.store = cursor.getString(_cursorIndexOfuserstore);
	            _item2.designation = cursor.getString(_cursorIndexOfuserdesignation);
	            _item2.userDetailId = cursor.getLong(_cursorIndexOfuseruserDetailId);
	            _item2.countryId = cursor.getLong(_cursorIndexOfusercountryId);
	            _item2.cityId = cursor.getLong(_cursorIndexOfusercityId);
	            _item2.countryCode = cursor.getLong(_cursorIndexOfusercountryCode);
	            _item2.mobileNumber = cursor.getLong(_cursorIndexOfusermobileNumber);
	            _item2.orgId = cursor.getLong(_cursorIndexOfuserorgId);
	            _item2.storeId = cursor.getLong(_cursorIndexOfuserstoreId1);
	            _item2.roleId = cursor.getLong(_cursorIndexOfuserroleId);
	            final boolean _tmp6;
	            _tmp6 = cursor.getInt(_cursorIndexOfuserpublicEmail) != 0;
	            _item2.publicEmail = _tmp6;
	            final boolean _tmp7;
	            _tmp7 = cursor.getInt(_cursorIndexOfuserpublicSms) != 0;
	            _item2.publicSms = _tmp7;
	            final boolean _tmp8;
	            _tmp8 = cursor.getInt(_cursorIndexOfuserisShowMobile) != 0;
	            _item2.isShowMobile = _tmp8;
	            final boolean _tmp9;
	            _tmp9 = cursor.getInt(_cursorIndexOfuserisShowEmail) != 0;
	            _item2.isShowEmail = _tmp9;
	            final boolean _tmp10;
	            _tmp10 = cursor.getInt(_cursorIndexOfuserisOwner) != 0;
	            _item2.isOwner = _tmp10;
	            final boolean _tmp11;
	            _tmp11 = cursor.getInt(_cursorIndexOfuserisUserActive) != 0;
	            _item2.isUserActive = _tmp11;
	            _item2.gender = cursor.getInt(_cursorIndexOfusergender);
	            _item2.progress = cursor.getInt(_cursorIndexOfuserprogress);
	            _item2.contactType = cursor.getString(_cursorIndexOfusercontactType);
	            _item2.description = cursor.getString(_cursorIndexOfuserdescription);
	            final boolean _tmp12;
	            _tmp12 = cursor.getInt(_cursorIndexOfuseruserIscheacked) != 0;
	            _item2.isChecked = _tmp12;
	        } else {
	            _item2 = null;
	        }

            // Every cursor row yields exactly one wrapper, even when its module or owner is null.
            final ModuleWithUser _item_1 = new ModuleWithUser();
            _item_1.module = _item;
            _item_1.owner = _item2;
            _result.add(_item_1);
        }
        return _result;
    }
};  }
};}

    @Override
    public void insert(final Module module) {
        // This throws if the call is made from inside a suspending transaction. The explicit
        // transaction then commits the insert only when no exception occurs.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfModule.insert(module);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertChapterList(final List<ModuleChapter> chapterList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All chapters go in under one transaction, so a failure partway rolls back the whole
            // list.
            __insertionAdapterOfModuleChapter.insert(chapterList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertModules(final List<Module> moduleList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole module list is written in one transaction, so it is either fully stored or
            // not stored at all.
            __insertionAdapterOfModule.insert(moduleList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertSurveyModules(final List<Module> surveyList) {
        // This wraps the parent implementation in one transaction, so all of its writes commit
        // together or roll back together. Unlike the plain inserts, there is no
        // suspending-transaction assertion here.
        __db.beginTransaction();
        try {
            super.insertSurveyModules(surveyList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAssignedStatus(final List<Long> ids) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Marking a module assigned also forces it active, which puts it back into the isActive=1
        // filter of the survey list.
        _stringBuilder.append("UPDATE Module SET isActive=1,isAssigned=1 WHERE moduleId IN(");
        final int _inputSize = ids.size();
        // This adds one placeholder per id. For example, 3 ids give "IN(?,?,?)". Each id is a
        // separate bound variable, so the list size is bounded by SQLite's host-parameter limit.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled anew on every call because its text depends on the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // Bind positions are 1-based and follow list order, matching the placeholders one to one.
        int _argIndex = 1;
        for (Long _item : ids) {
            // A null id binds NULL, and moduleId IN (NULL) matches no row, so that entry has no
            // effect.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            // The update runs in its own transaction, so either all matching rows change or none
            // do.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateChapterCompletion(final long chapterId) {
        __db.assertNotSuspendingTransaction();
        // This statement is shared across calls. It is released in the finally block after the
        // transaction ends, so it can be reused even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChapterCompletion.acquire();
        int _argIndex = 1;
        // The single argument is bound at position 1 before the transaction opens.
        _stmt.bindLong(_argIndex, chapterId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateChapterCompletion.release(_stmt);
        }
    }

    @Override
    public void updateModulesList(final List<Long> moduleIdList, final List<Module> finalList,
            final boolean isAssigned) {
        // The parent's combined update runs inside this one transaction, so the id list and module
        // list are applied together or rolled back together. There is no suspending-transaction
        // assertion here.
        __db.beginTransaction();
        try {
            super.updateModulesList(moduleIdList, finalList, isAssigned);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateOwnedStatus(final List<Long> ids) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Marking a module owned also forces it active, as in updateAssignedStatus.
        _stringBuilder.append("UPDATE Module SET isActive=1,isOwned=1 WHERE moduleId IN(");
        final int _inputSize = ids.size();
        // There is one placeholder per id. For example, 2 ids give "IN(?,?)", with binding
        // starting at index 1.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
            // A null id binds NULL, which matches no moduleId.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final ModuleChapter moduleChapter) {
        // A single chapter is inserted under its own transaction. The method throws if called from
        // inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfModuleChapter.insert(moduleChapter);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
