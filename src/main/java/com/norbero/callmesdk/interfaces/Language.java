/*
 * Supported app languages, each tied to a two-letter code, with a lookup that turns a Java Locale
 * into one of them and falls back to English.
 */
package com.norbero.callmesdk.interfaces;

import java.util.Locale;

/**
 * Languages the SDK has texts for (GDPR statements, cloud account language). The code is the
 * ISO 639-1 language code sent to the cloud.
 */
public enum Language {
    EN("en"),
    IT("it"),
    FR("fr"),
    ES("es"),
    DE("de"),
    PT("pt"),
    NL("nl"),
    RU("ru");

    private final String code;

    Language(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Maps the language of locale to a supported language; an unsupported or missing language
     * gives EN.
     */
    public static Language fromLocale(Locale locale) {
        if (locale == null) {
            return EN;
        }
        // Matching ignores case. For example, Locale.ITALY gives "it" and so IT, while
        // Locale.JAPAN gives "ja", matches nothing and falls through to EN.
        String languageCode = locale.getLanguage();
        for (Language language : values()) {
            if (language.code.equalsIgnoreCase(languageCode)) {
                return language;
            }
        }
        return EN;
    }
}
