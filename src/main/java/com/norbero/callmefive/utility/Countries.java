/*
 * Builds the list of selectable countries from the string-array resource R.array.countries, whose
 * entries have the form "CODE - Name". The constructor sorts the entries by name, keeps only those
 * whose code has a flag in the static flags map, and loads each flag drawable into a
 * CountryDataModel. getCountries then hands out copies of that list. All the work happens once, in
 * the constructor, using the given Context's resources.
 */
package com.norbero.callmefive.utility;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.norbero.callmefive.R;
import com.norbero.callmefive.models.CountryDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Countries
 * Utility class to provide list of country data (Name, country code, flag drawable)
 */
public class Countries {

    /**
     * Maps two-letter codes to flag drawable ids, and a code missing here drops its country from
     * the list. Both "GB" and "UK" point at the same flag, so either form in the resource array
     * gets a flag.
     */
    private static final Map<String, Integer> flags = new HashMap<String, Integer>() {{
        put("AE", R.drawable.flag_ae);
        put("AL", R.drawable.flag_al);
        put("DZ", R.drawable.flag_dz);
        put("AD", R.drawable.flag_ad);
        put("AR", R.drawable.flag_ar);
        put("AU", R.drawable.flag_au);
        put("AT", R.drawable.flag_at);
        put("BE", R.drawable.flag_be);
        put("BA", R.drawable.flag_ba);
        put("BR", R.drawable.flag_br);
        put("BG", R.drawable.flag_bg);
        put("BY", R.drawable.flag_by);
        put("CA", R.drawable.flag_ca);
        put("CL", R.drawable.flag_cl);
        put("CN", R.drawable.flag_cn);
        put("CO", R.drawable.flag_co);
        put("CR", R.drawable.flag_cr);
        put("HR", R.drawable.flag_hr);
        put("CY", R.drawable.flag_cy);
        put("CZ", R.drawable.flag_cz);
        put("DK", R.drawable.flag_dk);
        put("EC", R.drawable.flag_ec);
        put("EG", R.drawable.flag_eg);
        put("EE", R.drawable.flag_ee);
        put("FI", R.drawable.flag_fi);
        put("FR", R.drawable.flag_fr);
        put("DE", R.drawable.flag_de);
        put("GB", R.drawable.flag_gb);
        put("GR", R.drawable.flag_gr);
        put("HK", R.drawable.flag_hk);
        put("HU", R.drawable.flag_hu);
        put("IS", R.drawable.flag_is);
        put("IN", R.drawable.flag_in);
        put("ID", R.drawable.flag_id);
        put("IE", R.drawable.flag_ie);
        put("IL", R.drawable.flag_il);
        put("IT", R.drawable.flag_italia);
        put("JM", R.drawable.flag_jm);
        put("JP", R.drawable.flag_jp);
        put("JO", R.drawable.flag_jo);
        put("LB", R.drawable.flag_lb);
        put("LI", R.drawable.flag_li);
        put("LU", R.drawable.flag_lu);
        put("MK", R.drawable.flag_mk);
        put("MT", R.drawable.flag_mt);
        put("MX", R.drawable.flag_mx);
        put("MD", R.drawable.flag_md);
        put("MC", R.drawable.flag_mc);
        put("MA", R.drawable.flag_ma);
        put("NL", R.drawable.flag_nl);
        put("NZ", R.drawable.flag_nz);
        put("NG", R.drawable.flag_ng);
        put("NO", R.drawable.flag_no);
        put("PY", R.drawable.flag_py);
        put("PE", R.drawable.flag_pe);
        put("PL", R.drawable.flag_pl);
        put("PT", R.drawable.flag_pt);
        put("QA", R.drawable.flag_qa);
        put("RO", R.drawable.flag_ro);
        put("RU", R.drawable.flag_ru);
        put("SM", R.drawable.flag_sm);
        put("SA", R.drawable.flag_sa);
        put("SG", R.drawable.flag_sg);
        put("SK", R.drawable.flag_sk);
        put("SI", R.drawable.flag_si);
        put("ZA", R.drawable.flag_za);
        put("ES", R.drawable.flag_es);
        put("SE", R.drawable.flag_se);
        put("CH", R.drawable.flag_ch);
        put("TN", R.drawable.flag_tn);
        put("TR", R.drawable.flag_tr);
        put("UK", R.drawable.flag_gb);
        put("US", R.drawable.flag_us);
        put("UY", R.drawable.flag_uy);
        put("VA", R.drawable.flag_va);
        put("VE", R.drawable.flag_ve);
        put("UA", R.drawable.flag_ua);
    }};

    /**
     * Filled once by the constructor in sorted order and not changed afterwards.
     */
    final List<CountryDataModel> dataModelslist = new ArrayList<>();

    /**
     * Constructor
     * @param ctx {@link Context}
     */
    public Countries(Context ctx) {
        final String[] unsorted_array = ctx.getResources().getStringArray(R.array.countries);
        // Sorts by the name part after " - ", ignoring case, so "DE - Germany" comes before "FR -
        // France". Every entry must contain " - ", because an entry without it has no index 1 and
        // the comparator throws.
        String[] array = Arrays.stream(unsorted_array).sorted((nameAndIcao1, nameAndIcao2) -> {
            final String[] splittedCountryNameAndIcao1 = nameAndIcao1.split(" - ");
            final String[] splittedCountryNameAndIcao2 = nameAndIcao2.split(" - ");
            return splittedCountryNameAndIcao1[1].compareToIgnoreCase(splittedCountryNameAndIcao2[1]);
        }).toArray(String[]::new);

        for(String nameAndIcao : array){
            String[] splittedCountryNameAndIcao = nameAndIcao.split(" - ");
            // An entry such as "FR - France" splits into ["FR", "France"]. Entries that split into
            // more or fewer than two parts, or whose code has no flag, are skipped without notice.
            if(splittedCountryNameAndIcao.length == 2 && flags.containsKey(splittedCountryNameAndIcao[0])){
                Integer id = flags.get(splittedCountryNameAndIcao[0]);
                if(id != null){
                    // Passing a null theme loads the drawable without resolving theme attributes.
                    Drawable icon = ResourcesCompat.getDrawable(ctx.getResources(), id, null);
                    // The model takes the name first, then the code, then the icon, which is the
                    // reverse of the order in the resource entry.
                    dataModelslist.add(new CountryDataModel(splittedCountryNameAndIcao[1], splittedCountryNameAndIcao[0], icon));
                }
            }
        }
    }

    /**
     * Return a copy of {@link List<CountryDataModel>}
     * @return {@link List<CountryDataModel>}
     * */
    public List<CountryDataModel> getCountries(){
        // Returns a new list on each call, so callers can add, remove or reorder items without
        // touching this instance's list; the CountryDataModel objects inside are shared.
        return new ArrayList<>(dataModelslist);
    }
}
