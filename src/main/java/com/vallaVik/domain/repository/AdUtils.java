/*
 * Answers whether the ad-advertising modal should be shown to the user.
 */
package com.vallaVik.domain.repository;

public interface AdUtils {
    boolean shouldDisplayAdAdvertisingModal();
}
