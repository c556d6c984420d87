/*
 * Runs the example Person bean through each BeanValidationUtils entry point and through validators
 * from both factories, asserting the expected violations. Two shared read-only fixtures are used:
 * one passes the default group and one breaks it, so the tests need no particular order.
 */
package com.huawei.baize.bean.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;

import com.huawei.baize.bean.validation.BeanValidationExample.Person;
import com.huawei.baize.bean.validation.BeanValidationExample.Registration;

/**
 * Tests of {@link BeanValidationUtils}; the bean's messages are its own, so no test depends on the locale.
 */
public class BeanValidationUtilsTest
{
    private static final Person VALID = new Person("Ann", 30, "");

    /**
     * Breaks two default-group constraints (null name, and age 12 below 18) plus the Registration
     * email one, which gives the counts of 2 and 1 asserted below.
     */
    private static final Person INVALID = new Person(null, 12, "");

    @Test
    public void isLegalChecksTheDefaultGroupOnly()
    {
        assertTrue(BeanValidationUtils.isLegal(VALID));
        assertFalse(BeanValidationUtils.isLegal(INVALID));
    }

    @Test
    public void validateListsEveryViolationOrNone()
    {
        // Compared as sets, so the order in which violations come back does not matter.
        assertEquals(
            new HashSet<>(Arrays.asList(
                "{prop=\"name\", msg=\"name is required\"}",
                "{prop=\"age\", msg=\"age must be at least 18\"}")),
            new HashSet<>(BeanValidationUtils.validate(INVALID)));
        assertTrue(BeanValidationUtils.validate(VALID).isEmpty());
    }

    @Test
    public void validateWithAGroupChecksOnlyThatGroup()
    {
        assertEquals(
            Collections.singletonList("{prop=\"email\", msg=\"email is required\"}"),
            BeanValidationUtils.validate(INVALID, Registration.class));
    }

    @Test
    public void validateFastFailStopsAtTheFirstViolation()
    {
        // Either of the two default violations may come first, so only the count is checked.
        assertEquals(1, BeanValidationUtils.validateFastFail(INVALID).size());
    }

    @Test
    public void factoriesDifferInFailFast()
    {
        assertEquals(2, BeanValidationUtils.getValidatorFactory().getValidator().validate(INVALID).size());
        // The same bean yields 1 violation here instead of 2, because validation stops at the
        // first one.
        assertEquals(1, BeanValidationUtils.getFailFastValidatorFactory().getValidator().validate(INVALID).size());
    }

    @Test(expected = IllegalArgumentException.class)
    public void nullBeanIsRejected()
    {
        BeanValidationUtils.validate(null);
    }
}
