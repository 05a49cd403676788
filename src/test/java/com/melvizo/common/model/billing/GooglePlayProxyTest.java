/*
 * Checks the round trip of a purchase. The proxy builds a JSON payload from the saved billing
 * package, the payload goes into a store purchase as developer payload, and PurchaseVO reads id,
 * coins, cost and type back from it.
 */
package com.melvizo.common.model.billing;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.melvizo.common.utils.billing.google.Purchase;
import com.melvizo.common.vo.billing.BillingLoyaltyVO;
import com.melvizo.common.vo.billing.BillingPackageVO;
import com.melvizo.common.vo.billing.BillingSaleVO;
import com.melvizo.common.vo.billing.BillingSpecialOfferVO;
import com.melvizo.common.vo.billing.BillingVO;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The purchase travels to the store as JSON developer payload and is read back from the purchase. */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayProxyTest {

  @Test
  public void purchasePayloadComesBackFromThePurchase() throws Exception {
    Activity activity = Robolectric.buildActivity(Activity.class).get();
    GooglePlayProxy proxy = new GooglePlayProxy("billing_proxy", activity);
    BillingPackageVO coins = new BillingPackageVO();
    coins.setMarketID("coins_small");
    coins.setPrice("$1,99");
    coins.setCoins("20000");
    ArrayList<BillingPackageVO> packages = new ArrayList<BillingPackageVO>();
    packages.add(coins);
    // Only the package list matters here. The offer, sale and loyalty parts are filled with empty
    // or zero values.
    proxy.saveBillingData(new BillingVO(1, packages, new BillingSpecialOfferVO(false, 0, "", "", "", ""),
        new BillingSaleVO(false, "", ""), new BillingLoyaltyVO(1, 0, 100)));

    // The lookup uses upper case although the package was saved in lower case, so the market id
    // match ignores case.
    String payload = proxy.getPurchase("COINS_SMALL").toString();
    // The cost loses its leading "$" but keeps the comma: "$1,99" becomes "1,99".
    assertEquals("1,99", new JSONObject(payload).getString("packageCost"));

    Purchase purchase = new Purchase("inapp",
        new JSONObject().put("productId", "coins_small").put("developerPayload", payload).toString());
    // PurchaseVO is an inner class, so it is created through the proxy instance.
    BillingBaseProxy.PurchaseVO back = proxy.new PurchaseVO(purchase.getDeveloperPayload());
    assertEquals("coins_small", back.getId());
    assertEquals("20000", back.getCoins());
    assertEquals("1,99", back.getCost());
    assertEquals(1, back.getPurchaseType());
  }
}
