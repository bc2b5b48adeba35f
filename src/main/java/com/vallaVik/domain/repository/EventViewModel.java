/*
 * Read-only view of one recorded event: whether it was correct, a date string and its category.
 */
package com.vallaVik.domain.repository;

public interface EventViewModel {

    boolean isCorrect();

    String getDate();

    String getCategory();
}
