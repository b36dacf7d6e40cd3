/*
 * Static helpers used across the SDK. They find places and accounts in lists by id, URI or MAC,
 * and copy raw resources or assets into the app's private files directory. They also parse dates,
 * compare version strings, resize bitmaps and assemble URLs from parts. Place lookups share one
 * rule: a place is matched through its first INCOMING account, and SipUriBuilder.normalize is
 * applied where URIs may carry a port.
 */
package com.norbero.callmesdk.utility;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.places.Account;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.pushnotifications.models.ForegroundJob;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public final class Utils {

    private static final ILogger logger = SdkLogger.getInstance();


    /**
     * Inside the character class, "+-/" is a range, so ',' and '.' are matched as well as the
     * listed symbols.
     */
    private static final String charsRegex = "[!#$%&'*+-/=?^_`{|}~@]";


    //Compute SHA-1 from String
    public static String computeSHA1(final String s) {
        // DigestUtils hashes the UTF-8 bytes, and encodeHex gives 40 lowercase hex digits.
        return new String(Hex.encodeHex(DigestUtils.sha1(s)));
    }

    public static Place searchPlace(ArrayList<Place> places, String uid, int number) {
        // Place ids have the form uid-number, e.g. uid "ABC" and number 2 give "ABC-2"; returns
        // null when nothing matches.
        String id = String.join("-", uid, String.valueOf(number));
        return places.stream().filter(place -> place.getId().equals(id)).findFirst().orElse(null);
    }

    // Convert to UNIX
    public static BigInteger convertToUNIXTime(String date) {
        // Parses in the device's default time zone, so the same text gives different epoch values
        // in different zones.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

        try {
            // Milliseconds are divided down to whole seconds; a parse failure returns null, not an
            // exception.
            return BigInteger.valueOf(Objects.requireNonNull(dateFormat.parse(date)).getTime() / 1000);
        } catch (ParseException e) {
            return null;
        }
    }

    //Get timestamp
    public static long getCurrentTimeMillisGMT() {
        // Epoch milliseconds do not depend on the calendar's zone, so this equals the current
        // system time in millis.
        return Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTime().getTime();
    }

    //Replace spetial char from string with '_'
    public static String specialCharsToUnderscores(final String s) {
        final Pattern p = Pattern.compile(charsRegex);
        final Matcher m = p.matcher(s);
        return m.replaceAll("_");
    }

    //Copy bytes to file
    public static void copyFromPackage(int ressourceID, String dest, Context context) throws IOException  {
        // dest is a file name inside the app's private files directory; MODE_PRIVATE replaces any
        // existing content.
        FileOutputStream lOutputStream = context.openFileOutput(dest, Context.MODE_PRIVATE);
        InputStream lInputStream = context.getResources().openRawResource(ressourceID);
        int readByte;
        byte[] buff = new byte[8048];
        while ((readByte = lInputStream.read(buff)) != -1) {
            lOutputStream.write(buff, 0, readByte);
        }

        lOutputStream.flush();
        lOutputStream.close();
        lInputStream.close();
    }

    //Copy bytes to file
    public static void copyFromInputStream(InputStream inputStream, String dest, Context context) throws IOException  {
        // The caller still owns inputStream: this method closes only the output stream.
        FileOutputStream lOutputStream = context.openFileOutput(dest, Context.MODE_PRIVATE);


        int readByte;
        byte[] buff = new byte[8048];
        while ((readByte = inputStream.read(buff)) != -1) {
            lOutputStream.write(buff, 0, readByte);
        }

        lOutputStream.flush();
        lOutputStream.close();
    }

    public static void copyIfNotExist(int ressourceID, String path, Context context) throws IOException  {
        File file = new File(path);
        if((!file.exists()))  {
            // Existence is checked at path, but the copy goes to the files directory under the
            // bare name. The check only matches the written file when path points into that
            // directory.
            Utils.copyFromPackage(ressourceID, file.getName(), context);
        }
    }

    //Search place by job info
    public static Place searchPlace(ArrayList<Place> places, ForegroundJob job) {
        String uid = job.retrieveInfo.getDeviceUID();
        int number = job.retrieveInfo.getChannelNumber();
        String uri = job.retrieveInfo.getRecipientUri();

        // A device uid takes priority over the recipient URI; with neither present the result is
        // null.
        if (uid != null) {
            String id = uid + "-" + number;
            return places.stream().filter(place -> place.getId().equals(id)).findFirst().orElse(null);
        } else if (uri != null) {
            return places.stream().filter(place -> {
                Account incomingAccount = place.getAccounts().stream().filter(account -> account.direction.equals(Account.Direction.INCOMING)).findFirst().orElse(null);

                if(incomingAccount != null) {
                    // Exact string comparison; unlike searchPlaceByUri, ports and scheme are not
                    // normalized here.
                    return incomingAccount.getUri().equals(uri);
                }

                return false;
            }).findFirst().orElse(null);
        } else {
            return null;
        }
    }

    public static Place searchPlaceByUri(ArrayList<Place> places, String uri) {

        final String normalizedUri = SipUriBuilder.normalize(uri);

        // Maps each place to its first INCOMING account. The map is a HashMap, so when several
        // places match, the one returned does not follow list order. The same place appearing
        // twice in the list makes toMap throw IllegalStateException.
        return places
                .stream()
                .collect(
                        Collectors.toMap(
                                Function.identity(),
                                place -> place
                                        .getAccounts()
                                        .stream()
                                        .filter(account -> account.direction.equals(Account.Direction.INCOMING))
                                        .findFirst()
                        )
                )
                .entrySet()
                .stream()
                .filter(
                        entry ->
                                entry.getValue().isPresent() && (
                                SipUriBuilder.normalize(entry.getValue().get().getUri()).equals(normalizedUri)
                        )
                )
                .map(Map.Entry::getKey)
                .findFirst()
                .orElse(null);

    }

    public static Place searchPlaceByMac(ArrayList<Place> places, String mac) {
        return places
                .stream()
                .filter(
                        place -> MacUtils.sanitizeMac(place.getMac()).equals(MacUtils.sanitizeMac(mac))
                )
                .findFirst()
                .orElse(null);
    }

    public static Account searchAccount(ArrayList<Account> accounts, String username) {
        // Exact, case-sensitive username match; the first match wins and null means none.
        return accounts.stream().filter(account -> account.username.equals(username)).findFirst().orElse(null);
    }

    public static void overwriteFile(int ressourceID, String path, Context context) throws IOException {
        File file = new File(path);

        // Deletes at path, then writes under the bare file name in the files directory, as in
        // copyIfNotExist.
        if(file.exists()) file.delete();

        //Try to write it
        Utils.copyFromPackage(ressourceID, file.getName(), context);
    }

    public static void overwriteFile(String  file_path, String path, Context context) throws IOException {
        File file = new File(path);

        if(file.exists()) file.delete();

        //Try to write it
        AssetManager am = context.getAssets();
        try {
            InputStream inputStream = am.open(file_path);

            Utils.copyFromInputStream(inputStream, file.getName(), context);
        }catch (IOException e) {
            // Logs and rethrows, so callers still see the IOException.
            logger.error("UTILS", "overwriteFile error:" + e.getMessage());
            throw e;
        }
    }

    //Create ID from account information
    public static String computeAccountId(Account account) {
        String id = null;

        // Example: placeId "P1" with INCOMING gives "P1-INCOMING". INSTANCE and BIDIRECTIONAL
        // ignore the place, and any other direction leaves null.
        switch (account.direction) {
            case INCOMING:
                id = account.placeId + "-INCOMING";
                break;
            case OUTGOING:
                id = account.placeId + "-OUTGOING";
                break;
            case INSTANCE:
                id = "INSTANCE";
                break;
            case BIDIRECTIONAL:
                id = "BIDIRECTIONAL";
                break;
            case MAINTENANCE:
                id = account.placeId + "-MAINTENANCE";
                break;
            case GATEWAY:
                id = account.placeId + "-GATEWAY";
        }

        return id;
    }

    public static int compareVersions(String version1, String version2) {
        logger.debug("UTILS", "Comparing versions " + version1 + " " + version2);

        // Drops a leading non-numeric prefix and splits on runs of non-digits, so "v1.2-rc3"
        // becomes [1, 2, 3].
        String[] tokens1 = version1.replaceFirst("^[^0-9]+", "").split("[^0-9]+");
        String[] tokens2 = version2.replaceFirst("^[^0-9]+", "").split("[^0-9]+");
        int maxLength = Math.max(tokens1.length, tokens2.length);
        for (int i = 0; i < maxLength; i++) {
            // Missing or empty tokens count as 0, so "1.2" equals "1.2.0", and "1.10" is greater
            // than "1.9" because tokens compare as numbers.
            int num1 = i >= tokens1.length || tokens1[i].isEmpty() ? 0 : Integer.parseInt(tokens1[i]);
            int num2 = i >= tokens2.length || tokens2[i].isEmpty() ? 0 : Integer.parseInt(tokens2[i]);
            if (num1 < num2) {
                return -1;
            } else if (num1 > num2) {
                return 1;
            }
        }
        return 0;
    }

    public static Bitmap bytesToBitmap(byte[] bytes) {
        Bitmap bitmapThumbnail = null;
        // Empty input returns null without calling the decoder; undecodable bytes also end as
        // null.
        if(bytes.length != 0) {
            try {
                bitmapThumbnail = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Exception e) {
                logger.error("UTILS", "Cannot convert bytes to bitmap");
            }
        }

        return bitmapThumbnail;
    }

    public static Bitmap getResizedBitmap(Bitmap image, int maxSize) {

        logger.debug("UTILS", "Image resizing...");

        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float)width / (float) height;
        // The longer side is capped at maxSize and the other keeps the ratio; images are never
        // enlarged. Example: 2000x1000 with maxSize 500 gives ratio 2, width 500 and height 250.
        if (bitmapRatio > 1) {
            width = Math.min(image.getWidth(), maxSize);
            height = (int) (width / bitmapRatio);
        } else {
            height = Math.min(image.getHeight(), maxSize);
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }


    public static String generateUniqueKeyFromValues(final String DELIMITER, String ...values) {
        // Example: delimiter "-" with "a" and "b" gives "a-b".
        return String.join(DELIMITER, values);
    }


    public static String createUrl(String baseUrl, String endpoint, List<String> subUrlArguments, Map<String, String> queryParams) throws InternalSDKError {

        if(TextUtils.isEmpty(baseUrl)) throw new InternalCommonError(InternalCommonErrorCode.INVALID_DATA, "Invalid base url with value: " + baseUrl);

        StringBuilder url = new StringBuilder(baseUrl);

        if(!TextUtils.isEmpty(endpoint)) {
            // Adds a slash only when neither side has one. Example: base "srv" and endpoint "api"
            // give "srv/api".
            if (!baseUrl.endsWith("/") && !endpoint.startsWith("/")) {
                url.append("/");
            }
            url.append(endpoint);
        }

        if (subUrlArguments != null) {
            for (String arg : subUrlArguments) {
                // Null or empty path arguments are skipped, and a slash is inserted before each
                // one that is added.
                if (arg != null && !arg.isEmpty()) {
                    if (!url.toString().endsWith("/")) {
                        url.append("/");
                    }
                    url.append(arg);
                }
            }
        }

        if (queryParams != null && !queryParams.isEmpty()) {

            url.append("?");

            // Parameters appear in the map's iteration order, and values are appended as given. A
            // single empty key or value rejects the whole URL.
            for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    url.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
                } else {
                    throw new InternalCommonError(InternalCommonErrorCode.INVALID_DATA, "Invalid query parameter with key: " + entry.getKey() + " and value: " + entry.getValue());
                }
            }

            // Remove the last "&"
            url.setLength(url.length() - 1);

        }

        return url.toString();
    }
}
