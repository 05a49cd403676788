/*
 * Drives the asset swap for a screen change. On registration it unloads the outgoing set
 * (assetsToRemove plus soundsToRemove) through AssetsProxy, and the unload listener posts
 * ASSET_LOADER_ASSETS_UNLOAD_FINISHED. Handling that notification loads the incoming images,
 * fonts, archived textures and sounds, and the view's render tick then polls AssetsProxy until it
 * is ready. Subclasses supply the path lists and the finish notification. The finish notification
 * is sent only when loading is ready and setReadyFlag has been called, in either order; if loading
 * completes first, "asset_loaded" is sent instead.
 */
package com.melvizo.common.view.mediators.loader;

import com.melvizo.common.CommonBaseApplication;
import com.melvizo.common.controller.screens.base.PrepareGameViewBaseCmd;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.model.AssetsProxy;
import com.melvizo.common.model.RoomConfigProxy;
import com.melvizo.common.model.ScreenAssetsProxy;
import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.SoundsUtil;
import com.melvizo.common.utils.StringArrayUtil;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.screens.base.BaseAssetLoaderScreen;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.interfaces.IAssetLoader;
import com.melvizo.common.view.mediators.base.BaseGdxScreenMediator;
import com.melvizo.common.vo.base.GameRoomConfigVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.puremvc.java.multicore.interfaces.INotification;

public abstract class AssetsLoaderMediatorBase extends BaseGdxScreenMediator {

    /**
     * Posted by unloadFinishedListener; handleNotification answers it by starting the load phase.
     */
    public static final String ASSET_LOADER_ASSETS_UNLOAD_FINISHED = "asset_loader_assets_unload_finished";

    /**
     * Screen descriptors passed to assetsPathByDiscriber to pick each screen's image and font
     * paths from ScreenAssetsProxy.
     */
    protected static final String GAME = "game";
    protected static final String LOBBY = "lobby";
    protected static final String GENERAL = "general";

    private static final String TAG = AssetsLoaderMediatorBase.class.getSimpleName();
    private RoomConfigProxy roomConfigProxy;

    public interface IUnloadFinished {
        void onFinish();
    }

    /**
     * Handed to AssetsProxy.unloadAsset, so the load phase runs from handleNotification once
     * unloading ends; it is nulled in onRemove.
     */
    private IUnloadFinished unloadFinishedListener = new IUnloadFinished() {
        @Override
        public void onFinish() {
            sendNotification(ASSET_LOADER_ASSETS_UNLOAD_FINISHED);
        }
    };

    /**
     * Set by setReadyFlag when the subclass learns its screen may be shown; notifyIfReady needs
     * it, together with AssetsProxy readiness, before it sends notificationOnFinish.
     */
    protected boolean readyFlag = false;
    private AssetsProxy assetsProxy = null;
    /**
     * GAME_LOADER defers the first unload in onRegister until "resume_game_loader_unload_finished"
     * arrives.
     */
    private PrepareGameViewBaseCmd.eScreenType screenType = null;

    public AssetsLoaderMediatorBase(String mediator_name, BaseScreen view_component, PrepareGameViewBaseCmd.eScreenType type) {
        super(mediator_name, view_component);
        screenType = type;
    }

    /**
     * Joins the paths of the sound class named by the gameSoundsClassFullName metadata with those
     * of the optional sounds_class_name preference; when the preference is empty, only the
     * metadata class contributes.
     */
    protected final String[] getGameSounds() {
        final List<String> sounds = new ArrayList<String>();
        String gameSoundClassName = soundClassNameRetriever("gameSoundsClassFullName");
        String[] gameSounds = SoundsUtil.getPaths(gameSoundClassName);
        sounds.addAll(Arrays.asList(gameSounds));

        String soundsClassName = CommonBaseApplication.commonPrefs.getString("sounds_class_name", "");
        if (!StringUtils.isEmpty(soundsClassName)) {
            String[] moreSounds = SoundsUtil.getPaths(soundsClassName);
            sounds.addAll(Arrays.asList(moreSounds));
        }

        return sounds.toArray(new String[sounds.size()]);
    }

    /**
     * Walks the descriptors in order and appends each one's images, then its fonts, so {GENERAL,
     * LOBBY} gives general images, general fonts, lobby images, lobby fonts.
     */
    protected String[] assetsPathByDiscriber(String[] discribers) {
        String[] paths = new String[0];
        ScreenAssetsProxy screenAssetsProxy = ((ScreenAssetsProxy) getFacade().retrieveProxy("screen_assets_proxy"));
        for (String discriber : discribers) {
            String[] images = screenAssetsProxy.getImagesPath(discriber);
            String[] fonts = screenAssetsProxy.getFontsPath(discriber);
            paths = StringArrayUtil.concatIgnoreEmpty(StringArrayUtil.concatIgnoreEmpty(paths, images), fonts);
        }
        return paths;
    }

    protected final String retrieveGeneralSoundsClassPath() {
        return soundClassNameRetriever("generalSoundsClassFullName");
    }

    /**
     * Reads the named key from the activity's metadata with "" as the default; an empty value is
     * reported through ErrorUtils.throwException.
     */
    private String soundClassNameRetriever(String className) {
        ActivityContextProxy contextProxy = (ActivityContextProxy) getFacade().retrieveProxy("activity_context_proxy");
        String metaDataValue = (String) MetaDataReader.getMetaDataValue(contextProxy.getActivityContext().getActivity(), className, "");
        if ("".equals(metaDataValue)) {
            ErrorUtils.throwException(getClass().getSimpleName(), "error while loading " + className);
        }
        return metaDataValue;
    }

    public abstract String[] soundsToLoad();

    public abstract String[] soundsToRemove();

    public abstract String[] assetsToLoad();

    public abstract String[] archivedAssetsToLoad();

    public abstract String[] assetsToRemove();

    public abstract String notificationOnFinish();

    @Override
    public void onRegister() {
        super.onRegister();

        assetsProxy = (AssetsProxy) getFacade().retrieveProxy("asset_proxy");
        roomConfigProxy = (RoomConfigProxy) getFacade().retrieveProxy("game_room_config_proxy");

        Logging.e(getClass().getSimpleName(), "before unloading assets");

        Logging.i(TAG, "assets loader " + screenType);

        // A game loader skips the unload here; handleNotification runs it once
        // "resume_game_loader_unload_finished" is received.
        if (PrepareGameViewBaseCmd.eScreenType.GAME_LOADER.equals(screenType)) {
            return;
        }

        // Outgoing assets and sounds are released in one call; loading starts only after the
        // listener fires, through assetsUnloadFinished.
        assetsProxy.unloadAsset(unloadFinishedListener, StringArrayUtil.concatIgnoreEmpty(assetsToRemove(), soundsToRemove()));
    }

    @Override
    public String[] listNotificationInterests() {
        return ArrayUtils.addAll(super.listNotificationInterests(),
                new String[]{
                        ASSET_LOADER_ASSETS_UNLOAD_FINISHED,
                        "resume_game_loader_unload_finished"});
    }

    @Override
    public void handleNotification(INotification notification) {
        String name = notification.getName();
        if (ASSET_LOADER_ASSETS_UNLOAD_FINISHED.equals(name)) {
            assetsUnloadFinished();
        }
        if ("resume_game_loader_unload_finished".equals(name)) {
            assetsProxy.unloadAsset(unloadFinishedListener, StringArrayUtil.concatIgnoreEmpty(assetsToRemove(), soundsToRemove()));
        }
        super.handleNotification(notification);
    }

    /**
     * Queues regular assets, then archived ones only when a room config exists and is archived,
     * then sounds. It then hands the screen a render-tick callback that calls AssetsProxy.update
     * each frame until isReady.
     */
    protected final void assetsUnloadFinished() {
        Logging.e(getClass().getSimpleName(), "after unloading assets");
        assetsProxy.load(assetsToLoad());

        if (roomConfigProxy != null) {
            GameRoomConfigVO config = roomConfigProxy.getRoomConfig();
            if (config != null && config.isArchived()) {
                assetsProxy.loadArchivedAssets(archivedAssetsToLoad());
            }
        }

        assetsProxy.loadSounds(soundsToLoad());

        ((BaseAssetLoaderScreen) getViewComponent()).regiterCallback(new IAssetLoader() {
            @Override
            public void onRenderTick() {
                if (assetsProxy.isReady()) {
                    Logging.d(getClass().getSimpleName(), "assets ready");
                    ((BaseAssetLoaderScreen) getViewComponent()).regiterCallback(null);
                    notifyIfReady();
                } else {
                    assetsProxy.update();
                }
            }
        });
    }

    /**
     * Either this call or the render tick may come last; whichever finds both conditions true
     * sends notificationOnFinish.
     */
    public void setReadyFlag() {
        readyFlag = true;
        notifyIfReady();
    }

    /**
     * Sends nothing while loading is pending; once loading is ready it sends notificationOnFinish
     * if the ready flag is set, else "asset_loaded".
     */
    private void notifyIfReady() {
        if (assetsProxy.isReady()) {
            if (readyFlag) {
                sendNotification(notificationOnFinish());
            } else {
                sendNotification("asset_loaded");
            }
        }
    }

    @Override
    public void onRemove() {
        // Drops the listener, the render callback and the proxies so the removed mediator keeps no
        // references into the loading pipeline.
        unloadFinishedListener = null;
        ((BaseAssetLoaderScreen) getViewComponent()).regiterCallback(null);
        assetsProxy = null;
        roomConfigProxy = null;
        super.onRemove();
    }

}
