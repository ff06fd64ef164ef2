/*
 * Pairs a Module with its owning User as one Room result, with @Embedded flattening the columns of
 * both into one row; two instances are equal only when both the module and the owner are equal,
 * and hashCode combines the same two parts.
 */
package com.android.melvodor.data.local.entity.module;

import androidx.room.Embedded;

import com.android.melvodor.data.local.entity.user.User;

import java.util.Objects;

/*
A module together with the user who owns it
 */
    public class ModuleWithUser {
        @Embedded public Module module;
        @Embedded public User owner;

        @Override
        public boolean equals(Object o){
            if (this == o) return true;
            if (o == null || ModuleWithUser.class != o.getClass()) return false;
            ModuleWithUser moduleWithUser = (ModuleWithUser) o;
            return  Objects.equals(module, moduleWithUser.module) &&
                    Objects.equals(owner, moduleWithUser.owner);
        }

        @Override
        public int hashCode() {
            return Objects.hash(module, owner);
        }
    }
