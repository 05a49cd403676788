/*
 * Promo dialog built on LoadableDialog. The constructor finds the button and the image once, and
 * the mediator then sets the button text, the confirm listener and the loaded image. The dismiss
 * listener is passed to the base class.
 */
package com.melvizo.common.view.dialogs.unmanaged;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.melvizo.common.view.dialogs.base.LoadableDialog;
import com.melvizo.common.view.mediators.PromoMediator;

/**
 * Promo offer: shown while its image loads, then the image and the promo button.
 */
public class PromoDialog extends LoadableDialog {

    private Button promoButton;
    private ImageView promoImage;

    public PromoDialog(Activity activity, IDismissDialogListener dismissListener) {
        super(activity, "ExtendedDialog", "dialog_promo_layout", dismissListener);
        promoButton = (Button) findViewById("promoButton");
        promoImage = (ImageView) findViewById("promoDialogImage");
    }

    public void initPromoData(String buttonText) {
        promoButton.setText(buttonText);
    }

    public void setPromoButtonListener(final PromoMediator.IPromoConfirmedListener listener) {
        // Each call replaces the earlier listener, and confirmed is called on every tap.
        promoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.confirmed();
            }
        });
    }

    /**
     * Passing null clears the image.
     */
    public void setBackgroundImage(Bitmap bitmap) {
        promoImage.setImageBitmap(bitmap);
    }

    @Override
    public String getDialogName() {
        return "Promo";
    }
}
