/*
 * Checks that InlineFactory.create turns one line of equation text into a tree of Inline nodes,
 * and that every column of the line maps to a caret place in that tree. The tree helper flattens a
 * whole tree into one string, so each assertion compares a complete parse at once, including the
 * Symbol nodes with empty text that stand where an operand is left out. The caret test lays out
 * and paints each tree before it asks for any caret.
 */
package Cyrizo.WinUI.Editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;

import org.junit.Test;

public class InlineFactoryTest {
	// the tree as Class(children), leaves as Class:text
	private static String tree(Inline inline) {
		// A node without children prints as its class and its trimmed text, so "Comment:; a
		// comment" comes from a leaf, while inner nodes print only their class and children.
		if (inline.inlines.isEmpty())
			return inline.getClass().getSimpleName() + ":" + inline.getText().trim();
		StringBuilder tree = new StringBuilder(inline.getClass().getSimpleName()).append("(");
		for (Inline child : inline.inlines)
			tree.append(child == inline.getChild(0) ? "" : ", ").append(tree(child));
		return tree.append(")").toString();
	}

	@Test
	public void linesGiveTheirNotation() {
		assertEquals("BooleanEqual(Variable:x, Times(Constant:.5, Variable:t))", tree(InlineFactory.create("x = .5*t")));
		assertEquals("BooleanEqual(Derivative(Variable:x, Variable:t), Variable:v)", tree(InlineFactory.create("dx/dt = v")));
		// Leading spaces and spaces around the slash still give the same Derivative tree as the
		// compact "dx/dt".
		assertEquals("BooleanEqual(Derivative(Variable:x, Variable:t), Variable:v)", tree(InlineFactory.create("  dx / dt = v")));
		assertEquals("Comment:; a comment", tree(InlineFactory.create("; a comment")));
		// A backslash opens a Condition with three children: the value "a", the test joined by
		// "and", and the value "b" after the colon.
		assertEquals("BooleanEqual(Variable:y, Condition(Variable:a, BooleanAnd(BooleanLess(Variable:x, Constant:3), "
			+ "BooleanMoreEqual(Variable:x, Constant:1)), Variable:b))", tree(InlineFactory.create("y = \\a, x<3 and x>=1: b")));
		assertEquals("BooleanEqual(Variable:y, Addition(Power(Parentheses(Symbol:last, Index(Variable:x, Constant:1)), Constant:2), "
			+ "Division(Parentheses(Symbol:sin, Constant:pi), E:e)))", tree(InlineFactory.create("y = last(x!1)^2 - sin(pi)/e")));
		assertEquals("Addition(UnaryMinus(SquareRoot(Variable:x)), Times(Root(Constant:3, Delta(Variable:y)), "
			+ "Parentheses(Differencial(Variable:w))))", tree(InlineFactory.create("-#x + 3#%y * ($w)")));
		// dx/dy is a division when the independent variable is t; only dx/dt is a rate equation
		assertEquals("Division(Variable:dx, Variable:dy)", tree(InlineFactory.create("dx/dy")));
	}

	@Test
	public void unfinishedLinesKeepAPlaceForTheMissingParts() {
		// The operand missing after "*" becomes a Symbol with empty text, so the Times node still
		// has two children.
		assertEquals("BooleanEqual(Variable:y, Times(Constant:2, Symbol:))", tree(InlineFactory.create("y = 2*")));
		// Even a line made only of operators keeps all four places of the Condition, each one an
		// empty Symbol.
		assertEquals("Condition(Symbol:, BooleanLess(Symbol:, Symbol:), Symbol:)", tree(InlineFactory.create("\\,<:")));
		assertEquals("Parentheses(Symbol:last, Symbol:)", tree(InlineFactory.create("last(")));
		// what doesn't fit the language stays plain text
		assertEquals("Symbol:x = 2) &", tree(InlineFactory.create("x = 2) &")));
	}

	@Test
	public void everyColumnOfALineHasACaretPlace() {
		for (String line : new String[] {"dx/dt = -#v + 3#%y*$w", "  dx / dt = v", " y = last(x!1)^2 - sin(pi)/e", "z = \\a, x<3 or x>=1: (b", ";note"}) {
			Inline inline = InlineFactory.create(line);
			// Dimensions are calculated and the tree painted once per line, before any caret is
			// asked for.
			inline.calculateDimensions();
			inline.paint();
			// Columns run from 1 up to the line length inclusive: for ";note" that is columns 1 to
			// 5.
			for (int column = 1; column <= line.length(); column++) {
				Ref<Rectangle> caret = new Ref<Rectangle>(new Rectangle());
				// Each column gets a fresh counter starting at 0 and a fresh rectangle; getCaret
				// must return true and write the caret into the rectangle.
				assertTrue(line + " at " + column, inline.getCaret(new Ref<Integer>(0), column, caret));
				// Only the caret's top-left corner is checked, and only against the width and
				// height of the whole tree.
				assertTrue(line + " at " + column, caret.getValue().x <= inline.width && caret.getValue().y <= inline.height);
			}
		}
	}
}
