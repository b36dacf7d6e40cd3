package com.norbero.callmesdk.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

//
// Automigration from v23 to v24 : added property checksum to table Places
//
class Database_AutoMigration_23_24_Impl extends Migration {
    public Database_AutoMigration_23_24_Impl() {
        super(23, 24);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // An ADD COLUMN leaves existing rows in place, and every existing row gets NULL as its
        // checksum.
        database.execSQL("ALTER TABLE `Places` ADD COLUMN `checksum` TEXT DEFAULT NULL");
    }
}
