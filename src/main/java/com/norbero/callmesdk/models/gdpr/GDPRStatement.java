/*
 * Holds one consent statement with a title, content and link in eight languages and the user's
 * current preference, which starts at NO_CHOICE and changes only through mark. The constructor
 * fills each missing translation from the English value, and getStatus turns the preference into
 * the status used when several statements are ranked. getUploadVersion reduces the statement to
 * its id and preference for sending.
 */
package com.norbero.callmesdk.models.gdpr;

import android.text.TextUtils;

import com.norbero.callmesdk.interfaces.IGDPRManager;
import com.norbero.callmesdk.interfaces.IGDPRStatement;
import com.norbero.callmesdk.interfaces.Language;

import java.util.Objects;

public final class GDPRStatement implements IGDPRStatement
{

    private final String id;
    private final Kind kind;
    private final boolean valid;

    /**
     * The only mutable field: it is written by the constructor and mark, and it is part of equals,
     * so marking a statement changes which statements it equals.
     */
    private Preference preference;
    private final String description;
    private final String enTitle;
    private final String enContent;
    private final String enUrl;
    private final String itTitle;
    private final String itContent;
    private final String itUrl;
    private final String frTitle;
    private final String frContent;
    private final String frUrl;
    private final String esTitle;
    private final String esContent;
    private final String esUrl;
    private final String deTitle;
    private final String deContent;
    private final String deUrl;
    private final String ptTitle;
    private final String ptContent;
    private final String ptUrl;
    private final String nlTitle;
    private final String nlContent;
    private final String nlUrl;
    private final String ruTitle;
    private final String ruContent;
    private final String ruUrl;

    /**
     * No localized field ends up null. English values fall back to "", and each other language
     * falls back to the raw English argument, then to "". For example, itTitle null with enTitle
     * "Privacy" gives "Privacy", and both null give "".
     */
    public GDPRStatement(String id, Kind kind, boolean valid, String description, String enTitle, String enContent, String enUrl, String itTitle, String itContent, String itUrl, String frTitle, String frContent, String frUrl, String esTitle, String esContent, String esUrl, String deTitle, String deContent, String deUrl, String ptTitle, String ptContent, String ptUrl, String nlTitle, String nlContent, String nlUrl, String ruTitle, String ruContent, String ruUrl)
    {
        this.id = id;
        this.kind = kind;
        this.valid = valid;

        this.preference = Preference.NO_CHOICE;
        this.description = description;
        this.enTitle = setValueOrFallback(enTitle, "");
        // Content is filtered after the fallback is applied, so an English content of "No content"
        // (in any case) becomes "" for English and for every language that fell back to it.
        this.enContent = filterContent(setValueOrFallback(enContent, ""));
        this.enUrl = setValueOrFallback(enUrl, "");
        this.itTitle = setValueOrFallback(itTitle, enTitle);
        this.itContent = filterContent(setValueOrFallback(itContent, enContent));
        this.itUrl = setValueOrFallback(itUrl, enUrl);
        this.frTitle = setValueOrFallback(frTitle, enTitle);
        this.frContent = filterContent(setValueOrFallback(frContent, enContent));
        this.frUrl = setValueOrFallback(frUrl, enUrl);
        this.esTitle = setValueOrFallback(esTitle, enTitle);
        this.esContent = filterContent(setValueOrFallback(esContent, enContent));
        this.esUrl = setValueOrFallback(esUrl, enUrl);
        this.deTitle = setValueOrFallback(deTitle, enTitle);
        this.deContent = filterContent(setValueOrFallback(deContent, enContent));
        this.deUrl = setValueOrFallback(deUrl, enUrl);
        this.ptTitle = setValueOrFallback(ptTitle, enTitle);
        this.ptContent = filterContent(setValueOrFallback(ptContent, enContent));
        this.ptUrl = setValueOrFallback(ptUrl, enUrl);
        this.nlTitle = setValueOrFallback(nlTitle, enTitle);
        this.nlContent = filterContent(setValueOrFallback(nlContent, enContent));
        this.nlUrl = setValueOrFallback(nlUrl, enUrl);
        this.ruTitle = setValueOrFallback(ruTitle, enTitle);
        this.ruContent = filterContent(setValueOrFallback(ruContent, enContent));
        this.ruUrl = setValueOrFallback(ruUrl, enUrl);
    }

    @Override
    public String getId()
    {
        // Only this getter maps a null or empty id to ""; getUploadVersion and equals use the raw
        // id.
        return TextUtils.isEmpty(this.id) ? "" : this.id;
    }

    @Override
    public String getTitle(Language language)
    {
        // Switching on a null language throws NullPointerException. EN and any constant not listed
        // here take the default branch and get the English text. The same holds for getContent and
        // getUrl.
        switch (language)
        {
            case IT:
                return itTitle;
            case FR:
                return frTitle;
            case ES:
                return esTitle;
            case DE:
                return deTitle;
            case PT:
                return ptTitle;
            case NL:
                return nlTitle;
            case RU:
                return ruTitle;
            default:
                return enTitle;
        }
    }

    @Override
    public String getContent(Language language)
    {
        switch (language)
        {
            case IT:
                return itContent;
            case FR:
                return frContent;
            case ES:
                return esContent;
            case DE:
                return deContent;
            case PT:
                return ptContent;
            case NL:
                return nlContent;
            case RU:
                return ruContent;
            default:
                return enContent;
        }
    }

    @Override
    public String getUrl(Language language)
    {
        switch (language)
        {
            case IT:
                return itUrl;
            case FR:
                return frUrl;
            case ES:
                return esUrl;
            case DE:
                return deUrl;
            case PT:
                return ptUrl;
            case NL:
                return nlUrl;
            case RU:
                return ruUrl;
            default:
                return enUrl;
        }
    }

    private static String setValueOrFallback(String variable, String fallbackValue)
    {
        // The inner call turns a null fallback into "", so the result is never null. That is what
        // lets filterContent call equalsIgnoreCase without a null check.
        return Objects.requireNonNullElse(variable, Objects.requireNonNullElse(fallbackValue, ""));
    }

    private static String filterContent(String content)
    {
        return (content.equalsIgnoreCase("no content")) ? "" : content;
    }

    public GDPRStatementWithUserChoice getUploadVersion()
    {
        // The preference is read at call time, so call this after mark to upload the latest
        // choice.
        return new GDPRStatementWithUserChoice(this.id, this.preference);
    }

    public IGDPRManager.GDPRStatus getStatus()
    {
        IGDPRManager.GDPRStatus status;
        // Only ACCEPTED maps to OK, and that status carries no kind. REJECTED and every other
        // preference keep the kind, so the caller can tell which statement is blocking.
        switch (this.getPreference())
        {
            case ACCEPTED:
                status = new IGDPRManager.GDPRStatus(IGDPRManager.GDPRStatus.Status.OK);
                break;
            case REJECTED:
                status = new IGDPRManager.GDPRStatus(IGDPRManager.GDPRStatus.Status.REJECTED, this.kind);
                break;
            default:
                status = new IGDPRManager.GDPRStatus(IGDPRManager.GDPRStatus.Status.NO_CHOICE, this.kind);
                break;
        }
        return status;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || this.getClass() != o.getClass()) return false;
        GDPRStatement that = (GDPRStatement) o;
        // The texts, URLs and description are ignored, so two statements with the same id, kind,
        // validity and preference are equal even if their wording differs.
        return this.valid == that.valid &&
               Objects.equals(id, that.id) &&
               this.kind == that.kind &&
               this.preference == that.preference;
    }

    @Override
    public int hashCode()
    {
        // Hashing on id alone stays consistent with equals, and marking a preference does not
        // change the hash.
        return Objects.hashCode(id);
    }

    public String getDescription()
    {
        return description;
    }

    @Override
    public Kind getKind()
    {
        return kind;
    }

    @Override
    public Preference getPreference()
    {
        return preference;
    }

    public boolean isValid()
    {
        return valid;
    }

    @Override
    public void mark(Preference preference)
    {
        this.preference = preference;
    }
}
