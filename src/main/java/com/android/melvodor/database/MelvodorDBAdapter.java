/*
 * Opens a named, versioned SQLCipher database with no cursor factory. Creation only logs, and
 * upgrade does nothing, so subclasses such as the master manager build their own tables.
 */
package com.android.melvodor.database;

import android.content.Context;

import com.android.melvodor.util.WLogger;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

class MelvodorDBAdapter extends SQLiteOpenHelper {

  public MelvodorDBAdapter(Context context, String db_name, int version) {
    super(context, db_name, null, version);
  }

  @Override
  public synchronized void onCreate(SQLiteDatabase sqLiteDatabase) {
    WLogger.d(this, "oncreate of DbAdapter is called");
  }

  /**
   * Empty, so raising a version number changes no tables.
   */
  @Override
  public synchronized void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
  }
}
