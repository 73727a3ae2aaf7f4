/*
 * Checks, under Robolectric, the rules that CheckUtils and IdCardUtil apply to typed input. Each
 * test pairs values that pass with values that each break one rule. CheckUtils is called
 * statically and answers a boolean, while IdCardUtil wraps one number and isCorrect answers 0 or
 * one of its ERROR_ constants.
 */
package com.wh.yuqian.turtlecredit.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the input screens check before sending: CheckUtils and IdCardUtil.
 */
@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {

    @Test
    public void realNameIsTwoToFifteenChineseCharactersWithInnerDot() {
        assertTrue(CheckUtils.isName("张三"));
        assertTrue(CheckUtils.isName("阿卜杜·热合曼"));
        assertFalse(CheckUtils.isName("张"));
        // Sixteen characters, one more than the fifteen allowed.
        assertFalse(CheckUtils.isName("张三李四王五赵六孙七周八吴九郑冯"));
        assertFalse(CheckUtils.isName("张三a"));
        // The dot may join parts of a name but may not start one.
        assertFalse(CheckUtils.isName("·张三"));
        assertFalse(CheckUtils.isName(""));
        // Null gives false rather than an exception, as it does for isChineseChar below.
        assertFalse(CheckUtils.isName(null));
    }

    @Test
    public void loanPlatformNameNeedsChineseAndOnlyLettersOrDigitsBeside() {
        assertTrue(CheckUtils.checkZW("360借条"));
        assertFalse(CheckUtils.checkZW("abc123"));
        assertFalse(CheckUtils.checkZW("借条!"));
        // isChineseChar needs just one Chinese character anywhere, so Latin letters and a space
        // around it still pass.
        assertTrue(CheckUtils.isChineseChar("Page 首页"));
        assertFalse(CheckUtils.isChineseChar("Home"));
        assertFalse(CheckUtils.isChineseChar(null));
    }

    @Test
    public void creditCenterAccountCodeAndPasswordRules() {
        // isIllegal answers true for a bad code. Underscore, hyphen and slash are allowed, while a
        // space or a Chinese character is not.
        assertFalse(CheckUtils.isIllegal("user_01-a/b"));
        assertTrue(CheckUtils.isIllegal("user 01"));
        assertTrue(CheckUtils.isIllegal("用户01"));
        // A password needs both letters and digits. Six characters pass, four fail, twenty-one
        // fail, and a space fails.
        assertTrue(CheckUtils.checkPsw20("abc123"));
        assertFalse(CheckUtils.checkPsw20("abcdef"));
        assertFalse(CheckUtils.checkPsw20("123456"));
        assertFalse(CheckUtils.checkPsw20("ab12"));
        assertFalse(CheckUtils.checkPsw20("abc123abc123abc123abc"));
        assertFalse(CheckUtils.checkPsw20("abc 123"));
    }

    @Test
    public void idCardValidWithCheckDigitXInEitherCase() {
        assertEquals(0, new IdCardUtil("11010519491231002X").isCorrect());
        assertEquals(0, new IdCardUtil("11010519491231002x").isCorrect());
        // A leap-year 29 February counts as a valid birthday.
        assertEquals(0, new IdCardUtil("320106200002294562").isCorrect());
    }

    @Test
    public void idCardEachFaultHasItsOwnCode() {
        assertEquals(IdCardUtil.ERROR_LENGTH, new IdCardUtil("11010519491231002").isCorrect());
        // Null gives the length code rather than an exception.
        assertEquals(IdCardUtil.ERROR_LENGTH, new IdCardUtil(null).isCorrect());
        // X is accepted only as the last character.
        assertEquals(IdCardUtil.ERROR_CHAR, new IdCardUtil("1101051949123100X2").isCorrect());
        assertEquals(IdCardUtil.ERROR_PROVINCE, new IdCardUtil("990105194912310023").isCorrect());
        // Day 30 of February and month 13 both give the birthday code.
        assertEquals(IdCardUtil.ERROR_BIRTHDAY, new IdCardUtil("110105199002300028").isCorrect());
        assertEquals(IdCardUtil.ERROR_BIRTHDAY, new IdCardUtil("110105194913310021").isCorrect());
        // A real calendar date still fails when its year is 2099.
        assertEquals(IdCardUtil.ERROR_BIRTHDAY, new IdCardUtil("110105209912310029").isCorrect());
        // This is the first valid number with 1 in place of X, so only its check digit is wrong.
        assertEquals(IdCardUtil.ERROR_CHECK_CODE, new IdCardUtil("110105194912310021").isCorrect());
    }
}
