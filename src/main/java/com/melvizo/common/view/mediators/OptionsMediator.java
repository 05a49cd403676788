/*
 * Shows the options dialog and turns its item clicks into framework notifications, settings
 * updates or an in-app web page. A launch notification builds the dialog from the account proxy's
 * class name and the current sound and music flags held by the game settings proxy, and clicks
 * come back through clickListener. The isOpened flag blocks a second dialog while one is up and is
 * cleared by the dismiss click or a clear notification. onRegister must run before any launch,
 * because it fetches the account proxy that the dialog is built from.
 */
package com.melvizo.common.view.mediators;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melvizo.common.OptionWebActivity;
import com.melvizo.common.mixpanel.BaseMixpanelProxy;
import com.melvizo.common.mixpanel.MixpanelPropertyVO;
import com.melvizo.common.model.GameSettingsProxy;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.dialogs.unmanaged.options.OptionsDialog;
import com.melvizo.common.view.dialogs.unmanaged.options.SoundVO;
import com.melvizo.common.view.dialogs.unmanaged.options.eOptionsItemClicked;
import com.melvizo.common.view.dialogs.unmanaged.options.items.OptionsItemClickedListener;
import com.melvizo.common.view.mediators.base.CommonBaseNativeMediator;

import org.puremvc.java.multicore.interfaces.INotification;

public class OptionsMediator extends CommonBaseNativeMediator {
    private static final String MED = "options_mediator";

    private static final String TAG = "OptionsMediator";
    /**
     * Selectors passed to updateSoundMusicState; they only need to differ and match the cases of
     * its switch.
     */
    private static final int SOUND_STATE_ID = 0;
    private static final int MUSIC_STATE_ID = 1;

    private AccountBaseProxy accountBaseProxy;
    
    private OptionsDialog optionsDialog;
    /**
     * Set when a launch is accepted and cleared by DISSMISS_CLICKED or clear_unmannged_dialog;
     * launch notifications arriving while it is true are ignored.
     */
    private boolean isOpened = false;
    
    //options item clicked notifier
    private OptionsItemClickedListener clickListener = new OptionsItemClickedListener() {
        
        // Runs for each dialog item click; the context comes from the dialog and is used to start
        // the web screen or as the body of the support notification.
        @Override
        public void onClick(Context context, eOptionsItemClicked onOptItemClicked) {
            
            switch (onOptItemClicked) {
            case RATE_US_CLICKED:
                // The trigger action is set on the shared global Mixpanel data first, so the value
                // is already in place when the tracking notification goes out.
                BaseMixpanelProxy mixPanProx = (BaseMixpanelProxy) getFacade().retrieveProxy("mixpanel_proxy");
                mixPanProx.getMixpanelGlobalDataVO().setTriggerAction("Button Rate Us Tapped");                 
                sendNotification("mixpanel_track_event",
                        new MixpanelPropertyVO(BaseMixpanelProxy.EventName.Rate_Us_Button_Tapped));
                
                // After tracking, the rate-us flow is handed to the managed dialog handler.
                sendNotification("managed_dialog_rate_us");
                break;
            case SUPPORT_CLICKED:
                sendNotification("managed_dialog_rate_us_support", context);
                break;
            case ABOUT_CLICKED:
                launchWebFromUrl(context, "http://app.example/android/about.php");
                break;
            case TERMS_CLICKED:
                launchWebFromUrl(context, "http://app.example/android/termsofuse.php");
                break;
            case PRIVACY_CLICKED:
                launchWebFromUrl(context, "http://app.example/android/privacy.php");
                break;
            case LOGOUT_CLICKED:
                sendNotification("account_logout");
                break;
            case SOUND_ON_CLICKED:
                updateSoundMusicState(SOUND_STATE_ID, true);
                break;
            case SOUND_OFF_CLICKED:
                updateSoundMusicState(SOUND_STATE_ID, false);
                break;
            case MUSIC_ON_CLICKED:
                updateSoundMusicState(MUSIC_STATE_ID, true);
                break;
            case MUSIC_OFF_CLICKED:
                updateSoundMusicState(MUSIC_STATE_ID, false);
                break;
            // Clearing the flag lets the next launch_options_dialog open a new dialog.
            case DISSMISS_CLICKED:
                isOpened = false;
                break;
            default:
                break;
            }
        }
    };

    public OptionsMediator(String mediatorName, Activity activity) {
        super(mediatorName, activity);
    }

    @Override
    public String[] listNotificationInterests(){
        return new String[] {"launch_options_dialog", "clear_unmannged_dialog"};
    }

    @Override
    public void handleNativeNotification(INotification notification) {
        String notifyName = notification.getName();
        // Guarded by isOpened so repeated launch notifications do not stack dialogs.
        if("launch_options_dialog".equals(notifyName)){
            if (!isOpened) {
                isOpened = true;
                handleLaunchOptions();
            }
        } else if ("clear_unmannged_dialog".equals(notifyName)) {
            // Null until the first launch; after that the last dialog built is kept, and it is
            // dismissed here.
            if (optionsDialog != null) {
                optionsDialog.dismiss();
                isOpened = false;
            }
        }
    }

    private void handleLaunchOptions() {
        GameSettingsProxy gameSettingsProxy = (GameSettingsProxy) getFacade().retrieveProxy("game_settings_proxy");
        
        // The dialog gets the simple name of the concrete account proxy class, the shared click
        // listener, and the sound and music flags read at launch time; accountBaseProxy is only
        // assigned in onRegister.
        optionsDialog = new OptionsDialog(parentActivity(), accountBaseProxy.getClass().getSimpleName(), clickListener,
                new SoundVO(gameSettingsProxy.isSoundEnabled(), gameSettingsProxy.isMusicEnabled()));
        optionsDialog.show();
    }

    private void launchWebFromUrl(Context context, String url) {
        Logging.i(TAG, url);
        // Opens OptionWebActivity with the address stored under the url_to_load extra, started
        // from the passed context.
        Intent intent = new Intent(context, OptionWebActivity.class);
        intent.putExtra("url_to_load", url);
        context.startActivity(intent);
    }

    /**
     * Maps a selector and an on/off value to the matching settings update, e.g. (MUSIC_STATE_ID,
     * false) calls updateMusicState(false); unknown selectors do nothing. The proxy is looked up
     * again on each call.
     */
    private void updateSoundMusicState(int state, boolean isOn){
        
        GameSettingsProxy gameSettingsProxy = (GameSettingsProxy) getFacade().retrieveProxy("game_settings_proxy");
        
        switch (state){
            case SOUND_STATE_ID:
                gameSettingsProxy.updateSoundState(isOn);
                break;
            case MUSIC_STATE_ID:
                gameSettingsProxy.updateMusicState(isOn);
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onRegister() {
    	// Base registration runs first, then the account proxy is cached for later dialog
    	// launches.
    	super.onRegister();
    	accountBaseProxy = (AccountBaseProxy) getFacade().retrieveProxy("account_proxy");
    }
}
