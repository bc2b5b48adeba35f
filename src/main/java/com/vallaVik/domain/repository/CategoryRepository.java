/*
 * Supplies the CategoryViewModel list for a MultiCategory; TestViewModel sums their allowed errors
 * and durations.
 */
package com.vallaVik.domain.repository;

import com.vallaVik.domain.model.utils.MultiCategory;
import com.vallaVik.domain.model.view.CategoryViewModel;

import java.util.List;

public interface CategoryRepository {

    List<CategoryViewModel> getCategory(MultiCategory category);
}
