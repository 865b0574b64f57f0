package com.dalranix.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidateUtilsTest {

    @Test
    public void idCardNeedsEighteenCharactersWithMatchingCheckCode() {
        assertTrue(ValidateUtils.validateIDCard("440300199001011238"));
        assertTrue(ValidateUtils.validateIDCard("11010519491231002X"));
        assertTrue(ValidateUtils.validateIDCard("11010519491231002x"));

        assertFalse(ValidateUtils.validateIDCard("440300199001011237"));
        assertFalse(ValidateUtils.validateIDCard("44030019900101123"));
        assertFalse(ValidateUtils.validateIDCard("4403001990010112380"));
        assertFalse(ValidateUtils.validateIDCard("44030019900101X238"));
    }
}
