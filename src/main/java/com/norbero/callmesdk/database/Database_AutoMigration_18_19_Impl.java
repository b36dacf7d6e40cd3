/*
 * Room-generated step from schema 18 to 19 that adds a nullable caller_username text column to
 * Devices; existing rows read NULL there.
 */
package com.norbero.callmesdk.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Database_AutoMigration_18_19_Impl extends Migration {
  public Database_AutoMigration_18_19_Impl() {
    super(18, 19);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `Devices` ADD COLUMN `caller_username` TEXT DEFAULT NULL");
  }
}
