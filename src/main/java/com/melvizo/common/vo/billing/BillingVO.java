/*
 * Bundles one store snapshot: a version number, the package list, and the special-offer, sale and
 * loyalty objects, all fixed at construction. Nothing is copied or checked for null, so callers
 * get back the same list and objects that were passed in and can change the package list through
 * it.
 */
package com.melvizo.common.vo.billing;

import com.melvizo.common.vo.base.BaseVO;

import java.util.ArrayList;
import java.util.List;

/**
 * The store data: its version, the coin packages, the special offer, the sale and the buyer's
 * loyalty status.
 */
public class BillingVO extends BaseVO {

	private final int version;
	private final ArrayList<BillingPackageVO> packages;
	private final BillingSpecialOfferVO billingSpecialOfferVO;
	private final BillingSaleVO billingSaleVO;
	private final BillingLoyaltyVO billingLoyaltyVO;

	public BillingVO(int version, ArrayList<BillingPackageVO> packages, BillingSpecialOfferVO billingSpecialOfferVO,
			BillingSaleVO billingSaleVO, BillingLoyaltyVO billingLoyaltyVO) {
		this.version = version;
		this.packages = packages;
		this.billingSpecialOfferVO = billingSpecialOfferVO;
		this.billingSaleVO = billingSaleVO;
		this.billingLoyaltyVO = billingLoyaltyVO;
	}

	public int getVersion() {
		return version;
	}

	/**
	 * Typed as List, but it is the stored ArrayList itself.
	 */
	public List<BillingPackageVO> getPackages() {
		return packages;
	}

	public BillingSpecialOfferVO getBillingSpecialOfferVO() {
		return billingSpecialOfferVO;
	}

	public BillingSaleVO getBillingSaleVO() {
		return billingSaleVO;
	}

	public BillingLoyaltyVO getBillingLoyaltyVO() {
		return billingLoyaltyVO;
	}
}
