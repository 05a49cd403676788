package com.melvizo.common.view.dialogs.managed;

import com.melvizo.common.vo.sfs.base.BaseSfsBonusTotalVO;

/**
 * A live payment's bonus and the cash total after it.
 */
public class LivePaymentData extends BaseSfsBonusTotalVO {

    public LivePaymentData(long bonus, long total) {
        super(bonus, total);
    }
}
