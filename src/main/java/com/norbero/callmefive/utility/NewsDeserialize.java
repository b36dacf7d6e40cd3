/*
 * Reads the announcements.txt asset as JSON with Gson and serves its announcements for the device
 * language. getVersion loads and caches the parsed data on first use, while getNews only reads the
 * cache, so getNews returns an empty list until getVersion has succeeded. Each localization holds
 * a locale and its announcements, and the lookup falls back to English when the device language
 * has none.
 */
package com.norbero.callmefive.utility;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.norbero.callmefive.models.NewsDataModel;
import com.norbero.callmesdk.interfaces.ILogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import kotlin.text.Charsets;

/**
 * Class to deserialize News JSON
 */
public class NewsDeserialize {

    private static final String FILE_NAME = "announcements.txt";
    private static NewsDeserialize instance;
    private final ILogger logger = ClientLogger.getLogger();
    /**
     * Null until the first successful getVersion; once set, it is not reloaded for the life of the
     * singleton.
     */
    private NewsJSON newsJSON;

    /**
     * Singleton constructor
     */
    private NewsDeserialize() {}

    public static NewsDeserialize getInstance(){
        if(instance == null){
            instance = new NewsDeserialize();
        }
        return instance;
    }

    public String getVersion(Context context) throws NewsException {
        if(newsJSON == null){
            initNewsJSON(context);
        }
        return newsJSON.version;
    }

    public ArrayList<NewsDataModel> getNews(){
        final ArrayList<NewsDataModel> notAvailableNews = new ArrayList<>(Collections.emptyList());
        if(newsJSON == null){
            return notAvailableNews;
        }
        final String locale = Locale.getDefault().getLanguage();
        final NewsLocalizations newsLocalization = getCurrentNewsLocalization(newsJSON, locale);
        // Returns the cached localization's own list, so changes a caller makes show up in later
        // getNews results.
        return newsLocalization != null ? newsLocalization.announcements : notAvailableNews;
    }

    private void initNewsJSON(Context context) throws NewsException {
        final String json = getJsonFromAssets(context);
        try{
            final Type newsJSONTypeToken = new TypeToken<NewsJSON>(){}.getType();
            newsJSON = new Gson().fromJson(json, newsJSONTypeToken);
        }catch (NullPointerException | JsonSyntaxException exception){
            logger.error(ClientLoggerTags.NEWS, "Fails to deserialize news JSON." + exception.getMessage());
            throw new NewsException(exception.getMessage(), exception.getCause());
        }
    }

    private String getJsonFromAssets(Context context) throws NewsException {
        try(InputStream is = context.getResources().getAssets().open(FILE_NAME)) {
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            return  new String(buffer, Charsets.UTF_8);
        } catch (IOException exception){
            ClientLogger.getLogger().error(ClientLoggerTags.NEWS, "Fails to open news JSON file.");
            throw new NewsException(exception.getMessage(), exception.getCause());
        }
    }

    private NewsLocalizations getCurrentNewsLocalization(NewsJSON newsJSON, String locale){
        final String fallbackLocale = Locale.ENGLISH.getLanguage();
        final Boolean isEnglishFallbackLocale = !fallbackLocale.equalsIgnoreCase(locale);
        // Example: language "fr" with no "fr" entry falls back to the "en" entry. For "en" itself
        // the fallback is null, so a missing English entry makes getNews return an empty list.
        // Because orElse takes an already evaluated value, the English lookup runs even when a
        // match exists.
        return newsJSON.localizations.stream()
                .filter(localizations -> localizations.locale.equalsIgnoreCase(locale))
                .findFirst().orElse(isEnglishFallbackLocale ? getCurrentNewsLocalization(newsJSON, fallbackLocale) : null);
    }

    public static class NewsException extends Exception{
        public NewsException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    private static class NewsLocalizations implements Serializable{
        private String locale;
        private ArrayList<NewsDataModel> announcements;

        public NewsLocalizations() {};
    }

    /**
     * Field names must match the JSON keys, because Gson fills these private fields by reflection
     * after using the no-argument constructor.
     */
    public static class NewsJSON implements Serializable {
        private ArrayList<NewsLocalizations> localizations;
        private String version;

        public NewsJSON(){};
    }
}
