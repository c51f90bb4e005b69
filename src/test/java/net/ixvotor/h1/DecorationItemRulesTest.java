/*
 * Plain unit checks, with no Android runner, on DecorationItem's static pattern type lookup and on
 * how setText trims text according to the item's tag and char count.
 */
package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;

import net.ixvotor.decoration.DecorationItem;

import org.junit.Test;

/** The text item's pattern types and how much text each keeps. */
public class DecorationItemRulesTest {

    @Test
    public void patternTypes() {
        // ic_circular followed by a digit gives 1, ic_stripe3 and ic_transparent give 2, and
        // ic_bubble, a bare ic_circular and null all give 3.
        assertEquals(1, DecorationItem.patternTypeOf("ic_circular5"));
        assertEquals(2, DecorationItem.patternTypeOf("ic_stripe3"));
        assertEquals(2, DecorationItem.patternTypeOf("ic_transparent"));
        assertEquals(3, DecorationItem.patternTypeOf("ic_bubble"));
        assertEquals(3, DecorationItem.patternTypeOf("ic_circular"));
        assertEquals(3, DecorationItem.patternTypeOf(null));
    }

    @Test
    public void textLimits() {
        DecorationItem item = new DecorationItem();
        // With count 3 and a type-3 tag, a four-character string keeps three, "a-b-c" keeps "a-b",
        // "abc1" keeps only "ab", and "a" is kept whole.
        item.setCharCount(3);
        item.setTag("ic_bubble");
        assertEquals(3, item.getPatternType());
        assertEquals("\u4f60\u597d\u4e16", text(item, "\u4f60\u597d\u4e16\u754c"));
        assertEquals("a-b", text(item, "a-b-c"));
        assertEquals("ab", text(item, "abc1"));
        assertEquals("a", text(item, "a"));
        // Type 1 with count 1 keeps one of two escaped characters but two of "X9z"; ic_transparent
        // keeps both strings whole.
        item.setCharCount(1);
        item.setTag("ic_circular1");
        assertEquals("\u4f60", text(item, "\u4f60\u597d"));
        assertEquals("X9", text(item, "X9z"));
        item.setTag("ic_transparent");
        assertEquals("\u4f60\u597d\u4e16\u754c abc", text(item, "\u4f60\u597d\u4e16\u754c abc"));
        assertEquals("abcdef", text(item, "abcdef"));
    }

    private static String text(DecorationItem item, String text) {
        item.setText(text);
        return item.getText();
    }
}
