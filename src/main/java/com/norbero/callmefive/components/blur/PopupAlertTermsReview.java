/*
 * Fixed alert popup that warns about changed terms and offers one consent button, which opens the
 * terms screen as a modal; callers supply only the context and root.
 */
package com.norbero.callmefive.components.blur;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.TermsPrivacyWithButtonsActivity;
import com.norbero.callmefive.utility.BundleKeys;

public final class PopupAlertTermsReview extends BlurPopupWithButton {

    public PopupAlertTermsReview(Context context, ViewGroup layoutRoot) {
        super(context, layoutRoot);
        setTitle(context.getString(R.string.Warning));
        setSubtitle(context.getString(R.string.GDPRServiceManager_Terms_Changed));
        setButtonTitle(context.getString(R.string.Home_ServiceDisabled_Consent));
        setPopupStyle(Style.ALERT);
        // The close icon is hidden, and onCloseClick below does nothing, so the consent button is
        // the action offered.
        setVisibilityIconClose(View.GONE);
        setListener(new OnClickButtonListener() {
            @Override
            public void onButtonClick(@NonNull BlurPopupWithButton popup) {
                // Hides the popup before launching the activity. The context must be able to start
                // activities, and the mode is passed as the enum's name string.
                onHide();
                Intent intent = new Intent(context, TermsPrivacyWithButtonsActivity.class);
                intent.putExtra(BundleKeys.MODE_SCREEN_KEY, BundleKeys.ModeScreen.MODAL_VIEW.name());
                context.startActivity(intent);
            }

            @Override
            public void onCloseClick(@NonNull BlurPopupWithButton popup) {
            }
        });
    }
}
