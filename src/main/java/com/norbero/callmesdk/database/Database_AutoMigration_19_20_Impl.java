/*
 * Room-generated step from schema 19 to 20 that adds two nullable text columns, caller_username
 * and sip_destination, to Alarms; existing rows get NULL in both.
 */
package com.norbero.callmesdk.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Database_AutoMigration_19_20_Impl extends Migration {
  public Database_AutoMigration_19_20_Impl() {
    super(19, 20);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `Alarms` ADD COLUMN `caller_username` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `Alarms` ADD COLUMN `sip_destination` TEXT DEFAULT NULL");
  }
}
