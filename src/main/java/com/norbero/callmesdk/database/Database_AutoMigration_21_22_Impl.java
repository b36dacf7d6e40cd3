/*
 * Moves Places to the version 22 layout by building _new_Places with all seventeen columns,
 * copying every row, dropping the old table, renaming the new one, and then calling the spec's
 * onPostMigrate on the same database.
 */
package com.norbero.callmesdk.database;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.norbero.callmesdk.database.migrations.DatabaseAutoMigration_21_22;

//
// Automigration from v21 to v22 : rebuilds table Places and copies its rows
//
class Database_AutoMigration_21_22_Impl extends Migration {

    private final AutoMigrationSpec callback = new DatabaseAutoMigration_21_22();

    public Database_AutoMigration_21_22_Impl() {
        super(21, 22);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_Places` (`id` TEXT NOT NULL, `name` TEXT, `softwareVersion` TEXT, `model` TEXT, `enabled` INTEGER NOT NULL, `ipercomGatewayUri` TEXT, `mac` TEXT, `uid` TEXT, `strategies` TEXT, `channelId` TEXT, `channelNumber` INTEGER NOT NULL, `relationType` TEXT, `phoneNumber` TEXT, `isPhoneNumberEnabled` INTEGER NOT NULL, `placeTypology` TEXT, `status` TEXT, `interactionAvailability` INTEGER, PRIMARY KEY(`id`))");
        // Columns are paired by name in the same order on both sides, so the old Places must have
        // all seventeen; a missing one makes this statement throw.
        database.execSQL("INSERT INTO `_new_Places` (`relationType`,`strategies`,`channelNumber`,`isPhoneNumberEnabled`,`enabled`,`mac`,`uid`,`phoneNumber`,`placeTypology`,`name`,`model`,`interactionAvailability`,`id`,`ipercomGatewayUri`,`softwareVersion`,`channelId`,`status`) SELECT `relationType`,`strategies`,`channelNumber`,`isPhoneNumberEnabled`,`enabled`,`mac`,`uid`,`phoneNumber`,`placeTypology`,`name`,`model`,`interactionAvailability`,`id`,`ipercomGatewayUri`,`softwareVersion`,`channelId`,`status` FROM `Places`");
        // Dropping only after the copy keeps the rows, and renaming only after the drop frees the
        // name Places for the new table.
        database.execSQL("DROP TABLE `Places`");
        database.execSQL("ALTER TABLE `_new_Places` RENAME TO `Places`");
        callback.onPostMigrate(database);
    }
}
