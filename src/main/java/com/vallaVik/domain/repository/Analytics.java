/*
 * Contract for usage tracking: screen views, category choice, random-question outcomes, finished
 * tests and the in-app purchase flow. It also carries the event and property names that
 * implementations log under.
 */
package com.vallaVik.domain.repository;

import com.vallaVik.domain.model.view.TestViewModel;

public interface Analytics {

    /**
     * Display-style event names, each paired with a lowercase snake_case form below.
     */
    String HOME = "Home";
    String TEST = "Test";
    String RANDOM_QUESTION = "Random Question";
    String SETTINGS = "Settings";
    String FINISHED_TEST = "Finished Test";
    String CATEGORY_PICK = "Category Pick";
    String CHOOSED_CATEGORY = "Choosed Category";
    String PAY_MODAL = "Pay Modal";

    /**
     * Lowercase forms of the names above; PAY pairs with PAY_MODAL.
     */
    String HOME_LOWER = "home";
    String TEST_LOWER = "test";
    String RANDOM_QUESTION_LOWER = "random_question";
    String SETTINGS_LOWER = "settings";
    String FINISHED_TEST_LOWER = "finished_test";
    String CATEGORY_PICK_LOWER = "category_pick";
    String CHOOSED_CATEGORY_LOWER = "choosed_category";
    String PAY = "pay_modal";


    // Categories
    String CATEGORY = "Category";

    // Test/Result/Question/Answer Properties
    String RESULT = "Result";
    String CORRECT = "Correct";
    String INCORRECT = "Incorrect";
    String ANSWERED = "Answered";

    // Result Types
    String APPROVED = "Approved";
    String FAILED = "Failed";

    // Random Question
    String RANDOM_QUESTION_ANSWERED = "Random Question Answered";
    String RANDOM_QUESTION_ANSWERED_LOWER = "random_question_answered";
    String RANDOM_QUESTION_SKIPPED = "Random Question Skipped";
    String RANDOM_QUESTION_SKIPPED_LOWER = "random_question_skipped";

    // Pay Result Actions
    String PAYMENT = "Payment_Successful";
    String PAYMENT_FAILED = "Pay Unsuccessful";
    String PAYMENT_FAILED_LOWER = "pay_unsuccessful";
    String PAYMENT_WITH_NO_NETWORK_CONNECTION = "No network payment";
    String PAYMENT_WITH_NO_NETWORK_CONNECTION_LOWER = "no_network_payment";
    String ASYNC_OP_IN_PROGRESS_EXCEPTION = "Async Operation In Progress Error";
    String ASYNC_OP_IN_PROGRESS_EXCEPTION_LOWER = "async_operation_inprogress_error";
    String ERROR_QUERYING_USER_INVENTORY = "Error Querying User's Inventory";
    String ERROR_QUERYING_USER_INVENTORY_LOWER = "error_querying_user_inventory";
    String ERROR_SETTING_UP_BILLING = "Error Setting Up InApp Billing";
    String ERROR_SETTING_UP_BILLING_LOWER = "error_setting_up_inapp_billing";

    // Pay Modal Event Properties
    String SKU = "sku";
    String ERROR = "error";
    String PRICE = "Price";
    String CURRENCY = "Currency";
    String ITEM_ID = "Item_Id";
    String SUCCESS = "Success";
    String ITEM_NAME = "Item_Name";
    String CURRENCY_CODE = "EUR";

    void logHomeViewed();

    void logTestViewed();

    void logCategoryPick();

    void logChoosedCategory(String category);

    void logRandomQuestionViewed();

    void logRandomQuestionAnswered(String result, String category);

    void logRandomQuestionSkipped();

    void logSettingsViewed();

    /**
     * Receives the whole TestViewModel, so it can read counts and approval after finishTest.
     */
    void logFinishedTest(TestViewModel model);

    void logPayModalViewed();

    void logNoNetworkPayIntent();

    void logErrorWhenSettingUpInAppBilling(String errorMessage);

    void logAsyncOperationStillInProgressException(String sku);

    void logErrorQueryingUserGooglePlayInventory(String errorMessage);

    /**
     * Takes the purchased SKU plus an error string and a message.
     */
    void logTheGloryOfReceivingMoneyFor(String sku, String error, String msg);

    void logPayUnsuccessful(String sku, String payUnsuccessful);

}
