/*
 * Provides a fixed catalogue of country entries, each pairing a two-letter code with a display
 * name, exposed through the ICountry accessors. The constructor is private, so the COUNTRIES array
 * holds the only instances and callers pick from it rather than build their own. Equality needs
 * both code and name to match, while the hash uses the code alone, which keeps equal entries in
 * the same hash bucket.
 */
package com.norbero.callmesdk.utility;

import com.norbero.callmesdk.interfaces.ICountry;

import java.util.Objects;

public class Country implements ICountry {

    public static final Country[] COUNTRIES = new Country[]{
            new Country("AL", "Shqipëri"),
            new Country("DZ", "الجزائر (al-Jazā'ir)"),
            new Country("AD", "Andorra"),
            new Country("SA", "السعودية \u200e(as-Su\u02bfūdiyya)"),
            new Country("AR", "Argentina"),
            new Country("AU", "Australia"),
            new Country("AT", "Österreich"),
            new Country("BE", "België"),
            new Country("BA", "Bosna i Hercegovina"),
            new Country("BR", "Brasil"),
            new Country("BG", "България (Bǎlgariya)"),
            new Country("BY", "Беларусь (Belarus')"),
            new Country("CA", "Canada"),
            new Country("CL", "Chile"),
            new Country("CN", "中国 (Zhōngguó)"),
            new Country("VA", "Città del Vaticano"),
            new Country("CO", "Colombia"),
            new Country("CR", "Costa Rica"),
            new Country("HR", "Hrvatska"),
            new Country("CY", "Κύπρος (Kýpros)"),
            new Country("DK", "Danmark"),
            new Country("EC", "Ecuador"),
            new Country("EG", "مصر\u200e (Miṣr)"),
            new Country("AE", "الإمارات العربية المتحدة (al-\u02beImārāt al-\u02bfArabiyyah al-Muttaḥidah)"),
            new Country("EE", "Eesti"),
            new Country("FI", "Suomi"),
            new Country("FR", "France"),
            new Country("DE", "Deutschland"),
            new Country("JM", "Jamaica"),
            new Country("JP", "日本 (Nihon/Nippon)"),
            new Country("JO", "الأردن\u200e (al-Urdun)"),
            new Country("GB", "United Kingdom"),
            new Country("GR", "Ελλάδα (Elláda)"),
            new Country("HK", "香港 (He\u016bng góng)"),
            new Country("IS", "Ísland"),
            new Country("IN", "भारत (Bhārat)"),
            new Country("ID", "Indonesia"),
            new Country("IE", "Éire"),
            new Country("IL", "ישראל\u200e (Yisra'el)"),
            new Country("IT", "Italia"),
            new Country("LB", "لبنان\u200e (Lubnān)"),
            new Country("LI", "Liechtenstein"),
            new Country("LU", "Lëtzebuerg"),
            new Country("MK", "Северна Македони\u0458а (Severna Makedonija)"),
            new Country("MT", "Malta"),
            new Country("MX", "México"),
            new Country("MD", "Moldova"),
            new Country("MC", "Monaco"),
            new Country("MA", "المغرب\u200e (al-Maġrib)"),
            new Country("NZ", "New Zealand"),
            new Country("NG", "Nigeria"),
            new Country("NO", "Norge"),
            new Country("NL", "Nederland"),
            new Country("PY", "Paraguay"),
            new Country("PE", "Perú"),
            new Country("PL", "Polska"),
            new Country("PT", "Portugal"),
            new Country("QA", "قطر\u200e (Qaṭar)"),
            new Country("CZ", "Česko"),
            new Country("RO", "România"),
            new Country("RU", "Россия (Rossiya)"),
            new Country("SM", "San Marino"),
            new Country("SG", "Singapore"),
            new Country("SK", "Slovensko"),
            new Country("SI", "Slovenija"),
            new Country("US", "United States"),
            new Country("ZA", "South Africa"),
            new Country("ES", "España"),
            new Country("SE", "Sverige"),
            new Country("CH", "Suisse"),
            new Country("TN", "تونس\u200e (Tūnis)"),
            new Country("TR", "Türkiye"),
            new Country("UA", "Укра\u0457на (Ukra\u0457na)"),
            new Country("HU", "Magyarország"),
            new Country("UY", "Uruguay"),
            new Country("VE", "Venezuela")
    };
    /**
     * Two-letter uppercase code, also returned by getId.
     */
    private final String code;
    /**
     * Display name as written in the table, escape characters included.
     */
    private final String name;

    /**
     * Private, so instances only come from the static table.
     */
    private Country(String code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Country country = (Country) o;
        // Both fields must match, so two entries with the same code but different names are
        // unequal. They still hash alike, which the hashCode contract allows.
        return Objects.equals(code, country.code) && Objects.equals(name, country.name);
    }

    @Override
    public int hashCode() {
        // Derived from the code only. Objects.hashCode yields 0 for a null code. Any two equal
        // entries share a code and therefore a hash.
        return Objects.hashCode(code);
    }

    @Override
    public String getCode() {
        return code;
    }

    /**
     * Returns the same value as getCode; the code doubles as the identifier.
     */
    @Override
    public String getId() {
        return this.code;
    }

    @Override
    public String getName() {
        return name;
    }
}
