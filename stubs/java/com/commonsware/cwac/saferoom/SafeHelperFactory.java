/*
 * Stand-in for SafeRoom's com.commonsware.cwac.saferoom.SafeHelperFactory, which no registry here
 * serves. SafeRoom opens Room databases through SQLCipher, whose native libraries do not load under
 * Robolectric, so this factory hands on to androidx.sqlite's FrameworkSQLiteOpenHelperFactory
 * (Android's own SQLite). The passphrase is taken and not used.
 */
package com.commonsware.cwac.saferoom;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SafeHelperFactory implements SupportSQLiteOpenHelper.Factory {

    private final FrameworkSQLiteOpenHelperFactory delegate = new FrameworkSQLiteOpenHelperFactory();

    public SafeHelperFactory(char[] passphrase) {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return delegate.create(configuration);
    }
}
