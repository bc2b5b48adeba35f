/*
 * Decides whether to show the ad-advertising modal by handing every call to a CoinFlip built once
 * with a 25 percent success rate.
 */
package com.vallaVik.domain.model.utils;

import com.vallaVik.domain.repository.AdUtils;

public class AdUtilsImpl implements AdUtils {

    private static final int ADVERTISE_PERCENTAGE = 25;

    private AdUtils coinFlip;

    public AdUtilsImpl() {
        this.coinFlip = new CoinFlip(ADVERTISE_PERCENTAGE);
    }

    @Override
    public boolean shouldDisplayAdAdvertisingModal() {
        return coinFlip.shouldDisplayAdAdvertisingModal();
    }
}
