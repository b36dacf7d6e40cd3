/*
 * Keeps the scheduled foreground jobs as one JSON string in a private SharedPreferences file,
 * using Gson to convert between that string and a Set<ForegroundJob>. Each operation reads the
 * string, decodes it, changes the set in memory and writes the whole set back. It then calls its
 * completion synchronously on the caller's thread. Writes go through apply(), so later reads from
 * the same preferences see the new value before it reaches disk.
 */
package com.norbero.callmesdk.database.pushnotifications;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.pushnotifications.models.ForegroundJob;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

public class SharedPrefsForegroundJobStore implements IForegroundJobStore {
    final Context context;
    final String sharedPrefsFilename;
    final String key;
    final SharedPreferences sharedPref;
    final ILogger logger;

    /**
     * The file name and the entry key are the same string, appId plus the suffix, so each app id
     * gets its own file holding one entry; key is used only to build that name.
     */
    public SharedPrefsForegroundJobStore(Context context, String appId) {
        this.key = ".SCHEDULED_FOREGROUND_JOBS_KEY";
        this.context = context;
        this.sharedPrefsFilename = appId + this.key;
        this.sharedPref = context.getSharedPreferences(this.sharedPrefsFilename, Context.MODE_PRIVATE);
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void retrieve(RetrieveCompletion completion) {
        try {
            // When nothing is stored, the default is the JSON of an empty set, so a first retrieve
            // succeeds with an empty set.
            String json = this.sharedPref.getString(this.sharedPrefsFilename, new Gson().toJson(new HashSet<>()));
            // The anonymous TypeToken subclass keeps the generic Set<ForegroundJob> type, so Gson
            // builds ForegroundJob elements.
            Type foregroundJobSetType = new TypeToken<Set<ForegroundJob>>(){}.getType();
            completion.onSuccess(new Gson().fromJson(json, foregroundJobSetType));
        } catch (Exception e) {
            logger.error("PUSH_NOTIFICATIONS", "Failed to retrieve jobs from shared prefs due to exception " + e.getMessage());
            completion.onFailure(
                    new InternalCommonError(InternalCommonErrorCode.RETRIEVE_ERROR)
            );
        }
    }

    @Override
    public void insert(ForegroundJob foregroundJob, InsertCompletion completion) {
        try {
            // Unlike the other methods, the default here is null, so a missing entry is detected
            // and a new HashSet is created.
            String json = this.sharedPref.getString(this.sharedPrefsFilename, null);
            Set<ForegroundJob> foregroundJobSet;

            if (json == null) {
                logger.debug("PUSH_NOTIFICATIONS", "There's no jobs set in database. Creating one...");
                foregroundJobSet = new HashSet<>();
            } else {
                Type foregroundJobSetType = new TypeToken<Set<ForegroundJob>>(){}.getType();
                foregroundJobSet = new Gson().fromJson(json, foregroundJobSetType);
                logger.debug("PUSH_NOTIFICATIONS", "Jobs set found in database");
            }

            // This relies on ForegroundJob's equals and hashCode, so adding a job equal to a
            // stored one leaves the set unchanged.
            foregroundJobSet.add(foregroundJob);
            String jsonForegroundJob = new Gson().toJson(foregroundJobSet);

            SharedPreferences.Editor sharedPrefsEdit = sharedPref.edit();
            sharedPrefsEdit.putString(sharedPrefsFilename, jsonForegroundJob);
            // apply() reports no outcome, so onSuccess is called before the data is on disk, and a
            // later disk write failure is not reported.
            sharedPrefsEdit.apply();

            completion.onSuccess();
        } catch (Exception e) {
            logger.error("PUSH_NOTIFICATIONS", "Failed to save job in shared prefs due to exception " + e.getMessage());
            completion.onFailure(
                    new InternalCommonError(InternalCommonErrorCode.INSERT_ERROR)
            );
        }
    }

    @Override
    public void markAsDone(ForegroundJob foregroundJob, DoneCompletion completion) {
        try {
            String json = this.sharedPref.getString(this.sharedPrefsFilename, new Gson().toJson(new HashSet<>()));

            Type foregroundJobSetType = new TypeToken<Set<ForegroundJob>>(){}.getType();
            Set<ForegroundJob> foregroundJobSet = new Gson().fromJson(json, foregroundJobSetType);

            // fromJson returns null for a stored JSON null; in that case nothing is written, but
            // success is still reported.
            if (foregroundJobSet != null) {
                foregroundJobSet.remove(foregroundJob);
                String jsonForegroundJob = new Gson().toJson(foregroundJobSet);

                SharedPreferences.Editor sharedPrefsEdit = sharedPref.edit();
                sharedPrefsEdit.putString(sharedPrefsFilename, jsonForegroundJob);
                sharedPrefsEdit.apply();
            }

            completion.onSuccess();
        } catch (Exception e) {
            logger.error("PUSH_NOTIFICATIONS", "Failed to mark foreground job as done due to exception " + e.getMessage());
            completion.onFailure(
                    new InternalCommonError(InternalCommonErrorCode.MARK_FOREGROUND_JOB_DONE_ERROR)
            );
        }
    }

    @Override
    public void clear(ClearCompletion completion) {
        try {
            String json = this.sharedPref.getString(this.sharedPrefsFilename, new Gson().toJson(new HashSet<>()));

            Type foregroundJobSetType = new TypeToken<Set<ForegroundJob>>(){}.getType();
            Set<ForegroundJob> foregroundJobSet = new Gson().fromJson(json, foregroundJobSetType);

            if (foregroundJobSet != null) {
                // The stored set is decoded first, so a string that does not decode as the set
                // makes clear fail with CLEAR_ERROR instead of overwriting it.
                foregroundJobSet.clear();
                String jsonForegroundJob = new Gson().toJson(foregroundJobSet);

                SharedPreferences.Editor sharedPrefsEdit = sharedPref.edit();
                sharedPrefsEdit.putString(sharedPrefsFilename, jsonForegroundJob);
                sharedPrefsEdit.apply();
            }

            completion.onSuccess();
        } catch (Exception e) {
            logger.error("PUSH_NOTIFICATIONS", "Failed to clear foreground jobs due to exception " + e.getMessage());
            completion.onFailure(
                    new InternalCommonError(InternalCommonErrorCode.CLEAR_ERROR)
            );
        }
    }
}
