/*
 * Turns each Analytics callback into one log line. Every public method passes a fixed event name
 * to log(), and events with details also pass alternating key and value strings, which log() joins
 * and writes at info level. The methods share no state, so any screen can call them in any order.
 * TestSupport.analyticsLog reads the lines back in tests by the tag.
 */
package com.vallaVik.analytics;

import android.util.Log;

import com.vallaVik.domain.model.view.TestViewModel;
import com.vallaVik.domain.repository.Analytics;

/**
 * Stand-in for the analytics service, which can't be had here: it writes each event's name and
 * properties to the Android log under the tag "Analytics", and sends nothing anywhere.
 */
public class AnalyticsImpl implements Analytics {

    /**
     * Tests collect events by this exact tag, so changing it empties what they see.
     */
    private static final String TAG = "Analytics";

    /**
     * Properties come in key, value pairs, e.g. log(CHOOSED_CATEGORY, CATEGORY, "AM") writes
     * "Choosed Category Category=AM".
     */
    private void log(String event, String... properties) {
        StringBuilder message = new StringBuilder(event);
        // Steps two at a time and stops when no value follows a key, so an odd trailing key is
        // left out: log(E, K1, v1, K2) writes only "E K1=v1".
        for (int i = 0; i + 1 < properties.length; i += 2) {
            message.append(' ').append(properties[i]).append('=').append(properties[i + 1]);
        }
        Log.i(TAG, message.toString());
    }

    @Override
    public void logHomeViewed() {
        log(HOME);
    }

    @Override
    public void logTestViewed() {
        log(TEST);
    }

    @Override
    public void logCategoryPick() {
        log(CATEGORY_PICK);
    }

    @Override
    public void logChoosedCategory(String category) {
        log(CHOOSED_CATEGORY, CATEGORY, category);
    }

    @Override
    public void logRandomQuestionViewed() {
        log(RANDOM_QUESTION);
    }

    @Override
    public void logRandomQuestionAnswered(String result, String category) {
        log(RANDOM_QUESTION_ANSWERED, RESULT, result, CATEGORY, category);
    }

    @Override
    public void logRandomQuestionSkipped() {
        log(RANDOM_QUESTION_SKIPPED);
    }

    @Override
    public void logSettingsViewed() {
        log(SETTINGS);
    }

    @Override
    public void logFinishedTest(TestViewModel model) {
        // Each count becomes text through String.valueOf, and the pass flag becomes APPROVED or
        // FAILED. A passed test with 28 right and 2 wrong logs the APPROVED value, then 28 under
        // the CORRECT key and 2 under the INCORRECT key, in that order.
        log(FINISHED_TEST,
                RESULT, model.isAproved() ? APPROVED : FAILED,
                CORRECT, String.valueOf(model.getCorrectAnswers()),
                INCORRECT, String.valueOf(model.getWrongAnswers()),
                ANSWERED, String.valueOf(model.getAnsweredQuestions()),
                CATEGORY, model.getTestCategory());
    }

    @Override
    public void logPayModalViewed() {
        log(PAY_MODAL);
    }

    @Override
    public void logNoNetworkPayIntent() {
        log(PAYMENT_WITH_NO_NETWORK_CONNECTION);
    }

    @Override
    public void logErrorWhenSettingUpInAppBilling(String errorMessage) {
        log(ERROR_SETTING_UP_BILLING, ERROR, errorMessage);
    }

    @Override
    public void logAsyncOperationStillInProgressException(String sku) {
        log(ASYNC_OP_IN_PROGRESS_EXCEPTION, SKU, sku);
    }

    @Override
    public void logErrorQueryingUserGooglePlayInventory(String errorMessage) {
        log(ERROR_QUERYING_USER_INVENTORY, ERROR, errorMessage);
    }

    @Override
    public void logTheGloryOfReceivingMoneyFor(String sku, String error, String msg) {
        log(PAYMENT, SKU, sku, ERROR, error, SUCCESS, msg);
    }

    @Override
    public void logPayUnsuccessful(String sku, String payUnsuccessful) {
        log(PAYMENT_FAILED, SKU, sku, ERROR, payUnsuccessful);
    }
}
