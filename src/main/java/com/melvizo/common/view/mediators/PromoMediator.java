/*
 * Shows a promotion dialog, loads its background image on a separate thread and sends the user's
 * confirmation to the promo action endpoint. Promo data can arrive by URL notification, in the
 * launch notification's body, or from the auth server proxy, and it stays in promoVO until a
 * server data reply clears it. Display waits for a launch request (isOptAfterAuth), so data that
 * arrives earlier waits for it and data that arrives later is shown at once. The image thread and
 * the HTTP listener report back through game notifications, several of which this mediator listens
 * for itself.
 */
package com.melvizo.common.view.mediators;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.utils.StringArrayUtil;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.dialogs.unmanaged.IDismissDialogListener;
import com.melvizo.common.view.dialogs.unmanaged.PromoDialog;
import com.melvizo.common.view.mediators.base.CommonBaseNativeMediator;
import com.melvizo.common.vo.AuthServerData;
import com.melvizo.common.vo.PromoVO;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.puremvc.java.multicore.interfaces.INotification;

public class PromoMediator extends CommonBaseNativeMediator {
	
    private static final String TAG = "PromoMediator";
    private static final String MED = "promo_mediator";
    
    /**
     * Milliseconds, as URLConnection expects: 10 s to connect and 20 s to read the image.
     */
    private static final int CONNECTION_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 20000;
    /**
     * Sent by this class and also in its own interest list, so an answered promo action loops back
     * here to drop the stored promo.
     */
    private static final String CLEAR_PROMO_DATA = "clear_promo_data";

    private PromoDialog promoDialog;
    
    private PromoVO promoVO;
    
    /**
     * Handles the promo action reply, whose body is the reward amount; 0 means the reward was
     * already taken. Any data reply, zero or not, clears the stored promo, while failures and
     * timeouts keep it.
     */
    private final HttpConnectionManager.IConnectionListener promoActionConnectionListener = 
            new HttpConnectionManager.IConnectionListener() {
		
		@Override
		public void onDataReady(Object object) {
		    Integer amount = (Integer) object;
		    if (amount == 0) {
                Logging.d(TAG, "The reward already collected");
                sendGameNotification("promo_action_already_collected");
            } else {
                Logging.e(TAG, "The reward amount is " + amount);
            }
		    sendGameNotification(CLEAR_PROMO_DATA);
		}

		@Override
		public void onDataFailed(String message) {
		    Logging.e(TAG, "Promo failed to receive data. " + message);
		    sendGameNotification("promo_action_failed");
		}

		@Override
		public void onTimeout(String message) {
		    // Timeouts go down the failure path, with the message prefixed by "Timeout - ".
		    onDataFailed("Timeout - " + message);
		}
	};
	
	public interface IPromoConfirmedListener {
		public void confirmed();
	}
	
	/**
	 * True from handleLaunchPromoDialog until the dialog calls iDismissDialogListener;
	 * optCloseDialog does not reset it itself.
	 */
	private boolean isOpened = false;
	
	private final IDismissDialogListener iDismissDialogListener = new IDismissDialogListener() {
		@Override
		public void dismissed() {
			isOpened = false;
		}
	};

	
	/**
	 * Confirm path: close the dialog, then post the promo code with both old and new client ids
	 * and signatures from the auth data, plus the app's package name; promoVO is read here, so it
	 * must still be set at confirm time.
	 */
	private final IPromoConfirmedListener iConfirmedListener = new IPromoConfirmedListener() {
        @Override
        public void confirmed() {
            Logging.d(TAG, " promo confirmation");

            optCloseDialog();

            AuthServerData authData = ((AuthServerProxy) getFacade().retrieveProxy("auth_server_proxy"))
                    .getAuthServerData();
            Logging.i(TAG, "confirm promoVo " + promoVO);

            HttpConnectionManager.requestPromoAction(promoVO.getActionUrl(),
                    authData.getCid(),
                    authData.getNewCid(),
                    authData.getCsig(),
                    authData.getNewCsig(),
                    promoVO.getPromoCode(),
                    PromoMediator.this.packageName,
                    promoActionConnectionListener);
        }
    };

	/**
	 * Becomes true on the first launch request and is never reset, so every later
	 * set_promo_data_from_url tries to open the dialog.
	 */
	private boolean isOptAfterAuth = false;
	private final String packageName;

    public PromoMediator(String mediatorName, Activity activity) {
		super(mediatorName, activity);
		
		// Read once here, because the confirm request sends it.
		packageName = activity.getPackageName();
	}

	@Override
	public String[] listNotificationInterests() {
		return StringArrayUtil.concatIgnoreEmpty(super.listNotificationInterests(),
				new String[] {
		    			"launch_promo_dialog",
				        "promo_image_ready",
				        "promo_image_failed",
				        "clear_unmannged_dialog",
				        "set_promo_data_from_url",
				        CLEAR_PROMO_DATA,
			});	
	}
	
	@Override
	public void handleNativeNotification(INotification notification) {
		switch (notification.getName()) {
        	// URL-supplied promo data replaces any stored promo; it is shown at once only if a
        	// launch was already requested.
        	case "set_promo_data_from_url": 
        	    promoVO = (PromoVO) notification.getBody();
        	    Logging.i(TAG, "setting promo " + promoVO);
        	    if (isOptAfterAuth) {
        	        optLaunchPromoDialog();
        	    }
        	    break;
	        case "launch_promo_dialog":
	            isOptAfterAuth = true;
	            // A stored promo wins over the launch body, which only fills an empty slot.
	            if (promoVO == null) {
	                promoVO = (PromoVO) notification.getBody();
	            }
	            

	            Logging.i(TAG, "opt promoVo " + promoVO);
        		optLaunchPromoDialog();
        		break;
        	case "promo_image_ready":
    		    // Image results can arrive after the dialog has closed; they are dropped unless it
    		    // is still open.
    		    if (isOpened) {
                    Logging.d(TAG, "promo image ready");
                    Bitmap bitmap = (Bitmap) notification.getBody();
                    promoDialog.setBackgroundImage(bitmap);
                    promoDialog.displayData();
    		    }
        		break;
        	case "promo_image_failed":
                Logging.e(TAG, "promo image failed");
                if (isOpened) {
                    // Without its image the dialog is closed rather than left without data.
                    optCloseDialog();
                }
        	    break;
        	case "clear_unmannged_dialog":
        
        		optCloseDialog();
            
        		break;
        		
        	case CLEAR_PROMO_DATA:
                // Drops the local promo and clears the auth server's notification code once the
                // reward request has been answered.
                promoVO = null;
                AuthServerProxy authServerProxy = (AuthServerProxy) getFacade().retrieveProxy("auth_server_proxy");
                authServerProxy.clearNotificationCode();
                break;
        	default:
        		Logging.e(TAG, "not handled notification!!!");
		}
	}
	
	/**
	 * Does nothing while a dialog is open; falls back to the auth server's promo when none is
	 * stored, and ignores the launch when neither source has one.
	 */
	private void optLaunchPromoDialog() {
	    if (!isOpened) {
            if (promoVO == null) {
                promoVO = retrievePromoData();
            }
                
            if (promoVO != null) {
                Logging.d(TAG, "displaying promo dialog");
                handleLaunchPromoDialog(promoVO);
            } else {
                Logging.d(TAG, "promo data doesn't exists - ignores launch");
            }
        }
	}
	
	private PromoVO retrievePromoData(){
	    AuthServerProxy authServerProxy = (AuthServerProxy) getFacade().retrieveProxy("auth_server_proxy");
	    // Yields null when no auth server proxy is registered.
	    return authServerProxy != null ? authServerProxy.getAuthServerData().getPromoVO() : null;
	}
	
	private void handleLaunchPromoDialog(PromoVO promoVO) {
        isOpened = true;
        promoDialog = new PromoDialog(parentActivity(), iDismissDialogListener);
        promoDialog.initPromoData(promoVO.getButtonText());
        promoDialog.setPromoButtonListener(iConfirmedListener);
        promoDialog.show();
        
        // The dialog is shown before its image loads; displayData runs later, on
        // promo_image_ready.
        downloadPromoImage(getSpecialOfferImagePath(promoVO.getBackgroundUrl()));

	}

    public void downloadPromoImage(final String urlPath) {
        // The download runs on a new thread so the calling thread is not blocked; the result comes
        // back as promo_image_ready with the bitmap, or promo_image_failed when an exception
        // occurred or the stream did not decode into a bitmap.
        new Thread(new Runnable() {

            @Override
            public void run() {

                Bitmap bitmap = null;
                try {
                    URL url = new URL(urlPath);
                    URLConnection connection = url.openConnection();
                    connection.setConnectTimeout(CONNECTION_TIMEOUT);
                    connection.setReadTimeout(READ_TIMEOUT);
                    InputStream input = connection.getInputStream();
                    bitmap = BitmapFactory.decodeStream(input);
                    input.close();
                    Logging.e(TAG, "downloading promo image ok");
                } catch (Exception e) {
                    Logging.e(TAG, "downloading promo image failed");
                    ErrorUtils.showStackTrace(e);
                }
                if (bitmap != null) {
                    sendGameNotification("promo_image_ready", bitmap);
                } else {
                    sendGameNotification("promo_image_failed");
                }
            }
        }).start();
    }
    
    private String getSpecialOfferImagePath(String backgroundUrl) {
        // Example: backgroundUrl "offer" with an "_xx" suffix resource gives "offer_xx.jpg".
        return backgroundUrl + ResourceUtil.getString(parentActivity(), "remote_image_suffix") + ".jpg";
    }
    
	@Override
	public void onRemove() {
        // Any open dialog is dismissed before the base removal runs.
        optCloseDialog();
        super.onRemove();
	}
	
	private void optCloseDialog() {
        // Null before the first launch; the isOpened reset comes from the dismiss listener, not
        // from here.
        if (promoDialog != null) {
        	promoDialog.dismiss();
        }
	}
}
