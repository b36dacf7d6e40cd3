/*
 * Empty Room auto-migration spec that adds no post-migration step.
 */
package com.norbero.callmesdk.database.migrations;

import androidx.room.migration.AutoMigrationSpec;

public class DatabaseAutoMigration_21_22 implements AutoMigrationSpec {
}
