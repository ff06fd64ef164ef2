/*
 * Room entity for a store, keyed by storeId, with a store name.
 */
package com.android.melvodor.data.local.entity.social;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

// TABLE FOR STORE
@Entity
public class Store {
    @PrimaryKey
    public long storeId;
    public String storeName;

    public Store(Long storeId, String storeName) {
        this.storeId = storeId;
        this.storeName = storeName;
    }

    /**
     * These accessors are named getResourceId, getResourceName, setResourceId and setResourceName
     * but read and write storeId and storeName. The constructor's Long id must not be null because
     * it is unboxed.
     */
    public long getResourceId() {
        return storeId;
    }

    public String getResourceName() {
        return storeName;
    }

    public void setResourceId(long storeId) {
        this.storeId = storeId;
    }

    public void setResourceName(String storeName) {
        this.storeName = storeName;
    }
}
