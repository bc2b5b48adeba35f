/*
 * Answers the ad-modal question with a random draw at the success percentage set in the
 * constructor.
 */
package com.vallaVik.domain.model.utils;

import com.vallaVik.domain.repository.AdUtils;

import java.util.Random;

public class CoinFlip implements AdUtils {

    private int percentageOfSuccess;

    public CoinFlip(int percentageOfSuccess) {
        this.percentageOfSuccess = percentageOfSuccess;
    }

    @Override
    public boolean shouldDisplayAdAdvertisingModal() {
        return obtainCrownWith();
    }

    private boolean obtainCrownWith() {
        // nextInt(99) yields 0 to 98, so true means a draw below the percentage; for 25, that is
        // 25 of the 99 outcomes.
        return new Random().nextInt(99) <= percentageOfSuccess - 1;
    }

}
