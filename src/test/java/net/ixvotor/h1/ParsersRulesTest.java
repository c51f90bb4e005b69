/*
 * Checks four JSON list parsers against good input, with optional keys both missing and present,
 * and against bad input. Each expected value is joined from getters into one string so a single
 * assert covers every field, and the defaults filled in for missing keys show up there. Any
 * malformed document, wrong element kind, bad escape or missing required key must make a parser
 * return null for the whole list. An empty array gives an empty list.
 */
package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.ixvotor.decoration.Decoration;
import net.ixvotor.decoration.DecorationItem;
import net.ixvotor.decoration.FontType;
import net.ixvotor.decoration.FontTypeParser;
import net.ixvotor.decoration.InputGroup;
import net.ixvotor.decoration.ItemParser;
import net.ixvotor.decoration.Material;
import net.ixvotor.decoration.MaterialGroup;
import net.ixvotor.decoration.SuperGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/** The four list parsers: good input with and without optional keys; any bad input gives null. */
@RunWith(RobolectricTestRunner.class)
public class ParsersRulesTest {

    @Test
    public void parsersReadGoodAndRefuseBadInput() throws Exception {
        // Names are URL-decoded: in the group name '+' becomes a space and the percent escapes
        // become the single character expected below.
        List groups = InputGroup.parseDecorationGroups("[{\"group\":\"Big+%E8%B4%B4\",\"tag\":\"t\",\"src_on\":\"on.png\","
                + "\"src_off\":\"off.png\",\"decorations\":[{\"src\":\"a.png\",\"tag\":\"a\"},"
                + "{\"src\":\"b.png\",\"tag\":\"b\",\"align\":1,\"scale\":0.5,\"ssrc\":\"bs.png\",\"fullsc\":1}]}]");
        InputGroup g = (InputGroup) groups.get(0);
        assertEquals("Big \u8d34|t|on.png|off.png", g.getGroup() + "|" + g.getTag() + "|" + g.getSrcOn() + "|" + g.getSrcOff());
        Decoration a = (Decoration) g.getDecorations().get(0), b = (Decoration) g.getDecorations().get(1);
        // Decoration a omits the optional keys, so it shows the defaults: align 3, scale 0.4, no
        // ssrc and fullScreen 0; b sets every one of them.
        assertEquals("a.png a 3 0.4 null 0", a.getSrc() + " " + a.getTag() + " " + a.getAlign() + " " + a.getScale() + " " + a.getSsrc() + " " + a.fullScreen);
        assertEquals("b.png b 1 0.5 bs.png 1", b.getSrc() + " " + b.getTag() + " " + b.getAlign() + " " + b.getScale() + " " + b.getSsrc() + " " + b.fullScreen);

        FontType f = (FontType) FontTypeParser.parseItems("[{\"id\":7,\"tag\":\"k\",\"type\":\"Sans%20Bold+X\",\"url\":\"u\",\"size\":0.7,"
                + "\"src\":\"s.png\",\"src_on\":\"so.png\"},{\"id\":8,\"tag\":\"m\",\"type\":\"M\",\"url\":\"v\",\"size\":1}]").get(0);
        // getType holds the decoded type 'Sans Bold X', and getName gives the url value 'u'.
        assertEquals("k Sans Bold X u 0.7 s.png so.png", f.getTag() + " " + f.getType() + " " + f.getName() + " " + f.getSize() + " " + f.getSrc() + " " + f.getSrcOn());
        // An item without src and src_on still parses, with getSrc null.
        assertNull(((FontType) FontTypeParser.parseItems("[{\"id\":8,\"tag\":\"m\",\"type\":\"M\",\"url\":\"v\",\"size\":1}]").get(0)).getSrc());

        List items = ItemParser.parseTextDecorations("[{\"align\":2,\"src\":\"i.png\",\"tag\":\"i\",\"textsize\":48,\"imagewidth\":400,"
                + "\"imageheight\":80},{\"align\":1,\"src\":\"j.png\",\"tag\":\"j\",\"textsize\":36,\"imagewidth\":300,\"imageheight\":200,"
                + "\"offsetx\":150,\"offsety\":100,\"scale\":0.5,\"charcount\":6,\"txtcolor\":\"#212121\"}]");
        DecorationItem i = (DecorationItem) items.get(0), j = (DecorationItem) items.get(1);
        // Item i leaves out the offsets, scale, charcount and txtcolor: the offsets default to
        // 58.0, the scale to 0.4 and the color to #000000, and textsize 48 reads back as a float.
        assertEquals("i.png i 2 48.0 400 80 58.0 58.0 0.4 #000000", i.getSrc() + " " + i.getTag() + " " + i.getAlign() + " " + i.getTextSize() + " "
                + i.getOriginalWidth() + " " + i.getOriginalHeight() + " " + i.getOffsetX() + " " + i.getOffsetY() + " " + i.getScale() + " " + i.getColor());
        assertEquals("j 1 300 200 150.0 100.0 0.5 #212121", j.getTag() + " " + j.getAlign() + " " + j.getOriginalWidth() + " " + j.getOriginalHeight()
                + " " + j.getOffsetX() + " " + j.getOffsetY() + " " + j.getScale() + " " + j.getColor());
        // Nine characters with charcount 6 are cut to the first six.
        j.setText("abcdefgh!");
        assertEquals("abcdef", j.getText()); // charcount 6 was read

        SuperGroup sg = (SuperGroup) SuperGroup.parseSuperGroups("[{\"sgroup\":\"Out+door\",\"tag\":\"o\",\"groups\":[{\"group\":\"S%20ky\","
                + "\"materials\":[{\"src\":\"m1.png\",\"tag\":\"m1\"},{\"src\":\"m2.png\",\"tag\":\"m2\"}]},{\"group\":\"E\",\"materials\":[]}]}]").get(0);
        MaterialGroup mg = (MaterialGroup) sg.getGroups().get(0);
        Material m = (Material) mg.getMaterials().get(1);
        // 'Out+door' and 'S%20ky' decode to 'Out door' and 'S ky'; the second group's empty
        // materials array gives a list of size 0.
        assertEquals("Out door o 2 S ky m2.png m2 0", sg.getSgroup() + " " + sg.getTag() + " " + sg.getGroups().size() + " " + mg.getGroup() + " "
                + m.getSrc() + " " + m.getTag() + " " + ((MaterialGroup) sg.getGroups().get(1)).getMaterials().size());
        // Writing the whole tree fails with NotSerializableException unless SuperGroup and every
        // nested group and material class are serializable.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(sg); // its groups and materials too

        // Leading whitespace before an empty array still yields an empty list, not null.
        for (String empty : new String[] {"[]", " []"}) {
            assertTrue(InputGroup.parseDecorationGroups(empty).isEmpty() && FontTypeParser.parseItems(empty).isEmpty()
                    && ItemParser.parseTextDecorations(empty).isEmpty() && SuperGroup.parseSuperGroups(empty).isEmpty());
        }
        // The bad inputs are an object, a cut-off array, an empty string, an array of numbers and
        // plain text; each input is passed as the message so a failure names it.
        String[] bad = {"{}", "[", "", "[1]", "nonsense"};
        for (String s : bad) {
            assertNull(s, InputGroup.parseDecorationGroups(s));
            assertNull(s, FontTypeParser.parseItems(s));
            assertNull(s, ItemParser.parseTextDecorations(s));
            assertNull(s, SuperGroup.parseSuperGroups(s));
        }
        // A missing required key or an element of the wrong kind drops the whole list.
        assertNull(InputGroup.parseDecorationGroups("[{\"group\":\"g\",\"tag\":\"t\",\"src_on\":\"o\",\"decorations\":[]}]"));
        // Puts a number among the decorations.
        assertNull(InputGroup.parseDecorationGroups("[{\"group\":\"g\",\"tag\":\"t\",\"src_on\":\"o\",\"src_off\":\"f\",\"decorations\":[{\"src\":\"a\",\"tag\":\"a\"},2]}]"));
        // '%zz' is not a valid escape, so decoding the group name fails.
        assertNull(InputGroup.parseDecorationGroups("[{\"group\":\"%zz\",\"tag\":\"t\",\"src_on\":\"o\",\"src_off\":\"f\",\"decorations\":[]}]"));
        // Has no size.
        assertNull(FontTypeParser.parseItems("[{\"id\":7,\"tag\":\"k\",\"type\":\"T\",\"url\":\"u\"}]"));
        // Gives the id as text.
        assertNull(FontTypeParser.parseItems("[{\"id\":\"x\",\"tag\":\"k\",\"type\":\"T\",\"url\":\"u\",\"size\":1}]"));
        // Has no imageheight.
        assertNull(ItemParser.parseTextDecorations("[{\"align\":2,\"src\":\"i\",\"tag\":\"i\",\"textsize\":4,\"imagewidth\":4}]"));
        // Gives offsetx as text.
        assertNull(ItemParser.parseTextDecorations("[{\"align\":2,\"src\":\"i\",\"tag\":\"i\",\"textsize\":4,\"imagewidth\":4,\"imageheight\":8,\"offsetx\":\"l\"}]"));
        // Puts a string among the materials.
        assertNull(SuperGroup.parseSuperGroups("[{\"sgroup\":\"s\",\"tag\":\"t\",\"groups\":[{\"group\":\"g\",\"materials\":[{\"src\":\"a\",\"tag\":\"a\"},\"x\"]}]}]"));
        // The super group has no tag.
        assertNull(SuperGroup.parseSuperGroups("[{\"sgroup\":\"s\",\"groups\":[]}]"));
        // A group without its group name.
        assertNull(SuperGroup.parseSuperGroups("[{\"sgroup\":\"s\",\"tag\":\"t\",\"groups\":[{\"materials\":[]}]}]"));
    }
}
