/*
 * Checks the readable descriptions that MultiCategory gives for combined names split at "/" and
 * for a single name such as "AM".
 */
package com.vallaVik.domain.model.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MultiCategoryTest {

    @Test
    public void descriptionsNameTheCategoryAndItsSubcategory() {
        assertEquals("Categoria A e Categoria B", MultiCategory.getCategoryDescription("A/B"));
        assertEquals("Categoria C e Subcategoria C1", MultiCategory.getCategoryDescription("C/C1"));
        assertEquals("Ciclomotores", MultiCategory.getCategoryDescription("AM"));
    }
}
