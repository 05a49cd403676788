package com.melvizo.common.model.billing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melvizo.common.model.base.ActivityBaseProxy;
import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.base.BaseVO;
import com.melvizo.common.vo.billing.BillingPackageVO;
import com.melvizo.common.vo.billing.BillingSpecialOfferVO;
import com.melvizo.common.vo.billing.BillingVO;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import org.json.JSONObject;

/**
 * <b>Description:</b> Base proxy class for handling in-app billing. It has
 * almost all methods needed to actually use the social marketplace billing
 * libraries. All proxies which want to use in-app billing should extend this
 * class. <br>
 * <br>
 * <b>Use:</b> When creating a proxy which wants to use in-app billing should
 * extend this class, than implement {@link #createBillingService(String, String, String, String)},
 * {@link #launchPurchase(String)}, {@link #onActivityResult(Activity, int, int, Intent)}
 * and {@link #stopBillingService()} methods.
 * 
 */
public abstract class BillingBaseProxy extends ActivityBaseProxy {

    /** The source used in all the log statements from this class */
    private static final String TAG = "BillingBaseProxy";

    /** The string representing this class uniquely in communication with GameSystem */
    private static final String PXY = "billing_proxy";

    /** The default connection timeout value (7 seconds) */
    private static final int CONNECTION_TIMEOUT = 7000;

    /** The default read timeout timeout value (15 seconds) */
    private static final int READ_TIMEOUT = 15000;

    /** The unique key associated with the regular purchase type */
    private static final int REGULAR_PURCHASE = 1;

    /** The unique key associated with the special offer purchase type */
    private static final int SPECIAL_OFFER_PURCHASE = 2;

    /** The flag value for an undefined version of the BillingVO */
    private static final int UNSET_VERSION = -1;

    /** This constant represents the billing package sufix which will be used to get the remote url */
    private final String billingUrlSuffix;

    /**
     * This constant represents the prefix of the verification purchase URL read from the manifest
     * file
     */
    private final String verifyPerchaseUrlSuffix;

    /** This field holds value for the package name of the client application */
    private final String packageName;

    /** User id to be used with server requests */
    private String userCid;

    /** User new id to be used for platform api requests */
    private String userNewCid;

    /** User signature to be used with server requests */
    private String userCsig;

    /** User new signature to be used for platform api requests */
    private String userNewCsig;

    /**
     * Set only by saveBillingData. It forces a new image download even when an image of the same
     * type is cached.
     */
    private boolean isDataNew;
    /**
     * Start point for counting down the special offer time in specialOfferTimeLeft.
     */
    private long billingDataTimeStamp;

    /**
     * The image lives on the enum constant itself, so a downloaded bitmap is shared by every proxy
     * instance in the process and survives a new proxy.
     */
    private eSavedImage savedBitmap = eSavedImage.NONE;

    /**
     * Null until saveBillingData. The offer and package methods below dereference it.
     */
    private BillingVO billingVO = null;

    /** Pattern used to strip everything but the amount from a price */
    private final static String numericAmountRegex = "[^\\.,0123456789]";

    /**
     * Creates the proxy and reads the billing urls from the manifest data.
     * 
     * @param name The proxy name
     * @param activity The activity associated with this proxy
     */
    public BillingBaseProxy(String name, Activity activity) {
        super(name, activity);
        // get specific game url from the manifest data
        billingUrlSuffix = (String) MetaDataReader.getMetaDataValue(activity, "billingUrl", "");
        if ("".equals(billingUrlSuffix)) {
            ErrorUtils.throwException(TAG, "error while loading specific " + "billing url");
        }
        // get specific game url from the manifest data
        verifyPerchaseUrlSuffix = (String) MetaDataReader.getMetaDataValue(activity, "verifyPurchaseUrl", "");
        if ("".equals(verifyPerchaseUrlSuffix)) {
            ErrorUtils.throwException(TAG, "error while loading specific " + "verify purchase url");
        }

        packageName = activity.getPackageName();
    }

    /**
     * Getter method for retrieving the billing verification prefix url.
     * 
     * @return a String representing the billing url suffix
     */
    protected final String getBillingVerificationPrefixUrl() {
        return verifyPerchaseUrlSuffix;
    }

    /**
     * Getter method for retrieving the billing data version.
     * 
     * @return the stored billing data version
     */
    public int getDataVersion() {
        // -1 when nothing is stored yet, so the first saved data with version 0 or higher always
        // counts as new.
        return (billingVO != null) ? billingVO.getVersion() : UNSET_VERSION;
    }

    /**
     * Stores the billing data in the system. The data is marked as new if its version is newer than the
     * version of the data already stored.
     * 
     * @param data
     *            - {@link BillingVO} representing the new billing data to be stored
     */
    public void saveBillingData(BillingVO data) {
        // The version is compared before billingVO is replaced, because getDataVersion reads the
        // old data. An equal version is not new, so cached images are reused.
        isDataNew = data.getVersion() > getDataVersion();
        billingDataTimeStamp = System.currentTimeMillis();
        billingVO = data;
    }

    /**
     * Getter method for retrieving the availability of special offer. The offer is availible if the field
     * is active in the downloaded {@link BillingVO} and if there is time left until the expiry of the
     * offer.
     * 
     * @return true if the special offer is displayed, false otherwise
     */
    public boolean isSpecialOfferAvailible() {
        // Requires saveBillingData to have run and the data to contain a special offer object.
        return billingVO.getBillingSpecialOfferVO().isAvailable() && specialOfferTimeLeft() > 0;
    }

    /**
     * Getter method for retrieving the remaining time for the special offer presence in seconds
     * 
     * @return a long value representing the remaining time for the special offer
     */
    public long specialOfferTimeLeft() {
        // getTimeLeft is in seconds as of the moment the data was saved; the elapsed milliseconds
        // are truncated to whole seconds. For example, 3600 s left with 90,500 ms elapsed gives
        // 3600 - 90 = 3510.
        return billingVO.getBillingSpecialOfferVO().getTimeLeft() - ((System.currentTimeMillis() - billingDataTimeStamp) / 1000L);
    }

    /**
     * Requests a billing image from a URL provided. The image is retrieved if the billing popup can be
     * displayed, meaning if there is a special offer available of if there is a promotion in progress.
     * 
     * @param vo
     *            - {@link BillingVO} representing the base data necessary for retrieving a proper image
     *            for the billing dialog
     * @param isSpecialOffer
     *            - whether the special offer image is requested
     */
    public void requestBillingImages(BillingVO vo, boolean isSpecialOffer) {
        // find out the type of image that needs to be dowloaded
        if (isSpecialOffer && isSpecialOfferAvailible())
            savedBitmap = eSavedImage.SPECIAL_OFFER;
        else {
            // The sale image is used when no special offer was requested or the offer is
            // unavailable or expired.
            if (vo.getBillingSaleVO().isSale())
                savedBitmap = eSavedImage.SALE;
            else {
                // there is no reason to use the image
                savedBitmap = eSavedImage.NONE;
                // With nothing to show, the game is still told the image is ready, with NONE as
                // the saved type.
                sendGameNotification("billing_image_ready");
                return;
            }
        }
        // reuse the already downloaded image unless the billing data is new
        if (savedBitmap.hasImage() && !isDataNew) {
            Logging.d(TAG, "downloaded image is valid - using it");
            sendGameNotification("billing_image_ready");
        } else {
            Logging.d(TAG, "Downloading image");
            String imageUrl = savedBitmap.equals(eSavedImage.SPECIAL_OFFER) ? getSpecialOfferImagePath() : vo.getBillingSaleVO().getBackground();
            downloadBillingImage(imageUrl);
        }
    }

    /**
     * Getter method for retrieving the internal billing data within the proxy.
     * 
     * @return the current billing data got from server
     */
    public final BillingVO getBillingData() {
        return billingVO;
    }

    /**
     * Performs the downloading operation for the image promotion.
     * 
     * @param imageUrl
     *            - a String representing the URL of the image to download
     */
    public void downloadBillingImage(final String imageUrl) {
        // The download runs on a plain thread, so both notifications below are sent from that
        // background thread.
        new Thread(new Runnable() {

            // this will be the resulting bitmap
            private Bitmap mBitmap = null;

            @Override
            public void run() {
                try {
                    URL url = new URL(imageUrl);
                    URLConnection conn = url.openConnection();
                    // The connect timeout is 7 s and the read timeout 15 s, so a stalled server
                    // ends in billing_image_failed rather than hanging the thread.
                    conn.setConnectTimeout(CONNECTION_TIMEOUT);
                    conn.setReadTimeout(READ_TIMEOUT);
                    InputStream in = conn.getInputStream();
                    mBitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    Logging.d(TAG, "download billing image ok");
                } catch (Exception e) {
                    Logging.d(TAG, "download billing image failed");
                    ErrorUtils.showStackTrace(e);
                }
                // A failed download or an undecodable stream leaves mBitmap null. This clears any
                // image cached earlier for this type and reports billing_image_failed.
                BillingBaseProxy.this.savedBitmap.setImage(mBitmap);
                if (savedBitmap.hasImage()) {
                    sendGameNotification("billing_image_ready");
                } else {
                    sendGameNotification("billing_image_failed");
                }
            }
        }).start();
    }

    /**
     * Initiates a sale requests and retrieval of billing data.
     */
    public void requestAppBillingPackagesConnect() {
        // Sends whatever credentials setUserCredentials stored. They are null until it is called.
        HttpConnectionManager.requestAppBillingPackagesConnect(billingUrlSuffix, userCid, userNewCid, userCsig, userNewCsig, packageName, new HttpConnectionManager.IConnectionListener() {

            @Override
            public void onDataReady(Object data) {
                BillingVO vo = (BillingVO) data;

                sendGameNotification("billing_request_data_ready", vo);
            }

            @Override
            public void onDataFailed(String reason) {
                Logging.e(TAG, "notify that billing request data failed");
                sendGameNotification("billing_request_data_failed", reason);
            }

            @Override
            public void onTimeout(String reason) {
                // Timeouts are reported through the failure path with a "Timeout - " prefix on the
                // reason.
                onDataFailed("Timeout - " + reason);
            }
        });
    }

    /**
     * Initiates a sale requests which will notify the game system that the in-game billing button should
     * be actioned or not.
     */
    public void requestBillingButtonState() {
        HttpConnectionManager.requestAppBillingPackagesConnect(billingUrlSuffix, userCid, userNewCid, userCsig, userNewCsig, packageName, new HttpConnectionManager.IConnectionListener() {

            @Override
            public void onDataReady(Object data) {
                BillingVO vo = (BillingVO) data;

                sendGameNotification("sale_info_ready", vo);
            }

            @Override
            public void onDataFailed(String reason) {
                Logging.d(TAG, "requestIsSale" + reason);
                sendGameNotification("billing_button_info_failed");
            }

            @Override
            public void onTimeout(String reason) {
                onDataFailed("Timeout - " + reason);
            }
        });
    }

    /**
     * Getter method for retrieving the saved image.
     * 
     * @return the saved bitmap image
     */
    public eSavedImage getSavedImage() {
        return savedBitmap;
    }

    /**
     * {@inheritDoc}
     * <p/>
     * <br/>
     * Makes sure the billing service is also stopped.
     */
    @Override
    public void onRemove() {
        // The billing service is stopped before the base class removes the proxy.
        stopBillingService();
        super.onRemove();
    }

    /**
     * This methods parses the provided string ID and generates a purchase based on it. If no package data
     * was saved in for a purchase, an artificial package data is created instead and returned with the
     * result.
     * 
     * @param marketId
     *            - a {@link String} representing the ID of data to be purchased
     * @return a purchase object generated based on the ID and the saved data
     */
    protected final PurchaseVO getPurchase(String marketId) {
        if (billingVO == null) {
            // there is absolutely no reason why this would happen, but if ever
            // there is, we want to know about it, and move away from the
            // apocalypse
            ErrorUtils.throwException(TAG, "impossible! no billing data " + "when launching purchase?!!!");
            // Placeholder purchase with "0" values and type 0, which is neither REGULAR_PURCHASE
            // nor SPECIAL_OFFER_PURCHASE.
            return new PurchaseVO("0", "0", "0", 0);
        }
        BillingSpecialOfferVO specialOffer = billingVO.getBillingSpecialOfferVO();
        // The special offer is matched before the packages, ignoring case. Its availability and
        // expiry are not checked here.
        if (specialOffer != null && marketId.equalsIgnoreCase(specialOffer.getMarketId()))
            return new PurchaseVO(specialOffer.getMarketId(), specialOffer.getPackageNew(), specialOffer.getPriceNew().replaceAll(numericAmountRegex, ""), SPECIAL_OFFER_PURCHASE);
        else {
            for (BillingPackageVO pack : billingVO.getPackages()) {
                if (marketId.equalsIgnoreCase(pack.getMarketID()))
                    return new PurchaseVO(pack.getMarketID(), pack.getCoins(), pack.getPrice().replaceAll(numericAmountRegex, ""), REGULAR_PURCHASE);
            }
        }
        // if this happens, something went terribly wrong!
        ErrorUtils.throwException(TAG, "there is billing data but " + marketId + " doesn't exists in it!" + billingVO.toString());
        return new PurchaseVO("0", "0", "0", 0);
    }

    /**
     * Stores the user's credentials from the system, used in server transactions.
     * 
     * @param cid
     *            - a String representing the used id
     * @param newCid
     *            - a String representing the new user id used in account platform side
     * @param csig
     *            - a String representing the security signature used in server transactions
     * @param newCsig
     *            - a String representing the new security signature used in account platform side
     */
    public void setUserCredentials(String cid, String newCid, String csig, String newCsig) {
        userCid = cid;
        userNewCid = newCid;
        userCsig = csig;
        userNewCsig = newCsig;
    }

    // ----------------------------------------------------------------------------------------------
    // Platform specific methods to be implemented
    // ----------------------------------------------------------------------------------------------

    /**
     * Method for creating and binding the billing service to Android's marketplace code.
     * 
     * @param cid
     *            - a String representing the used id
     * @param newCid
     *            - a String representing the new user id used in account platform side
     * @param csig
     *            - a String representing the security signature used in server transactions
     * @param newCsig
     *            - a String representing the new security signature used in account platform side
     */
    public abstract void createBillingService(String cid, String newCid, String csig, String newCsig);

    /**
     * Method used to launch the desired purchase for the current user's proxy.
     * 
     * @param marketId
     *            - a String representing the id of the package to be purchased
     */
    public abstract void launchPurchase(String marketId);

    /**
     * This method gets called everytime (see {@link Activity#onActivityResult(int, int, Intent)}) in order
     * to process the results from billing/ in-app purchases.
     * 
     * @param act
     *            - the {@link Activity} to be used to perform operations that require it
     * @param request
     *            - the integer signaling the request code
     * @param result
     *            - the integer signaling the result code
     * @param data
     *            - the {@link Intent} with the processed data
     */
    public void onActivityResult(Activity act, int request, int result, Intent data) {
        // do nothing...
    }

    /**
     * Method for cleaning the billing service from market code.
     */
    public abstract void stopBillingService();

    private String getSpecialOfferImagePath() {
        // The offer image path is the offer's image URL followed by the localized suffix and
        // ".jpg".
        String locale = ResourceUtil.getString(getActivity(), "remote_image_suffix");
        return billingVO.getBillingSpecialOfferVO().getImageUrl() + locale + ".jpg";
    }

    /**
     * Returns the billing package from the generic billing data of the class or from the special offer item
     */
    public BillingPackageVO getBillingPackageDataBySKU(String marketID) {
        // Matching here is case-sensitive, unlike getPurchase. The packages are searched before
        // the special offer.
        List<BillingPackageVO> packageList = getBillingData().getPackages();

        for (int i = 0; i < packageList.size(); ++i) {
            BillingPackageVO billingPackageVO = packageList.get(i);
            if (billingPackageVO.getMarketID().equals(marketID))
                return billingPackageVO;
        }

        BillingSpecialOfferVO billingSpecialOfferVO = getBillingData().getBillingSpecialOfferVO();
        if (null != billingSpecialOfferVO && billingSpecialOfferVO.getMarketId().equals(marketID))
            return generateBillingDataFromSpecialOffer();

        return null;
    }

    public BillingPackageVO generateBillingDataFromSpecialOffer() {
        BillingSpecialOfferVO billingSpecialOfferVO = getBillingData().getBillingSpecialOfferVO();
        BillingPackageVO data = null;
        // The package is built only while the offer is available and has time left. Badge 0 is
        // always used.
        if (isSpecialOfferAvailible()) {
            data = new BillingPackageVO();

            data.setMarketID(billingSpecialOfferVO.getMarketId());
            data.setPrice(billingSpecialOfferVO.getPriceNew());
            data.setCoins(billingSpecialOfferVO.getPackageNew());
            data.setBadgeId(0);

        }
        return data;
    }

    /**
     * Identifies the position of the bundle in the packages list. Used for tracking different events, like
     * display, click or failed transactions.
     */
    public int getPackageNumberID(String marketID) {
        // Positions are 1-based. For example, a match on the second of three packages returns 2.
        // An available special offer returns 0, and no match returns -1.
        int posID = 1;
        List<BillingPackageVO> packageList = getBillingData().getPackages();

        for (; posID - 1 < packageList.size(); ++posID) {
            BillingPackageVO billingPackageVO = packageList.get(posID - 1);
            if (billingPackageVO.getMarketID().equals(marketID))
                return posID;
        }

        if (isSpecialOfferAvailible() && getBillingData().getBillingSpecialOfferVO().getMarketId().equals(marketID))
            return 0;

        return -1;
    }

    /**
     * Each constant is a single process-wide instance, so the image set on it is shared by
     * everything that reads that type.
     */
    public enum eSavedImage {

        NONE, SALE, SPECIAL_OFFER;

        private Bitmap image = null;

        public final Bitmap getImage() {
            return image;
        }

        public void setImage(Bitmap img) {
            image = img;
        }

        public final boolean hasImage() {
            return null != image;
        }

    }

    /**
     * Inner class representing a purchase request, with its id, coins and cost
     * 
     */
    class PurchaseVO extends BaseVO {

        private final String packageId;
        private final String packageCoins;
        private final String packageCost;
        private final int purchaseType;

        /**
         * type is REGULAR_PURCHASE (1), SPECIAL_OFFER_PURCHASE (2), or 0 for the placeholder
         * returned by getPurchase.
         */
        public PurchaseVO(String id, String coins, String cost, int type) {
            packageId = id;
            packageCoins = coins;
            packageCost = cost;
            purchaseType = type;
        }

        /**
         * Reads the same keys as the field names. A missing key or a non-integer "purchaseType"
         * throws a JSONException.
         */
        public PurchaseVO(String stringRepresentation) throws Exception {
            JSONObject obj = new JSONObject(stringRepresentation);
            packageId = obj.getString("packageId");
            packageCoins = obj.getString("packageCoins");
            packageCost = obj.getString("packageCost");
            purchaseType = obj.getInt("purchaseType");
        }

        public String getId() {
            return packageId;
        }

        public String getCoins() {
            return packageCoins;
        }

        public String getCost() {
            return packageCost;
        }

        public int getPurchaseType() {
            return purchaseType;
        }

    }
}
