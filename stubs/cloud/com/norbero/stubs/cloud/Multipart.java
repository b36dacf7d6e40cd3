/*
 * A stand-in for the cloud server, written from the SDK's requests (com.norbero.callmesdk's
 * userprofile.ImageUserProfileService, linphone.UserSipDataService and services.FeedbackService).
 *
 * Reads a multipart/form-data body: the SDK's hand-built single-part bodies (profile image, SIP
 * data; "Content-Disposition:form-data; name=..." with no space) and OkHttp's MultipartBody
 * (feedback).
 */
package com.norbero.stubs.cloud;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits a multipart/form-data body at the boundary named in the content type and maps each named
 * part to its headers and raw bytes.
 */
final class Multipart {

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("\\bfilename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    private Multipart() {
    }

    /**
     * The parts by name; an empty map when the content type names no boundary.
     */
    static Map<String, Part> parse(String contentType, byte[] body) {
        Map<String, Part> parts = new LinkedHashMap<>();
        if (contentType == null) {
            return parts;
        }
        Matcher boundaryMatcher = BOUNDARY.matcher(contentType);
        if (!boundaryMatcher.find()) {
            return parts;
        }
        // ISO-8859-1 maps every byte to one char, so offsets in the text are offsets in the bytes.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundaryMatcher.group(1);
        int position = text.indexOf(delimiter);
        while (position >= 0) {
            int start = position + delimiter.length();
            if (text.startsWith("--", start)) {
                break;
            }
            // A part needs CRLF and the next delimiter after it, so a body cut off before its
            // closing delimiter loses its last part.
            int next = text.indexOf("\r\n" + delimiter, start);
            if (next < 0) {
                break;
            }
            String raw = text.substring(start, next);
            if (raw.startsWith("\r\n")) {
                raw = raw.substring(2);
            }
            int headerEnd = raw.indexOf("\r\n\r\n");
            if (headerEnd >= 0) {
                String headers = raw.substring(0, headerEnd);
                byte[] content = raw.substring(headerEnd + 4).getBytes(StandardCharsets.ISO_8859_1);
                String name = null;
                String filename = null;
                String partType = null;
                for (String line : headers.split("\r\n")) {
                    String lower = line.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("content-disposition")) {
                        Matcher nameMatcher = NAME.matcher(line);
                        if (nameMatcher.find()) {
                            name = nameMatcher.group(1);
                        }
                        Matcher filenameMatcher = FILENAME.matcher(line);
                        if (filenameMatcher.find()) {
                            filename = filenameMatcher.group(1);
                        }
                    } else if (lower.startsWith("content-type")) {
                        partType = line.substring(line.indexOf(':') + 1).trim();
                    }
                }
                if (name != null) {
                    // A repeated name keeps only the last part; unnamed parts are dropped.
                    parts.put(name, new Part(name, filename, partType, content));
                }
            }
            position = next + 2;
        }
        return parts;
    }

    static final class Part {
        final String name;
        final String filename;
        final String contentType;
        final byte[] content;

        Part(String name, String filename, String contentType, byte[] content) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.content = content;
        }

        String text() {
            return new String(content, StandardCharsets.UTF_8);
        }
    }
}
