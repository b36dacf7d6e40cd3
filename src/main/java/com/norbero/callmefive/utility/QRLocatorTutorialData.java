/*
 * Builds ordered lists of tutorial slides, each a GalleryItem wrapping a drawable, plus
 * finalization messages, chosen by a product reference string. Each public entry point compares
 * the reference with localized titles from string resources, in a fixed order, and delegates to a
 * private builder that loads its drawables from resources. A reference that matches no title
 * yields an empty, mutable list rather than null. All methods are static and hold no state, and
 * each call creates fresh Drawable and GalleryItem objects.
 */
package com.norbero.callmefive.utility;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;

import com.norbero.callmefive.R;
import com.norbero.callmefive.models.GalleryItem;

import java.util.ArrayList;

public class QRLocatorTutorialData {

    /**
     * Compares the reference with each title in turn, and the first equal one wins. Because equals
     * is called on the resource string, a null reference matches nothing and returns the empty
     * list. The system argument is used only for the VOG7 title.
     */
    public static ArrayList<GalleryItem> getSlides(Context context, String reference , String system){
        ArrayList<GalleryItem> result = new ArrayList<>();
        // The max, max10 and ipercom basic titles all map to the same five-image set from
        // getMaxIPerComSlides.
        if(context.getString(R.string.qr_locator_title_max).equals(reference)){
            result = getMaxIPerComSlides(context);
        }else if(context.getString(R.string.qr_locator_title_max10).equals(reference)){
            result = getMaxIPerComSlides(context);
        }else if(context.getString(R.string.qr_locator_title_ipercom_basic).equals(reference)){
            result = getMaxIPerComSlides(context);
        }else if(context.getString(R.string.qr_locator_title_vog7).equals(reference)){
            // When the reference matches the VOG7 title, system must be non-null, because
            // getVog7Slides calls equals on it.
            result = getVog7Slides(context, system);
        }else if(context.getString(R.string.qr_locator_title_vog5).equals(reference)){
            result = getVog5Slides(context);
        }else if(context.getString(R.string.qr_locator_title_vog5plus).equals(reference)){
            result = getVOG5PlusSlides(context);
        }else if(context.getString(R.string.qr_locator_title_vog5w).equals(reference)){
            result = getVOG5WSlides(context);
        }else if(context.getString(R.string.qr_locator_title_ipercom_client).equals(reference)){
            result = getIPerComClientSlides(context);
        }else if(context.getString(R.string.qr_locator_title_switchboard).equals(reference)){
            result = getSwitchboardSlides(context);
        }
        return result;
    }

    /**
     * Only the VOG7 and VOG5W titles produce slides here, and every other reference returns an
     * empty list. VOG7 uses the configuration variant, whose last two images differ.
     */
    public static ArrayList<GalleryItem> getSlidesForConfigMode(Context context, String reference , String system){
        ArrayList<GalleryItem> result = new ArrayList<>();
        if(context.getString(R.string.qr_locator_title_vog7).equals(reference)){
            result = getVog7Slides_configMode(context, system);
        }else if(context.getString(R.string.qr_locator_title_vog5w).equals(reference)){
            // In configuration mode the VOG5W title is served the four images built by
            // getVOG5PlusSlides.
            result = getVOG5PlusSlides(context);
        }
        return result;
    }

    /**
     * Returns the two finalization slides for VOG5W and an empty list otherwise.
     */
    public static ArrayList<GalleryItem> getSlidesForConfigFinalization(Context context, String reference){
        ArrayList<GalleryItem> result = new ArrayList<>();
        if(context.getString(R.string.qr_locator_title_vog5w).equals(reference)){
            result = getVOG5WFinalizeConfigSlides(context);
        }
        return result;
    }

    /**
     * For VOG5W this returns two messages, and getSlidesForConfigFinalization returns two slides;
     * other references get an empty list from both. The two lists therefore have the same size for
     * every reference.
     */
    public static ArrayList<String> getMessagesForConfigFinalization(Context context, String reference){
        ArrayList<String> result = new ArrayList<>();
        if(context.getString(R.string.qr_locator_title_vog5w).equals(reference)){
            result = getVOG5WFinalizeConfigMessages(context);
        }
        return result;
    }

    /**
     * Five slides in fixed order. Passing a null theme to ResourcesCompat.getDrawable loads each
     * image without theme attributes.
     */
    private static ArrayList<GalleryItem> getMaxIPerComSlides(Context context){
        ArrayList<GalleryItem> result = new ArrayList<>();
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.max_ipercom_1,null)));
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.max_ipercom_2,null)));
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.max_ipercom_3,null)));
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.max_ipercom_4,null)));
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.max_ipercom_5,null)));
        return result;
    }

    /**
     * When system equals the iPerCom system title, VOG7 reuses the MAX iPerCom slides. Otherwise
     * it builds the five two-voice slides.
     */
    private static ArrayList<GalleryItem> getVog7Slides(Context context, String system){
        if (system.equals(context.getString(R.string.qr_locator_system_title_ipercom))){
            return getMaxIPerComSlides(context);
        }

        ArrayList<GalleryItem> result = new ArrayList<>();
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.vog7_two_voice_1,null)));
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.vog7_two_voice_2,null)));
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.vog7_two_voice_3,null)));
        // The fourth slide uses the three-argument GalleryItem constructor and passes the
        // add-warning string and the orange_200 colour value, resolved through Context.getColor.
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.vog7_two_voice_4,null),context.getString(R.string.QRLocator_VOG7_Add_Warning),context.getColor(R.color.orange_200)));
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.vog7_two_voice_5,null)));
        return result;
    }

    /**
     * Matches getVog7Slides, including the iPerCom shortcut, except that slides four and five use
     * the _1 drawables and no slide carries a warning string or colour.
     */
    private static ArrayList<GalleryItem> getVog7Slides_configMode(Context context, String system){
        if (system.equals(context.getString(R.string.qr_locator_system_title_ipercom))){
            return getMaxIPerComSlides(context);
        }

        ArrayList<GalleryItem> result = new ArrayList<>();
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.vog7_two_voice_1,null)));
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.vog7_two_voice_2,null)));
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.vog7_two_voice_3,null)));
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.vog7_two_voice_4_1,null)));
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.vog7_two_voice_5_1,null)));
        return result;
    }

    /**
     * Four VOG5 images in fixed order.
     */
    private static ArrayList<GalleryItem> getVog5Slides(Context context){
        ArrayList<GalleryItem> result = new ArrayList<>();
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.vog5_1,null)));
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.vog5_2,null)));
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.vog5_3,null)));
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.vog5_4,null)));
        return result;
    }

    /**
     * Four VOG5 Plus images, also used for VOG5W in configuration mode.
     */
    private static ArrayList<GalleryItem> getVOG5PlusSlides(Context context){
        ArrayList<GalleryItem> result = new ArrayList<>();
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.vog5plus_ipercom_1,null)));
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.vog5plus_ipercom_2,null)));
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.vog5plus_ipercom_3,null)));
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.vog5plus_ipercom_4,null)));
        return result;
    }

    private static ArrayList<GalleryItem> getVOG5WSlides(Context context){
        ArrayList<GalleryItem> result = new ArrayList<>();
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.vog5_two_voice_1,null)));
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.vog5_two_voice_2,null)));
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.vog5_two_voice_3,null)));
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.vog5_two_voice_4,null)));
        return result;
    }

    /**
     * Two images, in order, for the VOG5W finalization step.
     */
    private static ArrayList<GalleryItem> getVOG5WFinalizeConfigSlides(Context context){
        ArrayList<GalleryItem> result = new ArrayList<>();
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.vog5_two_voice_finalize_config_1,null)));
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.vog5_two_voice_finalize_config_2,null)));
        return result;
    }

    /**
     * Messages in order: first the close-screen text, then the wait-for-on-state text.
     */
    private static ArrayList<String> getVOG5WFinalizeConfigMessages(Context context){
        ArrayList<String> result = new ArrayList<>();
        result.add(context.getString(R.string.QR_Close_Device_Screen));
        result.add(context.getString(R.string.QR_Wait_Device_On_State));
        return result;
    }


    /**
     * Five iPerCom client images in fixed order.
     */
    private static ArrayList<GalleryItem> getIPerComClientSlides(Context context){
        ArrayList<GalleryItem> result = new ArrayList<>();
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.ipercom_client_1,null)));
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.ipercom_client_2,null)));
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.ipercom_client_3,null)));
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.ipercom_client_4,null)));
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.ipercom_client_5,null)));
        return result;
    }

    /**
     * Three switchboard images in fixed order.
     */
    private static ArrayList<GalleryItem> getSwitchboardSlides(Context context){
        ArrayList<GalleryItem> result = new ArrayList<>();
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.switchboard_1,null)));
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.switchboard_2,null)));
        result.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(),R.drawable.switchboard_3,null)));
        return result;
    }
}
